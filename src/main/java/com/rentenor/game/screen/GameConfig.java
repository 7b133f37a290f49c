package com.rentenor.game.screen;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;

/**
 * The game screen's static holder: screen size, atlases, sounds, HUD sprites, preference keys,
 * booster kinds, goal colours, deal and product tables. GameScreen reads it as GameConfig and also
 * under the names GameConstants, GameResources, Assets and resources, which are GameScreen's nested
 * subclasses of this class (static members are reached through them).
 * The constants are set here; the atlases, sounds and sprites are filled from the GameContext by
 * GameScreen.initScreen when a level screen is set up.
 */
public class GameConfig {

	// design size in pixels
	public static int screenWidth = 1080;
	public static int screenHeight = 1920;

	// tag of this screen for analytics and ads
	public static String screenTag = "Game Screen";

	public static boolean loading;

	// goal colours as LevelData.getGoalColors() gives them
	public static String RED = "red";
	public static String VIOLET = "violet";
	public static String GREEN = "green";
	public static String PINK = "pink";
	public static String ORANGE = "orange";
	public static String ANY = "any";

	// booster kinds; each is also the preference key of the owned count
	public static String KEY_TIME = "KEY_TIME";
	public static String KEY_MOVES = "KEY_MOVES";
	public static String KEY_HAMMER = "KEY_HAMMER";
	public static String KEY_ARROW = "KEY_ARROW";
	public static String KEY_WAND = "KEY_WAND";
	public static String KEY_STOP_SPAWN = "KEY_STOP_SPAWN";
	public static String KEY_DESTROY_HALF = "KEY_DESTROY_HALF";

	// combo pack item types (store combo rows)
	public static String hammerItem = "hammer";
	public static String arrowItem = "arrow";
	public static String magicWandItem = "magicwand";
	public static String stopSpawnItem = "stopspawn";
	public static String destroyItem = "destroy";

	// power names handed to the goal tracker with a booster
	public static String NAME_TIME_MOVES = "timemoves";
	public static String NAME_HAMMER = "hammer";
	public static String NAME_ARROW = "arrow";
	public static String NAME_WAND = "wand";
	public static String NAME_STOP_SPAWN = "stopspawn";
	public static String NAME_DESTROY_HALF = "destroy";

	// preference keys
	public static String gemsCountKey = "GEMS_COUNT";
	public static String PREF_TOTAL_SCORE = "TOTAL_SCORE";
	public static String PREF_SCORE_SUBMITTED = "SCORE_SUBMITTED";

	// board layout names as LevelData.getLayout() gives them; index = number
	public static String LAYOUT_0 = "LAYOUT_0", LAYOUT_1 = "LAYOUT_1", LAYOUT_2 = "LAYOUT_2", LAYOUT_3 = "LAYOUT_3",
			LAYOUT_4 = "LAYOUT_4", LAYOUT_5 = "LAYOUT_5", LAYOUT_6 = "LAYOUT_6", LAYOUT_7 = "LAYOUT_7",
			LAYOUT_8 = "LAYOUT_8", LAYOUT_9 = "LAYOUT_9", LAYOUT_10 = "LAYOUT_10", LAYOUT_11 = "LAYOUT_11",
			LAYOUT_12 = "LAYOUT_12", LAYOUT_13 = "LAYOUT_13", LAYOUT_14 = "LAYOUT_14", LAYOUT_15 = "LAYOUT_15",
			LAYOUT_16 = "LAYOUT_16", LAYOUT_17 = "LAYOUT_17", LAYOUT_18 = "LAYOUT_18", LAYOUT_19 = "LAYOUT_19",
			LAYOUT_20 = "LAYOUT_20", LAYOUT_21 = "LAYOUT_21", LAYOUT_22 = "LAYOUT_22", LAYOUT_23 = "LAYOUT_23",
			LAYOUT_24 = "LAYOUT_24", LAYOUT_25 = "LAYOUT_25", LAYOUT_26 = "LAYOUT_26", LAYOUT_27 = "LAYOUT_27",
			LAYOUT_28 = "LAYOUT_28", LAYOUT_29 = "LAYOUT_29", LAYOUT_30 = "LAYOUT_30", LAYOUT_31 = "LAYOUT_31",
			LAYOUT_32 = "LAYOUT_32";

