package com.garlevel.jetpack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void fireOnTheTitleOpensTheMainMenu() {
        assertEquals(1, canvas.getState());
        assertEquals(240, GameConfig.screenWidth);
        assertEquals(320, GameConfig.screenHeight);
    }
}
