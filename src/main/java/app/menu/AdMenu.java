/*
 * Main menu built on BaseMenu that is its own listener, so key fire, soft-key command 1 and
 * pointer taps all end in onSelect with the current row. onSelect maps each row to a game-canvas
 * state change, a GameStateManager toggle or stop, or an exit path that creates an ad agent and an
 * ad banner and calls showAtEnd on each. Rows 0 and 1 set the level counter's challenge flag
 * before switching state. Selecting row 2 does not change its label; only setSoundOn does.
 */
package app.menu;

import com.garlevel.jetpack.FacebookPromo;
import com.garlevel.jetpack.JetPackMidlet;
import com.garlevel.jetpack.VservBanner;
import com.garlevel.jetpack.VservAgent;

import event.ActionListener;
import gfx.BitmapFont;
import engine.GameStateManager;

import java.util.Hashtable;

public final class AdMenu extends BaseMenu implements ActionListener {

    /**
     * The left argument is not forwarded; the base screen always gets null for its left soft key.
     */
    public AdMenu(BitmapFont font, String[][] menuItems, Object left, Object right) {
        super(font, menuItems, null, right);
        setListener(this);
    }

    public void setSoundOn(boolean soundOn) {
        if (soundOn) {
            // Index 0 picks the first label of row 2 and 1 picks the second, so row 2 must hold
            // two labels.
            indices[2] = 0;
        } else {
            indices[2] = 1;
        }
    }

    public void onSelect(int index) {
        switch (index) {
            case 0:
                com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.getLevelCounter().setChallenge(false);
                com.garlevel.jetpack.GameCanvas.getInstance().setState(15);
                return;

            case 1:
                com.garlevel.jetpack.GameCanvas.getInstance().gameScreen.getLevelCounter().setChallenge(true);
                com.garlevel.jetpack.GameCanvas.getInstance().setState(10);
                return;

            case 2:
                GameStateManager.getInstance().toggle();
                return;

            case 3:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(7);
                return;

            case 4:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(4);
                return;

            case 5:
                com.garlevel.jetpack.GameCanvas.getInstance().setState(3);
                return;

            case 6:
                GameStateManager.getInstance().stop();
                // With fewer than three likes the player goes to state 18 instead of the ads;
                // GameStateManager has already been stopped either way.
                if (FacebookPromo.likeCount < 3) {
                    com.garlevel.jetpack.GameCanvas.getInstance().setState(18);
                    return;
                }

                /* Show the ad agents */
                vservConfigHashTable = new Hashtable();
                vservConfigHashTable.put("analyticsName", "DIAMOND_PICK");
                vservConfigHashTable.put("propId", "YOUR_PROP_ID");
                VservAgent vservAgent = new VservAgent(JetPackMidlet.getInstance(), vservConfigHashTable);
                vservAgent.showAtEnd();

                // The static field is pointed at a new table rather than cleared, so the table
                // passed to the agent above is left as it was.
                vservConfigHashTable = new Hashtable();
                vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
                vservConfigHashTable.put("showAt", "both");
                vservConfigHashTable.put("cancelLabel", "Continue");
                vservConfigHashTable.put("viewMandatory_end", "true");
                VservBanner vservBanner = new VservBanner(JetPackMidlet.getInstance(), vservConfigHashTable);
                vservBanner.showAtEnd();
                return;
        }
    }

    public void handleCommand(int cmd) {
        switch (cmd) {
            case 0:
                return;

            case 1:
                onSelect(selectedIndex);
                return;
        }
    }

    @Override
    public void onPointerSelect(int index) {
        // The index argument is ignored; BaseMenu.pointerPressed sets selectedIndex to the tapped
        // row before calling, so both hold the same value.
        onSelect(selectedIndex);
    }

    /////////////////////////////
    //  VServ
    /////////////////////////////////////////////////////
    static Hashtable vservConfigHashTable;
}
