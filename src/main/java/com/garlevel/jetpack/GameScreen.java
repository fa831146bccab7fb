/*
 * Runs the in-game screen: it owns the player, the background scroller, the obstacle spawner and a
 * banner panel, and it listens for world callbacks through collect, objectReached and onEvent. On
 * each tick, updateGame adds scrollSpeed to rawDistance, recomputes the speed for the current
 * mode, and then updates the spawner, the player and the World with the player's bounds; paint
 * draws the scene back to front. scrollSpeed, gameMode, the distances and the active sprite list
 * are static, so other classes read and change them directly. enterLevel and then resetLevel
 * prepare a level, and leaveLevel releases its resources.
 */
package com.garlevel.jetpack;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import a.MenuListener;
import a.Selection;
import c.World;
import com.garlevel.util.Engine;
import com.garlevel.util.InputUtil;
import com.garlevel.util.Util;
import d.ImageLayer;
import d.LayerGroup;
import d.Scroller;
import f.GameObject;
import f.ObjectGroup;
import i.StateManager;
import k.Decoration;
import k.Sprite;
import app.menu.LevelCounter;
import app.menu.ResultPanel;
import n.InputListener;

public final class GameScreen extends ui.BaseScreen implements MenuListener, InputListener {

    public Player player;
    public Scroller scroller;
    private ObstacleSpawner obstacleSpawner;
    private LevelCounter levelCounter;
    public ResultPanel startBanner;
    public static int highScore;
    private static Vector activeSprites = new Vector();
    /**
     * Captured when the class loads, possibly before GameConfig.gapSize is rescaled, so resetLevel
     * reassigns it from the current gapSize.
     */
    private static int scrollSpeed = GameConfig.gapSize;
    /**
     * Mode 1 is set by resetLevel, vehicle pickups in collect switch it to 2, and
     * updatePlayerState drops it from 1 to 0.
     */
    private static int gameMode = 1;
    public static int distanceUnits;
    /**
     * Sum of scrollSpeed over the ticks. distanceUnits is this value divided by
     * GameConfig.distanceDivisor.
     */
    private static int rawDistance;
    public boolean gameOver = false;
    public int currentLevelIndex = 0;
    /**
     * One cached LayerGroup per background set, filled lazily by getLayerFor and reused after
     * being released.
     */
    private LayerGroup levelLayers[] = new LayerGroup[3];
    private ImageLayer temp[];
    /**
     * HudItems rebuilt by updateObjects and drawn only while the canvas is in state 17.
     */
    private Vector itemList = new Vector();

    /**
     * The scroller is built from background set 0, so GameConfig.applyScreenScale must already
     * have filled backgroundImages. The left argument is not passed on; super receives null for
     * it.
     */
    public GameScreen(Object left, Object right) {
        super(null, right);
        Engine.init();
        register(this);
        levelCounter = new LevelCounter();
        player = new Player();
        scroller = Scroller.create(getLayerFor(currentLevelIndex));
        obstacleSpawner = new ObstacleSpawner();
        startBanner = ResultPanel.getInstance(GameConfig.menuFont, GameConfig.hudFont, 5);
    }

