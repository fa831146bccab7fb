/*
 * Holds the current level index and the challenge flag read by the menus. advance only unlocks the
 * next level in the challenge menu, while increment moves the index. Both stop below
 * ChallengeMenu.LEVELS, so with 10 levels, index 9 neither unlocks nor increments. setLevel takes
 * any value unchecked.
 */
package app.menu;

public final class LevelCounter {

    private int level;
    private boolean challenge = false;

    public final void advance() {
        if (level + 1 < ChallengeMenu.LEVELS) {
            com.garlevel.jetpack.GameCanvas.getInstance().getChallengeMenu().unlock(level + 1);
        }
    }

    public final boolean canAdvance() {
        if (level + 1 < ChallengeMenu.LEVELS) {
            return true;
        }

        return false;
    }

    public final void increment() {
        if (level + 1 < ChallengeMenu.LEVELS) {
            level++;
        }
    }

    public final boolean isChallenge() {
        return challenge;
    }

    public final void setChallenge(boolean challenge) {
        this.challenge = challenge;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }
}
