package d;

import javax.microedition.lcdui.Graphics;

/**
 * Scrolls a background one frame each time the game sets its speed; a next
 * background takes over when the current one has come round.
 */
public final class Scroller {

    private LayerGroup current;
    private LayerGroup next;

    private Scroller(LayerGroup current) {
        this.current = current;
    }

    public static Scroller create(LayerGroup layers) {
        return new Scroller(layers);
    }

    public void setCurrentLayer(LayerGroup layers) {
        current = layers;
    }

    public void setNextLayer(LayerGroup layers) {
        next = layers;
    }

    public void setSpeed(int speed) {
        if (current.scroll(speed) && next != null) {
            current = next;
            next = null;
        }
    }

    public void paint(Graphics g) {
        current.paint(g);
    }

    public void reset() {
        current.reset();
    }
}
