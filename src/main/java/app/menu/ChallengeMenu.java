/*
 * Lays out up to twelve level cells a page on a three-column grid and moves one shared selection
 * with keys, taps or soft-key commands. The selection is static, so it lasts across instances and
 * screens until resetSelection zeroes it, and the page shown is always the one holding it. show
 * must run before painting or playing, since it loads the unlocked index from the record store
 * that unlock raises. onSelect plays a level only if it is at or below that index; it then sets
 * the level counter to challenge mode and that level, and switches the canvas to state 15.
 */
package app.menu;

import com.garlevel.jetpack.GameCanvas;
import com.garlevel.jetpack.GameConfig;
import com.garlevel.util.AppUtil;
import com.garlevel.util.ImageResource;
import com.garlevel.util.InputUtil;

import event.ActionListener;
import ui.BaseScreen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The challenge levels, twelve a page. Levels up to the highest unlocked one
 * (kept in the record store "levels") can be played; a level played through
 * shows a medal.
 */
public final class ChallengeMenu extends BaseScreen implements ActionListener {

    /**
     * With twelve a page, the 31 levels fill pages starting at 0, 12 and 24; the last holds seven.
     */
    static final int LEVELS = 31;
    private static final int COLUMNS = 3;
    private static final int PAGE = 12;
    private static final String STORE = "levels";
    private static int selection;
    private final String title;
    /**
     * Index of the highest unlocked level; it is 0 when nothing is saved, so level 0 can always be
     * played.
     */
    private int unlocked;

    public ChallengeMenu(Object left, Object right, String title) {
        super(left, right);
        this.title = title;
        setListener(this);
    }

    /**
     * The medal of a level played through.
     */
    public static ImageResource medal(int level) {
        return level < 10 ? GameConfig.medalBronzeRes : level < 20 ? GameConfig.medalSilverRes : GameConfig.medalGoldRes;
    }

    public static void resetSelection() {
        selection = 0;
    }

    /**
     * Reads the highest unlocked level.
     */
    public void show() {
        byte[] saved = AppUtil.readRecord(STORE);
        // The record holds the index as decimal text, as written by unlock.
        unlocked = saved == null ? 0 : Integer.parseInt(new String(saved));
    }

    /**
     * Unlocks a level, for good.
     */
    public void unlock(int level) {
        // The index only grows, and the store is written only when it does.
        if (level > unlocked) {
            unlocked = level;
            AppUtil.writeRecord(STORE, Integer.toString(level).getBytes());
        }
    }

    private int cellSize() {
        return GameConfig.levelBoxRes.getImage().getWidth();
    }

    private int cellX(int level) {
        // Equal gaps around and between the three columns: with a 240-pixel screen and 64-pixel
        // cells, gap = (240 - 192) / 4 = 12, and level 5 (column 2) sits at 12 + 2 * 76 = 164.
        int gap = (GameConfig.screenWidth - COLUMNS * cellSize()) / (COLUMNS + 1);
        return gap + level % COLUMNS * (cellSize() + gap);
    }

    private int cellY(int level) {
        // Rows start two font heights down, below the title, and are a cell and a quarter apart;
        // level 13 gives 13 % 12 / 3 = 0, the first row of its page.
        return (GameConfig.menuFont.getHeight() << 1) + level % PAGE / COLUMNS * (cellSize() + (cellSize() >> 2));
    }

    private int arrowY() {
        // Just below the fourth and last row, an eighth of a cell lower.
        return cellY(PAGE - 1) + cellSize() + (cellSize() >> 3);
    }

