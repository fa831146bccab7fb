/*
 * A singleton MIDP canvas runs the game's screen flow as an integer state machine, with one thread
 * that loads resources, paces frames and requests repaints. It starts in state 0, which shows the
 * splash image, reads the saved high score and builds the first fonts and world view. It then
 * moves to title state 16, where the remaining screens are built. After that, paint, the key and
 * pointer handlers and hideNotify all switch on the current state. Each one updates, draws or
 * forwards input to the screen object that owns that state. setState applies each state's entry
 * side effects and persists a new best score.
 */
package com.garlevel.jetpack;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import gfx.BitmapFont;
import graphics.ResourceLoader;
import app.menu.AdMenu;
import app.menu.ButtonMenu;
import app.menu.ChallengeMenu;
import app.menu.MenuScreen;
import app.menu.MessageBox;
import app.menu.ResultPanel2;
import menu.StageView;
import app.menu.TextMenu;
import app.menu.WorldView;
import com.garlevel.util.AppUtil;
import com.garlevel.util.InputUtil;
import com.garlevel.util.Platform;
import engine.GameStateManager;

/**
 * The constructor starts the loop thread on this object, so run begins before getInstance has
 * stored the instance.
 */
public final class GameCanvas extends Canvas implements Runnable {
	private static GameCanvas instance = null;
	/**
	 * Current screen; it is written only by setState and read by both the loop thread and the
	 * event callbacks.
	 */
	private int state = 0;
	public GameScreen gameScreen;
	ResultPanel2 replayPanel;
	private ResultPanel2 nextPanel;
	private MessageBox lostBox;
	public AdMenu adMenu;
	public ChallengeMenu challengeMenu;
	private TextMenu creditsMenu;
	private TextMenu helpMenu;
	private ButtonMenu buttonMenu;
	StageView stageView;
	private WorldView worldView;
	/**
	 * Logo offset, reset to speedX by every setState. State 1 uses it as the sliding x position,
	 * and state 16 uses it as the bobbing y position.
	 */
	private int logoX = GameConfig.speedX;
	private boolean logoRising = true;
	/**
	 * Set false after the first state-1 frame and never set back, so only the very first intro
	 * frame skips drawing the logo.
	 */
	private boolean firstFrame = true;
	/**
	 * Start time that holdSplash measures its 1500 ms minimum from.
	 */
	private long lastTime;
	public static ResourceLoader loader;
	private static String scoreStoreName = "HighScoreDB";
	private static boolean touched = false;
	private MenuScreen menuScreen;
	private long frameStart = 0L;
	/**
	 * Duration of the last loop pass, measured between frameStart updates. It is compared with
	 * half of frameDelay to skip the wait when frames run slow.
	 */
	private long frameWork;
	/**
	 * Becomes true once the state-16 screens exist; title input ignores presses until then.
	 */
	private boolean loaded = false;
	/**
	 * Set when the intro logo has slid past -2 × screen width and the splash animation has been
	 * started.
	 */
	private boolean introDone = false;
	// states that also start a StateUpdateThread when entered
	private int[] stageStates = new int[] {15, 14};

	private GameCanvas() {
		this.setFullScreenMode(true);
		GameConfig.screenHeight = this.getHeight();
		GameConfig.screenWidth = this.getWidth();
		Platform.init();
		Platform.register(this);
		new Thread(this).start();
	}

	public static synchronized GameCanvas getInstance() {
		if (instance == null)
			instance = new GameCanvas();
		return instance;
	}

