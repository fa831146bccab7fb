package com.garlevel.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import c.World;
import com.garlevel.util.AppUtil;

import org.junit.Test;

public class QuickPlayTest extends GameHarness {

    @Test
    public void aRunCollectsStarsLosesAVehicleEndsOnAnObstacleIsReplayedAndLeft() throws Exception {
        tap(120, menuRow(0));
        assertTrue(playUntil(2, 100));
        assertFalse(canvas.gameScreen.getLevelCounter().isChallenge());
        Player player = canvas.gameScreen.player;

        // the stars on the ground, then the bike: its banner holds the run
        assertTrue(playUntil(17, 300));
        assertEquals(3, World.getInstance().getStars());
        assertTrue(canvas.gameScreen.startBanner.isVisible());
        int distance = GameScreen.distanceUnits;
        // The distance must not grow while the start banner is shown; the run waits for FIRE.
        frames(5);
        assertEquals(distance, GameScreen.distanceUnits);
        press(FIRE);
        assertEquals(2, canvas.getState());
        assertEquals(2, GameScreen.getGameMode());

        // the box takes the bike, and the soldier gets up on foot
        for (int i = 0; i < 300 && player.getState() != 2; i++) {
            frame();
        }
        assertEquals(2, player.getState());
        assertEquals(1, GameScreen.getGameMode());
        assertEquals(2, canvas.getState());
        assertTrue(GameScreen.distanceUnits > distance);

        // the drum ends the run; the distance is the new best
        assertTrue(playUntil(6, 300));
        int best = GameScreen.distanceUnits;
        // The best distance is saved as decimal text under "HighScoreDB" and must equal the
        // in-memory high score.
        assertEquals(Integer.toString(best), new String(AppUtil.readRecord("HighScoreDB")));
        assertEquals(best, GameScreen.highScore);

        // The right soft key restarts in place: state stays 2, and distance and stars return to
        // zero.
        rightSoftKey();
        assertEquals(2, canvas.getState());
        assertEquals(0, GameScreen.distanceUnits);
        assertEquals(0, World.getInstance().getStars());
        frames(10);
        assertTrue(GameScreen.distanceUnits > 0);

        // a vehicle met again slides its banner by and the run goes on to its end
        assertTrue(playUntil(6, 2000));
        leftSoftKey();
        assertTrue(playUntil(1, 100));
    }
}
