package com.rentenor.game.screen;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.rentenor.game.model.GameItem;
import com.rentenor.game.model.GameObject;
import com.rentenor.game.model.entity.Entity;
import com.rentenor.game.model.entity.EntityController;
import com.rentenor.game.model.entity.EntityGroup;
import com.rentenor.game.util.GameHelper;
import com.platform.service.PlatformService;
import com.sdk.core.api.SdkClient;
import java.util.List;
import jewel.core.data.store.DataStore;

/**
 * Almost all state flags here are static. They are shared by every GameScreen instance and outlive
 * any single one. The tween callbacks that write them are static too, so they reach the flags
 * without an instance.
 */
public class GameScreen extends GameScreen2 implements l {
    private static boolean overlayVisible;
    private static boolean soundOn;
    private static boolean musicOn;
    private static boolean vibrationOn;
    private static boolean overlayBusy;
    private static boolean dialogVisible;
    private static boolean menuVisible;
    private static boolean toastVisible;
    private static boolean introFinished;
    private static boolean boardReady;
    private static boolean boardLoading;
    private static boolean bonusActive;
    private static boolean levelFailed;
    private static boolean movesFinished;
    private static boolean hammerSelected;
    private static boolean arrowReleased;
    private static boolean hammerReleased;
    private static boolean extraMoveOffered;
    private static boolean helpClosed;
    private static boolean shopClosed;
    private static boolean settingsClosed;
    private static boolean dragInProgress;
    private static boolean gameWon;
    private static boolean scoreSaved;
    private static boolean boardBusy;
    private static boolean menuTweenDone;
    private static boolean comboShown;
    private static boolean pausePending;
    private static boolean resumePending;
    private static boolean restartPending;
    private static boolean levelStarted;
    private static boolean exitRequested;
    private static boolean confirmOpen;
    private static boolean shareRequested;
    private static boolean rateRequested;
    private static boolean inviteRequested;
    private static boolean leaderboardRequested;
    private static boolean quitPending;
    private static boolean continueChosen;
    /**
     * Picks which gemSelected slot the gem select callback marks. A value outside 0..5 marks
     * nothing.
     */
    private static int selectedGemIndex;
    private static boolean bonusChosen;
    private static boolean moreAppsRequested;
    /**
     * Hints start enabled. Within this class only hintsCallback writes the flag, and it only ever
     * sets it to true.
     */
    private static boolean hintsEnabled = true;
    private static boolean autoRestart;
    private static boolean continueGranted;
    private static boolean wandReleased;
    private static boolean dragging;
    private static boolean dragOutside;
    /**
     * -1 means no power-up is selected. clearPowerupCallback returns the field to this value.
     */
    private static int selectedPowerup = -1;
    private static boolean tutorialMode;
    /**
     * One flag per gem slot, six in all. gemSelectCallback sets at most one slot per completed
     * tween and never resets any.
     */
    private static boolean[] gemSelected = new boolean[6];
    /**
     * There is no event-type check here. introFinished turns true on whichever event the tween's
     * callback triggers deliver to this callback.
     */
    private static TweenCallback introCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.introFinished = true;
        }
    };
    // Settles the pending pause/resume/restart state once the menu tween completes (type 8).
    private static TweenCallback menuTweenCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            // Events other than completion fall through and leave all flags as they were.
            if (type == 8) {
                GameScreen.menuTweenDone = true;
                // An exit request overrides every other pending action. It becomes a pending
                // restart, and any quit or resume is dropped.
                if (GameScreen.exitRequested) {
                    GameScreen.restartPending = true;
                    GameScreen.quitPending = false;
                    GameScreen.resumePending = false;
                } else if (!GameScreen.confirmOpen) {
                    // Pause is the one outcome that skips the shared reset at the end. The early
                    // return keeps pausePending true while restart, quit and resume are all
                    // dropped.
                    if (GameScreen.pausePending) {
                        GameScreen.restartPending = false;
                        GameScreen.quitPending = false;
                        GameScreen.resumePending = false;
                        GameScreen.pausePending = true;
                        return;
                    }
                    // Resume survives only when no pause was pending. Restart and quit are cleared
                    // on this path either way.
                    if (GameScreen.resumePending) {
                        GameScreen.restartPending = false;
                        GameScreen.quitPending = false;
                        GameScreen.resumePending = true;
                    } else {
                        GameScreen.restartPending = false;
                        GameScreen.quitPending = false;
                        GameScreen.resumePending = false;
                    }
                } else {
                    // While a confirm dialog is open, every pending action is dropped, including a
                    // resume that was waiting.
                    GameScreen.restartPending = false;
                    GameScreen.quitPending = false;
                    GameScreen.resumePending = false;
                }
                // Every completion path reaches this except the early pause return. An exit
                // request or an open confirm dialog therefore also cancels a pending pause.
                GameScreen.pausePending = false;
                return;
            }
        }
    };
    private static TweenCallback comboCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.comboShown = true;
        }
    };
    /**
     * Clears loading in the same step that marks the board ready, so readers never see ready set
     * while loading is still set from this path.
     */
    private static TweenCallback boardReadyCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.boardReady = true;
            GameScreen.boardLoading = false;
        }
    };
    /**
     * Does nothing. Use it where a tween needs a callback object but no state should change.
     */
    private static TweenCallback noOpCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {}
    };
    private static TweenCallback hammerReleaseCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.hammerReleased = true;
        }
    };
    private static TweenCallback arrowReleaseCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.arrowReleased = true;
        }
    };
    /**
     * Cancelling the hammer also ends any drag in progress. A later drag then begins from
     * dragInProgress false.
     */
    private static TweenCallback hammerCancelCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.hammerSelected = false;
            GameScreen.dragInProgress = false;
        }
    };
    private static TweenCallback dragStartCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.dragging = true;
        }
    };
    /**
     * Resets all three drag flags together, so no stale dragOutside or dragInProgress carries into
     * the next drag.
     */
    private static TweenCallback dragEndCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.dragging = false;
            GameScreen.dragInProgress = false;
            GameScreen.dragOutside = false;
        }
    };
    private static TweenCallback boardIdleCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.boardBusy = false;
        }
    };
    private static TweenCallback wandReleaseCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.wandReleased = true;
        }
    };
    private static TweenCallback movesFinishedCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.movesFinished = true;
            // Auto restart is suppressed in tutorial mode, so a tutorial board is not restarted
            // when its moves run out.
            if (GameScreen.autoRestart && !GameScreen.tutorialMode) {
                GameScreen.restartPending = true;
            }
            // && binds tighter than ||, so this reads continueChosen || (bonusChosen &&
            // bonusActive). A chosen continue grants the continue on its own, while a chosen bonus
            // grants it only while bonusActive is true.
            if (GameScreen.continueChosen || GameScreen.bonusChosen && GameScreen.bonusActive) {
                GameScreen.continueGranted = true;
            }
        }
    };
    private static TweenCallback helpClosedCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            // Acts only on completion (type 8), like the callbacks that follow. Any other event
            // leaves helpClosed unchanged.
            if (type == 8) {
                GameScreen.helpClosed = true;
            }
        }
    };
    private static TweenCallback settingsClosedCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.settingsClosed = true;
            }
        }
    };
    private static TweenCallback shopClosedCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.shopClosed = true;
            }
        }
    };
    private static TweenCallback pauseCancelCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.pausePending = false;
            }
        }
    };
    private static TweenCallback resumeCancelCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.resumePending = false;
            }
        }
    };
    private static TweenCallback gemSelectCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                // The loop acts only on the slot equal to selectedGemIndex. With index 2 it sets
                // gemSelected[2] and returns. With -1 or 6 it runs out without setting anything.
                // Slots marked earlier are never cleared here.
                for (int index = 0; index < GameScreen.gemSelected.length; index++) {
                    if (index == GameScreen.selectedGemIndex) {
                        GameScreen.gemSelected[index] = true;
                        return;
                    }
                }
            }
        }
    };
    private static TweenCallback continueCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.continueChosen = true;
                // Choosing continue always withdraws the extra-move offer, whatever the bonus
                // state.
                GameScreen.extraMoveOffered = false;
            }
        }
    };
    private static TweenCallback bonusCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.bonusChosen = true;
                // Unlike the continue callback, choosing the bonus withdraws the extra-move offer
                // only while the bonus is active. bonusChosen is recorded either way.
                if (GameScreen.bonusActive) {
                    GameScreen.extraMoveOffered = false;
                }
            }
        }
    };
    private static TweenCallback hintsCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.hintsEnabled = true;
            }
        }
    };
    private static TweenCallback moreAppsCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.moreAppsRequested = true;
            }
        }
    };
    private static TweenCallback inviteCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.inviteRequested = true;
            }
        }
    };
    private static TweenCallback rateCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.rateRequested = true;
            }
        }
    };
    private static TweenCallback videoCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                // Hands a fixed video address to Gdx.net.openURI only when the tween completes.
                // Other events do nothing.
                Gdx.net.openURI("https://video.example/watch?v=tutorial");
            }
        }
    };
    private static TweenCallback clearPowerupCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.selectedPowerup = -1;
            }
        }
    };
    private static TweenCallback shareCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.shareRequested = true;
            }
        }
    };
    private static TweenCallback leaderboardCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.leaderboardRequested = true;
            }
        }
    };
    /**
     * Runs on any event, without a type check. It drops overlayVisible and overlayBusy together,
     * so neither is left set once the overlay is hidden.
     */
    private static TweenCallback hideOverlayCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.overlayVisible = false;
            GameScreen.overlayBusy = false;
        }
    };
    /**
     * Like the other hide callbacks, this one has no type check, so any event it receives hides
     * the dialog.
     */
    private static TweenCallback hideDialogCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.dialogVisible = false;
        }
    };
    private static TweenCallback hideMenuCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.menuVisible = false;
        }
    };
    private static TweenCallback hideToastCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.toastVisible = false;
        }
    };
    private boolean touchDown;
    private boolean touchDragged;
    private int[] gemCounts;
    private int[][] gemGrid;
    private int[][] nextGrid;
    private int[][] matchGrid;
    private int boardColumns;
    private int boardRows;
    private int cellWidth;
    private int cellHeight;
    com.badlogic.gdx.graphics.g2d.f mainFont;
    private k hammerSprite;
    private k arrowSprite;
    private k wandSprite;
    private k[] hammerFrames;
    private k[] arrowFrames;
    private k[] wandFrames;
    private k[] freezeFrames;
    private String[] powerupTitles;
    private String[] powerupHints;
    public k backgroundSprite;
    private k pauseButton;
    private k playButton;
    private k restartButton;
    private k homeButton;
    private k soundButton;
    private k musicButton;
    private k helpButton;
    private k shopButton;
    private k shareButton;
    private k rateButton;
    private k closeButton;
    private k[] digitSprites;
    private k[] starSprites;
    private k[] lockSprites;
    private k panelSprite;
    private k[] tabSprites;
    private k[] tabSelectedSprites;
    private k coinSprite;
    private k gemIconSprite;
    private k plusSprite;
    private float offsetX;
    private float offsetY;
    private float dragX;
    private float dragY;
    private float[][] cellPositions;
    private float[][] gemPositions;
    private float[][] targetPositions;
    private int comboCount;
    private String[] levelNames;
    private String[] levelDescriptions;
    private k titleSprite;
    private m gameAtlas;
    private m uiAtlas;
    private m gemAtlas;
    private m effectAtlas;
    private o settingsStore;
    public k boardSprite;
    private boolean helpOpen;
    private boolean shopOpen;
    private boolean settingsOpen;
    private boolean pauseOpen;
    private boolean gameOverOpen;
    private boolean levelClearOpen;
    private boolean tutorialOpen;
    private boolean comboOpen;
    private boolean saleOpen;
    private boolean leaderboardOpen;
    private boolean shareOpen;
    private boolean inviteOpen;
    private boolean rateOpen;
    private boolean moreAppsOpen;
    private boolean exitOpen;
    private boolean hammerOpen;
    private boolean arrowOpen;
    private boolean wandOpen;
    private boolean freezeOpen;
    private boolean destroyOpen;
    private float touchX;
    private float touchY;
    private float lastTouchX;
    private float lastTouchY;
    private float scrollY;
    private com.badlogic.gdx.graphics.m boardTexture;
    private com.badlogic.gdx.graphics.k camera;
    private boolean soundPressed;
    private boolean musicPressed;
    private boolean helpPressed;
    private boolean shopPressed;
    private boolean pausePressed;
    private boolean restartPressed;
    private boolean homePressed;
    private boolean sharePressed;
    private boolean ratePressed;
    private boolean invitePressed;
    private boolean leaderboardPressed;
    private boolean moreAppsPressed;
    private boolean closePressed;
    public k gridSprite;
    private m buttonAtlas;
    private int score;
    private int bestScore;
    private int moves;
    private int level;
    private int coins;
    private int gems;
    private int[] levelTargets;
    private int[] levelMoves;
    private String[] levelLabels;
    private int targetScore;
    private int comboScore;
    public k frameSprite;
    private float shakeTime;
    private float[][] starPositions;
    private float[][] coinPositions;
    private float[][] plusPositions;
    private com.badlogic.gdx.graphics.g2d.b_2 hammerAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 arrowAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 wandAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 freezeAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 bombAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 coinAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 starAnimation;
    private int hammerCount;
    private int arrowCount;
    private int wandCount;
    private int freezeCount;
    private int bombCount;
    private int hammerPrice;
    private int arrowPrice;
    private int wandPrice;
    private int freezePrice;
    private float[][] buttonBounds;
    private float[][] iconBounds;
    private int animFrame;
    private int animTimer;
    private int spawnCount;
    private int removedCount;
    private int matchCount;
    private int stepCount;
    private int hintTimer;
    private int idleTimer;
    private int gameOverTimer;
    private int levelClearTimer;
    private float stateTime;
    public k shadowSprite;
    private k glassTile;
    private k woodTile;
    private k marbleTile;
    private k stoneTile;
    private k emptyTile;
    private k selectedTile;
    private k hintArrow;
    private k handSprite;
    private k saleBadge;
    private k newBadge;
    private k lockIcon;
    private com.badlogic.gdx.graphics.g2d.b_2 sparkAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 explodeAnimation;
    private com.badlogic.gdx.graphics.g2d.b_2 glowAnimation;
    private k scoreBar;
    private k movesBar;
    private k targetBar;
    private k progressBar;
    private k progressFill;
    private k starEmpty;
    private k starFull;
    private k dialogBackground;
    private k dialogTitle;
    private k okButton;
    private k cancelButton;
    private k yesButton;
    private k noButton;
    private k continueButton;
    private k nextButton;
    private k retryButton;
    private k facebookButton;
    public k googleButton;
    private boolean adShown;
    private boolean adLoaded;
    private float bannerX;
    private float bannerY;
    private k[] numberSprites;
    private k[] smallNumberSprites;
    private boolean[] levelUnlocked;
    private int currentPage;
    private boolean pageMoving;
    private int pageCount;
    private String statusText;
    private boolean initialized;
    private String scoreText;
    private String movesText;
    private String[] tabTitles;
    private String levelText;
    private PlatformService platformService;
    private SdkClient sdkClient;
    private EntityController entityController;
    private EntityGroup entityGroup;
    private GameObject boardObject;
    private GameObject queueObject;
    private GameObject previewObject;
    private String playerName;
    private boolean loginShown;
    private boolean loggedIn;
    private boolean shareDone;
    public k[] gemSprites;
    public k[] gemShadowSprites;
    public String[][] gemNames;
    private boolean paused;
    private boolean gameEnded;
    private String shareMessage = "Bored with 2s or 3s, Let have fun with Jewel Games. https://share.example/jewel";
    private com.badlogic.gdx.graphics.g2d.l batch = new com.badlogic.gdx.graphics.g2d.l();
    private String helpClickedEvent = "Help Clicked";
    private String gemInGameClickedEvent = "Gem in Game Screen Clicked";
    private String addGemClickedEvent = "Add Gem Clicked";
    private String moreAppsClickedEvent = "More Apps Clicked";
    private String gemClickedEvent = "Gem Clicked";
    private String comboClickedEvent = "Combo Clicked";
    private String saleClickedEvent = "Sale Clicked";
    private String plusOneClickedEvent = "+ 1  Clicked";
    private String leaderboardClickedEvent = "Leaderboard  Clicked";
    private String googlePlusShareClickedEvent = "Google Plue Share Clicked";
    private String facebookInviteClickedEvent = "FaceBook App Invite Clicked";
    private String facebookShareClickedEvent = "FaceBook Share Clicked";
    private String facebookAppInviteClickedEvent = "FaceBook App Invite Clicked";
    private float[] hammerPosition = new float[2];
    private float[] arrowPosition = new float[2];
    private float[] wandPosition = new float[2];
    private float[] freezePosition = new float[2];
    private float[] destroyPosition = new float[2];
    private float[] dragPosition = new float[2];
    private String glassLabel = "Glass";
    private String woodLabel = "Wood";
    private String marbleLabel = "Marble";
    private String stoneLabel = "Stone";
    /**
     * Holds six coordinate pairs, the same count as the slots in gemSelected.
     */
    private int[][] gemOffsets = {{55, 19}, {88, 41}, {21, 76}, {5, 55}, {15, 13}, {23, 75}};
    private com.badlogic.gdx.graphics.g2d.d textLayout = new com.badlogic.gdx.graphics.g2d.d();
    private int gridSize = 10;
    private int levelStep = 1;
    private String hammerHint = "Drag and drop the hammer near the ball";
    private String arrowHint = "Drag and drop the arrow near the ball";
    private String wandHint = "Drag and drop the wand near the ball";
    private String stopSpawnHint = "Stop spawning new balls for next 3 moves";
    private String destroyHalfHint = "Destroy 50 % of Balls in board";
    /**
     * Each panel and power-up has its own TweenManager. Tweens for one can then be updated or
     * killed without touching the others.
     */
    private TweenManager helpTween = new TweenManager();
    private TweenManager shopTween = new TweenManager();
    private TweenManager settingsTween = new TweenManager();
    private TweenManager pauseTween = new TweenManager();
    private TweenManager gameOverTween = new TweenManager();
    private TweenManager levelClearTween = new TweenManager();
    private TweenManager tutorialTween = new TweenManager();
    private TweenManager comboTween = new TweenManager();
    private TweenManager saleTween = new TweenManager();
    private TweenManager leaderboardTween = new TweenManager();
    private TweenManager shareTween = new TweenManager();
    private TweenManager inviteTween = new TweenManager();
    private TweenManager rateTween = new TweenManager();
    private TweenManager moreAppsTween = new TweenManager();
    private TweenManager exitTween = new TweenManager();
    private TweenManager hammerTween = new TweenManager();
    private TweenManager arrowTween = new TweenManager();
    private TweenManager wandTween = new TweenManager();
    private TweenManager freezeTween = new TweenManager();
    private TweenManager destroyTween = new TweenManager();
    private TweenManager bannerTween = new TweenManager();
    private TweenManager overlayTween = new TweenManager();
    private k[] lifeSprites = new k[3];
    private float[] startPoint = new float[2];
    private float[] endPoint = new float[2];
    private float[][] pathPoints;
    private float[] velocityX;
    private float[] velocityY;
    private int pathIndex;
    private k[] explosionFrames;
    private k[] sparkleFrames;
    private k[] smokeFrames;
    private k[] glowFrames;
    private int frameIndex;
    private float[] frameTimes;
    private k[] menuIcons;
    private k[] menuIconsPressed;
    private k[][] levelIcons;
    private k[][] levelIconsLocked;
    private String[][] levelTitles;
    private String[][] levelHints;
    private String hintText;
    private float fadeAlpha;
    private k[] tutorialSprites;
    private float[] slideX;
    private float[] slideY;
    private float[] scaleValues;
    private float[] alphaValues;
    private float[] rotationValues;
    private float elapsed;
    private boolean[] buttonPressed;
    private boolean[] buttonVisible;
    private int highScore;
    private int totalScore;
    private int gemsCollected;
    private int gemsRequired;
    private int gemsBonus;
    private int selectedRow;
    private int selectedColumn;
    private float[][] gemVelocities;
    private float[] gemScales;
    private float shakeX;
    private float shakeY;
    private float[] panelX;
    private float[] panelY;
    private float[] panelWidth;
    private float[] panelHeight;
    private float[] panelScale;
    private float[] panelAlpha;
    private float[][] tabBounds;
    private float[][] tabIconBounds;
    private float[] sliderValues;
    private float[][] sliderBounds;
    private float[] iconScales;
    private float[][] lockPositions;
    private float[][] badgePositions;
    private k[] woodFrames;
    private k[] glassFrames;
    private k[] marbleFrames;
    private k[] stoneFrames;
    private k[] crackFrames;
    private k[] iceFrames;
    private k[] boosterIcons;
    private k[] boosterIconsDisabled;
    private k[] priceIcons;
    private k[] countBadges;
    private int[] boosterCounts;
    private int[] boosterPrices;
    private float[] boosterX;
    private float[] boosterY;
    private float[] boosterWidth;
    private float[] boosterHeight;
    private float[][] hintTargets;
    private float[][] handTargets;
    private float[][] arrowTargets;
    private float[][] wandTargets;
    private String titleText;
    private String messageText;
    private String buttonText;
    private String okText;
    private String cancelText;
    private String continueText;
    private List<GameItem> activeItems;
    private List<GameItem> removedItems;
    private List<Entity> entities;
    private GameHelper gameHelper;
    private String shareTitle;
    private String shareText;
    private String inviteTitle;
    private String inviteText;
    private String rateTitle;
    private String rateText;
    private String saleTitle;
    private String saleText;
    private int saleDiscount;
    private int salePrice;
    private DataStore dataStore;
    private int timerMinutes;
    private int timerSeconds;
    private int totalMoves;
}
