package com.garlevel.jetpack;

import n.InputListener;

/**
 * The Facebook promo's buttons: 0 opens the page, 1 likes, 2 cancels back
 * to the main menu.
 */
final class FacebookMenuListener implements InputListener {

    public void onEvent(int action) {
        if (action == 0) {
            FacebookPromo.openFacebookPage();
        } else if (action == 1) {
            FacebookPromo.recordLike();
        } else {
            // Any action other than 0 and 1 cancels, not only 2.
            GameCanvas.getInstance().setState(1);
        }
    }
}
