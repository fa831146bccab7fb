package n;

/**
 * Receives the events of a screen: its soft keys (0 left, 1 right) or a button's action.
 */
public interface InputListener {

    void onEvent(int id);
}
