/*
 * Loads /name.png the first time load or getImage is called and keeps it until release. start
 * stamps the time, and isFinished is true once type seconds have passed; type 3 finishes 3000 ms
 * after start. Before start or after reset, isFinished stays false.
 */
package com.garlevel.util;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * A picture loaded from /name.png when first needed. Started, it plays for
 * as many seconds as its type says.
 */
public final class ImageResource {

    private final String name;
    private final byte type;
    private Image image;
    private long startTime;

    public ImageResource(String name, byte type) {
        this.name = name;
        this.type = type;
    }

    public void load() {
        if (image == null) {
            try {
                image = Image.createImage("/" + name + ".png");
            } catch (IOException e) {
                // A missing picture stops the app with an Error naming its path instead of
                // returning null.
                throw new Error("/" + name + ".png");
            }
        }
    }

    public void release() {
        image = null;
    }

    public Image getImage() {
        load();
        return image;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void reset() {
        startTime = 0;
    }

    public boolean isFinished() {
        return startTime != 0 && System.currentTimeMillis() - startTime >= type * 1000L;
    }
}
