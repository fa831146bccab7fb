package com.garlevel.util;

import javax.microedition.lcdui.Canvas;

/**
 * Finds the soft key codes of the phone the game runs on.
 */
public final class Platform {

    public static int leftSoftKey;
    public static int rightSoftKey;

    /**
     * The codes most phones use.
     */
    public static void init() {
        leftSoftKey = -6;
        rightSoftKey = -7;
    }

    /**
     * Asks the phone's canvas for the names of its negative key codes and
     * takes the ones it calls soft keys.
     */
    public static void register(Canvas canvas) {
        for (int code = -1; code > -30; code--) {
            String name;
            try {
                name = canvas.getKeyName(code).toUpperCase();
            } catch (Exception e) {
                continue;
            }
            if (name.indexOf("SOFT") < 0) {
                continue;
            }
            if (name.indexOf('1') >= 0 || name.indexOf("LEFT") >= 0) {
                leftSoftKey = code;
            } else if (name.indexOf('2') >= 0 || name.indexOf("RIGHT") >= 0) {
                rightSoftKey = code;
            }
        }
    }
}
