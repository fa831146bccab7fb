/*
 * Entry point of the app: the constructor records itself for getInstance, and startApp restores
 * the saved like count before making the game canvas current.
 */
package com.garlevel.jetpack;

import com.garlevel.util.AppUtil;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the game's canvas.
 */
public final class JetPackMidlet extends MIDlet {

    private static JetPackMidlet instance;

    public JetPackMidlet() {
        instance = this;
    }

    public static JetPackMidlet getInstance() {
        return instance;
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    protected void startApp() {
        byte[] liked = AppUtil.readRecord("liked");
        if (liked != null) {
            // The record holds the count as decimal text; anything else throws
            // NumberFormatException here.
            FacebookPromo.likeCount = Integer.parseInt(new String(liked));
        }
        getDisplay().setCurrent(GameCanvas.getInstance());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
