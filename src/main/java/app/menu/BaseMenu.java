/*
 * Vertical, centred list of menu rows that slides in from the right edge and then settles at the
 * screen centre. Each row is a String array of one label or two alternative labels, and indices[i]
 * picks which label row i shows. reset sets up the slide and the layout, and paint advances the
 * slide one step per frame before drawing. Key or pointer input moves selectedIndex and reports
 * picks to the listener. startY is static, so the last menu to reset sets it for every reader,
 * TextMenu included.
 */
package app.menu;

import com.garlevel.jetpack.GameConfig;

import gfx.BitmapFont;
import ui.BaseScreen;

import javax.microedition.lcdui.Graphics;

/**
 * A basic animated menu.
 * Handles:
 * - Sliding entry animation
 * - Selection input (keyboard + pointer)
 * - List-based configurable menu items
 */
public class BaseMenu extends BaseScreen {

    protected BitmapFont painter;

    protected int selectedIndex = 0;

    protected String[][] items;
    /**
     * One entry per row, all starting at 0; pointerPressed reads items[i][indices[i]] for every
     * row, so single-label rows must keep 0.
     */
    protected int[] indices;

    protected boolean animating = true;
    protected int slideStart;
    protected int slideEnd;

    /**
     * Divisor in updateSlide, so gapSize must be at least 2 or the step divides by zero.
     */
    public static final int SLIDE_STEPS = GameConfig.gapSize >> 1;

    protected int totalHeight;
    public static int startY;

    public BaseMenu(BitmapFont font, String[][] menuItems, Object left, Object right) {
        super(left, right);

        indices = new int[menuItems.length];
        this.items = menuItems;
        this.painter = font;

        reset();
    }

    /**
     * Resets slide animation and calculates layout offsets.
     */
    public void reset() {
        slideStart = -(GameConfig.screenWidth + SLIDE_STEPS);
        slideEnd = GameConfig.screenWidth + SLIDE_STEPS;
        animating = true;

        // Row pitch is one and a half heights of 'A'; with a height of 12 and 5 rows the block is
        // 18 × 5 = 90 pixels, and on a 320-pixel screen startY is 160 − 45 = 115.
        totalHeight = (painter.getCharHeight('A') + (painter.getCharHeight('A') >> 1)) * items.length;
        startY = (GameConfig.screenHeight >> 1) - (totalHeight >> 1);
    }

    /**
     * Renders menu items centered on screen.
     */
    public void paint(Graphics g) {
        updateSlide();

        int y = startY;

        for (int i = 0; i < items.length; i++) {

            g.setColor(0xFF0000);

            if (selectedIndex == i) {
                painter.setColor(1);
            } else {
                painter.setColor(0);
            }

            // Single-label item
            if (items[i].length == 1) {
                if (animating) {
                    painter.drawString(g, items[i][0], slideEnd, y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    painter.drawString(g, items[i][0],
                            GameConfig.screenWidth >> 1,
                            y,
                            Graphics.TOP | Graphics.HCENTER);
                }
            }

            // Two-state toggle item
            else if (items[i].length == 2) {
                if (animating) {
                    painter.drawString(g, items[i][indices[i]], slideEnd, y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    painter.drawString(g, items[i][indices[i]],
                            GameConfig.screenWidth >> 1,
                            y,
                            Graphics.TOP | Graphics.HCENTER);
                }
            }

            // Rows of any other length draw nothing but still take their pitch, so later rows keep
            // their places.
            y += painter.getCharHeight('A') + (painter.getCharHeight('A') >> 1);
        }

        painter.setColor(0);
        super.paint(g);
    }

    /**
     * Animates the slide transition for menu entry.
     */
    public void updateSlide() {
        if (animating) {
            // The step is screenWidth / SLIDE_STEPS. At width 240 with SLIDE_STEPS 10, slideEnd
            // goes 250, 226, … and drops to 106 on the sixth frame, at or below the centre 120,
            // which ends the slide. paint calls this first, so that frame is already drawn
            // centred.
            slideStart += (GameConfig.screenWidth / SLIDE_STEPS);
            slideEnd -= (GameConfig.screenWidth / SLIDE_STEPS);

            if (slideEnd <= GameConfig.screenWidth >> 1) {

                animating = false;
            }
        }
    }

    /**
     * Handles keyboard navigation and selection.
     */
    public void handleKey(int keyCode, int action) {

        // Move up
        if (com.garlevel.util.InputUtil.isUp(keyCode, action)) {
            // Selection wraps: up from the first row goes to the last, and down from the last goes
            // to the first.
            selectedIndex =
                    selectedIndex > 0 ? selectedIndex - 1 : items.length - 1;
        }

        // Move down
        else if (com.garlevel.util.InputUtil.isDown(keyCode, action)) {
            selectedIndex =
                    selectedIndex < items.length - 1 ? selectedIndex + 1 : 0;
        }

        // Select item
        else if (com.garlevel.util.InputUtil.isFire(keyCode, action) && listener != null) {
            listener.onSelect(selectedIndex);
        }
    }

    /**
     * Handles pointer input on menu items.
     */
    public void pointerPressed(int px, int py) {

        // Taps are ignored until the slide has finished, since the hit boxes use the centred
        // positions.
        if (animating) {
            return;
        }

        int y = startY;

        for (int i = 0; i < items.length; i++) {

            int width = painter.getStringWidth(items[i][indices[i]]);
            int height = painter.getStringHeight(items[i][indices[i]]);
            int x = (GameConfig.screenWidth - width) >> 1;

            // Each hit box is the label's width centred on screen; it starts half a character
            // height above the row and reaches down to the bottom of the label. The loop does not
            // stop after a hit.
            if (com.garlevel.util.InputUtil.isInside(
                    x,
                    y - (painter.getCharHeight('A') >> 1),
                    width,
                    height + (painter.getCharHeight('A') >> 1),
                    px,
                    py)) {

                selectedIndex = i;

                if (listener != null) {
                    listener.onPointerSelect(selectedIndex);
                }
            }

            y += painter.getCharHeight('A') + (painter.getCharHeight('A') >> 1);
        }
    }
}
