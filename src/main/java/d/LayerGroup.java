package d;

import javax.microedition.lcdui.Graphics;

/**
 * The layers of one background, back to front.
 */
public final class LayerGroup {

    private ImageLayer[] layers = new ImageLayer[0];

    public void setLayers(ImageLayer[] layers) {
        this.layers = layers;
    }

    public void activate() {
        for (int i = 0; i < layers.length; i++) {
            layers[i].getImage().load();
        }
    }

    public void release() {
        for (int i = 0; i < layers.length; i++) {
            layers[i].getImage().release();
        }
    }

    /**
     * Moves every layer one frame; true when the back layer has come round.
     */
    boolean scroll(int speed) {
        boolean round = false;
        for (int i = 0; i < layers.length; i++) {
            round |= layers[i].scroll(speed) && i == 0;
        }
        return round;
    }

    void reset() {
        for (int i = 0; i < layers.length; i++) {
            layers[i].setOffsetX(0);
        }
    }

    void paint(Graphics g) {
        for (int i = 0; i < layers.length; i++) {
            layers[i].paint(g);
        }
    }
}
