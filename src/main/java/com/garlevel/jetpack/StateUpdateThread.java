/*
 * Runs one canvas state transition on a new thread that the constructor starts, so the caller
 * returns before the work is done. State 14 leaves the level, shows the intro and sets canvas
 * state 1. State 15 enters and resets a challenge level, picks the background set from the level
 * number, and sets canvas state 2. Any other value does nothing.
 */
package com.garlevel.jetpack;

import i.StateManager;

final class StateUpdateThread implements Runnable {

    public StateUpdateThread(GameCanvas canvas, int state) {
        // The state is stored before the thread starts, so run reads the value that was passed in.
        this.state = state;
        new Thread(this).start();
    }

    public void run() {
        switch (state) {
            case 14:
                StateManager.getInstance().reset();
                GameCanvas.peekInstance().gameScreen.leaveLevel();
                GameCanvas.startIntro(GameCanvas.peekInstance());
                GameCanvas.peekInstance().setState(1);
                break;
            case 15:
                StateManager.getInstance().reset();
                GameCanvas.showChallengeMenu(GameCanvas.peekInstance());
                // enterLevel runs before resetLevel: the first sets this screen as the World's
                // listener and loads the world, and the second resets the rest and loads it again.
                GameCanvas.peekInstance().gameScreen.enterLevel();
                GameCanvas.peekInstance().gameScreen.resetLevel();
               
                
                // Levels 0–4 use background set 0, levels 5–9 use set 1, levels 10–14 use set 2,
                // and level 15 and above use level % 3, so level 16 uses set 1.
                if(GameCanvas.getInstance().gameScreen.getLevelCounter().getLevel()<15)
                {
                	if(GameCanvas.getInstance().gameScreen.getLevelCounter().getLevel()<5) {
                		
                	// Each getLayerFor call releases every group, so the second call for the same
                	// index releases and reactivates the group returned by the first. Current and
                	// next both end up as that same group.
                	GameCanvas.getInstance().gameScreen.scroller.setCurrentLayer(GameCanvas.getInstance().gameScreen.getLayerFor(0));
                	GameCanvas.getInstance().gameScreen.currentLevelIndex = 0;
                    GameCanvas.getInstance().gameScreen.scroller.setNextLayer(GameCanvas.getInstance().gameScreen.getLayerFor(
                            GameCanvas.getInstance().gameScreen.currentLevelIndex));
                	}
                	else if(GameCanvas.getInstance().gameScreen.getLevelCounter().getLevel()<10) {
                		
                    	GameCanvas.getInstance().gameScreen.scroller.setCurrentLayer(GameCanvas.getInstance().gameScreen.getLayerFor(1));
                    	GameCanvas.getInstance().gameScreen.currentLevelIndex = 1;
                        GameCanvas.getInstance().gameScreen.scroller.setNextLayer(GameCanvas.getInstance().gameScreen.getLayerFor(
                                GameCanvas.getInstance().gameScreen.currentLevelIndex));
                    	}
                	else if(GameCanvas.getInstance().gameScreen.getLevelCounter().getLevel()<15) {
                		
                    	GameCanvas.getInstance().gameScreen.scroller.setCurrentLayer(GameCanvas.getInstance().gameScreen.getLayerFor(2));
                    	GameCanvas.getInstance().gameScreen.currentLevelIndex = 2;
                        GameCanvas.getInstance().gameScreen.scroller.setNextLayer(GameCanvas.getInstance().gameScreen.getLayerFor(
                                GameCanvas.getInstance().gameScreen.currentLevelIndex));
                    	}
                }
                else
                {
                    GameCanvas.getInstance().gameScreen.currentLevelIndex = GameCanvas.getInstance().gameScreen.getLevelCounter().getLevel() % 3;
                    // Next is set before current here, the reverse of the branches above, but both
                    // calls get the same cached group.
                    GameCanvas.getInstance().gameScreen.scroller.setNextLayer(GameCanvas.getInstance().gameScreen.getLayerFor(
                            GameCanvas.getInstance().gameScreen.currentLevelIndex));
                    GameCanvas.getInstance().gameScreen.scroller.setCurrentLayer(GameCanvas.getInstance().gameScreen.getLayerFor(
                            GameCanvas.getInstance().gameScreen.currentLevelIndex));
                }
                // Canvas state 2 is set only after the world and the background layers are ready.
                GameCanvas.peekInstance().setState(2);
                break;
            default:
                break;
        }
    }
    /**
     * Transition code set once by the constructor and read by run.
     */
    private int state;
}
