/*
 * The game's start screen. It draws a map of fifteen world buttons that scrolls vertically over
 * four stacked background pages, and at most one popup on top of it. Popups are checked in a fixed
 * order: level board, settings, store, rating, life screen. Touch-up events pass through
 * handleTouch, which routes them in that same order, and the back key acts on whichever popup that
 * order finds first. Static flags connect animation to drawing: static TweenCallback objects raise
 * them when a timeline finishes, and render or a popup's draw method reads and clears them on a
 * later frame. Counts, locks and toggles are kept in prefs and written back with prefs.a() after
 * each change. create must run before render, resize or any input, because it builds the camera,
 * sprites, fonts and input chain that the rest of the class reads.
 */
package com.rentenor.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.badlogic.gdx.utils.ai;
import com.rentenor.game.tween.SpriteTweenAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import jewel.app.core.main.Analytics;
import jewel.app.core.main.GameContext;

public class StartScreen extends BaseScreen implements com.badlogic.gdx.d.a_2.a_3, l {
    /**
     * These flags are static, so static callbacks below can set them and they outlive a single
     * instance. dispose puts most of them back to their starting values.
     */
    private static boolean levelBoardShown;
    private static boolean balloonsShown;
    private static boolean loadingBarDone;
    private static boolean feedbackClicked;
    private static boolean laterClicked;
    /**
     * Starts true so the flying heart is not drawn until startLifePurchase clears the flag.
     * onLifeHeartArrived and dispose set it back to true.
     */
    private static boolean lifeHeartHidden = true;
    private static boolean lifePurchaseDone;
    private static boolean settingsOpen;
    private static boolean levelBoardClosed;
    private static boolean storeInitialized;
    private static boolean gemStoreInitialized;
    private static boolean rewardPopupClosed;
    private static boolean comboStoreInitialized;
    private static boolean saleStoreInitialized;
    private static boolean storeOpen;
    private static boolean ratingOpen;
    private static boolean lifeScreenOpen;
    private static boolean notificationEnabled;
    private static boolean gemTabSelected;
    private static boolean comboTabSelected;
    private static boolean saleTabSelected;

