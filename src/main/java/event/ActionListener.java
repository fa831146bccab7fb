package event;

/**
 * Receives what the player chooses on a menu screen.
 */
public interface ActionListener {

    /**
     * Chosen with keys; onPointerSelect gets the same choice made by a tap.
     */
    void onSelect(int index);

    void onPointerSelect(int index);

    /**
     * A soft key: 0 the left one, 1 the right one.
     */
    void handleCommand(int command);
}