    public void paint(Graphics g) {
        GameConfig.menuFont.setColor(0);
        GameConfig.menuFont.drawString(g, title, GameConfig.screenWidth >> 1, 4, Graphics.TOP | Graphics.HCENTER);
        // First level of the selection's page: selection 14 gives 12.
        int first = selection / PAGE * PAGE;
        for (int level = first; level < LEVELS && level < first + PAGE; level++) {
            int x = cellX(level);
            int y = cellY(level);
            if (level == selection) {
                g.drawImage(GameConfig.selectionRes.getImage(), x + (cellSize() >> 1), y + (cellSize() >> 1), Graphics.VCENTER | Graphics.HCENTER);
            }
            g.drawImage(GameConfig.levelBoxRes.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
            GameConfig.hudFont.setColor(0);
            GameConfig.hudFont.drawString(g, Integer.toString(level + 1), x + (cellSize() >> 1), y + (cellSize() >> 1), Graphics.VCENTER | Graphics.HCENTER);
            // The level equal to the index shows as unlocked but gets no medal; only lower levels
            // count as played through.
            ImageResource lock = level <= unlocked ? GameConfig.unlockRes : GameConfig.lockRes;
            g.drawImage(lock.getImage(), x + cellSize(), y + cellSize(), Graphics.BOTTOM | Graphics.RIGHT);
            if (level < unlocked) {
                g.drawImage(medal(level).getImage(), x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
        Image arrow = GameConfig.arrowRes.getImage();
        int arrowY = arrowY();
        // The mirrored arrow appears from the second page on, the plain one while a later page
        // exists.
        if (first > 0) {
            g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), Sprite.TRANS_MIRROR, 4, arrowY, Graphics.TOP | Graphics.LEFT);
        }
        if (first + PAGE < LEVELS) {
            g.drawImage(arrow, GameConfig.screenWidth - 4, arrowY, Graphics.TOP | Graphics.RIGHT);
        }
        super.paint(g);
    }

    public void handleKey(int keyCode, int action) {
        if (softKey(keyCode)) {
            return;
        }
        if (action == Canvas.LEFT || keyCode == Canvas.KEY_NUM4) {
            move(-1);
        } else if (action == Canvas.RIGHT || keyCode == Canvas.KEY_NUM6) {
            move(1);
        } else if (InputUtil.isUp(keyCode, action)) {
            move(-COLUMNS);
        } else if (InputUtil.isDown(keyCode, action)) {
            move(COLUMNS);
        } else if (InputUtil.isFire(keyCode, action)) {
            onSelect(selection);
        }
    }

    private void move(int step) {
        // Adding LEVELS keeps the sum non-negative, so moves wrap: from 1, up (-3) gives 29; from
        // 30, down (+3) gives 2.
        selection = (selection + step + LEVELS) % LEVELS;
    }

    /**
     * A tap selects a level, a tap on the selected one plays it; the arrows turn the page.
     */
    protected void pointerPressed(int x, int y) {
        // Only cells on the current page can be hit.
        int first = selection / PAGE * PAGE;
        for (int level = first; level < LEVELS && level < first + PAGE; level++) {
            if (InputUtil.isInside(cellX(level), cellY(level), cellSize(), cellSize(), x, y)) {
                onPointerSelect(level);
                return;
            }
        }
        // Each arrow's hit area is twice the arrow's width and one cell high.
        int arrowWidth = GameConfig.arrowRes.getImage().getWidth() << 1;
        if (InputUtil.isInside(0, arrowY(), arrowWidth, cellSize(), x, y) && first > 0) {
            // Turning the page selects that page's first level.
            selection = first - PAGE;
        } else if (InputUtil.isInside(GameConfig.screenWidth - arrowWidth, arrowY(), arrowWidth, cellSize(), x, y) && first + PAGE < LEVELS) {
            selection = first + PAGE;
        }
    }

    public void onPointerSelect(int level) {
        // The check runs before selection changes, so the first tap on a cell only highlights it
        // and a second tap plays it.
        if (level == selection) {
            onSelect(level);
        }
        selection = level;
    }

    /**
     * Plays a level, if it is unlocked.
     */
    public void onSelect(int level) {
        if (level > unlocked) {
            return;
        }
        LevelCounter counter = GameCanvas.getInstance().gameScreen.getLevelCounter();
        counter.setChallenge(true);
        counter.setLevel(level);
        GameCanvas.getInstance().setState(15);
    }

    public void handleCommand(int command) {
        // Command 0 sets state 1; any other command plays the selection.
        if (command == 0) {
            GameCanvas.getInstance().setState(1);
        } else {
            onSelect(selection);
        }
    }
}