    /**
     * Attached only to the slide-out in hideRewardPopup. renderRewardPopup reads the flag on a
     * later frame, hides the popup and clears its setup guard. The flag itself stays true until
     * the next setup resets it to false.
     */
    private static TweenCallback onRewardPopupClosed = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.rewardPopupClosed = true;
        }
    };
    /**
     * Fires when the heart's flight timeline from startLifePurchase ends, and acts only for event
     * type 8. It hides the flying heart and raises lifePurchaseDone. renderLifeScreen turns that
     * into exactly one call to completeLifePurchase, so gems are charged when the heart lands, not
     * when the button is tapped.
     */
    private static TweenCallback onLifeHeartArrived = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                StartScreen.lifeHeartHidden = true;
                StartScreen.lifePurchaseDone = true;
            }
        }
    };
    /**
     * Every balloon's exit timeline carries this callback, so it can fire once per balloon. render
     * clears levelBoardClosed and calls resetLevelBoard. Repeated calls leave the same state, so
     * extra firings change nothing.
     */
    private static TweenCallback onBalloonsHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                StartScreen.levelBoardClosed = true;
            }
        }
    };
    /**
     * Set when a balloon's entry timeline completes. playBalloonPulse waits for this flag, so the
     * selected balloon starts pulsing only after the balloons have reached their slots.
     */
    private static TweenCallback onBalloonsShown = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                StartScreen.balloonsShown = true;
            }
        }
    };
    /**
     * Set when the board timeline started in showLevelBoard completes. render draws balloons,
     * numbers and locks only after this flag is up, and resize sets it directly.
     */
    private static TweenCallback onLevelBoardShown = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                StartScreen.levelBoardShown = true;
            }
        }
    };
    /**
     * Clears settingsOpen at the end of the exit animation, not at the tap that closes settings.
     * Until then the popup keeps drawing and handleTouch keeps routing taps to
     * handleSettingsTouch.
     */
    private static TweenCallback onSettingsHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.settingsOpen = false;
        }
    };
    /**
     * Same pattern for the rating popup. ratingOpen stays true, and the popup stays on screen and
     * in the touch routing, until hideRatingPopup's slide has finished.
     */
    private static TweenCallback onRatingHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.ratingOpen = false;
        }
    };
    /**
     * Also clears storeInitialized, so the next openStore gets a fresh layout pass and entry
     * animation in renderStoreScreen.
     */
    private static TweenCallback onStoreHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.storeOpen = false;
            StartScreen.storeInitialized = false;
        }
    };
    /**
     * Clears the gem tab's guard, so the gem rows are laid out and animated again the next time
     * that tab is drawn. It fires once per row, each time with the same effect.
     */
    private static TweenCallback onGemItemsHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.gemStoreInitialized = false;
        }
    };
    /**
     * Combo version of the same reset. It is attached to every icon-and-count timeline, so it
     * fires once per slot.
     */
    private static TweenCallback onComboItemsHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.comboStoreInitialized = false;
        }
    };
    /**
     * Sale version of the reset. renderStoreScreen checks saleStoreInitialized only while
     * saleItemCount is above zero.
     */
    private static TweenCallback onSaleItemsHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.saleStoreInitialized = false;
        }
    };
    /**
     * Attached to the loading sprite's 0.1-second tween in showLoadingBar.
     */
    private static TweenCallback onLoadingDone = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.loadingBarDone = true;
        }
    };
    private static TweenCallback openDeveloperPage = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            g.f.a("https://play.google.com/store/apps/developer?id=Example+Studio");
        }
    };
    /**
     * Attached to the rate button's bounce in handleRatingTouch, so g.f.a receives the fixed
     * address only after the 0.81-second press animation completes.
     */
    private static TweenCallback openRatingStorePage = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            g.f.a("https://play.google.com/store/apps/details?id=com.example.puzzlegame");
        }
    };
    /**
     * renderRatingScreen consumes feedbackClicked on the next frame it runs. It reports the event
     * and calls sendFeedback once.
     */
    private static TweenCallback onFeedbackTweenDone = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.feedbackClicked = true;
        }
    };
    /**
     * renderRatingScreen consumes laterClicked: it reports the choice, calls onRatingDismissed and
     * starts the slide-out.
     */
    private static TweenCallback onLaterTweenDone = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.laterClicked = true;
        }
    };
    private static TweenCallback onLifePopupShown = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {}
    };
    /**
     * Clears lifeScreenOpen when hideLifePopup's timeline ends. Until then the life screen is
     * still drawn and its taps still go to handleLifeScreenTouch.
     */
    private static TweenCallback onLifeScreenHidden = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            StartScreen.lifeScreenOpen = false;
        }
    };

    private m ratingAtlas;
    private com.badlogic.gdx.b.b_2 clickSound;
    private j camera;
    private m levelPopupAtlas;
    private m settingsAtlas;
    private m popupBoardAtlas;
    private com.badlogic.gdx.graphics.m dimTexture;
    private com.badlogic.gdx.graphics.m overlayTexture;
    private com.badlogic.gdx.graphics.m greenTexture;
    private com.badlogic.gdx.graphics.m redTexture;
    private com.badlogic.gdx.graphics.g2d.b_2 fontPrice;
    private com.badlogic.gdx.graphics.g2d.b_2 fontMessage;
    private com.badlogic.gdx.graphics.g2d.b_2 fontSmall;
    private com.badlogic.gdx.graphics.g2d.b_2 fontCount;
    private com.badlogic.gdx.graphics.g2d.b_2 fontLifeTimer;
    private k loadingSprite;
    private k popupBoard;
    private k musicSetting;
    private k soundSetting;
    private k notificationSetting;
    /**
     * Set by the first reward popup setup and cleared only by dispose. pause checks it to force
     * any open reward popup closed.
     */
    private boolean rewardPopupActive;
    /**
     * One-shot guard for the setup in renderRewardPopup, which also grants the reward gems.
     * Clearing it while rewardPopupVisible is still true would run the setup, and the grant, again
     * on the next frame.
     */
    private boolean rewardPopupInitialized;
    private float musicToggleX;
    private float musicToggleY;
    private float soundToggleX;
    private float soundToggleY;
    private float notificationToggleX;
    private float notificationToggleY;
    private float privacyX;
    private float privacyY;
    /**
     * render raises targetBarWidth by 20 per frame, up to 500, and moves currentBarWidth toward
     * it. The green bar is drawn currentBarWidth wide over a fixed 500-wide red bar.
     */
    private float currentBarWidth;
    private float targetBarWidth;
    private k settingsTitle;
    private k musicToggle;
    private k soundToggle;
    private k notificationToggle;
    private k privacyButton;
    private k okButton;
    private k settingIcon;
    private k storeButton;
    private k moreAppsButton;
    private k lifeBar;
    private k closeButton;
    private k storeBoard;
    private k storeBoardHeading;
    private k storeCloseButton;
    private k ratingScreenSprite;
    /**
     * Filled by layoutSettingsPopup. The four settings rows sit at base plus one gap, base, base
     * minus one gap, and base minus two gaps.
     */
    private float settingsBaseY;
    private float settingsRowGap;
    /**
     * Raised when an unlocked balloon is tapped. While it is true, handleTouch ignores every tap
     * and the back key cannot close the level board, so only the loading bar can end this state.
     */
    private boolean levelStartPending;
    /**
     * Index of the last world button hit. It selects the worldLevelSprites entry, the level number
     * regions and the level lock keys shown on the board.
     */
    private int selectedWorld;
    /**
     * Index of the last balloon hit on the level board, from 0 to levelsPerWorld - 1.
     */
    private int selectedBalloon;
    /**
     * Whole units of (ai.b() - animationStartTime + 700) / 1000, recomputed each frame and passed
     * to levelBoardTweens.update.
     */
    private long elapsedSeconds;
    /**
     * A reading of ai.b() taken when the level board opens or starts closing. The closing path
     * moves it back by 160.
     */
    private long animationStartTime;
    /**
     * Makes playWorldPulse start only one repeating tween. When a world opens the level board, the
     * pulse tweens are killed and this is cleared, so the next frame starts a new pulse on the
     * newly selected world.
     */
    private boolean worldPulseStarted;
    /**
     * Unlike most popup flags, this one is per instance. It is true from a world tap until
     * resetLevelBoard runs after the balloons' exit.
     */
    private boolean levelBoardOpen;
    private boolean ratingInitialized;
    private boolean balloonPulseStarted;
    /**
     * Set from getSaleItemCount on each sale-tab tap. It bounds every sale loop and decides
     * between drawing sale rows and drawing the big-sale message.
     */
    private int saleItemCount;
    private k[] saleBarSprites;
    private k[] saleCoinSprites;
    private k[] saleBuySprites;
    private k[] saleCountSprites;
    private String[] saleCounts;
    private String[] saleTexts;
    private k bigSaleSprite;
    private float[][] storeRowPositions;
    private float[][] storeRowBuyPositions;
    /**
     * Both stay null until the first touch-down outside a popup. render's second inertia branch
     * requires both to be non-null.
     */
    private com.badlogic.gdx.math.j dragStartPoint;
    private com.badlogic.gdx.math.j dragCurrentPoint;
    /**
     * Raised by the drag handler once a drag passes its threshold. handleTouch drops the touch-up
     * that ends that drag, and the touch-up handler clears the flag afterwards.
     */
    private boolean dragHappening;
    /**
     * Set from the velocity handler, reduced in render and applied only while the scroll stays
     * inside the map bounds. It is zeroed whenever the store, settings, life screen or level board
     * opens.
     */
    private float scrollVelocity;
    private k swingSprite;
    private k swingRotateSprite;
    /**
     * Checked first in render. Once set, that frame hands over to a new GameScreen and draws
     * nothing.
     */
    private boolean startGameRequested;
    /**
     * Lazy-load guards. The level and settings atlases are created on first use and kept until
     * dispose.
     */
    private boolean levelPopupLoaded;
    private boolean settingsPopupLoaded;
    /**
     * Loaded from prefs by loadToggles and flipped by the settings toggles. soundEnabled gates
     * every click sound.
     */
    private boolean musicEnabled;
    private boolean soundEnabled;
    private String saveState;
    /**
     * renderLifeScreen compares game.lifeCount with this value, so the heart image is swapped only
     * on the frame the count changes.
     */
    private int lastLifeCount;
    private k lifeBoardSprite;
    private k flyingHeartSprite;
    private k lifeBoardHeading;
    private k heartSprite;
    private k lifeTimeBar;
    private k lifeWatchVideoButton;
    private k lifeBuyButton;
    private k lifeCloseButton;
    /**
     * Three message sprites. The third is drawn only while lives are below maxLifeCount.
     */
    private k[] lifeMessageSprites = new k[3];
    /**
     * Each pair is computed by layoutLifePopup and read by positionLifePopup and by the life
     * screen hit tests, so a change to a pair moves both the drawing and the tap area.
     */
    private float[] lifeBoardPosition = new float[2];
    private float[] lifeClosePosition = new float[2];
    private float[] lifeHeadingPosition = new float[2];
    private float[] heartPosition = new float[2];
    private float[] timeBarPosition = new float[2];
    private float[] watchVideoPosition = new float[2];
    private float[] buyLifePosition = new float[2];
    private float[][] lifeMessagePositions;
    /**
     * One layout object shared by every text draw. Each draw first calls fontLayout.a with its
     * font and string, then reads b and c_3, so those values hold only for the most recent call.
     */
    private com.badlogic.gdx.graphics.g2d.d fontLayout;
    /**
     * Four regions drawn one screenHeight apart. The fourth reuses the second image.
     */
    private n[] backgroundRegions;
    /**
     * The coming-soon banner uses six first-row sprites and four second-row sprites, all placed
     * above the last world page.
     */
    private k[] comingSoonSprites;
    private k[] comingSoonSecondRowSprites;
    /**
     * One lock per world, drawn only where that world's lock key in prefs is true.
     */
    private k[] worldLockSprites;
    /**
     * Sized by levelsPerWorld. The same sprites are reused for whichever world's board is open.
     */
    private k[] levelBalloons;
    private k[] levelNumbers;
    /**
     * Integer slots computed by layoutLevelBalloons. isBalloonTouched tests taps against these
     * directly.
     */
    private int[][] levelBalloonPositions;
    private k[] worldSprites;
    /**
     * Separate copies of the world images for the level board, so board tweens leave the map
     * sprites untouched.
     */
    private k[] worldLevelSprites;
    private k[] levelLocks;
    private float[][] comingSoonPositions;
    private float[][] comingSoonSecondRowPositions;
    private float[] rewardPopupPosition;
    private float[] rewardYesPosition;
    private float[] rewardNoPosition;
    private float[] videoButtonPosition;
    private float[] rewardVideoInstructionPosition;
    private float[] rewardCoinsPosition;
    private float[] settingsTitlePosition;
    private float[] storeClosePosition;
    private float[] okButtonPosition;
    /**
     * With one manager per animation group, each group can be advanced only while its owner is
     * drawn and can be killed on its own, as resetLevelBoard and animateLifeButtons do.
     */
    private TweenManager comingSoonTweens;
    private TweenManager lifePopupTweens;
    private TweenManager lifeHeartTweens;
    private TweenManager rewardPopupTweens;
    private TweenManager videoButtonTweens;
    private TweenManager storeTweens;
    private TweenManager ratingTweens;
    private TweenManager loadingTweens;
    private TweenManager generalTweens;
    private TweenManager levelBoardTweens;
    private TweenManager balloonTweens;
    private TweenManager balloonPulseTweens;
    private TweenManager settingIconTweens;
    private TweenManager lifeBarTweens;
    private TweenManager settingsPopupTweens;
    private TweenManager settingsButtonTweens;
    private TweenManager swingTweens;
    private TweenManager worldPulseTweens;
    private int[][] worldButtonPositions;
    private int[][] worldLockPositions;
    private int[] swingPosition;
    private int[] swingRotatePosition;
    private int[][] worldPositions;
    private int[] settingIconPosition;
    private int[] storeButtonPosition;
    private int[] moreAppsPosition;
    private int[] lifeBarPosition;
    private float[] storeBoardPosition;
    private float[] storeHeadingPosition;
    private float[][] storeTabPositions;
    private k[] storeTabSprites;
    private float[] ratingPosition;
    private k[] ratingButtons;
    private float[][] ratingButtonPositions;
    /**
     * Keys and state strings for prefs. create stores startScreenName under keyRestartGameScreen,
     * and the back key stores freshState under gameStartStatusKey.
     */
    public String keyRestartGameScreen;
    public String splashScreenName;
    public String gameScreenName;
    public String startScreenName;
    public String shopScreenName;
    public String gameStartStatusKey;
    public String freshState;
    public String restartState;
    public String resumeState;
    private int gemItemCount;
    private k[] gemBarSprites;
    private k[] gemCoinSprites;
    private k[] gemBuySprites;
    private k[] gemCountSprites;
    private int comboItemCount;
    private k[] comboBarSprites;
    private k[] comboBuySprites;
    /**
     * Indexed [item][slot], with two slots per combo.
     */
    private k[][] comboIconSprites;
    private k[][] comboCountSprites;
    /**
     * Counts kept as strings. addComboItems parses them and adds them to stored counts, and
     * createComboItemSprites appends them to region names, so a count of "3" needs a region named
     * "comboitemcount3".
     */
    private String[][] comboCounts;
    /**
     * processPurchases hard-codes the same pairs of prefs keys in the same row order, so a change
     * to a row here needs the matching change there.
     */
    private String[][] comboTypes;
    private String bigSaleMessage;
    private o prefs;
    /**
     * Receives the calls for purchases, rewarded videos, rating, notifications and screen
     * tracking. dispose sets it to null, so nothing may call into it after that.
     */
    private Analytics gameListener;

    /**
     * Builds arrays, position tables and tween managers only. The camera, sprites and fonts are
     * created in create, so the constructor must not use them.
     */
    public StartScreen(Analytics listener, GameContext context) {
        super(context);
        lifeMessagePositions = new float[3][2];
        fontLayout = new com.badlogic.gdx.graphics.g2d.d();
        backgroundRegions = new n[4];
        comingSoonSprites = new k[6];
        comingSoonSecondRowSprites = new k[4];
        worldLockSprites = new k[15];
        // Sized by game.levelsPerWorld, but loadLevelPopup and layoutLevelBalloons address indexes
        // 0 to 9, so levelsPerWorld must be at least 10.
        levelBalloons = new k[game.levelsPerWorld];
        levelNumbers = new k[game.levelsPerWorld];
        levelBalloonPositions = new int[game.levelsPerWorld][2];
        // Fifteen world slots, matching the fifteen rows of worldButtonPositions and
        // worldLockPositions; worldLockSprites, worldSprites and worldLevelSprites are all indexed by world.
        worldSprites = new k[15];
        worldLevelSprites = new k[15];
        levelLocks = new k[game.levelsPerWorld];
        comingSoonPositions = new float[6][2];
        comingSoonSecondRowPositions = new float[6][2];
        rewardPopupPosition = new float[2];
        rewardYesPosition = new float[2];
        rewardNoPosition = new float[2];
        videoButtonPosition = new float[2];
        rewardVideoInstructionPosition = new float[2];
        rewardCoinsPosition = new float[2];
        settingsTitlePosition = new float[2];
        storeClosePosition = new float[2];
        okButtonPosition = new float[2];
        comingSoonTweens = new TweenManager();
        lifePopupTweens = new TweenManager();
        lifeHeartTweens = new TweenManager();
        rewardPopupTweens = new TweenManager();
        videoButtonTweens = new TweenManager();
        storeTweens = new TweenManager();
        ratingTweens = new TweenManager();
        loadingTweens = new TweenManager();
        generalTweens = new TweenManager();
        levelBoardTweens = new TweenManager();
        balloonTweens = new TweenManager();
        balloonPulseTweens = new TweenManager();
        settingIconTweens = new TweenManager();
        lifeBarTweens = new TweenManager();
        settingsPopupTweens = new TweenManager();
        settingsButtonTweens = new TweenManager();
        swingTweens = new TweenManager();
        worldPulseTweens = new TweenManager();
        // Each row is an x,y pair. x is a fraction of screenWidth and y is a fixed offset; rows
        // 5-9 are lifted by one screenHeight and rows 10-14 by two, so each map page holds five
        // worlds. With screenHeight 1920, row 6 gets y = 470 + 1920 = 2390.
        worldButtonPositions = new int[][]{{(int) (game.screenWidth * 0.67777777F), 6},
                {(int) (game.screenWidth * 0.02444444F), 470},
                {(int) (game.screenWidth * 0.7222222F), 670},
                {(int) (game.screenWidth * 0.1962963F), 1000},
                {(int) (game.screenWidth * 0.5407407F), 1500},
                {(int) (game.screenWidth * 0.2777778F), game.screenHeight + 6},
                {(int) (game.screenWidth * 0.6481481F), 470 + game.screenHeight},
                {(int) (game.screenWidth * 0.02962963F), 670 + game.screenHeight},
                {(int) (game.screenWidth * 0.6759259F), 1212 + game.screenHeight},
                {(int) (game.screenWidth * 0.019444443F), 1440 + game.screenHeight},
                {(int) (game.screenWidth * 0.5277778F), game.screenHeight * 2 + 6},
                {(int) (game.screenWidth * 0.019444443F), 500 + game.screenHeight * 2},
                {(int) (game.screenWidth * 0.7222222F), 700 + game.screenHeight * 2},
                {(int) (game.screenWidth * 0.02962963F), 1212 + game.screenHeight * 2},
                {(int) (game.screenWidth * 0.6944444F), 1440 + game.screenHeight * 2}};
        // Each lock sits at a hand-tuned offset from its own world button. Only row 0 uses a fixed
        // y of 6 instead of one derived from its button.
        worldLockPositions = new int[][]{{worldButtonPositions[0][0] + 130, 6},
                {worldButtonPositions[1][0] + 221, worldButtonPositions[1][1] + 21},
                {worldButtonPositions[2][0] + 21, worldButtonPositions[2][1] - 10},
                {worldButtonPositions[3][0] + 270, worldButtonPositions[3][1] + 21},
                {worldButtonPositions[4][0] + 200, worldButtonPositions[4][1]},
                {worldButtonPositions[5][0] + 200, worldButtonPositions[5][1] + 6},
                {worldButtonPositions[6][0] + 180, worldButtonPositions[6][1]},
                {worldButtonPositions[7][0] + 230, worldButtonPositions[7][1] - 50},
                {worldButtonPositions[8][0] + 20, worldButtonPositions[8][1] - 10},
                {worldButtonPositions[9][0] + 110, worldButtonPositions[9][1] - 10},
                {worldButtonPositions[10][0] + 103, worldButtonPositions[10][1] + 14},
                {worldButtonPositions[11][0] + 192, worldButtonPositions[11][1] + 45},
                {worldButtonPositions[12][0], worldButtonPositions[12][1] + 55},
                {worldButtonPositions[13][0] + 190, worldButtonPositions[13][1]},
                {worldButtonPositions[14][0] + 190, worldButtonPositions[14][1] + 20}};
        // The swing uses fixed coordinates, and its rotating part is offset by -45 and +61 from
        // them, so moving the swing moves both.
        swingPosition = new int[]{390, 4230};
        swingRotatePosition = new int[]{swingPosition[0] - 45, swingPosition[1] + 61};
        worldPositions = new int[][]{{worldButtonPositions[6][0], worldButtonPositions[6][1] + 200},
                {worldButtonPositions[2][0] - 30, 850}};
        settingIconPosition = new int[2];
        storeButtonPosition = new int[2];
        moreAppsPosition = new int[2];
        lifeBarPosition = new int[2];
        storeBoardPosition = new float[2];
        storeHeadingPosition = new float[2];
        storeTabPositions = new float[3][2];
        storeTabSprites = new k[3];
        ratingPosition = new float[2];
        ratingButtons = new k[3];
        ratingButtonPositions = new float[3][2];
        keyRestartGameScreen = "KEY_RESTART_GAME_1_SCREEN";
        splashScreenName = "SPLASH_SCREEN";
        gameScreenName = "GAME_SCREEN";
        startScreenName = "START_SCREEN";
        shopScreenName = "SHOP_SCREEN";
        gameStartStatusKey = "KEY_GAME_START_STATUS";
        freshState = "FRESH";
        restartState = "RESTART";
        resumeState = "RESUME";
        // gemItemCount is used as the bound for game.gemPackAmounts, game.gemPrices and
        // game.gemProductIds, so each of them must hold at least nine entries.
        gemItemCount = 9;
        gemBarSprites = new k[gemItemCount];
        gemCoinSprites = new k[gemItemCount];
        gemBuySprites = new k[gemItemCount];
        gemCountSprites = new k[gemItemCount];
        // Five combos of two slots each. comboCounts and comboTypes below must have five rows of
        // two entries.
        comboItemCount = 5;
        comboBarSprites = new k[comboItemCount];
        comboBuySprites = new k[comboItemCount];
        comboIconSprites = new k[comboItemCount][2];
        comboCountSprites = new k[comboItemCount][2];
        comboCounts = new String[][]{{"3", "2"}, {"2", "3"}, {"3", "2"}, {"2", "3"}, {"3", "3"}};
        // Each slot names a power-up with one of game's combo constants. createComboItemSprites
        // picks the icon region by matching these names.
        comboTypes = new String[][]{{game.comboHammer, game.comboMagicWand}, {game.comboHammer, game.comboArrow},
                {game.comboMagicWand, game.comboArrow}, {game.comboStopSpawn, game.comboDestroy},
                {game.comboDestroy, game.comboMagicWand}};
        bigSaleMessage = "Sale is over. Please check later";
        System.out.println("StartScreen - Constructor ");
        // prefs is obtained from g.a.a under a fixed name. Every read and write in this class goes
        // through this one object.
        prefs = g.a.a("My_state");
        gameListener = listener;
    }

    /**
     * Derives every store-frame coordinate from camera.a and the sprites' e() and f() values. It
     * must run after loadStoreSprites, and again whenever the camera is moved or rebuilt, as
     * resize does. It only fills arrays; setStoreButtonPositions applies them.
     */
    private void calcStoreCoordinates() {
        System.out.println("calcCoordinatesForStoreScreen()");
        storeBoardPosition[0] = camera.a.a - storeBoard.e() / 2.0F;
        storeBoardPosition[1] = camera.a.b - storeBoard.f() / 2.0F;
        storeHeadingPosition[0] = camera.a.a - storeBoardHeading.e() / 2.0F;
        storeHeadingPosition[1] = storeBoardPosition[1] + storeBoard.f() - storeBoardHeading.f() / 2.0F;
        // Tab 1 is set from camera.a.a, and tabs 0 and 2 are chained 10 to either side of it. With
        // camera.a.a = 540 and every tab's e() = 200, tab 1's x is 440, tab 0's is 440 - 10 - 200
        // = 230, and tab 2's is 440 + 200 + 10 = 650.
        storeTabPositions[1][0] = camera.a.a - storeTabSprites[1].e() / 2.0F;
        // All three tabs share one y, 270 less than camera.a.b plus half of storeBoard.f(). The
        // gem, combo and sale row layouts start from storeTabPositions[0][1].
        storeTabPositions[1][1] = camera.a.b + storeBoard.f() / 2.0F - 270.0F;
        storeTabPositions[0][0] = storeTabPositions[1][0] - 10.0F - storeTabSprites[0].e();
        storeTabPositions[0][1] = camera.a.b + storeBoard.f() / 2.0F - 270.0F;
        storeTabPositions[2][0] = storeTabPositions[1][0] + storeTabSprites[1].e() + 10.0F;
        storeTabPositions[2][1] = camera.a.b + storeBoard.f() / 2.0F - 270.0F;
        // The close button is offset inward from the board's far corner, by 20 on the first
        // coordinate and 10 on the second.
        storeClosePosition[0] = storeBoardPosition[0] + storeBoard.e() - storeCloseButton.q() / 2 - 20.0F;
        storeClosePosition[1] = storeBoardPosition[1] + storeBoard.f() - storeCloseButton.f() / 2.0F - 10.0F;
    }

    /**
     * Applies the frame coordinates only. Item rows get their own setter per tab.
     */
    private void setStoreButtonPositions() {
        System.out.print("setPositionForStoreButtons()");
        storeBoard.b(storeBoardPosition[0], storeBoardPosition[1]);
        storeCloseButton.b(storeClosePosition[0], storeClosePosition[1]);
        storeBoardHeading.b(storeHeadingPosition[0], storeHeadingPosition[1]);
        storeTabSprites[0].b(storeTabPositions[0][0], storeTabPositions[0][1]);
        storeTabSprites[1].b(storeTabPositions[1][0], storeTabPositions[1][1]);
        storeTabSprites[2].b(storeTabPositions[2][0], storeTabPositions[2][1]);
    }

    /**
     * Board, heading and tabs get h(0.97F) or h(0.9F), then a parallel 0.41-second Back.OUT
     * timeline drives them, and the close button, to 1.0 on type 4. All of it runs on storeTweens,
     * which only renderStoreScreen advances.
     */
    private void showStoreScreen() {
        setStoreButtonPositions();
        storeBoard.h(0.97F);
        storeBoardHeading.h(0.97F);
        storeTabSprites[0].h(0.9F);
        storeTabSprites[1].h(0.9F);
        storeTabSprites[2].h(0.9F);
        Timeline.createSequence().beginParallel().push(Tween.to(storeBoard, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeBoardHeading, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeCloseButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeTabSprites[0], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeTabSprites[1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeTabSprites[2], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
        // Every gem row also gets a matching timeline here, whichever tab is selected.
        for (int index = 0; index < gemItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(gemBarSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(gemCoinSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(gemCountSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(gemBuySprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
        }
    }

    /**
     * Reverse of showStoreScreen, using Back.IN. Only the frame timeline carries onStoreHidden, so
     * storeOpen stays true, and the store keeps drawing and taking taps, for the 0.41 seconds the
     * timeline runs. Callers pair this with the exit of the selected tab.
     */
    private void animateStoreOut() {
        Timeline.createSequence().beginParallel().push(Tween.to(storeBoard, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(storeBoardHeading, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(storeCloseButton, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(storeTabSprites[0], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                .push(Tween.to(storeTabSprites[1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                .push(Tween.to(storeTabSprites[2], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).setCallback(onStoreHidden).setCallbackTriggers(TweenCallback.COMPLETE).end()
                .start(storeTweens);
        for (int index = 0; index < gemItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(gemBarSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(gemCoinSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(gemCountSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(gemBuySprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).end().start(storeTweens);
        }
    }

    /**
     * Called only while gemCountSprites[0] is still null. The count region is "gemsitemcount"
     * followed by the pack amount, so an amount of 100 requires a region named "gemsitemcount100".
     */
    private void createGemItemSprites() {
        for (int index = 0; index < gemItemCount; index++) {
            gemBarSprites[index] = new k(game.storeAtlas.a("storebar"));
            gemCoinSprites[index] = new k(game.storeAtlas.a("storecoin"));
            gemBuySprites[index] = new k(game.storeAtlas.a("storebuy"));
            gemCountSprites[index] = new k(game.storeAtlas.a("gemsitemcount" + game.gemPackAmounts[index]));
        }
    }

    /**
     * Stacks gem rows from the tabs downward, with each row's buy button placed relative to its
     * bar. It must run after calcStoreCoordinates, because it reads storeTabPositions.
     */
    private void calcGemItemCoordinates() {
        // storeRowPositions and storeRowBuyPositions are shared by the gem, combo and sale tabs.
        // Each layout method replaces them with arrays sized for its own list, and whichever tab
        // was laid out last owns them. Buy-button hit tests and price text must only read them for
        // that tab.
        storeRowPositions = new float[gemItemCount][2];
        storeRowBuyPositions = new float[gemItemCount][2];
        // Row 0 is 20 below the tab y less its own f(), and each later row is 10 below the
        // previous less its f(). With a tab y of 1500 and each f() 150, rows land at 1330, 1170,
        // 1010 and so on, and the ninth at 1500 - 20 - 9*150 - 8*10 = 50.
        for (int index = 0; index < gemItemCount; index++) {
            // Every row shares the x computed from gemBarSprites[0].
            storeRowPositions[index][0] = camera.a.a - gemBarSprites[0].e() / 2.0F;
            if (index == 0) {
                storeRowPositions[index][1] = storeTabPositions[0][1] - 20 - gemBarSprites[index].f();
            } else {
                storeRowPositions[index][1] = storeRowPositions[index - 1][1] - 10 - gemBarSprites[index].f();
            }
            // The buy button sits 15 in from the bar's far edge by e(). Its second coordinate
            // takes half of each f(), so the button is centred on the bar.
            storeRowBuyPositions[index][0] = storeRowPositions[index][0] + gemBarSprites[index].e()
                    - gemBuySprites[index].e() - 15.0F;
            storeRowBuyPositions[index][1] = storeRowPositions[index][1] + gemBarSprites[index].f() / 2.0F
                    - gemBuySprites[index].f() / 2.0F;
        }
    }

    /**
     * Applies the arrays from calcGemItemCoordinates, so it must follow that call. The count
     * sprite is placed from the coin's c() and d(), which are read back after the coin is placed,
     * so the coin line must stay first.
     */
    private void setGemItemPositions() {
        for (int index = 0; index < gemItemCount; index++) {
            gemBarSprites[index].b(storeRowPositions[index][0], storeRowPositions[index][1]);
            gemCoinSprites[index].b(storeRowPositions[index][0] + 10.0F, storeRowPositions[index][1] + 10.0F);
            gemCountSprites[index].b(gemCoinSprites[index].c() + gemCoinSprites[index].e() / 2.0F + 30.0F,
                    gemCoinSprites[index].d());
            gemBuySprites[index].b(storeRowBuyPositions[index][0], storeRowBuyPositions[index][1]);
        }
    }

    /**
     * Runs each time the gem tab becomes active with its guard cleared. Rows are laid out, given
     * h(0.9F) and driven back to 1.0 by one 0.41-second Back.OUT timeline per row.
     */
    private void showGemItems() {
        setGemItemPositions();
        for (int index = 0; index < gemItemCount; index++) {
            gemBarSprites[index].h(0.9F);
            gemCoinSprites[index].h(0.9F);
            gemCountSprites[index].h(0.9F);
            gemBuySprites[index].h(0.9F);
        }
        for (int index = 0; index < gemItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(gemBarSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(gemCoinSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(gemCountSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(gemBuySprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
        }
    }

    /**
     * Each row's timeline carries onGemItemsHidden, so gemStoreInitialized is cleared up to nine
     * times, each time with the same result.
     */
    private void animateGemItemsOut() {
        for (int index = 0; index < gemItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(gemBarSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(gemCoinSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(gemCountSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(gemBuySprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .setCallback(onGemItemsHidden).setCallbackTriggers(TweenCallback.COMPLETE).end().start(storeTweens);
        }
    }

    /**
     * Runs once, when comboCountSprites[0][0] is null. Each comboTypes entry must equal one of the
     * five combo names; otherwise that slot gets no icon.
     */
    private void createComboItemSprites() {
        for (int index = 0; index < comboItemCount; index++) {
            comboBarSprites[index] = new k(game.storeAtlas.a("storebar"));
            comboBuySprites[index] = new k(game.storeAtlas.a("storebuy"));
            for (int slot = 0; slot < comboIconSprites[index].length; slot++) {
                if (comboTypes[index][slot].equals(game.comboHammer)) {
                    comboIconSprites[index][slot] = new k(game.storeAtlas.a("storecombohammer"));
                } else if (comboTypes[index][slot].equals(game.comboArrow)) {
                    comboIconSprites[index][slot] = new k(game.storeAtlas.a("storecomboarrow"));
                } else if (comboTypes[index][slot].equals(game.comboMagicWand)) {
                    comboIconSprites[index][slot] = new k(game.storeAtlas.a("storecombomagicwand"));
                } else if (comboTypes[index][slot].equals(game.comboStopSpawn)) {
                    comboIconSprites[index][slot] = new k(game.storeAtlas.a("storecombostopspawn"));
                } else if (comboTypes[index][slot].equals(game.comboDestroy)) {
                    comboIconSprites[index][slot] = new k(game.storeAtlas.a("storecombodestroy"));
                }
                // For example, slot values "2" and "3" need regions "comboitemcount2" and
                // "comboitemcount3".
                comboCountSprites[index][slot] = new k(game.storeAtlas.a("comboitemcount" + comboCounts[index][slot]));
            }
        }
    }

    /**
     * Same stacking rule as the gem layout, applied to the five combo rows with comboBarSprites
     * sizes.
     */
    private void calcComboItemCoordinates() {
        storeRowPositions = new float[comboItemCount][2];
        storeRowBuyPositions = new float[comboItemCount][2];
        for (int index = 0; index < comboItemCount; index++) {
            storeRowPositions[index][0] = camera.a.a - comboBarSprites[0].e() / 2.0F;
            if (index == 0) {
                storeRowPositions[index][1] = storeTabPositions[0][1] - 20 - comboBarSprites[index].f();
            } else {
                storeRowPositions[index][1] = storeRowPositions[index - 1][1] - 10 - comboBarSprites[index].f();
            }
            storeRowBuyPositions[index][0] = storeRowPositions[index][0] + comboBarSprites[index].e()
                    - comboBuySprites[index].e() - 15.0F;
            storeRowBuyPositions[index][1] = storeRowPositions[index][1] + comboBarSprites[index].f() / 2.0F
                    - comboBuySprites[index].f() / 2.0F;
        }
    }

    /**
     * Places icons across each bar, then each count sprite just past its icon. The counts read the
     * icon's c() and d() after it is placed, so icons must be set first.
     */
    private void setComboItemPositions() {
        for (int index = 0; index < comboItemCount; index++) {
            comboBarSprites[index].b(storeRowPositions[index][0], storeRowPositions[index][1]);
            for (int slot = 0; slot < comboIconSprites[index].length; slot++) {
                // Slot 0 gets an extra 20. With an icon e() of 60, slot 0 sits 20 + 10 = 30 into
                // the row and slot 1 sits 2*10 + 1*(60+60) = 140 in.
                if (slot == 0) {
                    comboIconSprites[index][slot].b(storeRowPositions[index][0] + 20.0F + (slot + 1) * 10
                                    + slot * (comboIconSprites[index][slot].e() + comboIconSprites[index][slot].e()),
                            storeRowPositions[index][1] + comboBarSprites[index].f() / 2.0F
                                    - comboIconSprites[index][slot].f() / 2.0F);
                } else {
                    comboIconSprites[index][slot].b(storeRowPositions[index][0] + (slot + 1) * 10
                                    + slot * (comboIconSprites[index][slot].e() + comboIconSprites[index][slot].e()),
                            storeRowPositions[index][1] + comboBarSprites[index].f() / 2.0F
                                    - comboIconSprites[index][slot].f() / 2.0F);
                }
                comboCountSprites[index][slot].b(
                        comboIconSprites[index][slot].c() + comboIconSprites[index][slot].e() + 10.0F,
                        comboIconSprites[index][slot].d());
            }
            comboBuySprites[index].b(storeRowBuyPositions[index][0], storeRowBuyPositions[index][1]);
        }
    }

    /**
     * Each combo gets two kinds of timeline: one for its bar and buy button, and one per slot for
     * the icon and count. All use the same 0.9-to-1.0 Back.OUT entry.
     */
    private void showComboItems() {
        setComboItemPositions();
        for (int index = 0; index < comboItemCount; index++) {
            comboBarSprites[index].h(0.9F);
            comboBuySprites[index].h(0.9F);
            for (int slot = 0; slot < comboIconSprites[index].length; slot++) {
                comboIconSprites[index][slot].h(0.9F);
                comboCountSprites[index][slot].h(0.9F);
            }
        }
        for (int index = 0; index < comboItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(comboBarSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(comboBuySprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
            for (int slot = 0; slot < comboIconSprites[index].length; slot++) {
                Timeline.createSequence().beginParallel().push(Tween.to(comboIconSprites[index][slot], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                        .push(Tween.to(comboCountSprites[index][slot], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end()
                        .start(storeTweens);
            }
        }
    }

    /**
     * Only the per-slot timelines carry onComboItemsHidden. The bar and buy timelines end
     * silently.
     */
    private void animateComboItemsOut() {
        for (int index = 0; index < comboItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(comboBarSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(comboBuySprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).end().start(storeTweens);
            for (int slot = 0; slot < comboIconSprites[index].length; slot++) {
                Timeline.createSequence().beginParallel().push(Tween.to(comboIconSprites[index][slot], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                        .push(Tween.to(comboCountSprites[index][slot], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                        .setCallback(onComboItemsHidden).setCallbackTriggers(TweenCallback.COMPLETE).end().start(storeTweens);
            }
        }
    }

    /**
     * Kills every one of the eighteen managers. Called from dispose, so nothing animates after the
     * screen is released.
     */
    private void releaseTweenManagers() {
        killTweens(comingSoonTweens);
        killTweens(lifePopupTweens);
        killTweens(lifeHeartTweens);
        killTweens(ratingTweens);
        killTweens(storeTweens);
        killTweens(loadingTweens);
        killTweens(generalTweens);
        killTweens(levelBoardTweens);
        killTweens(videoButtonTweens);
        killTweens(rewardPopupTweens);
        killTweens(balloonTweens);
        killTweens(balloonPulseTweens);
        killTweens(settingIconTweens);
        killTweens(lifeBarTweens);
        killTweens(settingsPopupTweens);
        killTweens(settingsButtonTweens);
        killTweens(worldPulseTweens);
        killTweens(swingTweens);
    }

    // Credits items bought through the platform listener since the last resume.
    private void processPurchases() {
        // Each of the three take calls is made once per resume. A negative result is treated as
        // nothing to credit for that kind.
        int gemPackIndex = gameListener.takePurchasedGem();
        if (gemPackIndex >= 0) {
            System.out.println("gemsCount before buying : " + prefs.b(game.gemsCountKey));
            // Adds the bought pack's amount to the stored gem count, then calls prefs.a() before
            // the after-purchase log line.
            prefs.a(game.gemsCountKey, prefs.b(game.gemsCountKey) + game.gemPackAmounts[gemPackIndex]);
            prefs.a();
            System.out.println("gemsCount after  buying : " + prefs.b(game.gemsCountKey));
        }
        int comboIndex = gameListener.takePurchasedCombo();
        if (comboIndex >= 0) {
            // The pairs here mirror the comboTypes rows in order. Any index outside 0-4 credits
            // nothing.
            if (comboIndex == 0) {
                addComboItems(comboIndex, game.hammerCountKey, game.magicWandCountKey);
            } else if (comboIndex == 1) {
                addComboItems(comboIndex, game.hammerCountKey, game.arrowCountKey);
            } else if (comboIndex == 2) {
                addComboItems(comboIndex, game.magicWandCountKey, game.arrowCountKey);
            } else if (comboIndex == 3) {
                addComboItems(comboIndex, game.stopSpawnCountKey, game.destroyCountKey);
            } else if (comboIndex == 4) {
                addComboItems(comboIndex, game.destroyCountKey, game.magicWandCountKey);
            }
        }
        int saleIndex = gameListener.takePurchasedSale();
        if (saleIndex >= 0) {
            System.out.println("gemsCount before buying : " + prefs.b(game.gemsCountKey));
            System.out.println("gemsCount before buying+ sale item gem : "
                    + game.gemPackAmounts[game.saleItemPacks[saleIndex]]);
            // A sale index maps through game.saleItemPacks to a gem pack. If saleItemPacks[0] is
            // 3, buying sale 0 adds gemPackAmounts[3] gems.
            prefs.a(game.gemsCountKey, prefs.b(game.gemsCountKey) + game.gemPackAmounts[game.saleItemPacks[saleIndex]]);
            prefs.a();
            System.out.println("gemsCount after  buying : " + prefs.b(game.gemsCountKey));
        }
    }

    /**
     * The drag and velocity handlers check this so the map does not scroll under a popup. The
     * reward popup is not listed because it only appears inside the level board or the life
     * screen.
     */
    private boolean isPopupOpen() {
        return levelBoardOpen || settingsOpen || storeOpen || ratingOpen || lifeScreenOpen;
    }

    // Flies a heart along a path from the heart icon into the life time bar.
    private void startLifePurchase() {
        // Killing the previous flight first means a second tap restarts the heart rather than
        // stacking flights. The killed timeline's callback never fires, so each restart still
        // leads to only one charge.
        killTweens(lifeHeartTweens);
        lifeHeartHidden = false;
        // The start point takes heartPosition and adds half the difference between the heart's and
        // the flying sprite's e() and f(), so the flying sprite starts at the heart's centre.
        float[] start = {heartPosition[0] + heartSprite.e() / 2.0F - flyingHeartSprite.e() / 2.0F,
                heartPosition[1] + heartSprite.f() / 2.0F - flyingHeartSprite.f() / 2.0F};
        // The path has six points: the start, four fixed offsets from it (the last three tied to
        // the time bar's y), and the time bar position. The middle four become waypoints of a
        // 2.7-second catmullRom tween.
        float[][] path = {{start[0], start[1]}, {start[0] + 120.0F, start[1] + 190.0F},
                {start[0] + 180.0F, timeBarPosition[1] + 260.0F}, {start[0] + 270.0F, timeBarPosition[1] + 90.0F},
                {start[0] + 300.0F, timeBarPosition[1] + 30.0F}, {timeBarPosition[0], timeBarPosition[1]}};
        flyingHeartSprite.b(path[0][0], path[0][1]);
        Timeline.createSequence().beginParallel()
                .push(Tween.to(flyingHeartSprite, 3, 2.7F).waypoint(path[1][0], path[1][1]).waypoint(path[2][0], path[2][1])
                        .waypoint(path[3][0], path[3][1]).waypoint(path[4][0], path[4][1]).waypoint(path[5][0], path[5][1])
                        .target(path[5][0], path[5][1]).ease(Linear.INOUT).path(TweenPaths.catmullRom)).end()
                .setCallback(onLifeHeartArrived).setCallbackTriggers(TweenCallback.COMPLETE).start(lifeHeartTweens);
    }

    /**
     * Reached from renderLifeScreen after the heart lands, so the charge happens on the render
     * loop at the end of the animation.
     */
    private void completeLifePurchase() {
        // The gem check is in handleLifeScreenTouch, not here. Gems are taken and a life is added
        // only while the stored count differs from maxLifeCount.
        if (game.getStoredLifeCount() == game.maxLifeCount) {
            return;
        }
        // Stores the reduced count and calls prefs.a(), the same write pattern used for every
        // count change in this class.
        prefs.a(game.gemsCountKey, prefs.b(game.gemsCountKey) - game.lifeGemCost);
        prefs.a();
        System.out.println("processAdditionalLife - prefs.getInteger(game.GEMS_COUNT,0) : "
                + prefs.b(game.gemsCountKey, 0));
        if (game.getStoredLifeCount() != game.maxLifeCount) {
            game.setLifeCount(game.getStoredLifeCount() + 1);
        }
    }

    /**
     * One label, matching the single item that getSaleItemCount reports.
     */
    private String[] getSaleTexts() {
        return new String[]{"$ 0.99"};
    }

    /**
     * One count, matching the single sale item.
     */
    private String[] getSaleCounts() {
        return new String[]{"30"};
    }

    private int getSaleItemCount() {
        return 1;
    }

    /**
     * Places loadingSprite 300 below camera.a.b and runs a 0.1-second type 8 tween to 1.0 on
     * loadingTweens. render advances that manager and draws the red and green bars relative to the
     * sprite's c() and d().
     */
    private void showLoadingBar() {
        loadingSprite.b(camera.a.a - loadingSprite.q() / 2, camera.a.b - loadingSprite.r() / 2 - 300.0F);
        Timeline.createSequence().beginParallel().push(Tween.to(loadingSprite, 8, 0.1F).target(1.0F).ease(Quint.OUT)).end().setCallback(onLoadingDone).setCallbackTriggers(TweenCallback.COMPLETE)
                .start(loadingTweens);
    }

    /**
     * Clears all three tab guards and storeInitialized so renderStoreScreen rebuilds everything on
     * the next frame, and fetches fresh price arrays from gameListener before any row is drawn.
     */
    private void openStore() {
        scrollVelocity = 0.0F;
        gemStoreInitialized = false;
        comboStoreInitialized = false;
        saleStoreInitialized = false;
        game.gemPrices = gameListener.getGemPrices();
        game.comboPrices = gameListener.getComboPrices();
        game.salePrices = gameListener.getSalePrices();
        gameListener.trackScreen("Start - " + game.storeEvent);
        storeInitialized = false;
        storeOpen = true;
        // The gem tab is selected without clearing the other tab flags. renderStoreScreen and
        // handleStoreTouch both test gemTabSelected first, so the gem tab wins. When opened from
        // the life screen, storeOpen comes before lifeScreenOpen in render and handleTouch, so the
        // store appears on top and the life screen returns once it closes.
        gemTabSelected = true;
    }

    /**
     * The list always holds the welcome pair, plus one pair for each stored count above its
     * threshold: gems above 30, moves above 5, time above 10, or any power-up above 1. Stored gems
     * of 40 and hammers of 2 give three candidates.
     */
    private String[] buildWelcomeBackMessage() {
        ArrayList<String[]> messages = new ArrayList<>();
        String[] message = {"Welcome Back", "Welcome Back to play zone. We Missed you a lot !!!"};
        messages.add(message);
        if (prefs.b(game.gemsCountKey) > 30) {
            message = new String[2];
            message[0] = "More Gems";
            message[1] = "We were looking for you for the past 10 days to hand over your treasure of 30 gems";
            messages.add(message);
        }
        if (prefs.b(game.movesCountKey) > 5) {
            message = new String[2];
            message[0] = "More Moves";
            message[1] = "Good that you are back, You have additional 5 moves in the game";
            messages.add(message);
        }
        if (prefs.b(game.timeCountKey) > 10) {
            message = new String[2];
            message[0] = "You saved time";
            message[1] = "Got some extra time. Try some more levels.";
            messages.add(message);
        }
        if (prefs.b(game.hammerCountKey) > 1) {
            message = new String[2];
            message[0] = "Hammer";
            message[1] = "Bang the game !";
            messages.add(message);
        }
        if (prefs.b(game.arrowCountKey) > 1) {
            message = new String[2];
            message[0] = "Arrows";
            message[1] = "Arrows are back. Fire it";
            messages.add(message);
        }
        if (prefs.b(game.magicWandCountKey) > 1) {
            message = new String[2];
            message[0] = "Magic Wand";
            message[1] = "Magic spell is back. Do Magic !";
            messages.add(message);
        }
        if (prefs.b(game.stopSpawnCountKey) > 1) {
            message = new String[2];
            message[0] = "Stop spawn";
            message[1] = "Welcome Back. Stop spawn power can be used in addition";
            messages.add(message);
        }
        if (prefs.b(game.destroyCountKey) > 1) {
            message = new String[2];
            message[0] = "Destroy";
            message[1] = "Back with Great power. 50% wipe off the board can be used.";
            messages.add(message);
        }
        // The list is never empty, so randomIndex always gets a bound of at least 1.
        Collections.shuffle(messages);
        return messages.get(randomIndex(messages.size()));
    }

    /**
     * The only closing path for the board. The back key and the close button both come through
     * here.
     */
    private void closeLevelBoard() {
        hideLevelBoard();
    }

    /**
     * Passes the distance as the second argument of camera.a and calls camera.a(). It then reruns
     * layoutHudPositions, whose coordinates come from camera.a.b, so the HUD is re-anchored after
     * every scroll step.
     */
    private void scrollBy(float distance) {
        camera.a(0.0F, distance);
        camera.a();
        layoutHudPositions();
    }

    /**
     * Adds the combo's two counts to the two keys in slot order, parsing the strings with
     * Integer.valueOf. Index 1 adds 2 to firstKey and 3 to secondKey.
     */
    private void addComboItems(int comboIndex, String firstKey, String secondKey) {
        System.out.println(firstKey + " before buying : " + prefs.b(firstKey));
        System.out.println(secondKey + " before buying : " + prefs.b(secondKey));
        prefs.a(firstKey, prefs.b(firstKey) + Integer.valueOf(comboCounts[comboIndex][0]));
        prefs.a(secondKey, prefs.b(secondKey) + Integer.valueOf(comboCounts[comboIndex][1]));
        prefs.a();
        System.out.println(firstKey + " after buying : " + prefs.b(firstKey));
        System.out.println(secondKey + " after buying : " + prefs.b(secondKey));
    }

    /**
     * The null check lets any manager field be passed in.
     */
    private void killTweens(TweenManager manager) {
        if (manager != null) {
            manager.killAll();
        }
    }

    /**
     * The level, settings and popup-board atlases are created only when their popup first opens,
     * so they can still be null at dispose.
     */
    private void disposeAtlas(m atlas) {
        if (atlas != null) {
            atlas.d();
        }
    }

    /**
     * Used only by the main-menu branch of the back key, before g.a.d() is called.
     */
    private void saveSaveState(String state) {
        prefs.a(gameStartStatusKey, state);
        prefs.a();
    }

    private boolean isTouchInsideRect(float x, float y, float left, float bottom, k sprite) {
        // Edges are inclusive. A null sprite counts as a miss, so hit tests may run before the
        // sprite exists; isTouchInsideAt below has no such check.
        return sprite != null && x >= left && x <= left + sprite.q() && y >= bottom && y <= bottom + sprite.r();
    }

    /**
     * Unlike isTouchInsideRect, this uses e() and f() and an int origin such as
     * settingIconPosition. It has no null check, so the sprite must already exist.
     */
    private boolean isTouchInsideAt(float x, float y, int[] origin, k sprite) {
        return x >= origin[0] && x <= origin[0] + sprite.e() && y >= origin[1] && y <= origin[1] + sprite.f();
    }

    /**
     * Computes every life popup coordinate from camera.a. The factor 0.7142 matches the value
     * showLifePopup drives the board's second type-4 component to, so the heading, close button
     * and messages are placed against the board as it finally appears.
     */
    private void layoutLifePopup() {
        lifeBoardPosition[0] = camera.a.a - lifeBoardSprite.e() / 2.0F;
        lifeBoardPosition[1] = camera.a.b - lifeBoardSprite.f() / 2.0F * 0.7142F - 270.0F;
        // With a board f() of 1400, the scaled board spans 1000, boardBottom is camera.a.b - 500,
        // and the board itself is drawn 270 lower than that.
        float boardBottom = camera.a.b - lifeBoardSprite.f() / 2.0F * 0.7142F;
        lifeHeadingPosition[0] = camera.a.a - lifeBoardHeading.e() / 2.0F;
        lifeHeadingPosition[1] = lifeBoardSprite.f() * 0.7142F + boardBottom - lifeBoardHeading.f() * 0.7142F / 2.0F
                - 50.0F;
        lifeClosePosition[0] = lifeBoardPosition[0] + lifeBoardSprite.e() - lifeCloseButton.q() / 2 - 20.0F;
        lifeClosePosition[1] = boardBottom + lifeBoardSprite.f() * 0.7142F - 0.7142F * lifeCloseButton.f() / 2.0F
                - 60.0F;
        heartPosition[0] = camera.a.a - heartSprite.e() - 61.0F;
        heartPosition[1] = camera.a.b;
        timeBarPosition[0] = camera.a.a + 21.0F;
        timeBarPosition[1] = heartPosition[1] + 30.0F;
        // The order matters: the messages depend on the heading and time bar, the watch-video
        // button depends on message 1, and the buy button depends on the watch-video button.
        lifeMessagePositions[0][0] = camera.a.a - lifeMessageSprites[0].e() / 2.0F;
        lifeMessagePositions[0][1] = lifeHeadingPosition[1] - 50.0F - lifeMessageSprites[0].f();
        lifeMessagePositions[1][0] = camera.a.a - lifeMessageSprites[1].e() / 2.0F;
        lifeMessagePositions[1][1] = lifeBoardPosition[1] + 300.0F;
        lifeMessagePositions[2][0] = timeBarPosition[0];
        lifeMessagePositions[2][1] = timeBarPosition[1] + lifeTimeBar.f() + 30.0F;
        watchVideoPosition[0] = camera.a.a - lifeBuyButton.e() / 2.0F;
        watchVideoPosition[1] = lifeMessagePositions[1][1] + 160.0F;
        buyLifePosition[0] = camera.a.a - lifeBuyButton.e() / 2.0F;
        // The buy button sits 42 past the watch-video button plus that button's f().
        buyLifePosition[1] = watchVideoPosition[1] + lifeWatchVideoButton.f() + 42;
    }

    /**
     * Applies the arrays from layoutLifePopup. The flying heart is placed separately by
     * startLifePurchase.
     */
    private void positionLifePopup() {
        lifeBoardSprite.b(lifeBoardPosition[0], lifeBoardPosition[1]);
        lifeBoardHeading.b(lifeHeadingPosition[0], lifeHeadingPosition[1]);
        lifeCloseButton.b(lifeClosePosition[0], lifeClosePosition[1]);
        heartSprite.b(heartPosition[0], heartPosition[1]);
        lifeBuyButton.b(buyLifePosition[0], buyLifePosition[1]);
        lifeWatchVideoButton.b(watchVideoPosition[0], watchVideoPosition[1]);
        lifeTimeBar.b(timeBarPosition[0], timeBarPosition[1]);
        for (int index = 0; index < 3; index++) {
            lifeMessageSprites[index].b(lifeMessagePositions[index][0], lifeMessagePositions[index][1]);
        }
    }

    /**
     * Presets the popup parts with h(0.9F), or with e(1.0F, 0.69F) for the board, before one
     * parallel Back.OUT entry. The heart also gets a Bounce.OUT tween that repeat(-1, 0.3F) keeps
     * restarting until lifePopupTweens is killed.
     */
    private void showLifePopup() {
        lifeBoardSprite.e(1.0F, 0.69F);
        lifeBoardHeading.h(0.97F);
        lifeTimeBar.h(0.9F);
        lifeWatchVideoButton.h(0.9F);
        lifeBuyButton.h(0.9F);
        lifeMessageSprites[0].h(0.9F);
        lifeMessageSprites[1].h(0.9F);
        lifeMessageSprites[2].h(0.9F);
        heartSprite.h(0.9F);
        Tween.to(heartSprite, 4, 0.63F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallbackTriggers(TweenCallback.COMPLETE).repeat(-1, 0.3F).start(lifePopupTweens);
        Timeline.createSequence().beginParallel().push(Tween.to(lifeBoardSprite, 4, 0.41F).target(1.0F, 0.7142F).ease(Back.OUT))
                .push(Tween.to(lifeCloseButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeBoardHeading, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(heartSprite, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeTimeBar, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeWatchVideoButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeBuyButton, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeMessageSprites[0], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeMessageSprites[1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(lifeMessageSprites[2], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .setCallback(onLifePopupShown).setCallbackTriggers(TweenCallback.COMPLETE).end().start(lifePopupTweens);
    }

    /**
     * Drives every part back toward 0.96-0.95 (the board toward 1.0, 0.68) over 0.41 seconds, then
     * onLifeScreenHidden clears lifeScreenOpen. lifePopupTweens is advanced only inside
     * renderLifeScreen, so once the flag clears, the looping tweens stop advancing until the life
     * screen reopens.
     */
    private void hideLifePopup() {
        Timeline.createSequence().beginParallel().push(Tween.to(lifeBoardSprite, 4, 0.41F).target(1.0F, 0.68F).ease(Back.IN))
                .push(Tween.to(lifeCloseButton, 4, 0.41F).target(1.0F, 0.68F).ease(Back.IN))
                .push(Tween.to(lifeBoardHeading, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(heartSprite, 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                .push(Tween.to(lifeTimeBar, 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                .push(Tween.to(lifeWatchVideoButton, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(lifeBuyButton, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(lifeMessageSprites[0], 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(lifeMessageSprites[1], 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(lifeMessageSprites[2], 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .setCallback(onLifeScreenHidden).setCallbackTriggers(TweenCallback.COMPLETE).end().start(lifePopupTweens);
    }

    /**
     * Opened from the main menu by a life-bar tap, or by a world tap with no lives left. Assets
     * must exist before layout, layout before positioning, and animateLifeButtons kills
     * lifePopupTweens before showLifePopup adds the entry timeline, so the order matters.
     */
    private void enterLifeScreen() {
        scrollVelocity = 0.0F;
        lifeScreenOpen = true;
        gameListener.trackScreen("Start - " + game.lifeScreenEvent);
        lastLifeCount = game.lifeCount;
        lifeBar.h(0.81F);
        Tween.to(lifeBar, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(lifeBarTweens);
        loadLifeScreenAssets();
        layoutLifePopup();
        positionLifePopup();
        animateLifeButtons();
        showLifePopup();
    }

    /**
     * The watch-video button starts after 0.5 seconds and the buy button after 1.0 second, so they
     * pulse out of step. repeatYoyo(10000) on 0.7-second tweens keeps them going for about 7000
     * seconds.
     */
    private void animateLifeButtons() {
        killTweens(lifePopupTweens);
        lifeWatchVideoButton.e(0.98F, 0.98F);
        lifeBuyButton.e(0.98F, 0.98F);
        Timeline.createSequence().pushPause(0.5F).beginParallel()
                .push(Tween.to(lifeWatchVideoButton, 4, 0.7F).target(1.02F, 1.02F).ease(Sine.INOUT).repeatYoyo(10000, 0.0F))
                .push(Tween.to(lifeWatchVideoButton, 4, 0.7F).target(1.02F, 1.02F).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)).repeatYoyo(10000, 0.0F))
                .end().start(lifePopupTweens);
        Timeline.createSequence().pushPause(1.0F).beginParallel()
                .push(Tween.to(lifeBuyButton, 4, 0.7F).target(1.02F, 1.02F).ease(Sine.INOUT).repeatYoyo(10000, 0.0F))
                .push(Tween.to(lifeBuyButton, 4, 0.7F).target(1.02F, 1.02F).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)).repeatYoyo(10000, 0.0F))
                .end().start(lifePopupTweens);
    }

    /**
     * Makes new sprites each call, picking "toggleon" or "toggleoff" from the current booleans.
     * loadToggles must run first for the images to match stored values.
     */
    private void createToggleButtons() {
        musicToggle = musicEnabled ? new k(new n(settingsAtlas.a("toggleon")))
                : new k(new n(settingsAtlas.a("toggleoff")));
        soundToggle = soundEnabled ? new k(new n(settingsAtlas.a("toggleon")))
                : new k(new n(settingsAtlas.a("toggleoff")));
        notificationToggle = notificationEnabled ? new k(new n(settingsAtlas.a("toggleon")))
                : new k(new n(settingsAtlas.a("toggleoff")));
    }

    /**
     * The board and close button are shared by the level board and the settings popup, so
     * whichever opens first loads them and the other reuses them.
     */
    private void loadPopupBoard() {
        if (popupBoardAtlas == null) {
            popupBoardAtlas = new m("data/startscreencommonpopupboard.pack");
            popupBoard = new k(popupBoardAtlas.a("popupboard"));
            closeButton = new k(popupBoardAtlas.a("close"));
        }
    }

    /**
     * The three booleans go under the same keys that loadToggles and initSaveDefaults use.
     */
    private void saveToggles() {
        prefs.a("musicToggle", musicEnabled);
        prefs.a("soundToggle", soundEnabled);
        prefs.a("notificationToggle", notificationEnabled);
        prefs.a();
    }

    /**
     * clickSound is created in create, so this must not run before create.
     */
    private void playClickSound() {
        if (soundEnabled) {
            clickSound.a();
        }
    }

    /**
     * Called from render once the balloons' exit completes. Clearing the flags and killing the
     * four managers lets the next showLevelBoard replay its full entry.
     */
    private void resetLevelBoard() {
        levelBoardOpen = false;
        levelBoardShown = false;
        balloonPulseStarted = false;
        balloonsShown = false;
        killTweens(balloonPulseTweens);
        killTweens(balloonTweens);
        killTweens(levelBoardTweens);
        killTweens(videoButtonTweens);
    }

    /**
     * Saves before animating out. settingsOpen is cleared later by onSettingsHidden.
     */
    private void onSettingsBack() {
        saveToggles();
        animateSettingsPopupOut();
    }

    /**
     * loadToggles runs before the toggles are built, so their images match stored prefs. The first
     * open loads the atlas, which builds the toggles; later opens only rebuild the toggles. Layout
     * must come before the fly-in, because the fly-in targets read the computed positions.
     */
    private void showSettingsPopup() {
        settingIcon.h(0.7F);
        Tween.to(settingIcon, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(settingIconTweens);
        loadToggles();
        if (!settingsPopupLoaded) {
            loadSettingsPopup();
        } else {
            createToggleButtons();
        }
        layoutSettingsPopup();
        animateSettingsPopupIn();
    }

    /**
     * With settingsBaseY 900 and a row gap of 140, the music, sound, notification and privacy rows
     * get 1040, 900, 760 and 620. All three toggles share one x, screenWidth * 0.1296 beyond
     * camera.a.a, which is about 140 at a width of 1080.
     */
    private void layoutSettingsPopup() {
        settingsBaseY = camera.a.b - musicSetting.f() / 2.0F;
        settingsRowGap = 140.0F;
        settingsTitlePosition[0] = camera.a.a - settingsTitle.e() / 2.0F;
        settingsTitlePosition[1] = camera.a.b + popupBoard.e() / 2.0F - 150.0F;
        okButtonPosition[0] = camera.a.a - okButton.e() / 2.0F;
        okButtonPosition[1] = camera.a.b - popupBoard.f() / 2.0F + 200.0F;
        musicToggleX = camera.a.a + game.screenWidth * 0.12962963F;
        soundToggleX = camera.a.a + game.screenWidth * 0.12962963F;
        notificationToggleX = camera.a.a + game.screenWidth * 0.12962963F;
        privacyX = camera.a.a + game.screenWidth * 0.07F - notificationSetting.e();
        musicToggleY = settingsBaseY + settingsRowGap + musicSetting.f() / 2.0F - musicToggle.f() / 2.0F;
        soundToggleY = settingsBaseY + soundSetting.f() / 2.0F - soundToggle.f() / 2.0F;
        notificationToggleY = settingsBaseY - settingsRowGap + notificationSetting.f() / 2.0F
                - notificationToggle.f() / 2.0F;
        privacyY = settingsBaseY - settingsRowGap - settingsRowGap + notificationSetting.f() / 2.0F
                - notificationToggle.f() / 2.0F;
    }

    /**
     * Used by resize. It places every settings part at its final spot with no animation.
     */
    private void positionSettingsPopup() {
        popupBoard.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        closeButton.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        settingsTitle.b(settingsTitlePosition[0], settingsTitlePosition[1]);
        notificationSetting.b(camera.a.a + game.screenWidth * 0.07F - notificationSetting.e(),
                settingsBaseY - settingsRowGap);
        musicSetting.b(camera.a.a + game.screenWidth * 0.07F - notificationSetting.e(), settingsBaseY + settingsRowGap);
        soundSetting.b(camera.a.a + game.screenWidth * 0.07F - notificationSetting.e(), settingsBaseY);
        soundToggle.b(soundToggleX, soundToggleY);
        musicToggle.b(musicToggleX, musicToggleY);
        notificationToggle.b(notificationToggleX, notificationToggleY);
        privacyButton.b(privacyX, privacyY);
        okButton.b(okButtonPosition[0], okButtonPosition[1]);
    }

    // Items start stacked in the centre and fly out to their places.
    private void animateSettingsPopupIn() {
        popupBoard.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        closeButton.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        settingsTitle.b(camera.a.a - settingsTitle.e() / 2.0F, camera.a.b - settingsTitle.f() / 2.0F);
        notificationSetting.b(camera.a.a - notificationSetting.e() / 2.0F, camera.a.b - notificationSetting.f() / 2.0F);
        musicSetting.b(camera.a.a - musicSetting.e() / 2.0F, camera.a.b - musicSetting.f() / 2.0F);
        soundSetting.b(camera.a.a - soundSetting.e() / 2.0F, camera.a.b - soundSetting.f() / 2.0F);
        soundToggle.b(camera.a.a - soundSetting.e() / 2.0F, camera.a.b - soundSetting.f() / 2.0F);
        musicToggle.b(camera.a.a - musicToggle.e() / 2.0F, camera.a.b - musicToggle.f() / 2.0F);
        notificationToggle.b(camera.a.a - soundSetting.e() / 2.0F, camera.a.b - soundSetting.f() / 2.0F);
        okButton.b(camera.a.a - soundSetting.e() / 2.0F, camera.a.b - soundSetting.f() / 2.0F);
        privacyButton.b(camera.a.a - privacyButton.e() / 2.0F, camera.a.b - privacyButton.f() / 2.0F);
        // popupBoard and closeButton get e(1.0F) and h(0.0F). Their later tweens use
        // targetRelative(1, 1), which adds one to the value read when each tween starts instead of
        // aiming at a fixed value.
        popupBoard.e(1.0F);
        popupBoard.h(0.0F);
        closeButton.e(1.0F);
        closeButton.h(0.0F);
        // The Tween.set steps in the outer sequence apply one after another at once, presetting
        // each item to 0.63 on type 4 and 0.4 on type 8. Inside beginParallel every child,
        // including pushPause(0.4), starts together, so all items fly out from the centre at the
        // same moment.
        Timeline.createSequence().push(Tween.set(musicSetting, 4).target(0.63F, 0.63F)).push(Tween.set(musicSetting, 8).target(0.4F))
                .push(Tween.set(soundSetting, 4).target(0.63F, 0.63F)).push(Tween.set(soundSetting, 8).target(0.4F))
                .push(Tween.set(notificationSetting, 4).target(0.63F, 0.63F)).push(Tween.set(notificationSetting, 8).target(0.4F))
                .push(Tween.set(settingsTitle, 4).target(0.63F, 0.63F)).push(Tween.set(settingsTitle, 8).target(0.4F))
                .push(Tween.set(musicToggle, 4).target(0.63F, 0.63F)).push(Tween.set(musicToggle, 8).target(0.4F))
                .push(Tween.set(soundToggle, 4).target(0.63F, 0.63F)).push(Tween.set(soundToggle, 8).target(0.4F))
                .push(Tween.set(notificationToggle, 4).target(0.63F, 0.63F)).push(Tween.set(notificationToggle, 8).target(0.4F))
                .push(Tween.set(okButton, 4).target(0.63F, 0.63F)).push(Tween.set(okButton, 8).target(0.4F)).beginParallel()
                .push(Tween.to(popupBoard, 4, 0.41F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(closeButton, 4, 0.41F).targetRelative(1.0F, 1.0F).ease(Back.OUT)).pushPause(0.4F)
                .push(Tween.to(settingsTitle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(settingsTitle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(settingsTitle, 3, 0.7F).target(settingsTitlePosition[0], settingsTitlePosition[1])
                        .ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(musicSetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(musicSetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(musicSetting, 3, 0.7F).target(camera.a.a + game.screenWidth * 0.07F - notificationSetting.e(),
                        settingsBaseY + settingsRowGap).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(soundSetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(soundSetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(soundSetting, 3, 0.7F).target(camera.a.a + game.screenWidth * 0.07F - notificationSetting.e(),
                        settingsBaseY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(notificationSetting, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(notificationSetting, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(notificationSetting, 3, 0.7F).target(
                        camera.a.a + game.screenWidth * 0.07F - notificationSetting.e(),
                        settingsBaseY - settingsRowGap).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(musicToggle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(musicToggle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(musicToggle, 3, 0.7F).target(musicToggleX, musicToggleY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(soundToggle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(soundToggle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(soundToggle, 3, 0.7F).target(soundToggleX, soundToggleY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(notificationToggle, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(notificationToggle, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(notificationToggle, 3, 0.7F).target(notificationToggleX, notificationToggleY)
                        .ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(okButton, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(okButton, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(okButton, 3, 0.7F).target(okButtonPosition[0], okButtonPosition[1]).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                .push(Tween.to(privacyButton, 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                .push(Tween.to(privacyButton, 4, 0.7F).target(1.0F, 1.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(privacyButton, 3, 0.7F).target(privacyX, privacyY).ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F))).end()
                .start(settingsPopupTweens);
    }

    /**
     * Sends every part back to the centre over at most 0.3 seconds, with types 4 and 8 driven to
     * 0. The callback sits on the outer sequence, so settingsOpen clears only after the longest
     * child has finished.
     */
    private void animateSettingsPopupOut() {
        Timeline.createSequence().beginParallel().push(Tween.to(popupBoard, 4, 0.3F).target(0.0F, 0.0F).ease(Linear.INOUT))
                .push(Tween.to(closeButton, 4, 0.3F).target(0.0F, 0.0F).ease(Linear.INOUT))
                .push(Tween.to(popupBoard, 8, 0.3F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(closeButton, 8, 0.3F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(settingsTitle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(settingsTitle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(settingsTitle, 3, 0.3F).target(camera.a.a - settingsTitle.e() / 2.0F,
                        camera.a.b - settingsTitle.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(musicSetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(musicSetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(musicSetting, 3, 0.3F).target(camera.a.a - musicSetting.e() / 2.0F,
                        camera.a.b - musicSetting.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(soundSetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(soundSetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(soundSetting, 3, 0.3F).target(camera.a.a - soundSetting.e() / 2.0F,
                        camera.a.b - soundSetting.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(notificationSetting, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(notificationSetting, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(notificationSetting, 3, 0.3F).target(camera.a.a - notificationSetting.e() / 2.0F,
                        camera.a.b - notificationSetting.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(musicToggle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(musicToggle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(musicToggle, 3, 0.3F).target(camera.a.a - musicToggle.e() / 2.0F,
                        camera.a.b - musicToggle.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(soundToggle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(soundToggle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(soundToggle, 3, 0.3F).target(camera.a.a - soundToggle.e() / 2.0F,
                        camera.a.b - soundToggle.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(notificationToggle, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(notificationToggle, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(notificationToggle, 3, 0.3F).target(camera.a.a - notificationToggle.e() / 2.0F,
                        camera.a.b - notificationToggle.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(okButton, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(okButton, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(okButton, 3, 0.3F).target(camera.a.a - okButton.e() / 2.0F,
                        camera.a.b - okButton.f() / 2.0F).ease(Linear.INOUT))
                .push(Tween.to(privacyButton, 8, 0.1F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(privacyButton, 4, 0.3F).target(0.0F, 0.0F).ease(TweenEquations.easeInOutElastic))
                .push(Tween.to(privacyButton, 3, 0.3F).target(camera.a.a - privacyButton.e() / 2.0F,
                        camera.a.b - privacyButton.f() / 2.0F).ease(Linear.INOUT))
                .end().setCallback(onSettingsHidden).setCallbackTriggers(TweenCallback.COMPLETE).start(settingsPopupTweens);
    }

    /**
     * The first open loads the level atlas, which also loads the number sprites; later opens only
     * reload numbers for the newly selected world. layoutLevelBalloons also runs
     * calcVideoButtonPositions, whose results are applied just below.
     */
    private void showLevelBoard() {
        if (!levelPopupLoaded) {
            loadLevelPopup();
        } else {
            loadLevelNumbers();
        }
        layoutLevelBalloons();
        game.videoButtonSprite.b(videoButtonPosition[0], videoButtonPosition[1]);
        game.videoInstructionSprite.b(rewardVideoInstructionPosition[0], rewardVideoInstructionPosition[1]);
        game.videoCoinsSprite.b(rewardCoinsPosition[0], rewardCoinsPosition[1]);
        popupBoard.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        worldLevelSprites[getSelectedWorld()].b(camera.a.a - worldLevelSprites[getSelectedWorld()].e() / 2.0F,
                camera.a.b - worldLevelSprites[getSelectedWorld()].f() / 2.0F);
        // The board, its close button and the world image get h(0.0F) and e(1.0F), then a
        // targetRelative(1, 1) type-4 timeline on levelBoardTweens. render advances that manager
        // with elapsedSeconds instead of g.b.d().
        popupBoard.h(0.0F);
        popupBoard.e(1.0F);
        worldLevelSprites[getSelectedWorld()].h(0.0F);
        worldLevelSprites[getSelectedWorld()].e(1.0F);
        closeButton.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        closeButton.e(1.0F);
        closeButton.h(0.0F);
        Timeline.createSequence().beginParallel().push(Tween.to(popupBoard, 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(closeButton, 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(worldLevelSprites[getSelectedWorld()], 4, 21.0F).targetRelative(1.0F, 1.0F).ease(Back.OUT))
                .setCallback(onLevelBoardShown).setCallbackTriggers(TweenCallback.COMPLETE).start(levelBoardTweens);
        animateLevelBalloonsIn();
        // Taken after the timelines start. render measures elapsedSeconds from this value.
        animationStartTime = ai.b();
    }

    /**
     * Resize path for the level board. It sets every part to its final spot without animation.
     */
    private void positionLevelBoard() {
        popupBoard.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        closeButton.b(camera.a.a - popupBoard.e() / 2.0F, camera.a.b - popupBoard.f() / 2.0F);
        game.videoButtonSprite.b(videoButtonPosition[0], videoButtonPosition[1]);
        game.videoInstructionSprite.b(rewardVideoInstructionPosition[0], rewardVideoInstructionPosition[1]);
        game.videoCoinsSprite.b(rewardCoinsPosition[0], rewardCoinsPosition[1]);
        for (int index = 0; index < levelBalloons.length; index++) {
            levelBalloons[index].b(levelBalloonPositions[index][0], levelBalloonPositions[index][1]);
            levelNumbers[index].b(levelBalloonPositions[index][0] - 7 + levelBalloons[index].e() / 2.0F
                            - levelNumbers[index].e() / 2.0F,
                    levelBalloonPositions[index][1] + levelBalloons[index].f() / 2.0F - levelNumbers[index].f() / 2.0F);
            levelLocks[index].b(levelBalloonPositions[index][0] + levelBalloons[index].e() / 2.0F - 20.0F,
                    levelBalloonPositions[index][1] + 20);
        }
        worldLevelSprites[getSelectedWorld()].b(camera.a.a - worldLevelSprites[getSelectedWorld()].e() / 2.0F,
                camera.a.b - worldLevelSprites[getSelectedWorld()].f() / 2.0F);
    }

    /**
     * Each balloon, number and lock starts at camera.a with preset values 0.63 and 0.4, then in
     * parallel moves to its slot. Numbers are offset by -7 and locks sit 20 back from the middle
     * of the balloon. Every timeline carries onBalloonsShown.
     */
    private void animateLevelBalloonsIn() {
        for (int index = 0; index < levelBalloons.length; index++) {
            levelBalloons[index].b(camera.a.a - levelBalloons[index].e() / 2.0F,
                    camera.a.b - levelBalloons[index].f() / 2.0F);
            levelNumbers[index].b(camera.a.a - 7.0F - levelNumbers[index].e() / 2.0F,
                    camera.a.b - levelNumbers[index].f() / 2.0F);
            levelLocks[index].b(camera.a.a - levelLocks[index].e() / 2.0F, camera.a.b - levelLocks[index].f() / 2.0F);
            Timeline.createSequence().push(Tween.set(levelBalloons[index], 4).target(0.63F, 0.63F)).push(Tween.set(levelBalloons[index], 8).target(0.4F))
                    .push(Tween.set(levelNumbers[index], 4).target(0.63F, 0.63F)).push(Tween.set(levelNumbers[index], 8).target(0.4F))
                    .push(Tween.set(levelLocks[index], 4).target(0.63F, 0.63F)).push(Tween.set(levelLocks[index], 8).target(0.4F)).beginParallel()
                    .push(Tween.to(levelBalloons[index], 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelBalloons[index], 4, 0.81F).target(0.79F, 0.79F).ease(TweenEquations.easeInOutElastic))
                    .push(Tween.to(levelBalloons[index], 3, 0.7F)
                            .target((float) levelBalloonPositions[index][0], (float) levelBalloonPositions[index][1])
                            .ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                    .push(Tween.to(levelNumbers[index], 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelNumbers[index], 4, 0.81F).target(0.79F, 0.79F).ease(TweenEquations.easeInOutElastic))
                    .push(Tween.to(levelNumbers[index], 3, 0.7F)
                            .target(levelBalloonPositions[index][0] - 7 + levelBalloons[index].e() / 2.0F
                                            - levelNumbers[index].e() / 2.0F,
                                    levelBalloonPositions[index][1] + levelBalloons[index].f() / 2.0F
                                            - levelNumbers[index].f() / 2.0F)
                            .ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                    .push(Tween.to(levelLocks[index], 8, 0.3F).target(1.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelLocks[index], 4, 0.81F).target(0.7F, 0.7F).ease(TweenEquations.easeInOutElastic))
                    .push(Tween.to(levelLocks[index], 3, 0.7F)
                            .target(levelBalloonPositions[index][0] + levelBalloons[index].e() / 2.0F - 20.0F,
                                    levelBalloonPositions[index][1] + 20)
                            .ease(TweenEquations.easeOutElastic.a(0.5F).p(0.7F)))
                    .end().setCallback(onBalloonsShown).setCallbackTriggers(TweenCallback.COMPLETE).start(balloonTweens);
        }
    }

    /**
     * Stops the balloon pulse and drives the board parts toward 0 and the world image back to the
     * centre. animationStartTime is moved back by 160, so elapsedSeconds first becomes (160 + 700)
     * / 1000, which is 0 in integer arithmetic, and turns 1 after 140 more units instead of 300.
     */
    private void hideLevelBoard() {
        killTweens(balloonPulseTweens);
        Timeline.createSequence().beginParallel().push(Tween.to(popupBoard, 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
                .push(Tween.to(popupBoard, 8, 21.0F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(closeButton, 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
                .push(Tween.to(closeButton, 8, 21.0F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(worldLevelSprites[getSelectedWorld()], 4, 21.0F).target(0.0F, 0.0F).ease(Linear.INOUT))
                .push(Tween.to(worldLevelSprites[getSelectedWorld()], 8, 21.0F).target(0.0F).ease(Linear.INOUT))
                .push(Tween.to(worldLevelSprites[getSelectedWorld()], 3, 21.0F)
                        .target(camera.a.a - worldLevelSprites[getSelectedWorld()].e() / 2.0F,
                                camera.a.b - worldLevelSprites[getSelectedWorld()].f() / 2.0F)
                        .ease(Linear.INOUT))
                .end().start(levelBoardTweens);
        animateLevelBalloonsOut();
        animationStartTime = ai.b() - 160L;
    }

    /**
     * Collapses every balloon, number and lock to 0 at camera.a. onBalloonsHidden then drives
     * render to call resetLevelBoard.
     */
    private void animateLevelBalloonsOut() {
        for (int index = 0; index < levelBalloons.length; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(levelBalloons[index], 8, 0.3F).target(0.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelBalloons[index], 4, 0.5F).target(0.0F, 0.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelBalloons[index], 3, 0.5F).target(camera.a.a - levelBalloons[index].e() / 2.0F,
                            camera.a.b - levelBalloons[index].f() / 2.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelNumbers[index], 8, 0.3F).target(0.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelNumbers[index], 4, 0.5F).target(0.0F, 0.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelNumbers[index], 3, 0.5F).target(camera.a.a - levelNumbers[index].e() / 2.0F,
                            camera.a.b - levelNumbers[index].f() / 2.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelLocks[index], 8, 0.3F).target(0.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelLocks[index], 4, 0.5F).target(0.0F, 0.0F).ease(Linear.INOUT))
                    .push(Tween.to(levelLocks[index], 3, 0.5F).target(camera.a.a - levelLocks[index].e() / 2.0F,
                            camera.a.b - levelLocks[index].f() / 2.0F).ease(Linear.INOUT))
                    .end().setCallback(onBalloonsHidden).setCallbackTriggers(TweenCallback.COMPLETE).start(balloonTweens);
        }
    }

    /**
     * With levelsPerWorld 10, world 2 and balloon 3 give index 23. The same index names the level
     * lock key, and render adds 1 to it for the tracked level label.
     */
    private int getSelectedLevelIndex() {
        return selectedWorld * game.levelsPerWorld + selectedBalloon;
    }

    private int getSelectedBalloon() {
        return selectedBalloon;
    }

    private int getSelectedWorld() {
        return selectedWorld;
    }

    /**
     * render calls this every frame, and the flag limits it to one tween. Before any world tap,
     * selectedWorld is 0, so world 0 pulses.
     */
    private void playWorldPulse() {
        if (!worldPulseStarted) {
            Tween.to(worldSprites[getSelectedWorld()], 4, 0.9F).target(0.84F, 0.84F).ease(Linear.INOUT).repeatYoyo(-1, 0.0F)
                    .start(worldPulseTweens);
            worldPulseStarted = true;
        }
    }

    /**
     * Runs only after the balloons have landed. The selected balloon and its number are preset to
     * 0.79, then looped toward 0.9 and back on balloonPulseTweens.
     */
    private void playBalloonPulse() {
        if (balloonsShown && !balloonPulseStarted) {
            Timeline.createSequence().push(Tween.set(levelBalloons[getSelectedBalloon()], 4).target(0.79F, 0.79F))
                    .push(Tween.set(levelNumbers[getSelectedBalloon()], 4).target(0.79F, 0.79F)).beginParallel()
                    .push(Tween.to(levelBalloons[getSelectedBalloon()], 4, 0.9F).target(0.9F, 0.9F).ease(Linear.INOUT)).repeatYoyo(-1, 0.0F)
                    .push(Tween.to(levelNumbers[getSelectedBalloon()], 4, 0.9F).target(0.9F, 0.9F).ease(Linear.INOUT)).repeatYoyo(-1, 0.0F)
                    .end().start(balloonPulseTweens);
            balloonPulseStarted = true;
        }
    }

    /**
     * layoutHudPositions runs at the end and reads camera, so the camera must exist first; create
     * builds it just before calling this.
     */
    private void loadStartAssets() {
        comingSoonSprites[0] = new k(new n(game.startScreenAtlas.a("comingsoon_c")));
        comingSoonSprites[1] = new k(new n(game.startScreenAtlas.a("comingsoon_co")));
        comingSoonSprites[2] = new k(new n(game.startScreenAtlas.a("comingsoon_com")));
        comingSoonSprites[3] = new k(new n(game.startScreenAtlas.a("comingsoon_comi")));
        comingSoonSprites[4] = new k(new n(game.startScreenAtlas.a("comingsoon_comin")));
        comingSoonSprites[5] = new k(new n(game.startScreenAtlas.a("comingsoon_coming")));
        comingSoonSecondRowSprites[0] = new k(new n(game.startScreenAtlas.a("comingsoon_coming_s")));
        comingSoonSecondRowSprites[1] = new k(new n(game.startScreenAtlas.a("comingsoon_co")));
        comingSoonSecondRowSprites[2] = new k(new n(game.startScreenAtlas.a("comingsoon_coming_soo")));
        comingSoonSecondRowSprites[3] = new k(new n(game.startScreenAtlas.a("comingsoon_comin")));
        swingSprite = new k(new n(game.startScreenAtlas.a("swing")));
        swingSprite.b(swingPosition[0], swingPosition[1]);
        swingRotateSprite = new k(new n(game.startScreenAtlas.a("swingrotate")));
        swingRotateSprite.b(swingRotatePosition[0], swingRotatePosition[1]);
        backgroundRegions[0] = game.startScreenAtlas.a("startscreenbackground1");
        backgroundRegions[1] = game.startScreenAtlas.a("startscreenbackground2");
        backgroundRegions[2] = game.startScreenAtlas.a("startscreenbackground3");
        // Backgrounds three and four share one image.
        backgroundRegions[3] = game.startScreenAtlas.a("startscreenbackground2");
        settingIcon = new k(game.startScreenAtlas.a("settingicon"));
        game.videoButtonSprite = new k(game.startScreenAtlas.a(game.videoButtonRegionName));
        game.videoInstructionSprite = new k(game.startScreenAtlas.a("rewardedvideoinstruction"));
        game.videoCoinsSprite = new k(game.startScreenAtlas.a("rewardedvideocoins"));
        storeButton = new k(game.startScreenAtlas.a("store"));
        moreAppsButton = new k(game.startScreenAtlas.a("moreapps"));
        lifeBar = new k(game.startScreenAtlas.a("lifebar"));
        for (int index = 0; index < worldLockSprites.length; index++) {
            worldLockSprites[index] = new k(game.startScreenAtlas.a("lock"));
            worldLockSprites[index].b(worldLockPositions[index][0], worldLockPositions[index][1]);
        }
        for (int index = 0; index < worldSprites.length; index++) {
            // World images come from the regions "parentlevel1" to "parentlevel15".
            worldSprites[index] = new k(new n(game.startScreenAtlas.a("parentlevel" + (index + 1))));
        }
        for (int index = 0; index < worldSprites.length; index++) {
            worldSprites[index].h(0.9F);
            worldSprites[index].b(worldButtonPositions[index][0], worldButtonPositions[index][1]);
        }
        dimTexture = createSolidTexture(1.0F, 1.0F, 1.0F, 0.7F);
        overlayTexture = createSolidTexture(0.129F, 0.129F, 0.129F, 0.7F);
        // With screenWidth 1080 and each first-row sprite e() of 100, gapX = (1080 - (200 + 600))
        // / 5 = 56. The row then starts at 108, 264, 420 and so on, each step being 100 + 56.
        int startX = (int) (game.screenWidth * 0.1);
        int gapX = (int) (game.screenWidth - (200.0F + 6.0F * comingSoonSprites[0].e())) / 5;
        comingSoonPositions[0][0] = startX;
        // Both banner rows sit above the last world page: the first 180 past worldPageCount *
        // screenHeight, the second 50 past it.
        comingSoonPositions[0][1] = game.worldPageCount * game.screenHeight + 180;
        for (int index = 1; index < 6; index++) {
            comingSoonPositions[index][0] = comingSoonPositions[index - 1][0] + comingSoonSprites[index].e() + gapX;
            comingSoonPositions[index][1] = game.worldPageCount * game.screenHeight + 180;
        }
        // Second-row slot 0 starts half a gap after first-row item 1, less half its own e(). Later
        // slots chain by e() plus the full gap.
        comingSoonSecondRowPositions[0][0] = comingSoonPositions[1][0] + comingSoonSprites[1].e() + gapX / 2
                - comingSoonSecondRowSprites[0].e() / 2.0F;
        comingSoonSecondRowPositions[0][1] = game.worldPageCount * game.screenHeight + 50;
        comingSoonSecondRowPositions[1][0] = comingSoonSecondRowPositions[0][0] + comingSoonSecondRowSprites[2].e()
                + gapX;
        comingSoonSecondRowPositions[1][1] = game.worldPageCount * game.screenHeight + 50;
        comingSoonSecondRowPositions[2][0] = comingSoonSecondRowPositions[1][0] + comingSoonSecondRowSprites[2].e()
                + gapX;
        comingSoonSecondRowPositions[2][1] = game.worldPageCount * game.screenHeight + 50;
        comingSoonSecondRowPositions[3][0] = comingSoonSecondRowPositions[2][0] + comingSoonSecondRowSprites[3].e()
                + gapX;
        comingSoonSecondRowPositions[3][1] = game.worldPageCount * game.screenHeight + 50;
        animateComingSoon();
        layoutHudPositions();
    }

    // Letters of the "coming soon" banner bob up and down with staggered delays.
    private void animateComingSoon() {
        for (int index = 0; index < comingSoonSprites.length; index++) {
            comingSoonSprites[index].b(comingSoonPositions[index][0], comingSoonPositions[index][1]);
            // Each sprite waits index * 0.1167 seconds, so the sixth starts about 0.58 seconds
            // after the first. It then moves 30 along the second coordinate and back every 0.7
            // seconds.
            Timeline.createSequence().pushPause(index * 0.11666667F).beginParallel()
                    .push(Tween.to(comingSoonSprites[index], 3, 0.7F)
                            .target(comingSoonPositions[index][0], comingSoonPositions[index][1] + 30).ease(Sine.INOUT)
                            .repeatYoyo(10000, 0.0F))
                    .end().start(comingSoonTweens);
        }
        for (int index = 0; index < comingSoonSecondRowSprites.length; index++) {
            comingSoonSecondRowSprites[index].b(comingSoonSecondRowPositions[index][0],
                    comingSoonSecondRowPositions[index][1]);
            Timeline.createSequence().pushPause(index * 0.11666667F).beginParallel()
                    .push(Tween.to(comingSoonSecondRowSprites[index], 3, 0.7F)
                            .target(comingSoonSecondRowPositions[index][0], comingSoonSecondRowPositions[index][1] + 30)
                            .ease(Sine.INOUT).repeatYoyo(10000, 0.0F))
                    .end().start(comingSoonTweens);
        }
    }

    /**
     * Anchors the HUD to camera.a.b plus or minus half of camera.k. With camera.a.b 960 and
     * camera.k 1920, the settings icon and store button sit at 5, more-apps at 170, and the life
     * bar at 1915 less its f(). scrollBy reruns this after every scroll step.
     */
    private void layoutHudPositions() {
        settingIconPosition[0] = 10;
        settingIconPosition[1] = (int) (camera.a.b - camera.k / 2.0F + 5.0F);
        storeButtonPosition[0] = 190;
        storeButtonPosition[1] = (int) (camera.a.b - camera.k / 2.0F + 5.0F);
        moreAppsPosition[0] = 10;
        moreAppsPosition[1] = (int) (camera.a.b - camera.k / 2.0F + 170.0F);
        lifeBarPosition[0] = 10;
        lifeBarPosition[1] = (int) (camera.a.b + camera.k / 2.0F - lifeBar.f() - 5.0F);
        settingIcon.b(settingIconPosition[0], settingIconPosition[1]);
        moreAppsButton.b(moreAppsPosition[0], moreAppsPosition[1]);
        storeButton.b(storeButtonPosition[0], storeButtonPosition[1]);
        lifeBar.b(lifeBarPosition[0], lifeBarPosition[1]);
    }

    /**
     * Loads the level atlas and shared popup board once. The world images here are separate
     * objects from the map's worldSprites.
     */
    private void loadLevelPopup() {
        levelPopupAtlas = new m("data/startscreenlevelpopup.pack");
        loadPopupBoard();
        for (int index = 0; index < worldLevelSprites.length; index++) {
            worldLevelSprites[index] = new k(new n(game.startScreenAtlas.a("parentlevel" + (index + 1))));
        }
        for (int index = 0; index < levelBalloons.length; index++) {
            levelBalloons[index] = new k(new n(levelPopupAtlas.a("levelballoon")));
            levelLocks[index] = new k(new n(game.startScreenAtlas.a("lock")));
        }
        // Fixed g values on chosen balloons and locks. Indexes up to 9 are used, so every board
        // needs at least ten slots.
        levelBalloons[2].g(30.0F);
        levelBalloons[3].g(30.0F);
        levelBalloons[4].g(30.0F);
        levelBalloons[5].g(30.0F);
        levelBalloons[6].g(30.0F);
        levelLocks[3].g(21.0F);
        levelLocks[4].g(21.0F);
        levelLocks[5].g(21.0F);
        levelLocks[6].g(21.0F);
        levelLocks[2].g(-21.0F);
        levelLocks[0].g(-21.0F);
        levelLocks[7].g(-21.0F);
        levelLocks[8].g(-21.0F);
        levelLocks[9].g(-21.0F);
        // The loading sprite is created here, so showLoadingBar needs the level board to have
        // opened once.
        loadingSprite = new k(new n(levelPopupAtlas.a("loading")));
        loadLevelNumbers();
        levelPopupLoaded = true;
    }

    /**
     * The region name is "level" followed by levelsPerWorld * selectedWorld + index + 1. With
     * levelsPerWorld 10 and world 1, index 0 uses "level11". It must rerun on every world change,
     * which showLevelBoard does.
     */
    private void loadLevelNumbers() {
        for (int index = 0; index < levelNumbers.length; index++) {
            levelNumbers[index] = new k(new n(levelPopupAtlas.a("level"
                    + (game.levelsPerWorld * selectedWorld + (index + 1)))));
        }
    }

    /**
     * Ten integer slots go round the board in index order. Slots 0-2 share the row on the plus
     * side of popupBoard.r(); 3-4 sit 50 either side of camera.a.b on one side; 5-7 share the
     * minus-side row; 8-9 mirror 3-4 on the other side.
     */
    private void layoutLevelBalloons() {
        // The video button results are needed before showLevelBoard applies them, so they are
        // computed first.
        calcVideoButtonPositions();
        levelBalloonPositions[0][0] = (int) (camera.a.a - popupBoard.q() / 2 + (int) levelBalloons[0].e() - 30.0F);
        levelBalloonPositions[0][1] = (int) (camera.a.b + popupBoard.r() / 2 - (int) levelBalloons[0].f() - 130.0F);
        levelBalloonPositions[1][0] = (int) (camera.a.a - (int) levelBalloons[1].e() / 2);
        levelBalloonPositions[1][1] = (int) (camera.a.b + popupBoard.r() / 2 - (int) levelBalloons[1].f() - 130.0F);
        levelBalloonPositions[2][0] = (int) (camera.a.a + popupBoard.q() / 2 - (int) levelBalloons[2].e()
                - (int) levelBalloons[2].e() / 2 - 30.0F);
        levelBalloonPositions[2][1] = (int) (camera.a.b + popupBoard.r() / 2 - (int) levelBalloons[2].f() - 130.0F);
        levelBalloonPositions[3][0] = (int) (camera.a.a + popupBoard.q() / 2 - (int) levelBalloons[3].e()
                - (int) levelBalloons[3].e() / 2 - 100.0F);
        levelBalloonPositions[3][1] = (int) (camera.a.b + 50.0F);
        levelBalloonPositions[4][0] = (int) (camera.a.a + popupBoard.q() / 2 - (int) levelBalloons[4].e()
                - (int) levelBalloons[4].e() / 2 - 100.0F);
        levelBalloonPositions[4][1] = (int) (camera.a.b - 50.0F - (int) levelBalloons[4].f());
        levelBalloonPositions[5][0] = (int) (camera.a.a + popupBoard.q() / 2 - (int) levelBalloons[5].e()
                - (int) levelBalloons[5].e() / 2 - 30.0F);
        levelBalloonPositions[5][1] = (int) (camera.a.b - popupBoard.r() / 2 + (int) levelBalloons[5].f()
                + (int) levelBalloons[5].f() / 2 - 130.0F);
        levelBalloonPositions[6][0] = (int) (camera.a.a - (int) levelBalloons[6].e() / 2);
        levelBalloonPositions[6][1] = (int) (camera.a.b - popupBoard.r() / 2 + (int) levelBalloons[6].f()
                + (int) levelBalloons[6].f() / 2 - 130.0F);
        levelBalloonPositions[7][0] = (int) (camera.a.a - popupBoard.q() / 2 + (int) levelBalloons[7].e() - 30.0F);
        levelBalloonPositions[7][1] = (int) (camera.a.b - popupBoard.r() / 2 + (int) levelBalloons[7].f()
                + (int) levelBalloons[7].f() / 2 - 130.0F);
        levelBalloonPositions[8][0] = (int) (camera.a.a - popupBoard.q() / 2 + (int) levelBalloons[8].e()
                - (int) levelBalloons[8].e() / 2 + 100.0F);
        levelBalloonPositions[8][1] = (int) (camera.a.b - 50.0F - (int) levelBalloons[8].f());
        levelBalloonPositions[9][0] = (int) (camera.a.a - popupBoard.q() / 2 + (int) levelBalloons[9].e()
                - (int) levelBalloons[9].e() / 2 + 100.0F);
        levelBalloonPositions[9][1] = (int) (camera.a.b + 50.0F);
    }

    // The video button sits halfway between the screen bottom and the board bottom.
    private void calcVideoButtonPositions() {
        videoButtonPosition[0] = camera.a.a - game.videoButtonSprite.q() / 2;
        videoButtonPosition[1] = camera.a.b - game.screenHeight / 2
                + (camera.a.b - popupBoard.f() / 2.0F - (camera.a.b - game.screenHeight / 2)) / 2.0F
                - game.videoButtonSprite.r() / 2;
        // The instruction sprite sits 50 beyond one side of the video button. The coins sprite
        // sits on the other side, 81 past the coins' own e().
        rewardVideoInstructionPosition[0] = videoButtonPosition[0] - game.videoInstructionSprite.e() - 50.0F;
        rewardVideoInstructionPosition[1] = videoButtonPosition[1] + game.videoButtonSprite.f() / 2.0F
                - game.videoInstructionSprite.f() / 2.0F;
        rewardCoinsPosition[0] = videoButtonPosition[0] + game.videoCoinsSprite.e() + 81.0F;
        rewardCoinsPosition[1] = videoButtonPosition[1] + 10.0F;
    }

    /**
     * The settings atlas must exist before createToggleButtons, which reads it, so the flag and
     * the toggles come last.
     */
    private void loadSettingsPopup() {
        loadPopupBoard();
        settingsAtlas = new m("data/startscreensettingpopupatlas.pack");
        settingsTitle = new k(new n(settingsAtlas.a("setting")));
        notificationSetting = new k(new n(settingsAtlas.a("notificationsetting")));
        musicSetting = new k(new n(settingsAtlas.a("musicsetting")));
        soundSetting = new k(new n(settingsAtlas.a("soundsetting")));
        okButton = new k(new n(settingsAtlas.a("ok")));
        privacyButton = new k(new n(settingsAtlas.a("privacysetting")));
        settingsPopupLoaded = true;
        createToggleButtons();
    }

    /**
     * Guarded by lifeBoardSprite, so everything here is created once per instance. The heart image
     * matches the life count at first load; renderLifeScreen swaps it later when the count
     * changes.
     */
    private void loadLifeScreenAssets() {
        if (lifeBoardSprite == null) {
            lifeBoardSprite = new k(game.storeAtlas.a("storeboard"));
            lifeBoardHeading = new k(game.storeAtlas.a("lifeboardheading"));
            lifeCloseButton = new k(game.storeAtlas.a("close"));
            heartSprite = new k(game.storeAtlas.a("heartbreak"));
            lifeTimeBar = new k(game.storeAtlas.a("lifescreentimebar"));
            lifeWatchVideoButton = new k(game.storeAtlas.a("lifewatchavideo"));
            lifeBuyButton = new k(game.storeAtlas.a("lifebuy"));
            flyingHeartSprite = new k(game.storeAtlas.a("lifescreenhearttween"));
            lifeMessageSprites[0] = new k(game.storeAtlas.a("lifescreenfirstmessage"));
            lifeMessageSprites[1] = new k(game.storeAtlas.a("lifescreensecondmessage"));
            lifeMessageSprites[2] = new k(game.storeAtlas.a("lifescreenthirdmessage"));
            heartSprite = game.lifeCount == game.maxLifeCount ? new k(game.storeAtlas.a("heartfull"))
                    : new k(game.storeAtlas.a("heartbreak"));
        }
    }

    /**
     * Creates a 1-by-1 RGBA8888 object, passes the four colour values to its a(), then wraps it
     * and sets Nearest filtering. Callers draw the result stretched over whole rectangles: the
     * overlays, the dim band and the loading bars.
     */
    private com.badlogic.gdx.graphics.m createSolidTexture(float red, float green, float blue, float alpha) {
        com.badlogic.gdx.graphics.k pixmap = new com.badlogic.gdx.graphics.k(1, 1,
                com.badlogic.gdx.graphics.k.c.RGBA8888);
        pixmap.a(red, green, blue, alpha);
        pixmap.a();
        com.badlogic.gdx.graphics.glutils.m data = new com.badlogic.gdx.graphics.glutils.m(pixmap,
                com.badlogic.gdx.graphics.k.c.RGBA8888, false, false, true);
        com.badlogic.gdx.graphics.m texture = new com.badlogic.gdx.graphics.m(data);
        texture.a(com.badlogic.gdx.graphics.m.a_2.Nearest, com.badlogic.gdx.graphics.m.a_2.Nearest);
        return texture;
    }

    /**
     * Advances the three life managers itself, because render does not. This makes the life
     * screen's animations run only while it is drawn.
     */
    private void renderLifeScreen(com.badlogic.gdx.graphics.g2d.l batch) {
        lifeBarTweens.update(g.b.d());
        lifePopupTweens.update(g.b.d());
        lifeHeartTweens.update(g.b.d());
        // The heart is swapped between "heartfull" and "heartbreak" only on a frame where the
        // count differs from the last one seen.
        if (lastLifeCount != game.lifeCount) {
            lastLifeCount = game.lifeCount;
            if (game.lifeCount == game.maxLifeCount) {
                heartSprite.a(new n(game.storeAtlas.a("heartfull")));
            } else {
                heartSprite.a(new n(game.storeAtlas.a("heartbreak")));
            }
        }
        batch.a(overlayTexture, camera.a.a - camera.a.a, camera.a.b - game.screenHeight / 2, game.screenWidth,
                game.screenHeight);
        lifeBoardSprite.a(batch);
        lifeCloseButton.a(batch);
        lifeBoardHeading.a(batch);
        heartSprite.a(batch);
        lifeTimeBar.a(batch);
        lifeWatchVideoButton.a(batch);
        lifeBuyButton.a(batch);
        lifeMessageSprites[0].a(batch);
        lifeMessageSprites[1].a(batch);
        if (!lifeHeartHidden) {
            flyingHeartSprite.a(batch);
        }
        // The flag is cleared before the purchase runs, so each heart landing charges exactly
        // once.
        if (lifePurchaseDone) {
            lifePurchaseDone = false;
            completeLifePurchase();
        }
        // The count text is offset 45 into the time bar, plus half of the measured text b.
        fontLayout.a(fontCount, Integer.toString(game.lifeCount));
        fontCount.a(batch, Integer.toString(game.lifeCount), lifeTimeBar.c() + 45.0F + fontLayout.b / 2.0F + 3.0F,
                lifeTimeBar.d() + lifeTimeBar.f() / 2.0F + fontLayout.c_3 / 2.0F);
        com.badlogic.gdx.graphics.g2d.b_2 timerFont;
        String timerText;
        // When lives are full, "Full" replaces the timer text and the third message is skipped.
        if (game.lifeCount == game.maxLifeCount) {
            fontLayout.a(fontLifeTimer, "Full");
            timerFont = fontLifeTimer;
            timerText = "Full";
        } else {
            lifeMessageSprites[2].a(batch);
            fontLayout.a(fontLifeTimer, game.getLifeTimerText());
            timerFont = fontLifeTimer;
            timerText = game.getLifeTimerText();
        }
        timerFont.a(batch, timerText, lifeTimeBar.c() + lifeTimeBar.e() / 2.0F - fontLayout.b / 2.0F + 61.0F,
                lifeTimeBar.d() + lifeTimeBar.f() / 2.0F + fontLayout.c_3 / 2.0F - 3.0F);
    }

    /**
     * The close button is tested first and returns. Watch-video and buy are mutually exclusive
     * tests, each playing a bounce on lifePopupTweens.
     */
    private void handleLifeScreenTouch(float x, float y) {
        if (isTouchInsideRect(x, y, lifeClosePosition[0], lifeClosePosition[1], lifeCloseButton)) {
            playClickSound();
            hideLifePopup();
            return;
        }
        if (isTouchInsideRect(x, y, watchVideoPosition[0], watchVideoPosition[1], lifeWatchVideoButton)) {
            playClickSound();
            lifeWatchVideoButton.h(0.9F);
            Tween.to(lifeWatchVideoButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallbackTriggers(TweenCallback.COMPLETE).start(lifePopupTweens);
            gameListener.showRewardedVideo(game.startScreenTag);
            gameListener.trackScreen("Start - Life-Screen Rewarded Video Clicked ");
        } else if (isTouchInsideRect(x, y, buyLifePosition[0], buyLifePosition[1], lifeBuyButton)) {
            playClickSound();
            lifeBuyButton.h(0.9F);
            Tween.to(lifeBuyButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallbackTriggers(TweenCallback.COMPLETE).start(lifePopupTweens);
            System.out.println("prefs.getInteger(game.GEMS_COUNT,0) : " + prefs.b(game.gemsCountKey, 0));
            // With lifeGemCost 10 and 8 stored gems, the store opens over the life screen and a
            // message is shown; with 10 or more, the heart flight starts.
            if (prefs.b(game.gemsCountKey, 0) < game.lifeGemCost) {
                openStore();
                gameListener.showMessage("Gems box is empty. Collect gems by watching a video");
                gameListener.trackScreen("Start - Life-Screen Forwarded to store ");
            } else {
                startLifePurchase();
                gameListener.trackScreen("Start - Life-Screen Buy Life Clicked ");
            }
        }
    }

    /**
     * The touch point is passed to camera.a before any test, so every hit test below works in the
     * same coordinates the sprites are placed in. A tap is dropped while a level is starting or
     * when it ends a drag.
     */
    private void handleTouch(int screenX, int screenY) {
        com.badlogic.gdx.math.k touchPoint = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
        camera.a(touchPoint);
        if (levelStartPending || dragHappening) {
            return;
        }
        // The branch order matches render, so a tap always goes to the popup being drawn. A
        // visible reward popup takes every tap away from the board or life screen beneath it.
        if (levelBoardOpen) {
            if (game.rewardPopupVisible) {
                handleRewardTouch(touchPoint.a, touchPoint.b);
            } else {
                handleLevelBoardTouch(touchPoint.a, touchPoint.b);
            }
        } else if (settingsOpen) {
            handleSettingsTouch(touchPoint.a, touchPoint.b);
        } else if (storeOpen) {
            handleStoreTouch(touchPoint.a, touchPoint.b);
        } else if (ratingOpen) {
            handleRatingTouch(touchPoint.a, touchPoint.b);
        } else if (lifeScreenOpen) {
            if (game.rewardPopupVisible) {
                handleRewardTouch(touchPoint.a, touchPoint.b);
            } else {
                handleLifeScreenTouch(touchPoint.a, touchPoint.b);
            }
        } else {
            handleMainMenuTouch(touchPoint.a, touchPoint.b);
        }
    }

    /**
     * On the first frame after rewardPopupVisible becomes true, this loads the sprites if needed,
     * places them, starts the slide-in and grants rewardGemCount gems at once, before either
     * button is pressed.
     */
    private void renderRewardPopup(com.badlogic.gdx.graphics.g2d.l batch) {
        if (!rewardPopupInitialized) {
            rewardPopupActive = true;
            rewardPopupInitialized = true;
            rewardPopupClosed = false;
            if (game.rewardScreenSprite == null) {
                loadRewardSprites();
            }
            calcRewardPopupPositions();
            positionRewardItems();
            showRewardPopup();
            prefs.a(game.gemsCountKey, prefs.b(game.gemsCountKey) + game.rewardGemCount);
            prefs.a();
        }
        rewardPopupTweens.update(g.b.d());
        game.rewardScreenSprite.a(batch);
        game.rewardYesSprite.a(batch);
        game.rewardNoSprite.a(batch);
        // Once closed, both guards are cleared, so the next visible popup runs setup, and the
        // grant, again.
        if (rewardPopupClosed) {
            game.rewardPopupVisible = false;
            rewardPopupInitialized = false;
        }
    }

    /**
     * A new Random is made on every call. bound must be above zero, and the only caller passes a
     * non-empty list size.
     */
    private int randomIndex(int bound) {
        return new Random().nextInt(bound);
    }

    /**
     * The rate button bounces, opens the page when the bounce ends, and calls disableRateDialog at
     * once, without closing the popup. Feedback and later only raise flags, which
     * renderRatingScreen acts on.
     */
    private void handleRatingTouch(float x, float y) {
        if (isTouchInsideRect(x, y, ratingButtonPositions[0][0], ratingButtonPositions[0][1], ratingButtons[0])) {
            playClickSound();
            gameListener.trackScreen("Start - " + game.rateUsEvent);
            ratingButtons[0].h(0.9F);
            Tween.to(ratingButtons[0], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(openRatingStorePage).setCallbackTriggers(TweenCallback.COMPLETE)
                    .start(ratingTweens);
            gameListener.disableRateDialog();
            return;
        }
        if (isTouchInsideRect(x, y, ratingButtonPositions[1][0], ratingButtonPositions[1][1], ratingButtons[1])) {
            playClickSound();
            ratingButtons[1].h(0.9F);
            Tween.to(ratingButtons[1], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(onFeedbackTweenDone).setCallbackTriggers(TweenCallback.COMPLETE)
                    .start(ratingTweens);
        } else if (isTouchInsideRect(x, y, ratingButtonPositions[2][0], ratingButtonPositions[2][1],
                ratingButtons[2])) {
            playClickSound();
            ratingButtons[2].h(0.9F);
            Tween.to(ratingButtons[2], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(onLaterTweenDone).setCallbackTriggers(TweenCallback.COMPLETE)
                    .start(ratingTweens);
        }
    }

    /**
     * The overlay is drawn before anything else. On the first show, sprites are loaded and
     * positioned, and later shows in the same instance reuse those positions. A feedback event
     * returns early, so feedback and later cannot both be handled in one frame.
     */
    private void renderRatingScreen(com.badlogic.gdx.graphics.g2d.l batch) {
        batch.a(overlayTexture, camera.a.a - camera.a.a, camera.a.b - game.screenHeight / 2, game.screenWidth,
                game.screenHeight);
        ratingTweens.update(g.b.d());
        if (!ratingInitialized) {
            if (ratingScreenSprite == null) {
                loadRatingAtlas();
                positionRatingItems();
            }
            showRatingPopup();
            ratingInitialized = true;
        }
        ratingScreenSprite.a(batch);
        for (k button : ratingButtons) {
            button.a(batch);
        }
        if (feedbackClicked) {
            feedbackClicked = false;
            gameListener.trackScreen("Start - " + game.feedbackEvent);
            gameListener.sendFeedback();
            return;
        }
        if (laterClicked) {
            laterClicked = false;
            gameListener.trackScreen("Start - " + game.laterEvent);
            gameListener.onRatingDismissed();
            hideRatingPopup();
        }
    }

    /**
     * Tests run in order: close, the three tabs, then the buy buttons of the selected tab only.
     * Closing runs the frame exit plus the selected tab's exit.
     */
    private void handleStoreTouch(float x, float y) {
        if (isTouchInsideRect(x, y, storeClosePosition[0], storeClosePosition[1], storeCloseButton)) {
            animateStoreOut();
            if (gemTabSelected) {
                animateGemItemsOut();
            } else if (comboTabSelected) {
                animateComboItemsOut();
            } else if (saleTabSelected) {
                hideSaleItems();
            }
            return;
        }
        // Each tab tap swaps the images of all three tabs, sets the three selection flags, and
        // clears the tapped tab's guard, so renderStoreScreen lays out and animates that tab on
        // its next frame.
        if (isTouchInsideRect(x, y, storeTabPositions[0][0], storeTabPositions[0][1], storeTabSprites[0])) {
            playClickSound();
            gameListener.trackScreen("Start - " + game.gemTabEvent);
            gemTabSelected = true;
            comboTabSelected = false;
            saleTabSelected = false;
            storeTabSprites[0].a(new n(game.storeAtlas.a("storecoinsselected")));
            storeTabSprites[1].a(new n(game.storeAtlas.a("storecombounselected")));
            storeTabSprites[2].a(new n(game.storeAtlas.a("storesaleunselected")));
            storeTabSprites[0].h(0.9F);
            Tween.to(storeTabSprites[0], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
            gemStoreInitialized = false;
            return;
        }
        if (isTouchInsideRect(x, y, storeTabPositions[1][0], storeTabPositions[1][1], storeTabSprites[1])) {
            playClickSound();
            gameListener.trackScreen("Start - " + game.comboTabEvent);
            gemTabSelected = false;
            comboTabSelected = true;
            saleTabSelected = false;
            storeTabSprites[0].a(new n(game.storeAtlas.a("storecoinsunselected")));
            storeTabSprites[1].a(new n(game.storeAtlas.a("storecomboselected")));
            storeTabSprites[2].a(new n(game.storeAtlas.a("storesaleunselected")));
            storeTabSprites[1].h(0.9F);
            Tween.to(storeTabSprites[1], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
            comboStoreInitialized = false;
            return;
        }
        if (isTouchInsideRect(x, y, storeTabPositions[2][0], storeTabPositions[2][1], storeTabSprites[2])) {
            playClickSound();
            gameListener.trackScreen("Start - " + game.saleTabEvent);
            gemTabSelected = false;
            comboTabSelected = false;
            saleTabSelected = true;
            storeTabSprites[0].a(new n(game.storeAtlas.a("storecoinsunselected")));
            storeTabSprites[1].a(new n(game.storeAtlas.a("storecombounselected")));
            storeTabSprites[2].a(new n(game.storeAtlas.a("storesaleselected")));
            storeTabSprites[2].h(0.9F);
            Tween.to(storeTabSprites[2], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
            saleStoreInitialized = false;
            // getSaleItemCount always returns 1, so every tap on this tab replaces the sale arrays
            // with empty ones and renderStoreScreen rebuilds the sprites. The bigSale branch below
            // runs only for a count of 0 or less.
            saleItemCount = getSaleItemCount();
            if (saleItemCount > 0) {
                saleBarSprites = new k[saleItemCount];
                saleCoinSprites = new k[saleItemCount];
                saleBuySprites = new k[saleItemCount];
                saleCountSprites = new k[saleItemCount];
                saleCounts = getSaleCounts();
                saleTexts = getSaleTexts();
                return;
            }
            bigSaleSprite = new k(game.storeAtlas.a("bigsale"));
            bigSaleSprite.b(camera.a.a - bigSaleSprite.e() / 2.0F, camera.a.b - bigSaleSprite.f() / 2.0F);
            bigSaleSprite.h(0.9F);
            Tween.to(bigSaleSprite, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
            return;
        }
        // buyItem only starts a purchase. Gems and items are credited later by processPurchases
        // when the screen resumes.
        if (gemTabSelected) {
            for (int index = 0; index < gemItemCount; index++) {
                System.out.println("buyXY[" + index + "][0" + storeRowBuyPositions[index][0]);
                System.out.println("buyXY[" + index + "][1" + storeRowBuyPositions[index][1]);
                System.out.println("gemStoreBuySprite[" + index + "]" + gemBuySprites[index]);
                if (isTouchInsideRect(x, y, storeRowBuyPositions[index][0], storeRowBuyPositions[index][1],
                        gemBuySprites[index])) {
                    playClickSound();
                    gemBuySprites[index].h(0.9F);
                    Tween.to(gemBuySprites[index], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
                    gameListener.buyItem(game.gemProductIds[index]);
                    gameListener.trackScreen("Start - " + game.gemProductIds[index] + " buy clicked");
                    return;
                }
            }
        } else if (comboTabSelected) {
            for (int index = 0; index < comboItemCount; index++) {
                if (isTouchInsideRect(x, y, storeRowBuyPositions[index][0], storeRowBuyPositions[index][1],
                        comboBuySprites[index])) {
                    playClickSound();
                    comboBuySprites[index].h(0.9F);
                    Tween.to(comboBuySprites[index], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
                    gameListener.buyItem(game.comboProductIds[index]);
                    gameListener.trackScreen("Start - " + game.comboProductIds[index] + " buy clicked");
                    return;
                }
            }
        } else if (saleTabSelected) {
            for (int index = 0; index < saleItemCount; index++) {
                if (isTouchInsideRect(x, y, storeRowBuyPositions[index][0], storeRowBuyPositions[index][1],
                        saleBuySprites[index])) {
                    playClickSound();
                    saleBuySprites[index].h(0.9F);
                    Tween.to(saleBuySprites[index], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(storeTweens);
                    gameListener.buyItem(game.saleProductIds[index]);
                    gameListener.trackScreen("Start - " + game.saleProductIds[index] + " buy clicked");
                    return;
                }
            }
        }
    }

    /**
     * The overlay is drawn first. On the first frame after openStore, the frame sprites are either
     * loaded, on the first open ever, or reset to gem-selected images, then laid out and animated.
     * After that, only the selected tab is drawn.
     */
    private void renderStoreScreen(com.badlogic.gdx.graphics.g2d.l batch) {
        batch.a(overlayTexture, camera.a.a - camera.a.a, camera.a.b - game.screenHeight / 2, game.screenWidth,
                game.screenHeight);
        storeTweens.update(g.b.d());
        if (!storeInitialized) {
            if (storeBoard == null) {
                loadStoreSprites();
            } else {
                storeTabSprites[0].a(new n(game.storeAtlas.a("storecoinsselected")));
                storeTabSprites[1].a(new n(game.storeAtlas.a("storecombounselected")));
                storeTabSprites[2].a(new n(game.storeAtlas.a("storesaleunselected")));
            }
            System.out.println("processStoreSelection()");
            calcStoreCoordinates();
            showStoreScreen();
            storeInitialized = true;
        }
        storeBoard.a(batch);
        storeCloseButton.a(batch);
        storeBoardHeading.a(batch);
        for (k tab : storeTabSprites) {
            tab.a(batch);
        }
        // Each tab creates its sprites lazily, checking its first sprite for null, and re-lays
        // itself out whenever its guard has been cleared.
        if (gemTabSelected) {
            if (!gemStoreInitialized) {
                if (gemCountSprites[0] == null) {
                    createGemItemSprites();
                }
                calcGemItemCoordinates();
                showGemItems();
                gemStoreInitialized = true;
            }
            renderGemItems(batch);
            return;
        }
        if (comboTabSelected) {
            if (!comboStoreInitialized) {
                if (comboCountSprites[0][0] == null) {
                    createComboItemSprites();
                }
                calcComboItemCoordinates();
                showComboItems();
                comboStoreInitialized = true;
            }
            renderComboItems(batch);
            return;
        }
        if (saleTabSelected) {
            // With no sale items, only bigSaleSprite and bigSaleMessage are drawn; bigSaleSprite
            // is created by the sale tab tap.
            if (saleItemCount > 0) {
                if (!saleStoreInitialized) {
                    if (saleCountSprites[0] == null) {
                        createSaleItems();
                    }
                    positionSaleItems();
                    showSaleItems();
                    saleStoreInitialized = true;
                }
                renderSaleItems(batch);
                return;
            }
            bigSaleSprite.a(batch);
            fontLayout.a(fontMessage, bigSaleMessage);
            fontMessage.a(batch, bigSaleMessage, camera.a.a - fontLayout.b / 2.0F,
                    camera.a.b + bigSaleSprite.e() - fontLayout.c_3 / 2.0F);
        }
    }

    /**
     * Yes asks gameListener for a rewarded video and leaves the popup up. No slides the popup off,
     * and onRewardPopupClosed ends it.
     */
    private void handleRewardTouch(float x, float y) {
        if (isTouchInsideRect(x, y, rewardYesPosition[0], rewardYesPosition[1], game.rewardYesSprite)) {
            playClickSound();
            game.rewardYesSprite.h(0.81F);
            Tween.to(game.rewardYesSprite, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(rewardPopupTweens);
            gameListener.showRewardedVideo(game.startScreenTag);
            gameListener.trackScreen("Start - Reward Screen - Rewarded Video Clicked - Yes ");
        } else if (isTouchInsideRect(x, y, rewardNoPosition[0], rewardNoPosition[1], game.rewardNoSprite)) {
            playClickSound();
            game.rewardNoSprite.h(0.81F);
            Tween.to(game.rewardNoSprite, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(rewardPopupTweens);
            hideRewardPopup();
            gameListener.trackScreen("Start - Reward Screen - Rewarded Video Clicked - No ");
        }
    }

    /**
     * Each price is drawn 30 before its buy button, less the measured text b. With a buy x of 800
     * and a b of 120, the text starts at 650.
     */
    private void renderSaleItems(com.badlogic.gdx.graphics.g2d.l batch) {
        for (int index = 0; index < saleItemCount; index++) {
            saleBarSprites[index].a(batch);
            saleCoinSprites[index].a(batch);
            saleCountSprites[index].a(batch);
            saleBuySprites[index].a(batch);
            fontLayout.a(fontPrice, game.salePrices[index]);
            fontPrice.a(batch, game.salePrices[index], storeRowBuyPositions[index][0] - fontLayout.b - 30.0F,
                    storeRowPositions[index][1] + saleBarSprites[index].f() / 2.0F + fontLayout.c_3 / 2.0F);
        }
    }

    /**
     * A balloon hit loads both game backgrounds into game fields, picked by wideAspect, before the
     * lock check, so even a locked balloon loads them. Only an unlocked level sets
     * levelStartPending, creates the bar textures and shows the loading bar.
     */
    private void handleLevelBoardTouch(float x, float y) {
        if (isBalloonTouched(x, y)) {
            playClickSound();
            if (game.gameBackground == null) {
                if (game.wideAspect) {
                    game.gameBackground = new com.badlogic.gdx.graphics.m(
                            g.e.b("data/backgroundballpoolgametemp_aspect2.png"));
                } else {
                    game.gameBackground = new com.badlogic.gdx.graphics.m(
                            g.e.b("data/backgroundballpoolgametemp.png"));
                }
                game.gameBackground.a(com.badlogic.gdx.graphics.m.a_2.Linear,
                        com.badlogic.gdx.graphics.m.a_2.Linear);
            }
            if (game.gameBackgroundFinal == null) {
                if (game.wideAspect) {
                    game.gameBackgroundFinal = new com.badlogic.gdx.graphics.m(
                            g.e.b("data/backgroundballpoolgamefinal_aspect2.png"));
                } else {
                    game.gameBackgroundFinal = new com.badlogic.gdx.graphics.m(
                            g.e.b("data/backgroundballpoolgamefinal.png"));
                }
                game.gameBackgroundFinal.a(com.badlogic.gdx.graphics.m.a_2.Linear,
                        com.badlogic.gdx.graphics.m.a_2.Linear);
            }
            if (!prefs.a(game.levelLockKeyPrefix + Integer.toString(selectedWorld * game.levelsPerWorld + selectedBalloon))) {
                levelStartPending = true;
                redTexture = createSolidTexture(0.2509804F, 0.05882353F, 0.07450981F, 1.0F);
                greenTexture = createSolidTexture(0.0F, 0.3882353F, 0.12941177F, 1.0F);
                showLoadingBar();
            }
            return;
        }
        // The close button's bounds are read from the sprite, because render moves it every frame.
        if (x >= closeButton.c() && x <= closeButton.c() + closeButton.q() && y >= closeButton.d()
                && y <= closeButton.d() + closeButton.r()) {
            playClickSound();
            closeLevelBoard();
            return;
        }
        if (isTouchInsideRect(x, y, videoButtonPosition[0], videoButtonPosition[1], game.videoButtonSprite)) {
            game.videoButtonSprite.h(0.7F);
            Tween.to(game.videoButtonSprite, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(videoButtonTweens);
            // The bounce plays on any tap, but the sound, the flag reset and the video request
            // happen only when an ad is loaded.
            if (game.rewardedVideoAdLoaded) {
                game.rewardPopupVisible = false;
                rewardPopupInitialized = false;
                playClickSound();
                gameListener.showRewardedVideo(game.startScreenTag);
                gameListener.trackScreen("Start -  LevelBoard - Rewarded Video Clicked ");
            }
        }
    }

    /**
     * Prices use the same placement as sale rows: 30 before the buy button, less the text's b.
     */
    private void renderGemItems(com.badlogic.gdx.graphics.g2d.l batch) {
        for (int index = 0; index < gemItemCount; index++) {
            gemBarSprites[index].a(batch);
            gemCoinSprites[index].a(batch);
            gemCountSprites[index].a(batch);
            gemBuySprites[index].a(batch);
            fontLayout.a(fontPrice, game.gemPrices[index]);
            fontPrice.a(batch, game.gemPrices[index], storeRowBuyPositions[index][0] - fontLayout.b - 30.0F,
                    storeRowPositions[index][1] + gemBarSprites[index].f() / 2.0F + fontLayout.c_3 / 2.0F);
        }
    }

    // Scrolls the map to the page holding the highest unlocked world.
    private void scrollToUnlockedWorld() {
        int unlockedWorld = getUnlockedWorld();
        int offset;
        // Worlds 1-5 map to page 0, 6-10 to page 1, 11-15 to page 2 and 16-20 to page 3; above 20
        // nothing scrolls. scrollBy is relative, so callers run this right after building a fresh
        // camera.
        if (unlockedWorld <= 5) {
            offset = game.screenHeight * 0;
        } else if (unlockedWorld <= 10) {
            offset = game.screenHeight * 1;
        } else if (unlockedWorld <= 15) {
            offset = game.screenHeight * 2;
        } else {
            if (unlockedWorld > 20) {
                return;
            }
            offset = game.screenHeight * 3;
        }
        scrollBy((float) offset);
    }

    /**
     * Close and OK both call onSettingsBack. Each toggle flips its boolean, swaps its image, saves
     * at once and shares the bounce at the end through pressedToggle. The OK and privacy branches
     * return before that shared bounce.
     */
    private void handleSettingsTouch(float x, float y) {
        if (x >= closeButton.c() && x <= closeButton.c() + closeButton.q() && y >= closeButton.d()
                && y <= closeButton.d() + closeButton.r()) {
            playClickSound();
            onSettingsBack();
            return;
        }
        k pressedToggle;
        if (isTouchInsideRect(x, y, musicToggleX, musicToggleY, musicToggle)) {
            playClickSound();
            musicEnabled = !musicEnabled;
            if (musicEnabled) {
                musicToggle.a(new n(settingsAtlas.a("toggleon")));
            } else {
                musicToggle.a(new n(settingsAtlas.a("toggleoff")));
            }
            saveToggles();
            musicToggle.h(0.81F);
            pressedToggle = musicToggle;
        } else if (isTouchInsideRect(x, y, soundToggleX, soundToggleY, soundToggle)) {
            playClickSound();
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                soundToggle.a(new n(settingsAtlas.a("toggleon")));
            } else {
                soundToggle.a(new n(settingsAtlas.a("toggleoff")));
            }
            saveToggles();
            soundToggle.h(0.81F);
            pressedToggle = soundToggle;
        } else if (isTouchInsideRect(x, y, notificationToggleX, notificationToggleY, notificationToggle)) {
            playClickSound();
            notificationEnabled = !notificationEnabled;
            if (notificationEnabled) {
                notificationToggle.a(new n(settingsAtlas.a("toggleon")));
            } else {
                notificationToggle.a(new n(settingsAtlas.a("toggleoff")));
            }
            saveToggles();
            notificationToggle.h(0.81F);
            pressedToggle = notificationToggle;
        } else {
            if (isTouchInsideRect(x, y, okButtonPosition[0], okButtonPosition[1], okButton)) {
                onSettingsBack();
                okButton.h(0.93F);
                Tween.to(okButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(settingsButtonTweens);
                playClickSound();
                return;
            }
            if (isTouchInsideRect(x, y, privacyX, privacyY, privacyButton)) {
                playClickSound();
                // Passes a fixed address to g.f.a and leaves the popup open.
                g.f.a("https://privacy.example/privacy_policy.txt");
            }
            return;
        }
        Tween.to(pressedToggle, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(settingsButtonTweens);
    }

    /**
     * Bars and buy buttons are drawn before the price and then the icons, so icons and counts draw
     * over the bar.
     */
    private void renderComboItems(com.badlogic.gdx.graphics.g2d.l batch) {
        for (int index = 0; index < comboItemCount; index++) {
            comboBarSprites[index].a(batch);
            comboBuySprites[index].a(batch);
            fontLayout.a(fontPrice, game.comboPrices[index]);
            fontPrice.a(batch, game.comboPrices[index], storeRowBuyPositions[index][0] - fontLayout.b - 30.0F,
                    storeRowPositions[index][1] + gemBarSprites[index].f() / 2.0F + fontLayout.c_3 / 2.0F);
            for (int slot = 0; slot < comboIconSprites[index].length; slot++) {
                comboIconSprites[index][slot].a(batch);
                comboCountSprites[index][slot].a(batch);
            }
        }
    }

    /**
     * Returns the number of leading unlocked worlds, and at least 1. Missing keys read as locked
     * through the true default. If worlds 0-6 are unlocked and 7 is locked, the loop returns 7 at
     * world 8. If none is locked, it returns worldCount only when that equals 15, otherwise 0.
     */
    private int getUnlockedWorld() {
        int levelNum = 1;
        for (int world = 1; world <= game.worldCount; world++) {
            if (prefs.b(game.worldLockKeyPrefix + Integer.toString(world - 1), true)) {
                return levelNum;
            }
            levelNum = world;
        }
        if (levelNum == 15) {
            return levelNum;
        }
        return 0;
    }

    /**
     * Each balloon is tested with isTouchInsideAt against its integer slot.
     */
    private boolean isBalloonTouched(float x, float y) {
        // The first hit in index order wins. selectedBalloon changes only on a hit, so a miss keeps
        // the previous choice.
        for (int index = 0; index < levelBalloonPositions.length; index++) {
            if (isTouchInsideAt(x, y, levelBalloonPositions[index], levelBalloons[index])) {
                selectedBalloon = index;
                return true;
            }
        }
        return false;
    }

    // First launch: starting gems, everything locked except the first world and level.
    private void initSaveDefaults() {
        // Runs only while firstRunKey is unset. All worlds and levels are locked before index 0 of
        // each is unlocked, so the two unlocks must come after the loops. Gems start at 50 and all
        // three toggles start on.
        if (!prefs.a(game.firstRunKey)) {
            gameListener.logInstaller();
            prefs.a(game.gemsCountKey, 50);
            prefs.a();
            for (int index = 0; index < game.worldCount; index++) {
                prefs.a(game.worldLockKeyPrefix + Integer.toString(index), true);
            }
            for (int index = 0; index < game.levelCount; index++) {
                prefs.a(game.levelLockKeyPrefix + Integer.toString(index), true);
            }
            prefs.a(game.worldLockKeyPrefix + Integer.toString(0), false);
            prefs.a(game.levelLockKeyPrefix + Integer.toString(0), false);
            prefs.a(game.firstRunKey, true);
            prefs.a("musicToggle", true);
            prefs.a("soundToggle", true);
            prefs.a("notificationToggle", true);
            prefs.a();
        }
    }

    /**
     * Taps are tested in order: settings, more apps (which does nothing), store (opened only if
     * billing is supported), the life bar, then the world buttons.
     */
    private void handleMainMenuTouch(float x, float y) {
        if (isTouchInsideAt(x, y, settingIconPosition, settingIcon)) {
            playClickSound();
            scrollVelocity = 0.0F;
            settingsOpen = true;
            showSettingsPopup();
            return;
        }
        if (isTouchInsideAt(x, y, moreAppsPosition, moreAppsButton)) {
            return;
        }
        if (isTouchInsideAt(x, y, storeButtonPosition, storeButton)) {
            playClickSound();
            if (gameListener.isBillingSupported(true)) {
                openStore();
            }
            return;
        }
        if (isTouchInsideAt(x, y, lifeBarPosition, lifeBar)) {
            playClickSound();
        } else {
            if (!isWorldTouched(x, y)) {
                return;
            }
            playClickSound();
            // With at least one life, an unlocked world opens the level board and a locked one
            // does nothing. With zero lives, the world tap falls through to the life screen, just
            // as a life-bar tap does.
            if (game.lifeCount >= 1) {
                if (!prefs.a(game.worldLockKeyPrefix + Integer.toString(selectedWorld))) {
                    levelBoardOpen = true;
                    scrollVelocity = 0.0F;
                    killTweens(worldPulseTweens);
                    for (k sprite : worldSprites) {
                        sprite.h(0.9F);
                    }
                    worldPulseStarted = false;
                    showLevelBoard();
                }
                return;
            }
        }
        enterLifeScreen();
    }

    /**
     * Yes sits a quarter of the way across the popup and No just past its middle, both 50 in from
     * the popup's base.
     */
    private void calcRewardPopupPositions() {
        rewardPopupPosition[0] = camera.a.a - game.rewardScreenSprite.e() / 2.0F;
        rewardPopupPosition[1] = camera.a.b - game.rewardScreenSprite.f() / 2.0F;
        rewardYesPosition[0] = rewardPopupPosition[0] + game.rewardScreenSprite.e() / 4.0F
                - game.rewardYesSprite.e() / 2.0F;
        rewardYesPosition[1] = rewardPopupPosition[1] + 50.0F;
        rewardNoPosition[0] = rewardPopupPosition[0] + game.rewardScreenSprite.e() / 2.0F
                + game.rewardNoSprite.e() / 4.0F;
        rewardNoPosition[1] = rewardPopupPosition[1] + 50.0F;
    }

    /**
     * Worlds are hit-tested only below worldPageCount * screenHeight, which excludes the
     * coming-soon band. The first hit in index order sets selectedWorld.
     */
    private boolean isWorldTouched(float x, float y) {
        if (y < game.worldPageCount * game.screenHeight) {
            for (int index = 0; index < worldButtonPositions.length; index++) {
                if (isTouchInsideAt(x, y, worldButtonPositions[index], worldSprites[index])) {
                    selectedWorld = index;
                    return true;
                }
            }
        }
        return false;
    }

    // Places the reward popup just off the left edge before it slides in.
    private void positionRewardItems() {
        // All three pieces are moved back by the popup's e(). The buttons keep their x offsets but
        // take the popup's own y until the slide-in sets their real one.
        game.rewardScreenSprite.b(-game.rewardScreenSprite.e(), rewardPopupPosition[1]);
        game.rewardYesSprite.b(-game.rewardScreenSprite.e() + rewardYesPosition[0], rewardPopupPosition[1]);
        game.rewardNoSprite.b(-game.rewardScreenSprite.e() + rewardNoPosition[0], rewardPopupPosition[1]);
    }

    /**
     * Stored on game, so they outlive this screen. renderRewardPopup calls this only while
     * rewardScreenSprite is null.
     */
    private void loadRewardSprites() {
        game.rewardScreenSprite = new k(game.startScreenAtlas.a("rewardgemsnotificationscreen"));
        game.rewardYesSprite = new k(game.startScreenAtlas.a("rewardgemsnotificationyes"));
        game.rewardNoSprite = new k(game.startScreenAtlas.a("rewardgemsnotificationno"));
    }

    /**
     * Puts the pieces off to the side and slides them to their computed spots over 0.41 seconds on
     * rewardPopupTweens.
     */
    private void showRewardPopup() {
        positionRewardItems();
        Timeline.createSequence().beginParallel()
                .push(Tween.to(game.rewardScreenSprite, 3, 0.41F).target(rewardPopupPosition[0], rewardPopupPosition[1])
                        .ease(Back.OUT))
                .push(Tween.to(game.rewardYesSprite, 3, 0.41F).target(rewardYesPosition[0], rewardYesPosition[1])
                        .ease(Back.OUT))
                .push(Tween.to(game.rewardNoSprite, 3, 0.41F).target(rewardNoPosition[0], rewardNoPosition[1])
                        .ease(Back.OUT))
                .end().setCallbackTriggers(TweenCallback.COMPLETE).start(rewardPopupTweens);
    }

    /**
     * Used by the No button and the back key. It slides everything back by the popup's e() and
     * fires onRewardPopupClosed on completion.
     */
    private void hideRewardPopup() {
        Timeline.createSequence().beginParallel()
                .push(Tween.to(game.rewardScreenSprite, 3, 0.41F).target(-game.rewardScreenSprite.e(), rewardPopupPosition[1])
                        .ease(Back.IN))
                .push(Tween.to(game.rewardYesSprite, 3, 0.41F)
                        .target(rewardYesPosition[0] - game.rewardScreenSprite.e(), rewardYesPosition[1]).ease(Back.IN))
                .push(Tween.to(game.rewardNoSprite, 3, 0.41F)
                        .target(rewardNoPosition[0] - game.rewardScreenSprite.e(), rewardNoPosition[1]).ease(Back.IN))
                .end().setCallback(onRewardPopupClosed).setCallbackTriggers(TweenCallback.COMPLETE).start(rewardPopupTweens);
    }

    /**
     * This atlas belongs to the screen and is released in dispose.
     */
    private void loadRatingAtlas() {
        ratingAtlas = new m("data/ratingscreenatlas.pack");
        ratingScreenSprite = new k(ratingAtlas.a("ratingscreen"));
        ratingButtons[0] = new k(ratingAtlas.a("rateus5stars"));
        ratingButtons[1] = new k(ratingAtlas.a("feedback"));
        ratingButtons[2] = new k(ratingAtlas.a("later"));
    }

    /**
     * The three buttons sit at fixed offsets of 830, 589 and 394 from camera.a.b less half of
     * screenHeight. The rate button starts 30 past camera.a.a.
     */
    private void positionRatingItems() {
        ratingPosition[0] = camera.a.a - ratingScreenSprite.e() / 2.0F;
        ratingPosition[1] = camera.a.b - ratingScreenSprite.f() / 2.0F;
        ratingButtonPositions[0][0] = camera.a.a + 30;
        ratingButtonPositions[0][1] = camera.a.b - game.screenHeight / 2 + 830.0F;
        ratingButtonPositions[1][0] = camera.a.a - ratingButtons[1].e() / 2.0F;
        ratingButtonPositions[1][1] = camera.a.b - game.screenHeight / 2 + 589.0F;
        ratingButtonPositions[2][0] = camera.a.a - ratingButtons[2].e() / 2.0F;
        ratingButtonPositions[2][1] = camera.a.b - game.screenHeight / 2 + 394.0F;
    }

    private void applyRatingPositions() {
        ratingScreenSprite.b(ratingPosition[0], ratingPosition[1]);
        ratingButtons[0].b(ratingButtonPositions[0][0], ratingButtonPositions[0][1]);
        ratingButtons[1].b(ratingButtonPositions[1][0], ratingButtonPositions[1][1]);
        ratingButtons[2].b(ratingButtonPositions[2][0], ratingButtonPositions[2][1]);
    }

    // The rating popup drops in from one screen height above.
    private void showRatingPopup() {
        applyRatingPositions();
        ratingScreenSprite.b(ratingPosition[0], ratingPosition[1] + game.screenHeight);
        ratingButtons[0].b(ratingButtonPositions[0][0], ratingButtonPositions[0][1] + game.screenHeight);
        ratingButtons[1].b(ratingButtonPositions[1][0], ratingButtonPositions[1][1] + game.screenHeight);
        ratingButtons[2].b(ratingButtonPositions[2][0], ratingButtonPositions[2][1] + game.screenHeight);
        // After a 0.36-second pause, all four pieces slide in together over 0.41 seconds.
        Timeline.createSequence().pushPause(0.36F).beginParallel()
                .push(Tween.to(ratingScreenSprite, 3, 0.41F).target(ratingPosition[0], ratingPosition[1]).ease(Back.OUT))
                .push(Tween.to(ratingButtons[0], 3, 0.41F).target(ratingButtonPositions[0][0], ratingButtonPositions[0][1])
                        .ease(Back.OUT))
                .push(Tween.to(ratingButtons[1], 3, 0.41F).target(ratingButtonPositions[1][0], ratingButtonPositions[1][1])
                        .ease(Back.OUT))
                .push(Tween.to(ratingButtons[2], 3, 0.41F).target(ratingButtonPositions[2][0], ratingButtonPositions[2][1])
                        .ease(Back.OUT))
                .end().start(ratingTweens);
    }

    /**
     * Slides every piece one screenHeight away, and onRatingHidden clears ratingOpen when the
     * timeline completes.
     */
    private void hideRatingPopup() {
        Timeline.createSequence().beginParallel()
                .push(Tween.to(ratingScreenSprite, 3, 0.41F).target(ratingPosition[0], ratingPosition[1] + game.screenHeight)
                        .ease(Back.OUT))
                .push(Tween.to(ratingButtons[0], 3, 0.41F)
                        .target(ratingButtonPositions[0][0], ratingButtonPositions[0][1] + game.screenHeight)
                        .ease(Back.OUT))
                .push(Tween.to(ratingButtons[1], 3, 0.41F)
                        .target(ratingButtonPositions[1][0], ratingButtonPositions[1][1] + game.screenHeight)
                        .ease(Back.OUT))
                .push(Tween.to(ratingButtons[2], 3, 0.41F)
                        .target(ratingButtonPositions[2][0], ratingButtonPositions[2][1] + game.screenHeight)
                        .ease(Back.OUT))
                .setCallback(onRatingHidden).setCallbackTriggers(TweenCallback.COMPLETE).end().start(ratingTweens);
    }

    /**
     * Count regions follow the same saleItemPacks mapping that processPurchases uses, so a sale
     * shows the amount it actually credits.
     */
    private void createSaleItems() {
        for (int index = 0; index < saleItemCount; index++) {
            saleBarSprites[index] = new k(game.storeAtlas.a("storebar"));
            saleCoinSprites[index] = new k(game.storeAtlas.a("storecoin"));
            saleBuySprites[index] = new k(game.storeAtlas.a("storebuy"));
            saleCountSprites[index] = new k(game.storeAtlas.a("gemsitemcount"
                    + game.gemPackAmounts[game.saleItemPacks[index]]));
        }
    }

    /**
     * Same stacking rule as the gem rows, over saleItemCount rows, using saleBarSprites sizes.
     */
    private void positionSaleItems() {
        storeRowPositions = new float[saleItemCount][2];
        storeRowBuyPositions = new float[saleItemCount][2];
        for (int index = 0; index < saleItemCount; index++) {
            storeRowPositions[index][0] = camera.a.a - saleBarSprites[0].e() / 2.0F;
            if (index == 0) {
                storeRowPositions[index][1] = storeTabPositions[0][1] - 20 - saleBarSprites[index].f();
            } else {
                storeRowPositions[index][1] = storeRowPositions[index - 1][1] - 10 - saleBarSprites[index].f();
            }
            storeRowBuyPositions[index][0] = storeRowPositions[index][0] + saleBarSprites[index].e()
                    - saleBuySprites[index].e() - 15.0F;
            storeRowBuyPositions[index][1] = storeRowPositions[index][1] + saleBarSprites[index].f() / 2.0F
                    - saleBuySprites[index].f() / 2.0F;
        }
    }

    /**
     * The coin is placed before the count, because the count reads the coin's c() and d().
     */
    private void applySaleItemPositions() {
        for (int index = 0; index < saleItemCount; index++) {
            saleBarSprites[index].b(storeRowPositions[index][0], storeRowPositions[index][1]);
            saleCoinSprites[index].b(storeRowPositions[index][0] + 10.0F, storeRowPositions[index][1] + 10.0F);
            saleCountSprites[index].b(saleCoinSprites[index].c() + saleCoinSprites[index].e() / 2.0F + 30.0F,
                    saleCoinSprites[index].d());
            saleBuySprites[index].b(storeRowBuyPositions[index][0], storeRowBuyPositions[index][1]);
        }
    }

    /**
     * Lays out the rows, gives them h(0.9F), and runs one 0.41-second Back.OUT timeline per row on
     * storeTweens.
     */
    private void showSaleItems() {
        applySaleItemPositions();
        for (int index = 0; index < saleItemCount; index++) {
            saleBarSprites[index].h(0.9F);
            saleCoinSprites[index].h(0.9F);
            saleCountSprites[index].h(0.9F);
            saleBuySprites[index].h(0.9F);
        }
        for (int index = 0; index < saleItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(saleBarSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(saleCoinSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(saleCountSprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(saleBuySprites[index], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(storeTweens);
        }
    }

    /**
     * Every row timeline carries onSaleItemsHidden, which clears the sale guard.
     */
    private void hideSaleItems() {
        for (int index = 0; index < saleItemCount; index++) {
            Timeline.createSequence().beginParallel().push(Tween.to(saleBarSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(saleCoinSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(saleCountSprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(saleBuySprites[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .setCallback(onSaleItemsHidden).setCallbackTriggers(TweenCallback.COMPLETE).end().start(storeTweens);
        }
    }

    /**
     * The gem tab starts with its selected image, matching openStore selecting it.
     */
    private void loadStoreSprites() {
        storeCloseButton = new k(game.storeAtlas.a("close"));
        storeBoardHeading = new k(game.storeAtlas.a("storeboardheading"));
        storeBoard = new k(game.storeAtlas.a("storeboard"));
        storeTabSprites[0] = new k(game.storeAtlas.a("storecoinsselected"));
        storeTabSprites[1] = new k(game.storeAtlas.a("storecombounselected"));
        storeTabSprites[2] = new k(game.storeAtlas.a("storesaleunselected"));
    }

    @Override
    public void onShowNoop() {}

    @Override
    public void create() {
        // Loads the rewarded video and records this screen under keyRestartGameScreen. The
        // reward-pending key is cleared and written with prefs.a().
        System.out.println("StartScreen - Create ");
        System.out.println("StartScreen - prefs.putInteger(game.LIFE_COUNT :  " + game.getStoredLifeCount());
        game.lifeCount = game.getStoredLifeCount();
        System.out.println("StartScreen - game.lifeCount :  " + game.lifeCount);
        if (prefs.b(game.rewardPendingKey, false)) {
            gameListener.loadRewardedVideo(game.startScreenTag);
        }
        game.setRewardFlag(false);
        gameListener.loadRewardedVideo(game.startScreenTag);
        gameListener.trackScreen(game.startScreenTag);
        prefs.a(keyRestartGameScreen, startScreenName);
        prefs.a(game.rewardPendingKey, false);
        prefs.a();
        g.d.a(true);
        // inputs receives a com.badlogic.gdx.d.a_2 built around this screen, then the screen
        // itself, and is passed to g.d.a.
        com.badlogic.gdx.k inputs = new com.badlogic.gdx.k();
        inputs.a(new com.badlogic.gdx.d.a_2(this));
        inputs.a(this);
        g.d.a(inputs);
        // The camera must exist before loadStartAssets, which places the HUD against it.
        camera = new j(game.screenWidth, game.screenHeight);
        camera.a(false, game.screenWidth, game.screenHeight);
        loadStartAssets();
        loadSaveState();
        // initSaveDefaults must come before scrollToUnlockedWorld, which reads the world lock keys
        // it writes on first run.
        initSaveDefaults();
        scrollToUnlockedWorld();
        // Registers the accessor for class k with the tween engine, which every sprite tween here
        // relies on.
        Tween.registerAccessor(k.class, new SpriteTweenAccessor());
        loadToggles();
        clickSound = g.c.a(g.e.b("data/clicksound.mp3"));
        // One generator produces all five fonts, at sizes 55, 63, 36, 41 and 55, and is released
        // with generator.d() once they exist.
        com.badlogic.gdx.graphics.g2d.freetype.a_2 generator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(
                g.e.b("data/boldarial.ttf"));
        com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2 parameter = new com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2();
        parameter.a = 55;
        fontPrice = generator.a(parameter);
        fontPrice.a(0.9607843F, 0.9607843F, 0.76862746F, 1.0F);
        fontPrice.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        parameter.a = 63;
        fontMessage = generator.a(parameter);
        fontMessage.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        parameter.a = 36;
        fontSmall = generator.a(parameter);
        fontSmall.a(0.46666667F, 0.0F, 0.0F, 1.0F);
        fontSmall.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        parameter.a = 41;
        fontCount = generator.a(parameter);
        fontCount.a(1.0F, 1.0F, 1.0F, 0.95F);
        fontCount.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        parameter.a = 55;
        fontLifeTimer = generator.a(parameter);
        fontLifeTimer.a(0.46666667F, 0.0F, 0.0F, 1.0F);
        fontLifeTimer.b().n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        generator.d();
        // A looping tween with yoyo on the swing's rotating part, advanced by render through
        // swingTweens.
        Tween.to(swingRotateSprite, 7, 1.7F).target(10.0F).ease(TweenEquations.easeInOutSine).repeatYoyo(-1, 0.5F).start(swingTweens);
        // If gameListener asks for it, the rating popup appears over the map on the first frame.
        ratingOpen = gameListener.shouldShowRating();
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.l batch) {
        // The level label is the 0-based index plus 1, so index 23 is tracked as Level 24.
        if (startGameRequested) {
            gameListener.trackScreen("Start - Level " + Integer.toString(getSelectedLevelIndex() + 1));
            ScreenManager.setScreen(new GameScreen(selectedWorld, getSelectedLevelIndex(), gameListener, game));
            return;
        }
        // Fling inertia, only while the scroll stays inside the map bounds.
        if (scrollVelocity > 1.0F && !dragHappening) {
            // scrollVelocity is passed through com.badlogic.gdx.math.d.a toward 0 with 0.05 each
            // frame. The move is skipped when it would leave the bounds.
            scrollVelocity = com.badlogic.gdx.math.d.a(scrollVelocity, 0.0F, 0.05F);
            // With screenHeight 1920, worldPageCount 3 and topMargin 200, the upper limit requires
            // camera.a.b + 960 + velocity to be at most 5960.
            if (camera.a.b + scrollVelocity > camera.k / 2.0F && camera.a.b + game.screenHeight / 2 + scrollVelocity
                    <= game.worldPageCount * game.screenHeight + game.topMargin) {
                scrollBy(scrollVelocity);
            }
        } else if (scrollVelocity < 1.0F && !dragHappening && dragCurrentPoint != null && dragStartPoint != null) {
            scrollVelocity = com.badlogic.gdx.math.d.a(scrollVelocity, 0.0F, 0.05F);
            if (camera.a.b + scrollVelocity > camera.k / 2.0F && camera.a.b + game.screenHeight / 2 + scrollVelocity
                    <= game.worldPageCount * game.screenHeight + game.topMargin) {
                scrollBy(scrollVelocity);
            }
        }
        // Both pulse methods are guarded, so calling them every frame starts each tween only once.
        playBalloonPulse();
        playWorldPulse();
        generalTweens.update(g.b.d());
        settingIconTweens.update(g.b.d());
        worldPulseTweens.update(g.b.d());
        swingTweens.update(g.b.d());
        batch.a(camera.f);
        batch.b();
        // Four backgrounds one screenHeight apart form the full scroll range.
        batch.a(backgroundRegions[0], 0.0F, 0.0F, game.screenWidth, game.screenHeight);
        batch.a(backgroundRegions[1], 0.0F, game.screenHeight, game.screenWidth, game.screenHeight);
        batch.a(backgroundRegions[2], 0.0F, game.screenHeight * 2, game.screenWidth, game.screenHeight);
        batch.a(backgroundRegions[3], 0.0F, game.screenHeight * 3, game.screenWidth, game.screenHeight);
        // The map, HUD and coming-soon banner are hidden while the level board or life screen
        // covers them.
        if (!levelBoardOpen && !lifeScreenOpen) {
            for (k sprite : worldSprites) {
                sprite.a(batch);
            }
            for (int index = 0; index < worldLockSprites.length; index++) {
                if (prefs.a(game.worldLockKeyPrefix + Integer.toString(index))) {
                    worldLockSprites[index].a(batch);
                }
            }
            swingRotateSprite.a(batch);
            swingSprite.a(batch);
            settingIcon.a(batch);
            storeButton.a(batch);
            lifeBar.a(batch);
            fontLayout.a(fontCount, Integer.toString(game.lifeCount));
            fontCount.a(batch, Integer.toString(game.lifeCount), lifeBar.c() + 25.0F + fontLayout.b / 2.0F + 3.0F,
                    lifeBar.d() + lifeBar.f() / 2.0F + fontLayout.c_3 / 2.0F);
            com.badlogic.gdx.graphics.g2d.b_2 timerFont;
            String timerText;
            if (game.lifeCount == game.maxLifeCount) {
                fontLayout.a(fontSmall, "Full");
                timerFont = fontSmall;
                timerText = "Full";
            } else {
                fontLayout.a(fontSmall, game.getLifeTimerText());
                timerFont = fontSmall;
                timerText = game.getLifeTimerText();
            }
            timerFont.a(batch, timerText, lifeBar.c() + 101.0F + (lifeBar.e() - 101.0F) / 2.0F - fontLayout.b / 2.0F - 5.0F,
                    lifeBar.d() + lifeBar.f() / 2.0F + fontLayout.c_3 / 2.0F);
            // A dim band covers the area above the world pages where the coming-soon banner sits.
            // comingSoonTweens advances only while this band is drawn.
            batch.a(dimTexture, 0.0F, game.worldPageCount * game.screenHeight, game.screenWidth, game.topMargin + 100);
            comingSoonTweens.update(g.b.d());
            for (k sprite : comingSoonSprites) {
                sprite.a(batch);
            }
            for (k sprite : comingSoonSecondRowSprites) {
                sprite.a(batch);
            }
        }
        if (levelBoardOpen) {
            batch.a(overlayTexture, camera.a.a - camera.a.a, camera.a.b - game.screenHeight / 2, game.screenWidth,
                    game.screenHeight);
            if (!game.rewardPopupVisible) {
                // Integer division: elapsedSeconds starts at 0 and becomes 1 once ai.b() has moved
                // 300 past animationStartTime.
                elapsedSeconds = (ai.b() - animationStartTime + 700L) / 1000L;
                levelBoardTweens.update(elapsedSeconds);
                popupBoard.a(batch);
                // The close button is repositioned every frame from the board's q(), r(), i() and
                // j(), so it follows the board's animated values. The close-tap tests read its
                // bounds live.
                closeButton.b(camera.a.a + popupBoard.q() * popupBoard.i() / 2.0F - closeButton.q() * closeButton.i(),
                        camera.a.b + popupBoard.r() * popupBoard.j() / 2.0F - closeButton.r() * closeButton.j());
                closeButton.a(batch);
                worldLevelSprites[getSelectedWorld()].a(batch);
                videoButtonTweens.update(g.b.d());
                game.videoButtonSprite.a(batch);
                game.videoInstructionSprite.a(batch);
                game.videoCoinsSprite.a(batch);
                if (levelBoardShown) {
                    balloonTweens.update(g.b.d());
                    balloonPulseTweens.update(g.b.d());
                    for (int index = 0; index < levelBalloons.length; index++) {
                        levelBalloons[index].a(batch);
                        levelNumbers[index].a(batch);
                        if (prefs.a(game.levelLockKeyPrefix
                                + Integer.toString(selectedWorld * game.levelsPerWorld + index))) {
                            levelLocks[index].a(batch);
                        }
                    }
                }
                if (levelBoardClosed) {
                    levelBoardClosed = false;
                    resetLevelBoard();
                }
                // targetBarWidth reaches its 500 cap after 25 frames, and currentBarWidth follows
                // it by 0.07 steps. The game starts once d.c(currentBarWidth) reaches 495.
                if (levelStartPending) {
                    targetBarWidth += 20.0F;
                    if (targetBarWidth > 500.0F) {
                        targetBarWidth = 500.0F;
                    }
                    currentBarWidth = com.badlogic.gdx.math.d.a(currentBarWidth, targetBarWidth, 0.07F);
                    // The red bar is drawn at the full 500 first and the green bar over it, so the
                    // order gives the filled look.
                    batch.a(redTexture, loadingSprite.c() + 28.0F, loadingSprite.d() + 10.0F, 500.0F, 90.0F);
                    batch.a(greenTexture, loadingSprite.c() + 28.0F, loadingSprite.d() + 10.0F, currentBarWidth, 90.0F);
                    loadingSprite.a(batch);
                    loadingTweens.update(g.b.d());
                    if (com.badlogic.gdx.math.d.c(currentBarWidth) >= 495) {
                        startGameRequested = true;
                    }
                }
            } else {
                renderRewardPopup(batch);
            }
        } else if (settingsOpen) {
            batch.a(overlayTexture, camera.a.a - camera.a.a, camera.a.b - game.screenHeight / 2, game.screenWidth,
                    game.screenHeight);
            settingsPopupTweens.update(g.b.d());
            popupBoard.a(batch);
            closeButton.b(camera.a.a + popupBoard.q() * popupBoard.i() / 2.0F - closeButton.q() * closeButton.i(),
                    camera.a.b + popupBoard.r() * popupBoard.j() / 2.0F - closeButton.r() * closeButton.j());
            closeButton.a(batch);
            notificationSetting.a(batch);
            musicSetting.a(batch);
            soundSetting.a(batch);
            privacyButton.a(batch);
            settingsTitle.a(batch);
            settingsButtonTweens.update(g.b.d());
            musicToggle.a(batch);
            soundToggle.a(batch);
            notificationToggle.a(batch);
            okButton.a(batch);
        } else if (storeOpen) {
            renderStoreScreen(batch);
        } else if (ratingOpen) {
            renderRatingScreen(batch);
        } else if (lifeScreenOpen) {
            if (!game.rewardPopupVisible) {
                renderLifeScreen(batch);
            } else {
                batch.a(overlayTexture, camera.a.a - camera.a.a, camera.a.b - game.screenHeight / 2, game.screenWidth,
                        game.screenHeight);
                renderRewardPopup(batch);
            }
        }
        batch.c();
    }

    @Override
    public boolean a(char character) {
        return false;
    }

    @Override
    public boolean a(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean a(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean a(float velocityX, float velocityY, int button) {
        if (!isPopupOpen()) {
            // Converts the handler's velocity into per-frame scroll. A velocityY of 968.75 gives
            // 968.75 / 48.4375 = 20.
            scrollVelocity = velocityY / 48.4375F;
        }
        return false;
    }

    @Override
    public boolean a(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean a(int keyCode) {
        // 4 is the Android back key.
        if (keyCode == 4) {
            System.out.println("Start Screen - back key pressed - ratingSelected : " + ratingOpen);
            // The branch order matches render. A pending level start blocks closing the board. On
            // the main map, the fresh state is saved and a welcome-back notification is scheduled,
            // if enabled, before g.a.d() is called.
            if (levelBoardOpen) {
                if (game.rewardPopupVisible) {
                    playClickSound();
                    hideRewardPopup();
                } else if (!levelStartPending) {
                    closeLevelBoard();
                }
            } else if (settingsOpen) {
                onSettingsBack();
            } else if (ratingOpen) {
                gameListener.onRatingDismissed();
                hideRatingPopup();
            } else if (storeOpen) {
                animateStoreOut();
                if (gemTabSelected) {
                    animateGemItemsOut();
                } else if (comboTabSelected) {
                    animateComboItemsOut();
                } else if (saleTabSelected) {
                    hideSaleItems();
                }
            } else if (lifeScreenOpen) {
                if (game.rewardPopupVisible) {
                    playClickSound();
                    hideRewardPopup();
                } else {
                    hideLifePopup();
                }
            } else {
                saveSaveState(freshState);
                if (prefs.a("notificationToggle")) {
                    gameListener.setNotification(buildWelcomeBackMessage());
                }
                g.a.d();
            }
        }
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        // The scroll is incremental: after each move, the start point becomes the current point. A
        // move must exceed 3.6% of screenHeight, about 69 at 1920, and keep the camera inside the
        // same bounds that render uses.
        if (!isPopupOpen() && dragStartPoint != null) {
            dragCurrentPoint = new com.badlogic.gdx.math.j(g.d.a(), g.d.b());
            if (Math.abs(dragCurrentPoint.e - dragStartPoint.e) > game.screenHeight * 0.036
                    && !dragCurrentPoint.equals(dragStartPoint) && dragStartPoint != null
                    && camera.a.b + (dragCurrentPoint.e - dragStartPoint.e) > camera.k / 2.0F
                    && camera.a.b + game.screenHeight / 2 + (dragCurrentPoint.e - dragStartPoint.e)
                    <= game.worldPageCount * game.screenHeight + game.topMargin) {
                scrollBy(dragCurrentPoint.e - dragStartPoint.e);
                dragStartPoint = dragCurrentPoint;
                dragHappening = true;
                System.out.println("touchDragged   dragHappening : " + dragHappening);
            }
        }
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        // Setting both points to the same value resets the drag, so the threshold is measured from
        // the new touch.
        if (!isPopupOpen()) {
            dragCurrentPoint = new com.badlogic.gdx.math.j(g.d.a(), g.d.b());
            dragStartPoint = dragCurrentPoint;
        }
        return false;
    }

    @Override
    public boolean a(com.badlogic.gdx.math.j initialPointer1, com.badlogic.gdx.math.j initialPointer2,
            com.badlogic.gdx.math.j pointer1, com.badlogic.gdx.math.j pointer2) {
        return false;
    }

    @Override
    public void hide() {
        // Only calls camera.a(); sprites and managers stay alive until dispose.
        camera.a();
    }

    @Override
    public void resize(int width, int height) {
        System.out.println("StartScreen - resize ");
        camera = new j(game.screenWidth, game.screenHeight);
        camera.a(false, game.screenWidth, game.screenHeight);
        scrollToUnlockedWorld();
        layoutHudPositions();
        if (storeOpen) {
            calcStoreCoordinates();
            setStoreButtonPositions();
            if (gemTabSelected) {
                calcGemItemCoordinates();
                setGemItemPositions();
            } else if (comboTabSelected) {
                calcComboItemCoordinates();
                setComboItemPositions();
            } else if (saleTabSelected) {
                // With no sale items, only bigSaleSprite is placed again.
                if (saleItemCount == 0) {
                    bigSaleSprite.b(camera.a.a - bigSaleSprite.e() / 2.0F, camera.a.b - bigSaleSprite.f() / 2.0F);
                } else {
                    positionSaleItems();
                    applySaleItemPositions();
                }
            }
        }
        if (settingsOpen) {
            layoutSettingsPopup();
            positionSettingsPopup();
        }
        if (ratingOpen) {
            if (ratingScreenSprite == null) {
                loadRatingAtlas();
            }
            positionRatingItems();
            applyRatingPositions();
        }
        if (levelBoardOpen) {
            levelBoardShown = true;
            layoutLevelBalloons();
            positionLevelBoard();
        }
        if (lifeScreenOpen) {
            loadLifeScreenAssets();
            layoutLifePopup();
            positionLifePopup();
        }
    }

    @Override
    public boolean b(float x, float y) {
        return false;
    }

    @Override
    public boolean b(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean b(int keyCode) {
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        // handleTouch runs before dragHappening is cleared, so the touch-up that ends a drag is
        // ignored as a tap.
        handleTouch(screenX, screenY);
        dragHappening = false;
        System.out.println("touchUp   dragHappening : " + dragHappening);
        return false;
    }

    @Override
    public void dispose() {
        System.out.println("StartScreen - dispose ");
        // The static flags are reset here because they outlive this instance.
        lifePurchaseDone = false;
        rewardPopupActive = false;
        lifeHeartHidden = true;
        // ratingAtlas is released and set to null here, so the later disposeAtlas(ratingAtlas)
        // call does nothing.
        if (ratingAtlas != null) {
            ratingAtlas.d();
            ratingAtlas = null;
        }
        rewardPopupInitialized = false;
        rewardPopupClosed = false;
        loadingBarDone = false;
        feedbackClicked = false;
        laterClicked = false;
        settingsOpen = false;
        ratingOpen = false;
        storeOpen = false;
        lifeScreenOpen = false;
        levelStartPending = false;
        startGameRequested = false;
        dragHappening = false;
        if (clickSound != null) {
            clickSound.d();
            clickSound = null;
        }
        levelBoardOpen = false;
        gemTabSelected = false;
        comboTabSelected = false;
        saleTabSelected = false;
        balloonsShown = false;
        worldPulseStarted = false;
        balloonPulseStarted = false;
        levelBoardShown = false;
        levelBoardClosed = false;
        gemStoreInitialized = false;
        comboStoreInitialized = false;
        saleStoreInitialized = false;
        storeInitialized = false;
        ratingInitialized = false;
        if (fontPrice != null) {
            fontPrice.d();
            fontPrice = null;
        }
        if (fontMessage != null) {
            fontMessage.d();
            fontMessage = null;
        }
        if (fontSmall != null) {
            fontSmall.d();
            fontSmall = null;
        }
        if (fontCount != null) {
            fontCount.d();
            fontCount = null;
        }
        if (fontLifeTimer != null) {
            fontLifeTimer.d();
            fontLifeTimer = null;
        }
        if (overlayTexture != null) {
            overlayTexture.d();
            overlayTexture = null;
        }
        if (greenTexture != null) {
            greenTexture.d();
            greenTexture = null;
        }
        if (redTexture != null) {
            redTexture.d();
            redTexture = null;
        }
        if (dimTexture != null) {
            dimTexture.d();
            dimTexture = null;
        }
        if (camera != null) {
            camera = null;
        }
        // Only the atlases this screen created are released. The shared atlases on game are left
        // alone.
        disposeAtlas(ratingAtlas);
        disposeAtlas(levelPopupAtlas);
        disposeAtlas(settingsAtlas);
        disposeAtlas(popupBoardAtlas);
        releaseTweenManagers();
        // gameListener and prefs are set to null, so no method that uses them may run after
        // dispose.
        gameListener = null;
        prefs = null;
        System.gc();
    }

    @Override
    public boolean c(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean c(int amount) {
        return false;
    }

    @Override
    public void pause() {
        System.out.println("StartScreen - pause");
        // Closes a reward popup that has been shown at least once, so it does not come back after
        // the app resumes.
        if (rewardPopupActive) {
            rewardPopupClosed = true;
            game.rewardPopupVisible = false;
            rewardPopupInitialized = false;
        }
    }

    @Override
    public void resume() {
        System.out.println("StartScreen - resume");
        // Purchases made from the store are credited here, on resume.
        processPurchases();
    }

    public void loadSaveState() {
        // resumeState if "saveGameState" reads true, otherwise freshState.
        saveState = prefs.a("saveGameState") ? resumeState : freshState;
    }

    public void loadToggles() {
        // Reads the three booleans that initSaveDefaults sets to true on first run and saveToggles
        // rewrites.
        musicEnabled = prefs.a("musicToggle");
        soundEnabled = prefs.a("soundToggle");
        notificationEnabled = prefs.a("notificationToggle");
    }
}
