package ui;

import com.garlevel.jetpack.GameConfig;
import com.garlevel.util.ImageResource;
import com.garlevel.util.InputUtil;
import com.garlevel.util.Platform;

import event.ActionListener;
import n.InputListener;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every screen: draws its two soft keys (a String in the soft-key font,
 * an Image or an ImageResource) and turns soft keys and taps on them into commands.
 */
public class BaseScreen {

    protected ActionListener listener;
    private InputListener inputListener;
    private final Object[] softKeys;
    private boolean active = true;

    public BaseScreen(Object left, Object right) {
        softKeys = new Object[] {left, right};
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void register(InputListener listener) {
        inputListener = listener;
    }

    /**
     * Shows or hides the soft keys; hidden ones take no input.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSoftKeyHeight() {
        return GameConfig.hudFont.getHeight() + 4;
    }

    /**
     * Runs soft key 0 or 1 when the key is one; true if it was.
     */
    protected boolean softKey(int keyCode) {
        if (keyCode == Platform.leftSoftKey) {
            command(0);
        } else if (keyCode == Platform.rightSoftKey) {
            command(1);
        } else {
            return false;
        }
        return true;
    }

    private void command(int index) {
        if (!active || softKeys[index] == null) {
            return;
        }
        if (listener != null) {
            listener.handleCommand(index);
        }
        if (inputListener != null) {
            inputListener.onEvent(index);
        }
    }

    /**
     * Soft keys run their command; FIRE presses the middle of the screen.
     */
    public void handleKey(int keyCode, int action) {
        if (!softKey(keyCode) && InputUtil.isFire(keyCode, action)) {
            pointerPressed(GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1);
        }
    }

    public void keyReleased(int keyCode, int action) {
        if (InputUtil.isFire(keyCode, action)) {
            pointerReleased(GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1);
        }
    }

    /**
     * A tap: on a soft key it runs its command, elsewhere it is the screen's.
     */
    public void handlePointer(int x, int y) {
        int quarter = GameConfig.screenWidth >> 2;
        int index = x < quarter ? 0 : x >= GameConfig.screenWidth - quarter ? 1 : -1;
        if (y >= GameConfig.screenHeight - (getSoftKeyHeight() << 1) && index >= 0 && active && softKeys[index] != null) {
            command(index);
        } else {
            pointerPressed(x, y);
        }
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Draws the soft keys at the bottom corners.
     */
    protected void paint(Graphics g) {
        if (!active) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            Object key = softKeys[i];
            int x = i == 0 ? 2 : GameConfig.screenWidth - 2;
            int anchor = Graphics.BOTTOM | (i == 0 ? Graphics.LEFT : Graphics.RIGHT);
            if (key instanceof ImageResource) {
                key = ((ImageResource) key).getImage();
            }
            if (key instanceof Image) {
                g.drawImage((Image) key, x, GameConfig.screenHeight - 2, anchor);
            } else if (key != null) {
                GameConfig.hudFont.setColor(0);
                GameConfig.hudFont.drawString(g, key.toString(), x, GameConfig.screenHeight - 2, anchor);
            }
        }
    }
}
