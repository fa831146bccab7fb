/*
 * Variant of BaseMenu that lays its rows out in a band in the lower part of the screen instead of
 * around startY, with its own paint and pointerPressed using the same row pitch and slide. It
 * listens to itself: key fire calls onSelect, which forwards to onPointerSelect, and soft-key
 * command 1 does the same with the current row. Row 0 switches to state 2 and moves the level
 * counter on when it can, row 1 toggles GameStateManager, and row 2 switches to state 14.
 */
package app.menu;

import com.garlevel.jetpack.GameConfig;

import event.ActionListener;
import gfx.BitmapFont;
import engine.GameStateManager;

import javax.microedition.lcdui.Graphics;

public final class ButtonMenu extends BaseMenu implements ActionListener {

    /**
     * The band top is screenHeight minus a half minus a quarter, so 80 on a 320-pixel screen.
     */
    private final int menuTop =
            GameConfig.screenHeight
                    - (GameConfig.screenHeight >> 1)
                    - (GameConfig.screenHeight >> 2);

    public ButtonMenu(BitmapFont font, String[][] menuItems, Object left, Object right) {
        super(font, menuItems, null, right);
        setListener(this);
    }

    @Override
    public void onSelect(int index) {
        onPointerSelect(index);
    }

    public void reset() {
        super.reset();
    }

    @Override
    public void handleCommand(int cmd) {
        switch (cmd) {
            case 0:
                return;

            case 1:
                onPointerSelect(selectedIndex);
                break;
        }
    }

    public void setSoundOn(boolean soundOn) {
        if (soundOn) {
            // Here the two-label row is row 1, not row 2 as in AdMenu.
            indices[1] = 0;
        } else {
            indices[1] = 1;
        }
    }

    public void onPointerSelect(int index) {
        switch (index) {
            case 0:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(2);
                // canAdvance and increment test the same bound, so on the last level the state
                // still changes but the level stays.
                if (com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.getLevelCounter().canAdvance()) {
                    com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.getLevelCounter().increment();
                }
                break;

            case 1:
                GameStateManager.getInstance().toggle();
                break;

            case 2:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(14);
                break;
        }
    }

    public void paint(Graphics g) {
        updateSlide();

        int i = 0;

        int height = GameConfig.screenHeight - (GameConfig.screenHeight >> 1);

        // Rows are centred in a band half the screen high below menuTop; with height 320 and
        // totalHeight 54, the first row is at 80 + (160 − 54) / 2 = 133.
        int y = menuTop + (height - totalHeight) / 2;

        while (i < items.length) {

            g.setColor(0xFF0000);

            if (selectedIndex == i) {
                painter.setColor(1);
            } else {
                painter.setColor(0);
            }

            if (items[i].length == 1) {
                if (animating) {
                    painter.drawString(g, items[i][0], slideEnd, y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    painter.drawString(g, items[i][0], GameConfig.screenWidth >> 1, y, Graphics.TOP | Graphics.HCENTER);
                }
            } else if (items[i].length == 2) {
                if (animating) {
                    painter.drawString(g, items[i][indices[i]], slideEnd, y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    painter.drawString(g, items[i][indices[i]], GameConfig.screenWidth >> 1, y, Graphics.TOP | Graphics.HCENTER);
                }
            }

            y += painter.getCharHeight('A') + (painter.getCharHeight('A') >> 1);
            i++;
        }

        painter.setColor(0);
        super.paint(g);
    }

    public void pointerPressed(int x, int y) {
        if (animating) {
            return;
        }

        int i = 0;
        int height = GameConfig.screenHeight - (GameConfig.screenHeight >> 1);
        int rowY = menuTop + (height - totalHeight) / 2;

        while (i < items.length) {
            int length = painter.getStringWidth(items[i][indices[i]]);
            int h = painter.getStringHeight(items[i][indices[i]]);
            int dx = (GameConfig.screenWidth - length) >> 1;

            // Unlike BaseMenu, the hit box starts at the row top, with no half-character margin
            // above the label.
            if (com.garlevel.util.InputUtil.isInside(dx, rowY, length, h, x, y)) {
                selectedIndex = i;
                if (listener != null) {
                    listener.onPointerSelect(selectedIndex);
                }
            }

            rowY += painter.getCharHeight('A') + (painter.getCharHeight('A') >> 1);
            i++;
        }
    }
}
