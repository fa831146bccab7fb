/*
 * Holds global tuning values, fonts, screen size and image resources that are shared across the
 * game. Layout numbers are written for a 240x320 screen. applyScreenScale must run after
 * screenWidth and screenHeight are set: it turns the size difference into percentages, rescales
 * the layout numbers with Util.scale, and builds the background image table that GameScreen reads.
 */
package com.garlevel.jetpack;

import javax.microedition.lcdui.Image;

import gfx.BitmapFont;
import com.garlevel.util.ImageResource;
import com.garlevel.util.Util;

public final class GameConfig {

    public static BitmapFont menuFont;
    public static BitmapFont hudFont;
    public static int screenWidth;
    public static int screenHeight;
    public static Image backgroundImage;
    /**
     * frameDelay is computed once when the class initialises: 1000 / 15 = 66 ms with integer
     * division. Changing frameRate later does not update it.
     */
    public static int frameRate = 15;
    public static int frameDelay = 1000 / frameRate;
    public static ImageResource splashRes = new ImageResource("splash", (byte) 3);
    public static ImageResource pauseRes = new ImageResource("pause", (byte) 0);
    public static ImageResource levelBoxRes = new ImageResource("levelbox", (byte) 0);
    public static ImageResource lockRes = new ImageResource("lock", (byte) 0);
    public static ImageResource unlockRes = new ImageResource("unlock", (byte) 0);
    public static ImageResource selectionRes = new ImageResource("selection", (byte) 0);
    public static ImageResource arrowRes = new ImageResource("arrow_01", (byte) 0);
    public static ImageResource medalBronzeRes = new ImageResource("medalbronz", (byte) 0);
    public static ImageResource medalSilverRes = new ImageResource("medalsilver", (byte) 0);
    public static ImageResource medalGoldRes = new ImageResource("medalgold", (byte) 0);
    public static final ImageResource appOnFacebookLikeRes = new ImageResource("APPON_Facbook_like", (byte) 0);
    public static final ImageResource cancelRes = new ImageResource("cancel", (byte) 0);
    public static final ImageResource facebookLikeRes = new ImageResource("Fb_like", (byte) 0);
    public static final ImageResource cancelSelectionRes = new ImageResource("cancel_slection", (byte) 0);
    /**
     * Single-slot icon list handed to the banner. GameScreen.collect puts the icon of the
     * picked-up item into slot 0.
     */
    public static ImageResource activeItemIcons[] = new ImageResource[1];
    public static ImageResource bikeIcon = new ImageResource("bike", (byte) 0);
    public static ImageResource shipIcon = new ImageResource("ship", (byte) 0);
    public static ImageResource shieldIcon = new ImageResource("shield", (byte) 0);
    public static ImageResource gravityIcon = new ImageResource("gravity", (byte) 0);
    public static ImageResource speedIcon = new ImageResource("speed", (byte) 0);
    public static ImageResource drumIcon = new ImageResource("drum", (byte) 0);
    public static ImageResource boxIcon = new ImageResource("box", (byte) 0);
    public static ImageResource endIcon = new ImageResource("end", (byte) 0);
    /**
     * These values are in 240x320 design pixels until applyScreenScale rescales them in place, so
     * calling it a second time would scale them twice.
     */
    public static int groundY = 277;
    public static int speedX = 10;
    public static int distanceDivisor = 10;
    public static int bottomMargin = 60;
    public static int gapSize = 10;
    public static int hudSpacing = 12;
    public static int startOffsetX = -6;
    /**
     * One row per menu entry. A row with two strings holds the alternate labels of a toggle, such
     * as sound on and sound off.
     */
    public static final String menuItems[][] = {
        {
            "Quick Play"
        }, {
            "Challenges"
        }, {
            "Sound On", "Sound Off"
        }, {
            "Hight Score"
        }, {
            "Credit"
        }, {
            "Help"
        }, {
            "Exit"
        }
    };
    public static final String gameOverTexts[][] = {
        {
            "GAME OVER "
        }, {
            "Distance covered"
        }, {
            " KM"
        }, {
            "Stars"
        }, {
            "5000"
        }
    };
    public static final String levelCompleteTexts[][] = {
        {
            "Level Completed."
        }, {
            "Distance"
        }, {
            ".M"
        }, {
            "Stars"
        }, {
            "100"
        }
    };
    public static final String pauseMenuTexts[][] = {
        {
            "Resume"
        }, {
            "Sound: On", "Sound: Off"
        }, {
            "Menu"
        }
    };
    /**
     * The outer array is created here, but its rows stay null until applyScreenScale allocates
     * them.
     */
    public static final ImageResource backgroundImages[][] = new ImageResource[3][];

    public static void applyScreenScale() {
        // Integer percentages of growth over the design size. For example, a width of 360 gives
        // 120*100/240 = 50, and a width of 176 gives -6400/240 = -26, because Java truncates
        // toward zero.
        horizontalScalePercent = (screenWidth - 240) * 100 / 240;
        verticalScalePercent = (screenHeight - 320) * 100 / 320;

        // Vertical quantities, including speedX, use the vertical percent, while startOffsetX and
        // distanceDivisor use the horizontal one.
        hudSpacing = Util.scale(hudSpacing, verticalScalePercent);
        groundY = Util.scale(groundY, verticalScalePercent);
        speedX = Util.scale(speedX, verticalScalePercent);
        startOffsetX = Util.scale(startOffsetX, horizontalScalePercent);

        distanceDivisor = Util.scale(distanceDivisor, horizontalScalePercent);
        // Averages both percents with an arithmetic shift. For example, 50 and 25 give 37, and -25
        // and -20 give -45 >> 1 = -23, which floors rather than truncates.
        gapSize = Util.scale(gapSize, (verticalScalePercent + horizontalScalePercent) >> 1);
        bottomMargin = Util.scale(bottomMargin, (verticalScalePercent + horizontalScalePercent) >> 1);

        // Row sizes match what GameScreen.getLayerFor reads: [0][0..3] (where [0][3] replaces a
        // layer's image), [1][0..2] and [2][0].
        backgroundImages[0] = new ImageResource[4];
        backgroundImages[1] = new ImageResource[3];
        backgroundImages[2] = new ImageResource[1];

        backgroundImages[0][0] = new ImageResource("bgimage_00", (byte) 3);
        backgroundImages[0][1] = new ImageResource("bgimage_01", (byte) 3);
        backgroundImages[0][2] = new ImageResource("bgimage_02", (byte) 3);
        backgroundImages[0][3] = new ImageResource("bgimage_03", (byte) 3);

        backgroundImages[1][0] = new ImageResource("bgimage_10", (byte) 3);
        backgroundImages[1][1] = new ImageResource("bgimage_11", (byte) 3);
        backgroundImages[1][2] = new ImageResource("bgimage_12", (byte) 3);

        backgroundImages[2][0] = new ImageResource("bgimage_20", (byte) 3);
    }
    /**
     * Read only by applyScreenScale, whereas verticalScalePercent is public.
     */
    private static int horizontalScalePercent;
    public static int verticalScalePercent;
}
