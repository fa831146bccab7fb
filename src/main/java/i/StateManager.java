package i;

/**
 * The hit the player took last: setState(1) on a hit, reset() for none.
 * Counts the frames since, for the flash a hit gives the screen.
 */
public final class StateManager {

    private static StateManager instance;
    private int state;
    private int frames;

    public static synchronized StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    public void reset() {
        setState(0);
    }

    public void setState(int state) {
        this.state = state;
        frames = 0;
    }

    public int getState() {
        return state;
    }

    /**
     * Counts one more frame; the count so far.
     */
    public int tick() {
        return ++frames;
    }
}
