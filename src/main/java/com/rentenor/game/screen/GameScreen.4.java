package com.rentenor.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.l;
import com.game.model.CellInfo;
import com.game.model.NamedRegion;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import com.rentenor.game.level.LevelData;
import com.pathfinding.grid.solver.BoardSolver;

import jewel.game.core.common.Analytics;

import java.util.List;

public class GameScreen extends GameScreen2 implements l {
	private static boolean isPaused;
	private static boolean hintVisible;
	private static boolean tutorialVisible;
	private static boolean boosterActive;
	private static boolean extraTimeEnabled;
	private static boolean isHelpOpen;
	private static boolean isShopOpen;
	private static boolean isQuitOpen;
	private static boolean isMenuOpen;
	private static boolean isDragging;

	private static TweenCallback flagCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// 8: tween complete
			if (type == 8) {
				GameScreen.buttonTapped = true;
			}
		}
	};

	private static TweenCallback videoCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				Gdx.f.a("https://www.youtube.com/watch?v=VIDEO_ID");
			}
		}
	};

	private int[] startCell;
	private int[][] boardGrid;
	private int[][] toyCells;
	private int[][] targetCells;
	private int elapsedMillis;
	private int minutes;
	private int seconds;
	private int bonusSeconds;
	private Sprite overlaySprite;
	private String[] boosterNames;
	private String[] boosterLabels;
	public Sprite backgroundSprite;
	private Sprite[] toySprites;
	private TextureAtlas atlas;
	private Preferences preferences;
	private boolean hasPlusGoal;
	private boolean hasCrossGoal;
	private boolean hasToyGoal;
	private boolean hasTargetGoal;
	private boolean timeUp;
	private boolean movesUp;
	private boolean noMoves;
	private boolean boosterReady;
	private boolean pendingCheck;
	private boolean twinkleStopped;
	private boolean awaitingTarget;
	private boolean targetChosen;
	private boolean gameOver;
	private boolean hasBasicGoal;
	private boolean hasSquareGoal;
	private boolean hasRectangleGoal;
	private int goalCount;
	private int ballRow;
	private int ballColumn;
	private int[] boosterBallCounts;
	private int[] boosterAbilityCounts;
	public Sprite menuSprite;
	private float[][] goalPositions;
	private int selectedBooster;
	public Sprite actionButton;
	private Sprite twinkleSprite;
	private Sprite popupSprite;
	private Sprite videoButton;
	private boolean extraTimeRunning;
	private boolean levelCleared;
	private float timerSeconds;
	private float playSeconds;
	private boolean allowWallCross;
	private String minutesText;
	private String secondsText;
	private String gameOverText;
	private BoardSolver boardSolver;
	private BoardView boardView;
	private BoardGoals goalTracker;
	private NamedRegion secondCell;
	private boolean leaving;
	private boolean lifeSaved;
	private boolean clearLogged;
	private String shareText = "Bored with 2s or 3s, Let have fun with Sparkle Puzzles. https://share.example/app";
	private String moreAppsEvent = "More Apps Clicked";
	private float[] arrowPos = new float[2];
	private float[] lastDrag = new float[2];
	private String glassName = "Glass";
	private String woodName = "Wood";
	private String marbleName = "Marble";
	private String stoneName = "Stone";
	private int[][] slotOffsets = {
			{ 55, 19 }, { 88, 41 }, { 21, 76 }, { 5, 55 }, { 15, 13 }, { 23, 75 } };
	private com.badlogic.gdx.graphics.g2d.d font = new com.badlogic.gdx.graphics.g2d.d();
	private int extraTimeSeconds = 10;
	private int addMoveCost = 1;
	private String hammerHint = "Drag and drop the hammer near the ball";
	private String wandHint = "Drag and drop the wand near the ball";
	private TweenManager bgActions = new TweenManager();
	private TweenManager progressTimeline = new TweenManager();
	private TweenManager animQueue = new TweenManager();
	private TweenManager boardActions = new TweenManager();
	private int goalMargin;
	private int goalSpacing;
	private int moveIndex;
	private float[][] starPositions;
	private float[][] ballOffsets;
	private String timeText;
	private String timeUpText;
	private String movesUpText;
	private String noMovesText;
	private List<CellInfo> matchedItems;
	private List<Counter> cellList;
	private LevelData levelData;
	private Analytics analytics;
	private int gameMode;
	private int levelIndex;

	// Star rating from the average goal progress and the time or moves used
	private void computeStars() {
		// One slot per active goal, filled in the order basic, square, rectangle, plus, cross,
		// toy, target. goalCount from initGoals must equal the number of true goal flags plus one
		// for targets, or i runs past the end.
		int[] achievement = new int[goalCount];
		int i = 0;

		if (hasBasicGoal) {
			// Each goal's progress is capped at its target and scaled to a whole percent. For
			// example, 7 of 5 gives 5*100/5 = 100, and 3 of 8 gives 300/8 = 37. A target of 0
			// throws ArithmeticException.
			achievement[i] = (goalTracker.getBasicCount() > levelData.getBasicGoal(levelIndex) ? levelData
					.getBasicGoal(levelIndex) : goalTracker.getBasicCount()) * 100 / levelData.getBasicGoal(levelIndex);
			i++;
		}

		if (hasSquareGoal) {
			achievement[i] = (goalTracker.getSquareCount() > levelData.getSquareGoal(levelIndex) ? levelData
					.getSquareGoal(levelIndex) : goalTracker.getSquareCount()) * 100 / levelData.getSquareGoal(levelIndex);
			i++;
		}

		if (hasRectangleGoal) {
			achievement[i] = (goalTracker.getRectangleCount() > levelData.getRectangleGoal(levelIndex) ? levelData
					.getRectangleGoal(levelIndex) : goalTracker.getRectangleCount()) * 100
					/ levelData.getRectangleGoal(levelIndex);
			i++;
		}

		if (hasPlusGoal) {
			achievement[i] = (goalTracker.getPlusCount() > levelData.getPlusGoal(levelIndex) ? levelData
					.getPlusGoal(levelIndex) : goalTracker.getPlusCount()) * 100 / levelData.getPlusGoal(levelIndex);
			i++;
		}

		if (hasCrossGoal) {
			achievement[i] = (goalTracker.getCrossCount() > levelData.getCrossGoal(levelIndex) ? levelData
					.getCrossGoal(levelIndex) : goalTracker.getCrossCount()) * 100 / levelData.getCrossGoal(levelIndex);
			i++;
		}

		if (hasToyGoal) {
			// The toy target is the number of toy cells on the board.
			achievement[i] = (goalTracker.getToyCount() > toyCells.length ? toyCells.length
					: goalTracker.getToyCount()) * 100 / toyCells.length;
			i++;
		}

		if (hasTargetGoal) {
			// Every target cell must be hit getTargetHits times. For example, 3 cells needing 2
			// hits each gives a target of 6.
			achievement[i] = (goalTracker.getTargetHitCount() > targetCells.length * levelData.getTargetHits(levelIndex)
					? targetCells.length * levelData.getTargetHits(levelIndex)
					: goalTracker.getTargetHitCount()) * 100
					/ (targetCells.length * levelData.getTargetHits(levelIndex));
		}

		int totalAchievement = 0;

		for (int value : achievement) {
			totalAchievement += value;
		}

		// The division is integer division, done before widening to float, so 250/3 gives 83.0,
		// not 83.33.
		float avgAchievement = totalAchievement / goalCount;
		float limit = levelData.isTimed(levelIndex) ? levelData.getTimeLimit(levelIndex)
				: levelData.getMoveLimit(levelIndex);
		float usedValue;
		if (levelData.isTimed(levelIndex)) {
			usedValue = playSeconds > levelData.getTimeLimit(levelIndex) ? levelData.getTimeLimit(levelIndex)
					: playSeconds;
		} else {
			usedValue = goalTracker.getMovesForStars() > levelData.getMoveLimit(levelIndex) ? levelData
					.getMoveLimit(levelIndex) : goalTracker.getMovesForStars();
		}

		// Tiers are tested from the highest. At 90 or more the result is 3 stars only if the level
		// was cleared, otherwise 2. At 75 or more it is 2, and at 50 or more it is 1. Below 50,
		// moveIndex keeps its previous value.
		int[] achievementSlabs = new int[] { 90, 75, 50 };
		for (int h = 0; h < achievementSlabs.length; h++) {
			// The usage test does not depend on h, so if it fails for one tier it fails for all of
			// them.
			if (avgAchievement >= achievementSlabs[h] && usedValue <= 70 * limit) {

				if (h == 0) {
					moveIndex = levelCleared ? 3 : 2;
					return;
				}
				if (h == 1) {
					moveIndex = 2;
					return;
				}
				if (h == 2) {
					moveIndex = 1;
				}
				return;
			}
		}
	}

	private void animateStarGlow() {
		resources.starGlowSprite.h(0.0F);
		// moveIndex holds the star count, so index moveIndex - 1 is the last earned star. The glow
		// is centred on it, and moveIndex must be at least 1.
		resources.starGlowSprite.b(
				starPositions[moveIndex - 1][0] + resources.starSprites[moveIndex - 1].q() / 2
						- resources.starGlowSprite.q() / 2,
				starPositions[moveIndex - 1][1] + resources.starSprites[moveIndex - 1].r() / 2
						- resources.starGlowSprite.r() / 2);
		Tween.a(resources.starGlowSprite, 4, 1.7F).a(1.5F, 1.5F).a(a.a.a.a_2.b).b(1, 0.0F)
				.a(progressTimeline);
	}

	private void updateTwinkle() {
		if (!twinkleStopped) {
			int frame = randomInt(2);
			if (frame == 0)
				twinkleSprite.a(new TextureRegion(atlas.a("twinkle1")));
			else if (frame == 1)
				twinkleSprite.a(new TextureRegion(atlas.a("twinkle2")));

			// The twinkle lands on a star slot chosen with moveIndex as the bound, at one of the
			// slotOffsets inside it.
			int data = randomInt(moveIndex);
			int offsetIndex = randomInt(slotOffsets.length);

			twinkleSprite.b(ballOffsets[data][0] + slotOffsets[offsetIndex][0],
					ballOffsets[data][1] + slotOffsets[offsetIndex][1]);
		}
		// The next twinkle is scheduled even while twinkling is stopped.
		nextTwinkle();
	}

	private void handleDrop(boolean forced) {
		// Touch tracking is switched off on every drop, whether or not the drop is accepted.
		boardView.setTouchActive(false);
		if (canDropAt(forced)) {
			awaitingTarget = false;
			targetChosen = false;
			useBoosterAt(boardView.getTouchRow(), boardView.getTouchColumn(), forced);
			return;
		}
		// A rejected drop ends the drag and discards the highlighted candidates.
		isDragging = false;
		matchedItems.clear();
	}

	private boolean checkGameOver() {
		// During extra time the clock restarts at zero and runs against extraTimeSeconds.
		// Otherwise the limit is in milliseconds, converted to seconds and extended by
		// bonusSeconds. For example, 60000 ms plus 5 bonus ends the game at timerSeconds 65.
		if (levelData.isTimed(levelIndex) && extraTimeRunning && levelData.isTimed(levelIndex)
				&& timerSeconds >= extraTimeSeconds) {
			gameOverText = timeUpText;
			timeUp = true;
			gameOver = true;
			return true;
		}
		if (levelData.isTimed(levelIndex) && !extraTimeRunning && levelData.isTimed(levelIndex)
				&& timerSeconds - bonusSeconds >= levelData.getTimeLimit(levelIndex) / 1000) {
			gameOverText = timeUpText;
			timeUp = true;
			gameOver = true;
			return true;
		}
		// A move limit of 10000 means the level has no move limit.
		if (!levelData.isTimed(levelIndex) && levelData.getMoveLimit(levelIndex) != 10000
				&& goalTracker.getMoveCount() >= levelData.getMoveLimit(levelIndex)) {
			gameOverText = movesUpText;
			movesUp = true;
			gameOver = true;
			return true;
		}
		// The stuck check comes after the time and move checks, so the time-up or moves-up text
		// takes precedence.
		if (goalTracker.isStuck()) {
			gameOverText = noMovesText;
			gameOver = true;
			noMoves = true;
			return true;
		}
		return false;
	}

	private boolean canDropAt(boolean forced) {
		// The free booster can be dropped on any cell.
		if (boosterActive && boosterNames[selectedBooster].equals(resources.freeBoosterName)) {
			return true;
		}
		// On a wall cell with a valid touch, the drop is checked by path search. Everywhere else
		// it is checked against matchedItems.
		return isWallCell(boardView.getTouchRow(), boardView.getTouchColumn()) && boardView.isTouchValid()
				? isReachableByPath(forced) : isReachable(forced);
	}

	private Boolean isReachableByPath(boolean forced) {
		// While a second target is awaited and none has been picked, no drop is accepted. A forced
		// drop skips every later check.
		if (awaitingTarget && secondCell == null) {
			return false;
		}
		if (forced) {
			return true;
		}
		if (isWallCell(ballRow, ballColumn)) {
			return false;
		}
		// The search runs from startCell to the ball position, with the touched cell and selected
		// type as extra inputs.
		List<CellInfo> paths = boardSolver.findPaths(startCell[0], startCell[1], ballRow, ballColumn, false,
				boardView.getTouchRow(), boardView.getTouchColumn(), boardView.getSelectedType(), allowWallCross,
				boardGrid, cellList, false);
		// The solver is reset when the search yields one path or none.
		if (paths.size() <= 1) {
			boardSolver.reset();
		}
		for (CellInfo cell : paths) {
			if (cell.getRow() == boardView.getTouchRow() && cell.getColumn() == boardView.getTouchColumn()) {
				paths.clear();
				return true;
			}
		}
		System.out.println(boardView.getTouchRow() + " " + boardView.getTouchColumn()
				+ "not in allPossiblePathWithWall");
		return false;
	}

	private boolean checkLevelCleared() {
		// A goal the level does not have counts as done.
		boolean basicDone = !hasBasicGoal || goalTracker.getBasicCount() >= levelData.getBasicGoal(levelIndex);
		boolean squareDone = !hasSquareGoal || goalTracker.getSquareCount() >= levelData.getSquareGoal(levelIndex);
		boolean rectangleDone = !hasRectangleGoal
				|| goalTracker.getRectangleCount() >= levelData.getRectangleGoal(levelIndex);
		boolean plusDone = !hasPlusGoal || goalTracker.getPlusCount() >= levelData.getPlusGoal(levelIndex);
		boolean crossDone = !hasCrossGoal || goalTracker.getCrossCount() >= levelData.getCrossGoal(levelIndex);
		boolean toyDone = !hasToyGoal || goalTracker.getToyCount() >= toyCells.length;
		boolean targetDone = !hasTargetGoal || goalTracker.isTargetDone();
		if (basicDone && squareDone && rectangleDone && plusDone && crossDone && toyDone && targetDone) {
			gameOver = true;
			levelCleared = true;
			// clearLogged makes the clear event log once per screen, even if this check runs
			// again.
			if (!clearLogged) {
				clearLogged = true;
				// The key is the prefix plus "Level" plus levelIndex + 1. For example, index 4
				// gives "...Level5".
				String attemptsKey = resources.attemptsKeyPrefix + "Level" + Integer.toString(levelIndex + 1);
				analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1)
						+ " Cleared in , Attempt " + Integer.toString(preferences.b(attemptsKey, 0)));
			}
			// Unless this is the last level, the lock flag keyed by levelIndex + 1 is set to
			// false.
			if (levelIndex + 1 != resources.levelCount) {
				preferences.a(resources.levelLockKeyPrefix + Integer.toString(levelIndex + 1), false);
			}
			// Every tenth level (indices 9, 19, ...) also clears the lock flag for group gameMode
			// + 1, unless this is the last group.
			if ((levelIndex + 1) % 10 == 0 && gameMode + 1 != resources.groupCount) {
				preferences.a(resources.groupLockKeyPrefix + Integer.toString(gameMode + 1), false);
			}
			preferences.a();
			return true;
		}
		return false;
	}

	private Boolean isReachable(boolean forced) {
		if (awaitingTarget && secondCell == null) {
			return false;
		}
		if (forced) {
			return true;
		}
		for (CellInfo cell : matchedItems) {
			if (cell.getRow() == boardView.getTouchRow() && cell.getColumn() == boardView.getTouchColumn()) {
				return true;
			}
		}
		return false;
	}

	private void initGoals() {
		// Flag order is fixed: 0 basic, 1 square, 2 rectangle, 3 plus, 4 cross, 5 toy. The target
		// goal comes from the target cells instead.
		hasBasicGoal = levelData.getGoalFlags(levelIndex)[0];
		hasSquareGoal = levelData.getGoalFlags(levelIndex)[1];
		hasRectangleGoal = levelData.getGoalFlags(levelIndex)[2];
		hasPlusGoal = levelData.getGoalFlags(levelIndex)[3];
		hasCrossGoal = levelData.getGoalFlags(levelIndex)[4];
		hasToyGoal = levelData.getGoalFlags(levelIndex)[5];
		hasTargetGoal = levelData.getTargetCells(levelIndex).length > 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalCount++;
			}
		}
		// goalCount relies on targetCells holding this level's target cells.
		if (targetCells.length > 0) {
			goalCount++;
		}
		goalPositions = new float[goalCount][2];
		int row = 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalPositions[row][0] = goalMargin;
				// Rows stack downward under the header. Only the basic goal uses the taller
				// firstGoalSprite, and later rows are offset past it when a basic goal exists.
				if (i == 0) {
					goalPositions[row][1] = resources.screenHeight - goalMargin - resources.headerSprite.r() - 10.0F
							- goalSpacing - resources.firstGoalSprite.r();
				} else if (hasBasicGoal) {
					goalPositions[row][1] = resources.screenHeight - goalMargin - resources.headerSprite.r() - 10.0F
							- goalSpacing - resources.firstGoalSprite.r()
							- (goalSpacing + resources.goalRowSprite.r()) * row;
				} else {
					goalPositions[row][1] = resources.screenHeight - goalMargin - resources.headerSprite.r()
							- (row + 1) * (goalSpacing + resources.goalRowSprite.r());
				}
				row++;
			}
		}
	}

	private void updateTimer() {
		// The clock is frozen after game over, while dragging, while paused, and while any menu,
		// help, shop or quit overlay is open.
		if (!gameOver && !isDragging && !isPaused && !isMenuOpen && !isHelpOpen && !isShopOpen && !isQuitOpen) {
			// playSeconds keeps total play time for the star rating, while timerSeconds restarts
			// when extra time begins.
			playSeconds += Gdx.b.d();
			int remaining;
			if (extraTimeRunning) {
				timerSeconds += Gdx.b.d();
				remaining = (int) (extraTimeSeconds - timerSeconds);
			} else {
				timerSeconds += Gdx.b.d();
				// getTimeLimit is in milliseconds. For example, 90000 ms with 30.4 s elapsed and
				// no bonus gives (int) 59.6 = 59, shown as 00:59.
				remaining = (int) (levelData.getTimeLimit(levelIndex) / 1000 - timerSeconds) + bonusSeconds;
			}
			// Minutes wrap at an hour, so 3725 s shows as 02:05.
			minutes = remaining % 3600 / 60;
			seconds = remaining % 60;
			// elapsedMillis is rebuilt from the displayed whole seconds, so it moves in 1000 ms
			// steps.
			elapsedMillis = levelData.getTimeLimit(levelIndex) - (minutes * 60 + seconds) * 1000;
			minutesText = String.format("%02d", Integer.valueOf(minutes));
			secondsText = String.format("%02d", Integer.valueOf(seconds));
			timeText = minutesText + ":" + secondsText;
		}
	}

	private void quitLevel() {
		// The quit flag is written before the menu screen is created.
		preferences.a(resources.quitKey, true);
		preferences.a();
		// A life is lost only when quitting a started, uncleared level whose life was not saved.
		// At exactly 5 lives, the full flag is cleared before the decrement.
		if (!levelCleared && goalTracker.isStarted() && !lifeSaved) {
			if (resources.lives == 5) {
				resources.setLivesFull(false);
			}
			resources.setLives(resources.getLives() - 1);
		}
		leaving = true;
		game.setScreen(new MenuScreen(analytics, resources));
	}

	private void animateVideoButton() {
		resetButtonScale();
		// The press effect scales the button to 0.9, then tweens it back to 1.0 over 0.81 s. The
		// callback acts on event type 8.
		videoButton.h(0.9F);
		Tween.a(videoButton, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(videoCallback).a(8).a(animQueue);
	}

	private void animateActionButton() {
		// With no action button, no tween runs and flagCallback never fires.
		if (actionButton != null) {
			resetButtonScale();
			actionButton.h(0.9F);
			Tween.a(actionButton, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(flagCallback).a(8).a(boardActions);
		}
	}

	/**
	 * getPrices, getAmounts and getProductCount must agree on a single product.
	 */
	private String[] getPrices() {
		return new String[] { "$ 0.99" };
	}

	private String[] getAmounts() {
		return new String[] { "30" };
	}

	private int getProductCount() {
		return 1;
	}

	private void cancelBooster() {
		// The free booster produces no unused event. A pending check runs the end checks that were
		// held back while the booster was held.
		if (!boosterNames[selectedBooster].equals(resources.freeBoosterName)) {
			if (pendingCheck) {
				pendingCheck = false;
				goalTracker.setChanged(true);
				checkGameOver();
				checkLevelCleared();
			}
			isDragging = false;
			analytics.logEvent("Game Screen - Level " + Integer.toString(levelIndex + 1) + " "
					+ boosterNames[selectedBooster] + " gone unused");
		}
	}

	private void loadGoalSprites() {
		// The colour index is the flag index minus 1, since the basic goal has no colour entry. An
		// unmatched colour leaves the existing sprite in place.
		if (levelData.getGoalFlags(levelIndex)[1]) {
			if (levelData.getGoalColors(levelIndex)[0].equals(resources.colorRed)) {
				resources.squareGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingsquarered")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.colorViolet)) {
				resources.squareGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingsquareviolet")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.colorGreen)) {
				resources.squareGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingsquaregreen")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.colorPink)) {
				resources.squareGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingsquarepink")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.colorOrange)) {
				resources.squareGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingsquareorange")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.colorAny)) {
				resources.squareGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingsquareany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[2]) {
			if (levelData.getGoalColors(levelIndex)[1].equals(resources.colorRed)) {
				resources.rectangleGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingrectanglered")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.colorViolet)) {
				resources.rectangleGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingrectangleviolet")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.colorGreen)) {
				resources.rectangleGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingrectanglegreen")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.colorPink)) {
				resources.rectangleGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingrectanglepink")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.colorOrange)) {
				resources.rectangleGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingrectangleorange")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.colorAny)) {
				resources.rectangleGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingrectangleany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[3]) {
			if (levelData.getGoalColors(levelIndex)[2].equals(resources.colorRed)) {
				resources.plusGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingplusred")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.colorViolet)) {
				resources.plusGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingplusviolet")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.colorGreen)) {
				resources.plusGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingplusgreen")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.colorPink)) {
				resources.plusGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingpluspink")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.colorOrange)) {
				resources.plusGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingplusorange")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.colorAny)) {
				resources.plusGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingplusany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[4]) {
			if (levelData.getGoalColors(levelIndex)[3].equals(resources.colorRed)) {
				resources.crossGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingcrossred")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.colorViolet)) {
				resources.crossGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingcrossviolet")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.colorGreen)) {
				resources.crossGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingcrossgreen")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.colorPink)) {
				resources.crossGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingcrosspink")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.colorOrange)) {
				resources.crossGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingcrossorange")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.colorAny)) {
				resources.crossGoalSprite = new Sprite(new TextureRegion(
						resources.goalAtlas.a("goalleftfittingcrossany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[5]) {
			resources.toyGoalSprite = new Sprite(new TextureRegion(resources.goalAtlas.a("goalleftfittingtoy")));
		}
	}

	private void loadToySprites() {
		// toySprites stays null when the level has no toy cells. Each toy loads its own texture.
		toySprites = null;
		if (toyCells.length > 0) {
			toySprites = new Sprite[toyCells.length];
			for (int i = 0; i < toyCells.length; i++) {
				toySprites[i] = new Sprite(new Texture(Gdx.e.b("data/toysprite1.png")));
				float[] position = boardView.getCellPosition(toyCells[i]);
				toySprites[i].b(position[0], position[1]);
				toySprites[i].n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
	}

	private void updateBoosterState() {
		// A booster is usable only when both its ball count and its ability count are positive. A
		// missing ability is checked first, so its shop opens instead of the ball shop.
		if (boosterBallCounts[selectedBooster] > 0 && boosterAbilityCounts[selectedBooster] > 0) {
			boosterReady = true;
			if (extraTimeEnabled) {
				// Extra time restarts timerSeconds from zero, which is what checkGameOver measures
				// against extraTimeSeconds.
				extraTimeRunning = true;
				timerSeconds = 0.0F;
			}
			// Hammer, wand and arrow show their drag guide and stop here.
			if (boosterNames[selectedBooster].equals(resources.hammerBooster)
					|| boosterNames[selectedBooster].equals(resources.wandBooster)
					|| boosterNames[selectedBooster].equals(resources.arrowBooster)) {
				showBoosterGuide();
				return;
			}
		} else {
			if (boosterAbilityCounts[selectedBooster] <= 0) {
				boosterReady = false;
				disableAbility();
				showAbilityShop();
				return;
			}
			if (boosterBallCounts[selectedBooster] <= 0) {
				disableBooster();
			}
		}
	}

	private void disableBooster() {
		boosterReady = false;
		disableBall();
		showBallShop();
		clearBoosterSelection();
		hideBoosterHint();
	}
}
