package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.jetpack.GameHarness;
import com.garlevel.jetpack.GameScreen;
import com.garlevel.util.AppUtil;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ChallengeTest extends GameHarness {

    private static LevelCounter counter() {
        return canvas.gameScreen.getLevelCounter();
    }

    @Test
    public void aLevelFlownThroughUnlocksTheNextOneLostLevelsAreRetried() throws Exception {
        // Row 1 of the main menu opens the challenge menu, state 10.
        tap(120, menuRow(1));
        assertEquals(10, canvas.getState());
        assertTrue(counter().isChallenge());

        // level 2 is locked on a first start
        press(Canvas.KEY_NUM6);
        // The second level is locked, so FIRE leaves the menu open.
        press(FIRE);
        assertEquals(10, canvas.getState());
        press(Canvas.KEY_NUM4);
        rightSoftKey();
        assertTrue(playUntil(2, 100));
        assertEquals(0, counter().getLevel());

        // held FIRE flies over everything to the end of the level
        hold(FIRE);
        assertTrue(playUntil(9, 2000));
        release(FIRE);
        // Completing the first level stores 1, the new highest index, as text.
        assertEquals("1", new String(AppUtil.readRecord("levels")));

        rightSoftKey();
        assertTrue(playUntil(2, 100));
        assertEquals(1, counter().getLevel());

        // on foot the first drum ends it: lost, and retried from its start
        assertTrue(playUntil(8, 500));
        rightSoftKey();
        assertEquals(2, canvas.getState());
        // Retrying starts the distance over but keeps the level.
        assertEquals(0, GameScreen.distanceUnits);
        assertEquals(1, counter().getLevel());
        assertTrue(playUntil(8, 500));
        leftSoftKey();
        assertTrue(playUntil(1, 100));

        // the unlocked levels are read back from the record store
        AppUtil.writeRecord("levels", "2".getBytes());
        canvas.challengeMenu.show();
        frames(20);
        tap(120, menuRow(1));
        // selection is static and still on the first level, so two moves reach index 2.
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        press(FIRE);
        assertTrue(playUntil(2, 100));
        assertEquals(2, counter().getLevel());
    }
}
