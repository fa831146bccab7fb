package com.garlevel.jetpack;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

import com.garlevel.util.Platform;

/**
 * Starts the MIDlet in MicroEmulator with no window, once a test class (each
 * runs in its own JVM, with an empty record store), and plays it as a player
 * would: keys, taps, and frames, a frame being one paint of the canvas as the
 * phone's repaint would do. Starting, it presses FIRE on the title screen.
 */
public abstract class GameHarness {

    protected static final int FIRE = Canvas.KEY_NUM5;
    protected static final int UP = Canvas.KEY_NUM2;
    protected static final int DOWN = Canvas.KEY_NUM8;
    protected static final Vector statesSeen = new Vector();
    protected static GameCanvas canvas;
    protected static Image screen;

    @BeforeClass
    public static void startGame() throws Exception {
        // Runs the MIDlet with no window on a 240 by 320 device.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", JetPackMidlet.class.getName()});
        canvas = GameCanvas.getInstance();
        screen = Image.createImage(240, 320);
        // Waits up to 30 s for the main menu, pressing FIRE every 50 ms to get past the title.
        // statesSeen records each state passed through.
        long end = System.currentTimeMillis() + 30000;
        while (canvas.getState() != 1 && System.currentTimeMillis() < end) {
            statesSeen.addElement(new Integer(canvas.getState()));
            frame();
            press(FIRE);
            Thread.sleep(50);
        }
        frames(20);
    }

    protected static void frame() {
        // Paints onto an off-screen image of the screen's size in place of the phone's repaint.
        canvas.paint(screen.getGraphics());
    }

    protected static void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    protected static void press(int keyCode) {
        // A press is a hold and a release with no frame between them.
        hold(keyCode);
        release(keyCode);
    }

    protected static void hold(int keyCode) {
        canvas.keyPressed(keyCode);
    }

    protected static void release(int keyCode) {
        canvas.keyReleased(keyCode);
    }

    protected static void leftSoftKey() {
        press(Platform.leftSoftKey);
    }

    protected static void rightSoftKey() {
        press(Platform.rightSoftKey);
    }

    protected static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        // A tap is a press and a release at the same point with no frame between them.
        canvas.pointerReleased(x, y);
    }

    /**
     * The MIDlet is hidden, as by a call.
     */
    protected static void hide() {
        canvas.hideNotify();
    }

    protected static void drag(int x, int fromY, int toY) {
        canvas.pointerPressed(x, fromY);
        canvas.pointerDragged(x, toY);
        canvas.pointerReleased(x, toY);
    }

    /**
     * Frames until the game is in a state, for at most a number of frames
     * (and ten seconds); the loading screens are waited for, not painted.
     * Whether it got there.
     */
    protected static boolean playUntil(int state, int maxFrames) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Stops at the state, after maxFrames painted frames, or after 10 s, whichever comes
        // first.
        for (int i = 0; canvas.getState() != state && i < maxFrames && System.currentTimeMillis() < end;) {
            // Loading screens are waited on with 10 ms sleeps and count as no frame.
            if (canvas.getState() == 14 || canvas.getState() == 15) {
                Thread.sleep(10);
            } else {
                frame();
                i++;
            }
        }
        return canvas.getState() == state;
    }

    /**
     * The y of a main menu row's middle.
     */
    protected static int menuRow(int row) {
        int height = GameConfig.menuFont.getCharHeight('A');
        // Rows are 1.5 character heights apart from BaseMenu.startY. With height 16, row 2's
        // middle is startY + 48 + 8.
        return app.menu.BaseMenu.startY + row * (height + (height >> 1)) + (height >> 1);
    }
}
