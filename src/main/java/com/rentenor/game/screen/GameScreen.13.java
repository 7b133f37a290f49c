package com.rentenor.game.screen;

import a.a.BaseTween;
import a.a.Timeline;
import a.a.Tween;
import a.a.TweenCallback;
import a.a.TweenManager;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.rentenor.game.data.LevelData;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jewel.app.platform.services.Analytics;

public class GameScreen extends GameScreen2 implements l {
	/**
	 * These flags are static so the static tween callbacks below can set them. They outlive any
	 * one GameScreen and carry their values into the next instance unless reset.
	 */
	private static boolean hintActive;
	private static boolean bonusPending;
	private static boolean coinsTabSwitching;
	private static boolean comboActive;
	private static boolean bonusPending2;
	private static boolean adClosed;
	private static boolean bonusAFlag;
	private static boolean addPowerSelected;
	private static boolean aimingMode;
	private static boolean addMoveVisible;
	private static boolean addTimeVisible;
	private static boolean hudHidden;
	private static boolean bonusMode;
	private static boolean boardSettled;
	private static boolean comboFlagC;
	private static boolean comboFlagD;
	private static boolean comboFlagE;
	private static boolean boardTapped;
	private static boolean dialogOpen;
	private static boolean backClicked;
	private static int selectedIndex;
	private static boolean finishFlag;
	private static boolean boardAnimating;
	private static boolean gameOver2;
	private static boolean addPowerUsed;
	private static boolean dealBarVisible;
	/**
	 * One entry per share button, indexed like shareButtons; more than six share buttons would
	 * overflow it in handleShareTouch.
	 */
	private static boolean[] cellStates = new boolean[6];

