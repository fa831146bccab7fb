package gfx;

import com.garlevel.util.ImageResource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A strip of equal frames cut from one picture; a selection draws one frame.
 */
public final class SlideRenderer {

    private final ImageResource strip;
    private final int frameWidth;
    private final int frame;

    public SlideRenderer(ImageResource strip, int frameWidth) {
        this(strip, frameWidth, 0);
    }

    private SlideRenderer(ImageResource strip, int frameWidth, int frame) {
        this.strip = strip;
        this.frameWidth = frameWidth;
        this.frame = frame;
    }

    public SlideRenderer getSelection(int frame) {
        return new SlideRenderer(strip, frameWidth, frame % (strip.getImage().getWidth() / frameWidth));
    }

    /**
     * Width of a frame.
     */
    public int getX(int frame) {
        return frameWidth;
    }

    /**
     * Height of a frame.
     */
    public int getY(int frame) {
        return strip.getImage().getHeight();
    }

    /**
     * Draws the selected frame, mirrored when asked.
     */
    public void paint(Graphics g, int x, int y, int anchor, boolean mirrored) {
        g.drawRegion(strip.getImage(), frame * frameWidth, 0, frameWidth, getY(frame),
                mirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }
}
