package menu;

import com.garlevel.jetpack.GameConfig;

import javax.microedition.lcdui.Graphics;

/**
 * The loading screen shown while a level is entered or left.
 */
public final class StageView {

    public void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        GameConfig.menuFont.setColor(0);
        GameConfig.menuFont.drawString(g, "LOADING...", GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
    }
}
