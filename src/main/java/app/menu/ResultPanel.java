/*
 * Singleton that shows either a full achievement panel or a short banner row for the id passed to
 * show. Ids are recorded in the static usedSlots table, where -1 marks a free slot. An id not yet
 * recorded that finds a free slot gets the full panel and switches the canvas to state 17. A
 * repeated id, or any id once the table is full, gets the banner. paint draws one frame and also
 * advances the banner animation; hide closes the full panel and returns to state 2.
 */
package app.menu;

import com.garlevel.jetpack.GameConfig;
import com.garlevel.util.ImageResource;
import com.garlevel.util.ScrollableText;

import gfx.BitmapFont;
import gfx.SlideRenderer;

import javax.microedition.lcdui.Graphics;

public final class ResultPanel {

    private String title;
    private ImageResource[] items;
    private ScrollableText[] rows;
    private int panelY;
    private int scrollX;
    private int panelHeight;
    private SlideRenderer icon;
    private int rowWidth;
    private int width;
    private BitmapFont label;

    private boolean animating = false;
    private boolean visible = false;

    private int delay;
    private static ResultPanel instance;

    /**
     * Static and never cleared by reset, so recorded ids persist for the life of the class.
     */
    private static int[] usedSlots;
    private int mode;
    private int blinkTick;
    private BitmapFont label2;
    private int panelX;

    private ResultPanel(BitmapFont font1, BitmapFont font2, int maxEntries) {
        label = font1;
        label2 = font2;
        usedSlots = new int[maxEntries];

        for (int i = 0; i < usedSlots.length; i++) {
            usedSlots[i] = -1;
        }
    }

    /**
     * Only the first call builds the instance; fonts and maxEntries passed on later calls are
     * ignored.
     */
    public static ResultPanel getInstance(BitmapFont font1, BitmapFont font2, int maxEntries) {
        if (instance == null) {
            instance = new ResultPanel(font1, font2, maxEntries);
        }

        return instance;
    }

