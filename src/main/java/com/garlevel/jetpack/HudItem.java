package com.garlevel.jetpack;

import javax.microedition.lcdui.Graphics;

/**
 * The outline of an object that a hit or a vehicle cleared away: it flies to
 * the player, shrinking by a step each frame, while the game is held.
 */
final class HudItem {

    private final int step;
    private final int targetX;
    private int x;
    private int y;
    private int width;
    private int height;

    HudItem(int step, int x, int y, int width, int height, int targetX) {
        this.step = step;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.targetX = targetX;
    }

    boolean isVisible() {
        return width > 0 && height > 0;
    }

    void draw(Graphics g) {
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, width, height);
        x += (targetX - x) >> 2;
        x += step;
        y += step;
        width -= step << 2;
        height -= step << 2;
    }
}
