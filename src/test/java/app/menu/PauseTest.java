/*
 * Starts a quick run, pauses it with the right soft key into state 12, and checks that paused
 * frames leave the distance still. Resuming must keep stars and objects and let the distance grow
 * again. Hiding the MIDlet keeps the pause; its sound row flips, and its Menu row returns to state
 * 1.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import c.World;
import com.garlevel.jetpack.GameHarness;
import com.garlevel.jetpack.GameScreen;

import org.junit.Test;

public class PauseTest extends GameHarness {

    /**
     * The middle of a pause menu row: with a char height of 16 and a totalHeight of 72, the top is
     * 80 + 44 = 124, so row 1 is at 124 + 24 + 8 = 156.
     */
    private static int pauseRow(int row) {
        int height = canvas.getButtonMenu().painter.getCharHeight('A');
        int top = 320 - 160 - 80 + (160 - canvas.getButtonMenu().totalHeight) / 2;
        return top + row * (height + (height >> 1)) + (height >> 1);
    }

    @Test
    public void pausedRunsResumeWhereTheyStoppedAndMenuLeavesThem() throws Exception {
        tap(120, menuRow(0));
        assertTrue(playUntil(2, 100));
        frames(30);

        rightSoftKey();
        assertEquals(12, canvas.getState());
        int distance = GameScreen.distanceUnits;
        int stars = World.getInstance().getStars();
        int objects = World.getInstance().getObjects().size();
        // Thirty paused frames must leave the distance where it stood.
        frames(30);
        assertEquals(distance, GameScreen.distanceUnits);
        tap(120, pauseRow(0));
        assertEquals(2, canvas.getState());
        assertEquals(stars, World.getInstance().getStars());
        assertEquals(objects, World.getInstance().getObjects().size());
        // One frame after resuming is enough for the distance to grow.
        frame();
        assertTrue(GameScreen.distanceUnits > distance);

        // hidden, as by a call; the sound row, by keys; Menu, by a tap
        hide();
        // Hiding leaves the game paused in state 12.
        assertEquals(12, canvas.getState());
        frames(20);
        // DOWN moves from row 0 to row 1, the sound row of this menu.
        press(DOWN);
        press(FIRE);
        assertEquals(1, canvas.getButtonMenu().indices[1]);
        assertEquals(1, canvas.adMenu.indices[2]);
        tap(120, pauseRow(2));
        assertTrue(playUntil(1, 100));
    }
}