	// Callback type 8 marks a finished tween.
	private static TweenCallback onFlashDone = new TweenCallback() {
		@Override
		public void a(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.bonusActive = true;
			}
		}
	};
	/**
	 * When its tween ends, marks only the entry at selectedIndex; an index outside 0..5 changes
	 * nothing.
	 */
	private static TweenCallback onGemDone = new TweenCallback() {
		@Override
		public void a(int type, BaseTween<?> source) {
			if (type == 8) {
				for (int index = 0; index < GameScreen.cellStates.length; index++) {
					if (index == GameScreen.selectedIndex) {
						GameScreen.cellStates[index] = true;
						return;
					}
				}
			}
		}
	};
	/**
	 * handleBackTouch clears backClicked before starting this tween, so it reads true only once
	 * the press animation has finished.
	 */
	private static TweenCallback onBackDone = new TweenCallback() {
		@Override
		public void a(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.backClicked = true;
				GameScreen.boardCleared = false;
			}
		}
	};
	/**
	 * handleActionTouch clears finishFlag before starting the tween, so it turns true only after
	 * the press animation ends.
	 */
	private static TweenCallback onStatsDone = new TweenCallback() {
		@Override
		public void a(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.finishFlag = true;
				if (GameScreen.bonusAFlag) {
					GameScreen.boardCleared = false;
				}
			}
		}
	};
	private boolean panelsDirty;
	private boolean overlayLoaded;
	private int[] boardOrigin;
	private int[][] rocksPositions;
	private k headerSprite;
	private k[] coinPackPrices;
	private String[] boosterKinds;
	private k levelClearedSprite;
	private k levelClearedScoreSprite;
	private k actionButton;
	private k backButton;
	private k[] goalIcons;
	private k[] goalStatusIcons;
	private k[] boosterButtons;
	private k movesIconSprite;
	private k emptyIcon;
	private float[][] boosterPositions;
	private o preferences;
	private boolean ballInHand;
	private boolean hasBonusB;
	private boolean boardOver;
	private boolean dragging;
	private boolean ballsReady;
	private boolean arrowUnlocked;
	private boolean dealClickable;
	private boolean animating;
	private float bannerTextY;
	private com.badlogic.gdx.graphics.m backgroundTexture;
	private boolean cleared;
	private boolean coinsLow;
	private boolean gemsLow;
	private boolean rewardFlagF;
	private boolean rewardFlagG;
	private int goalCount;
	private int boosterCount;
	private int[] boostCounts;
	public k buttonPlay;
	private float pauseButtonY;
	private com.badlogic.gdx.graphics.g2d.b_2 hudScoreFont;
	private com.badlogic.gdx.graphics.g2d.b_2 titleFont;
	private com.badlogic.gdx.graphics.g2d.b_2 resultScoreFont;
	private int menuButtonX;
	private int menuButtonY;
	private int resumeButtonX;
	private int resumeButtonY;
	private int helpButtonX;
	private int helpButtonY;
	private int restartButtonX;
	private int restartButtonY;
	private int selectedBooster;
	private int scoreTextY;
	private float pauseButtonX;
	public k pauseSprite;
	private k restartButton;
	private k helpButton;
	private k resumeButton;
	private com.badlogic.gdx.graphics.g2d.b_2 countFont;
	private k movesLimitPanel;
	private k hudFrame;
	private k resultPanel;
	private k popupPanel;
	private k popupCloseButton;
	private k menuButton;
	private boolean levelCleared;
	private int bonusLevel;
	private String levelBannerText;
	private BoardView boardView;
	private BoardGoals goalTracker;
	private boolean statsShown;
	private boolean resultHidden;
	private boolean livesDeducted;
	private String promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://games.example/app";
	private String helpClickLabel = "Help Clicked";
	private String gemClickEvent = "Gem in Game Screen Clicked";
	private String addGemLabel = "Add Gem Clicked";
	private String moreAppsEvent = "More Apps Clicked";
	private String comboLabel = "Combo Clicked";
	private String saleLabel = "Sale Clicked";
	private String plusOneLabel = "+ 1  Clicked";
	private String leaderboardLabel = "Leaderboard  Clicked";
	private String gPlusLabel = "Google Plue Share Clicked";
	private String facebookInviteLabel = "FaceBook App Invite Clicked";
	private String facebookShareClickLabel = "FaceBook Share Clicked";
	private String facebookAppInviteLabel = "FaceBook App Invite Clicked";
	private float[] videoButtonPosition = new float[2];
	private String woodName = "Wood";
	private String marbleName = "Marble";
	private com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();
	private TweenManager rewardTweens = new TweenManager();
	private TweenManager videoButtonTweens = new TweenManager();
	private TweenManager pauseMenuTweens = new TweenManager();
	private TweenManager resultButtonTweens = new TweenManager();
	private TweenManager clearedTweens = new TweenManager();
	private TweenManager shareTweens = new TweenManager();
	private TweenManager menuTweens = new TweenManager();
	private TweenManager starTweens = new TweenManager();
	private TweenManager boardTweens = new TweenManager();
	private TweenManager hintTweens = new TweenManager();
	private TweenManager resultPanelTweens = new TweenManager();
	private TweenManager boosterTweens = new TweenManager();
	private TweenManager addGemTweens = new TweenManager();
	private TweenManager effectTweens = new TweenManager();
	private float[] tapPosition = new float[2];
	private k[] shareButtons;
	private float[] addGemPosition;
	private float[] backButtonPosition;
	private float[] actionButtonPosition;
	private boolean[] shareButtonTouched;
	private float[][] starPositions;
	private float[][] shareButtonPositions;
	private k[] resultIcons;
	private List<Counter> walls;
	private LevelData levelData;
	private Analytics analytics;
	private int actionClicks;
	private int levelIndex;

	/**
	 * The close button is tested first, so a tap where it overlaps other buttons only closes the
	 * popup.
	 */
	private void handleResultTouch(float x, float y) {
		animating = false;
		gameOver2 = false;
		// Touch flags from the previous tap are cleared before any hit test.
		for (int index = 0; index < shareButtonTouched.length; index++) {
			shareButtonTouched[index] = false;
		}
		// Close button at the top right corner of the popup panel
		if (x >= GameConstants.screenWidth / 2 + popupPanel.q() / 2 - popupCloseButton.q() && x <= GameConstants.screenWidth / 2 + popupPanel.q() / 2 + popupCloseButton.q()
				&& y >= GameConstants.screenHeight / 2 + popupPanel.r() / 2 - popupCloseButton.r() && y <= GameConstants.screenHeight / 2 + popupPanel.r() / 2 + popupCloseButton.r()) {
			gameOver2 = true;
			closePopup();
			analytics.hideBanner();
			return;
		}
		// A tap on the video button is always consumed, even when no video is ready.
		if (isTouched(x, y, videoButtonPosition[0], videoButtonPosition[1], GameConstants.videoButton)) {
			GameConstants.videoButton.h(0.7F);
			Tween.a(GameConstants.videoButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(videoButtonTweens);
			if (GameConstants.videoReady) {
				GameConstants.rewardVisible = false;
				overlayLoaded = false;
				overlayLoaded = false;
				playClickSound();
				analytics.showRewardedVideo(GameConstants.rewardVideoTag);
				return;
			}
			return;
		}
		// Reaching the else branch means a bonus level is pending after the board ended, or a
		// power is offered with boosts left; the action button then always takes the tap.
		// Otherwise it takes taps only on the cleared screen, or by the check below.
		if ((!boardOver || bonusLevel <= -1) && (!ballInHand && !hasBonusB || !levelData.getPowerFlags(levelIndex)[0] || boostCounts[selectedBooster] <= 0)) {
			if (levelCleared) {
				handleActionTouch(x, y);
				handleBackTouch(x, y);
				handleShareTouch(x, y);
				return;
			}
			// Exact float comparison: the action tap is skipped only when backButtonPosition[0]
			// equals this centred value exactly.
			if (backButtonPosition[0] != GameConstants.screenWidth / 2 - backButton.e() / 2.0F) {
				handleActionTouch(x, y);
			}
		} else {
			handleActionTouch(x, y);
		}
		handleBackTouch(x, y);
	}

	private void drawPauseMenu(com.badlogic.gdx.graphics.g2d.l batch) {
		if (!hudHidden) {
			pauseMenuTweens.a(g.b.d());
			menuButton.a(batch);
			restartButton.a(batch);
			helpButton.a(batch);
			resumeButton.a(batch);
		}
	}

	/**
	 * Resume and menu fall through to the shared click sound and hide below; a tap on none of the
	 * four buttons does nothing.
	 */
	private void handlePauseMenuTouch(com.badlogic.gdx.math.k touch) {
		if (isTouched(touch.a, touch.b, resumeButtonX, resumeButtonY, resumeButton)) {
			comboFlagE = true;
		} else {
			if (!isTouched(touch.a, touch.b, menuButtonX, menuButtonY, menuButton)) {
				if (isTouched(touch.a, touch.b, restartButtonX, restartButtonY, restartButton)) {
					bonusMode = true;
					playClickSound();
					f();
					// Restart prepares the level afresh unless coins are low, in which case it
					// reloads it.
					if (!coinsLow) {
						prepareLevel();
					} else {
						reloadLevel();
					}
					hidePauseMenu();
					startLevelIntro();
					return;
				}
				if (isTouched(touch.a, touch.b, helpButtonX, helpButtonY, helpButton)) {
					boardSettled = true;
					playClickSound();
					analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + helpClickLabel);
					if (!gemsLow) {
						loadHelp();
					}
					hidePauseMenu();
					showHelp();
				}
				return;
			}
			boardTapped = true;
		}
		playClickSound();
		hidePauseMenu();
	}

	/**
	 * A wall whose count has reached 0 no longer blocks its cell.
	 */
	private boolean isWall(int row, int column) {
		for (Counter wall : walls) {
			if (wall.getRow() == row && wall.getColumn() == column && wall.getCount() > 0) {
				System.out.println("Cell is a Wall");
				return true;
			}
		}
		return false;
	}

	/**
	 * bound must be positive or nextInt throws IllegalArgumentException; results lie in
	 * 0..bound-1. A new Random is made on every call.
	 */
	private int randomInt(int bound) {
		return new Random().nextInt(bound);
	}

	/**
	 * Only the first touched button is handled. Indexes 0 and 1 open the leaderboard, 2 shares to
	 * Google Plus, 3 sends an invite, 4 shares on Facebook and 5 shares plain text.
	 */
	private void handleShareTouch(float x, float y) {
		int index = 0;
		while (index < shareButtons.length) {
			if (!isTouched(x, y, shareButtonPositions[index][0], shareButtonPositions[index][1], shareButtons[index])) {
				index++;
				continue;
			}
			selectedIndex = index;
			shareButtonTouched[index] = true;
			cellStates[index] = false;
			shareButtons[index].h(0.81F);
			Tween.a(shareButtons[index], 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(onGemDone).a(8).a(shareTweens);
			if (selectedIndex == 0 || selectedIndex == 1) {
				analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + leaderboardLabel);
				analytics.showLeaderboard();
				return;
			}
			if (selectedIndex == 2) {
				analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + gPlusLabel);
				ArrayList list = new ArrayList<>();
				list.add("Color of the gem matters more. Going to explore new levels !");
				// A positive time limit marks a timed level.
				if (levelData.getTimeLimit(levelIndex) > 0) {
					list.add("Yippee !!! Preservative Player; Step up for another round of challenge !!");
					list.add("Wonderful !!! Faster Player. Completed the game ahead of target time");
				}
				// 10000 stands for a level without a move limit
				if (levelData.getMoveLimit(levelIndex) < 10000 && levelData.getMoveLimit(levelIndex) > 0) {
					list.add("Wow !!! The Most Economical Player. Saved moves and played well.");
					list.add("Superb !!! Strategic player. Planned well and finished the game within stipulated moves");
				}
				if (rocksPositions.length > 0) {
					list.add("Bingo!!! Adventurer. The Basket is overflowing with the Berries that you own.");
				}
				if (walls.size() > 0) {
					list.add("Hurray!!! Master Mind. No Barriers on the way, Keep Playing/Moving/Rocking.");
				}
				if (levelData.getTimeLimit(levelIndex) > 0 && walls.size() > 0) {
					list.add("Great!!! Game Saver. Barriers are broken on Time");
				}
				if (levelData.getMoveLimit(levelIndex) < 10000 && levelData.getMoveLimit(levelIndex) > 0 && walls.size() > 0) {
					list.add("Marvellous!!! Barrier Breaker. Proceed to the next level.");
				}
				// The list always holds the first message, so get(0) after the shuffle picks one
				// message at random and never meets an empty list.
				Collections.shuffle(list);
				analytics.shareOnGooglePlus("Cleared Level-" + Integer.toString(levelIndex + 1) + ". " + (String) list.get(0));
				return;
			}
			if (selectedIndex == 3) {
				analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + facebookInviteLabel);
				analytics.inviteFacebookFriends("Testing Invite");
				return;
			}
			if (selectedIndex == 4) {
				analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + facebookShareClickLabel);
				String title = "Cleared Level-" + Integer.toString(levelIndex + 1);
				analytics.shareOnFacebook(title, "Color of the gem matters more. Lets break the goal and go higher !");
				return;
			}
			if (selectedIndex == 5) {
				analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + facebookAppInviteLabel);
				analytics.shareText(promoText);
				return;
			}
			break;
		}
	}

	private void drawResultScreen(com.badlogic.gdx.graphics.g2d.l batch) {
		// Nothing is drawn until the goal tracker is ready.
		if (goalTracker.isReady()) {
			if (!addPowerUsed) {
				checkLevelComplete();
				checkLevelFailed();
			}
			boolean cleared = this.cleared;
			int index = 0;
			// A life is spent only once per result, guarded by livesDeducted.
			if (cleared && !levelCleared && !livesDeducted) {
				System.out.println("TotalMoves : " + goalTracker.getTotalMoves());
				// Spending from a count of 5 clears the full-lives flag first, so 5 lives become 4
				// and the flag reads not full.
				if (GameConstants.lifeCount == 5) {
					GameConstants.setLivesFull(false);
				}
				livesDeducted = true;
				GameConstants.setLives(GameConstants.getLives() - 1);
			}
			// This runs on every frame while lives are zero or below, not just once.
			if (GameConstants.getLives() <= 0) {
				onOutOfLives();
			}
			if (!resultHidden & (levelCleared || this.cleared)) {
				batch.a(backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
				// While the reward overlay is up, it replaces the whole result panel for this
				// frame.
				if (GameConstants.rewardVisible) {
					drawRewardOverlay(batch);
					return;
				}
				aimingMode = false;
				// rewardFlagG makes layout and the entry animations run once per result; assets
				// load only if rewardFlagF is not set.
				if (!rewardFlagG) {
					rewardFlagG = true;
					if (!rewardFlagF) {
						loadResultAssets();
					}
					layoutResultPanel();
					animateResultPanel();
					animateShareButtons();
				}
				resultPanelTweens.a(g.b.d());
				resultButtonTweens.a(g.b.d());
				popupPanel.a(batch);
				popupCloseButton.a(batch);
				k[] icons = this.resultIcons;
				for (k icon : icons) {
					icon.a(batch);
				}
				GameConstants.resultRibbon.a(batch);
				resultPanel.a(batch);
				backButton.a(batch);
				if (levelCleared || (boardOver ? bonusLevel > -1 : (ballInHand || hasBonusB) && levelData.getPowerFlags(levelIndex)[0] && boostCounts[selectedBooster] > 0)) {
					actionButton.a(batch);
				}
				com.badlogic.gdx.graphics.g2d.b_2 font;
				String text;
				float textX;
				float textY;
				if (!levelCleared) {
					for (; index < goalIcons.length; index++) {
						goalIcons[index].a(batch);
						goalStatusIcons[index].a(batch);
					}
					int count = this.goalCount;
					float gap = 80.0F;
					k lastIcon;
					float base;
					float y;
					// Banner y is the last goal icon's d() plus 120 plus a gap: 80 for one or two
					// goals, 50 for three and 100 for four. With d() at 300, two goals give 500.
					// Any other goal count keeps the previous bannerTextY.
					if (count == 1) {
						lastIcon = goalIcons[this.goalCount - 1];
						base = lastIcon.d() + 50.0F + 70.0F;
						y = base + gap;
						this.bannerTextY = y;
					} else if (this.goalCount != 2) {
						if (this.goalCount == 3) {
							y = goalIcons[this.goalCount - 1].d() + 50.0F + 70.0F + 50.0F;
							this.bannerTextY = y;
						} else if (this.goalCount == 4) {
							base = goalIcons[this.goalCount - 1].d() + 50.0F + 70.0F;
							gap = 100.0F;
							y = base + gap;
							this.bannerTextY = y;
						}
					} else {
						lastIcon = goalIcons[this.goalCount - 1];
						base = lastIcon.d() + 50.0F + 70.0F;
						y = base + gap;
						this.bannerTextY = y;
					}
					layout.a(this.titleFont, this.levelBannerText);
					font = this.titleFont;
					text = this.levelBannerText;
					textX = GameConstants.screenWidth / 2 - layout.b / 2.0F;
					textY = this.bannerTextY;
				} else {
					clearedTweens.a(g.b.d());
					shareTweens.a(g.b.d());
					levelClearedSprite.a(batch);
					levelClearedScoreSprite.a(batch);
					k[] buttons = this.shareButtons;
					int length = buttons.length;
					for (; index < length; index++) {
						buttons[index].a(batch);
					}
					layout.a(resultScoreFont, Integer.toString(goalTracker.getScore()));
					font = resultScoreFont;
					text = Integer.toString(goalTracker.getScore());
					textX = GameConstants.screenWidth / 2 + 30;
					textY = levelClearedScoreSprite.d() + levelClearedScoreSprite.f() / 2.0F;
				}
				font.a(batch, text, textX, textY + layout.c_3 / 2.0F);
				videoButtonTweens.a(g.b.d());
				GameConstants.videoButton.a(batch);
				GameConstants.videoButtonIcon.a(batch);
				GameConstants.videoButtonLabel.a(batch);
			}
		}
	}

	/**
	 * Tests run in the order board, pause, add gem, boosters, and the first hit wins. An add-gem
	 * tap while offline is swallowed without effect.
	 */
	private void handleGameTouch(com.badlogic.gdx.math.k touch) {
		if (boardView.contains(touch.a, touch.b)) {
			handleBoardTouch(touch, false);
			return;
		}
		if (isTouched(touch.a, touch.b, pauseButtonX, pauseButtonY, GameConstants.pauseButton)) {
			playClickSound();
			loadPauseMenu();
			showPauseMenu();
			bonusMode = false;
			boardSettled = false;
			comboFlagC = false;
			comboFlagD = false;
			comboFlagE = false;
			boardTapped = false;
			dialogOpen = true;
			return;
		}
		if (isTouched(touch.a, touch.b, addGemPosition[0], addGemPosition[1], GameConstants.addGemButton)) {
			playClickSound();
			if (this.analytics.isOnline(true)) {
				coinsTabSwitching = false;
				comboActive = false;
				bonusPending2 = false;
				this.analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + gemClickEvent);
				GameConstants.addGemButton.h(0.9F);
				Tween.a(GameConstants.addGemButton, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(addGemTweens);
				hintActive = true;
				bonusPending = true;
				return;
			}
		} else if (boosterCount > 0) {
			// Selection is cleared before the search, so a tap that misses every booster leaves
			// none selected.
			aimingMode = false;
			dealClickable = false;
			int index = 0;
			while (index < boosterCount) {
				if (!isTouched(touch.a, touch.b, boosterPositions[index][0], boosterPositions[index][1], boosterButtons[index])) {
					index++;
					continue;
				}
				selectedBooster = index;
				aimingMode = true;
				dragging = false;
				playClickSound();
				Analytics handler;
				StringBuilder builder;
				String label;
				if (boosterKinds[selectedBooster].equals(GameConstants.BOOSTER_HAMMER)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Hammer Clicked";
				} else if (boosterKinds[selectedBooster].equals(GameConstants.BOOSTER_ARROW)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Arrow Clicked";
				} else if (boosterKinds[selectedBooster].equals(GameConstants.BOOSTER_MAGIC_WAND)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Magic Wand Clicked";
				} else if (boosterKinds[selectedBooster].equals(GameConstants.BOOSTER_STOP_SPAWN)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Stop Spawn Clicked";
				} else {
					// An unknown booster kind still counts as selected and reaches
					// onBoosterSelected, but logs no event.
					if (!boosterKinds[selectedBooster].equals(GameConstants.BOOSTER_DESTROY_HALF)) {
						break;
					}
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Destroy 50 % Clicked";
				}
				handler.logEvent(builder.append(label).toString());
				break;
			}
			// Runs for any booster hit, whichever event was logged.
			if (aimingMode) {
				onBoosterSelected();
			}
			return;
		}
	}

	/**
	 * Only the press animation starts here; onBackDone sets backClicked when it ends.
	 */
	private void handleBackTouch(float x, float y) {
		if (isTouched(x, y, backButtonPosition[0], backButtonPosition[1], backButton)) {
			animating = true;
			backClicked = false;
			backButton.h(0.81F);
			Tween.a(backButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(onBackDone).a(8).a(resultButtonTweens);
			analytics.hideBanner();
		}
	}

	private void countAttempt(int level) {
		// Keys are per level and 1-based: level 0 uses the prefix followed by "Level1".
		String key = GameConstants.attemptsPrefsPrefix + "Level" + Integer.toString(level + 1);
		preferences.a(key, preferences.b(key, 0) + 1);
		preferences.a();
		analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + ", Attempt " + Integer.toString(preferences.b(key, 0)));
	}

	/**
	 * Setup runs once per showing, guarded by overlayLoaded, so the reward amount is added to the
	 * stored total only once. When adClosed turns true, the overlay is hidden and the guard is
	 * reset for the next showing.
	 */
	private void drawRewardOverlay(com.badlogic.gdx.graphics.g2d.l batch) {
		if (!overlayLoaded) {
			analytics.hideBanner();
			panelsDirty = false;
			overlayLoaded = true;
			adClosed = false;
			if (GameConstants.rewardBackground == null) {
				// Overlay assets load only on first use.
				loadRewardOverlay();
			}
			analytics.hideBanner();
			layoutRewardOverlay();
			animateRewardOverlay();
			showRewardText();
			preferences.a(GameConstants.rewardPrefsKey, preferences.b(GameConstants.rewardPrefsKey) + GameConstants.rewardAmount);
			preferences.a();
		}
		rewardTweens.a(g.b.d());
		GameConstants.rewardBackground.a(batch);
		GameConstants.rewardPanel.a(batch);
		GameConstants.rewardButton.a(batch);
		if (adClosed) {
			GameConstants.rewardVisible = false;
			overlayLoaded = false;
			analytics.showBanner();
		}
	}

	private void handleActionTouch(float x, float y) {
		if (isTouched(x, y, actionButtonPosition[0], actionButtonPosition[1], actionButton)) {
			finishFlag = false;
			actionButton.h(0.81F);
			Tween.a(actionButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(onStatsDone).a(8).a(resultButtonTweens);
			analytics.hideBanner();
			// With bonusAFlag set, the tap only counts toward actionClicks and skips the add-power
			// handling below.
			if (bonusAFlag) {
				ballsReady = true;
				actionClicks++;
				return;
			}
			// Any one of the three add offers closes the popup; only add power also unlocks the
			// arrow and makes the deal clickable.
			if (addPowerSelected || addMoveVisible || addTimeVisible) {
				dealBarVisible = true;
				addPowerUsed = true;
				gameOver2 = true;
				statsShown = false;
				closePopup();
				if (addPowerSelected) {
					arrowUnlocked = true;
					dealClickable = true;
					analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex) + " Add Power Clicked in Statistics Screen");
				}
			}
		}
	}

	/**
	 * bonusActive turns true only after the whole timeline for this star ends. index must be valid
	 * for both GameConstants.stars and starPositions.
	 */
	private void animateStar(int index) {
		GameConstants.stars[index].b(GameConstants.screenWidth / 2, boardView.getTop() + 90.0F);
		GameConstants.stars[index].h(5.4F);
		GameConstants.stars[index].e(0.0F);
		Timeline.o().p().a(Tween.a(GameConstants.stars[index], 8, 0.75F).d(1.0F))
				.a(Tween.a(GameConstants.stars[index], 4, 0.7F).a(1.0F, 1.0F).a(a.a.a.g.a))
				.a(Tween.a(GameConstants.stars[index], 3, 0.7F).a(starPositions[index][0], starPositions[index][1]).a(a.a.a.g.a)).q().d(0.7F).a(onFlashDone).a(8).a(starTweens);
	}

	private void drawGame(com.badlogic.gdx.graphics.g2d.l batch) {
		boardView.draw(batch);
		// A move limit of 10000 means no limit, so its panel is hidden.
		if (levelData.getMoveLimit(levelIndex) != 10000) {
			movesLimitPanel.a(batch);
		}
		GameConstants.pauseButton.a(batch);
		GameConstants.scorePanel.a(batch);
		drawTopBar(batch);
		GameConstants.hudOverlay.a(batch);
		hudFrame.a(batch);
		updateHud();
		drawBoosterButtons(batch);
		drawGoals(batch);
		// The pending count shows only when above zero; boardAnimating picks the icon with the
		// number over the empty icon.
		if (goalTracker.getPendingCount() > 0) {
			countTweens.a(g.b.d());
			if (boardAnimating) {
				movesIconSprite.a(batch);
				layout.a(countFont, Integer.toString(goalTracker.getPendingCount()));
				countFont.a(batch, Integer.toString(goalTracker.getPendingCount()), GameConstants.screenWidth / 2 + 30, movesIconSprite.d() + movesIconSprite.f() / 2.0F + layout.c_3 / 2.0F);
			} else {
				emptyIcon.a(batch);
			}
		}
		goalTracker.draw(batch);
		layout.a(hudScoreFont, Integer.toString(goalTracker.getScore()));
		// Score text is centred on the span that starts 61 past scorePanel.c() and runs for
		// scorePanel.q() minus 61. With c() at 20 and q() at 261, that centre lies at 181.
		hudScoreFont.a(batch, Integer.toString(goalTracker.getScore()), GameConstants.scorePanel.c() + 61.0F + (GameConstants.scorePanel.q() - 61) / 2 - layout.b / 2.0F, scoreTextY + layout.c_3 / 2.0F);
	}
}
