/*
 * Draws the high score screen as a column of centred rows placed at fractions of the screen
 * height, with the icon in the bottom-right corner. The best distance shown is whatever
 * setHighScore last gave, and stays 0 until it is called. A press or a release of the pointer sets
 * the canvas to state 1 whatever the coordinates, so one tap sets it twice.
 */
package render;

import com.garlevel.jetpack.GameCanvas;

import app.menu.MenuScreen;
import gfx.BitmapFont;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The high score screen: the game's name, the best distance, and a hint;
 * a key or a tap goes back to the main menu.
 */
public final class MenuRenderer {

    private final GameCanvas canvas;
    private final int width;
    private final int height;
    private final BitmapFont textFont;
    private final BitmapFont titleFont;
    private final BitmapFont scoreFont;
    private final Image icon;
    private final String name;
    private MenuScreen owner;
    /**
     * Starts at 0, so a first start with no stored best shows "0 M".
     */
    private int best;

    public MenuRenderer(GameCanvas canvas, Display display, int width, int height, BitmapFont textFont,
                        BitmapFont titleFont, BitmapFont scoreFont, Image icon, String name) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.textFont = textFont;
        this.titleFont = titleFont;
        this.scoreFont = scoreFont;
        this.icon = icon;
        this.name = name;
    }

    public void setOwner(MenuScreen owner) {
        this.owner = owner;
    }

    /**
     * The best distance to show.
     */
    public void setHighScore(int best) {
        this.best = best;
    }

    public void paint(Graphics g) {
        // Row tops are fractions of the height; on a 320-pixel screen the name sits at 40, the
        // title at 80, the label at 120 and the number at 160.
        int middle = width >> 1;
        // For a font read from a .GT file, 0 and 1 pick palette entries; a font built from a Font
        // has an empty palette, so they are taken as raw RGB.
        scoreFont.setColor(0);
        scoreFont.drawString(g, name.toUpperCase(), middle, height >> 3, Graphics.TOP | Graphics.HCENTER);
        titleFont.setColor(0);
        titleFont.drawString(g, "HIGH SCORE", middle, height >> 2, Graphics.TOP | Graphics.HCENTER);
        scoreFont.drawString(g, "Best distance", middle, height * 3 >> 3, Graphics.TOP | Graphics.HCENTER);
        titleFont.setColor(1);
        // Joined as text: a best of 250 reads "250 M".
        titleFont.drawString(g, best + " M", middle, height >> 1, Graphics.TOP | Graphics.HCENTER);
        titleFont.setColor(0);
        // BOTTOM anchoring ends the hint 4 pixels above the screen's lower edge; textFont keeps
        // whatever colour it was last given.
        textFont.drawString(g, "Press any key", middle, height - 4, Graphics.BOTTOM | Graphics.HCENTER);
        // Anchored by its bottom-right corner, 2 pixels in from both edges.
        g.drawImage(icon, width - 2, height - 2, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public void handlePointer(int x, int y) {
        canvas.setState(1);
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        canvas.setState(1);
    }
}
