/*
 * Draws the run's HUD, with distance in metres at top left and the star count at top right, the
 * sparks picture just left of it. While thrusting it adds a spark sprite under the player. Pointer
 * press and release switch thrusting on and off. enter must set the shared font before paint runs,
 * and release clears it.
 */
package com.garlevel.jetpack;

import graphics.ResourceLoader;
import gfx.BitmapFont;
import c.World;
import k.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The run's HUD, distance and stars, and the jetpack's sparks while the
 * player holds FIRE or the screen.
 */
final class ObstacleSpawner {

    private static BitmapFont font;
    private boolean thrusting;
    private int frame;

    void enter(BitmapFont hudFont, ResourceLoader sparks) {
        font = hudFont;
    }

    static void release() {
        font = null;
    }

    void reset() {
        thrusting = false;
        frame = 0;
    }

    void update() {
        Player player = GameCanvas.getInstance().gameScreen.player;
        // The pre-increment and & 1 let a spark through on even frames only, so frames 2, 4, 6
        // emit and 1, 3, 5 don't.
        if (thrusting && (++frame & 1) == 0) {
            GameScreen.getActiveSprites().addElement(new Sprite(player.getBoundsX(), player.getBoundsY() + player.getBoundsHeight(), -2, 3));
        }
    }

    void paint(Graphics g, ResourceLoader sparks) {
        font.setColor(0);
        font.drawString(g, GameScreen.distanceUnits + " M", 4, 4, Graphics.TOP | Graphics.LEFT);
        String stars = Integer.toString(World.getInstance().getStars());
        font.drawString(g, stars, GameConfig.screenWidth - 4, 4, Graphics.TOP | Graphics.RIGHT);
        // Sits 4 pixels left of the right-aligned number, vertically centred on the text line.
        g.drawImage(sparks.getImage(), GameConfig.screenWidth - 8 - font.getStringWidth(stars), 4 + (font.getHeight() >> 1), Graphics.VCENTER | Graphics.RIGHT);
    }

    void pointerPressed(int x, int y) {
        thrusting = true;
    }

    void pointerReleased(int x, int y) {
        thrusting = false;
    }
}
