package com.garlevel.util;

import com.garlevel.jetpack.GameConfig;

public final class Util {

    /**
     * The value grown or shrunk by a percentage.
     */
    public static int scale(int value, int percent) {
        return value + value * percent / 100;
    }

    /**
     * Whether a point lies on the screen.
     */
    public static boolean contains(int x, int y) {
        return InputUtil.isInside(0, 0, GameConfig.screenWidth, GameConfig.screenHeight, x, y);
    }
}
