package com.garlevel.jetpack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator with no window, once a test class (each
 * runs in its own JVM), and plays it: a frame is one paint of the canvas, as
 * the phone's repaint would do.
 */
public abstract class GameHarness {

    protected static GameCanvas canvas;
    protected static Image screen;

    @BeforeClass
    public static void startGame() throws Exception {
        if (canvas != null) {
            return;
        }
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", JetPackMidlet.class.getName()});
        canvas = GameCanvas.getInstance();
        screen = Image.createImage(240, 320);
        long end = System.currentTimeMillis() + 20000;
        while (canvas.getState() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            frame();
            press(Canvas.KEY_NUM5);
        }
    }

    protected static void frame() {
        canvas.paint(screen.getGraphics());
    }

    protected static void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    protected static void press(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    protected static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    /**
     * Frames until the game is in a state, for at most ten seconds.
     */
    protected static void waitFor(int state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (canvas.getState() != state && System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(10);
        }
    }
}
