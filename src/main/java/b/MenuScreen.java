/*
 * Menu of picture buttons whose rows come from MenuLoader, drawn with pictures fetched from
 * ButtonBar by number. Keys move the selection index and FIRE fires the selected button's action,
 * while pointer press, drag and release track one pressed index and fire only if the release lands
 * on the same button. Both paths end in press, which hands the action code to the listener if one
 * is set.
 */
package b;

import com.garlevel.util.InputUtil;

import n.InputListener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu of picture buttons on white. Keys move the selection and FIRE
 * presses it; a tap pressed and released on a button presses it. A pressed
 * button tells the listener its action.
 */
public final class MenuScreen {

    /**
     * Each row is x, y, normal picture number, selected picture number, action code.
     */
    private final int[][] buttons;
    private final boolean wrap;
    private InputListener listener;
    private int selected;
    /**
     * -1 means no button is held by the pointer.
     */
    private int pressed = -1;

    MenuScreen(int[][] buttons, boolean wrap) {
        this.buttons = buttons;
        this.wrap = wrap;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        // Fills from the origin to the clip's far corner so the whole clip area is covered.
        g.fillRect(0, 0, g.getClipX() + g.getClipWidth(), g.getClipY() + g.getClipHeight());
        for (int i = 0; i < buttons.length; i++) {
            int[] button = buttons[i];
            Image image = ButtonBar.getInstance().getButton(button[i == selected ? 3 : 2]);
            g.drawImage(image, button[0], button[1], Graphics.TOP | Graphics.LEFT);
            // When both picture numbers match, the picture alone can't show the selection, so an
            // outline is drawn.
            if (i == selected && button[2] == button[3]) {
                g.setColor(0x3B5998);
                // The rectangle spans x-2 to x+width+1, leaving a one-pixel gap on each side of
                // the picture.
                g.drawRect(button[0] - 2, button[1] - 2, image.getWidth() + 3, image.getHeight() + 3);
            }
        }
    }

    public void handleKey(int keyCode, int action) {
        int step = 0;
        // LEFT and RIGHT move the selection like UP and DOWN; FIRE leaves step at 0, so the
        // selection stays put.
        if (InputUtil.isUp(keyCode, action) || action == Canvas.LEFT) {
            step = -1;
        } else if (InputUtil.isDown(keyCode, action) || action == Canvas.RIGHT) {
            step = 1;
        } else if (InputUtil.isFire(keyCode, action)) {
            press(selected);
        }
        // With 3 buttons and 0 selected, a step of -1 gives (0 - 1 + 3) % 3 = 2; without wrap it
        // stays clamped at 0.
        if (wrap) {
            selected = (selected + step + buttons.length) % buttons.length;
        } else {
            selected = Math.max(0, Math.min(selected + step, buttons.length - 1));
        }
    }

    /**
     * Hit-tests against the normal picture's size; the first matching button in row order wins.
     */
    private int buttonAt(int x, int y) {
        for (int i = 0; i < buttons.length; i++) {
            Image image = ButtonBar.getInstance().getButton(buttons[i][2]);
            if (InputUtil.isInside(buttons[i][0], buttons[i][1], image.getWidth(), image.getHeight(), x, y)) {
                return i;
            }
        }
        return -1;
    }

    public void handlePointer(int x, int y) {
        pressed = buttonAt(x, y);
        if (pressed >= 0) {
            selected = pressed;
        }
    }

    public void pointerDragged(int x, int y) {
        // Moving off the pressed button cancels the press, so a later release does nothing.
        if (buttonAt(x, y) != pressed) {
            pressed = -1;
        }
    }

    public void pointerReleased(int x, int y) {
        if (pressed >= 0 && buttonAt(x, y) == pressed) {
            press(pressed);
        }
        pressed = -1;
    }

    private void press(int index) {
        if (listener != null) {
            listener.onEvent(buttons[index][4]);
        }
    }
}
