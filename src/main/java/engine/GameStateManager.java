package engine;

import java.io.ByteArrayInputStream;

import com.garlevel.jetpack.GameCanvas;

import graphics.ResourceLoader;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's music: tune 0 for the menus and the run (looped), 5 for a lost
 * run, 6 for a level completed, from /trackN.wav. Sound can be toggled off;
 * the menus' sound rows follow.
 */
public final class GameStateManager {

    /**
     * Track numbers double as indexes into tunes, so tunes needs at least 7 slots; the other slots
     * stay null.
     */
    private static final int[] TRACKS = {0, 5, 6};
    private static GameStateManager instance;
    private final byte[][] tunes = new byte[7][];
    private boolean soundOn = true;
    private int track;
    private Player player;

    public static synchronized GameStateManager getInstance() {
        if (instance == null) {
            instance = new GameStateManager();
        }
        return instance;
    }

    /**
     * Reads the tunes.
     */
    public void init() {
        for (int i = 0; i < TRACKS.length; i++) {
            tunes[TRACKS[i]] = ResourceLoader.load("/track" + TRACKS[i] + ".wav");
        }
    }

    /**
     * Plays a tune in place of the one playing, while sound is on.
     */
    public synchronized void switchTo(int track) {
        // Stored even while sound is off, so switching sound on resumes this tune.
        this.track = track;
        // Stopping first keeps at most one player open.
        stop();
        // A tune that failed to load plays as silence.
        if (!soundOn || tunes[track] == null) {
            return;
        }
        try {
            player = Manager.createPlayer(new ByteArrayInputStream(tunes[track]), "audio/x-wav");
            // Only tune 0 loops (-1 means forever); the end-of-run tunes play once.
            player.setLoopCount(track == 0 ? -1 : 1);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    /**
     * Sound on or off; the main menu's and the pause menu's rows say which.
     */
    public void toggle() {
        soundOn = !soundOn;
        // Both menus' sound rows are updated before any tune starts.
        GameCanvas.getInstance().adMenu.setSoundOn(soundOn);
        GameCanvas.getInstance().getButtonMenu().setSoundOn(soundOn);
        if (soundOn) {
            switchTo(track);
        } else {
            stop();
        }
    }
}
