package com.garlevel.util;

import java.util.Hashtable;

import com.garlevel.jetpack.GameConfig;

/**
 * The pictures of the world's objects, by the names the levels give them.
 */
public final class Engine {

    private static final Hashtable pictures = new Hashtable();

    public static void init() {
        pictures.put("drum", GameConfig.drumIcon);
        pictures.put("box", GameConfig.boxIcon);
        pictures.put("bike", GameConfig.bikeIcon);
        pictures.put("ship", GameConfig.shipIcon);
        pictures.put("shield", GameConfig.shieldIcon);
        pictures.put("gravity", GameConfig.gravityIcon);
        pictures.put("end", GameConfig.endIcon);
    }

    /**
     * The picture of a name; one that init did not name is /name.png.
     */
    public static ImageResource getPicture(String name) {
        ImageResource picture = (ImageResource) pictures.get(name);
        if (picture == null) {
            picture = new ImageResource(name, (byte) 0);
            pictures.put(name, picture);
        }
        return picture;
    }
}
