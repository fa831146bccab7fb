/*
 * Builds a two-layer background from the first background set, a sky layer and a ground layer
 * whose bottom edge rests on groundY, and drives both through a Scroller; each update moves it one
 * frame, paint draws it and restart rewinds it.
 */
package app.menu;

import com.garlevel.jetpack.GameConfig;

import d.ImageLayer;
import d.LayerGroup;
import d.Scroller;

import javax.microedition.lcdui.Graphics;

/**
 * The first background, scrolling slowly behind the menus.
 */
public final class WorldView {

    private final Scroller scroller;

    public WorldView() {
        ImageLayer sky = new ImageLayer(GameConfig.backgroundImages[0][0], GameConfig.startOffsetX);
        ImageLayer land = new ImageLayer(GameConfig.backgroundImages[0][3], 0);
        land.setOffsetY(GameConfig.groundY - GameConfig.backgroundImages[0][3].getImage().getHeight());
        LayerGroup layers = new LayerGroup();
        layers.setLayers(new ImageLayer[] {sky, land});
        scroller = Scroller.create(layers);
    }

    public void update() {
        // The speed is read from GameConfig on every call, and >> 1 halves it, so a gap size of 10
        // scrolls 5 pixels a frame before each layer adds its own difference.
        scroller.setSpeed(GameConfig.gapSize >> 1);
    }

    public void paint(Graphics g) {
        scroller.paint(g);
    }

    public void restart() {
        scroller.reset();
    }
}
