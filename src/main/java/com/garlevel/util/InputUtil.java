/*
 * Pairs the phone's game actions with the numeric keys 2, 8 and 5 as up, down and fire. isInside
 * tests a point against a rectangle that holds its left and top edges but not its right and bottom
 * ones.
 */
package com.garlevel.util;

import javax.microedition.lcdui.Canvas;

/**
 * Key and pointer checks shared by the screens.
 */
public final class InputUtil {

    public static boolean isUp(int keyCode, int action) {
        return action == Canvas.UP || keyCode == Canvas.KEY_NUM2;
    }

    public static boolean isDown(int keyCode, int action) {
        return action == Canvas.DOWN || keyCode == Canvas.KEY_NUM8;
    }

    public static boolean isFire(int keyCode, int action) {
        return action == Canvas.FIRE || keyCode == Canvas.KEY_NUM5;
    }

    public static boolean isInside(int x, int y, int width, int height, int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
