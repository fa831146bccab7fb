package app.menu;

import com.garlevel.jetpack.GameCanvas;
import com.garlevel.jetpack.GameConfig;
import com.garlevel.jetpack.GameScreen;
import com.garlevel.util.ImageResource;

import c.World;
import event.ActionListener;
import gfx.BitmapFont;
import ui.BaseScreen;

import javax.microedition.lcdui.Graphics;

/**
 * The panel at the end of a run: its title, the distance and the stars.
 * Its left soft key goes home; its right one replays the run, or on the
 * level-complete panel (state 9) plays the next level. highScoreY is where the
 * run draws its "New High Score" line; reset puts it below the screen and
 * picks the medal that the challenge menu gives the level played through.
 */
public final class ResultPanel2 extends BaseScreen implements ActionListener {

    /**
     * Starts below the screen after every reset.
     */
    public int highScoreY;
    private final BitmapFont font;
    private final String[][] texts;
    private ImageResource medal;
    /**
     * The panel's left edge. It starts off the right side of the screen.
     */
    private int slide;

    public ResultPanel2(BitmapFont font, String[][] texts, Object left, Object right) {
        super(left, right);
        this.font = font;
        this.texts = texts;
        setListener(this);
        reset();
    }

    /**
     * Makes the panel show a medal for the level played through.
     */
    public void prepare() {
        // The medal stays null until this is called, and then the panel draws one.
        medal = GameConfig.medalGoldRes;
        medal.load();
    }

    public void reset() {
        highScoreY = GameConfig.screenHeight;
        slide = GameConfig.screenWidth;
        // Only a panel that prepare has given a medal swaps it for the one matching the counter's
        // level.
        if (medal != null) {
            medal = ChallengeMenu.medal(GameCanvas.getInstance().gameScreen.getLevelCounter().getLevel());
        }
    }

    public void paint(Graphics g) {
        // Each paint slides the panel an eighth of the width to the left, so with width 240 it is
        // in place after 8 paints of 30 px.
        slide = Math.max(0, slide - (GameConfig.screenWidth >> 3));
        int row = font.getLineHeight() + (font.getLineHeight() >> 1);
        // Rows are one and a half lines tall. The five text rows and a half row of margin above
        // and below are centred on the screen: 6 rows from h/2 - 3 rows.
        int top = (GameConfig.screenHeight >> 1) - (row << 1) - (row >> 1);
        int middle = slide + (GameConfig.screenWidth >> 1);
        g.setColor(0x202020);
        g.fillRect(slide, top - (row >> 1), GameConfig.screenWidth, row * 6);
        font.setColor(1);
        font.drawString(g, texts[0][0], middle, top, Graphics.TOP | Graphics.HCENTER);
        font.setColor(0);
        font.drawString(g, texts[1][0], middle, top + row, Graphics.TOP | Graphics.HCENTER);
        font.drawString(g, GameScreen.distanceUnits + texts[2][0], middle, top + 2 * row, Graphics.TOP | Graphics.HCENTER);
        font.drawString(g, texts[3][0], middle, top + 3 * row, Graphics.TOP | Graphics.HCENTER);
        font.drawString(g, Integer.toString(World.getInstance().getStars()), middle, top + 4 * row, Graphics.TOP | Graphics.HCENTER);
        if (medal != null) {
            g.drawImage(medal.getImage(), slide + 8, top, Graphics.TOP | Graphics.LEFT);
        }
        super.paint(g);
    }

    public void handleCommand(int command) {
        GameCanvas canvas = GameCanvas.getInstance();
        if (command == 0) {
            // State 14 is a loading screen, on the way home.
            canvas.setState(14);
        } else if (canvas.getState() == 9) {
            // When the counter cannot advance, the same level is played again.
            if (canvas.gameScreen.getLevelCounter().canAdvance()) {
                canvas.gameScreen.getLevelCounter().increment();
            }
            canvas.setState(15);
        } else {
            // Any state other than 9 replays the current level from its start.
            canvas.gameScreen.resetLevel();
            canvas.setState(2);
        }
    }

    /**
     * Both ways of choosing pass the index on as a soft key number.
     */
    public void onSelect(int index) {
        handleCommand(index);
    }

    public void onPointerSelect(int index) {
        handleCommand(index);
    }
}
