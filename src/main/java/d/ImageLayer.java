package d;

import com.garlevel.jetpack.GameConfig;
import com.garlevel.util.ImageResource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A picture repeated across the screen that scrolls at the world's speed
 * plus its own difference, for depth.
 */
public final class ImageLayer {

    private ImageResource image;
    private final int speedDifference;
    private int offsetX;
    private int offsetY;

    public ImageLayer(ImageResource image, int speedDifference) {
        this.image = image;
        this.speedDifference = speedDifference;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setImage(ImageResource image) {
        this.image = image;
    }

    ImageResource getImage() {
        return image;
    }

    /**
     * Moves one frame at a speed; true when it has gone a whole picture's width.
     */
    boolean scroll(int speed) {
        int width = image.getImage().getWidth();
        offsetX += Math.max(0, speed + speedDifference);
        if (offsetX >= width) {
            offsetX %= width;
            return true;
        }
        return false;
    }

    void paint(Graphics g) {
        Image picture = image.getImage();
        for (int x = -offsetX; x < GameConfig.screenWidth; x += picture.getWidth()) {
            g.drawImage(picture, x, offsetY, Graphics.TOP | Graphics.LEFT);
        }
    }
}
