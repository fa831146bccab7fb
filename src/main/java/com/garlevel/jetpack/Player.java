/*
 * Moves the soldier one frame in update, where gravity or thrust changes his speed and his
 * position decides his state, and draws him in paint. While the canvas is in state 17, paint also
 * calls hold, which plays the crash fall, takes a queued state, finishes losing a vehicle or waits
 * for the start banner, then sets state 2 again. Pointer events set the pressed flag that update
 * reads for thrust. reset must run before a run; enter and leave load and release the soldier's
 * picture.
 */
package com.garlevel.jetpack;

import com.garlevel.util.ImageResource;

import gfx.SlideRenderer;
import i.StateManager;

import javax.microedition.lcdui.Graphics;

/**
 * The soldier. On foot, on the ship or with the shield a held FIRE or tap
 * lifts him on the jetpack; on the bike it jumps; with the gravity capsule it
 * turns gravity over. States: 0 on the ground, 1 in the air, 2 getting up
 * after a lost vehicle (nothing touches him), 3 on the ceiling, 4, 5 and 9
 * losing the vehicle on the ground, in the air and on the ceiling.
 * Mode 3: he crashed. While the game is held (state 17) his paint plays
 * the crash, the lost vehicle or waits for the banner, then goes on.
 */
public final class Player {

    private static final int GRAVITY = 1;
    private static final int JUMP = 10;
    private static final int LOSE_FRAMES = 8;
    private static final int GETUP_FRAMES = 30;
    private static final int CRASH_FRAMES = 15;
    /**
     * Indexed by the vehicle number; -1 means none and draws nothing.
     */
    private static final ImageResource[] VEHICLES = {
        GameConfig.bikeIcon, GameConfig.shipIcon, null, GameConfig.gravityIcon, GameConfig.shieldIcon
    };

    /**
     * The highest upward speed thrust can reach; reset sets 8.
     */
    public int topSpeed;
    private final ImageResource picture = new ImageResource("player", (byte) 0);
    private final SlideRenderer frames = new SlideRenderer(picture, 24);
    private int x;
    private int y;
    private int speedY;
    private int state;
    /**
     * A state for hold to take next frame, or -1 for none.
     */
    private int queued;
    private int mode;
    private int vehicle;
    /**
     * 1 normally, -1 while the gravity capsule has turned it over.
     */
    private int gravity;
    private int ticks;
    private int frame;
    private boolean pressed;
    private boolean jumping;
    private boolean autoRun;

    public void enter() {
        picture.load();
    }

    public void leave() {
        picture.release();
    }

    public void reset() {
        x = GameConfig.screenWidth >> 2;
        y = ground();
        speedY = 0;
        state = 0;
        queued = -1;
        mode = 0;
        vehicle = -1;
        gravity = 1;
        ticks = 0;
        topSpeed = 8;
        pressed = false;
        jumping = false;
        autoRun = true;
    }

    private int ground() {
        return GameConfig.groundY - frames.getY(0);
    }

    public void update() {
        // Once crashed, update does nothing; hold plays the fall.
        if (mode == 3) {
            return;
        }
        // After game over he walks off to the right by gapSize a frame, and past the screen edge
        // the canvas goes to state 9.
        if (GameCanvas.getInstance().gameScreen.gameOver) {
            x += GameConfig.gapSize;
            if (x > GameConfig.screenWidth) {
                GameCanvas.getInstance().setState(9);
            }
        }
        // Bike (0) and capsule (3) never thrust. Otherwise a press lifts by 3 a frame on the ship
        // and 2 on foot: from rest the ship goes -3, -6, then stops at -topSpeed, -8 after reset.
        if (vehicle == 0 || vehicle == 3 || !pressed) {
            speedY += GRAVITY * gravity;
        } else {
            speedY = Math.max(speedY - (vehicle == 1 ? 3 : 2), -topSpeed);
        }
        // Whatever the source, vertical speed stays within ±10.
        speedY = Math.max(-JUMP, Math.min(speedY, JUMP));
        y += speedY;
        if (y >= ground()) {
            y = ground();
            speedY = 0;
            jumping = false;
        } else if (y <= 0) {
            y = 0;
            speedY = 0;
        }
        if (state != 2) {
            // State 2 keeps until ticks passes 30; all other states follow his position, 3 only
            // when he is at the top with gravity turned over.
            state = y == ground() ? 0 : y == 0 && gravity < 0 ? 3 : 1;
        } else if (++ticks > GETUP_FRAMES) {
            state = y == ground() ? 0 : 1;
        }
        frame++;
    }