	/**
	 * Each pass waits out the frame delay, requests a repaint and then runs any pending loading
	 * step. The whole body is wrapped so an exception only prints a trace and the loop continues.
	 */
	public final void run() {
		while (true) {
			try {
				long start = System.currentTimeMillis();

				// The loop yields until frameDelay has passed since start, unless the previous
				// pass already took at least half of it. With a frameDelay of 60 and a last pass
				// of 40 ms, it does not wait at all.
				while (System.currentTimeMillis() - start < GameConfig.frameDelay
						&& this.frameWork < GameConfig.frameDelay >> 1) {
					Thread.yield();
				}

				this.frameWork = System.currentTimeMillis();
				this.repaint();

				try {
					// Each holdSplash is measured from a fresh lastTime, so the splash stays up
					// for about 3 seconds before the screen size is re-read and scaled.
					if (this.state == 0) {
						this.lastTime = System.currentTimeMillis();
						this.holdSplash();
						this.lastTime = System.currentTimeMillis();
						this.holdSplash();
						GameConfig.screenWidth = this.getWidth();
						GameConfig.screenHeight = this.getHeight();
						GameConfig.applyScreenScale();
						GameConfig.menuFont = new BitmapFont(ResourceLoader.load("/mainfont.GT"), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>'", true);
						GameConfig.splashRes.reset();
						this.worldView = new WorldView();
						this.setState(16);
						GameStateManager.getInstance().init();
					} else if (this.state == 16 && !this.loaded) {
						this.lastTime = System.currentTimeMillis();
						GameConfig.backgroundImage = null;
						GameConfig.hudFont = new BitmapFont(ResourceLoader.load("/softkeyfont.GT"), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>\u00e2\u20ac\u2122", true);
						this.adMenu = new AdMenu(GameConfig.menuFont, GameConfig.menuItems, null, "SELECT");
						this.stageView = new StageView();
						this.gameScreen = new GameScreen(null, GameConfig.pauseRes);
						this.replayPanel = new ResultPanel2(GameConfig.menuFont, GameConfig.gameOverTexts, "HOME", "REPLAY");
						this.nextPanel = new ResultPanel2(GameConfig.menuFont, GameConfig.levelCompleteTexts, "HOME", "NEXT");
						this.lostBox = new MessageBox("You lost the challenge.", "HOME", "RETRY");
						this.challengeMenu = new ChallengeMenu("HOME", "SELECT", "CHALLENGE");
						this.creditsMenu = new TextMenu(GameConfig.hudFont, null, "MENU", "CREDITS", "JETPACK SOLDIER \n Version 1.1 ~ 2012 \nExample Games Studio\n www.studio.example info@studio.example \n\n PROGRAMMER \n Mr.John Doe \n\n ART DIRECTOR \n Jane Roe \n \n QUALITY ASSUR.\n Alex Smith \n\n C.T.O. \n Sam Brown \n\n LEVEL DESIGNER\n Chris Green\n\nSOUND DESIGNER \n Example Audio Co.");
						this.helpMenu = new TextMenu(GameConfig.hudFont, null, "MENU", "HELP", "1) Press Fire \\ Tap the screen to use your Jet Pack and collect maximum Stars. \n\n 2) Avoid crashing with the object by flying over them.");
						this.buttonMenu = new ButtonMenu(GameConfig.menuFont, GameConfig.pauseMenuTexts, null, "SELECT");
						loader = new ResourceLoader();
						loader.register(ResourceLoader.load("/spark.GT"), true);
						// The menu screen takes the pause resource image, so pauseRes must already
						// be usable at this point.
						this.menuScreen = new MenuScreen(instance, GameConfig.menuFont, GameConfig.hudFont, GameConfig.pauseRes.getImage());
						this.challengeMenu.show();
						this.nextPanel.prepare();
						this.loaded = true;
						this.holdSplash();
						GameStateManager.getInstance().stop();
						GameStateManager.getInstance().switchTo(0);
					}
				} catch (Error e) {
					Alert alert = new Alert("Error", new StringBuffer().append("Error while loading: ").append(e.getMessage()).toString(),
							null, AlertType.ERROR);
					alert.setTimeout(Alert.FOREVER);
					Display.getDisplay(JetPackMidlet.getInstance()).setCurrent(alert, this);
				}

				this.frameWork = System.currentTimeMillis() - this.frameStart;
				this.frameStart = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sleeps for whatever remains of 1500 ms since lastTime. If lastTime is 400 ms ago, it sleeps
	 * 1100 ms; if 1500 ms or more have passed, it returns at once.
	 */
	private void holdSplash() {
		if (System.currentTimeMillis() - this.lastTime < 1500L) {
			try {
				Thread.sleep(1500L - (System.currentTimeMillis() - this.lastTime));
			} catch (Exception e) {
			}
		}

	}

	/**
	 * The first switch advances per-state animation and logic, and the second switch draws. Any
	 * exception, including a malformed saved score, is printed and that frame is dropped.
	 */
	protected final void paint(Graphics graphics) {
		try {
			switch (this.state) {
				case 0:
					byte[] saved;
					// The stored score is decimal text, the same format setState writes. It is
					// re-read on every frame while state 0 is showing.
					if ((saved = AppUtil.readRecord(scoreStoreName)) != null) {
						GameScreen.highScore = Integer.parseInt(new String(saved));
					}
					break;
				case 1:
					if (GameConfig.splashRes.isFinished() && !this.introDone) {
						GameConfig.splashRes.reset();
					}

					// With a 240-pixel-wide screen, the splash animation starts once logoX drops
					// below -480.
					if (this.logoX < -(GameConfig.screenWidth << 1)
							&& !this.introDone) {
						GameConfig.splashRes.start();
						this.introDone = true;
					}

					this.logoX -= GameConfig.gapSize << 1;
					this.worldView.update();
					break;
				case 2:
					this.gameScreen.updateGame();
					// While the current distance beats the best score, the replay panel's
					// high-score line moves up 10 pixels every frame.
					if (GameScreen.highScore < GameScreen.distanceUnits) {
						this.replayPanel.highScoreY -= 10;
					}
					break;
				case 3:
					this.worldView.update();
					break;
				case 4:
					this.worldView.update();
					break;
				case 7:
					this.worldView.update();
					break;
				case 9:
					this.gameScreen.player.setX(GameConfig.screenWidth + (this.getWidth() >> 3));
					break;
				case 10:
					this.worldView.update();
					break;
				case 16:
					this.worldView.update();
					// logo bobs up and down on the title screen
					if (this.logoRising) {
						if (this.logoX < GameConfig.splashRes
								.getImage().getHeight() >> 3) {
							this.logoX += 3;
						} else {
							this.logoRising = false;
						}
					} else if (this.logoX > GameConfig.speedX << 1) {
						this.logoX -= 3;
					} else {
						this.logoRising = true;
					}
					break;
				case 18:
					FacebookPromo.showFacebookMenu();
					break;
				default:
					break;
			}

			switch (this.state) {
				case 0:
					if (GameConfig.backgroundImage == null) {
						try {
							GameConfig.backgroundImage = Image
									.createImage("/appOn-logo.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					// 16777215 is 0xFFFFFF, which fills the screen with white behind the centred
					// splash image.
					graphics.setColor(16777215);
					graphics.fillRect(0, 0, GameConfig.screenWidth,
							GameConfig.screenHeight);
					graphics.drawImage(GameConfig.backgroundImage,
							GameConfig.screenWidth >> 1,
							GameConfig.screenHeight >> 1, Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 1:
					this.worldView.paint(graphics);
					if (this.firstFrame) {
						this.firstFrame = false;
					} else if (this.logoX > -(GameConfig.screenWidth << 1)
							&& !this.introDone) {
						graphics.drawImage(GameConfig.splashRes.getImage(),
								this.logoX, GameConfig.speedX << 1, 0);
					}

					// The menu appears once the logo has slid half a screen width off the left
					// edge, for example below -120 on a 240-pixel screen.
					if (this.logoX < -(GameConfig.screenWidth >> 1)) {
						this.adMenu.paint(graphics);
					}
					break;
				case 2:
				case 5:
				case 17:
					this.gameScreen.setActive(true);
					this.gameScreen.paint(graphics);
					break;
				case 3:
					this.worldView.paint(graphics);
					this.helpMenu.paint(graphics);
					break;
				case 4:
					this.worldView.paint(graphics);
					this.creditsMenu.paint(graphics);
					break;
				case 6:
					this.gameScreen.setActive(false);
					this.gameScreen.paint(graphics);
					this.replayPanel.paint(graphics);
					break;
				case 7:
					this.worldView.paint(graphics);
					this.menuScreen.paint(graphics);
					break;
				case 8:
					this.gameScreen.setActive(false);
					this.gameScreen.paint(graphics);
					this.lostBox.paint(graphics);
					break;
				case 9:
					this.gameScreen.setActive(false);
					this.gameScreen.paint(graphics);
					this.nextPanel.paint(graphics);
					break;
				case 10:
					this.worldView.paint(graphics);
					this.challengeMenu.paint(graphics);
					break;
				case 11:
					this.gameScreen.setActive(false);
					this.gameScreen.paint(graphics);
					break;
				case 12:
					this.gameScreen.setActive(false);
					this.gameScreen.paint(graphics);
					this.buttonMenu.paint(graphics);
					break;
				case 13:
					this.gameScreen.setActive(false);
					this.gameScreen.paint(graphics);
					this.buttonMenu.paint(graphics);
					break;
				case 14:
				case 15:
					this.stageView.paint(graphics);
					break;
				case 16:
					this.worldView.paint(graphics);
					graphics.drawImage(
							GameConfig.splashRes.getImage(),
							(GameConfig.screenWidth >> 1)
									- (GameConfig.splashRes
											.getImage().getWidth() >> 1),
							this.logoX, 0);
					GameConfig.menuFont.setSpacing(1);
					// blinks while the logo moves
					if (this.logoX % 2 == 0) {
						GameConfig.menuFont
								.drawStringInBox(
										graphics,
										"TOUCH \\ FIRE TO CONTINUE",
										0,
										GameConfig.screenHeight
												- (GameConfig.menuFont
														.getHeight() << 1),
										GameConfig.screenWidth,
										GameConfig.menuFont.getHeight() << 1,
										17);
					}
					break;
				case 19:
					FacebookPromo.menuScreen.paint(graphics);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the platform rejects a key code, the method returns Integer.MAX_VALUE. That value is not
	 * 0, so the code is not turned into FIRE and matches no game action.
	 */
	public final int getGameAction(int keyCode) {
		try {
			return super.getGameAction(keyCode);
		} catch (Exception e) {
			return Integer.MAX_VALUE;
		}

	}

	protected final void keyPressed(int keyCode) {
		int gameAction;
		// keys without a game action are treated as FIRE
		if ((gameAction = this.getGameAction(keyCode)) == 0) {
			gameAction = Canvas.FIRE;
		}

		switch (this.state) {
			case 1:
				this.adMenu.handleKey(keyCode, gameAction);
				return;
			case 2:
			case 17:
				this.gameScreen.handleKey(keyCode, gameAction);
				return;
			case 3:
				this.helpMenu.handleKey(keyCode, gameAction);
				return;
			case 4:
				this.creditsMenu.handleKey(keyCode, gameAction);
				return;
			case 5:
			case 11:
			case 14:
			case 15:
			case 18:
			// Play-transition, stage and promo states listed here ignore key presses.
			default:
				return;
			case 6:
				this.replayPanel.handleKey(keyCode, gameAction);
				return;
			case 7:
				this.menuScreen.handlePointer(gameAction, keyCode);
				return;
			case 8:
				this.lostBox.handleKey(keyCode, gameAction);
				return;
			case 9:
				this.nextPanel.handleKey(keyCode, gameAction);
				return;
			case 10:
				this.challengeMenu.handleKey(keyCode, gameAction);
				return;
			case 12:
				this.buttonMenu.handleKey(keyCode, gameAction);
				return;
			case 13:
				this.buttonMenu.handleKey(keyCode, gameAction);
				return;
			case 16:
				// Leaving the title screen requires both fire and finished loading.
				if (InputUtil.isFire(keyCode, gameAction) && this.loaded) {
					this.setState(1);
				}
				break;
			case 19:
				// In the promo menu, dedicated keys open the page or record a like. Any other key
				// goes to that menu.
				if (AppUtil.isOpenKey(keyCode)) {
					FacebookPromo.openFacebookPage();
				} else if (AppUtil.isLikeKey(keyCode)) {
					FacebookPromo.recordLike();
				} else {
					FacebookPromo.menuScreen.handleKey(keyCode, gameAction);
				}
		}

	}

	/**
	 * Only gameplay state 2 reacts to releases, using the same zero-to-FIRE mapping as keyPressed.
	 */
	protected final void keyReleased(int keyCode) {
		int gameAction;
		if ((gameAction = this.getGameAction(keyCode)) == 0) {
			gameAction = Canvas.FIRE;
		}

		if (this.state == 2) {
			this.gameScreen.keyReleased(keyCode, gameAction);
		}
	}

	protected final void pointerPressed(int x, int y) {
		// This flag is only ever set here, so wasTouched reports whether any pointer press has
		// happened.
		touched = true;
		switch (this.state) {
			case 1:
				this.adMenu.handlePointer(x, y);
				break;
			case 2:
			case 17:
				this.gameScreen.handlePointer(x, y);
				break;
			case 3:
				this.helpMenu.handlePointer(x, y);
				break;
			case 4:
				this.creditsMenu.handlePointer(x, y);
				break;
			case 6:
				this.replayPanel.handlePointer(x, y);
				break;
			case 7:
				this.menuScreen.pointerReleased(x, y);
				break;
			case 8:
				this.lostBox.handlePointer(x, y);
				break;
			case 9:
				this.nextPanel.handlePointer(x, y);
				break;
			case 10:
				this.challengeMenu.handlePointer(x, y);
				break;
			case 11:
				// A tap in state 11 restarts the level in challenge mode and resumes play.
				getInstance().gameScreen.resetLevel();
				getInstance().gameScreen.getLevelCounter().setChallenge(true);
				getInstance().setState(2);
				break;
			case 12:
				this.buttonMenu.handlePointer(x, y);
				break;
			case 13:
				this.buttonMenu.handlePointer(x, y);
				break;
			case 16:
				if (this.loaded) {
					this.setState(1);
				}
				break;
			case 19:
				FacebookPromo.menuScreen.handlePointer(x, y);
		}

	}

	protected final void pointerDragged(int x, int y) {
		// Drags go only to the scrolling screens (credits, help, menu and promo); gameplay states
		// 2 and 11 ignore them.
		if (this.state != 2) {
			if (this.state != 11) {
				if (this.state == 4) {
					this.creditsMenu.pointerDragged(x, y);
					return;
				} else {
					if (this.state == 3) {
						this.helpMenu.pointerDragged(x, y);
						return;
					} else {
						if (this.state == 7) {
							this.menuScreen.pointerDragged(x, y);
							return;
						} else {
							if (this.state == 19) {
								FacebookPromo.menuScreen.pointerDragged(x,
										y);
							}

						}
					}
				}
			}
		}
	}

	protected final void pointerReleased(int x, int y) {
		if (this.state == 2) {
			this.gameScreen.pointerReleased(x, y);
		} else {
			if (this.state == 19) {
				FacebookPromo.menuScreen.pointerReleased(x, y);
			}
		}
	}

	/**
	 * Entry side effects run before state is assigned, so they still see the previous state.
	 */
	public final void setState(int newState) {
		this.logoX = GameConfig.speedX;

		if(newState == 8) {
			this.lostBox.reset();

			try {
				// Waits 100 ms after resetting the lost-challenge box and before switching the
				// manager.
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			GameStateManager.getInstance().switchTo(5);
		} else if(newState == 9) {
			// Reaching the next-level panel advances the level counter before the panel is reset.
			getInstance().gameScreen.getLevelCounter().advance();
			this.nextPanel.reset();
			GameStateManager.getInstance().switchTo(6);
		} else if(newState == 1) {
			// Any exception from the menu reset is swallowed, so the manager is still stopped and
			// restarted.
			try {
				this.adMenu.reset();
			} catch (Exception e) {
			}

			GameStateManager.getInstance().stop();
			GameStateManager.getInstance().switchTo(0);
		} else if(newState == 12) {
			this.buttonMenu.reset();
		} else if(newState == 13) {
			this.buttonMenu.reset();
		} else if(newState == 6) {
			GameStateManager.getInstance().switchTo(5);
			// store a new best score
			if(GameScreen.highScore < GameScreen.distanceUnits) {
				GameScreen.highScore = GameScreen.distanceUnits;
				AppUtil.writeRecord(scoreStoreName, (new StringBuffer())
						.append(GameScreen.highScore).append("").toString()
						.getBytes());
			}
		} else if(newState == 2) {
			GameStateManager.getInstance().switchTo(0);
		} else if(newState == 7) {
			GameStateManager.getInstance().stop();
			this.menuScreen.setHighScore(GameScreen.highScore);
		}

		this.state = newState;

		// State is assigned first, so each StateUpdateThread created for a stage state is given
		// the canvas already in that state.
		for(int i = 0; i < this.stageStates.length; i++) {
			if(this.stageStates[i] == newState) {
				new StateUpdateThread(this, newState);
			}
		}
	}

	public final int getState() {
		return this.state;
	}

	/**
	 * When the canvas is hidden, the manager stops, and active play moves to a pause menu: 13 in
	 * challenge mode, otherwise 12. State 11 always goes to 13, and both menus reset buttonMenu.
	 */
	protected final void hideNotify() {
		GameStateManager.getInstance().stop();
		if(this.state == 2) {
			if(this.gameScreen.getLevelCounter().isChallenge()) {
				this.setState(13);
			} else {
				this.setState(12);
			}
		} else if(this.state == 11) {
			this.setState(13);
		}

	}

	public final ButtonMenu getButtonMenu() {
		return this.buttonMenu;
	}

	public final ChallengeMenu getChallengeMenu() {
		return this.challengeMenu;
	}

	public static boolean wasTouched() {
		return touched;
	}

	/**
	 * Returns the instance without creating it, so the result is null before getInstance has run.
	 */
	static GameCanvas peekInstance() {
		return instance;
	}

	/**
	 * Clears the challenge selection, then restarts the splash animation and the world view on the
	 * given canvas.
	 */
	static void startIntro(GameCanvas canvas) {
		ChallengeMenu.resetSelection();
		GameConfig.splashRes.start();
		canvas.worldView.restart();
	}

	/**
	 * Shows the challenge menu and rewinds the splash animation.
	 */
	static void showChallengeMenu(GameCanvas canvas) {
		canvas.challengeMenu.show();
		GameConfig.splashRes.reset();
	}

}