    /**
     * Clears distance and the end flag, resets each collaborator, and reloads the world: a
     * challenge loads its numbered level, and endless play uses the two-argument load with 59.
     * Load errors are printed and not rethrown, and then the speed and mode return to their
     * starting values.
     */
    public final void resetLevel() {
        rawDistance = 0;
        distanceUnits = 0;
        gameOver = false;
        player.reset();
        obstacleSpawner.reset();
        startBanner.reset();
        World.getInstance();
        GameCanvas.getInstance().replayPanel.reset();
        try {
            if (levelCounter.isChallenge()) {
                World.getInstance().load(levelCounter.getLevel(), "".getClass().getResourceAsStream("/level1.rd"));
            } else {
                World.getInstance().load("".getClass().getResourceAsStream("/level1.rd"), 59);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        scrollSpeed = GameConfig.gapSize;
        gameMode = 1;
    }

    protected void paint(Graphics graphics) {
        // While the banner animates, the playfield is skipped and only the banner and the overlays
        // are drawn.
        if (!startBanner.isAnimating()) {

            scroller.paint(graphics);
            obstacleSpawner.paint(graphics, GameCanvas.loader);
            World.getInstance().paint(graphics);

            // Sprites are drawn from last to first, and each draw receives the list itself.
            for (int i = activeSprites.size() - 1; i >= 0; --i) {
                Sprite sprite = (Sprite) activeSprites.elementAt(i);
                sprite.draw(graphics, activeSprites);
            }
            player.paint(graphics);
        }
        startBanner.paint(graphics);
        // Outside challenge mode this text is drawn every frame at the replay panel's highScoreY.
        if (!GameCanvas.getInstance().gameScreen.getLevelCounter().isChallenge()) {
        GameConfig.hudFont.drawString(graphics, "New High Score", (GameConfig.screenWidth >> 1), GameCanvas.getInstance().replayPanel.highScoreY, 5);
        }
        // HUD items are drawn only in canvas state 17 and only while the player is not in state 2.
        if (GameCanvas.getInstance().getState() == 17) {
            if (player.getState() != 2) {
                for (int i = 0; i < itemList.size(); i++) {
                    HudItem hudItem = (HudItem) itemList.elementAt(i);
                    if (hudItem.isVisible()) {
                        hudItem.draw(graphics);
                    }
                }
            }
        }
        // The base screen paints last, so its output lies on top of the game.
        super.paint(graphics);
    }

    /**
     * The divisor grows with distance, so speed rises ever more slowly. Example with gapSize 10
     * and rawDistance 2500 in endless mode 1: speedBoost = (2500/1000)*100 = 200, so speed = 10 +
     * 2500/1200 = 12. In mode 2: (2500/1500)*100 = 100, so speed = 10 + 2500/600 = 14. Player
     * state 2 freezes the speed, and mode 0 never changes it. Distance is always added with the
     * previous tick's speed.
     */
    public final void updateGame() {
        int speedBoost;
        if (!levelCounter.isChallenge()) {
            rawDistance += scrollSpeed;
            if (gameMode == 2) {
                if (player.getState() != 2) {
                    speedBoost = (rawDistance / 1500) * 100;
                    scrollSpeed = GameConfig.gapSize + rawDistance / (speedBoost + 500);
                }
            } else if (gameMode == 1) {
                if (player.getState() != 2) {
                    speedBoost = (rawDistance / 1000) * 100;
                    scrollSpeed = GameConfig.gapSize + rawDistance / (speedBoost + 1000);
                }
            }

            scroller.setSpeed(scrollSpeed);
        } else if (!gameOver) {
            rawDistance += scrollSpeed;
            if (gameMode == 2) {
                if (player.getState() != 2) {
                    speedBoost = (rawDistance / 1000) * 60;
                    scrollSpeed = GameConfig.gapSize + rawDistance / (speedBoost + 500);
                }
            } else if (gameMode == 1) {
                if (player.getState() != 2) {
                    speedBoost = (rawDistance / 1000) * 60;
                    scrollSpeed = GameConfig.gapSize + rawDistance / (speedBoost + 1000);
                }
            }

            scroller.setSpeed(scrollSpeed);
        }
        // For example, rawDistance 2500 with a divisor of 10 gives 250.
        distanceUnits = rawDistance / GameConfig.distanceDivisor;
        obstacleSpawner.update();
        player.update();
        // The World receives the accumulated distance, the screen extent and the player's bounding
        // box, after the spawner and the player have updated.
        World.getInstance().update(rawDistance,
                0,
                GameConfig.screenWidth,
                GameConfig.screenHeight,
                player.getBoundsX(),
                player.getBoundsY(),
                player.getBoundsWidth(),
                player.getBoundsHeight());

    }

    protected void pointerPressed(int x, int y) {
        // The press hides the banner only when Util.contains holds, but it is always forwarded to
        // the player and the spawner.
        if (Util.contains(x, y)) {
            startBanner.hide();
        }
        player.pointerPressed(x, y);
        obstacleSpawner.pointerPressed(x, y);
    }

    public void pointerHeld(int x, int y) {
        player.pointerHeld();
    }

    protected void pointerReleased(int x, int y) {
        // A release hides the banner only if it lands above a bottom strip twice the width of
        // hudFont's 'A'. For example, a width of 8 leaves the lowest 16 px out.
        if (InputUtil.isInside(0, 0, GameConfig.screenWidth, GameConfig.screenHeight - (GameConfig.hudFont.getCharWidth('A') << 1), x, y)) {
            startBanner.hide();
        }
        player.pointerReleased(x, y);
        obstacleSpawner.pointerReleased(x, y);
    }

    protected void pointerDragged(int x, int y) {
        player.pointerDragged(x, y);
    }

    public void onItemFocused(Selection selection) {
    }

    public void onItemUnfocused(Selection selection) {
    }

    public void onEventStart(int param) {
    }

    /**
     * Event 1 ends play: the canvas goes to state 13 in a challenge and to state 12 otherwise. All
     * other values are ignored.
     */
    public void onEvent(int param) {
        switch (param) {
            case 0:
                break;
            case 1:
                if (levelCounter.isChallenge()) {
                    GameCanvas.getInstance().setState(13);
                } else {
                    GameCanvas.getInstance().setState(12);
                }
                break;
        }
    }

    public void onEventEnd(int param) {
    }

    /**
     * This screen is set as the World's listener before each load, so collect and objectReached
     * receive that level's callbacks. Endless play loads level 0.
     */
    public final void enterLevel() {
        player.enter();
        obstacleSpawner.enter(GameConfig.hudFont, GameCanvas.loader);
        GameConfig.pauseRes.load();

        try {
            if (levelCounter.isChallenge()) {
                World.getInstance().setListener(this);
                World.getInstance().load(levelCounter.getLevel(), "".getClass().getResourceAsStream("/level1.rd"));
            } else {
                World.getInstance().setListener(this);
                World.getInstance().load(0, "".getClass().getResourceAsStream("/level1.rd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every cached layer group is released but kept in the array, so getLayerFor can reactivate it
     * later. Releasing pauseRes pairs with the load in enterLevel.
     */
    public final void leaveLevel() {
        player.leave();
        scroller.reset();
        GameConfig.pauseRes.release();
        for (int i = 0; i < levelLayers.length; i++) {
            if (levelLayers[i] != null) {
                levelLayers[i].release();
            }
        }
        ObstacleSpawner.release();
    }

    public static int getScrollSpeed() {
        return scrollSpeed;
    }

    public static void setScrollSpeed(int speed) {
        GameScreen.scrollSpeed = speed;
    }

    /**
     * Returns the shared vector itself, so changes made by callers alter what paint draws.
     */
    public static Vector getActiveSprites() {
        return activeSprites;
    }

    /**
     * Passes the object to World.collect only in mode 1, only for non-decorations, and only while
     * the player is not in state 2. Then, unless the player is in state 2, it starts a jump
     * (except for decorations, for player state 4 in mode 2, or when already jumping) and acts on
     * the content name: drum, box and airmine call updatePlayerState; bike, ship and gravity show
     * a banner and set vehicle 0, 1 or 3; shield sets vehicle 4 without a banner. Each vehicle
     * pickup switches to mode 2 and calls updateObjects.
     */
    public void collect(GameObject obj) {
        if (player.getState() == 2 || (obj.getContent() instanceof Decoration)) {
        } else {
            if (GameScreen.getGameMode() == 1) {
                World.getInstance().collect(obj);
            }
        }
        if (player.getState() == 2) {
        } else {

            if (!((GameCanvas.getInstance().gameScreen.player.getState() == 4 && GameScreen.getGameMode() == 2) || (obj.getContent()
                    instanceof Decoration) || GameCanvas.getInstance().gameScreen.player.isJumping())) {
                GameCanvas.getInstance().gameScreen.player.setJumping(true);
            }

            if ("drum".equals(obj.getContent().getName())) {
                GameScreen.updatePlayerState();
            } else if ("box".equals(obj.getContent().getName())) {
                GameScreen.updatePlayerState();

            } else if ("airmine".equals(obj.getContent().getName())) {

                GameScreen.updatePlayerState();

            } else if ("bike".equals(obj.getContent().getName())) {
                GameConfig.activeItemIcons[0] = GameConfig.bikeIcon;

                String message[] = new String[1];
                message[0] = "Bike!! Use Fire button to Jump.";
                // The hint text depends on whether the player has used touch input.
                if (GameCanvas.wasTouched()) {
                    message[0] = "Bike!! Tap to Jump.";
                } else {
                    message[0] = "Bike!! Use Fire button to Jump.";
                }
                // The banner receives the icon list, one frame from the player's animation row,
                // that frame's offset and the message. The first trailing int matches the vehicle
                // index set just after.
                startBanner.show(GameConfig.activeItemIcons,
                        player.getRowLeft().getSelection(0),
                        player.getFrameLeft().getX(1),
                        player.getFrameLeft().getY(1),
                        message, "Bike", 0, 0);
                gameMode = 2;
                player.setVehicle(0);
                // Bike and ship turn off auto-run, while gravity and shield leave it unchanged.
                GameCanvas.getInstance().gameScreen.player.setAutoRun(false);
                GameCanvas.getInstance().gameScreen.updateObjects();
            } else if ("ship".equals(obj.getContent().getName())) {
                GameConfig.activeItemIcons[0] = GameConfig.shipIcon;
                String message[] = new String[1];
                message[0] = "Keep on pressing Fire button to fly High.";
                if (GameCanvas.wasTouched()) {
                    message[0] = "Keep on Taping  to fly High.";
                } else {
                    message[0] = "Keep on pressing Fire button to fly High.";
                }
                startBanner.show(GameConfig.activeItemIcons,
                        player.getRowLeft().getSelection(6),
                        player.getFrameLeft().getX(11),
                        player.getFrameLeft().getY(11),
                        message, "Ship", 1, 0);
                GameScreen.setGameMode(2);
                GameCanvas.getInstance().gameScreen.player.setAutoRun(false);
                player.setVehicle(1);
                GameCanvas.getInstance().gameScreen.updateObjects();
            } else if ("gravity".equals(obj.getContent().getName())) {
                GameConfig.activeItemIcons[0] = GameConfig.gravityIcon;
                String message[] = new String[1];
                message[0] = "Gravity capsule!! Toggle gravity by pressing Fire button.";
                if (GameCanvas.wasTouched()) {
                    message[0] = "Gravity capsule!! Toggle gravity by Taping on screen.";
                } else {
                    message[0] = "Gravity capsule!! Toggle gravity by pressing Fire button.";
                }
                
                startBanner.show(GameConfig.activeItemIcons,
                        player.getRowRight().getSelection(4),
                        player.getFrameRight().getX(0),
                        player.getFrameRight().getY(0),
                        message, "Gravity", 3, 0);
                GameScreen.setGameMode(2);
                player.setVehicle(3);
                GameCanvas.getInstance().gameScreen.updateObjects();
            } else if ("shield".equals(obj.getContent().getName())) {
                GameScreen.setGameMode(2);
                player.setVehicle(4);
                GameCanvas.getInstance().gameScreen.updateObjects();
            }
        }

    }

    /**
     * Only the "end" marker matters, and only in a challenge. The first time it is reached, the
     * end icon's width is added to rawDistance; after that the gameOver guard prevents adding it
     * again. A player in state 2 is moved to state 1 and made to jump. Any exception is printed.
     */
    public void objectReached(GameObject gameObject) {
        if ("end".equals(gameObject.getContent().getName())) {
            try {


                if (levelCounter.isChallenge()) {
                    if (!gameOver) {
                        rawDistance += GameConfig.endIcon.getImage().getWidth();
                    }
                    gameOver = true;
                    if (player.getState() == 2) {
                        player.setState(1);
                        if (!GameCanvas.getInstance().gameScreen.player.isJumping()) {
                            GameCanvas.getInstance().gameScreen.player.setJumping(true);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final static int getGameMode() {
        return gameMode;
    }

    public static final void setGameMode(int i) {
        gameMode = i;
    }

    /**
     * && binds tighter than ||, so the reset runs in any mode other than 2, and in mode 2 only
     * when the player is in neither state 4 nor state 2. After that, mode 1 drops to 0, with
     * player mode 3 and topSpeed 0. Otherwise the player's state selects the reaction: 0 switches
     * to 4, 1 switches to 5, 3 queues 9, and 4 starts action 5; any other state gets no reaction.
     * Example: in mode 2 with player state 4, the reset is skipped and startAction(5) runs.
     */
    public static void updatePlayerState() {
        if (GameCanvas.getInstance().gameScreen.player.getState() != 4 && GameCanvas.getInstance().gameScreen.player.getState() != 2 && gameMode == 2
                || gameMode != 2) {
            StateManager.getInstance().reset();
            StateManager.getInstance().setState(1);
            GameCanvas.getInstance().gameScreen.updateObjects();
        }

        if (gameMode == 1) {
            gameMode = 0;
            GameCanvas.getInstance().gameScreen.player.setMode(3);
            GameCanvas.getInstance().gameScreen.player.topSpeed = 0;
        } else {
            if (GameCanvas.getInstance().gameScreen.player.getState() == 0) {
                GameCanvas.getInstance().gameScreen.player.switchState(4);
            } else if (GameCanvas.getInstance().gameScreen.player.getState() == 1) {
                GameCanvas.getInstance().gameScreen.player.switchState(5);
            } else if (GameCanvas.getInstance().gameScreen.player.getState() == 3) {
                GameCanvas.getInstance().gameScreen.player.queueState(9);
            } else if (GameCanvas.getInstance().gameScreen.player.getState() == 4) {
                GameCanvas.getInstance().gameScreen.player.startAction(5);
            }
        }
    }

    /**
     * An index out of range wraps to 0 and also resets currentLevelIndex. Every cached group is
     * released before the requested one is activated, whether it is cached or newly built.
     */
    public final LayerGroup getLayerFor(int index) {
        if (index >= levelLayers.length) {
            index = currentLevelIndex = 0;
        }
        for (int i = 0; i < levelLayers.length; i++) {
            if (levelLayers[i] != null) {
                levelLayers[i].release();
            }
        }
        if (levelLayers[index] != null) {
            levelLayers[index].activate();
            return levelLayers[index];
        }
        temp = null;
        levelLayers[index] = new LayerGroup();
        switch (index) {
            case 0: {
                temp = new ImageLayer[3];
                temp[0] = new ImageLayer(GameConfig.backgroundImages[0][0], GameConfig.startOffsetX);
                temp[1] = new ImageLayer(GameConfig.backgroundImages[0][1], 0);
                temp[2] = new ImageLayer(GameConfig.backgroundImages[0][2], 0);
                temp[0].setOffsetX(0);
                // Lines the bottom of the replacement image up with groundY. For example, with
                // groundY 277 and an image 77 px high, the offset is 200. This reads the height of
                // [0][3] before that image is set on the layer.
                temp[1].setOffsetY(GameConfig.groundY - GameConfig.backgroundImages[0][3].getImage().getHeight());
                temp[1].setOffsetX(0);
                temp[1].setImage(GameConfig.backgroundImages[0][3]);
                break;
            }
            case 1: {
                temp = new ImageLayer[3];
                temp[0] = new ImageLayer(GameConfig.backgroundImages[1][0], GameConfig.startOffsetX);
                temp[1] = new ImageLayer(GameConfig.backgroundImages[1][1], 0);
                temp[2] = new ImageLayer(GameConfig.backgroundImages[1][2], 0);
                temp[0].setOffsetX(0);
                temp[1].setOffsetX(0);
                break;
            }
            case 2: {
                temp = new ImageLayer[1];
                temp[0] = new ImageLayer(GameConfig.backgroundImages[2][0], 0);
                break;
            }
        }
        levelLayers[index].setLayers(temp);
        levelLayers[index].activate();
        return levelLayers[index];
    }

    /**
     * Clears itemList and then, for each world object except decorations, groups whose first child
     * is a decoration, and the "end" marker, adds a HudItem and collects the object from the
     * World. The HudItem's x is in screen terms: an object at x 3000 with rawDistance 2500 gives
     * 500. Finally it moves the canvas to state 17 unless it is already there.
     */
    public void updateObjects() {
        GameCanvas.getInstance().gameScreen.itemList.removeAllElements();
        Vector objs = World.getInstance().getObjects();
        for (int i = 0; i < objs.size(); i++) {
            GameObject obj = (GameObject) objs.elementAt(i);
            if ((obj.getContent() instanceof Decoration) || (obj.getContent() instanceof ObjectGroup) && ((ObjectGroup) obj.getContent()).getChildren().size() > 0
                    && (((GameObject) ((ObjectGroup) obj.getContent()).getChildren().firstElement()).getContent() instanceof Decoration) || "end".equals(obj.getContent()
                    .getName())) {
            } else {
                GameCanvas.getInstance().gameScreen.itemList.addElement(new HudItem(1, obj.getX() - rawDistance, obj.getY(), obj.getContent().getWidth(), obj.getContent()
                        .getHeight(), player.getIconOffset()));
                World.getInstance().collect(obj);
            }
        }
        if (GameCanvas.getInstance().getState() != 17) {
            GameCanvas.getInstance().setState(17);
        }
    }

    public LevelCounter getLevelCounter() {
        return levelCounter;
    }
}
