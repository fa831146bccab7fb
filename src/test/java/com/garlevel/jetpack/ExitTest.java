/*
 * Walks the exit path, main menu row 6, for several stored "liked" counts. Below three it opens a
 * promo screen in state 19 whose buttons each write a new count to the record store; at three or
 * more it goes straight to the ads. restart stores a count, reruns startApp so the count is read
 * back, and returns the canvas to state 1.
 */
package com.garlevel.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.util.AppUtil;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class ExitTest extends GameHarness {

    private static void exit() {
        frames(20);
        tap(120, menuRow(6));
        frame();
    }

    private static boolean adShown() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about two seconds), for the display to show a Form.
        for (int i = 0; i < 100 && !(JetPackMidlet.getInstance().getDisplay().getCurrent() instanceof Form); i++) {
            Thread.sleep(20);
        }
        return JetPackMidlet.getInstance().getDisplay().getCurrent() instanceof Form;
    }

    private static void restart(String liked) {
        AppUtil.writeRecord("liked", liked.getBytes());
        JetPackMidlet.getInstance().startApp();
        // startApp has to have read the stored count into likeCount.
        assertEquals(Integer.parseInt(liked), FacebookPromo.likeCount);
        canvas.setState(1);
    }

    @Test
    public void theCountDecidesBetweenThePromoAndTheAdsAndIsKept() throws Exception {
        // a first start: the promo, whose like counts one and ends with the ads
        exit();
        assertEquals(19, canvas.getState());
        rightSoftKey();
        // The right soft key raises the count from 0 to 1 and stores it as text.
        assertEquals(1, FacebookPromo.likeCount);
        assertEquals("1", new String(AppUtil.readRecord("liked")));
        assertTrue(adShown());

        // its like button, tapped
        restart("2");
        exit();
        // A press and release on the like button raises a stored 2 to 3.
        canvas.pointerPressed(120, 200);
        canvas.pointerReleased(120, 200);
        assertEquals("3", new String(AppUtil.readRecord("liked")));

        // opening the page keeps 4
        restart("0");
        exit();
        // The left soft key, which opens the page, stores 4 whatever the count was.
        leftSoftKey();
        assertEquals("4", new String(AppUtil.readRecord("liked")));

        // cancel goes back to the main menu
        restart("0");
        exit();
        tap(120, 250);
        assertEquals(1, canvas.getState());

        // three likes and more: straight to the ads
        restart("3");
        exit();
        // With a count of 3 the promo is skipped and the canvas stays in state 1.
        assertEquals(1, canvas.getState());
        assertTrue(adShown());
    }
}
