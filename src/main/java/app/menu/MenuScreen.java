package app.menu;

import com.garlevel.jetpack.GameCanvas;
import com.garlevel.jetpack.GameConfig;
import com.garlevel.jetpack.JetPackMidlet;

import gfx.BitmapFont;
import render.MenuRenderer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Thin wrapper around {@link MenuRenderer}.
 */
public final class MenuScreen {

    private MenuRenderer screen;

    /**
     * Initializes the menu screen.
     *
     * @param gameCanvas      Reference to the running game canvas.
     * @param itemFont        Font passed to the renderer.
     * @param selectedFont    Second font passed to the renderer.
     * @param backgroundImage Image passed to the renderer.
     */
    public MenuScreen(GameCanvas gameCanvas,
                      BitmapFont itemFont,
                      BitmapFont selectedFont,
                      Image backgroundImage) {

        // Font.getFont(0, 0, 0) is the system face, plain style, medium size. This font is built
        // here, while the other two fonts come from the caller.
        BitmapFont normalFont = new BitmapFont(
                javax.microedition.lcdui.Font.getFont(0, 0, 0)
        );

        normalFont.setColor(0x00FFFFFF);

        // The renderer gets the screen size from GameConfig once, at construction.
        screen = new MenuRenderer(
                gameCanvas,
                JetPackMidlet.getInstance().getDisplay(),
                GameConfig.screenWidth,
                GameConfig.screenHeight,
                normalFont,
                itemFont,
                selectedFont,
                backgroundImage,
                "jetpack"
        );

        // Gives the renderer a reference back to this wrapper.
        screen.setOwner(this);
    }

    /**
     * Sets the best distance to show.
     */
    public final void setHighScore(int highScore) {
        screen.setHighScore(highScore);
    }

    /**
     * Delegates rendering to the menu renderer.
     */
    public final void paint(Graphics g) {
        screen.paint(g);
    }

    /**
     * Forwards input to the renderer.
     */
    public final void handlePointer(int x, int y) {
        // Press events go through here, while drag and release use the methods below.
        screen.handlePointer(x, y);
    }

    /**
     * Forwards pointer drag events.
     */
    public final void pointerDragged(int x, int y) {
        screen.pointerDragged(x, y);
    }

    /**
     * Forwards pointer release events.
     */
    public final void pointerReleased(int x, int y) {
        screen.pointerReleased(x, y);
    }
}