	// x from which the HUD booster slots are laid out
	public static int hudOffsetX = 1060;

	// booster deals: gem prices and what each of the three offers gives (counts);
	// powerDealPrices rows 1..5 = hammer, arrow, wand, stop spawn, destroy half
	public static int[] timeDealPrices = {20, 45, 80};
	public static int[] timeDealCounts = {100, 130, 200};
	public static int[] moveDealPrices = {20, 45, 80};
	public static int[] moveDealCounts = {10, 25, 50};
	public static int[][] powerDealPrices = {{}, {20, 35, 50}, {20, 35, 50}, {20, 35, 50}, {20, 35, 50}, {20, 35, 50}};
	public static int[] hammerDealCounts = {1, 2, 3};
	public static int[] arrowDealCounts = {1, 2, 3};
	public static int[] wandDealCounts = {1, 2, 3};
	public static int[] stopSpawnDealCounts = {1, 2, 3};

	// store: gems per pack, sale item -> pack, product ids, row titles (prices)
	public static int[] gemPackAmounts;
	public static int[] saleGemPackIndices;
	public static String[] gemProductIds;
	public static String[] comboProductIds;
	public static String[] saleProductIds;
	public static String[] coinPackTitles;
	public static String[] comboPackTitles;
	public static String[] salePackTitles;

	// atlases: game screen icons, store, start screen (reward popup)
	public static m iconAtlas;
	public static m uiAtlas;
	public static m rewardAtlas;

	public static com.badlogic.gdx.b.b_2 clickSound;
	public static com.badlogic.gdx.b.b_2 panelSound;
	public static com.badlogic.gdx.b.b_2 winSound;
	public static com.badlogic.gdx.b.b_2 loseSound;

	// HUD
	public static k topBar;
	public static k cornerButton;
	public static k sidePanel;
	public static k addGemButton;
	public static k pauseButton;
	public static k scorePanel;
	public static k hudOverlay;
	public static k gemCounterIcon;
	public static k movesIcon;
	public static k[] starIcons;
	public static k[] stars;
	public static k starGlowSprite;
	public static k popupSprite;

	// HUD goal rows (slide in at level start): the score row's panel, the goal bars with their icons
	public static k goalRedPanel;
	public static k firstGoalBar;
	public static k firstGoalIcon;
	public static k secondGoalBar;
	public static k secondGoalIcon;
	public static k thirdGoalBar;
	public static k thirdGoalIcon;
	public static k fourthGoalBar;
	public static k fourthGoalIcon;
	public static k cellGoalBar;
	public static k cellGoalIcon;
	public static n progressFill;

	// moves/time bar frames and the other bar bases
	public static k movesBarBase;
	public static k timeBarBase;
	public static k scoreBarBase;
	public static k goalBarBase;

	// result panel
	public static k goalBanner;
	public static k resultRibbon;
	public static k videoButton;
	public static k videoButtonIcon;
	public static k videoButtonLabel;

	// reward popup
	public static k rewardPopup;
	public static k rewardYesButton;
	public static k rewardNoButton;

	// board textures of a level (row 0 = this level's set)
	public static n[][] boardTextures;
	public static n[] primaryTextures;
	public static n[] secondaryTextures;

	// board sounds and board drawing settings (cell size, ball inset) handed to BoardView and BoardGoals
	public static com.badlogic.gdx.b.b_2[] tileAssets;
	public static int[] boardSettings = {100, 8};

	public static com.badlogic.gdx.graphics.m sharedAsset;

	public static void setLoading(boolean isLoading) {
		loading = isLoading;
	}
}
