/*
 * Shows a four-button promo menu loaded from a resource, and keeps a "liked" counter in persistent
 * storage. Opening the page or recording a like both persist the counter and then show an ad agent
 * and an ad banner, each built from its own config table. The static fields menuScreen, likeCount
 * and vservConfigHashTable are shared by all callers.
 */
package com.garlevel.jetpack;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;

import graphics.ResourceLoader;
import b.ButtonBar;
import b.MenuLoader;
import b.MenuScreen;
import com.garlevel.util.AppUtil;

public final class FacebookPromo {

    public static MenuScreen menuScreen;
    public static int likeCount;

    /**
     * Each image resource is loaded before its image is handed to the button bar, which fills
     * slots 0 to 3 in that order. The canvas is switched to state 19 only after the menu's
     * listener is attached.
     */
    public static void showFacebookMenu() {
        GameConfig.appOnFacebookLikeRes.load();
        GameConfig.cancelRes.load();
        GameConfig.facebookLikeRes.load();
        GameConfig.cancelSelectionRes.load();

        ButtonBar.getInstance().setButton(0, GameConfig.appOnFacebookLikeRes.getImage());
        ButtonBar.getInstance().setButton(1, GameConfig.cancelRes.getImage());
        ButtonBar.getInstance().setButton(2, GameConfig.facebookLikeRes.getImage());
        ButtonBar.getInstance().setButton(3, GameConfig.cancelSelectionRes.getImage());

        try
        {
            // The menu layout is loaded with a 240x320 design size alongside the real screen size
            // from GameConfig. Load errors are printed and not rethrown.
            menuScreen = MenuLoader.create(ResourceLoader.load("/facebook.menuex"), 240, 320, GameConfig.screenWidth, GameConfig.screenHeight,false);

        }
        catch (Exception e)
        {
           e.printStackTrace();
        }

        menuScreen.setListener(new FacebookMenuListener());
        GameCanvas.getInstance().setState(19);
    }

    public static void openFacebookPage() {
        // Sets the counter to a fixed value rather than incrementing it, then stores it as decimal
        // text under the "liked" record key.
        likeCount = 4;
        AppUtil.writeRecord("liked", Integer.toString(likeCount).getBytes());
        try {
            JetPackMidlet.getInstance().platformRequest("http://m.facebook.com/examplestudio");
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
        // A fresh table is built for each ad object, so the agent's keys never reach the banner's
        // config.
        vservConfigHashTable=new Hashtable();
        vservConfigHashTable.put("analyticsName","DIAMOND_PICK");
        vservConfigHashTable.put("propId","YOUR_PROP_ID");
        new VservAgent(JetPackMidlet.getInstance(), vservConfigHashTable).showAtEnd();
        
        vservConfigHashTable=new Hashtable();
        vservConfigHashTable.put("appId_end","YOUR_APP_ID");
        vservConfigHashTable.put("showAt","both");
        vservConfigHashTable.put("cancelLabel","Continue");
        vservConfigHashTable.put("viewMandatory_end","true");

        new VservBanner(JetPackMidlet.getInstance(), vservConfigHashTable).showAtEnd();
        
    }

    public static void recordLike() {
        // Increments the in-memory count, which is not re-read from the record here, and then
        // writes it back under the same key.
        ++likeCount;
        AppUtil.writeRecord("liked", Integer.toString(likeCount).getBytes());
        vservConfigHashTable=new Hashtable();
        vservConfigHashTable.put("analyticsName","DIAMOND_PICK");
        vservConfigHashTable.put("propId","YOUR_PROP_ID");
        new VservAgent(JetPackMidlet.getInstance(), vservConfigHashTable).showAtEnd();
        
        vservConfigHashTable=new Hashtable();
        vservConfigHashTable.put("appId_end","YOUR_APP_ID");
        vservConfigHashTable.put("showAt","both");
        vservConfigHashTable.put("cancelLabel","Continue");
        vservConfigHashTable.put("viewMandatory_end","true");

        new VservBanner(JetPackMidlet.getInstance(), vservConfigHashTable).showAtEnd();
    }

    /**
     * Scratch config table that openFacebookPage and recordLike reassign before each use.
     */
    static Hashtable vservConfigHashTable;
}
