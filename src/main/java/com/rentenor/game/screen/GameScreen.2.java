package com.rentenor.game.screen;

import a.a.c;
import a.a.d;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.rentenor.game.data.LevelData;
import com.game.model.CellInfo;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import jewel.app.core.services.Analytics;
import jewel.app.core.services.GameContext;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends GameScreen2 implements l {

	/**
	 * These flags are static because the static listeners below can only reach static state. They
	 * are shared by every GameScreen instance.
	 */
	private static boolean aimingMode;
	private static boolean boardAnimating;
	private static boolean firstLoadFlag = true;
	private static boolean addPowerUsed;

	private boolean active;
	private boolean gameActive;
	private int boardHeight;
	private String[] boosterKinds;
	public k overlaySprite;
	private k movesIconSprite;
	private k emptyIcon;
	private o preferences;
	public k backgroundSprite2;
	private int boardWidth;
	private int boardHeight2;
	private int currentX;
	private int currentY;
	private int[] ballShots;
	private int[] boostCounts;
	public k buttonPlay;
	private int selectedIndex2;
	public k pauseSprite;
	private k burstSprite;
	private k bottomBar;
	private k anchorSprite;
	public k boosterButton;
	private BoardView boardView;
	private BoardGoals goalTracker;
	private boolean finished;
	private String promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://link.example/get";

	private String facebookShareClickLabel = "FaceBook Share Clicked";
	private String facebookAppInviteLabel = "FaceBook App Invite Clicked";
	private float[] startPoint = new float[2];
	private float[] endPoint = new float[2];
	private float[] lastPoint = new float[2];
	private float[] targetPoint = new float[2];
	private int addTimeLimit = 10;
	private int addMoveCost = 1;
	private i bonusActions = new i();
	private i levelTimeline = new i();
	private float[][] slotOffsets2;
	private float[] ballRowY;
	private float[] stopNotePos;
	private int cellCount;
	private k[] coinIcons;
	private k[] comboIcons;
	private k[] bonusIcons;
	private k[] lockSprites;
	private int optionRowCount;
	private float[] backButtonPos;
	private k[] optionSprites;
	private k[] buyButtons;
	private k[][] comboItemIcons;
	private k[][] comboItemCounts;
	private String[][] comboItemSuffixes;
	private String[][] comboItemTypes;
	private String bannerText;
	private float animDelay;
	private k[] lockBalls;
	private float[] addGemPosition;
	private float[] ballSlotLeft;
	private float[] ballSlotRight;
	private float[] goalPanelPos;
	private float[] infoPos;
	private float dimAlpha;
	private boolean[] ballSettled;
	private boolean[] cellDone;
	private int gridWidth;
	private int gridHeight;
	private int barOffset;
	private int goalMarginY;
	private int moveIndex;
	private int gemCounterKey;
	private int hudGap;
	private float[][] starPositions;
	private float[] closePos2;
	private float hintStartScale;
	private float hintMaxY;
	private float[] closePos;
	private float[] boardPosition;
	private float[] gemPosition;
	private float[] keyPosition;
	private float[] boltPosition;
	private float[] bannerPos;
	private float[][] helpLinePositions;
	private float[][] itemPos;
	private float[] levelPos;
	private float[][] barBounds;
	private float[] barTint;
	private float[][] ballOffsets;
	private float[][] bonusPositions;
	private k[] starSprites;
	private k[] promoIcons;
	private k[] gemSprites;
	private k[] arrowSprites;
	private k[] bottomTiles;
	private k[] boosterSprites;
	private k[] buttonSprites;
	private k[] buttonIcons;
	private k[] buttonFrames;
	private k[] buttonGlows;
	private int[] buttonIds;
	private int[] buttonCounts;
	private float[] bannerPosition;
	private float[] fadeScale;
	private float[] dealHeadingPos;
	private float[] addCoinsPos;
	private float[][] dealBarPos;
	private float[][] claimPos;
	private float[][] largeIconPos;
	private float[][] plusPos;
	private String rankLetterA;
	private String lastCellKey;
	private String timeText;
	private String outOfTimeText;
	private String movesGoalKey;
	private String clearGoalKey;
	private List<CellInfo> matchedItems;
	private List<CellInfo> cellList;
	private List<Counter> pathCells;
	private LevelData levelData;
	private String gplusPromoKey;
	private String appInviteKey;
	private String interactivePostKey;
	private String fbAppInviteKey;
	private String fbShareKey;
	private String complimentTimeKey;
	private String complimentDontNoteKey;
	private String complimentGemCountKey;
	private int maxHints;
	private int complimentMinutes;
	private Analytics analytics;
	private int levelCount;
	private int level;
	private int levelIndex;

	public GameScreen(int level, int levelCount, Analytics analytics, GameContext context) {
		super(context);
		this.slotOffsets2 = new float[3][2];
		this.ballRowY = new float[2];
		this.stopNotePos = new float[2];
		// cellCount must be set before the arrays sized from it. Setting it later would leave
		// those arrays with length zero.
		this.cellCount = 9;
		this.coinIcons = new k[this.cellCount];
		this.comboIcons = new k[this.cellCount];
		this.bonusIcons = new k[this.cellCount];
		this.lockSprites = new k[this.cellCount];
		// optionRowCount must also be set first. comboItemSuffixes and comboItemTypes below each
		// hold one pair per row, so all of them need 5 rows.
		this.optionRowCount = 5;
		this.backButtonPos = new float[2];
		this.optionSprites = new k[this.optionRowCount];
		this.buyButtons = new k[this.optionRowCount];
		this.comboItemIcons = new k[this.optionRowCount][2];
		this.comboItemCounts = new k[this.optionRowCount][2];
		this.comboItemSuffixes = new String[][]{{"3", "2"}, {"2", "3"}, {"3", "2"}, {"2", "3"}, {"3", "3"}};
		this.comboItemTypes = new String[][]{{GameConfig.itemAl, GameConfig.itemBs}, {GameConfig.itemAl, GameConfig.itemLp},
				{GameConfig.itemBs, GameConfig.itemLp}, {GameConfig.itemAs, GameConfig.itemEgg},
				{GameConfig.itemEgg, GameConfig.itemBs}};
		this.bannerText = "Sale is over. Please check later";
		this.animDelay = 0.0F;
		this.lockBalls = new k[6];
		this.addGemPosition = new float[2];
		this.ballSlotLeft = new float[2];
		this.ballSlotRight = new float[2];
		this.goalPanelPos = new float[2];
		this.infoPos = new float[2];
		this.dimAlpha = 0.7F;
		this.ballSettled = new boolean[6];
		this.cellDone = new boolean[3];
		this.gridWidth = 30;
		this.gridHeight = 30;
		this.barOffset = 20;
		this.goalMarginY = 14;
		this.moveIndex = 0;
		this.gemCounterKey = 45;
		this.hudGap = 10;
		this.starPositions = new float[3][2];
		this.closePos2 = new float[2];
		this.hintStartScale = 1.0F;
		this.hintMaxY = 186.0F;
		this.closePos = new float[2];
		this.boardPosition = new float[2];
		this.gemPosition = new float[2];
		this.keyPosition = new float[2];
		this.boltPosition = new float[2];
		this.bannerPos = new float[2];
		this.helpLinePositions = new float[3][2];
		this.itemPos = new float[4][2];
		this.levelPos = new float[2];
		this.barBounds = new float[2][2];
		this.barTint = new float[2];
		this.ballOffsets = new float[3][2];
		this.bonusPositions = new float[6][2];
		this.starSprites = new k[3];
		this.promoIcons = new k[3];
		this.gemSprites = new k[3];
		this.arrowSprites = new k[2];
		this.bottomTiles = new k[4];
		this.boosterSprites = new k[4];
		this.buttonSprites = new k[3];
		this.buttonIcons = new k[3];
		this.buttonFrames = new k[3];
		this.buttonGlows = new k[3];
		this.buttonIds = new int[3];
		this.buttonCounts = new int[3];
		this.bannerPosition = new float[2];
		this.fadeScale = new float[2];
		this.dealHeadingPos = new float[2];
		this.addCoinsPos = new float[2];
		this.dealBarPos = new float[3][2];
		this.claimPos = new float[3][2];
		this.largeIconPos = new float[3][2];
		this.plusPos = new float[3][2];
		this.rankLetterA = "A";
		this.lastCellKey = "S";
		this.timeText = "00:00";
		this.outOfTimeText = "Out of time";
		this.movesGoalKey = "Out of moves";
		this.clearGoalKey = "No more free space";
		this.matchedItems = new ArrayList<>();
		this.cellList = new ArrayList<>();
		this.pathCells = new ArrayList<>();
		this.levelData = new LevelData();
		this.gplusPromoKey = "GPLUS1";
		this.appInviteKey = "GOOGLE_APP_INVITE";
		this.interactivePostKey = "GOOGLE_INTERACTIVE_POST";
		this.fbAppInviteKey = "FB_APP_INVITE";
		this.fbShareKey = "FB_SHARE";
		this.complimentTimeKey = "COMPLIMENT_TIME_KEY";
		this.complimentDontNoteKey = "COMPLIMENT_TIME_DONT_NOTE";
		this.complimentGemCountKey = "COMPLIMENT_GEM_COUNT";
		this.maxHints = 3;
		// 1440 minutes equals 24 hours.
		this.complimentMinutes = 1440;
		this.analytics = analytics;
		this.levelCount = levelCount;
		this.level = level;
		// levelIndex is taken from levelCount, not from level. The logged event names and the
		// time-level check use it.
		this.levelIndex = this.levelCount;
	}

	private void activateStopSpawn() {
		this.goalTracker.pauseSpawning(3);
		// The stop-spawn sprites are created and positioned only on the first use. Later uses
		// reuse them and skip recomputing their positions.
		if (this.movesIconSprite == null) {
			this.movesIconSprite = new k(new n(GameConfig.atlas.a("stopspawnbig")));
			this.emptyIcon = new k(new n(GameConfig.atlas.a("stopspawnnotes")));
			// Both positions are taken 30 units above the board's top Y. The first sprite sits 30
			// units plus its own size left of the screen centre, and the note is centred on the
			// screen.
			this.ballRowY[0] = GameConfig.screenWidth / 2 - this.movesIconSprite.e() - 30.0F;
			this.ballRowY[1] = this.boardView.getTopY() + 30.0F;
			this.stopNotePos[0] = GameConfig.screenWidth / 2 - this.emptyIcon.e() / 2.0F;
			this.stopNotePos[1] = this.boardView.getTopY() + 30.0F;
		}

		this.animateStopNote();
		// This writes back the value read for stopSpawnKey minus one. It runs before ballShots is
		// re-read below.
		this.preferences.a(GameConfig.stopSpawnKey, this.preferences.b(GameConfig.stopSpawnKey) - 1);
		this.preferences.a();
		this.boostCounts[this.selectedIndex2] -= 1;
		// ballShots is reloaded from preferences after the write above instead of being
		// decremented in place.
		this.ballShots[this.selectedIndex2] = this.preferences.b(this.boosterKinds[this.selectedIndex2]);
		// Spending a booster always leaves aiming mode and clears addPowerUsed.
		aimingMode = false;
		addPowerUsed = false;
	}

	private void animateStopNote() {
		// boardAnimating stays false until resetBoardListener sees event type 8 from this
		// timeline.
		boardAnimating = false;
		this.emptyIcon.e(1.0F, 0.1F);
		this.emptyIcon.b(this.stopNotePos[0], this.stopNotePos[1]);
		this.movesIconSprite.b(this.ballRowY[0], this.ballRowY[1]);
		c tooltip = c.o().p()
				.a(d.a(this.emptyIcon, 4, 0.25F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q()
				.d(2.0F).p()
				.a(d.a(this.emptyIcon, 4, 0.25F).a(0.0F, 0.0F)).q()
				.a(resetBoardListener);

		tooltip.a(8);
		tooltip.a(this.levelTimeline);
	}

	private void useAddUtilized() {
		// Time levels spend the booster as extra seconds and all other levels as extra moves.
		// ballShots is refreshed afterwards in both cases.
		if (this.levelData.isTimeLevel(this.levelIndex)) {
			this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex) + "  Add Time Utilized");
			this.useAddTime();
		} else {
			this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex) + "  Add Move Utilized");
			this.useAddMove();
		}
		this.ballShots[this.selectedIndex2] = this.preferences.b(this.boosterKinds[this.selectedIndex2]);
		aimingMode = false;
		addPowerUsed = false;
	}

	private void useAddTime() {
		int seconds = this.addTimeLimit;
		// Each use adds at most addTimeLimit seconds. With a limit of 10: boostCounts 12 and
		// ballShots 4 give 4; ballShots 15 and boostCounts 6 give 6; both 10 or more give 10. When
		// both are below the limit, the boostCounts value is used.
		if (this.boostCounts[this.selectedIndex2] >= this.addTimeLimit && this.ballShots[this.selectedIndex2] < this.addTimeLimit) {
			seconds = this.ballShots[this.selectedIndex2];
		} else if (this.ballShots[this.selectedIndex2] >= this.addTimeLimit && this.boostCounts[this.selectedIndex2] < this.addTimeLimit) {
			seconds = this.boostCounts[this.selectedIndex2];
		} else if (this.ballShots[this.selectedIndex2] < this.addTimeLimit && this.boostCounts[this.selectedIndex2] < this.addTimeLimit) {
			seconds = this.boostCounts[this.selectedIndex2];
		}

		// The same seconds value raises boardHeight and is taken from both the stored addTimeKey
		// count and boostCounts, so the three stay in step.
		this.boardHeight += seconds;
		this.preferences.a(GameConfig.addTimeKey, this.preferences.b(GameConfig.addTimeKey) - seconds);
		this.preferences.a();
		this.boostCounts[this.selectedIndex2] -= seconds;
		this.playUtilizedEffect();
	}

	private void useAddMove() {
		// addMoveCost (1) is applied to the goal tracker, the stored addMovesKey count and
		// boostCounts alike.
		this.goalTracker.addMoves(this.addMoveCost);
		this.preferences.a(GameConfig.addMovesKey, this.preferences.b(GameConfig.addMovesKey) - this.addMoveCost);
		this.preferences.a();
		this.boostCounts[this.selectedIndex2] -= this.addMoveCost;
		this.playUtilizedEffect();
	}

	private void playUtilizedEffect() {
		// firstLoadFlag stays false until resetHintListener sees event type 8 from this timeline.
		firstLoadFlag = false;
		// burstSprite is placed 40 units along the first coordinate from anchorSprite, and
		// bottomBar is placed exactly on it.
		this.burstSprite.b(this.anchorSprite.c() + 40.0F, this.anchorSprite.d());
		this.burstSprite.f(0.0F);
		this.burstSprite.h(0.5F);
		this.burstSprite.e(1.0F);
		this.bottomBar.b(this.anchorSprite.c(), this.anchorSprite.d());
		this.bottomBar.h(1.0F);
		this.bottomBar.e(0.7F);
		this.applyMoveCounts(this.bonusActions);
		c tooltip = c.o().p()
				.a(d.a(this.burstSprite, 8, 1.2F).d(0.0F))
				.a(d.a(this.burstSprite, 4, 0.81F).a(1.25F, 1.25F))
				.a(d.a(this.burstSprite, 7, 1.2F).a(21.0F, 21.0F))
				.a(d.a(this.bottomBar, 8, 1.0F).d(1.0F))
				.a(d.a(this.bottomBar, 4, 1.2F).a(1.1F, 1.1F)).q()
				.a(resetHintListener);
		tooltip.a(8);
		tooltip.a(this.bonusActions);

	}

	// Event type 8 is the tween-complete event.
	private static f resetHintListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.firstLoadFlag = true;
			}

		}
	};
	/**
	 * Restores boardAnimating, which animateStopNote clears, once the stop-note timeline
	 * completes.
	 */
	private static f resetBoardListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.boardAnimating = true;
			}

		}
	};

	private void loadInstructionBoards() {
		com.badlogic.gdx.graphics.m texture;
		// Wide-aspect screens load a separate board image, and every other screen loads the
		// default one.
		if (GameConfig.wideAspect) {
			texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard_aspect2.png"));
			this.backgroundSprite2 = new k(texture);
		} else {
			texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard.png"));
			this.backgroundSprite2 = new k(texture);
		}

		texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboardheading.png"));
		this.buttonPlay = new k(texture);
		texture = new com.badlogic.gdx.graphics.m(g.e.b("data/proceed.png"));
		this.pauseSprite = new k(texture);
		texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboardhelpbutton.png"));
		this.boosterButton = new k(texture);
		this.backgroundSprite2.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
		this.pauseSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
		this.boosterButton.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
		// Runs only after all four sprites above have been assigned.
		this.buildInstructions();
	}

}
