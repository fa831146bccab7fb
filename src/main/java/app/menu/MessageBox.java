/*
 * Screen that shows a word-wrapped message, vertically centred, and slides it in from the right
 * after reset. The text is wrapped once in the constructor. Each paint makes the screen active
 * only in challenge mode. Soft-key command 0 goes to state 14; command 1 restarts the level, stops
 * GameStateManager and goes to state 2.
 */
package app.menu;

import com.garlevel.jetpack.GameConfig;

import event.ActionListener;
import gfx.BitmapFont;
import gfx.TextWrapper;
import ui.BaseScreen;
import engine.GameStateManager;

import javax.microedition.lcdui.Graphics;

public final class MessageBox extends BaseScreen implements ActionListener {

    private BitmapFont font = GameConfig.menuFont;
    private int offsetX;
    private int slideX;
    private boolean sliding;
    private int textHeight;
    private int textY;
    private String[] lines;

    public MessageBox(String message, Object leftMenu, Object rightMenu) {
        super(leftMenu, rightMenu);
        lines = new TextWrapper(font, message, GameConfig.screenWidth - 10).wrap(message, GameConfig.screenWidth - 10);
        textHeight = (lines.length * font.getLineHeight()) + 20;
        // Shift binds looser than minus, so this is (screenHeight − textHeight) / 2; three lines
        // of 16 plus 20 give 68, and on a 320-pixel screen textY is 126.
        textY = GameConfig.screenHeight - textHeight >> 1;
        setListener(this);
    }

    public void handleKey(int keyCode, int action) {
        super.handleKey(keyCode, action);
    }

    public void reset() {
        // The constructor does not call this, so until reset runs, sliding is false and slideX
        // stays 0.
        offsetX = -GameConfig.screenWidth;
        slideX = GameConfig.screenWidth;
        sliding = true;
    }

    protected void pointerPressed(int x, int y) {
    }

    public void paint(Graphics g) {
        if (com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.getLevelCounter().isChallenge()) {
            setActive(true);
        } else {
            setActive(false);
        }

        if (sliding) {
            offsetX += GameConfig.screenWidth / 8;
            slideX -= GameConfig.screenWidth / 8;

            // Both ends move an eighth of the width per frame, so at width 240 the slide lasts 8
            // frames and slideX ends at 0.
            if (offsetX >= 0) {
                sliding = false;
            }
        }

        font.setColor(0);
        font.drawLines(g, lines, slideX, textY, GameConfig.screenWidth, textHeight, Graphics.HCENTER | Graphics.BASELINE);
        super.paint(g);
    }

    public void handleCommand(int cmd) {
        switch (cmd) {
            case 0:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(14);
                return;

            case 1:
                // The level counter is moved on only in state 9, and that happens before
                // resetLevel.
                if (com.garlevel.jetpack.GameCanvas.getInstance().getState() == 9) {
                    com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.getLevelCounter().increment();
                }

                com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.resetLevel();
                GameStateManager.getInstance().stop();
                com.garlevel.jetpack.GameCanvas.getInstance().setState(2);
                break;
        }
    }

    public void onSelect(int index) {
    }

    public void onPointerSelect(int index) {
    }
}