    public void paint(Graphics g) {
        if (GameCanvas.getInstance().getState() == 17) {
            hold();
        }
        StateManager hit = StateManager.getInstance();
        if (hit.getState() == 1 && hit.tick() <= 2) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
        // While getting up he is drawn only on even ticks, so he blinks.
        if (state == 2 && (ticks & 1) == 1) {
            return;
        }
        // On the ground with autoRun, frames 0 and 1 alternate every two frames; otherwise frame
        // 2.
        frames.getSelection(state == 0 && autoRun ? (frame >> 1) & 1 : 2).paint(g, x, y, 0, false);
        if (vehicle >= 0) {
            // A lost vehicle falls 6 pixels a tick, 48 by tick 8.
            int drop = losingVehicle() ? ticks * 6 : 0;
            g.drawImage(VEHICLES[vehicle].getImage(), x + (frames.getX(0) >> 1), y + frames.getY(0) + drop, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    private void hold() {
        if (mode == 3) {
            speedY += GRAVITY;
            y = Math.min(y + speedY, ground());
            // The crash waits until he lands and 15 more frames pass, then goes to state 8 in a
            // challenge, 6 otherwise.
            if (y == ground() && ++ticks > CRASH_FRAMES) {
                GameCanvas.getInstance().setState(GameCanvas.getInstance().gameScreen.getLevelCounter().isChallenge() ? 8 : 6);
            }
        } else if (queued >= 0) {
            switchState(queued);
            queued = -1;
        } else if (losingVehicle()) {
            // After 8 frames of losing it, the vehicle is gone, gravity is normal, game mode 1 is
            // set and he gets up.
            if (++ticks > LOSE_FRAMES) {
                vehicle = -1;
                gravity = 1;
                GameScreen.setGameMode(1);
                switchState(2);
                goOn();
            }
        } else if (!GameCanvas.getInstance().gameScreen.startBanner.isVisible()) {
            goOn();
        }
    }

    private boolean losingVehicle() {
        return state == 4 || state == 5 || state == 9;
    }

    private void goOn() {
        StateManager.getInstance().reset();
        GameCanvas.getInstance().setState(2);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Unlike setState, this restarts ticks, which the get-up, lose and crash counts read.
     */
    public void switchState(int state) {
        this.state = state;
        ticks = 0;
    }

    /**
     * Takes the state at the next frame.
     */
    public void queueState(int state) {
        queued = state;
    }

    public void startAction(int state) {
        switchState(state);
    }

    public void setMode(int mode) {
        this.mode = mode;
        ticks = 0;
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setJumping(boolean jumping) {
        // Only a new jump sets speed, against gravity: -10 normally, +10 with gravity turned over.
        if (jumping && !this.jumping) {
            speedY = -JUMP * gravity;
        }
        this.jumping = jumping;
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
        gravity = 1;
    }

    public void setX(int x) {
        this.x = x;
    }

    /**
     * The hit box is inset 4 pixels left and right and 2 at the top and bottom.
     */
    public int getBoundsX() {
        return x + 4;
    }

    public int getBoundsY() {
        return y + 2;
    }

    public int getBoundsWidth() {
        return frames.getX(0) - 8;
    }

    public int getBoundsHeight() {
        return frames.getY(0) - 4;
    }

    /**
     * All four getters return the one renderer.
     */
    public SlideRenderer getRowLeft() {
        return frames;
    }

    public SlideRenderer getRowRight() {
        return frames;
    }

    public SlideRenderer getFrameLeft() {
        return frames;
    }

    public SlideRenderer getFrameRight() {
        return frames;
    }

    /**
     * Where the objects a hit clears fly to: his middle.
     */
    public int getIconOffset() {
        return x + (frames.getX(0) >> 1);
    }

    public void pointerPressed(int x, int y) {
        pressed = true;
        // A tap jumps on the bike and flips gravity with the capsule; every tap also sets pressed
        // for thrust, and only a release clears it.
        if (vehicle == 0) {
            setJumping(true);
        } else if (vehicle == 3) {
            gravity = -gravity;
        }
    }

    public void pointerHeld() {
        pressed = true;
    }

    public void pointerReleased(int x, int y) {
        pressed = false;
    }

    public void pointerDragged(int x, int y) {
        pressed = true;
    }
}
