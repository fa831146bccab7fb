/*
 * Checks that the harness recorded state 16, that the canvas now reports state 1 and that it is
 * still the display's current screen.
 */
package com.garlevel.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void theTitleScreenLoadsAndFireOpensTheMainMenu() {
        // The value is boxed because contains matches by equals, and an Integer equals only
        // another Integer.
        assertTrue(statesSeen.contains(new Integer(16)));
        assertEquals(1, canvas.getState());
        // no 'Error while loading' alert took the canvas's place
        assertSame(canvas, JetPackMidlet.getInstance().getDisplay().getCurrent());
    }
}
