package k;

import java.util.Vector;

import com.garlevel.jetpack.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * A spark of the /spark.GT picture that drifts for a few frames, then leaves its list.
 */
public final class Sprite {

    private int x;
    private int y;
    private final int dx;
    private final int dy;
    private int life = 6;

    public Sprite(int x, int y, int dx, int dy) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
    }

    public void draw(Graphics g, Vector sprites) {
        g.drawImage(GameCanvas.loader.getImage(), x, y, Graphics.VCENTER | Graphics.HCENTER);
        x += dx;
        y += dy;
        if (--life <= 0) {
            sprites.removeElement(this);
        }
    }
}
