/*
 * Scrollable text page with a heading, laid out from the static BaseMenu.startY, so a BaseMenu
 * must have been reset before this is built. The left argument is not forwarded. Key input goes to
 * the base screen first and then scrolls the body. Pointer press and drag go only to the body, and
 * command 1 or pointer select 1 switch to state 1.
 */
package app.menu;

import com.garlevel.jetpack.GameConfig;
import com.garlevel.util.ScrollableText;

import event.ActionListener;
import gfx.BitmapFont;
import ui.BaseScreen;

import javax.microedition.lcdui.Graphics;

public final class TextMenu extends BaseScreen implements ActionListener {

    private String text;
    private ScrollableText list;
    private int top;
    private int scrollOffset;

    public TextMenu(BitmapFont font, String left, String right, String heading, String body) {
        super(null, right);
        // Loaded before getImage is passed to the ScrollableText below.
        GameConfig.pauseRes.load();
        text = heading;
        // The body height is the space from startY to the soft keys, minus the 25 pixels that
        // paint leaves for the heading above the body.
        list = new ScrollableText(body, font, GameConfig.screenWidth, (GameConfig.screenHeight - (BaseMenu.startY + getSoftKeyHeight())) - 25, GameConfig.pauseRes.getImage(), 0);
        setListener(this);
    }

    public void onSelect(int cmd) {
    }

    public void onPointerSelect(int cmd) {
        switch (cmd) {
            case 0:
                return;

            case 1:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(1);
                break;
        }
    }

    public void paint(Graphics g) {
        int y = (GameConfig.screenHeight - (BaseMenu.startY + getSoftKeyHeight()));

        // scrollOffset and top are reset every frame, so the page is always drawn from startY.
        scrollOffset = 0;
        top = BaseMenu.startY;

        g.setColor(0xFFFF00);
        g.drawLine(0, top, GameConfig.screenWidth, top);
        g.drawLine(0, top + y, GameConfig.screenWidth, top + y);

        list.paint(g, 0, (BaseMenu.startY + 25));
        GameConfig.menuFont.setColor(0);
        GameConfig.menuFont.drawString(g, text, GameConfig.screenWidth >> 1, top, Graphics.TOP | Graphics.HCENTER);
        super.paint(g);
    }

    public void handleKey(int keyCode, int action) {
        super.handleKey(keyCode, action);
        list.handleKey(keyCode);
    }

    public void pointerDragged(int x, int y) {
        list.pointerDragged(x, y);
    }

    public void pointerPressed(int x, int y) {
        list.pointerPressed(x, y);
    }

    public void handleCommand(int cmd) {
        switch (cmd) {
            case 0:
                return;

            case 1:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(1);
                break;
        }
    }
}
