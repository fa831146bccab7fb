/*
 * Drives the main menu through the harness by keys and taps, reading the selection and the canvas
 * state. The states checked are 1 for the menu, 3 for help, 4 for credits and 7 for high score.
 * The sound row is checked in two menus at once, since flipping it also flips a row of the button
 * menu.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garlevel.jetpack.GameHarness;
import com.garlevel.jetpack.GameScreen;
import com.garlevel.util.AppUtil;

import org.junit.Before;
import org.junit.Test;

public class MenuTest extends GameHarness {

    @Before
    public void inTheMainMenu() {
        // The game is started once per class, so each test resets the selection to row 0 and lets
        // 20 frames settle the menu.
        canvas.adMenu.selectedIndex = 0;
        frames(20);
    }

    private static int[] pixels() {
        // A 240×320 buffer, the size of the harness screen, refilled from one fresh paint.
        int[] rgb = new int[240 * 320];
        frame();
        screen.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    @Test
    public void keysMoveWithWrapAroundAndOpenHelpWhoseSoftKeyReturns() {
        press(UP);
        // UP from row 0 wraps to 6, the last of seven rows.
        assertEquals(6, canvas.adMenu.selectedIndex);
        press(DOWN);
        press(DOWN);
        // DOWN from 6 wraps to 0, then goes on to 1.
        assertEquals(1, canvas.adMenu.selectedIndex);
        for (int i = 0; i < 4; i++) {
            // Four more steps reach row 5, which FIRE opens as state 3.
            press(DOWN);
        }
        press(FIRE);
        assertEquals(3, canvas.getState());
        rightSoftKey();
        assertEquals(1, canvas.getState());
    }

    @Test
    public void tapsOpenCreditsThatDraggingScrollsAndTheSoftKeyReturns() {
        tap(120, menuRow(4));
        assertEquals(4, canvas.getState());
        int[] before = pixels();
        // Dragging up by 100 pixels has to change the painted credits.
        drag(120, 250, 150);
        assertFalse(java.util.Arrays.equals(before, pixels()));
        // A tap in the bottom-right corner, where the right soft key is drawn.
        tap(230, 310);
        assertEquals(1, canvas.getState());
    }

    @Test
    public void theSoundRowFlipsItsLabelAndThePauseMenus() {
        press(DOWN);
        press(DOWN);
        press(FIRE);
        // The same flip shows in both menus: 1 after FIRE, back to 0 after a tap.
        assertEquals(1, canvas.adMenu.indices[2]);
        assertEquals(1, canvas.getButtonMenu().indices[1]);
        tap(120, menuRow(2));
        assertEquals(0, canvas.adMenu.indices[2]);
        assertEquals(0, canvas.getButtonMenu().indices[1]);
    }

    @Test
    public void theHighScoreScreenShowsNoBestOnAFirstStartAndAKeyReturns() {
        // Each class runs with an empty record store, so no stored best exists and highScore stays
        // 0.
        assertNull(AppUtil.readRecord("HighScoreDB"));
        tap(120, menuRow(3));
        assertEquals(7, canvas.getState());
        frame();
        assertEquals(0, GameScreen.highScore);
        press(FIRE);
        assertEquals(1, canvas.getState());
    }
}
