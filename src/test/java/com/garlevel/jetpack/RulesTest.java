/*
 * Checks game rules directly on the running game's objects: level files wrapping past their last
 * level, quick play's three repeated copies of level 0, a star collected only once, the last
 * challenge level, text wrapping and the error for a missing resource. Each World test loads a
 * level into the shared World before measuring it.
 */
package com.garlevel.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.InputStream;

import app.menu.LevelCounter;
import c.World;
import gfx.TextWrapper;
import graphics.ResourceLoader;

import org.junit.Test;

public class RulesTest extends GameHarness {

    private static InputStream levels() {
        // A new stream for each load, from the classpath root (String.class resolves the leading
        // slash there).
        return "".getClass().getResourceAsStream("/level1.rd");
    }

    private static int objectsAfterLoad() {
        // One update with a very large third argument before counting the objects the World holds.
        World.getInstance().update(0, 0, 1000000, 320, -100, -100, 1, 1);
        return World.getInstance().getObjects().size();
    }

    @Test
    public void levelFilesWrapPastTheirLastLevelAndQuickPlayRepeatsLevelZeroWithoutItsEnd() throws Exception {
        World.getInstance().load(1, levels());
        int levelOne = objectsAfterLoad();
        // Level 4 has to give level 1's object count again.
        World.getInstance().load(4, levels());
        assertEquals(levelOne, objectsAfterLoad());
        World.getInstance().load(0, levels());
        int levelZero = objectsAfterLoad();
        // Three copies of level 0, each one object short: a level 0 of 11 objects gives 3 × 10 =
        // 30.
        World.getInstance().load(levels(), 3);
        assertEquals(3 * (levelZero - 1), objectsAfterLoad());
    }

    @Test
    public void aStarIsCountedOnceAndLeavesTheWorld() throws Exception {
        World.getInstance().load(0, levels());
        World.getInstance().update(390, 0, 240, 320, 0, 240, 40, 40);
        // The same update twice; the star is counted on the first and gone by the second, so the
        // count stays 1.
        World.getInstance().update(390, 0, 240, 320, 0, 240, 40, 40);
        assertEquals(1, World.getInstance().getStars());
    }

    @Test
    public void theLastChallengeHasNoNext() {
        LevelCounter counter = new LevelCounter();
        // 30 is the last challenge level: canAdvance is false and increment keeps 30.
        counter.setLevel(30);
        assertFalse(counter.canAdvance());
        counter.increment();
        assertEquals(30, counter.getLevel());
    }

    @Test
    public void textWrapsAtSpacesAndNewLines() {
        // The width fits exactly "one two", so "three" moves to a second line and the newline puts
        // "four" on a third.
        String[] lines = new TextWrapper(GameConfig.hudFont, "", 0).wrap("one two three\nfour", GameConfig.hudFont.getStringWidth("one two"));
        assertEquals(3, lines.length);
        assertEquals("one two", lines[0]);
        assertEquals("three", lines[1]);
        assertEquals("four", lines[2]);
    }

    @Test
    public void aMissingResourceIsTheErrorTheLoadingScreenReports() {
        try {
            // Has to throw an Error whose message is the missing path.
            ResourceLoader.load("/missing.GT");
            fail();
        } catch (Error e) {
            assertEquals("/missing.GT", e.getMessage());
        }
    }
}