    public final void show(ImageResource[] icons, SlideRenderer sprite, int height, int slideSpeed, String[] hud, String title, int achievementId, int flags) {
        // reset runs first, so both modes start from zero height, hidden and in mode 0.
        reset();
        boolean canProceed = false;

        for (int idx = 0; idx < usedSlots.length; idx++) {
            if (usedSlots[idx] == achievementId) {
                canProceed = false;
                break;
            }

            // Slots fill from the front and are never freed, so the first -1 found means no later
            // slot holds the id.
            if (usedSlots[idx] == -1) {
                usedSlots[idx] = achievementId;
                canProceed = true;
                visible = true;
                break;
            }
        }

        if (canProceed) {
            // First time for this id: show the full panel
            com.garlevel.jetpack.GameCanvas.getInstance().setState(17);
            items = icons;
            this.title = title;
            label2.setColor(0);

            rows = new ScrollableText[icons.length];

            for (int i = 0; i < icons.length; i++) {
                // Each icon gets a row twice its height; two 24-pixel icons give 96, centred as
                // panelY = 160 − 48 = 112 on a 320-pixel screen.
                panelHeight += icons[i].getImage().getHeight() << 1;

                // hud[i] is read inside the try, so a short hud array or a failing constructor
                // only prints a trace and leaves rows[i] null.
                try {
                    rows[i] = new ScrollableText(hud[i], label2, GameConfig.screenWidth - (icons[i].getImage().getWidth() + (icons[i].getImage().getWidth() >> 2)), icons[i].getImage().getHeight() << 1, GameConfig.pauseRes.getImage(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            panelY = (GameConfig.screenHeight >> 1) - (panelHeight >> 1);
        } else {
            // Banner mode: the height argument is stored in rowWidth, and slideSpeed is both the
            // per-step move and the start offset left of the screen.
            animating = true;
            scrollX = -slideSpeed;
            icon = sprite;
            rowWidth = height;
            width = slideSpeed;
            mode = 0;
            this.title = title;

            if (mode == 0) {
                // With rowWidth 32 the scaled size is 32 + 4 = 36, so the bar starts 9 pixels
                // high, 18 pixels plus twice the HUD character height above the bottom.
                panelY = GameConfig.screenHeight - ((rowWidth + (rowWidth >> 3)) >> 1) - (GameConfig.hudFont.getCharHeight('A') << 1);
                panelHeight = (rowWidth + (rowWidth >> 3)) >> 2;
            } else if (mode == 1) {
                panelX = GameConfig.screenWidth;
                panelY = GameConfig.screenHeight - (rowWidth + (rowWidth >> 3)) - (GameConfig.hudFont.getCharHeight('A') << 1);
                panelHeight = (rowWidth + (rowWidth >> 3));
            } else if (mode == 2) {
                panelX = 0;
                panelY = GameConfig.screenHeight - (label2.getCharHeight('A') << 1);
                panelHeight = 0;
            }
        }
    }

    public final void paint(Graphics g) {
        if (visible) {
            g.setColor(0x464646);
            g.fillRect(0, panelY - GameConfig.menuFont.getCharHeight('A') - 2, GameConfig.screenWidth, GameConfig.menuFont.getCharHeight('A') + 2);
            GameConfig.menuFont.setColor(0);
            // The title x assumes every glyph is as wide as 'A', centring length × width.
            GameConfig.menuFont.drawString(g, title, (GameConfig.screenWidth >> 1) - (GameConfig.menuFont.getCharWidth('A') * title.length() >> 1), panelY - GameConfig.menuFont.getCharHeight('A'), 0);
            g.setColor(0);
            g.fillRect(0, panelY, GameConfig.screenWidth, panelHeight);
            g.setColor(0x464646);
            g.drawLine(0, panelY, GameConfig.screenWidth, panelY);

            for (int i = 0; i < items.length; i++) {
                // Background bar behind icon
                g.setColor(0xF4E92D);
                // Row i sits at panelY + 2h·i + h/8 for icon height h. The yellow box, the icon
                // and the scrolling text share that y, and the text starts 1.25 icon widths from
                // the left.
                g.fillRect(items[i].getImage().getHeight() >> 3, panelY + ((items[i].getImage().getHeight() << 1) * i + (items[i].getImage().getHeight() >> 3)), items[i].getImage().getWidth(), items[i].getImage().getHeight());
                g.drawImage(items[i].getImage(), items[i].getImage().getHeight() >> 3, panelY + ((items[i].getImage().getHeight() << 1) * i + (items[i].getImage().getHeight() >> 3)), 0);
                rows[i].paint(g, items[i].getImage().getWidth() + (items[i].getImage().getWidth() >> 2), panelY + ((items[i].getImage().getHeight() << 1) * i + (items[i].getImage().getHeight() >> 3)));
            }

            g.setColor(0x464646);
            g.drawLine(0, panelY + panelHeight, GameConfig.screenWidth, panelY + panelHeight);

            GameConfig.hudFont.setColor(0);

            // Blinking prompt
            if (blinkTick % 2 == 0) {
                if (com.garlevel.jetpack.GameCanvas.wasTouched()) {
                    GameConfig.hudFont.drawStringInBox(g, "TOUCH TO CONTINUE", 0, GameConfig.screenHeight - (GameConfig.menuFont.getLineHeight() << 1), GameConfig.screenWidth, GameConfig.menuFont.getLineHeight() << 1, Graphics.TOP | Graphics.HCENTER);
                } else {
                    GameConfig.hudFont.drawStringInBox(g, "FIRE TO CONTINUE", 0, GameConfig.screenHeight - (GameConfig.menuFont.getLineHeight() << 1), GameConfig.screenWidth, GameConfig.menuFont.getLineHeight() << 1, Graphics.TOP | Graphics.HCENTER);
                }
            }

            blinkTick++;
        } else {
            if (animating) {
                if (mode == 0) {
                    g.setColor(0);
                    g.fillRect(0, panelY, GameConfig.screenWidth, panelHeight);

                    // Mode 0 grows the black bar each frame until it reaches 1.25 × rowWidth,
                    // moving it up half as fast as it grows, and only then draws the row. With
                    // rowWidth 32 the height goes 9, 18, 27, 36, 45 and the bar rises 4 pixels per
                    // step.
                    if (panelHeight < rowWidth + (rowWidth >> 2)) {
                        panelHeight += (rowWidth + (rowWidth >> 3)) >> 2;
                        panelY -= (rowWidth + (rowWidth >> 3)) >> 3;
                    } else {
                        drawRow(g);
                    }
                } else if (mode == 1) {
                    g.setColor(0);
                    g.fillRect(panelX, panelY, GameConfig.screenWidth, panelHeight);

                    if (panelX > 0) {
                        panelX -= (GameConfig.screenWidth >> 3);
                    } else {
                        drawRow(g);
                    }
                } else if (mode == 2) {
                    g.setColor(0);
                    g.fillRect(panelX, panelY, GameConfig.screenWidth, panelHeight);

                    if (panelY > GameConfig.screenHeight - (rowWidth + (rowWidth >> 3) + (label2.getCharHeight('A') << 1))) {
                        panelY -= (rowWidth + (rowWidth >> 3)) >> 2;
                        panelHeight += (rowWidth + (rowWidth >> 3)) >> 2;
                    } else {
                        drawRow(g);
                    }
                }

                // The banner ends once its left edge has moved past the right screen edge.
                if (scrollX > GameConfig.screenWidth) {
                    animating = false;
                }
            }
        }
    }

    private void drawRow(Graphics g) {
        GameConfig.menuFont.setColor(0);
        // The title starts 1.125 slide steps right of scrollX, and both title and icon are centred
        // vertically in the bar.
        GameConfig.menuFont.drawString(g, title, scrollX + (width + (width >> 3)), panelY + ((panelHeight >> 1) - (GameConfig.menuFont.getCharHeight('A') >> 1)), 0);
        icon.paint(g, scrollX, panelY + ((panelHeight >> 1) - (rowWidth >> 1)), 0, true);

        // Hold the row in place for a while once it has fully slid in
        if (delay > GameConfig.frameRate || scrollX < 0) {
            scrollX += width;
        } else {
            delay++;
        }
    }

    public final void reset() {
        // The banner path of show overwrites this start with −slideSpeed.
        scrollX = -(GameConfig.screenWidth >> 4);
        panelHeight = 0;
        panelY = 0;
        panelX = 0;
        rowWidth = 0;
        delay = 0;
        items = null;
        rows = null;
        title = null;
        animating = false;
        visible = false;
        mode = 0;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void hide() {
        // Only the full panel sets visible, so in banner mode hide does nothing.
        if (visible) {
            visible = false;

            if (com.garlevel.jetpack.GameCanvas.getInstance().getState() != 2) {
                com.garlevel.jetpack.GameCanvas.getInstance().setState(2);
            }
        }
    }

    public final boolean isAnimating() {
        return animating;
    }
}
