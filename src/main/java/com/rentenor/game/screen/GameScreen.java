package com.rentenor.game.screen;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import java.util.List;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenPaths;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.n;
import com.game.model.CellInfo;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import java.util.ArrayList;
import com.badlogic.gdx.graphics.m;
import com.game.model.NamedRegion;
import com.rentenor.game.level.LevelData;
import com.pathfinding.grid.solver.BoardSolver;
import java.util.Collections;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;
import java.util.Random;
import com.view.camera.Viewport;
import jewel.app.core.main.Analytics;
import jewel.app.core.main.GameContext;
import com.rentenor.game.tween.SpriteTweenAccessor;

/**
 * Screen for one level. It starts the level, routes board and popup touches, and draws the moves
 * and progress bars.
 *
 * This screen lays out the goal instruction rows for the current level and keeps their images,
 * positions and text in public parallel arrays.
 * This builds the per-level booster HUD row from LevelData's available powers, and a three-row
 * deal board for the selected booster.
 *
 * It drives its intro, menu and HUD animations through the TweenManager fields, one per group, and
 * the static open flags and listeners shared by all instances. Its touch handling and drawing are
 * routed by the static mode flags below.
 *
 * Almost all state flags here are static. They are shared by every GameScreen instance and outlive
 * any single one. The tween callbacks that write them are static too, so they reach the flags
 * without an instance.
 */
public class GameScreen extends BaseScreen implements l {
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
    private k[] storeCounts;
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
    private com.badlogic.gdx.graphics.g2d.m gameAtlas;
    private com.badlogic.gdx.graphics.g2d.m uiAtlas;
    private com.badlogic.gdx.graphics.g2d.m gemAtlas;
    private com.badlogic.gdx.graphics.g2d.m effectAtlas;
    private o settingsStore;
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
    private com.badlogic.gdx.graphics.g2d.m buttonAtlas;
    private int score;
    private int bestScore;
    private int moves;
    private int worldIndex;
    private int coins;
    private int gems;
    private int[] levelTargets;
    private int[] levelMoves;
    private String[] levelLabels;
    private int targetScore;
    private int comboScore;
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
    private int spawnCount;
    private int removedCount;
    private int matchCount;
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
    private String playerName;
    private boolean loginShown;
    private boolean loggedIn;
    private boolean shareDone;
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
    private String shareTitle;
    private String inviteTitle;
    private String inviteText;
    private String rateTitle;
    private String rateText;
    private String saleTitle;
    private String saleText;
    private int saleDiscount;
    private int salePrice;
    private int timerMinutes;
    private int totalMoves;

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
	private k stopSpawnNote;
	private o preferences;
	public k instructionBoard;
	private int currentX;
	private int currentY;
	private int[] ballShots;
	private int[] boostCounts;
	public k buttonPlay;
	private int selectedBoosterIndex;
	public k pauseSprite;
	private k burstSprite;
	private k bottomBar;
	private k anchorSprite;
	public k boosterButton;
	private BoardView boardView;
	private BoardGoals goalTracker;
	private boolean finished;

	private String facebookShareClickLabel = "FaceBook Share Clicked";
	private String facebookAppInviteLabel = "FaceBook App Invite Clicked";
	private float[] lastPoint = new float[2];
	private float[] targetPoint = new float[2];
	private int addTimeLimit = 10;
	private int addMoveCost = 1;
	private TweenManager bonusActions = new TweenManager();
	private TweenManager stopNoteTweens = new TweenManager();
	private float[][] storeTabPos;
	private float[] stopSpawnIconPos;
	private float[] stopNotePos;
	private int storeItemCount;
	private k[] storeBars;
	private k[] storeCoins;
	private k[] coinBuyButtons;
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
    /**
     * These arrays get no initializer here. They must be allocated before the load and layout
     * methods index them, with at least these sizes: lockBalls 6, starSprites and promoIcons 3,
     * gemSprites 3, helpBallSprites and bottomTiles 4, arrowSprites 2, starPositions and
     * helpLinePositions 3x2, itemPos 4x2, barBounds 2x2, and each flat position array 2.
     */
	private float[] addGemPosition;
	private float[] proceedButtonPos;
	private float[] helpButtonPos;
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
	private float[] dealClosePos;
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
	private float[][] shareButtonPositions;
	private k[] promoIcons;
	private k[] gemSprites;
	private k[] arrowSprites;
	private k[] bottomTiles;
	private k[] helpBallSprites;
	private k[] buttonSprites;
	private k[] buttonIcons;
	private k[] buttonFrames;
	private k[] buttonGlows;
	private int[] dealPrices;
	private int[] buttonCounts;
	private float[] okButtonPos;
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
	private String timeUpText;
	private String movesUpText;
	private String noMovesText;
	private List<CellInfo> matchedItems;
	private List<Counter> obstacleList;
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
	private int selectedLevelIndex;
	private int levelIndex;

	public GameScreen(int worldIndex, int selectedLevelIndex, Analytics analytics, GameContext context) {
		super(context);
		this.storeTabPos = new float[3][2];
		this.stopSpawnIconPos = new float[2];
		this.stopNotePos = new float[2];
		// storeItemCount must be set before the arrays sized from it. Setting it later would leave
		// those arrays with length zero.
		this.storeItemCount = 9;
		this.storeBars = new k[this.storeItemCount];
		this.storeCoins = new k[this.storeItemCount];
		this.coinBuyButtons = new k[this.storeItemCount];
		this.storeCounts = new k[this.storeItemCount];
		// optionRowCount must also be set first. comboItemSuffixes and comboItemTypes below each
		// hold one pair per row, so all of them need 5 rows.
		this.optionRowCount = 5;
		this.backButtonPos = new float[2];
		this.optionSprites = new k[this.optionRowCount];
		this.buyButtons = new k[this.optionRowCount];
		this.comboItemIcons = new k[this.optionRowCount][2];
		this.comboItemCounts = new k[this.optionRowCount][2];
		this.comboItemSuffixes = new String[][]{{"3", "2"}, {"2", "3"}, {"3", "2"}, {"2", "3"}, {"3", "3"}};
		this.comboItemTypes = new String[][]{{GameConfig.hammerItem, GameConfig.magicWandItem}, {GameConfig.hammerItem, GameConfig.arrowItem},
				{GameConfig.magicWandItem, GameConfig.arrowItem}, {GameConfig.stopSpawnItem, GameConfig.destroyItem},
				{GameConfig.destroyItem, GameConfig.magicWandItem}};
		this.bannerText = "Sale is over. Please check later";
		this.animDelay = 0.0F;
		this.lockBalls = new k[6];
		this.shareButtonTouched = new boolean[6];
		this.addGemPosition = new float[2];
		this.proceedButtonPos = new float[2];
		this.helpButtonPos = new float[2];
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
		this.dealClosePos = new float[2];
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
		this.shareButtonPositions = new float[6][2];
		this.starSprites = new k[3];
		this.promoIcons = new k[3];
		this.gemSprites = new k[3];
		this.arrowSprites = new k[2];
		this.bottomTiles = new k[4];
		this.helpBallSprites = new k[4];
		this.buttonSprites = new k[3];
		this.buttonIcons = new k[3];
		this.buttonFrames = new k[3];
		this.buttonGlows = new k[3];
		this.dealPrices = new int[3];
		this.buttonCounts = new int[3];
		this.okButtonPos = new float[2];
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
		this.timeUpText = "Out of time";
		this.movesUpText = "Out of moves";
		this.noMovesText = "No more free space";
		this.matchedItems = new ArrayList<>();
		this.obstacleList = new ArrayList<>();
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
		this.selectedLevelIndex = selectedLevelIndex;
		this.worldIndex = worldIndex;
		// levelIndex is taken from selectedLevelIndex, not from worldIndex. The logged event names and the
		// time-level check use it.
		this.levelIndex = this.selectedLevelIndex;
	}

	private void activateStopSpawn() {
		this.goalTracker.pauseSpawning(3);
		// The stop-spawn sprites are created and positioned only on the first use. Later uses
		// reuse them and skip recomputing their positions.
		if (this.movesIconSprite == null) {
			this.movesIconSprite = new k(new n(GameConfig.iconAtlas.a("stopspawnbig")));
			this.stopSpawnNote = new k(new n(GameConfig.iconAtlas.a("stopspawnnotes")));
			// Both positions are taken 30 units above the board's top Y. The first sprite sits 30
			// units plus its own size left of the screen centre, and the note is centred on the
			// screen.
			this.stopSpawnIconPos[0] = GameConfig.screenWidth / 2 - this.movesIconSprite.e() - 30.0F;
			this.stopSpawnIconPos[1] = this.boardView.getTop() + 30.0F;
			this.stopNotePos[0] = GameConfig.screenWidth / 2 - this.stopSpawnNote.e() / 2.0F;
			this.stopNotePos[1] = this.boardView.getTop() + 30.0F;
		}

		this.animateStopNote();
		// This writes back the value read for KEY_STOP_SPAWN minus one. It runs before ballShots is
		// re-read below.
		this.preferences.a(GameConfig.KEY_STOP_SPAWN, this.preferences.b(GameConfig.KEY_STOP_SPAWN) - 1);
		this.preferences.a();
		this.boostCounts[this.selectedBoosterIndex] -= 1;
		// ballShots is reloaded from preferences after the write above instead of being
		// decremented in place.
		this.ballShots[this.selectedBoosterIndex] = this.preferences.b(this.boosterKinds[this.selectedBoosterIndex]);
		// Spending a booster always leaves aiming mode and clears addPowerUsed.
		aimingMode = false;
		addPowerUsed = false;
	}

	private void animateStopNote() {
		// boardAnimating stays false until stopNoteDoneListener sees event type 8 from this
		// timeline.
		boardAnimating = false;
		this.stopSpawnNote.e(1.0F, 0.1F);
		this.stopSpawnNote.b(this.stopNotePos[0], this.stopNotePos[1]);
		this.movesIconSprite.b(this.stopSpawnIconPos[0], this.stopSpawnIconPos[1]);
		Timeline tooltip = Timeline.createSequence().beginParallel()
				.push(Tween.to(this.stopSpawnNote, 4, 0.25F).target(1.0F, 1.0F).ease(Back.OUT)).end()
				.pushPause(2.0F).beginParallel()
				.push(Tween.to(this.stopSpawnNote, 4, 0.25F).target(0.0F, 0.0F)).end()
				.setCallback(stopNoteDoneListener);

		tooltip.setCallbackTriggers(TweenCallback.COMPLETE);
		tooltip.start(this.stopNoteTweens);
	}

	private void useAddUtilized() {
		// Time levels spend the booster as extra seconds and all other levels as extra moves.
		// ballShots is refreshed afterwards in both cases.
		if (this.levelData.isTimed(this.levelIndex)) {
			this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + "  Add Time Utilized");
			this.useAddTime();
		} else {
			this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex) + "  Add Move Utilized");
			this.useAddMove();
		}
		this.ballShots[this.selectedBoosterIndex] = this.preferences.b(this.boosterKinds[this.selectedBoosterIndex]);
		aimingMode = false;
		addPowerUsed = false;
	}

	private void useAddTime() {
		int seconds = this.addTimeLimit;
		// Each use adds at most addTimeLimit seconds. With a limit of 10: boostCounts 12 and
		// ballShots 4 give 4; ballShots 15 and boostCounts 6 give 6; both 10 or more give 10. When
		// both are below the limit, the boostCounts value is used.
		if (this.boostCounts[this.selectedBoosterIndex] >= this.addTimeLimit && this.ballShots[this.selectedBoosterIndex] < this.addTimeLimit) {
			seconds = this.ballShots[this.selectedBoosterIndex];
		} else if (this.ballShots[this.selectedBoosterIndex] >= this.addTimeLimit && this.boostCounts[this.selectedBoosterIndex] < this.addTimeLimit) {
			seconds = this.boostCounts[this.selectedBoosterIndex];
		} else if (this.ballShots[this.selectedBoosterIndex] < this.addTimeLimit && this.boostCounts[this.selectedBoosterIndex] < this.addTimeLimit) {
			seconds = this.boostCounts[this.selectedBoosterIndex];
		}

		// The same seconds value raises boardHeight and is taken from both the stored KEY_TIME
		// count and boostCounts, so the three stay in step.
		this.boardHeight += seconds;
		this.preferences.a(GameConfig.KEY_TIME, this.preferences.b(GameConfig.KEY_TIME) - seconds);
		this.preferences.a();
		this.boostCounts[this.selectedBoosterIndex] -= seconds;
		this.playUtilizedEffect();
	}

	private void useAddMove() {
		// addMoveCost (1) is applied to the goal tracker, the stored KEY_MOVES count and
		// boostCounts alike.
		this.goalTracker.addMoves(this.addMoveCost);
		this.preferences.a(GameConfig.KEY_MOVES, this.preferences.b(GameConfig.KEY_MOVES) - this.addMoveCost);
		this.preferences.a();
		this.boostCounts[this.selectedBoosterIndex] -= this.addMoveCost;
		this.playUtilizedEffect();
	}

	private void playUtilizedEffect() {
		// firstLoadFlag stays false until useEffectDoneListener sees event type 8 from this timeline.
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
		this.clearTweens(this.bonusActions);
		Timeline tooltip = Timeline.createSequence().beginParallel()
				.push(Tween.to(this.burstSprite, 8, 1.2F).target(0.0F))
				.push(Tween.to(this.burstSprite, 4, 0.81F).target(1.25F, 1.25F))
				.push(Tween.to(this.burstSprite, 7, 1.2F).target(21.0F, 21.0F))
				.push(Tween.to(this.bottomBar, 8, 1.0F).target(1.0F))
				.push(Tween.to(this.bottomBar, 4, 1.2F).target(1.1F, 1.1F)).end()
				.setCallback(useEffectDoneListener);
		tooltip.setCallbackTriggers(TweenCallback.COMPLETE);
		tooltip.start(this.bonusActions);

	}

	// Event type 8 is the tween-complete event.
	private static TweenCallback useEffectDoneListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.firstLoadFlag = true;
			}

		}
	};
	/**
	 * Restores boardAnimating, which animateStopNote clears, once the stop-note timeline
	 * completes.
	 */
	private static TweenCallback stopNoteDoneListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.boardAnimating = true;
			}

		}
	};

	private void loadInstructionBoards() {
		com.badlogic.gdx.graphics.m texture;
		// Wide-aspect screens load a separate board image, and every other screen loads the
		// default one.
		if (game.wideAspect) {
			texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard_aspect2.png"));
			this.instructionBoard = new k(texture);
		} else {
			texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard.png"));
			this.instructionBoard = new k(texture);
		}

		texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboardheading.png"));
		this.buttonPlay = new k(texture);
		texture = new com.badlogic.gdx.graphics.m(g.e.b("data/proceed.png"));
		this.pauseSprite = new k(texture);
		texture = new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboardhelpbutton.png"));
		this.boosterButton = new k(texture);
		this.instructionBoard.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
		this.pauseSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
		this.boosterButton.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
		// Runs only after all four sprites above have been assigned.
		this.buildInstructions();
	}
    //promo text for social media
	private String promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://share.example/app";

	private boolean ready;
    /**
     * The x, y of the video button.
     */
	private float[] dimensions = new float[2];

	/**
	 * These names are matched against level data with equals, so the case must match exactly.
	 */
	private String glassName = "Glass";
	private String woodName = "Wood";
	private String marbleName = "Marble";
	private String stoneName = "Stone";

	private int goalCount;
	private boolean hasGoalRed;
	private boolean hasGoalViolet;
	private boolean hasGoalGreen;
	private boolean ballTouched;
	private boolean cellLockA;
	private boolean cellLockB;
	private boolean cellLockD;

	private float[][] ballPositionsLeft;
	private float[][] ballPositionsRight;
    //Store rows
	private k[] coinPackSprites;

	public k[] icons;
	public k[] ballImages;
	public String[][] texts;

	public k berryIcon;

	/**
	 * Builds one instruction row per enabled goal, in a fixed order: score, square, rectangle,
	 * plus, cross, toy, wall. goalCount must equal the number of enabled goal flags. A larger
	 * count leaves null rows at the end, and a smaller one overruns the arrays.
	 */
	private void buildInstructions() {

		//If the total number of goals is 4 decrease the gap between rows
		int y = 160;
		int spacing = 160;
		boolean firstRow = true;
		// With four goals, the first row starts 90 below the top instead of 160, and rows are 129
		// apart instead of 160. The gaps then total 90 + 3*129 = 477 instead of 160 + 3*160 = 640,
		// which leaves room for the extra icon heights.
		if(goalCount == 4) {
			spacing = 129;
			y = 90;
		}

		//Side margin of the icons and symbols
		int xOffset = game.wideAspect ? 45 : 12;

		// icons, ballImages, both position arrays and texts are parallel arrays. Index i describes
		// the same goal row in each one.
		icons = new k[goalCount];
		ballImages = new k[goalCount];

		ballPositionsLeft = new float[goalCount][2];
		ballPositionsRight = new float[goalCount][2];
		// Each row holds exactly three text lines. Lines that a goal does not use are set to empty
		// strings.
		texts = new String[goalCount][3];

		layoutLabels();

		// goalIndex is the next free row. Every enabled block fills that row and then increments
		// it, so rows are packed with no gaps.
		int goalIndex = 0;

		if (hasBasicGoal) {
			icons[goalIndex] = new k(new m (g.e.b("data/instructionscoreicon.png")));
			ballImages[goalIndex] = new k(new m (g.e.b("data/instructionscoresymbol.png")));
			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			// The score row can only be the first row, so it is placed from the top using y, and
			// firstRow is cleared unconditionally.
			ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			firstRow = false;
            // The symbol is mirrored to the right edge of instructionBoard with the same side
            // margin. For example, a width of 720, xOffset 45 and a symbol width of 80 give 720 -
            // 45 - 80 = 595.
            ballPositionsRight[goalIndex][0] = instructionBoard.e() - ballPositionsLeft[goalIndex][0] -
                    ballImages[goalIndex].e();
            // This centers the symbol vertically on its icon. For example, with an icon height of
            // 100 and a symbol height of 60, the symbol sits at the row y + 50 - 30 = row y + 20.
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Score "+ levelData.getBasicGoal(levelIndex) +" Points";
			texts[goalIndex][1] = "";
			texts[goalIndex][2] = "";

			goalIndex++;
		}

		if (hasSquareGoal) {
			// Index 0 of getGoalColors is the square color. The other indices are 1 for rectangle,
			// 2 for plus, 3 for cross, 4 for toy and 5 for wall. The color must match one of these
			// branches, or icons[goalIndex] stays null and the filter call below throws.
			if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolany.png")));
			}

			// Both images use Linear filtering in both filter slots. Each goal block repeats this
			// once its images exist.
			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			// The first row placed is measured down from 1208 plus the board offset. Every later
			// row is measured down from the row above it, so a row can only be positioned after
			// the previous row is filled.
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				// Rows stack downward. For example, with offset 0, y 160, spacing 160 and icons
				// 100 high, the first row is at 1208 - 160 - 100 = 948 and the next at 948 - 160 -
				// 100 = 688.
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = instructionBoard.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getFirstGoalTarget(levelIndex) +" square symbols.";
			texts[goalIndex][1] = "Each Square should be formed";

			// The ANY color prints a generic phrase, while the named colors insert the color value
			// itself. Any other value leaves this line null.
			if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 4 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.PINK +" colored gems";
			}

			goalIndex++;
		}

		//Rectangle goal
		if (hasRectangleGoal) {
			// hasRectangleGoal enables the rectangle goal, which reads color index 1 and needs 6 gems.
			if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolany.png")));
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = instructionBoard.e()- ballPositionsLeft[goalIndex][0] -
					ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getSecondGoalTarget(levelIndex) +" rectangle symbols.";
			texts[goalIndex][1] = "Each rectangle should be formed";

			if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 6 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.PINK +" colored gems";
			}

			goalIndex++;
		}

		// hasPlusGoal enables the plus goal, which reads color index 2 and needs 9 gems.
		if (hasPlusGoal) {
			if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolany.png")));
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = instructionBoard.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getThirdGoalTarget(levelIndex) +" plus symbols.";
			texts[goalIndex][1] = "Each '+' should be formed";

			if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 9 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.PINK +" colored gems";
			}
			goalIndex++;
		}

		// hasCrossGoal enables the cross goal, which reads color index 3. The cross has its own icon
		// but reuses the plus symbol images.
		if (hasCrossGoal) {
			if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolany.png")));
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			//The cross symbol is actually just a rotated plus symbol, so rotate it by 45 degrees
			ballImages[goalIndex].f(45);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = instructionBoard.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getFourthGoalTarget(levelIndex) +" cross symbols.";
			texts[goalIndex][1] = "Each 'X' should be formed";

			if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 9 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.PINK +" colored gems";
			}
			goalIndex++;
		}


		//Toy goal
		if (hasToyGoal) {
			// hasToyGoal enables the toy goal. The icon is the same for every toy level, and only
			// the symbol depends on the cover.
			icons[goalIndex] = new k(new m (g.e.b("data/instructiontoyicon.png")));

			// The cover type is compared case-sensitively with glassName or woodName. Glass has a
			// single symbol, while wood picks by strength 1 to 3. Any other type or strength
			// leaves the symbol null, and the filter call below throws.
			if (levelData.getToyCoverType(levelIndex).equals(glassName)) {
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbolglass.png")));
			} else if (levelData.getToyCoverType(levelIndex).equals(woodName)) {
				if (levelData.getToyCoverStrength(levelIndex) == 3) {
					ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbol3wood.png")));
				} else if (levelData.getToyCoverStrength(levelIndex) == 2) {
					ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbol2wood.png")));
				} else if (levelData.getToyCoverStrength(levelIndex) == 1) {
					ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbol1wood.png")));
				}
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = instructionBoard.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			// Only glass and wood produce a first text line. This matches the symbol choice above.
			if (levelData.getToyCoverType(levelIndex).equals(glassName)) {
				texts[goalIndex][0] = "Break the glass and unearth";
			} else if (levelData.getToyCoverType(levelIndex).equals(woodName)) {
				texts[goalIndex][0] = "Break the wood and unearth";
			}

			// Index 4 is the toy color. It chooses the wording and also replaces berryIcon from
			// the atlas. An unmatched color leaves berryIcon and this text line as they were.
			if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.ANY)) {
				texts[goalIndex][1] = "the berry using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.iconAtlas.a("anyballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.RED)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.iconAtlas.a("redballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.VIOLET)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.iconAtlas.a("violetballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.GREEN)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.iconAtlas.a("greenballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.ORANGE)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.iconAtlas.a("orangeballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.PINK)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.iconAtlas.a("pinkballsmall")));
			}

			// The toy goal never uses a third text line.
			texts[goalIndex][2] = "";

			goalIndex++;
		}

        //Marble/wall goal
        if (hasTargetGoal) {
            // hasTargetGoal enables the wall goal. The wall type must be marbleName or stoneName
            // with a strength of 1 to 3, or the images stay null and the filter call below throws.
            if (levelData.getWallType(levelIndex).equals(marbleName)) {
                if (levelData.getWallStrength(levelIndex) == 3) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallmarble3icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwallsymbol3marble.png")));
                } else if (levelData.getWallStrength(levelIndex) == 2) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallmarble2icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwallsymbol2marble.png")));
                } else if (levelData.getWallStrength(levelIndex) == 1) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallmarble1icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwallsymbol1marble.png")));
                }
            } else if (levelData.getWallType(levelIndex).equals(stoneName)) {
                if (levelData.getWallStrength(levelIndex) == 3) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallbrick3icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwall3symbolbrick.png")));
                } else if (levelData.getWallStrength(levelIndex) == 2) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallbrick2icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwall2symbolbrick.png")));
                } else if (levelData.getWallStrength(levelIndex) == 1) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallbrick2icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwall1symbolbrick.png")));
                }
            }

            icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = instructionBoard.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

            // Index 5 is the wall color. ANY prints the color value without "only".
            if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.ANY)) {
                texts[goalIndex][0] = "Crush "+levelData.getGoalColors(levelIndex)[5]+" gem over the ";
            } else {
                texts[goalIndex][0] = "Crush only the "+levelData.getGoalColors(levelIndex)[5]+" gem over the ";
            }

            if (levelData.getWallType(levelIndex).equals(marbleName)) {
                texts[goalIndex][1] = "glass to break it";
            } else if (levelData.getWallType(levelIndex).equals(stoneName)) {
                texts[goalIndex][1] = "stone to break it";
            }

            texts[goalIndex][2] = "";

            // The wall color also replaces backgroundSprite. ANY uses the ball image, while the
            // named colors use gem images.
            if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.ANY)) {
                backgroundSprite = new k(new n (GameConfig.iconAtlas.a("anyballsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.RED)) {
                backgroundSprite = new k(new n (GameConfig.iconAtlas.a("redgemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.VIOLET)) {
                backgroundSprite = new k(new n (GameConfig.iconAtlas.a("violetgemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.GREEN)) {
                backgroundSprite = new k(new n (GameConfig.iconAtlas.a("greengemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.ORANGE)) {
                backgroundSprite = new k(new n (GameConfig.iconAtlas.a("orangegemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.PINK)) {
                backgroundSprite = new k(new n (GameConfig.iconAtlas.a("pinkgemsmall")));
            } else {
				// Any other color leaves backgroundSprite unchanged. This is the last step, so
				// returning only skips nothing further.
				return;
			}
        }
	}
	private static boolean isPaused;
	private static boolean tutorialVisible;
	/**
	 * Static, so one flag covers all instances. It is set true by playIntro and false only by
	 * animationEndListener.
	 */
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
				GameScreen.finishFlag = true;
			}
		}
	};

	private static TweenCallback videoCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				// Hands a fixed video address to Gdx.net.openURI only when the tween completes.
				// Other events do nothing.
				g.f.a("https://www.youtube.com/watch?v=VIDEO_ID");
			}
		}
	};

	private int[] startCell;
	private int[] boardOrigin;
	private int[][] boardLayout;
	private int[][] goalCells;
	private int[][] counterCells;
	private int elapsedMillis;
	private int minutes;
	private int seconds;
	private String[] boosterLabels;
	private k[] toySprites;
	private boolean hasPlusGoal;
	private boolean hasCrossGoal;
	private boolean hasToyGoal;
	private boolean hasTargetGoal;
	private boolean timeUp;
	private boolean movesUp;
	private boolean boardStuck;
	private boolean aimLocked;
	private boolean pendingCheck;
	private boolean twinkleStopped;
	private boolean awaitingTarget;
	private boolean targetChosen;
	private boolean cleared;
	private boolean hasBasicGoal;
	private boolean hasSquareGoal;
	private boolean hasRectangleGoal;
	private int ballRow;
	private int ballColumn;
	public k menuSprite;
	private float[][] goalPositions;
	private k popupSprite;
	private boolean extraTimeRunning;
	private boolean levelCleared;
	private float timerSeconds;
	private float playSeconds;
	private boolean allowWallCross;
	private String minutesText;
	private String secondsText;
	private String gameOverText;
	private BoardSolver boardSolver;
	private NamedRegion secondCell;
	private boolean leaving;
	private boolean lifeSaved;
	private boolean clearLogged;
	private String shareText = "Bored with 2s or 3s, Let have fun with Sparkle Puzzles. https://share.example/app";
	private String moreAppsEvent = "More Apps Clicked";
	private float[] arrowPos = new float[2];
	private float[] lastDrag = new float[2];
	private int[][] slotOffsets = {
			{ 55, 19 }, { 88, 41 }, { 21, 76 }, { 5, 55 }, { 15, 13 }, { 23, 75 } };
	private com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();
	private int extraTimeSeconds = 10;
	private int goalMargin;
	private int goalSpacing;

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
			achievement[i] = (goalTracker.getScore() > levelData.getBasicGoal(levelIndex) ? levelData
					.getBasicGoal(levelIndex) : goalTracker.getScore()) * 100 / levelData.getBasicGoal(levelIndex);
			i++;
		}

		if (hasSquareGoal) {
			achievement[i] = (goalTracker.getFirstGoalCount() > levelData.getFirstGoalTarget(levelIndex) ? levelData
					.getFirstGoalTarget(levelIndex) : goalTracker.getFirstGoalCount()) * 100 / levelData.getFirstGoalTarget(levelIndex);
			i++;
		}

		if (hasRectangleGoal) {
			achievement[i] = (goalTracker.getSecondGoalCount() > levelData.getSecondGoalTarget(levelIndex) ? levelData
					.getSecondGoalTarget(levelIndex) : goalTracker.getSecondGoalCount()) * 100
					/ levelData.getSecondGoalTarget(levelIndex);
			i++;
		}

		if (hasPlusGoal) {
			achievement[i] = (goalTracker.getThirdGoalCount() > levelData.getThirdGoalTarget(levelIndex) ? levelData
					.getThirdGoalTarget(levelIndex) : goalTracker.getThirdGoalCount()) * 100 / levelData.getThirdGoalTarget(levelIndex);
			i++;
		}

		if (hasCrossGoal) {
			achievement[i] = (goalTracker.getFourthGoalCount() > levelData.getFourthGoalTarget(levelIndex) ? levelData
					.getFourthGoalTarget(levelIndex) : goalTracker.getFourthGoalCount()) * 100 / levelData.getFourthGoalTarget(levelIndex);
			i++;
		}

		if (hasToyGoal) {
			// The toy target is the number of toy cells on the board.
			achievement[i] = (goalTracker.getToyCount() > goalCells.length ? goalCells.length
					: goalTracker.getToyCount()) * 100 / goalCells.length;
			i++;
		}

		if (hasTargetGoal) {
			// Every target cell must be hit getWallStrength times. For example, 3 cells needing 2
			// hits each gives a target of 6.
			achievement[i] = (goalTracker.getTargetHitCount() > counterCells.length * levelData.getWallStrength(levelIndex)
					? counterCells.length * levelData.getWallStrength(levelIndex)
					: goalTracker.getTargetHitCount()) * 100
					/ (counterCells.length * levelData.getWallStrength(levelIndex));
		}

		int totalAchievement = 0;

		for (int value : achievement) {
			totalAchievement += value;
		}

		// The division is integer division, done before widening to float, so 250/3 gives 83.0,
		// not 83.33.
		float avgAchievement = totalAchievement / goalCount;
		float limit = levelData.isTimed(levelIndex) ? levelData.getTimeLimit(levelIndex)
				: levelData.getMoves(levelIndex);
		float usedValue;
		if (levelData.isTimed(levelIndex)) {
			usedValue = playSeconds > levelData.getTimeLimit(levelIndex) ? levelData.getTimeLimit(levelIndex)
					: playSeconds;
		} else {
			usedValue = goalTracker.getMovesForStars() > levelData.getMoves(levelIndex) ? levelData
					.getMoves(levelIndex) : goalTracker.getMovesForStars();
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

	private void showStarHint() {
		resources.starGlowSprite.h(0.0F);
		// moveIndex holds the star count, so index moveIndex - 1 is the last earned star. The glow
		// is centred on it, and moveIndex must be at least 1.
		resources.starGlowSprite.b(
				ballOffsets[moveIndex - 1][0] + GameConfig.stars[moveIndex - 1].q() / 2
						- resources.starGlowSprite.q() / 2,
				ballOffsets[moveIndex - 1][1] + GameConfig.stars[moveIndex - 1].r() / 2
						- resources.starGlowSprite.r() / 2);
		Tween.to(GameConfig.starGlowSprite, 4, 1.7F).target(1.5F, 1.5F).ease(Back.OUT).repeatYoyo(1, 0.0F)
				.start(progressTimeline);
	}

	private void updateTwinkle() {
		if (!twinkleStopped) {
			int frame = randomIndex(2);
			if (frame == 0)
				twinkleSprite.a(new n(atlas.a("twinkle1")));
			else if (frame == 1)
				twinkleSprite.a(new n(atlas.a("twinkle2")));

			// The twinkle lands on a star slot chosen with moveIndex as the bound, at one of the
			// slotOffsets inside it.
			int data = randomIndex(moveIndex);
			int offsetIndex = randomIndex(slotOffsets.length);

			twinkleSprite.b(ballOffsets[data][0] + slotOffsets[offsetIndex][0],
					ballOffsets[data][1] + slotOffsets[offsetIndex][1]);
		}
		// The next twinkle is scheduled even while twinkling is stopped.
		nextTwinkle();
	}

	private void handleDrop(boolean forced) {
		// Touch tracking is switched off on every drop, whether or not the drop is accepted.
		boardView.setEnabled(false);
		if (canDropAt(forced)) {
			awaitingTarget = false;
			targetChosen = false;
			onTouch(boardView.getTouchColumn(), boardView.getTouchRow(), forced);
			return;
		}
		// A rejected drop ends the drag and discards the highlighted candidates.
		isDragging = false;
		matchedItems.clear();
	}

	private boolean checkGameOver() {
		// During extra time the clock restarts at zero and runs against extraTimeSeconds.
		// Otherwise the limit is in milliseconds, converted to seconds and extended by
		// boardHeight. For example, 60000 ms plus 5 bonus ends the game at timerSeconds 65.
		if (levelData.isTimed(levelIndex) && extraTimeRunning && levelData.isTimed(levelIndex)
				&& timerSeconds >= extraTimeSeconds) {
			gameOverText = timeUpText;
			timeUp = true;
			cleared = true;
			return true;
		}
		if (levelData.isTimed(levelIndex) && !extraTimeRunning && levelData.isTimed(levelIndex)
				&& timerSeconds - boardHeight >= levelData.getTimeLimit(levelIndex) / 1000) {
			gameOverText = timeUpText;
			timeUp = true;
			cleared = true;
			return true;
		}
		// A move limit of 10000 means the level has no move limit.
		if (!levelData.isTimed(levelIndex) && levelData.getMoves(levelIndex) != 10000
				&& goalTracker.getMovesUsed() >= levelData.getMoves(levelIndex)) {
			gameOverText = movesUpText;
			movesUp = true;
			cleared = true;
			return true;
		}
		// The stuck check comes after the time and move checks, so the time-up or moves-up text
		// takes precedence.
		if (goalTracker.isStuck()) {
			gameOverText = noMovesText;
			cleared = true;
			boardStuck = true;
			return true;
		}
		return false;
	}

	private boolean canDropAt(boolean forced) {
		// The free booster can be dropped on any cell.
		if (boosterActive && boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_DESTROY_HALF)) {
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
				boardView.getTouchColumn(), boardView.getTouchRow(), boardView.getCellSize(), allowWallCross,
				boardLayout, obstacleList, false);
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
		boolean basicDone = !hasBasicGoal || goalTracker.getScore() >= levelData.getBasicGoal(levelIndex);
		boolean squareDone = !hasSquareGoal || goalTracker.getFirstGoalCount() >= levelData.getFirstGoalTarget(levelIndex);
		boolean rectangleDone = !hasRectangleGoal
				|| goalTracker.getSecondGoalCount() >= levelData.getSecondGoalTarget(levelIndex);
		boolean plusDone = !hasPlusGoal || goalTracker.getThirdGoalCount() >= levelData.getThirdGoalTarget(levelIndex);
		boolean crossDone = !hasCrossGoal || goalTracker.getFourthGoalCount() >= levelData.getFourthGoalTarget(levelIndex);
		boolean toyDone = !hasToyGoal || goalTracker.getToyCount() >= goalCells.length;
		boolean targetDone = !hasTargetGoal || goalTracker.isTargetDone();
		if (basicDone && squareDone && rectangleDone && plusDone && crossDone && toyDone && targetDone) {
			cleared = true;
			levelCleared = true;
			// clearLogged makes the clear event log once per screen, even if this check runs
			// again.
			if (!clearLogged) {
				clearLogged = true;
				// The key is the prefix plus "Level" plus levelIndex + 1. For example, index 4
				// gives "...Level5".
				String attemptsKey = game.attemptsKeyPrefix + "Level" + Integer.toString(levelIndex + 1);
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1)
						+ " Cleared in , Attempt " + Integer.toString(preferences.b(attemptsKey, 0)));
			}
			// Unless this is the last level, the lock flag keyed by levelIndex + 1 is set to
			// false.
			if (levelIndex + 1 != game.levelCount) {
				preferences.a(game.levelLockKeyPrefix + Integer.toString(levelIndex + 1), false);
			}
			// Every tenth level (indices 9, 19, ...) also clears the lock flag for world level
			// + 1, unless this is the last world.
			if ((levelIndex + 1) % 10 == 0 && worldIndex + 1 != game.worldCount) {
				preferences.a(game.worldLockKeyPrefix + Integer.toString(worldIndex + 1), false);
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
		hasTargetGoal = levelData.getCounterCells(levelIndex).length > 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalCount++;
			}
		}
		// goalCount relies on counterCells holding this level's target cells.
		if (counterCells.length > 0) {
			goalCount++;
		}
		goalPositions = new float[goalCount][2];
		int row = 0;
		for (int i = 0; i < levelData.getGoalFlags(levelIndex).length; i++) {
			if (levelData.getGoalFlags(levelIndex)[i]) {
				goalPositions[row][0] = goalMargin;
				// Rows stack downward under the header. Only the basic goal uses the taller
				// goalRedPanel, and later rows are offset past it when a basic goal exists.
				if (i == 0) {
					goalPositions[row][1] = GameConfig.screenHeight - goalMargin - GameConfig.topBar.r() - 10.0F
							- goalSpacing - GameConfig.goalRedPanel.r();
				} else if (hasBasicGoal) {
					goalPositions[row][1] = GameConfig.screenHeight - goalMargin - GameConfig.topBar.r() - 10.0F
							- goalSpacing - GameConfig.goalRedPanel.r()
							- (goalSpacing + GameConfig.firstGoalBar.r()) * row;
				} else {
					goalPositions[row][1] = GameConfig.screenHeight - goalMargin - GameConfig.topBar.r()
							- (row + 1) * (goalSpacing + GameConfig.firstGoalBar.r());
				}
				row++;
			}
		}
	}

	private void updateTimer() {
		// The clock is frozen after game over, while dragging, while paused, and while any menu,
		// help, shop or quit overlay is open.
		if (!cleared && !isDragging && !dialogOpen && !settingsVisible && !helpVisible && !storeVisible && !isQuitOpen) {
			// playSeconds keeps total play time for the star rating, while timerSeconds restarts
			// when extra time begins.
			playSeconds += g.b.d();
			int remaining;
			if (extraTimeRunning) {
				timerSeconds += g.b.d();
				remaining = (int) (extraTimeSeconds - timerSeconds);
			} else {
				timerSeconds += g.b.d();
				// getTimeLimit is in milliseconds. For example, 90000 ms with 30.4 s elapsed and
				// no bonus gives (int) 59.6 = 59, shown as 00:59.
				remaining = (int) (levelData.getTimeLimit(levelIndex) / 1000 - timerSeconds) + boardHeight;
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
		preferences.a(game.quitKey, true);
		preferences.a();
		// A life is lost only when quitting a started, uncleared level whose life was not saved.
		// At exactly 5 lives, the full flag is cleared before the decrement.
		if (!levelCleared && goalTracker.isStarted() && !lifeSaved) {
			if (game.lifeCount == game.maxLifeCount) {
				game.setLivesFull(false);
			}
			game.setLifeCount(game.getStoredLifeCount() - 1);
		}
		leaving = true;
		ScreenManager.setScreen(new StartScreen(analytics, game));
	}

	private void animateVideoButton() {
		resetButtonScale();
		// The press effect scales the button to 0.9, then tweens it back to 1.0 over 0.81 s. The
		// callback acts on event type 8.
		youtubeButton.h(0.9F);
		Tween.to(youtubeButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(videoCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(animTutorial);
	}

	private void animateActionButton() {
		// With no action button, no tween runs and flagCallback never fires.
		if (actionButton != null) {
			resetButtonScale();
			actionButton.h(0.9F);
			Tween.to(actionButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(flagCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(boardTweens);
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

	private void onUnusedItem() {
		// The free booster produces no unused event. A pending check runs the end checks that were
		// held back while the booster was held.
		if (!boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_DESTROY_HALF)) {
			if (pendingCheck) {
				pendingCheck = false;
				goalTracker.setChanged(true);
				checkGameOver();
				checkLevelCleared();
			}
			isDragging = false;
			analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " "
					+ boosterKinds[selectedBoosterIndex] + " gone unused");
		}
	}

	private void loadGoalSprites() {
		// The colour index is the flag index minus 1, since the basic goal has no colour entry. An
		// unmatched colour leaves the existing sprite in place.
		if (levelData.getGoalFlags(levelIndex)[1]) {
			if (levelData.getGoalColors(levelIndex)[0].equals(resources.RED)) {
				GameConfig.firstGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingsquarered")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.VIOLET)) {
				GameConfig.firstGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingsquareviolet")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.GREEN)) {
				GameConfig.firstGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingsquaregreen")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.PINK)) {
				GameConfig.firstGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingsquarepink")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.ORANGE)) {
				GameConfig.firstGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingsquareorange")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(resources.ANY)) {
				GameConfig.firstGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingsquareany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[2]) {
			if (levelData.getGoalColors(levelIndex)[1].equals(resources.RED)) {
				GameConfig.secondGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingrectanglered")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.VIOLET)) {
				GameConfig.secondGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingrectangleviolet")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.GREEN)) {
				GameConfig.secondGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingrectanglegreen")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.PINK)) {
				GameConfig.secondGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingrectanglepink")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.ORANGE)) {
				GameConfig.secondGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingrectangleorange")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(resources.ANY)) {
				GameConfig.secondGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingrectangleany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[3]) {
			if (levelData.getGoalColors(levelIndex)[2].equals(resources.RED)) {
				GameConfig.thirdGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingplusred")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.VIOLET)) {
				GameConfig.thirdGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingplusviolet")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.GREEN)) {
				GameConfig.thirdGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingplusgreen")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.PINK)) {
				GameConfig.thirdGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingpluspink")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.ORANGE)) {
				GameConfig.thirdGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingplusorange")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(resources.ANY)) {
				GameConfig.thirdGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingplusany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[4]) {
			if (levelData.getGoalColors(levelIndex)[3].equals(resources.RED)) {
				GameConfig.fourthGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingcrossred")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.VIOLET)) {
				GameConfig.fourthGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingcrossviolet")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.GREEN)) {
				GameConfig.fourthGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingcrossgreen")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.PINK)) {
				GameConfig.fourthGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingcrosspink")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.ORANGE)) {
				GameConfig.fourthGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingcrossorange")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(resources.ANY)) {
				GameConfig.fourthGoalIcon = new k(new n(
						GameConfig.iconAtlas.a("goalleftfittingcrossany")));
			}
		}
		if (levelData.getGoalFlags(levelIndex)[5]) {
			GameConfig.cellGoalIcon = new k(new n(GameConfig.iconAtlas.a("goalleftfittingtoy")));
		}
	}

	private void loadToySprites() {
		// toySprites stays null when the level has no toy cells. Each toy loads its own texture.
		toySprites = null;
		if (goalCells.length > 0) {
			toySprites = new k[goalCells.length];
			for (int i = 0; i < goalCells.length; i++) {
				toySprites[i] = new k(new m(g.e.b("data/toysprite1.png")));
				float[] position = boardView.getCellPosition(goalCells[i]);
				toySprites[i].b(position[0], position[1]);
				toySprites[i].n().setFilter(m.a_2.Linear, m.a_2.Linear);
			}
		}
	}

	private void updateBoosterState() {
		// A booster is usable only when both its ball count and its ability count are positive. A
		// missing ability is checked first, so its shop opens instead of the ball shop.
		if (ballShots[selectedBoosterIndex] > 0 && boostCounts[selectedBoosterIndex] > 0) {
			aimLocked = true;
			if (extraTimeEnabled) {
				// Extra time restarts timerSeconds from zero, which is what checkGameOver measures
				// against extraTimeSeconds.
				extraTimeRunning = true;
				timerSeconds = 0.0F;
			}
			// Hammer, wand and arrow show their drag guide and stop here.
			if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_HAMMER)
					|| boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_WAND)
					|| boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_ARROW)) {
				animateRotator();
				return;
			}
		} else {
			if (boostCounts[selectedBoosterIndex] <= 0) {
				aimLocked = false;
				createLockIcon();
				showTip();
				return;
			}
			if (ballShots[selectedBoosterIndex] <= 0) {
				disableBooster();
			}
		}
	}

	private void disableBooster() {
		aimLocked = false;
		disableBall();
		fadeInPanel();
		clearBoosterSelection();
		hideBoosterHint();
	}
    /**
     * These flags are static, so they are shared by every instance and outlive a screen.
     * startLevel resets them along with the instance state.
     */
    private static boolean hintShown;
    private static boolean hintAnimating;
    private static boolean comboEffectFlag;
    private static boolean gameEffectFlag;
    private static boolean starDropDone;
    private static boolean levelFailShown;
    private static boolean levelClearShown;
    private static boolean boardEffectFlag;
    private static boolean miniBoosterFlag;
    private static boolean miniBoosterReadyFlag;
    private static boolean rankRegenerated;
    private static boolean boardShuffle;
    private static boolean miniBoosterEffectFlag;
    private static boolean bannerEffectFlag;
    private static boolean starEffectFlag;
    private static boolean comboStarted;
    private static boolean comboFinished;
    private static boolean closeAnimationDone;
    private static boolean goalAnimating;
    private static boolean scoreAnimating;
    private static boolean bonusAnimating;
    private static boolean timeBonusShown;
    private static boolean startScreenInitializeFlag = true;
    private static boolean rewardShown;
    private static boolean boardDragging;
    private static boolean shuffleAnimating;
    /**
     * Indexed by the same loop as goalDone in startLevel, so goalDone must never have more than
     * six entries.
     */
    private static boolean[] starEffectDone = new boolean[6];

    // set once the popup slide-in timeline has finished
    private static TweenCallback popupShownCallback = new TweenCallback() {
        // Unlike the two callbacks below, this one ignores the type and sets the flag on every
        // event it receives.
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.popupShown = true;
        }
    };

    // 8 is the "complete" trigger of the tween callbacks
    private static TweenCallback starDropCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.starDropDone = true;
            }
        }
    };

    private static TweenCallback closeButtonCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) {
                GameScreen.closeAnimationDone = true;
            }
        }
    };

    private boolean rewardRequested;
    private int[][] levelPattern;
    private int[][] blockerPositions;
    private int animDelayCount;
    private com.badlogic.gdx.graphics.g2d.m levelClearedAtlas;
    private boolean hintRequested;
    private boolean shuffleNeeded;
    private boolean shuffleRunning;
    private boolean boosterSelected;
    private boolean starsAwarded;
    private boolean progressHidden;
    private boolean resultShown;
    private boolean resultClosing;
    private boolean exitPopupShown;
    private boolean pausePopupShown;
    private boolean addGemPopupShown;
    private boolean sharePopupShown;
    private boolean closingPopup;
    private boolean specialSpawned;
    private boolean specialExploding;
    private boolean chainRunning;
    private boolean cascadeRunning;
    private boolean bonusRound;
    private boolean startedOnPrimary;
    private boolean startedOnSecondary;
    private boolean levelPaused;
    private boolean levelWon;
    private boolean levelLost;
    private boolean outOfMoves;
    private boolean goalReached;
    private boolean hintVisible;
    private com.badlogic.gdx.graphics.g2d.m popupAtlas;
    private int boosterCount;
    private com.badlogic.gdx.graphics.g2d.b_2 hudFont;
    private k barSprite;
    private k popupBoard;
    private k footerSprite;
    private k shopBackground;
    private k shopHeader;
    private k shopTitle;
    private k shopFooter;
    private k shopPanel;
    private k shopBadge;
    private k shopGlow;
    private k shopBanner;
    private boolean autoHintShown;
    private float dragOffsetX;
    private float dragOffsetY;
    private int directSpecialItemIndex;
    private boolean swapPending;
    private int selectedShopItem;
    private boolean dragStartPrimary;
    private NamedRegion touchedGem;
    private NamedRegion firstGem;
    private NamedRegion targetGem;
    private boolean cascadeDone;
    private boolean matchFound;
    public k[] iconSprites;
    private boolean levelFinished;
    private String addGemLabel = "Add Gem Clicked";
    private String gPlusLabel = "Google Plue Share Clicked";
    private float[] yesPos = new float[2];
    private float[] noPos = new float[2];
    private float[] sharePos = new float[2];
    private TweenManager buttonTweens = new TweenManager();
    private TweenManager starTweens = new TweenManager();
    private TweenManager shopTweens = new TweenManager();
    private TweenManager closeTweens = new TweenManager();
    private TweenManager effectTweens = new TweenManager();
    private TweenManager boardTweens = new TweenManager();
    private TweenManager popupTweens = new TweenManager();
    private float starDelay;
    private float[] playButtonPos;
    private float[] closeButtonPos;
    private boolean[] goalDone;
    private boolean[] goalAnimated;
    private int bonusScore;
    private float[] shopBackgroundPos;
    private float[] shopTitlePos;
    private float[] shopHeaderPos;
    private float[] shopFooterPos;
    private float[] shopPanelPos;
    private float[][] shopItemPositions;
    private float[] shopBannerPos;
    private float[][] starTargets;
    private k[] levelStars;
    private k[] flyingStars;
    private k[] shopLabels;
    private k[] shopTabs;
    private k[] shopPrices;
    private k[] shopItems;
    private String boardTheme;
    private String emptyType;
    private String timeLimitText;
    private List<CellInfo> matchPath = new ArrayList<>();

    // Touch on the reward popup: accept or decline the rewarded video.
    private void handleRewardTouch(float x, float y) {
        // The Yes area is tested first, so a touch inside both areas counts as Yes. A touch
        // outside both returns before any event is logged.
        Analytics services;
        StringBuilder builder;
        String suffix;
        if (isInside(x, y, yesPos[0], yesPos[1], Assets.rewardYesButton)) {
            playClickSound();
            Assets.rewardYesButton.h(0.81F);
            Tween.to(Assets.rewardYesButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(bgActions);
            rewardRequested = true;
            // As for the result's video button: the popup shows again, crediting, when this video's reward comes.
            game.rewardPopupVisible = false;
            overlayLoaded = false;
            this.analytics.showRewardedVideo(Assets.screenTag);
            services = this.analytics;
            builder = new StringBuilder();
            builder.append("Game Screen - Level ");
            // Level numbers in the logged text are 1-based, so index 0 is logged as "Level 1".
            builder.append(Integer.toString(levelIndex + 1));
            suffix = " Reward Screen - Rewarded Video Clicked - Yes ";
        } else {
            if (!isInside(x, y, noPos[0], noPos[1], Assets.rewardNoButton)) {
                return;
            }
            playClickSound();
            Assets.rewardNoButton.h(0.81F);
            Tween.to(Assets.rewardNoButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(bgActions);
            closeRewardScreen();
            services = this.analytics;
            builder = new StringBuilder();
            builder.append("Game Screen - Level ");
            builder.append(Integer.toString(levelIndex + 1));
            suffix = " Reward Screen - Rewarded Video Clicked - No ";
        }
        services.trackScreen(builder.append(suffix).toString());
    }

    private void updatePath(int selectedColumn, int selectedRow, boolean primary) {
        this.selectedColumn = selectedColumn;
        this.selectedRow = selectedRow;
        matchPath = boardSolver.findPaths(boardOrigin[0], boardOrigin[1], selectedColumn, selectedRow,
                false, 100, 100, boardView.getCellSize(), primary, boardLayout,
                obstacleList, true);
        // An empty or single-cell result does not link two cells, so the finder is reset instead
        // of keeping it.
        if (matchPath.size() <= 1) {
            boardSolver.reset();
        }
        // Layer argument for showPath is 0 for the primary layer and 1 otherwise.
        if (primary) {
            boardView.showPath(matchPath, 0);
            return;
        }
        boardView.showPath(matchPath, 1);
    }

    // Resets all per-level state and sets up the board for the given level.
    private void startLevel(int level, com.badlogic.gdx.graphics.g2d.l batch) {
        levelFailed = false;
        // countAttempt runs before the field reset below, so anything it sets among those fields
        // is overwritten.
        countAttempt(level);
        analytics.loadInterstitial();
        levelFinished = false;
        swapPending = false;
        dragging = false;
        dragOffsetX = 0.0F;
        dragOffsetY = 0.0F;
        boardDragging = false;
        animDelayCount = 0;
        autoHintShown = false;
        matchFound = false;
        cascadeDone = false;
        comboCount = 0;
        startScreenInitializeFlag = true;
        // levelIndex must be set before applyTheme and all the levelData lookups that follow,
        // which read it rather than the parameter.
        levelIndex = level;
        pausePopupShown = false;
        exitPopupShown = false;
        aimLocked = false;
        comboEffectFlag = false;
        miniBoosterFlag = false;
        boardEffectFlag = false;
        gameEffectFlag = false;
        levelStarted = false;
        startedOnPrimary = false;
        startedOnSecondary = false;
        levelPaused = false;
        levelWon = false;
        levelLost = false;
        outOfMoves = false;
        hintShown = false;
        hintAnimating = false;
        addGemPopupShown = false;
        sharePopupShown = false;
        closingPopup = false;
        goalReached = false;
        timeUp = false;
        hintVisible = false;
        hintRequested = false;
        boosterSelected = false;
        shuffleNeeded = false;
        shuffleRunning = false;
        progressHidden = false;
        resultClosing = false;
        resultShown = false;
        miniBoosterReadyFlag = false;
        rankRegenerated = false;
        boardShuffle = false;
        miniBoosterEffectFlag = false;
        bannerEffectFlag = false;
        starEffectFlag = false;
        scoreAnimating = false;
        bonusAnimating = false;
        timeBonusShown = false;
        bonusRound = false;
        comboStarted = false;
        comboFinished = false;
        closeAnimationDone = false;
        goalAnimating = false;
        tutorialShown = false;
        starDropDone = false;
        levelFailShown = false;
        levelClearShown = false;
        rewardShown = false;
        specialSpawned = false;
        specialExploding = false;
        chainRunning = false;
        cascadeRunning = false;
        // This loop uses goalDone's length to clear starEffectDone as well; see the six-entry
        // limit on that array.
        for (int i = 0; i < goalDone.length; i++) {
            goalDone[i] = false;
            starEffectDone[i] = false;
        }
        for (int i = 0; i < goalAnimated.length; i++) {
            goalAnimated[i] = false;
        }
        shuffleAnimating = false;
        applyTheme(levelData.getLayout(levelIndex));
        resetGoals();
        // Row 0 of boardTextures is overwritten with the primary or secondary set for this level.
        // The chosen set must be at least as long as the row.
        for (int i = 0; i < Assets.boardTextures[0].length; i++) {
            if (levelData.usesPrimaryTextures(levelIndex)) {
                Assets.boardTextures[0][i] = Assets.primaryTextures[i];
            } else {
                Assets.boardTextures[0][i] = Assets.secondaryTextures[i];
            }
        }
        loadCellTextures();
        // One of the level's patterns is picked at random each time the level starts, so replays
        // can differ.
        levelPattern = levelData.getGoalCellSets(levelIndex)[randomIndex(levelData.getGoalCellSets(levelIndex).length)];
        bonusScore = 0;
        score = 0;
        boosterCount = 0;
        // The millisecond limit becomes "mm:ss" with minutes taken modulo one hour. For example,
        // 3,725,000 ms gives 3725 s, shown as "02:05"; the hour is dropped.
        timeLimitText = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60) + ":"
                + String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 60);
        boardView.setHighlight(false);
        goalTracker.setLocked(false);
        goalTracker.clearBoard();
        goalTracker.setScore(0);
        boardView.setSelecting(false);
        progressBar = new k(new n(Assets.iconAtlas.a("progressbarmoves")));
        Assets.movesBarBase = new k(new n(Assets.iconAtlas.a("barbase")));
        Assets.scoreBarBase = new k(new n(Assets.iconAtlas.a("barbase")));
        Assets.goalBarBase = new k(new n(Assets.iconAtlas.a("barbase")));
        Assets.timeBarBase = new k(new n(Assets.iconAtlas.a("barbase")));
        levelStars[0].a(new n(levelClearedAtlas.a("stardisabledlevelcleared")));
        levelStars[1].a(new n(levelClearedAtlas.a("stardisabledlevelcleared")));
        levelStars[2].a(new n(levelClearedAtlas.a("stardisabledlevelcleared")));
        starsAwarded = false;
        hudFont.a(com.badlogic.gdx.graphics.b_2.c);
        // Blockers are rebuilt from level data on every start, all with the level's single blocker
        // type. The same list is later handed to boardView, goalTracker and boardSolver.
        obstacleList.clear();
        blockerPositions = levelData.getCounterCells(levelIndex);
        for (int i = 0; i < blockerPositions.length; i++) {
            obstacleList.add(new Counter(blockerPositions[i][0], blockerPositions[i][1], levelData.getWallStrength(levelIndex)));
        }
        resetBoard();
        layoutHudPositions();
        killAllTweens();
        goalTracker.clearBoard();
        goalTracker.setLocked(false);
        boardView.load(boardOrigin[0], boardOrigin[1], levelIndex, boardLayout, levelPattern, levelData.getGoalColors(levelIndex),
                levelData.getLayout(levelIndex), obstacleList, levelData.getSpecialCells(levelIndex));
        initGoals();
        goalTracker.configure(levelData.getColorCount(levelIndex), levelData.getMoves(levelIndex));
        goalTracker.setLayout(boardLayout);
        goalTracker.setPattern(levelPattern);
        goalTracker.setCellTypes(levelData.getGoalColors(levelIndex));
        goalTracker.setSpawnRules(levelData.getSpawnRules(levelIndex));
        goalTracker.clearBoard();
        goalTracker.fill(levelData.getColorCount(levelIndex), boardTheme, levelPattern, null, true,
                levelData.getSpawnRules(levelIndex));
        goalTracker.setOrigin(boardOrigin[0], boardOrigin[1]);
        goalTracker.refreshLayout();
        goalTracker.settle();
        boardView.setHighlight(false);
        goalTracker.setSpecialCells(levelData.getSpecialCells(levelIndex));
        goalTracker.setBlockers(obstacleList);
        // The finder gets the same origin, layout and blocker list as the board, so paths match
        // the cells the board treats as open.
        boardSolver.setup(boardOrigin[0], boardOrigin[1], boardLayout, obstacleList);
        goalTracker.settle();
        goalTracker.refreshLayout();
        goalTracker.setStarted(true);
    }

    private void buyItems(int bundle, String firstItem, String secondItem) {
        System.out.println(firstItem + " before buying : " + preferences.b(firstItem));
        System.out.println(secondItem + " before buying : " + preferences.b(secondItem));
        // Each bundle row holds two numeric strings, the first for firstItem and the second for
        // secondItem. For example, a stored 3 plus "5" becomes 8. A non-numeric entry makes
        // Integer.valueOf throw before anything is written.
        preferences.a(firstItem, preferences.b(firstItem) + Integer.valueOf(comboItemSuffixes[bundle][0]));
        preferences.a(secondItem, preferences.b(secondItem) + Integer.valueOf(comboItemSuffixes[bundle][1]));
        preferences.a();
        System.out.println(firstItem + " after buying : " + preferences.b(firstItem));
        System.out.println(secondItem + " after buying : " + preferences.b(secondItem));
        // The cached counts are reloaded from preferences, not adjusted locally.
        refreshItemCount(firstItem);
        refreshItemCount(secondItem);
    }

    private void clearTweens(TweenManager manager) {
        if (manager != null) {
            manager.killAll();
        }
    }

    private void disposeLabel(com.badlogic.gdx.graphics.g2d.b_2 font) {
        if (font != null) {
            font.d();
        }
    }

    // Draws the moves bar shrunk by the share of moves already used.
    private void drawMovesBar(com.badlogic.gdx.graphics.g2d.l batch, int limit, int current) {
        // Nothing is drawn once current exceeds limit. limit must be above zero because it is a
        // divisor.
        if (!progressHidden && limit >= current) {
            // A negative count is treated as 0, so the bar never goes past its full length.
            int clamped = current < 0 ? 0 : current;
            // The share left is an integer percent and truncates. With limit 20 and current 5 it
            // is 75; if progressBar.q() is 246, the length is 46 + 200*75/100 = 196. With 7
            // of 30 left, the share is 23, not 23.3. 46 is kept even at zero moves left.
            progressBar.a(Assets.screenWidth - barSprite.q() - barOffset + 7.0F + 35.0F,
                    boardView.getTop() + 30.0F + barOffset + 5.6F,
                    46 + (progressBar.q() - 46) * ((limit - clamped) * 100 / limit) / 100, progressBar.r());
            progressBar.a(batch);
        }
    }

    private void drawGoalProgress(com.badlogic.gdx.graphics.g2d.l batch, int max, int value, float[] pos) {
        k bar = new k(Assets.progressFill);
        // A value above max is drawn at full length. Otherwise the length is proportional; max 40
        // and value 10 draw a quarter. max must be above zero whenever value is at most max.
        if (max >= value) {
            bar.a(pos[0] + 70.0F, pos[1] + 4.5F, Assets.progressFill.q() * value / max, Assets.progressFill.r());
        } else {
            bar.a(pos[0] + 70.0F, pos[1] + 4.5F, Assets.progressFill.q(), Assets.progressFill.r());
        }
        bar.a(batch);
    }

    private void disposeAtlas(com.badlogic.gdx.graphics.g2d.m atlas) {
        if (atlas != null) {
            atlas.d();
        }
    }

    private void handleButtonTouch(com.badlogic.gdx.math.k point) {
        // The play area is tested first, so it wins if the two areas overlap.
        if (isInside(point.a, point.b, proceedButtonPos[0], proceedButtonPos[1], pauseSprite)) {
            onPlayPressed();
            return;
        }
        if (isInside(point.a, point.b, helpButtonPos[0], helpButtonPos[1], boosterButton)) {
            boosterButton.h(0.9F);
            playClickSound();
            // Both flags are cleared before the tween starts; closeButtonCallback sets
            // closeAnimationDone again when the tween ends.
            closeAnimationDone = false;
            closingPopup = false;
            Tween.to(boosterButton, 4, 0.41F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(closeButtonCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(boardTweens);
        }
    }

    // Selects or extends a path on the board; released is true when the touch ends.
    private void handleBoardTouch(com.badlogic.gdx.math.k point, boolean released) {
        // While the board does not accept touches, the whole event is dropped, including a
        // release.
        if (goalTracker.acceptsInput()) {
            // With the tap item active and selected, path selection is skipped for the touch.
            if (!aimLocked || !boosterKinds[selectedBoosterIndex].equals(Assets.KEY_DESTROY_HALF)) {
                boardView.handleTouch(point);
                boardView.setSelecting(false);
                targetGem = null;
                touchedGem = goalTracker.getGem(boardView.getTouchColumn(), boardView.getTouchRow());
                if (touchedGem != null && touchedGem.getName() != emptyType) {
                    // A gesture that began on the primary layer and is now over the secondary
                    // layer keeps the path and records targetGem. Every other change of layer, and
                    // staying on the primary layer, clears the path.
                    if (startedOnPrimary && goalTracker.isPrimaryLayer()) {
                        matchPath.clear();
                    }
                    if (startedOnPrimary && !goalTracker.isPrimaryLayer()) {
                        targetGem = touchedGem;
                    }
                    if (startedOnSecondary && !goalTracker.isPrimaryLayer()) {
                        matchPath.clear();
                    }
                    if (startedOnSecondary && goalTracker.isPrimaryLayer()) {
                        matchPath.clear();
                    }
                }
            }
            // The release branch checks only the selected item's name, not aimLocked.
            if (released) {
                if (!boosterKinds[selectedBoosterIndex].equals(Assets.KEY_DESTROY_HALF)) {
                    if (touchedGem == null) {
                        clearSelection();
                    } else {
                        // Releasing on an empty cell clears the path and returns without calling
                        // finishTouch.
                        if (touchedGem.getName() == emptyType) {
                            boardView.setSelecting(false);
                            matchPath.clear();
                            return;
                        }
                        updatePath(boardView.getTouchColumn(), boardView.getTouchRow(), goalTracker.isPrimaryLayer());
                    }
                }
            } else if (matchPath.size() == 0) {
                if (touchedGem == null) {
                    return;
                }
                if (touchedGem.getName() != emptyType) {
                    boardView.setSelecting(true);
                    dragStartPrimary = goalTracker.isPrimaryLayer();
                    updatePath(boardView.getTouchColumn(), boardView.getTouchRow(), goalTracker.isPrimaryLayer());
                    if (goalTracker.isPrimaryLayer()) {
                        startedOnPrimary = true;
                        startedOnSecondary = false;
                    } else {
                        startedOnSecondary = true;
                        startedOnPrimary = false;
                    }
                    firstGem = touchedGem;
                    return;
                }
                boardView.setSelecting(false);
                matchPath.clear();
                return;
            }
            finishTouch(released);
        }
    }

    private void refreshItemCount(String name) {
        // Only the first slot with a matching name is updated; unknown names change nothing.
        for (int i = 0; i < boosterKinds.length; i++) {
            if (name.equals(boosterKinds[i])) {
                ballShots[i] = preferences.b(boosterKinds[i]);
                return;
            }
        }
    }

    private void showStar(boolean withCallback, int index) {
        flyingStars[index].b(Assets.screenWidth / 2, Assets.screenHeight / 2);
        flyingStars[index].h(10.0F);
        flyingStars[index].e(0.0F);
        (withCallback ? Timeline.createSequence().pushPause(starDelay).beginParallel().push(Tween.to(flyingStars[index], 8, 0.05F).target(1.0F))
                .push(Tween.to(flyingStars[index], 4, 0.18F).target(1.0F, 1.0F).ease(Linear.INOUT))
                .push(Tween.to(flyingStars[index], 3, 0.18F).target(starTargets[index][0], starTargets[index][1]).ease(Linear.INOUT))
                .end().pushPause(starDelay + 0.41F).setCallback(starDropCallback).setCallbackTriggers(TweenCallback.COMPLETE)
                : Timeline.createSequence().pushPause(starDelay).beginParallel().push(Tween.to(flyingStars[index], 8, 0.05F).target(1.0F))
                .push(Tween.to(flyingStars[index], 4, 0.18F).target(1.0F, 1.0F).ease(Linear.INOUT))
                .push(Tween.to(flyingStars[index], 3, 0.18F).target(starTargets[index][0], starTargets[index][1]).ease(Linear.INOUT))
                .end()).start(starTweens);
        // Each call adds 0.1 to starDelay, so stars animated in turn start 0.1 apart: 0, 0.1 and
        // 0.2 from a starting delay of 0. Nothing here resets it.
        starDelay += 0.1F;
    }

    private boolean isInside(float x, float y, float left, float bottom, k sprite) {
        // Bounds are inclusive, so a point exactly on an edge counts as inside. left and bottom
        // are the lower corner, with y growing upward.
        return x >= left && x <= left + sprite.q() && y >= bottom && y <= bottom + sprite.r();
    }

    // Picks a random owned item that can be used directly, or the first item if none.
    private void pickDirectSpecialItem() {
        directSpecialItemIndex = -1;
        List<Integer> list = new ArrayList<>();
        // Only the first boosterCount slots are considered. Time, moves and stop-spawn items are excluded,
        // as are items with no uses left.
        for (int i = 0; i < boosterCount; i++) {
            if (!boosterKinds[i].equals(Assets.KEY_TIME) && !boosterKinds[i].equals(Assets.KEY_MOVES)
                    && !boosterKinds[i].equals(Assets.KEY_STOP_SPAWN) && boostCounts[i] > 0) {
                list.add(i);
            }
        }
        if (list.size() > 0) {
            // Shuffling and then taking the first entry gives each eligible index the same chance.
            Collections.shuffle(list);
            directSpecialItemIndex = list.get(0);
        }
        if (directSpecialItemIndex > -1) {
            selectedBoosterIndex = directSpecialItemIndex;
        } else {
            // The fallback is slot 0 even when slot 0 is one of the excluded items or has no uses
            // left.
            selectedBoosterIndex = 0;
        }
        System.out.println(" directSpecialItemSelectedIdx : " + selectedBoosterIndex);
    }

    private void ensurePopupLoaded() {
        // Assets are loaded only once; later calls do nothing while popupAtlas is set.
        if (popupAtlas == null) {
            popupAtlas = new com.badlogic.gdx.graphics.g2d.m("data/startscreencommonpopupboard.pack");
            popupBoard = new k(popupAtlas.a("popupboard"));
            footerSprite = new k(popupAtlas.a("close"));
            layoutPopupClose();
        }
    }

    private void layoutPopupClose() {
        // Places the close control at the top-right corner of a board centred on screen. With a
        // 480x800 screen, popupBoard.q() 400, popupBoard.r() 300 and footerSprite.q()/r() 50, the
        // result is (390, 500).
        closePos[0] = Assets.screenWidth / 2 + popupBoard.q() / 2 - footerSprite.q();
        closePos[1] = Assets.screenHeight / 2 + popupBoard.r() / 2 - footerSprite.r();
    }

    // Places the popup parts above the screen and slides them into place.
    private void showShopPopup() {
        selectedShopItem = 0;
        // Every part starts one screen height above its stored y, so the first group of tweens
        // slides it straight down.
        shopBackground.b(0.0F, shopBackgroundPos[1] + Assets.screenHeight);
        shopTitle.b(shopTitlePos[0], shopTitlePos[1] + Assets.screenHeight);
        shopHeader.b(shopHeaderPos[0], shopHeaderPos[1] + Assets.screenHeight);
        shopFooter.b(shopFooterPos[0], shopFooterPos[1] + Assets.screenHeight);
        shopBanner.b(shopBannerPos[0], shopBannerPos[1] + Assets.screenHeight);
        shopPanel.b(Assets.screenWidth / 2 - shopPanel.e() / 2.0F, shopPanelPos[1] + Assets.screenHeight);
        // The panel and items first land horizontally centred, shifted by this offset. The second
        // group then moves them sideways to their stored x.
        float offset = shopPanelPos[0] - (Assets.screenWidth / 2 - shopPanel.e() / 2.0F);
        // All items get a start position here, but only indices 0 to 3 are tweened, so shopItems
        // and shopItemPositions need at least four entries.
        for (int i = 0; i < shopItems.length; i++) {
            shopItems[i].b(shopItemPositions[i][0] - offset, shopItemPositions[i][1] + Assets.screenHeight);
        }
        shopTabs[0].e(0.0F);
        shopTabs[1].e(0.0F);
        shopBadge.e(0.0F);
        shopLabels[0].e(0.0F);
        shopLabels[1].e(0.0F);
        shopLabels[2].e(0.0F);
        shopPrices[0].e(0.0F);
        shopPrices[1].e(0.0F);
        shopPrices[2].e(0.0F);
        shopPrices[3].e(0.0F);
        shopGlow.e(0.0F);
        // Earlier shop tweens are dropped first so they cannot keep moving the same parts while
        // this timeline runs.
        clearTweens(shopTweens);
        Timeline.createSequence().beginParallel().push(Tween.to(shopBackground, 3, 0.41F).target(0.0F, shopBackgroundPos[1]).ease(Back.OUT))
                .push(Tween.to(shopTitle, 3, 0.41F).target(shopTitlePos[0], shopTitlePos[1]).ease(Back.OUT))
                .push(Tween.to(shopHeader, 3, 0.41F).target(shopHeaderPos[0], shopHeaderPos[1]).ease(Back.OUT))
                .push(Tween.to(shopFooter, 3, 0.41F).target(shopFooterPos[0], shopFooterPos[1]).ease(Back.OUT))
                .push(Tween.to(shopBanner, 3, 0.41F).target(shopBannerPos[0], shopBannerPos[1]).ease(Back.OUT))
                .push(Tween.to(shopPanel, 3, 0.41F).target(Assets.screenWidth / 2 - shopPanel.e() / 2.0F, shopPanelPos[1]).ease(Back.OUT))
                .push(Tween.to(shopItems[0], 3, 0.41F).target(shopItemPositions[0][0] - offset, shopItemPositions[0][1]).ease(Back.OUT))
                .push(Tween.to(shopItems[1], 3, 0.41F).target(shopItemPositions[1][0] - offset, shopItemPositions[1][1]).ease(Back.OUT))
                .push(Tween.to(shopItems[2], 3, 0.41F).target(shopItemPositions[2][0] - offset, shopItemPositions[2][1]).ease(Back.OUT))
                .push(Tween.to(shopItems[3], 3, 0.41F).target(shopItemPositions[3][0] - offset, shopItemPositions[3][1]).ease(Back.OUT)).end().pushPause(0.5F).beginParallel()
                .push(Tween.to(shopPanel, 3, 0.41F).target(shopPanelPos[0], shopPanelPos[1]).ease(Linear.INOUT))
                .push(Tween.to(shopItems[0], 3, 0.41F).target(shopItemPositions[0][0], shopItemPositions[0][1]).ease(Linear.INOUT))
                .push(Tween.to(shopItems[1], 3, 0.41F).target(shopItemPositions[1][0], shopItemPositions[1][1]).ease(Linear.INOUT))
                .push(Tween.to(shopItems[2], 3, 0.41F).target(shopItemPositions[2][0], shopItemPositions[2][1]).ease(Linear.INOUT))
                .push(Tween.to(shopItems[3], 3, 0.41F).target(shopItemPositions[3][0], shopItemPositions[3][1]).ease(Linear.INOUT))
                .end().setCallback(popupShownCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(shopTweens);
    }
	private static boolean menuOpen;
	private static boolean scoreOpen;
	private static boolean storeOpen;
	private static boolean hintOpen;
	private static boolean popupOpen;

	// Tween callbacks; event type 8 marks a finished tween.
	private static TweenCallback noopListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
		}
	};
	/**
	 * On a type 8 event sets the static adShown; both branches of togglePulse use this listener.
	 */
	private static TweenCallback onBonusStartListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.adShown = true;
			}
		}
	};
	/**
	 * Clears settingsVisible once hideMessagePanel finishes.
	 */
	private static TweenCallback settingsHiddenCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.settingsVisible = false;
			}
		}
	};
	/**
	 * Clears helpVisible once slideHelpOut finishes.
	 */
	private static TweenCallback helpHiddenCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.helpVisible = false;
			}
		}
	};
	/**
	 * Sets alternateView once animateButtonBounce finishes.
	 */
	private static TweenCallback onLevelStartListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.alternateView = true;
			}
		}
	};
	/**
	 * Sets boardVisible once the title banner in animateHudIn has arrived.
	 */
	private static TweenCallback onLevelEndListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.boardVisible = true;
			}
		}
	};
	private k storeHeading;
	private k storeBoard;
	private k storeClose;
	private k musicSettingSprite;
	private k soundSettingSprite;
	private k notificationSettingSprite;
	private k panelBottom;
	private k arrowShadow;
	private k arrowHead;
	private k[] cellSprites;
	private k[] ballSprites;
	private float levelIconX;
	private float levelIconY;
	private float musicToggleX;
	private float musicToggleY;
	private boolean barVisible;
	private float hintX;
	private float hintY;
	private float menuCenterY;
	private float animScale;
	private boolean musicEnabled;
	private boolean soundEnabled;
	private boolean notificationsEnabled;
	private int hudX;
	private int hudY;
	private float addGemY;
	private int levelClearedX;
	private int levelClearedY;
	private int menuButtonStartX;
	private int menuButtonY;
	private int menuButtonTargetX;
	private int menuButtonTargetY;
	private float purchaseBtnX;
	private k bannerSprite;
	private k gridTileSprite;
	private k boardActor;
	private k boardFrame;
	private k helpNotesSprite;
	private k helpTitleSprite;
	private k gotItButton;
	private k helpModelSprite;
	private k hintSprite;
	private k helpPathSprite;
	private k youtubeButton;
	private TweenManager ballActions = new TweenManager();
	private TweenManager bgActions = new TweenManager();
	private TweenManager topTween = new TweenManager();
	private TweenManager bottomTween = new TweenManager();
	private TweenManager iconTweens = new TweenManager();
	private TweenManager animBoard = new TweenManager();
	private TweenManager bounceTimeline = new TweenManager();
	private TweenManager animTimer = new TweenManager();
	private TweenManager adTween = new TweenManager();
	private TweenManager bonusTimeline = new TweenManager();
	private TweenManager progressTimeline = new TweenManager();
	private TweenManager animHud = new TweenManager();
	private TweenManager effectActions = new TweenManager();
	private TweenManager animTutorial = new TweenManager();
	private TweenManager overlayTweens = new TweenManager();
	private TweenManager dragActions = new TweenManager();
	private TweenManager dialogTweens = new TweenManager();
	private TweenManager boosterTween = new TweenManager();
	private k[] storeTabs = new k[3];

	private void slideHelpOut(){
		// animTutorial is cleared here and not in killAllTweens, so repeated calls do not stack
		// timelines on the same sprites.
		clearTweens(animTutorial);
		bottomTiles[0].e(0);
		bottomTiles[1].e(0);
		bottomTiles[2].e(0);
		bottomTiles[3].e(0);
		hintSprite.e(0);
		arrowSprites[0].e(0);
		arrowSprites[1].e(0);
		// Every target is the stored position plus screenHeight, so each sprite ends one screen
		// height above where animateResultIn places its counterparts; the crown sits 3.5 units
		// right of and above bannerPos.
		Timeline.createSequence().beginParallel()
				.push(Tween.to(boardFrame, 3, 0.41f).target(boardPosition[0],boardPosition[1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpTitleSprite, 3, 0.41f).target(gemPosition[0],gemPosition[1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpNotesSprite, 3, 0.41f).target(keyPosition[0],keyPosition[1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(gotItButton, 3, 0.41f).target(boltPosition[0],boltPosition[1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(youtubeButton, 3, 0.41f).target(levelPos[0],levelPos[1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(gemSprites[0], 3, 0.41f).target(helpLinePositions[0][0],helpLinePositions[0][1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(gemSprites[1], 3, 0.41f).target(helpLinePositions[1][0],helpLinePositions[1][1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(gemSprites[2], 3, 0.41f).target(helpLinePositions[2][0],helpLinePositions[2][1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpModelSprite, 3, 0.41f).target(bannerPos[0],bannerPos[1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpPathSprite, 3, 0.41f).target(bannerPos[0]+3.5f,bannerPos[1]+3.5f+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpBallSprites[0], 3, 0.41f).target(itemPos[0][0],itemPos[0][1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpBallSprites[1], 3, 0.41f).target(itemPos[1][0],itemPos[1][1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpBallSprites[2], 3, 0.41f).target(itemPos[2][0],itemPos[2][1]+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(helpBallSprites[3], 3, 0.41f).target(itemPos[3][0],itemPos[3][1]+GameConfig.screenHeight).ease(Back.IN))
				.end()
				.setCallback(helpHiddenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(animTutorial);

	}
	
	private void slideSettingsIn(){
		// Start positions are the targets below plus screenHeight, so every tween covers exactly
		// one screen height; the footer starts where hideMessagePanel sends it.
		popupBoard.b(GameConfig.screenWidth/2- popupBoard.e()/2,GameConfig.screenHeight);
		footerSprite.b( GameConfig.screenWidth/2+ popupBoard.q()/2- footerSprite.q(),GameConfig.screenHeight+ popupBoard.r()+ footerSprite.r());
		panelBottom.b( GameConfig.screenWidth /2- panelBottom.e()/2,GameConfig.screenHeight/2+ popupBoard.e()/2-150+GameConfig.screenHeight);
		notificationSettingSprite.b(viewport.position.a+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY-animScale+GameConfig.screenHeight);
		musicSettingSprite.b(viewport.position.a+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY+animScale+GameConfig.screenHeight);
		soundSettingSprite.b(viewport.position.a+(GameConfig.screenWidth*0.07f)- notificationSettingSprite.e(),menuCenterY+GameConfig.screenHeight);
	    bannerSprite.b(okButtonPos[0],okButtonPos[1]+GameConfig.screenHeight);
	    arrowShadow.b(musicToggleX,musicToggleY+GameConfig.screenHeight);
	    arrowSprite.b(levelIconX,levelIconY+GameConfig.screenHeight);
	    arrowHead.b(hintX,hintY+GameConfig.screenHeight);

		Timeline.createSequence().beginParallel()
				.push(Tween.to(popupBoard, 3, 0.41f).target(GameConfig.screenWidth/2-popupBoard.e()/2,GameConfig.screenHeight/2-popupBoard.f()/2).ease(Back.OUT))
				.push(Tween.to(footerSprite, 3, 0.41f).target(closePos[0],closePos[1]).ease(Back.OUT))
				.push(Tween.to(panelBottom, 3, 0.41f).target(GameConfig.screenWidth/2-panelBottom.e()/2,GameConfig.screenHeight/2+ popupBoard.e()/2-150).ease(Back.OUT))
				.push(Tween.to(musicSettingSprite, 3, 0.41f).target(viewport.position.a+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY+animScale).ease(Back.OUT))
				.push(Tween.to(soundSettingSprite, 3, 0.41f).target(viewport.position.a+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY).ease(Back.OUT))
				.push(Tween.to(notificationSettingSprite, 3, 0.41f).target(viewport.position.a+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY-animScale).ease(Back.OUT))
				.push(Tween.to(arrowSprite, 3, 0.41f).target(levelIconX,levelIconY).ease(Back.OUT))
				.push(Tween.to(arrowShadow, 3, 0.41f).target(musicToggleX,musicToggleY).ease(Back.OUT))
				.push(Tween.to(arrowHead, 3, 0.41f).target(hintX,hintY).ease(Back.OUT))
				.push(Tween.to(bannerSprite, 3, 0.41f).target(okButtonPos[0],okButtonPos[1]).ease(Back.OUT))
				.end()
				.setCallback(noopListener).setCallbackTriggers(TweenCallback.COMPLETE).start(effectActions);
	}
	
	private void hideMessagePanel() {
		// Mirrors slideSettingsIn: the same sprites return to their targets plus screenHeight, and
		// settingsVisible is cleared when the timeline ends.
		Timeline.createSequence().beginParallel()
				.push(Tween.to(popupBoard, 3, 0.41f).target(GameConfig.screenWidth/2-popupBoard.e()/2,GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(footerSprite, 3, 0.41f).target(GameConfig.screenWidth/2f+ popupBoard.q()/2-footerSprite.q(),GameConfig.screenHeight+ popupBoard.r()+ footerSprite.r()).ease(Back.IN))
				.push(Tween.to(panelBottom, 3, 0.41f).target(GameConfig.screenWidth/2-panelBottom.e()/2,GameConfig.screenHeight/2+ popupBoard.e()/2-150+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(musicSettingSprite, 3, 0.41f).target(viewport.position.a+(GameConfig.screenWidth*0.07f),menuCenterY+animScale+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(soundSettingSprite, 3, 0.41f).target(viewport.position.a+(GameConfig.screenWidth*0.07f),menuCenterY+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(notificationSettingSprite, 3, 0.41f).target(viewport.position.a+(GameConfig.screenWidth*0.07f),menuCenterY-animScale+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(arrowSprite, 3, 0.41f).target(levelIconX,levelIconY+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(arrowShadow, 3, 0.41f).target(musicToggleX,musicToggleY+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(arrowHead, 3, 0.41f).target(hintX,hintY+GameConfig.screenHeight).ease(Back.IN))
				.push(Tween.to(bannerSprite, 3, 0.41f).target(okButtonPos[0],okButtonPos[1]+GameConfig.screenHeight).ease(Back.IN))
				.end()
				.setCallback(settingsHiddenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(effectActions);
	}
	
	// Alternately spins the board actor in (fade, turn, grow) and out again.
	private void togglePulse(){
		// hintVisible flips as soon as the timeline is built, not when it ends, so a second call
		// during the 2.5 second run starts the opposite branch at once.
		if (!hintVisible){
			// Values 8, 7 and 4 are first set to 0, 0 and 0.1 so the in-spin always starts from
			// the same state.
			Timeline.createSequence()
			.push(Tween.set(boardActor, 8).target(0))
			.push(Tween.set(boardActor, 7).target(0))
			.push(Tween.set(boardActor, 4).target(0.1f,0.1f))		
			.beginParallel()
			.push(Tween.to(boardActor, 8, 2.5f).target(0.9f))
			.push(Tween.to(boardActor, 7, 2.5f).target(360))
			.push(Tween.to(boardActor, 4, 2.5f).targetRelative(1F, 1))
			.setCallback(onBonusStartListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(bonusTimeline);
			hintVisible=true;
		}else{
			
			// No start values are set here, so the turn runs from wherever the in-spin left it;
			// 720 after 360 adds one more full turn in the same direction.
			Timeline.createSequence().beginParallel()
					.push(Tween.to(boardActor, 8, 2.5f).target(0))
					.push(Tween.to(boardActor, 7, 2.5f).target(720))
					.push(Tween.to(boardActor, 4, 2.5f).targetRelative(0F, 0))
					.setCallback(onBonusStartListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(bonusTimeline);
			hintVisible=false;
		}
	}		
	
	// Moves the selected ball endlessly along a diamond path around the screen centre.
	private void animateRotator() {
		// Clearing first keeps two looping timelines from fighting over the same ball when this is
		// called again.
		clearTweens(dragActions);

		// Half the ball's e() is the diamond's radius; with e() = 80 the corners lie 40 units
		// left, above, right and below the screen centre.
		float actorSize = ballSprites[selectedBoosterIndex].e()*0.5f;
		float[][] positions = {
				{GameConfig.screenWidth/2-actorSize,GameConfig.screenHeight/2}, 
				{GameConfig.screenWidth/2,GameConfig.screenHeight/2+actorSize}, 
				{GameConfig.screenWidth/2+actorSize,GameConfig.screenHeight/2}, 
				{GameConfig.screenWidth/2,GameConfig.screenHeight/2-actorSize}
			};
		// The ball is placed on the first corner so the path starts where the sprite already is,
		// and the waypoints end back on that corner.
		ballSprites[selectedBoosterIndex].b(positions[0][0],positions[0][1]);	
		Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(ballSprites[selectedBoosterIndex], 3, 3).waypoint(positions[1][0],positions[1][1])
					.waypoint(positions[2][0],positions[2][1])
					.waypoint(positions[3][0],positions[3][1])
					.waypoint(positions[0][0],positions[0][1])
					.target(positions[0][0],positions[0][1])
					.ease(Linear.INOUT)
					.path(TweenPaths.catmullRom))
			.repeat(-1, 0)
			.end()
			.start(dragActions);
	}
	
	/**
	 * Clears the HUD and board managers; animTutorial is cleared by slideHelpOut instead.
	 */
	private void killAllTweens() {
		clearTweens(bgActions);
		clearTweens(ballActions);
		clearTweens(animBoard);
		clearTweens(boardTweens);
		clearTweens(overlayTweens);
		clearTweens(effectActions);
		clearTweens(bounceTimeline);
		clearTweens(animTimer);
		clearTweens(adTween);
		clearTweens(bonusTimeline);
		clearTweens(progressTimeline);
		clearTweens(bonusActions);
		clearTweens(stopNoteTweens);
		clearTweens(animHud);
		clearTweens(dragActions);
		clearTweens(dialogTweens);
		clearTweens(boosterTween);
		clearTweens(iconTweens);
		clearTweens(bottomTween);
		clearTweens(topTween);
	}
	
	// Slides the HUD, goals, board cells and buttons into place one after another.
	private void animateHudIn() {

		// The banner starts at the right edge at its final y and only moves horizontally to
		// purchaseBtnX.
		GameConfig.cornerButton.b(GameConfig.screenWidth, addGemY);
		// d is the value handed to d() for each later group; it rises by 0.25 per goal shown.
		float d = 1.0f;
		Tween.to(GameConfig.cornerButton, 3, 1).target(purchaseBtnX,addGemY).ease(Quint.OUT).setCallback(onLevelEndListener).setCallbackTriggers(TweenCallback.COMPLETE).start(animBoard);

		//animate score background
		GameConfig.topBar.b(hudX,GameConfig.screenHeight);
		gridTileSprite.b(levelClearedX,GameConfig.screenHeight);
		Timeline.createSequence().pushPause(1.0f).beginParallel()	
		.push(Tween.to(GameConfig.topBar, 3, 1.5f).target((float) hudX, hudY).ease(Back.OUT))
		.push(Tween.to(gridTileSprite, 3, 1.5f).target((float) levelClearedX,levelClearedY).ease(Back.OUT))				
		.end()
		.start(animBoard);

		//animate stars
		int i = 0;
		// starPositions needs a row for every entry in GameConfig.starIcons, indexed by i in
		// list order.
		for(k item : GameConfig.starIcons){
			k itemLayout = item;
			// h(0) is applied before the timeline so every star starts from the same value on each
			// call.
			itemLayout.b(starPositions[i][0], starPositions[i][1]);
			itemLayout.h(0);
			Timeline.createSequence().pushPause(1.0f).beginParallel()	
			.push(Tween.to(itemLayout, 4, 3).target(1F, 1).ease(Back.OUT))
			.end()
			.start(animBoard);
			i++;
		}
		
		GameConfig.sidePanel.b(-GameConfig.sidePanel.q(),GameConfig.screenHeight-barOffset-GameConfig.sidePanel.r());
		Timeline.createSequence().pushPause(0.75f).beginParallel()
				.push(Tween.to(GameConfig.sidePanel, 3, 1.25f).target((float) barOffset, GameConfig.screenHeight-barOffset-GameConfig.sidePanel.r()).ease(Quint.OUT))
				.end()
				.start(animBoard);
		
		//animate goals
		int g; 
		if(hasBasicGoal){
			GameConfig.goalRedPanel.b(-GameConfig.goalRedPanel.q(),goalPositions[0][1]);
			Timeline.createSequence().pushPause(1.0f).beginParallel()
					.push(Tween.to(GameConfig.goalRedPanel, 3, 1.25f).target(goalPositions[0][0], goalPositions[0][1]).ease(Quint.OUT))
					.end()
					.start(animBoard);
			//increment the queue positions
			d+=0.25f;			
			// Red always takes row 0 when present, so the later goals start from row 1.
			g=1;
		}else{
			g=0;
		}
		if(hasSquareGoal){
			GameConfig.firstGoalBar.b(-GameConfig.firstGoalBar.q(),goalPositions[g][1]);
			GameConfig.firstGoalIcon.b(-GameConfig.firstGoalBar.q(),goalPositions[g][1]);
			Timeline.createSequence().pushPause(d).beginParallel()
					.push(Tween.to(GameConfig.firstGoalBar, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.push(Tween.to(GameConfig.firstGoalIcon, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.end().start(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}	
		if(hasRectangleGoal){
			GameConfig.secondGoalBar.b(-GameConfig.secondGoalBar.q(),goalPositions[g][1]);
			GameConfig.secondGoalIcon.b(-GameConfig.secondGoalBar.q(),goalPositions[g][1]);
			Timeline.createSequence().pushPause(d).beginParallel()
					.push(Tween.to(GameConfig.secondGoalBar, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.push(Tween.to(GameConfig.secondGoalIcon, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.end().start(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}	
		if(hasPlusGoal){
			GameConfig.thirdGoalBar.b(-GameConfig.thirdGoalBar.q(),goalPositions[g][1]);
			GameConfig.thirdGoalIcon.b(-GameConfig.thirdGoalBar.q(),goalPositions[g][1]);
			Timeline.createSequence().pushPause(d).beginParallel()
					.push(Tween.to(GameConfig.thirdGoalBar, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.push(Tween.to(GameConfig.thirdGoalIcon, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.end().start(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}
		if(hasCrossGoal){
			GameConfig.fourthGoalBar.b(-GameConfig.fourthGoalBar.q(),goalPositions[g][1]);
			GameConfig.fourthGoalIcon.b(-GameConfig.fourthGoalBar.q(),goalPositions[g][1]);
			Timeline.createSequence().pushPause(d).beginParallel()
					.push(Tween.to(GameConfig.fourthGoalBar, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.push(Tween.to(GameConfig.fourthGoalIcon, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.end().start(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}		
		// The toy goal is last, so g is not advanced, but d still is, which moves the cells and
		// buttons later.
		if(hasToyGoal) {
			GameConfig.cellGoalBar.b(-GameConfig.cellGoalBar.q(),goalPositions[g][1]);
			GameConfig.cellGoalIcon.b(-GameConfig.cellGoalBar.q(),goalPositions[g][1]);
			// goalTracker is given the final row at once, not the start position used by the
			// panel.
			goalTracker.setPosition(goalPositions[g][0], goalPositions[g][1]);
			Timeline.createSequence().pushPause(d).beginParallel()
					.push(Tween.to(GameConfig.cellGoalBar, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.push(Tween.to(GameConfig.cellGoalIcon, 3, 1.25f).target(goalPositions[g][0], goalPositions[g][1]).ease(Quint.OUT))
					.end().start(animBoard);
			//increment the queue positions
			d+=0.25f;
		}

		anchorSprite.b(GameConfig.screenWidth,menuButtonY);
		barSprite.b(GameConfig.screenWidth, menuButtonTargetY);
		// The progress bar keeps a 42 unit x offset (7 + 35) from the bar sprite both at start and
		// target, so the two move together; its y never changes.
		progressBar.b((GameConfig.screenWidth+7+35),boardView.getTop()+30+barOffset+5.6f);
		
		//animate the board and buttons
		
		GameConfig.addGemButton.b(-GameConfig.addGemButton.q(),0);
		
		for(int cell=0;cell<cellSprites.length;cell++){
			// Cells and buttons use d - 0.25, the value of the last goal group; with red and
			// violet shown d ends at 1.5 and these get 1.25, and with no goals they get 0.75.
			Timeline.createSequence().pushPause(d-0.25f).beginParallel()	
			.push(Tween.to(cellSprites[cell], 3, 1.25f).target(gemPositions[cell][0], gemPositions[cell][1]).ease(Quint.OUT))
			.end()
			.start(animBoard);
		}
		
		Timeline.createSequence().pushPause(d-0.25f).beginParallel()	
		.push(Tween.to(GameConfig.addGemButton, 3, 1.25f).target(addGemPosition[0], addGemPosition[1]).ease(Quint.OUT))
		.push(Tween.to(anchorSprite, 3, 1.25f).target((float) menuButtonStartX, menuButtonY).ease(Quint.OUT))
		.push(Tween.to(barSprite, 3, 1.25f).target((float) menuButtonTargetX, menuButtonTargetY).ease(Quint.OUT))
		.push(Tween.to(progressBar, 3, 1.25f).target((menuButtonTargetX+7+35F), boardView.getTop()+30+barOffset+5.6f).ease(Quint.OUT))
		.end()
		.start(animBoard);
			
	}
	
	private void animateButtonBounce(){
		// barVisible is set at once, not when the timeline finishes.
		barVisible=true;
		GameConfig.popupSprite.b(hintStartScale, hintMaxY);
		// e(1.0f, 0.0f) is applied before the timeline, so the popup starts from that value on
		// every call.
		GameConfig.popupSprite.e(1.0f,0.0f);

		Timeline.createSequence().pushPause(1.1f).beginParallel()
				.push(Tween.to(GameConfig.popupSprite, 4, 0.75f).target(1F,1).ease(TweenEquations.easeOutCirc))
				.end()
				.setCallback(onLevelStartListener).setCallbackTriggers(TweenCallback.COMPLETE).start(animBoard);
	}

	/**
	 * All three toggles are written with their keys before the closing a() call on preferences.
	 */
	private void saveSettings() { preferences.a("musicToggle",musicEnabled);preferences.a("soundToggle",soundEnabled);preferences.a("notificationToggle",notificationsEnabled);preferences.a(); }
	/**
	 * The sound helpers check only soundEnabled; musicEnabled plays no part in them.
	 */
	private void playPanelSound() { if(soundEnabled)GameConfig.panelSound.a(); }
	private void playClickSound() { if(soundEnabled)GameConfig.clickSound.a(); }
	private void playWinSound() { if(soundEnabled)GameConfig.winSound.a(); }
	private void playLoseSound() { if(soundEnabled)GameConfig.loseSound.a(); }
	/**
	 * Both slots share the y of the board bottom plus gridWidth; the left x centres pauseSprite's
	 * e() within instructionBoard's e(), and the right x is fixed at 30.
	 */
	private void layoutLabels() { proceedButtonPos[0]=instructionBoard.e()/2-pauseSprite.e()/2; proceedButtonPos[1]=boardView.getBottomY()+gridWidth; helpButtonPos[0]=30; helpButtonPos[1]=boardView.getBottomY()+gridWidth; }

    //Are the side panels hidden above the screen?
    private static boolean ballsHidden;
    //Is the tip dialog showing or moving?
    private static boolean tipShowing;
    //Board slide-in finished
    private static boolean ballsSettled;
    /**
     * These flags are static, as are the callbacks that write them, so every GameScreen instance
     * shares them. A callback from one screen's tween changes the state that every other screen
     * reads.
     */
    private static boolean resultPanelClosing;
    //Panels slide-in finished
    private static boolean boardActive;
    private static boolean dealBarVisible;

    //Board slide-in finished
    private static TweenCallback boardSlideInCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            ballsSettled = true;
        }
    };
    //Board slide-out finished
    private static TweenCallback boardSlideOutCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            introClosed = true;
            animating = false;
        }
    };
    //Tip dialog slid in
    private static TweenCallback tipShownCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            hintPending = true;
        }
    };
    //Tip dialog slid out
    private static TweenCallback tipHideCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            tipShowing = false;
            aimingMode = false;
        }
    };
    //Booster panel faded in
    private static TweenCallback fadeInCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            autoFireMode = true;
        }
    };
    //Booster panel faded out
    private static TweenCallback fadeOutCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            autoFireMode = false;
            aimingMode = false;
            addPowerUsed = false;
        }
    };
    //Panels slid in
    private static TweenCallback panelsShownCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            boardActive = true;
        }
    };
    //Panels slid out
    private static TweenCallback panelsHiddenCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            ballsHidden = true;
            // levelEndPending is set only once the panels are fully off screen, and only while
            // resultPanelClosing is on and the deal bar is not shown. layoutPanels clears both flags, so a
            // slide-in never leaves this condition met.
            if (resultPanelClosing && !dealBarVisible) {
                levelEndPending = true;
            }
            // && binds tighter than ||, so pendingSave is set when backClicked is true, or when
            // finishFlag and nextButtonVisible are both true.
            if (backClicked || finishFlag && nextButtonVisible) {
                pendingSave = true;
            }
        }
    };
    private k[] bounceSprites;
    private k[] coinPackBadges;
    private k[] coinPackPrices;
    private k levelClearedSprite;
    private k levelClearedScoreSprite;
    private k actionButton;
    private k[] goalIcons;
    private k[] goalStatusIcons;
    private float[][] storeBarPositions;
    private float[][] rowOffsets;
    private int itemRowCount;
    private boolean panelActive;
    private boolean bonusBar;
    private int ballCount;
    private float[][] goalLabelPositions;
    private float[][] goalValuePositions;
    private k panelBackground;
    private k dealHeading;
    private k addCoins;
    private k dialogFrame;
    private k dialogClose;
    private k frameSprite;
    private int stepCount = 1;

    //Booster hints
    private String hammerHintText = "Drag and drop the hammer near the ball";
    private String arrowHintText = "Drag and drop the arrow near the ball";
    private String wandHintText = "Drag and drop the wand near the ball";
    private String stopSpawnHintText = "Stop spawning new balls for next 3 moves";

    private TweenManager pulseTweens = new TweenManager();
    private TweenManager panelTweens = new TweenManager();

    private float[] firstPoint = new float[2];
    private float[] secondPoint = new float[2];

    /**
     * The board starts one board width to the left, at x = -width, and slides to x 0. ballsSettled
     * is cleared first and set again by boardSlideInCallback when the border timeline ends.
     */
    private void layoutBoard() {

        ballsSettled = false;

        //Move to left to intitial location
        instructionBoard.b(-instructionBoard.e(), boardView.getBottomY());
        // The button is centred on the board. A board 480 wide and a button 120 wide give a target
        // x of 180, starting from 180 - 480 = -300.
        buttonPlay.b(-instructionBoard.e() + instructionBoard.e() / 2 - buttonPlay.e() / 2, boardView.getTop() - 70);
        pauseSprite.b(proceedButtonPos[0] - instructionBoard.e(), boardView.getBottomY() + gridWidth);
        boosterButton.b(helpButtonPos[0] - instructionBoard.e(), boardView.getBottomY() + gridWidth);

        //Animate to right width target postion
        Timeline.createSequence().beginParallel()
                .push(Tween.to(instructionBoard,
                        3, 0.41f).target(0F, boardView.getBottomY()).ease(Quint.INOUT))
                .push(Tween.to(buttonPlay, 3, 0.41f).target(instructionBoard.e() / 2 - buttonPlay.e() / 2, boardView.getTop() - 70).ease(Quint.INOUT))
                .push(Tween.to(pauseSprite, 3, 0.41f).target(proceedButtonPos[0], proceedButtonPos[1]).ease(Quint.INOUT))
                .push(Tween.to(boosterButton, 3, 0.41f).target(helpButtonPos[0], helpButtonPos[1]).ease(Quint.INOUT))
                .end().pushPause(0.75f).setCallback(boardSlideInCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(boardTweens);
        //Since border is animated, moved rest of board too
        for (int i = 0; i < ballCount; i++) {
            // Each ball and icon starts shifted by the same board width so it moves with the
            // border. ballImages, icons and both position arrays need at least ballCount entries.
            // These timelines carry no callback, so ballsSettled does not wait for them.
            ballImages[i].b(-instructionBoard.e() + ballPositionsLeft[i][0], ballPositionsLeft[i][1]);
            icons[i].b(ballPositionsRight[i][0] - instructionBoard.e(), ballPositionsRight[i][1]);

            Timeline.createSequence().beginParallel()
                    .push(Tween.to(ballImages[i],
                            3, 0.41f).target(ballPositionsLeft[i][0], ballPositionsLeft[i][1]).
                            ease(Quint.INOUT))
                    .
                            push(Tween.to(icons[i],
                                    3, 0.41f).target(ballPositionsRight[i][0], ballPositionsRight[i][1]).
                                    ease(Quint.INOUT)).end().start(boardTweens);
        }
    }

    /**
     * This reverses layoutBoard using the same board-width offset. boardSlideOutCallback sets introClosed and
     * clears animating only when the border timeline ends.
     */
    private void slideOutBoard() {

        Timeline.createSequence().beginParallel()
                .push(Tween.to(instructionBoard,
                        3, 0.41f).target(-instructionBoard.e(), boardView.getBottomY()).ease(Quint.INOUT))
                .push(Tween.to(buttonPlay, 3, 0.41f).target(-instructionBoard.e() + instructionBoard.e() / 2 - buttonPlay.e() / 2, boardView.getTop() - 70, boardView.getBottomY()).ease(Quint.INOUT))
                .push(Tween.to(pauseSprite, 3, 0.41f).target(proceedButtonPos[0] - instructionBoard.e(), proceedButtonPos[1]).ease(Quint.INOUT))
                .push(Tween.to(boosterButton, 3, 0.41f).target(helpButtonPos[0] - instructionBoard.e(), helpButtonPos[1]).ease(Quint.INOUT))
                .end().setCallback(boardSlideOutCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(boardTweens);

        //Since border is animated, moved rest of board too
        for (int i = 0; i < ballCount; i++) {
            //Animate to left, off screen
            Timeline.createSequence().beginParallel()
                    .push(Tween.to(ballImages[i],
                            3, 0.41f).target(ballPositionsLeft[i][0] - instructionBoard.e(), ballPositionsLeft[i][1]).

                            ease(Quint.INOUT)).push(Tween.to(icons[i],
                            3, 0.41f).target(ballPositionsRight[i][0] - instructionBoard.e(), ballPositionsRight[i][1]).ease(Quint.INOUT))
                    .end().start(boardTweens);
        }
    }

    /**
     * Place the panels one screen height above and slide them down into place
     */
    private void layoutPanels() {

        // These flags are reset before the slide. boardActive turns true only when the last
        // timeline ends, through panelsShownCallback. The goal and lock-ball timelines use the same 0.41
        // duration but are not awaited.
        boardActive = false;
        endInitialized = false;
        resultPanelClosing = false;
        panelActive = false;
        bonusBar = false;
        dealBarVisible = false;
        GameConfig.videoButton.b(dimensions[0], dimensions[1]);
        GameConfig.videoButtonLabel.b(arrowPos[0], arrowPos[1]);
        GameConfig.videoButtonIcon.b(lastDrag[0], lastDrag[1]);


        // Every piece starts one screenHeight above its target and tweens down by exactly that
        // amount. closePopup moves the same pieces back up by screenHeight, so the two methods
        // must keep matching targets.
        popupBoard.b(GameConfig.screenWidth / 2 - popupBoard.e() / 2, GameConfig.screenHeight);

        footerSprite.b(GameConfig.screenWidth / 2 + popupBoard.q() / 2 - footerSprite.q(), GameConfig.screenHeight + popupBoard.r() + footerSprite.r());


        // goalBanner and frameSprite sit side by side, centred as one block. A screen 720 wide, a
        // banner 300 wide and a frame 100 wide give banner x 160 and frame x 460.
        GameConfig.goalBanner.b(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2, GameConfig.screenHeight / 2 + popupBoard.f() / 2 - 230 + GameConfig.screenHeight);
        frameSprite.b(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2 + GameConfig.goalBanner.e(), GameConfig.screenHeight / 2 + popupBoard.f() / 2 - 230 + GameConfig.screenHeight);

        starSprites[0].b(GameConfig.screenWidth / 2 - (starSprites[0].e() * 2), GameConfig.screenHeight / 2 + 180 + GameConfig.screenHeight);
        starSprites[1].b(GameConfig.screenWidth / 2 - (starSprites[1].e() / 2), GameConfig.screenHeight / 2 + 250 + GameConfig.screenHeight);
        starSprites[2].b(GameConfig.screenWidth / 2 + (starSprites[2].e()) * 1, GameConfig.screenHeight / 2 + 180 + GameConfig.screenHeight);

        if (!levelCleared) {
            // goalStatusIcons, goalLabelPositions and goalValuePositions are indexed up to
            // goalIcons.length, so each needs at least that many entries.
            for (int i = 0; i < goalIcons.length; i++) {
                goalIcons[i].b(goalLabelPositions[i][0], goalLabelPositions[i][1] + GameConfig.screenHeight);
                goalStatusIcons[i].b(goalValuePositions[i][0], goalValuePositions[i][1] + GameConfig.screenHeight);
            }
            for (int i = 0; i < goalIcons.length; i++) {
                //Animate down to target postion
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(goalIcons[i],
                                3, 0.41f).target(goalLabelPositions[i][0], goalLabelPositions[i][1])
                                .ease(Back.OUT))
                        .push(Tween.to(goalStatusIcons[i],
                                3, 0.41f).target(goalValuePositions[i][0], goalValuePositions[i][1])
                                .ease(Back.OUT))
                        .end().start(panelTweens);
            }
        } else {
            // The two cleared sprites stack above the restart button. A restart button at y 100
            // and 80 high gives y 570 and 430. The score sprite is shifted 30 left of centre.
            levelClearedSprite.b(GameConfig.screenWidth / 2 - levelClearedSprite.q() / 2, goalPanelPos[1] + restartButton.f() + 390 + GameConfig.screenHeight);
            levelClearedScoreSprite.b(GameConfig.screenWidth / 2 - levelClearedScoreSprite.q() / 2 - 30, goalPanelPos[1] + restartButton.f() + 250 + GameConfig.screenHeight);
            for (int i = 0; i < lockBalls.length; i++) {
                lockBalls[i].b(shareButtonPositions[i][0], shareButtonPositions[i][1] + GameConfig.screenHeight);
            }

            //pulse booster balls
            pulseLockBalls();

            // The pulse is started before the slide-in, so both run together, added to pulseTweens
            // and panelTweens respectively. shareButtonPositions needs at least lockBalls.length
            // entries.
            for (int i = 0; i < lockBalls.length; i++) {
                //Animate down to target postion
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(lockBalls[i], 3, 0.41f)
                                .target(shareButtonPositions[i][0], shareButtonPositions[i][1]).ease(Back.OUT))
                        .end().start(panelTweens);
            }

            //Animate down to target postion
            Timeline.createSequence().beginParallel()
                    .push(Tween.to(levelClearedSprite,
                            3, 0.41f).target((float) (GameConfig.screenWidth / 2 - levelClearedSprite.q() / 2), goalPanelPos[1] + restartButton.f() + 390).ease(Back.OUT))
                    .push(Tween.to(levelClearedScoreSprite,
                            3, 0.41f).target((float) (GameConfig.screenWidth / 2 - levelClearedScoreSprite.q() / 2 - 30), goalPanelPos[1] + restartButton.f() + 250).ease(Back.OUT))
                    .end().start(panelTweens);
        }


        //Animate down to target postion
        Timeline.createSequence().beginParallel()
                .push(Tween.to(popupBoard, 3, 0.41f).target(GameConfig.screenWidth / 2 - popupBoard.e() / 2,
                                GameConfig.screenHeight / 2 - popupBoard.f() / 2).ease(Back.OUT))

                .push(Tween.to(footerSprite,
                        3, 0.41f).target(closePos[0], closePos[1])
                        .ease(Back.OUT))
                .push(Tween.to(GameConfig.goalBanner, 3, 0.41f).target(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2, GameConfig.screenHeight / 2 + popupBoard.f() / 2 - 230).ease(Back.OUT))
                .push(Tween.to(frameSprite,
                        3, 0.41f).target(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2 + GameConfig.goalBanner.e(),
                                GameConfig.screenHeight / 2 + popupBoard.f() / 2 - 230)
                        .ease(Back.OUT))
                .push(Tween.to(actionButton,
                                3, 0.41f).target(infoPos[0], infoPos[1])
                                .ease(Back.OUT)
                ).push(Tween.to(restartButton,
                        3, 0.41f).target(goalPanelPos[0], goalPanelPos[1])
                        .ease(Back.OUT)
                ).push(Tween.to(starSprites[0],
                        3, 0.41f).target(ballOffsets[0][0], ballOffsets[0][1])
                        .ease(Back.OUT)
                ).push(Tween.to(starSprites[1],
                        3, 0.41f).target(ballOffsets[1][0], ballOffsets[1][1])
                        .ease(Back.OUT)
                ).push(Tween.to(starSprites[2],
                        3, 0.41f).target(ballOffsets[2][0], ballOffsets[2][1])
                        .ease(Back.OUT)
                )

                .end().setCallback(panelsShownCallback).setCallbackTriggers(TweenCallback.COMPLETE)
                .start(panelTweens);
    }

    /**
     * Pulse all booster balls to grab user attention
     */
    private void pulseLockBalls() {

        clearTweens(pulseTweens);

        for (int i = 0; i < lockBalls.length; ++i) {
            // The ball is set just below full size first, so each pulse starts from 0.97.
            lockBalls[i].e(0.97f, 0.97f);
            // Each pulse is delayed by 0.5 per ball, so balls 0, 1 and 2 begin at 0, 0.5 and 1.0
            // and do not pulse in step.
            Timeline.createSequence().pushPause(i * 0.5f)
                    .beginParallel()
                    .push(Tween.to(lockBalls[i], 4, 0.7f).target(1.03f, 1.03f).ease(Sine.INOUT).repeatYoyo(10000, 0))
                    .push(Tween.to(lockBalls[i], 4, 0.7f).target(1.03f, 1.03f).ease(TweenEquations.easeOutElastic.a(0.5f).p(0.7f)).repeatYoyo(10000, 0))
                    .end().start(pulseTweens);
        }
    }

    /**
     * Slide the panels back up, one screen height above their places
     */
    private void closePopup() {
        // Cleared at the start and set again by panelsHiddenCallback only after the last timeline
        // finishes, so it is true only while the panels are fully above the screen.
        ballsHidden = false;
        if (!levelCleared) {
            for (int i = 0; i < goalIcons.length; i++) {
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(goalIcons[i], 3, 0.41f).target(goalLabelPositions[i][0], goalLabelPositions[i][1] + GameConfig.screenHeight).ease(Back.OUT))
                        .push(Tween.to(goalStatusIcons[i], 3, 0.41f).target(goalValuePositions[i][0], goalValuePositions[i][1] + GameConfig.screenHeight).ease(Back.OUT))
                        .end().start(panelTweens);
            }
        } else {
            for (int i = 0; i < lockBalls.length; i++) {
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(lockBalls[i], 3, 0.41f).target(shareButtonPositions[i][0], shareButtonPositions[i][1] + GameConfig.screenHeight).ease(Back.OUT))
                        .end().start(panelTweens);
            }
            Timeline.createSequence().beginParallel()
                    .push(Tween.to(levelClearedSprite, 3, 0.41f).target((float) (GameConfig.screenWidth / 2 - levelClearedSprite.q() / 2), goalPanelPos[1] + restartButton.f() + 390 + GameConfig.screenHeight)
                            .ease(Back.OUT))
                    .push(Tween.to(levelClearedScoreSprite, 3, 0.41f).target((float) (GameConfig.screenWidth / 2 - levelClearedScoreSprite.q() / 2 - 30), goalPanelPos[1] + restartButton.f() + 250 + GameConfig.screenHeight)
                            .ease(Back.OUT))
                    .end().start(panelTweens);
        }

        // Only this timeline carries panelsHiddenCallback. The goal, lock-ball and cleared-sprite
        // timelines use the same 0.41 duration but are not awaited.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(popupBoard, 3, 0.41f).target(GameConfig.screenWidth / 2 - popupBoard.e() / 2, GameConfig.screenHeight).ease(Back.OUT))
                .push(Tween.to(footerSprite, 3, 0.41f).target(closePos[0], GameConfig.screenHeight + popupBoard.r() + footerSprite.r()).ease(Back.OUT))
                .push(Tween.to(GameConfig.goalBanner, 3, 0.41f)
                        .target(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2, GameConfig.screenHeight / 2 + popupBoard.f() / 2 - 230 + GameConfig.screenHeight).ease(Back.OUT))
                .push(Tween.to(frameSprite, 3, 0.41f)
                        .target(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2 + GameConfig.goalBanner.e(), GameConfig.screenHeight / 2 + popupBoard.f() / 2 - 230 + GameConfig.screenHeight)
                        .ease(Back.OUT))
                .push(Tween.to(actionButton, 3, 0.41f).target(infoPos[0], infoPos[1] + GameConfig.screenHeight).ease(Back.OUT))
                .push(Tween.to(restartButton, 3, 0.41f).target(goalPanelPos[0], goalPanelPos[1] + GameConfig.screenHeight).ease(Back.OUT))
                .push(Tween.to(starSprites[0], 3, 0.41f).target(ballOffsets[0][0], ballOffsets[0][1] + GameConfig.screenHeight).ease(Back.OUT))
                .push(Tween.to(starSprites[1], 3, 0.41f).target(ballOffsets[1][0], ballOffsets[1][1] + GameConfig.screenHeight).ease(Back.OUT))
                .push(Tween.to(starSprites[2], 3, 0.41f).target(ballOffsets[2][0], ballOffsets[2][1] + GameConfig.screenHeight).ease(Back.OUT))
                .end().setCallback(panelsHiddenCallback).setCallbackTriggers(TweenCallback.COMPLETE).start(panelTweens);
    }

    /**
     * Create store row sprites
     */
    private void createStoreIcons() {
        // All four row arrays must already exist with at least itemRowCount slots. saleGemPackIndices
        // needs itemRowCount entries, and each entry must be a valid index into gemPackAmounts.
        for (int i = 0; i < itemRowCount; i++) {
            coinPackSprites[i] = new k(GameConfig.uiAtlas.a("storebar"));
            bounceSprites[i] = new k(GameConfig.uiAtlas.a("storecoin"));
            coinPackBadges[i] = new k(GameConfig.uiAtlas.a("storebuy"));
            coinPackPrices[i] = new k(GameConfig.uiAtlas.a("gemsitemcount" + GameConfig.gemPackAmounts[GameConfig.saleGemPackIndices[i]]));
        }
    }


    /**
     * Row 0 sits 20 below storeTabPos[0][1], and each later row sits 10 below the row above, less
     * its own bar height. With slot y 800 and bars 100 high, the rows land at y 680, 570 and 460.
     * createStoreIcons must fill coinPackSprites and coinPackBadges for every row before this
     * runs.
     */
    private void computeStorePositions() {
        storeBarPositions = new float[itemRowCount][2];
        rowOffsets = new float[itemRowCount][2];
        for (int i = 0; i < itemRowCount; i++) {

            // Every row takes its x from the first bar's width, so all bars are assumed as wide as
            // row 0. With itemRowCount 0 nothing is read.
            storeBarPositions[i][0] = viewport.center.a - coinPackSprites[0].e() / 2;

            if (i == 0) {
                //first item
                storeBarPositions[i][1] = storeTabPos[0][1] - 20 - coinPackSprites[i].f();

            } else {
                //off set item with before
                storeBarPositions[i][1] = storeBarPositions[i - 1][1] - 10 - coinPackSprites[i].f();
            }

            // The badge sits 15 inside the right end of its bar, centred vertically. A bar at x
            // 40, 400 wide, with a badge 80 wide gives x 345. A bar at y 680, 100 high, with a
            // badge 40 high gives y 710.
            rowOffsets[i][0] = storeBarPositions[i][0] + coinPackSprites[i].e() - coinPackBadges[i].e() - 15;
            rowOffsets[i][1] = storeBarPositions[i][1] + coinPackSprites[i].f() / 2 - coinPackBadges[i].f() / 2;
        }

    }

    /**
     * Apply position for store items
     */

    private void applyStorePositions() {

        for (int i = 0; i < itemRowCount; i++) {
            coinPackSprites[i].b(storeBarPositions[i][0], storeBarPositions[i][1]);
            bounceSprites[i].b(storeBarPositions[i][0] + 10, storeBarPositions[i][1] + 10);
            // This reads bounceSprites[i] after the line above has updated it, so keep the two
            // lines in this order.
            coinPackPrices[i].b(bounceSprites[i].c() + bounceSprites[i].e() / 2 + 30, bounceSprites[i].d());
            coinPackBadges[i].b(rowOffsets[i][0], rowOffsets[i][1]);
        }
    }

    /**
     * booster balls creation - balls with lock inside them
     */
    private void createLockIcon() {
        // If no kind matches, dialogClose keeps its previous value, which may be a sprite from an
        // earlier booster or null. A null entry at selectedBoosterIndex throws here, since equals is
        // called on it.
        if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_TIME)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasetimelock")));
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_MOVES)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasemovelock")));
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_HAMMER)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("Iconbasehammerlock")));
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_ARROW)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasedoubleheadarrowlock")));
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_WAND)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasemagicwandlock")));
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_STOP_SPAWN)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasestopspawnlock")));
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_DESTROY_HALF)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasedestroy50perclock")));
        }
    }

    /**
     * Slide the tip dialog in from below
     */
    private void showTip() {


        // This stays true through the slide-in and while the tip is shown. tipShownCallback only
        // sets hintPending.
        tipShowing = true;

        //Get location ready below the screen
        dialogFrame.b(0, -dialogFrame.f());

        // dialogClose starts below the screen along with the frame. Its target y, frameH / 2 -
        // closeH / 2, centres it on the frame: a frame 200 high and a close sprite 60 high give
        // 70. Its x stays 20 throughout.
        dialogClose.b(20,
                -dialogFrame.f() - dialogFrame.f() / 2 + dialogClose.f() / 2);

        //Create animation toward proper Y locations
        Timeline.createSequence().beginParallel()
                .push(Tween.to(dialogFrame,
                        3, 0.5f).target(0F, 0).ease(Back.IN))
                .push(Tween.to(dialogClose,
                        3, 0.5f).target(20F,
                        dialogFrame.f() / 2 - dialogClose.f() / 2).ease(Back.IN))
                .end().setCallback(tipShownCallback).setCallbackTriggers(TweenCallback.COMPLETE)
                .start(boosterTween);


    }

    /**
     * Move tip dialog to original location
     */
    private void hideTip() {

        // The flag goes true here, not false, because it marks the dialog as showing or moving.
        // Only tipHideCallback clears it, after the slide-out ends, and the slide-out waits a 3.2
        // delay before it starts.
        tipShowing = true;

        //Slide out after a delay
        Timeline.createSequence().pushPause(3.2f).beginParallel()
                .push(Tween.to(dialogFrame,
                        3, 0.5f).target(0F, -dialogFrame.f()).ease(Back.OUT))
                .push(Tween.to(dialogClose,
                        3, 0.5f).target(20F,
                        -dialogFrame.f() / 2 - dialogFrame.f()).ease(Back.OUT))
                .end().setCallback(tipHideCallback).setCallbackTriggers(TweenCallback.COMPLETE)
                .start(boosterTween);

    }

    /**
     * Black background and close button fades in
     */
    private void fadeInPanel() {


        clearTweens(dialogTweens);

        // The start values sit just below the tween targets (0.69 to 0.7142, and 0.97 and 0.9 to
        // 1), so the panel and buttons grow slightly as they appear.
        panelBackground.e(1f, 0.69f);
        //Button sizes check center
        dealHeading.h(0.97f);
        addCoins.h(0.9f);
        closeButton.h(0.9f);

        // fadeInCallback sets autoFireMode only when this timeline ends, not when it starts.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(panelBackground, 4, 0.41f).target(1f, 0.7142f).ease(Back.OUT))
                .push(Tween.to(dealHeading,
                        4, 0.41f).target(1f, 1f).
                        ease(Back.OUT))
                .push(Tween.to(addCoins,
                        4, 0.41f).target(1f, 1f).
                        ease(Back.OUT))
                .push(Tween.to(closeButton,
                        4, 0.41f).target(1f, 1f).
                        ease(Back.OUT)).setCallback(fadeInCallback).setCallbackTriggers(TweenCallback.COMPLETE)
                .end().start(dialogTweens);
    }


    /**
     * Fade out booster panels
     */
    private void fadeOutPanel() {
        // fadeOutCallback clears autoFireMode, aimingMode and addPowerUsed when the shrink
        // finishes, not when it starts.
        clearTweens(dialogTweens);
        //Shrink panel and buttons slightly


        Timeline.createSequence().beginParallel()
                .push(Tween.to(panelBackground,
                        4, 0.41f).target(1f, 0.68f).
                        ease(Back.IN))

                .push(Tween.to(dealHeading,
                        4, 0.41f).target(0.96f, 0.96f).
                        ease(Back.IN))
                .push(Tween.to(addCoins,
                        4, 0.41f).target(0.95f, 0.95f).
                        ease(Back.IN))
                .push(Tween.to(closeButton,
                        4, 0.41f).target(0.96f, 0.96f).
                        ease(Back.IN)).setCallback(fadeOutCallback).setCallbackTriggers(TweenCallback.COMPLETE)
                .end().start(dialogTweens);
    }
	private k neutralDisplay;
	private TweenManager iconGroup = new TweenManager();
	private String[] powerNames;
	private String spawnStopHint = "Stop spawning new balls for next 3 moves";
	private TweenManager animationQueue = new TweenManager();
	private String[] hintTexts;
	private TweenManager animExplode = new TweenManager();
	private TweenManager animGemGlow = new TweenManager();
	private String[] exhaustedMessages;
	private boolean gemRevealed[];
	private boolean shown;
	
	/**
	 * This listener is static and so shared by every instance. It is the only place that clears
	 * boosterActive, and it runs when the flash tween ends.
	 */
	private static TweenCallback animationEndListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> source)
		{
			boosterActive = false;			
		}
	};
	private void playIntro()
	{		
		// boosterActive is raised before the tween starts and stays true until the tween's end
		// listener fires.
		boosterActive = true;
		
		// selectedBoosterIndex must index a filled gemPositions slot, so createIconSprites must have run
		// first.
		flashIcon.b(gemPositions[selectedBoosterIndex][0], gemPositions[selectedBoosterIndex][1]);
		flashIcon.e(0.7f);
		flashIcon.h(1.0f);
		
		clearTweens(animHud);
				
		// scale and fade the flash icon in parallel, then run animationEndListener
		Timeline.createSequence().beginParallel()
		.push(Tween.to(flashIcon, 4, 1.4f).target(1.1f, 1.1f).ease(Quint.OUT))
		.push(Tween.to(flashIcon, 8, 1.4f).target(1f).ease(Quint.OUT))
		.setCallback(animationEndListener)
		.setCallbackTriggers(TweenCallback.COMPLETE).end().start(animHud);
	}
	
	/**
	 * This sets the board sprites to the positions stored by computeDealLayout. Call computeDealLayout
	 * again first whenever the camera or selected booster changes.
	 */
	private void applyDealLayout()
	{
		panelBackground.b(fadeScale[0], fadeScale[1]);
		
		dealHeading.b(dealHeadingPos[0], dealHeadingPos[1]);
		
		addCoins.b(addCoinsPos[0], addCoinsPos[1]);
		
		closeButton.b(dealClosePos[0], dealClosePos[1]);

		// The deal board always has exactly three rows.
		for(int i = 0; i<3; i++)
		{
			buttonFrames[i].b(dealBarPos[i][0], dealBarPos[i][1]);
			
			buttonGlows[i].b(claimPos[i][0], claimPos[i][1]);
			
			buttonSprites[i].b(largeIconPos[i][0], largeIconPos[i][1]);
			
			buttonIcons[i].b(plusPos[i][0], plusPos[i][1]);
			
		}
	
	}
	
	/**
	 * Panel, heading, close, frame and claim sprites are built once, guarded by the
	 * panelBackground null check. The large icons and plus icons are rebuilt on every call,
	 * because they depend on the selected booster. buttonFrames, buttonGlows, buttonSprites and
	 * buttonIcons must each hold at least 3 slots.
	 */
	private void createDealSprites()
	{
		if(panelBackground==null)
		{
			panelBackground = new k(GameConstants.uiAtlas.a("storeboard"));
			dealHeading = new k(GameConstants.uiAtlas.a("dealboardheading"));
			closeButton = new k(GameConstants.uiAtlas.a("close"));
			buttonFrames[0] = new k(GameConstants.uiAtlas.a("dealbar"));
			buttonFrames[1] = new k(GameConstants.uiAtlas.a("dealbar"));
			buttonFrames[2] = new k(GameConstants.uiAtlas.a("dealbar"));
			addCoins = new k(GameConstants.uiAtlas.a("addcoins"));
			buttonGlows[0] = new k(GameConstants.uiAtlas.a("storeclaim"));
			buttonGlows[1] = new k(GameConstants.uiAtlas.a("storeclaim"));
			buttonGlows[2] = new k(GameConstants.uiAtlas.a("storeclaim"));
			
		}
		// boosterKinds[selectedBoosterIndex] must be one of the seven keys. Otherwise buttonSprites and
		// buttonIcons keep their previous contents or stay null, and computeDealLayout reads them.
		if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_TIME)){ // time booster

			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("timebig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("timebig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("timebig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus100"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus130"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus200"));			
			
			for(int i=0; i<GameConstants.timeDealPrices.length;i++){				
				dealPrices[i] = GameConstants.timeDealPrices[i];
				buttonCounts[i] = GameConstants.timeDealCounts[i];				
			}

		}
		else if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_MOVES)){ // move booster
			
			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("movebig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("movebig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("movebig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus10"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus25"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus50"));
			
			for(int i=0; i<GameConstants.moveDealPrices.length;i++){				
				dealPrices[i] = GameConstants.moveDealPrices[i];
				buttonCounts[i] = GameConstants.moveDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_HAMMER)){ // hammer booster
				
			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("hammerbig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("hammerbig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("hammerbig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus3"));
			
			// powerDealPrices is indexed by the same power slot as getAvailablePowers: 1 hammer, 2
			// arrow, 3 wand, 4 stop spawn, 5 destroy half. Row 0 is not used here, because time
			// and moves have their own id arrays.
			for(int i=0; i<GameConstants.powerDealPrices[1].length;i++){				
				dealPrices[i] = GameConstants.powerDealPrices[1][i];
				buttonCounts[i] = GameConstants.hammerDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_ARROW)){ // arrow booster
			
			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("doubleheadarrowbig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("doubleheadarrowbig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("doubleheadarrowbig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus3"));
			
			for(int i=0; i<GameConstants.powerDealPrices[2].length;i++){				
				dealPrices[i] = GameConstants.powerDealPrices[2][i];
				buttonCounts[i] = GameConstants.arrowDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_WAND)){ // wand booster
			
			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("magicwandbig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("magicwandbig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("magicwandbig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus3"));
			
			for(int i=0; i<GameConstants.powerDealPrices[3].length;i++){				
				dealPrices[i] = GameConstants.powerDealPrices[3][i];
				buttonCounts[i] = GameConstants.wandDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_STOP_SPAWN)){ // spawn stop booster
			
			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("stopspawnbig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("stopspawnbig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("stopspawnbig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus3"));
			
			// This branch copies prices from powerDealPrices[4] but takes the loop bound from
			// powerDealPrices[3], so both rows must be at least as long as the copy needs. dealPrices
			// and buttonCounts must have room for every price copied.
			for(int i=0; i<GameConstants.powerDealPrices[3].length;i++){				
				dealPrices[i] = GameConstants.powerDealPrices[4][i];
				buttonCounts[i] = GameConstants.stopSpawnDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_DESTROY_HALF)){ // destoy 50 % of balls booster
			
			buttonSprites[0] = new k(new n(GameConstants.iconAtlas.a("destroy50percbig"))); 
			buttonSprites[1] = new k(new n(GameConstants.iconAtlas.a("destroy50percbig")));
			buttonSprites[2] = new k(new n(GameConstants.iconAtlas.a("destroy50percbig")));
			buttonIcons[0] = new k(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new k(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new k(GameConstants.uiAtlas.a("plus3"));
			
			for(int i=0; i<GameConstants.powerDealPrices[3].length;i++){				
				dealPrices[i] = GameConstants.powerDealPrices[5][i];
				buttonCounts[i] = GameConstants.stopSpawnDealCounts[i];				
			}
		}
		
	}

	/**
	 * This must run after createDealSprites, because it reads every board sprite. applyDealLayout
	 * only copies the positions computed here, so it must run after this.
	 */
	private void computeDealLayout()
	{
		// f() is halved and then scaled by 0.7142. With panelBackground.f() 700, that is 350 ×
		// 0.7142 ≈ 250, so fadeScale[1] = viewport y − 250 − 270.
		fadeScale[0] = ((float) viewport.position.a - (float) panelBackground.e() / 2.0f);
		fadeScale[1] = ((float) viewport.position.b - (float) panelBackground.f() / 2.0f*0.7142f)-270;
	
		// topLimit is the same value without the extra 270. The heading, close button and first
		// deal bar are all measured up from it by panelBackground.f() × 0.7142.
		float topLimit = ((float) viewport.position.b - (float) panelBackground.f() / 2.0f*0.7142f);
		
		dealHeadingPos[0] = ((float) viewport.position.a - (float) dealHeading.e() / 2.0f);
		dealHeadingPos[1] = topLimit+ panelBackground.f()*0.7142f - dealHeading.f()*0.7142f/2 - 50;

		addCoinsPos[0] = ((float) viewport.position.a - (float) addCoins.e() / 2.0f);
		addCoinsPos[1] = topLimit + addCoins.f()/2;
		
		dealClosePos[0] = fadeScale[0]+ panelBackground.e() -  closeButton.q()/2 - 20;
		dealClosePos[1] = topLimit + panelBackground.f()*0.7142f - closeButton.f()*0.7142f/2 - 60;
		
		for(int i=0;i<3;i++){
			// All three bars share the x of buttonFrames[0], so they are assumed to match in e().
			dealBarPos[i][0] = ((float) viewport.position.a - (float) buttonFrames[0].e() / 2.0f);
			
			if(i==0)
			{
				dealBarPos[i][1] = topLimit + panelBackground.f()*0.7142f -  360;
			}
			else
			{
				// Each bar sits 72 plus its own f() below the one above it. With f() 100 and a
				// first bar at y 400, the bars land at 400, 228 and 56.
				dealBarPos[i][1] = dealBarPos[i-1][1] - 72*1 -  buttonFrames[i].f();
			}
			
			claimPos[i][0] = dealBarPos[i][0] + buttonFrames[i].e() - buttonGlows[i].e() - 15;
			claimPos[i][1] = dealBarPos[i][1] + buttonFrames[i].f()/2 - buttonGlows[i].f()/2;
			
			largeIconPos[i][0] = dealBarPos[i][0] + buttonSprites[i].e()/10;
			largeIconPos[i][1] = dealBarPos[i][1] + buttonFrames[i].f()/2 - buttonSprites[i].f()/2;
			
			// This divides the plus icon's e() to give its gap past the large icon. Time uses 6
			// and the rest use 4, so with e() 60 the gap is 10 for time and 15 otherwise.
			int plusIconSize = 4;
			
			if(boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_TIME))
				plusIconSize = 6;
			
			plusPos[i][0] = largeIconPos[i][0] + buttonSprites[i].e() + buttonIcons[i].e()/plusIconSize;
			plusPos[i][1] = dealBarPos[i][1] + 0.7f*buttonFrames[i].f();		
		}
		
	}
	
	
	/**
	 * The order matters. createCounterLabel and createIconSprites need levelData and levelIndex
	 * set, and createIconSprites also needs preferences, gemCounterKey and hudGap.
	 */
	private void createOverlay()
	{
		loadCellTextures();
		
		createCounterLabel();
		createIconSprites();
		
		// The bar follows the level mode: the time bar for timed levels and the moves bar
		// otherwise.
		barSprite = levelData.isTimed(levelIndex) ? GameConstants.timeBarBase : GameConstants.movesBarBase;
		
		// This is a single 1×1 pixel of dark grey at 70% alpha. Nearest filtering keeps it one
		// flat colour at any size.
		dimPixmap = new com.badlogic.gdx.graphics.k(1, 1, com.badlogic.gdx.graphics.k.c.RGBA8888);
		dimPixmap.setColor(0.129f, 0.129f, 0.129f, 0.7f);
		dimPixmap.a();
		// The arguments are useMipMaps false, disposePixmap false and managed true. The texture
		// does not dispose dimPixmap, so this class keeps ownership of it. Being managed, the
		// texture is rebuilt from the pixmap after a GL context loss.
		com.badlogic.gdx.graphics.glutils.m pxldata = new com.badlogic.gdx.graphics.glutils.m(dimPixmap, com.badlogic.gdx.graphics.k.c.RGBA8888, false, false, true);
		backgroundTexture = new m(pxldata);
		backgroundTexture.setFilter(m.a_2.Nearest, m.a_2.Nearest);
	}
	
	private void createIconSprites(){
		
		burstSprite = new k(new n(GameConstants.iconAtlas.a("magicstars")));
		bottomBar = new k(new n(GameConstants.iconAtlas.a("movestimesflash")));

		// wideAspect picks between the two dialog frame images. A new Texture is loaded on each
		// call.
		if (game.wideAspect == true) {
			m d = new m(g.e.b("data/specialpoweroveraspect2.png"));
			dialogFrame = new k(d);
		} else {
			m d = new m(g.e.b("data/specialpowerover.png"));
			dialogFrame = new k(d);
		}
		
		// boosterCount is only ever incremented here and never reset, so it must be 0 on entry.
		// Every per-booster array below is sized from it, and index must end equal to it.
		for (int i = 0; i < levelData.getAvailablePowers(levelIndex).length; i++) {
			if(levelData.getAvailablePowers(levelIndex)[i])
				boosterCount++;
		}
		
		cellSprites = new k[boosterCount];
		ballSprites = new k[boosterCount];
		gemPositions = new float[boosterCount][2];
		ballShots = new int[boosterCount];
		boostCounts = new int[boosterCount];
		powerNames = new String[boosterCount];
		boosterKinds = new String[boosterCount];
		hintTexts = new String[boosterCount];
		gemGlows = new k[boosterCount];
		gemRevealed = new boolean[boosterCount];

		gemAnimations  = new k[boosterCount];

		exhaustedMessages = new String[boosterCount];
		
		flashIcon = new k(new n(GameConstants.iconAtlas.a("iconbasesuccessflash")));
		
		int index = 0;
		
		// flash positions are filled right to left, the icons themselves left to right
		for ( int i = 0; i < levelData.getAvailablePowers(levelIndex).length; i++) {

			if(levelData.getAvailablePowers(levelIndex)[i])	{

				// Power slot 0 is time or moves, chosen by isTimed. getTimeMoveAmounts supplies
				// [0] for time and [1] for moves. hintTexts stays null for this slot, since only
				// slots 1 to 5 set a hint.
				if(i == 0){
					
					if(levelData.isTimed(levelIndex)){ // add time		
						
						boostCounts[index]  = levelData.getTimeMoveAmounts(levelIndex)[0];
						cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasetime")));
						ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasetime")));
						boosterKinds[index] = GameConstants.KEY_TIME;
						ballShots[index] = preferences.b(GameConstants.KEY_TIME);						
						powerNames[index] = GameConstants.NAME_TIME_MOVES;
						
						// A count of 0 or 1 takes the singular noun, and anything above 1 takes
						// the plural. The moves text below is always plural.
						if (boostCounts[index] > 1) 
							exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" seconds";
						else
							exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" second";
						
					}
					else{// add moves
						
						boostCounts[index] = levelData.getTimeMoveAmounts(levelIndex)[1];						
						cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasemove")));
						ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasemove")));
						boosterKinds[index] = GameConstants.KEY_MOVES;
						ballShots[index] = preferences.b(GameConstants.KEY_MOVES);						
						powerNames[index] = GameConstants.NAME_TIME_MOVES;
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" moves";
					}
					
					// Flash positions are stored in reverse, at boosterCount-1-index, and step
					// left from hudOffsetX. For example, with hudOffsetX 600, cellSprites[0].q()
					// 80, gemCounterKey 10 and hudGap 20, index 0 gives 500 in the last slot and
					// index 1 gives 410 in the slot before it. Every slot uses the first cell's
					// q(), not its own.
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					// Cells step right from hudOffsetX. With the same numbers, index 0 sits at 610
					// and index 1 at 700.
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new k(new n(GameConstants.iconAtlas.a("iconlock")));
					
					gemAnimations[index] = new k(new n(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					index++;
				}else if(i == 1){ // hammer
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasehammer")));
					ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("hammerbig")));
					boosterKinds[index] = GameConstants.KEY_HAMMER;
					hintTexts[index] = hammerHint;
					ballShots[index] = preferences.b(GameConstants.KEY_HAMMER);					
					powerNames[index] = GameConstants.NAME_HAMMER;
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new k(new n(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new k(new n(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" hammers";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" hammers";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" hammer";
					
					index++;
				}
				else if(i == 2){ // arrow
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasedoubleheadarrow")));
					ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("doubleheadarrowbig")));
					boosterKinds[index] = GameConstants.KEY_ARROW;
					hintTexts[index] = arrowHint;
					ballShots[index] = preferences.b(GameConstants.KEY_ARROW);					
					powerNames[index] = GameConstants.NAME_ARROW;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new k(new n(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new k(new n(GameConstants.iconAtlas.a("iconbaselocktransparent")));
										
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" arrows";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" arrow";
					
					index++;
				}
				else if(i == 3){ // magic wand
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasemagicwand")));
					ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("magicwandbig")));
					boosterKinds[index] = GameConstants.KEY_WAND;
					hintTexts[index] = wandHint;
					ballShots[index] = preferences.b(GameConstants.KEY_WAND);					
					powerNames[index] = GameConstants.NAME_WAND;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new k(new n(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new k(new n(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" magic wands";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" magic wands";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" magic wand";
					
					index++;
				}
				else if(i == 4){ // spawn stop
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasestopspawn")));
					ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("stopspawnbig")));
					boosterKinds[index] = GameConstants.KEY_STOP_SPAWN;
					hintTexts[index] = spawnStopHint;
					ballShots[index] = preferences.b(GameConstants.KEY_STOP_SPAWN);					
					powerNames[index] = GameConstants.NAME_STOP_SPAWN;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new k(new n(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new k(new n(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" Stop-Spawn";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" Stop-Spawns";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" Stop-Spawn";
					
					index++;
				}
				else if(i == 5){ // destroy 50 % balls
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasedestroy50perc")));
					ballSprites[index] = new k(new n(GameConstants.iconAtlas.a("iconbasedestroy50perc")));
					boosterKinds[index] = GameConstants.KEY_DESTROY_HALF;
					hintTexts[index] = destroyHalfHint;
					ballShots[index] = preferences.b(GameConstants.KEY_DESTROY_HALF);					
					powerNames[index] = GameConstants.NAME_DESTROY_HALF;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new k(new n(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new k(new n(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" destroy";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" destroys";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" destroy";
					
					index++;
				}
			}
			
			
		}
	}
	
	private void createCounterLabel(){
								
		// The label matches the level mode, using the time icon for timed levels and the moves
		// icon otherwise.
		if(levelData.isTimed(levelIndex))
			anchorSprite = new k(new n(GameConstants.iconAtlas.a("time")));
		else
			anchorSprite = new k(new n(GameConstants.iconAtlas.a("moves")));
	}
    /**
     * This is static, so it is shared by all instances, and showPauseMenu clears it.
     */
    private static boolean hudHidden;
    private com.badlogic.gdx.graphics.g2d.m pauseAtlas;
    private com.badlogic.gdx.graphics.g2d.m stageOverlay;
    private com.badlogic.gdx.graphics.g2d.m atlas;
    private com.badlogic.gdx.graphics.g2d.m helpAtlas;
    private boolean settingsPopupLoaded;
    private boolean resultAssetsLoaded;
    private boolean statisticsPopupLoaded;
    private int resumeButtonStartX;
    private int resumeButtonY;
    private int exitButtonX;
    private int exitButtonY;
    private int helpButtonX;
    private int helpButtonY;
    private int settingsButtonX;
    private int settingsButtonY;
    private int scoreX;
    private int movesTextY;
    private int retryX;
    private int retryY;
    private k settingsButtonSprite;
    private k helpButtonSprite;
    private k exitButtonSprite;
    private k twinkleSprite;
    private k resumeButtonSprite;
    private Viewport viewport;
    private TweenManager hudTweens = new TweenManager();
    private TweenManager helpTweens = new TweenManager();
    private TweenManager settingsTweens = new TweenManager();
    private TweenManager statisticsTweens = new TweenManager();
    private TweenManager ballTweens = new TweenManager();
    private TweenManager scoreTweens = new TweenManager();
    private TweenManager bonusTweens = new TweenManager();
    private TweenManager levelTweens = new TweenManager();
    private TweenManager dragTweens = new TweenManager();

    /**
     * levelIndex is zero-based, so index 0 loads data/1.png. Each sprite gets its own texture
     * built from the same file.
     */
    private void loadCellTextures() {
        gridTileSprite = new k(new com.badlogic.gdx.graphics.m(g.e.b("data/" + (levelIndex + 1) + ".png")));
        frameSprite = new k(new com.badlogic.gdx.graphics.m(g.e.b("data/" + (levelIndex + 1) + ".png")));
        gridTileSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        frameSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
    }

    /**
     * gridTileSprite, boardFrame and boardView must already be set. The int terms use integer
     * division, so a screenWidth of 1081 halves to 540.
     */
    private void layoutHudPositions() {
        hudX = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2;
        hudY = GameResources.screenHeight - barOffset - GameResources.topBar.r();
        // The middle star sits (topBar.q() + gridTileSprite.q()) / 2 past the bar's left edge. The
        // outer stars sit one star width plus barOffset to either side of it. Their y is 2.25 *
        // barOffset below the bar, against 1.5 * barOffset for the middle one.
        starPositions[0][0] = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2
                + (GameResources.topBar.q() + gridTileSprite.q()) / 2
                - GameResources.starIcons[0].q() / 2
                - barOffset
                - GameResources.starIcons[0].q();
        starPositions[0][1] = GameResources.screenHeight - barOffset - GameResources.topBar.r()
                - GameResources.starIcons[0].r() - barOffset * 2.25f;
        starPositions[1][0] = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2
                + (GameResources.topBar.q() + gridTileSprite.q()) / 2 - GameResources.starIcons[0].q() / 2;
        starPositions[1][1] = GameResources.screenHeight - barOffset - GameResources.topBar.r()
                - GameResources.starIcons[0].r() - 1.5f * barOffset;
        starPositions[2][0] = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2
                + (GameResources.topBar.q() + gridTileSprite.q()) / 2
                + GameResources.starIcons[0].q() / 2 + barOffset;
        starPositions[2][1] = GameResources.screenHeight - barOffset - GameResources.topBar.r()
                - GameResources.starIcons[0].r() - 2.25f * barOffset;
        levelClearedX = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2 + GameResources.topBar.q();
        levelClearedY = GameResources.screenHeight - barOffset - GameResources.topBar.r();
        menuButtonStartX = GameResources.screenWidth - barSprite.q() - barOffset;
        menuButtonY = (int) (boardView.getTop() + 30f + barOffset);
        menuButtonTargetX = GameResources.screenWidth - barSprite.q() - barOffset;
        menuButtonTargetY = (int) (boardView.getTop() + 30f + barOffset);
        // This is the midpoint between 81 and scorePanel.q(). For example, a q() of 281 gives 181.
        scoreX = 81 + (GameResources.scorePanel.q() - 81) / 2;
        movesTextY = GameResources.screenHeight - barOffset - GameResources.scorePanel.r() / 2;
        retryX = GameResources.screenWidth - barOffset - barSprite.q() / 2 + 10 + 17;
        retryY = (int) (boardView.getTop() + 30f + barOffset + 40f);
        addGemPosition[0] = 45f; addGemPosition[1] = 0f;
        pauseButtonX = GameResources.screenWidth - barOffset - GameResources.pauseButton.q();
        pauseButtonY = hudY - barOffset - GameResources.pauseButton.r();
        GameResources.pauseButton.b(pauseButtonX, pauseButtonY);
    }

    /**
     * The null check loads the atlas only once, and later calls reuse the sprites. This must run
     * before showPauseMenu or hidePauseMenu dereferences them.
     */
    private void loadPauseMenu() {
        if (pauseAtlas == null) {
            pauseAtlas = new com.badlogic.gdx.graphics.g2d.m("data/gamescreenpause.pack");
            resumeButtonSprite = new k(pauseAtlas.a("resume"));
            settingsButtonSprite = new k(pauseAtlas.a("setting"));
            helpButtonSprite = new k(pauseAtlas.a("help"));
            exitButtonSprite = new k(pauseAtlas.a("exit"));
            positionPauseButtons();
        }
    }

    /**
     * The exit and help x values mirror resume (26) and settings (307) from the right edge, so
     * exitButtonSprite and helpButtonSprite must exist first. That is why loadPauseMenu calls this
     * last.
     */
    private void positionPauseButtons() {
        resumeButtonStartX = 26;
        resumeButtonY = 1687;
        exitButtonX = (int) (GameResources.screenWidth - resumeButtonStartX - exitButtonSprite.e());
        exitButtonY = 1687;
        settingsButtonX = 307;
        settingsButtonY = 1505;
        helpButtonX = (int) (GameResources.screenWidth - settingsButtonX - helpButtonSprite.e());
        helpButtonY = 1505;
    }

    /**
     * The pairs passed to the tweens below hold the button's x and then the value placed beside
     * screenHeight, so the *TargetX constants 1687 and 1505 occupy the second slot. Each button
     * starts at (its x, screenHeight), and hidePauseMenu returns it there.
     */
    private void showPauseMenu() {
        hudHidden = false;
        resumeButtonSprite.b(resumeButtonStartX, GameResources.screenHeight);
        settingsButtonSprite.b(settingsButtonX, GameResources.screenHeight);
        helpButtonSprite.b(helpButtonX, GameResources.screenHeight);
        exitButtonSprite.b(exitButtonX, GameResources.screenHeight);
        Timeline.createSequence().beginParallel()
            .push(Tween.to(resumeButtonSprite, 3, 0.5f)
                .target((float) resumeButtonStartX, (float) resumeButtonY)
                .ease(Back.OUT))
            .push(Tween.to(settingsButtonSprite, 3, 0.5f)
                .target((float) settingsButtonX, (float) settingsButtonY)
                .ease(Back.OUT))
            .push(Tween.to(helpButtonSprite, 3, 0.5f)
                .target((float) helpButtonX, (float) helpButtonY)
                .ease(Back.OUT))
            .push(Tween.to(exitButtonSprite, 3, 0.5f)
                .target((float) exitButtonX, (float) exitButtonY)
                .ease(Back.OUT))
            .end()
            .start(ballActions);
    }

    /**
     * This mirrors showPauseMenu and ends every button at (its x, screenHeight). Only this group
     * gets pauseMenuCallback with its completion trigger, so the callback runs after hiding, not after showing.
     */
    private void hidePauseMenu() {
        Timeline.createSequence().beginParallel()
            .push(Tween.to(resumeButtonSprite, 3, 0.5f)
                .target((float) resumeButtonStartX, (float) GameResources.screenHeight)
                .ease(Back.IN))
            .push(Tween.to(settingsButtonSprite, 3, 0.5f)
                .target((float) settingsButtonX, (float) GameResources.screenHeight)
                .ease(Back.IN))
            .push(Tween.to(helpButtonSprite, 3, 0.5f)
                .target((float) helpButtonX, (float) GameResources.screenHeight)
                .ease(Back.IN))
            .push(Tween.to(exitButtonSprite, 3, 0.5f)
                .target((float) exitButtonX, (float) GameResources.screenHeight)
                .ease(Back.IN))
            .end()
            .setCallback(pauseMenuCallback)
            .setCallbackTriggers(TweenCallback.COMPLETE)
            .start(ballActions);
    }

    private void loadHelpScreen() {
        helpAtlas = new com.badlogic.gdx.graphics.g2d.m("data/helpscreenatlas.pack");
        boardFrame = game.wideAspect
                ? new k(new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard_aspect2.png")))
                : new k(new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard.png")));
        helpTitleSprite = new k(new n(helpAtlas.a("howtoplay")));
        helpNotesSprite = new k(new n(helpAtlas.a("helpscreennotes")));
        gotItButton = new k(new n(helpAtlas.a("gotit")));
        gemSprites[0] = new k(new n(helpAtlas.a("helpscreenline1")));
        gemSprites[1] = new k(new n(helpAtlas.a("helpscreenline2")));
        gemSprites[2] = new k(new n(helpAtlas.a("helpscreenline3")));
        helpModelSprite = new k(new n(helpAtlas.a("helpscreenmodel")));
        helpBallSprites[0] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        helpBallSprites[1] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        helpBallSprites[2] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        helpBallSprites[3] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        arrowSprites[0] = new k(new n(helpAtlas.a("finger")));
        arrowSprites[1] = new k(new n(helpAtlas.a("finger")));
        // The second finger differs from the first only by f(-90f).
        arrowSprites[1].f(-90f);
        hintSprite = new k(new n(helpAtlas.a("helpscreencellselected")));
        helpPathSprite = new k(new n(helpAtlas.a("helpscreenmodelcellallpath")));
        bottomTiles[0] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        bottomTiles[1] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        bottomTiles[2] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        bottomTiles[3] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        youtubeButton = new k(new n(helpAtlas.a("youtube")));
        gemSprites[0].e(0f);
        gemSprites[1].e(0f);
        gemSprites[2].e(0f);
        hintSprite.e(0f);
        arrowSprites[0].e(0f);
        arrowSprites[1].e(0f);
        bottomTiles[0].e(0f);
        bottomTiles[1].e(0f);
        bottomTiles[2].e(0f);
        bottomTiles[3].e(0f);
        helpScreenLoaded = true;
        // Layout runs last because it reads sizes of the sprites created above.
        layoutHelpScreen();
    }

    private void layoutHelpScreen() {
        int xOffset = game.wideAspect ? 190 : 50;
        boardPosition[0] = 0f;
        boardPosition[1] = boardView.getBottomY();
        this.gemPosition[0] = 21;
        float[] gemPos = this.gemPosition;
        float boardY = boardView.getTop();
        float offsetY = 100;
        gemPos[1] = boardY - offsetY;
        // The x reuses offsetY's value of 100.
        keyPosition[0] = offsetY;
        keyPosition[1] = boardView.getBottomY() + 250;
        // This centers gotItButton's e() inside boardFrame's e(). For example, 1080 and 400
        // give 340.
        boltPosition[0] = boardFrame.e() / 2f - gotItButton.e() / 2f;
        boltPosition[1] = boardView.getBottomY() + gridHeight;
        levelPos[0] = 30f;
        // This centers youtubeButton vertically on gotItButton, using f() of both.
        levelPos[1] = boltPosition[1] + gotItButton.f() / 2f - youtubeButton.f() / 2f;
        float[] helpLine = helpLinePositions[0];
        float helpX = 16;
        helpLine[0] = helpX;
        helpLinePositions[0][1] = boardPosition[1] + 1137;
        helpLinePositions[1][0] = helpX;
        helpLinePositions[1][1] = boardPosition[1] + 980;
        helpLinePositions[2][0] = helpX;
        helpLinePositions[2][1] = boardPosition[1] + 820;
        bannerPos[0] = gemSprites[0].e() + xOffset;
        // This aligns the banner's top with the first help line's top, then raises it by 20.
        bannerPos[1] = helpLinePositions[0][1] + gemSprites[0].f()
                - helpModelSprite.f() + 20;
        itemPos[0][0] = bannerPos[0] + 80.5f;
        itemPos[0][1] = bannerPos[1] + 311.5f;
        itemPos[1][0] = bannerPos[0] + 157.5f;
        itemPos[1][1] = bannerPos[1] + 3.5f;
        itemPos[2][0] = bannerPos[0] + 234.5f;
        itemPos[2][1] = itemPos[1][1];
        itemPos[3][0] = itemPos[1][0];
        itemPos[3][1] = bannerPos[1] + 80.5f;
        // This centers the finger's e() over booster 0 and places it 10 above that booster's top.
        barBounds[0][0] = itemPos[0][0] + helpBallSprites[0].e() / 2f
                - arrowSprites[0].e() / 2f;
        barBounds[0][1] = itemPos[0][1] + helpBallSprites[0].f() + 10f;
        barBounds[1][0] = bannerPos[0] + 290f;
        barBounds[1][1] = bannerPos[1] + 100f - arrowSprites[0].e() / 2f;
    }

    private void loadSettingsPopup() {
        ensurePopupLoaded();
        atlas = new com.badlogic.gdx.graphics.g2d.m("data/startscreensettingpopupatlas.pack");
        panelBottom = new k(new n(atlas.a("setting")));
        notificationSettingSprite = new k(new n(atlas.a("notificationsetting")));
        musicSettingSprite = new k(new n(atlas.a("musicsetting")));
        soundSettingSprite = new k(new n(atlas.a("soundsetting")));
        bannerSprite = new k(new n(atlas.a("ok")));
        settingsPopupLoaded = true;
        // The toggles must exist before layout, which reads their f().
        updateSettingsToggles();
        layoutSettingsPopup();
    }

    /**
     * Each call replaces all three sprites with new objects, so atlas must already be loaded.
     * Music maps to arrowSprite, sound to arrowShadow and notifications to arrowHead.
     */
    private void updateSettingsToggles() {
        arrowSprite = musicEnabled
                ? new k(new n(atlas.a("toggleon")))
                : new k(new n(atlas.a("toggleoff")));
        arrowShadow = soundEnabled
                ? new k(new n(atlas.a("toggleon")))
                : new k(new n(atlas.a("toggleoff")));
        arrowHead = notificationsEnabled
                ? new k(new n(atlas.a("toggleon")))
                : new k(new n(atlas.a("toggleoff")));
    }

    /**
     * The three toggle rows are animScale (140) apart: the music label is at menuCenterY + 140,
     * sound at menuCenterY and notifications at menuCenterY - 140. Despite the field names,
     * levelIconY places arrowSprite (music), musicToggleY places arrowShadow (sound) and hintY
     * places arrowHead (notifications). popupBoard must be set before this runs.
     */
    private void layoutSettingsPopup() {
        menuCenterY = GameResources.screenHeight / 2 - musicSettingSprite.f() / 2f;
        animScale = 140f;
        // The toggles share one column, offset from the viewport center by a fraction of the screen width
        levelIconX = viewport.center.a + GameResources.screenWidth * 0.12962963f;
        musicToggleX = viewport.center.a + GameResources.screenWidth * 0.12962963f;
        hintX = viewport.center.a + GameResources.screenWidth * 0.12962963f;
        levelIconY = menuCenterY + animScale
                + musicSettingSprite.f() / 2f - arrowSprite.f() / 2f;
        musicToggleY = menuCenterY
                + soundSettingSprite.f() / 2f - arrowShadow.f() / 2f;
        hintY = menuCenterY - animScale
                + notificationSettingSprite.f() / 2f - arrowHead.f() / 2f;
        okButtonPos[0] = GameResources.screenWidth / 2 - bannerSprite.e() / 2f;
        okButtonPos[1] = GameResources.screenHeight / 2 - popupBoard.f() / 2f + 200f;
    }

    private void loadStatisticsPopup() {
        ensurePopupLoaded();
        stageOverlay = new com.badlogic.gdx.graphics.g2d.m("data/gameScreenStatisticsPopupAtlas.pack");
        starSprites[0] = new k(new n(stageOverlay.a("stardisabledlevelcleared")));
        starSprites[1] = new k(new n(stageOverlay.a("stardisabledlevelcleared")));
        starSprites[2] = new k(new n(stageOverlay.a("stardisabledlevelcleared")));
        promoIcons[0] = new k(new n(stageOverlay.a("starenabledlevelcleared")));
        promoIcons[1] = new k(new n(stageOverlay.a("starenabledlevelcleared")));
        promoIcons[2] = new k(new n(stageOverlay.a("starenabledlevelcleared")));
        levelClearedSprite = new k(new n(stageOverlay.a("levelcleared")));
        levelClearedScoreSprite = new k(new n(stageOverlay.a("levelclearedscore")));
        lockBalls[0] = new k(new n(stageOverlay.a("gameccontroller")));
        lockBalls[1] = new k(new n(stageOverlay.a("leaderboardicon")));
        lockBalls[2] = new k(new n(stageOverlay.a("gplusshare")));
        lockBalls[3] = new k(new n(stageOverlay.a("googleappinviteicon")));
        lockBalls[4] = new k(new n(stageOverlay.a("facebookicon")));
        lockBalls[5] = new k(new n(stageOverlay.a("facebookinviteicon")));
        // Pick one of the two twinkle variants at random
        int index = randomIndex(2);
        k twinkle;
        if (index == 0) {
            twinkle = new k(new n(stageOverlay.a("twinkle1")));
            twinkleSprite = twinkle;
        } else if (index == 1) {
            twinkle = new k(new n(stageOverlay.a("twinkle2")));
            twinkleSprite = twinkle;
        }
        restartButton = new k(new n(stageOverlay.a("retry")));
        // This is set only after every region above has been looked up.
        resultAssetsLoaded = true;
    }

    private void layoutVideoButton() {
        dimensions[0] = viewport.center.a - GameResources.videoButton.q() / 2;
        // This starts from the viewport bottom (center.y - screenHeight / 2), adds half the gap up
        // to the header's lower edge, and subtracts half the icon. For example, with center.y 960,
        // height 1920 and header f() 600, the bottom is 0 and the header edge is 660, so the icon
        // is centered on 330.
        dimensions[1] = viewport.center.b - GameResources.screenHeight / 2
                + (viewport.center.b - popupBoard.f() / 2f
                        - (viewport.center.b - GameResources.screenHeight / 2)) / 2f
                - GameResources.videoButton.r() / 2;
        arrowPos[0] = dimensions[0] - GameResources.videoButtonLabel.e() - 50f;
        arrowPos[1] = dimensions[1] + GameResources.videoButton.f() / 2f
                - GameResources.videoButtonLabel.f() / 2f;
        lastDrag[0] = dimensions[0] + GameResources.videoButtonIcon.e() + 81f;
        lastDrag[1] = dimensions[1] + 10f;
    }

    private TweenManager boardActionSequence = new TweenManager();

    private List<CellInfo> solverPath;

    private NamedRegion fromCell;

    private String moreGamesEvent = "More Apps Clicked";

    private int bonusLevel;

    private TweenManager levelScoreSequence = new TweenManager();

    private int[][] gemList;
    private k blackOutline;
    private String WoodName = "Wood";

    /**
     * Builds the goal icons with their tick / cross status, the dialog buttons and the
     * positions of the goal, star and bonus elements for the end-of-level panel.
     */
    private void layoutResultPanel() {
        int count = 0;
        // selectedBoosterIndex is reset to 0 here, so the boost checks below always look at
        // boostCounts[0].
        selectedBoosterIndex = 0;
        checkLevelCleared();
        // The arrays are sized from goalCount after checkLevelCleared() has run. Each enabled goal
        // below takes the next free slot in a fixed order: wall, toy, cross, plus, rectangle,
        // square, score. goalCount must be at least the number of enabled goals, or a slot index
        // runs past the end of the array.
        goalIcons = new k[goalCount];
        goalStatusIcons = new k[goalCount];
        // The wall goal is checked while count is still 0, so it always lands in slot 0. Its icon
        // is set only for the Stone and Marble types with getWallStrength() of 1, 2 or 3. Any other combination
        // leaves goalIcons[0] null.
        if (hasTargetGoal) {
            if (levelData.getWallType(levelIndex).equals(stoneName)) {
                if (levelData.getWallStrength(levelIndex) == 1) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsbrick1wall")));
                } else if (levelData.getWallStrength(levelIndex) == 2) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsbrick2wall")));
                } else if (levelData.getWallStrength(levelIndex) == 3) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsbrick3wall")));
                }
            } else if (levelData.getWallType(levelIndex).equals(marbleName)) {
                if (levelData.getWallStrength(levelIndex) == 1) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsmarble1wall")));
                } else if (levelData.getWallStrength(levelIndex) == 2) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsmarble2wall")));
                } else if (levelData.getWallStrength(levelIndex) == 3) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsmarble3wall")));
                }
            }
            if (goalTracker.isTargetDone()) {
                goalStatusIcons[0] = new k(new n(stageOverlay
                        .a("tick")));
            } else {
                goalStatusIcons[0] = new k(new n(stageOverlay
                        .a("cross")));
            }
            count++;
        }

        if (hasToyGoal) {
            goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticstoy")));
            // The toy goal is ticked once goalTracker.getToyCount() reaches the number of rows in goalCells.
            if (goalTracker.getToyCount() >= goalCells.length) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }

        if (hasCrossGoal) {
            // Cross goals read index 3 of getGoalColors(); plus, rectangle and square goals read indexes 2, 1
            // and 0. For a colour outside the six listed, the icon slot stays null while the
            // status icon is still set and count still advances.
            if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrossred")));
            } else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticscrossviolet")));
            } else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrossgreen")));
            } else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrosspink")));
            } else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticscrossorange")));
            } else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrossany")));
            }

            if (goalTracker.getFourthGoalCount() >= levelData.getFourthGoalTarget(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        if (hasPlusGoal) {
            if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticsplusred")));
            } else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsplusviolet")));
            } else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsplusgreen")));
            } else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticspluspink")));
            } else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsplusorange")));
            } else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticsplusany")));
            }

            if (goalTracker.getThirdGoalCount() >= levelData.getThirdGoalTarget(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        if (hasRectangleGoal) {
            if (levelData.getGoalColors(levelIndex)[1]
                    .equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectanglered")));
            } else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectangleviolet")));
            } else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectanglegreen")));
            } else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticsrectanglepink")));
            } else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectangleorange")));
            } else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticsrectangleany")));
            }

            if (goalTracker.getSecondGoalCount() >= levelData.getSecondGoalTarget(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        if (hasSquareGoal) {
            if (levelData.getGoalColors(levelIndex)[0]
                    .equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquarered")));
            } else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquareviolet")));
            } else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquaregreen")));
            } else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticssquarepink")));
            } else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquareorange")));
            } else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticssquareany")));
            }
            if (goalTracker.getFirstGoalCount() >= levelData.getFirstGoalTarget(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        // The score goal does not advance count, so it must remain the last goal filled.
        if (hasBasicGoal) {
            goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticsscore")));
            if (goalTracker.getScore() >= levelData.getBasicGoal(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
        }


        goalPanelPos[0] = GameConfig.screenWidth / 2 - (restartButton.e()) - 50;
        // By default restartButton sits restartButton.e() + 50 left of centre and the action
        // button sits 50 right of it. Both share the y screenHeight / 2 - popupBoard.f() / 2 +
        // 230.
        goalPanelPos[1] = GameConfig.screenHeight / 2 - popupBoard.f() / 2 + 230;

        infoPos[0] = (GameConfig.screenWidth / 2) + 50;
        infoPos[1] = GameConfig.screenHeight / 2 - popupBoard.f() / 2 + 230;
        System.out.println("movesOver / boardOver  - " + movesUp + "  /  " + boardStuck);
        if (levelCleared) {
            actionButton = new k(new n(stageOverlay.a("next")));
            // For both buttons, the y passed is the panel y plus screenHeight.
            actionButton.b(infoPos[0], infoPos[1] + GameConfig.screenHeight);
            restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.screenHeight);
            nextButtonVisible = true;
            addTimeVisible = false;
            addMoveVisible = false;
            addPowerSelected = false;
        } else {
            // When timeUp is false and neither movesUp nor boardStuck is set, no button is
            // positioned and the static flags are left unchanged.
            if (!timeUp) {
                if (movesUp) {
                    // If getAvailablePowers()[0] is false or boostCounts[0] is not positive, no action button is
                    // made. restartButton is then centred alone at x = screenWidth / 2 minus half
                    // of restartButton.e().
                    if (!levelData.getAvailablePowers(levelIndex)[0] || boostCounts[selectedBoosterIndex] <= 0) {
                        goalPanelPos[0] = GameConfig.screenWidth / 2 - restartButton.e() / 2;
                        goalPanelPos[1] = GameConfig.screenHeight / 2 - popupBoard.f() / 2 + 230;
                    } else {
                        actionButton = new k(new n(stageOverlay.a("addmove")));
                        actionButton.b(infoPos[0], infoPos[1] + GameConfig.screenHeight);
                    }

                    restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.screenHeight);
                    nextButtonVisible = false;
                    addTimeVisible = false;
                    addMoveVisible = true;
                    addPowerSelected = false;
                } else if (boardStuck) {
                    pickDirectSpecialItem();
                    if (bonusLevel <= -1) {
                        goalPanelPos[0] = GameConfig.screenWidth / 2 - restartButton.e() / 2;
                        goalPanelPos[1] = GameConfig.screenHeight / 2 - popupBoard.f() / 2 + 230;
                    } else {
                        actionButton = new k(new n(stageOverlay.a("addpower")));
                        actionButton.b(infoPos[0], infoPos[1] + GameConfig.screenHeight);
                        nextButtonVisible = false;
                        addTimeVisible = false;
                        addMoveVisible = false;
                        addPowerSelected = true;
                    }

                    restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.screenHeight);
                }
            } else {
                if (!levelData.getAvailablePowers(levelIndex)[0] || boostCounts[selectedBoosterIndex] <= 0) {
                    goalPanelPos[0] = GameConfig.screenWidth / 2 - restartButton.e() / 2;
                    goalPanelPos[1] = GameConfig.screenHeight / 2 - popupBoard.f() / 2 + 230;
                } else {
                    actionButton = new k(new n(stageOverlay.a("addtime")));
                    actionButton.b(infoPos[0], infoPos[1] + GameConfig.screenHeight);
                }

                restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.screenHeight);
                nextButtonVisible = false;
                addTimeVisible = true;
                addMoveVisible = false;
                addPowerSelected = false;
            }
        }

        // The left and right star spots sit at screenHeight / 2 + 180, and the middle one at +
        // 250. With screenWidth / 2 = 360 and starSprites[0].e() = 100, the x values are 160, 310
        // and 460.
        ballOffsets[0][0] = GameConfig.screenWidth / 2 - (starSprites[0].e() * 2);
        ballOffsets[0][1] = GameConfig.screenHeight / 2 + 180;

        ballOffsets[1][0] = GameConfig.screenWidth / 2 - (starSprites[0].e() / 2);
        ballOffsets[1][1] = GameConfig.screenHeight / 2 + 250;

        ballOffsets[2][0] = GameConfig.screenWidth / 2 + (((starSprites[0].e()) * 2) / 2);
        ballOffsets[2][1] = GameConfig.screenHeight / 2 + 180;

        goalLabelPositions = new float[goalCount][2];
        goalValuePositions = new float[goalCount][2];
        // One to three goals form a single column. Each icon ends 50 left of centre and each value
        // starts 50 right of it, with all rows aligned on goalIcons[0].e(). Rows are 170 apart for
        // two goals and 140 apart for three. Any goalCount other than 1 to 4 leaves every position
        // at 0.
        if (goalCount == 1) {
            goalLabelPositions[0][0] = GameConfig.screenWidth / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 50 + 70;

            goalValuePositions[0][0] = GameConfig.screenWidth / 2 + 50;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

        } else if (goalCount == 2) {
            goalLabelPositions[0][0] = GameConfig.screenWidth / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 50 + 70;

            goalLabelPositions[1][0] = GameConfig.screenWidth / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[1][1] = goalLabelPositions[0][1] + 50 + 120;

            goalValuePositions[0][0] = GameConfig.screenWidth / 2 + 50;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

            goalValuePositions[1][0] = GameConfig.screenWidth / 2 + 50;
            goalValuePositions[1][1] = goalLabelPositions[1][1];

        } else if (goalCount == 3) {
            goalLabelPositions[0][0] = GameConfig.screenWidth / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 50 + 21;

            goalLabelPositions[1][0] = GameConfig.screenWidth / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[1][1] = goalLabelPositions[0][1] + 50 + 90;

            goalLabelPositions[2][0] = GameConfig.screenWidth / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[2][1] = goalLabelPositions[1][1] + 50 + 90;

            goalValuePositions[0][0] = GameConfig.screenWidth / 2 + 50;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

            goalValuePositions[1][0] = GameConfig.screenWidth / 2 + 50;
            goalValuePositions[1][1] = goalLabelPositions[1][1];

            goalValuePositions[2][0] = GameConfig.screenWidth / 2 + 50;
            goalValuePositions[2][1] = goalLabelPositions[2][1];
        } else if (goalCount == 4) {
            goalLabelPositions[0][0] = GameConfig.screenWidth / 2 + 84;
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 70 + 41;

            goalLabelPositions[1][0] = GameConfig.screenWidth / 2 + 84;
            goalLabelPositions[1][1] = goalLabelPositions[0][1] + 70 + 90;

            goalLabelPositions[2][0] = GameConfig.screenWidth / 2 - 189 - goalIcons[2].e();
            goalLabelPositions[2][1] = goalLabelPositions[0][1];

            goalLabelPositions[3][0] = GameConfig.screenWidth / 2 - 189 - goalIcons[3].e();
            goalLabelPositions[3][1] = goalLabelPositions[2][1] + 70 + 90;

            goalValuePositions[0][0] = goalLabelPositions[0][0] + goalIcons[0].e() + 42;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

            goalValuePositions[1][0] = goalLabelPositions[1][0] + goalIcons[1].e() + 42;
            goalValuePositions[1][1] = goalLabelPositions[1][1];

            goalValuePositions[2][0] = goalLabelPositions[2][0] + goalIcons[2].e() + 42;
            goalValuePositions[2][1] = goalLabelPositions[2][1];

            goalValuePositions[3][0] = goalLabelPositions[3][0] + goalIcons[3].e() + 42;
            goalValuePositions[3][1] = goalLabelPositions[3][1];

        }

        // The first lock ball starts at centre - 50 - 3 * q(), and each following one is q() + 20
        // further right. With centre 360 and q() = 40 that gives 190, 250, 310, 370. Each ball's y
        // is offset by half its own f(). shareButtonPositions needs a row for every entry in lockBalls.
        shareButtonPositions[0][0] = GameConfig.screenWidth / 2 - 10 - 20 - 20 - (3 * lockBalls[0].q());
        shareButtonPositions[0][1] = goalPanelPos[1] + restartButton.f() + 100 - (lockBalls[0].f() / 2);

        for (int i = 1; i < lockBalls.length; i++) {
            shareButtonPositions[i][0] =
                    shareButtonPositions[i - 1][0] + lockBalls[0].q() + 20;
            shareButtonPositions[i][1] = goalPanelPos[1] + restartButton.f() + 100 - (lockBalls[i].f() /
                    2);
        }

    }


    /**
     * The bolt sprite is tested before the level sprite, so a tap inside both counts only as a
     * bolt tap. A tap inside neither does nothing.
     */
    private void handleHelpTouch(float pointerX, float pointerY) {
        if (isInside(pointerX, pointerY, boltPosition[0], boltPosition[1], gotItButton)) {

            playClickSound();
            slideHelpOut();
            ballsSettled = false;
        } else if (isInside(pointerX, pointerY, levelPos[0], levelPos[1], youtubeButton)) {
            playClickSound();
            animateVideoButton();
        }
    }

    /**
     * Applies the selected power on the touched cell, or moves along the path from the
     * start cell to the touched cell.
     *
     * @param col         Board column of the touch
     * @param row         Board row of the touch
     * @param isTouchDown Whether the selected power is applied
     */
    private void onTouch(int col, int row, boolean isTouchDown) {
        if (isTouchDown) {
            // Whatever goalTracker.usePower returns, the drag ends, addPowerUsed is cleared and
            // matchedItems is emptied. A booster is spent only on success: the stored count for
            // its kind, ballShots and boostCounts at selectedBoosterIndex all drop by one. powerNames,
            // boosterKinds, ballShots and boostCounts are indexed in parallel.
            // The wand gives the touched ball the colour of the ball selected before (firstGem).
            if (goalTracker.usePower(row, col, powerNames[selectedBoosterIndex], firstGem)) {
                // A kind outside the five listed logs no analytics event but is still charged.
                if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_HAMMER)) {
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " Hammer Utilized");
                } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_ARROW)) {
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " Arrow Utilized");
                } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_WAND)) {
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " Magic Wand Utilized");
                } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_STOP_SPAWN)) {
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " Stop Spawn Utilized");
                } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_DESTROY_HALF)) {
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " Destroy 50 % Utilized");
                }
                preferences.a(boosterKinds[selectedBoosterIndex], preferences.b(boosterKinds[selectedBoosterIndex]) - 1);
                preferences.a();
                ballShots[selectedBoosterIndex] = ballShots[selectedBoosterIndex] - 1;
                boostCounts[selectedBoosterIndex] = boostCounts[selectedBoosterIndex] - 1;
            }
            addPowerUsed = false;
            dragging = false;
            matchedItems.clear();
        } else {
            // (selectedColumn, selectedRow) is the start cell of the path, so touching it again
            // changes nothing.
            if (selectedColumn == col && selectedRow == row) {
                return;
            } else {
                currentX = col;
                currentY = row;
                solverPath = boardSolver.findPath(selectedColumn, selectedRow, currentX, currentY, obstacleList, boardView.getGrid());
                List<CellInfo> tempArray = new ArrayList<CellInfo>();
                // The start cell is placed in front of the solver's path, so it also receives cell
                // data and reaches goalTracker as the first entry.
                tempArray.add(new CellInfo(selectedColumn, selectedRow));
                tempArray.addAll(solverPath);
                List<CellInfo> list1 = boardView.getCells();
                // itrPointer counts filled path cells, and once it equals tempArray.size() the
                // scan over board cells stops early. Each board cell fills at most the first path
                // cell with the same getRow() and getColumn(). A path that lists one cell twice therefore never
                // reaches the count, and the scan runs to the end. For example, a three-step path
                // plus the start makes four entries, and the scan stops at the fourth match.
                int itrPointer = 0;
                // copy the board's cell data onto the matching path cells
                LOOP:
                for (int i = 0; i < list1.size(); i++) {
                    for (int j = 0; j < tempArray.size(); j++) {
                        if ((list1.get(i).getRow() == tempArray.get(j).getRow())
                                && (list1.get(i).getColumn() == tempArray.get(j)
                                .getColumn())) {
                            tempArray.get(j).setY(list1.get(i).getY());
                            tempArray.get(j).setX(list1.get(i).getX());
                            itrPointer++;
                            break;
                        }
                    }
                    if (itrPointer == tempArray.size()) {
                        break LOOP;
                    }
                }
                goalTracker
                        .moveBall(fromCell, secondCell, tempArray);
                // boardSolver.reset() is called only after goalTracker has received the filled path.
                boardSolver.reset();
            }
        }
    }
    /**
     * These flags are static, so every GameScreen shares them. The static callbacks below write
     * them as well.
     */
    private static boolean overlayFlag;
    private static boolean popupFlag;
    private static boolean menuFlag;
    private static boolean failedByBoard;
    private static boolean resultShowing;
    private static boolean resultReset;
    private static boolean clearActionPending;
    private static boolean retrying;
    private static boolean failedByMoves;
    private static boolean failedByTime;
    private static boolean starTweenBlocked;
    private static boolean endFinished;
    private static boolean endAwaiting;
    private static boolean endPaused;
    private static boolean cleanupPending;
    private static boolean retryRequested;
    /**
     * One flag per power, indexed alongside powerEnabled. Each flag is lowered once the cleared
     * result consumes it.
     */
    private static boolean[] powerFlags = new boolean[6];
    // Runs when the store panel has finished shrinking away.
    private static TweenCallback storeCloseCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.storeVisible = false;
            GameScreen.bonusPending = false;
        }
    };
    // Runs when the item rows have finished shrinking away.
    private static TweenCallback itemsHideCallback = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            GameScreen.itemsTweening = false;
        }
    };
    public k topSprite;
    private com.badlogic.gdx.graphics.g2d.m levelAtlas;
    private boolean endStarted;
    private boolean endMusicPlayed;
    private boolean endInitialized;
    private boolean starsApplied;
    private boolean resultTweenDone;
    private boolean retryAvailable;
    private boolean dialogShowing;
    private boolean endScheduled;
    private boolean endLogged;
    private int[] retryCharges;
    public k bottomSprite;
    private k addGemButton;
    private k sparkle;
    private boolean retryHandled;
    private String glassTheme = "Glass";
    private String woodTheme = "Wood";
    private String marbleTheme = "Marble";
    // Offsets from a star's position at which the sparkle is placed.
    private int[][] sparkleOffsets = {{55, 19}, {88, 41}, {21, 76}, {5, 55}, {15, 13}, {23, 75}};
    private String freezeDescription = "Stop spawning new balls for next 3 moves";
    private String bombDescription = "Destroy 50 % of Balls in board";
    private TweenManager endTweens = new TweenManager();
    private float[] storeBoardPos = new float[2];
    private float[] storeHeadingPos = new float[2];
    private float[] dealPanelPos;
    private int storePage;
    private k[] tileSprites;
    private k[] glowSprites;
    private k[][] tileGrid;
    private k[][] glowGrid;
    private boolean[] powerEnabled;
    private int starCount;
    private float[] retryButtonPos;
    private k[] stars;
    private int powerIndex;

    /**
     * Runs every frame. The level-end panel advances only while boardActive is set (the result's
     * panel has come in) and neither the end view nor the game is paused.
     */
    private void renderLevelEnd(com.badlogic.gdx.graphics.g2d.l batch) {
        if (boardActive && !endPaused && !dialogOpen) {
            endTweens.update(g.b.d());
            // The first frame with the result's panel in place does the one-time setup (the +1
            // button on the panel). The result draws its panel and stars itself.
            if (!endInitialized) {
                analytics.positionPlusOneButton((int) popupBoard.c(), (int) popupBoard.d());
                endInitialized = true;
                // One offset is picked for both branches. With no stars the sparkle is neither
                // moved nor started.
                int offset = randomIndex(sparkleOffsets.length);
                if (starCount > 1) {
                    int star = randomIndex(starCount);
                    sparkle.b(ballOffsets[star][0] + sparkleOffsets[offset][0], ballOffsets[star][1] + sparkleOffsets[offset][1]);
                    updateTwinkle();
                } else if (starCount == 1) {
                    sparkle.b(ballOffsets[0][0] + sparkleOffsets[offset][0], ballOffsets[0][1] + sparkleOffsets[offset][1]);
                    updateTwinkle();
                }
            } else if (levelCleared) {
                // The star textures are swapped once per result, and only for a starCount of 1 to
                // 3. Any other count leaves the stars unchanged.
                if (!starsApplied) {
                    if (starCount == 1) {
                        stars[0].a(new n(levelAtlas.a("starenabledlevelcleared")));
                    }
                    if (starCount == 2) {
                        stars[0].a(new n(levelAtlas.a("starenabledlevelcleared")));
                        stars[1].a(new n(levelAtlas.a("starenabledlevelcleared")));
                    }
                    if (starCount == 3) {
                        stars[0].a(new n(levelAtlas.a("starenabledlevelcleared")));
                        stars[1].a(new n(levelAtlas.a("starenabledlevelcleared")));
                        stars[2].a(new n(levelAtlas.a("starenabledlevelcleared")));
                    }
                    starsApplied = true;
                }
                // Star tweens and the clear action advance only while no dialog is showing, the
                // result tween is still running and nothing blocks the star tween. playLevelClear
                // runs once for each time clearActionPending is set.
                if (!resultTweenDone && !starTweenBlocked && !dialogShowing) {
                    if (clearActionPending) {
                        playLevelClear();
                        clearActionPending = false;
                    }
                    starTweens.update(g.b.d());
                    if (starCount >= 1) {
                        sparkle.a(batch);
                    }
                    for (int i1 = 0; i1 < powerFlags.length; i1++) {
                        if (powerFlags[i1]) {
                            powerFlags[i1] = false;
                            boolean enabled = powerEnabled[i1];
                        }
                    }
                }
            }
            // && binds tighter than ||, so endFinished alone is enough, while endAwaiting also
            // needs resultTweenDone.
            if (endFinished || endAwaiting && resultTweenDone) {
                // Stars are hidden and starCount zeroed once per result, latched by resultReset.
                if (!resultReset) {
                    resultReset = true;
                    starCount = 0;
                    hideStars();
                }
                // drawPower reads powerIndex before resetPowers runs. boardActive is lowered last,
                // which stops the whole block from running on the next frame.
                if (cleanupPending) {
                    cleanupPending = false;
                    drawPower(powerIndex, batch);
                    resetPowers();
                    resetSelection();
                    resetBoard();
                    goalTracker.clearBoard();
                    clearEffects();
                    boardActive = false;
                    resultShowing = false;
                }
            }
        }
        // This sits outside the boardActive check, so a retry is still taken while the game is
        // paused. retryHandled makes one request act only once.
        if (resultShowing && retryRequested && !retryHandled) {
            retryHandled = true;
            retryRequested = false;
            if (failedByMoves || failedByTime || failedByBoard) {
                // Only a failed level can be retried, and only while the selected item has charges
                // left. The end flags are reset so the next level end runs its setup again. When
                // no charges remain, nothing changes except a console line.
                if (retryCharges[selectedBoosterIndex] > 0) {
                    endScheduled = false;
                    retrying = true;
                    endInitialized = false;
                    starsApplied = false;
                    endStarted = false;
                    progressHidden = false;
                    endMusicPlayed = false;
                    endLogged = false;
                    endFinished = false;
                    endAwaiting = false;
                    goalTracker.setBonusMode(false);
                    restartLevel();
                } else {
                    System.out.println("Show the deal bar");
                }
            }
        }
        // Adds this level's score to the saved total once, then submits the total.
        if (levelCleared && !scoreSaved) {
            scoreSaved = true;
            // The running total grows by this level's score. scoreSaved keeps a single clear from
            // adding it twice.
            preferences.a(GameConstants.PREF_TOTAL_SCORE, preferences.b(GameConstants.PREF_TOTAL_SCORE, 0) + goalTracker.getScore());
            // written before the total is read back for the platform
            preferences.a();
            // The first submission waits until the player is signed in and then marks the score as
            // submitted. Every later clear submits without checking sign-in.
            if (!preferences.b(GameConstants.PREF_SCORE_SUBMITTED, false)) {
                if (analytics.isInternetAvailable()) {
                    preferences.a(GameConstants.PREF_SCORE_SUBMITTED, true);
                    analytics.submitScore(preferences.b(GameConstants.PREF_TOTAL_SCORE, 0));
                }
            } else {
                analytics.submitScore(preferences.b(GameConstants.PREF_TOTAL_SCORE, 0));
            }
            preferences.a();
        }
    }

    private void drawProgress(com.badlogic.gdx.graphics.g2d.l batch, int value, int threshold) {
        // Callers need value above zero, since it is the divisor below. value*100 must also fit in
        // an int, so value must stay under about 21 million.
        if (!progressHidden && value >= threshold) {
            int start = threshold < 0 ? 0 : threshold;
            progressBar.a(GameConstants.screenWidth - barSprite.q() - barOffset + 7.0F + 35.0F, boardView.getTop() + 30.0F + barOffset + 5.6F,
                    46 + (progressBar.q() - 46) * ((value - start) * 100 / value) / 100, progressBar.r());
            progressBar.a(batch);
        }
    }

    /**
     * Targets are tested in order: the retry button, then add-gem, then the deal offers. The first
     * hit wins.
     */
    private void handleDealTouch(com.badlogic.gdx.math.k touch) {
        if (isInside(touch.a, touch.b, dealClosePos[0], dealClosePos[1], closeButton)) {
            playClickSound();
            fadeOutPanel();
            // Bonus mode is turned on only when retrying with the special item. It is set before
            // retryRequested, so the board is already in bonus mode when the request is handled.
            if (retryAvailable && boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_MOVES)) {
                goalTracker.setBonusMode(true);
                refreshBoard();
                resetMoves();
            }
            if (retryAvailable) {
                retryRequested = true;
                retryHandled = false;
                // With no stock left, the out-of-items view is shown and the request is withdrawn.
                if (ballShots[selectedBoosterIndex] <= 0) {
                    retryRequested = false;
                    showTip();
                    return;
                }
            }
        } else if (isInside(touch.a, touch.b, addCoinsPos[0], addCoinsPos[1], addCoins)) {
            playClickSound();
            // The store flags are raised only when the platform accepts the request. Otherwise the
            // click has no further effect.
            if (analytics.isBillingSupported(true)) {
                analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " " + addGemClickedEvent);
                addCoins.h(0.9F);
                Tween.to(addCoins, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(dialogTweens);
                storeVisible = true;
                bonusPending = true;
                return;
            }
        } else {
            // Exactly three offers are checked, so claimPos, buttonGlows, dealPrices and
            // buttonCounts need at least three entries.
            for (int i1 = 0; i1 < 3; i1++) {
                if (isInside(touch.a, touch.b, claimPos[i1][0], claimPos[i1][1], buttonGlows[i1])) {
                    playClickSound();
                    analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " " + boosterKinds[selectedBoosterIndex] + " " + Integer.toString(buttonCounts[i1])
                            + " deal clicked");
                    buttonGlows[i1].h(0.9F);
                    Tween.to(buttonGlows[i1], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(dialogTweens);
                    // Items are credited before coins are deducted, and each change is written
                    // separately. ballShots is then read back from preferences so it matches the stored
                    // count.
                    if (preferences.b(GameConstants.gemsCountKey) >= dealPrices[i1]) {
                        preferences.a(boosterKinds[selectedBoosterIndex], preferences.b(boosterKinds[selectedBoosterIndex]) + buttonCounts[i1]);
                        preferences.a();
                        preferences.a(GameConstants.gemsCountKey, preferences.b(GameConstants.gemsCountKey) - dealPrices[i1]);
                        preferences.a();
                        ballShots[selectedBoosterIndex] = preferences.b(boosterKinds[selectedBoosterIndex]);
                        refreshItemCount(boosterKinds[selectedBoosterIndex]);
                        return;
                    }
                    // Not enough coins: point the player at the add-gem button.
                    addCoins.h(0.9F);
                    Tween.to(addCoins, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(dialogTweens);
                    return;
                }
            }
        }
    }

    /**
     * Maps a layout name to index 0 to 32. Any name that matches none of the constants falls back
     * to index 0, the same as LAYOUT_0. A null name throws at the first equals call.
     */
    private void loadLayout(String s) {
        boolean equals = s.equals(GameConstants.LAYOUT_0);
        int i1 = 0;
        if (!equals) {
            if (s.equals(GameConstants.LAYOUT_1)) {
                i1 = 1;
            } else if (s.equals(GameConstants.LAYOUT_2)) {
                i1 = 2;
            } else if (s.equals(GameConstants.LAYOUT_3)) {
                i1 = 3;
            } else if (s.equals(GameConstants.LAYOUT_4)) {
                i1 = 4;
            } else if (s.equals(GameConstants.LAYOUT_5)) {
                i1 = 5;
            } else if (s.equals(GameConstants.LAYOUT_6)) {
                i1 = 6;
            } else if (s.equals(GameConstants.LAYOUT_7)) {
                i1 = 7;
            } else if (s.equals(GameConstants.LAYOUT_8)) {
                i1 = 8;
            } else if (s.equals(GameConstants.LAYOUT_9)) {
                i1 = 9;
            } else if (s.equals(GameConstants.LAYOUT_10)) {
                i1 = 10;
            } else if (s.equals(GameConstants.LAYOUT_11)) {
                i1 = 11;
            } else if (s.equals(GameConstants.LAYOUT_12)) {
                i1 = 12;
            } else if (s.equals(GameConstants.LAYOUT_13)) {
                i1 = 13;
            } else if (s.equals(GameConstants.LAYOUT_14)) {
                i1 = 14;
            } else if (s.equals(GameConstants.LAYOUT_15)) {
                i1 = 15;
            } else if (s.equals(GameConstants.LAYOUT_16)) {
                i1 = 16;
            } else if (s.equals(GameConstants.LAYOUT_17)) {
                i1 = 17;
            } else if (s.equals(GameConstants.LAYOUT_18)) {
                i1 = 18;
            } else if (s.equals(GameConstants.LAYOUT_19)) {
                i1 = 19;
            } else if (s.equals(GameConstants.LAYOUT_20)) {
                i1 = 20;
            } else if (s.equals(GameConstants.LAYOUT_21)) {
                i1 = 21;
            } else if (s.equals(GameConstants.LAYOUT_22)) {
                i1 = 22;
            } else if (s.equals(GameConstants.LAYOUT_23)) {
                i1 = 23;
            } else if (s.equals(GameConstants.LAYOUT_24)) {
                i1 = 24;
            } else if (s.equals(GameConstants.LAYOUT_25)) {
                i1 = 25;
            } else if (s.equals(GameConstants.LAYOUT_26)) {
                i1 = 26;
            } else if (s.equals(GameConstants.LAYOUT_27)) {
                i1 = 27;
            } else if (s.equals(GameConstants.LAYOUT_28)) {
                i1 = 28;
            } else if (s.equals(GameConstants.LAYOUT_29)) {
                i1 = 29;
            } else if (s.equals(GameConstants.LAYOUT_30)) {
                i1 = 30;
            } else if (s.equals(GameConstants.LAYOUT_31)) {
                i1 = 31;
            } else if (s.equals(GameConstants.LAYOUT_32)) {
                i1 = 32;
            }
        }
        boardLayout = levelData.getGrid(i1);
        boardOrigin = levelData.getCells(i1);
    }

    /**
     * Rows are positioned first, then set to 0.9 and tweened back to 1.0. Each row's four sprites
     * get one group of tweens.
     */
    private void showSaleItems() {
        applyStorePositions();
        int i1 = 0;
        for (int i2 = 0; i2 < itemRowCount; i2++) {
            coinPackSprites[i2].h(0.9F);
            bounceSprites[i2].h(0.9F);
            coinPackPrices[i2].h(0.9F);
            coinPackBadges[i2].h(0.9F);
        }
        for (; i1 < itemRowCount; i1++) {
            Timeline.createSequence().beginParallel().push(Tween.to(coinPackSprites[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(bounceSprites[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(coinPackPrices[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(coinPackBadges[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(animationQueue);
        }
    }

    /**
     * The callback is attached to every row, so itemsTweening is cleared once per row.
     */
    private void hideSaleItems() {
        for (int i1 = 0; i1 < itemRowCount; i1++) {
            Timeline.createSequence().beginParallel().push(Tween.to(coinPackSprites[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(bounceSprites[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(coinPackPrices[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(coinPackBadges[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).setCallback(itemsHideCallback).setCallbackTriggers(TweenCallback.COMPLETE).end().start(animationQueue);
        }
    }

    private void createStoreSprites() {
        storeClose = new k(GameConstants.uiAtlas.a("close"));
        storeHeading = new k(GameConstants.uiAtlas.a("storeboardheading"));
        storeBoard = new k(GameConstants.uiAtlas.a("storeboard"));
        storeTabs[0] = new k(GameConstants.uiAtlas.a("storecoinsselected"));
        storeTabs[1] = new k(GameConstants.uiAtlas.a("storecombounselected"));
        storeTabs[2] = new k(GameConstants.uiAtlas.a("storesaleunselected"));
    }

    /**
     * createStoreSprites must run first, since this reads the sprites' e() and f(). storeTabPos
     * and backButtonPos must already be allocated. layoutStoreItems depends on storeTabPos[0][1],
     * so this runs before it.
     */
    private void layoutStore() {
        storeBoardPos[0] = viewport.center.a - storeBoard.e() / 2.0F;
        storeBoardPos[1] = viewport.center.b - storeBoard.f() / 2.0F;
        storeHeadingPos[0] = viewport.center.a - storeHeading.e() / 2.0F;
        // The heading straddles the board's top edge, sitting half of its own f() above it.
        storeHeadingPos[1] = storeBoardPos[1] + storeBoard.f() - storeHeading.f() / 2.0F;
        // The middle tab is placed first because the left and right tabs are set 10 away from it
        // on each side.
        storeTabPos[1][0] = viewport.center.a - storeTabs[1].e() / 2.0F;
        storeTabPos[1][1] = viewport.center.b + storeBoard.f() / 2.0F - 270.0F;
        float[] fs = storeTabPos[0];
        float f1 = storeTabPos[1][0];
        float f2 = 10;
        fs[0] = f1 - f2 - storeTabs[0].e();
        storeTabPos[0][1] = viewport.center.b + storeBoard.f() / 2.0F - 270.0F;
        storeTabPos[2][0] = storeTabPos[1][0] + storeTabs[1].e() + f2;
        storeTabPos[2][1] = viewport.center.b + storeBoard.f() / 2.0F - 270.0F;
        backButtonPos[0] = storeBoardPos[0] + storeBoard.e() - storeClose.q() / 2 - 20.0F;
        backButtonPos[1] = storeBoardPos[1] + storeBoard.f() - storeClose.f() / 2.0F - 10.0F;
    }

    private void positionStore() {
        storeBoard.b(storeBoardPos[0], storeBoardPos[1]);
        storeClose.b(backButtonPos[0], backButtonPos[1]);
        storeHeading.b(storeHeadingPos[0], storeHeadingPos[1]);
        storeTabs[0].b(storeTabPos[0][0], storeTabPos[0][1]);
        storeTabs[1].b(storeTabPos[1][0], storeTabPos[1][1]);
        storeTabs[2].b(storeTabPos[2][0], storeTabPos[2][1]);
    }

    /**
     * The board and heading start at 0.97 and the tabs at 0.9, then each is tweened back to 1.0
     * along with the item rows.
     */
    private void showStore() {
        positionStore();
        storeBoard.h(0.97F);
        storeHeading.h(0.97F);
        k[] tabs = this.storeTabs;
        int i1 = 0;
        tabs[0].h(0.9F);
        this.storeTabs[1].h(0.9F);
        this.storeTabs[2].h(0.9F);
        Timeline.createSequence().beginParallel().push(Tween.to(storeBoard, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeHeading, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(storeClose, 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(this.storeTabs[0], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(this.storeTabs[1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                .push(Tween.to(this.storeTabs[2], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(animationQueue);
        for (; i1 < storeItemCount; i1++) {
            Timeline.createSequence().beginParallel().push(Tween.to(storeBars[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(storeCoins[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(storeCounts[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(coinBuyButtons[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(animationQueue);
        }
    }

    /**
     * storeCloseCallback is attached only to the panel group, so storeVisible clears when the
     * panel finishes, whatever the item rows are doing.
     */
    private void hideStore() {
        Timeline.createSequence().beginParallel().push(Tween.to(storeBoard, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(storeHeading, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(storeClose, 4, 0.41F).target(0.96F, 0.96F).ease(Back.IN))
                .push(Tween.to(storeTabs[0], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                .push(Tween.to(storeTabs[1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                .push(Tween.to(storeTabs[2], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).setCallback(storeCloseCallback).setCallbackTriggers(TweenCallback.COMPLETE).end().start(animationQueue);
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            Timeline.createSequence().beginParallel().push(Tween.to(storeBars[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(storeCoins[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(storeCounts[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(coinBuyButtons[i1], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).end().start(animationQueue);
        }
    }

    private void createStoreItems() {
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            storeBars[i1] = new k(GameConstants.uiAtlas.a("storebar"));
            storeCoins[i1] = new k(GameConstants.uiAtlas.a("storecoin"));
            coinBuyButtons[i1] = new k(GameConstants.uiAtlas.a("storebuy"));
            // gemPackAmounts needs an entry for every store row, and a matching "gemsitemcount"
            // region must exist for each entry.
            storeCounts[i1] = new k(GameConstants.uiAtlas.a("gemsitemcount" + GameConstants.gemPackAmounts[i1]));
        }
    }

    private void layoutStoreItems() {
        storeBarPositions = new float[storeItemCount][2];
        rowOffsets = new float[storeItemCount][2];
        // Rows stack downwards from just below the tabs.
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            // Every row uses bar 0's e() for centring, so all rows share one x.
            storeBarPositions[i1][0] = viewport.center.a - storeBars[0].e() / 2.0F;
            if (i1 == 0) {
                // Row 0 sits 20 below the tab row less its own f(). Each later row sits 10 below
                // the one before. With the tab y at 900 and every bar f() at 80, the rows land at
                // 800, 710 and 620.
                storeBarPositions[i1][1] = storeTabPos[0][1] - 20 - storeBars[i1].f();
            } else {
                storeBarPositions[i1][1] = storeBarPositions[i1 - 1][1] - 10 - storeBars[i1].f();
            }
            // The buy button sits 15 in from the bar's far end and is centred on the bar along
            // f().
            rowOffsets[i1][0] = storeBarPositions[i1][0] + storeBars[i1].e() - coinBuyButtons[i1].e() - 15.0F;
            rowOffsets[i1][1] = storeBarPositions[i1][1] + storeBars[i1].f() / 2.0F - coinBuyButtons[i1].f() / 2.0F;
        }
    }

    private void positionStoreItems() {
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            storeBars[i1].b(storeBarPositions[i1][0], storeBarPositions[i1][1]);
            storeCoins[i1].b(storeBarPositions[i1][0] + 10.0F, storeBarPositions[i1][1] + 10.0F);
            // The count label goes 30 past the coin's midpoint, at the coin's d().
            storeCounts[i1].b(storeCoins[i1].c() + storeCoins[i1].e() / 2.0F + 30.0F, storeCoins[i1].d());
            coinBuyButtons[i1].b(rowOffsets[i1][0], rowOffsets[i1][1]);
        }
    }

    private void showStoreItems() {
        positionStoreItems();
        int i1 = 0;
        for (int i2 = 0; i2 < storeItemCount; i2++) {
            storeBars[i2].h(0.9F);
            storeCoins[i2].h(0.9F);
            storeCounts[i2].h(0.9F);
            coinBuyButtons[i2].h(0.9F);
        }
        for (; i1 < storeItemCount; i1++) {
            Timeline.createSequence().beginParallel().push(Tween.to(storeBars[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(storeCoins[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(storeCounts[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                    .push(Tween.to(coinBuyButtons[i1], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(animationQueue);
        }
    }
    /**
     * Mode flags are static, so they keep their values across GameScreen instances. The touch and
     * draw dispatch both branch on them.
     * These flags are static so the static tween callbacks below can set them. They outlive any
     * one GameScreen and carry their values into the next instance unless reset.
     */
    private static boolean storeVisible;
    private static boolean bonusPending;
    private static boolean comboTabActive;
    private static boolean tutorialShown;
    private static boolean coinsTabSwitching;
    private static boolean comboActive;
    private static boolean saleItemsShown;
    private static boolean introClosed;
    private static boolean animating;
    private static boolean hintPending;
    private static boolean gameEnding;
    private static boolean settingsVisible;
    private static boolean helpVisible;
    private static boolean levelEndPending;
    private static boolean dialogOpen;
    private static boolean autoFireMode;
    /**
     * Shared by every instance because the flag it clears is static. Clearing is idempotent, so
     * repeated calls are harmless.
     */
    private static TweenCallback coinsTabListener = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> source) {
            coinsTabSwitching = false;
        }
    };
    /**
     * Same pattern as coinsTabListener, but clears comboActive. It is attached in
     * animateComboStore.
     */
    private static TweenCallback comboTabListener = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> source) {
            comboActive = false;
        }
    };
    private int ballsPocketed;
    private String[] itemKeys;
    private String[] saleKeys;
    private k balanceSprite;
    private com.badlogic.gdx.graphics.m backgroundTexture;
    private boolean ballReleased;
    private com.badlogic.gdx.graphics.g2d.b_2 fontNormal;
    private com.badlogic.gdx.graphics.g2d.b_2 fontArialLarge;
    private String coinsTabClickLabel = "Gem Clicked";
    private String comboLabel = "Combo Clicked";
    private String saleLabel = "Sale Clicked";
    private TweenManager settingsToggleTweens = new TweenManager();

    private void hideCoinItems() {
        for (int index = 0; index < this.storeItemCount; ++index) {
            Timeline.createSequence().beginParallel()
                    .push(Tween.to(this.storeBars[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(this.storeCoins[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(this.storeCounts[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                    .push(Tween.to(this.coinBuyButtons[index], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).setCallback(coinsTabListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(this.animationQueue);
        }

    }

    private void loadStoreSprites() {
        int row = 0;

        for (int rowCount = this.optionRowCount; row < rowCount; ++row) {
            this.optionSprites[row] = new k(GameConstants.uiAtlas.a("storebar"));
            this.buyButtons[row] = new k(GameConstants.uiAtlas.a("storebuy"));

            for (int item = 0; item < this.comboItemIcons[row].length; ++item) {
                // Types are matched against the five item keys. Any other type leaves the icon
                // slot as it was, but a count sprite is still created for it.
                if (this.comboItemTypes[row][item].equals(GameConstants.hammerItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.uiAtlas.a("storecombohammer"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.arrowItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.uiAtlas.a("storecomboarrow"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.magicWandItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.uiAtlas.a("storecombomagicwand"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.stopSpawnItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.uiAtlas.a("storecombostopspawn"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.destroyItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.uiAtlas.a("storecombodestroy"));
                }

                // The count sprite's region name is "comboitemcount" followed by the row and item
                // suffix.
                this.comboItemCounts[row][item] = new k(GameConstants.uiAtlas.a("comboitemcount" + this.comboItemSuffixes[row][item]));
            }
        }

    }

    /**
     * optionSprites and buyButtons must already hold sprites for every row, because their sizes
     * are read here.
     */
    private void layoutComboItems() {
        this.storeBarPositions = new float[this.optionRowCount][2];
        this.rowOffsets = new float[this.optionRowCount][2];

        for (int row = 0; row < this.optionRowCount; ++row) {
            // Every bar is centred on viewport.a.a using the width of bar 0, so this assumes all
            // bars share that width.
            this.storeBarPositions[row][0] = this.viewport.a.a - this.optionSprites[0].e() / 2.0F;
            // Rows stack downward. Row 0 sits 20 below storeTabPos[0][1], and each later row sits
            // 10 below the one before. For example, with a slot y of 800 and bars 100 high, row 0
            // is at 680 and row 1 at 570.
            if (row == 0) {
                this.storeBarPositions[row][1] = (float) (this.storeTabPos[0][1] - 20) - this.optionSprites[row].f();
            } else {
                this.storeBarPositions[row][1] = this.storeBarPositions[row - 1][1] - 10 -
                        this.optionSprites[row].f();
            }

            // The buy button is right-aligned 15 inside its bar. For example, a bar at x 40 that
            // is 400 wide, with a buy button 100 wide, puts the button at x 325.
            this.rowOffsets[row][0] =
                    this.storeBarPositions[row][0] + this.optionSprites[row].e() - this.buyButtons[row].e() - 15.0F;
            // Centres the buy button vertically on its bar.
            this.rowOffsets[row][1] =
                    this.storeBarPositions[row][1] + this.optionSprites[row].f() / 2.0F - this.buyButtons[row].f() / 2.0F;
        }

    }

    private void positionComboItems() {
        for (int row = 0; row < this.optionRowCount; ++row) {
            this.optionSprites[row].b(this.storeBarPositions[row][0], this.storeBarPositions[row][1]);

            for (int item = 0; item < this.comboItemIcons[row].length; ++item) {
                if (item == 0) {
                    // Item 0 gets an extra 20 of left padding that later items do not. The x
                    // offset is (item+1)*10 + item*2*iconWidth, with twice the icon width reserved
                    // so the count sprite fits beside it. With a bar at x 0 and icons 60 wide,
                    // item 0 goes to 30 and item 1 goes to 20 + 120 = 140.
                    this.comboItemIcons[row][item].b(this.storeBarPositions[row][0] + 20.0F + (float) ((item + 1) * 10) +
                            (float) item * (this.comboItemIcons[row][item].e() + this.comboItemIcons[row][item].e()),
                            this.storeBarPositions[row][1] + this.optionSprites[row].f() / 2.0F -
                                    this.comboItemIcons[row][item].f() / 2.0F);
                    // The count sprite sits 10 to the right of its icon, at the icon's y.
                    this.comboItemCounts[row][item].b(this.comboItemIcons[row][item].c() + this.comboItemIcons[row][item]
                            .e() + 10.0F, this.comboItemIcons[row][item].d());
                } else {
                    this.comboItemIcons[row][item]
                            .b(this.storeBarPositions[row][0] + (float) ((item + 1) * 10) + (float) item * (this.comboItemIcons[row][item]
                                    .e() + this.comboItemIcons[row][item].e()),
                                    this.storeBarPositions[row][1] + this.optionSprites[row].f() / 2.0F -
                                            this.comboItemIcons[row][item].f() / 2.0F);
                    this.comboItemCounts[row][item].b(this.comboItemIcons[row][item].c() + this.comboItemIcons[row][item]
                            .e() + 10.0F, this.comboItemIcons[row][item].d());
                }
            }

            this.buyButtons[row].b(this.rowOffsets[row][0], this.rowOffsets[row][1]);
        }

    }

    private void animateStoreItemsIn() {
        // Sprites are placed first so the grow tween starts from their final positions.
        this.positionComboItems();

        int row;
        int item;
        for (row = 0; row < this.optionRowCount; ++row) {
            // Everything starts at 0.9 scale and is tweened back to 1.0 over 0.41 below.
            this.optionSprites[row].h(0.9F);
            this.buyButtons[row].h(0.9F);

            for (item = 0; item < this.comboItemIcons[row].length; ++item) {
                this.comboItemIcons[row][item].h(0.9F);
                this.comboItemCounts[row][item].h(0.9F);
            }
        }

        for (row = 0; row < this.optionRowCount; ++row) {
            Timeline.createSequence().beginParallel()
                    .push(Tween.to(this.optionSprites[row], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).push(Tween.to(this.buyButtons[row], 4, 0.41F)
                    .target(1.0F, 1.0F).ease(Back.OUT)).end().start(this.animationQueue);

            for (item = 0; item < this.comboItemIcons[row].length; ++item) {
                Timeline.createSequence().beginParallel().push(Tween.to(this.comboItemIcons[row][item], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT))
                        .push(Tween.to(this.comboItemCounts[row][item], 4, 0.41F).target(1.0F, 1.0F).ease(Back.OUT)).end().start(this
                        .animationQueue);
            }
        }

    }

    private void animateComboStore() {
        for (int row = 0; row < this.optionRowCount; ++row) {
            Timeline.createSequence().beginParallel().push(Tween.to(this.optionSprites[row], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).push(Tween.to(this
                    .buyButtons[row], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN)).end().start(this.animationQueue);

            for (int item = 0; item < this.comboItemIcons[row].length; ++item) {
                Timeline.createSequence().beginParallel().push(Tween.to(this.comboItemIcons[row]
                        [item], 4, 0.41F).target(0.95F, 0.95F).ease(Back.IN))
                        .push(Tween.to(this.comboItemCounts[row][item], 4, 0.41F).target(0.95F, 0.95F)
                                .ease(Back.IN)).setCallback(comboTabListener).setCallbackTriggers(TweenCallback.COMPLETE).end().start(this.animationQueue);
            }
        }

    }

    private void applyPurchase() {
        // A negative index means no gem pack is waiting. Otherwise the pack's amount from
        // gemPackAmounts is added to the stored gem count.
        int purchaseIndex = this.analytics.takePurchasedGem();
        if (purchaseIndex >= 0) {
            System.out.println("gemsCount before buying : " + this.preferences.b(GameConstants.gemsCountKey));
            this.preferences.a(GameConstants.gemsCountKey, this.preferences.b(GameConstants.gemsCountKey) + GameConstants.gemPackAmounts[purchaseIndex]);
            // Called after the new count is written, so the log line below reads it back.
            this.preferences.a();
            System.out.println("gemsCount after  buying : " + this.preferences.b(GameConstants.gemsCountKey));
        }

        // Combo packs 0 to 4 each grant a fixed pair of item keys through buyItems. Any other
        // non-negative index grants nothing.
        purchaseIndex = this.analytics.takePurchasedCombo();
        String firstItem;
        String secondItem;
        if (purchaseIndex >= 0) {
            if (purchaseIndex == 0) {
                firstItem = GameConstants.KEY_HAMMER;
                secondItem = GameConstants.KEY_WAND;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 1) {
                firstItem = GameConstants.KEY_HAMMER;
                secondItem = GameConstants.KEY_ARROW;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 2) {
                firstItem = GameConstants.KEY_WAND;
                secondItem = GameConstants.KEY_ARROW;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 3) {
                firstItem = GameConstants.KEY_STOP_SPAWN;
                secondItem = GameConstants.KEY_DESTROY_HALF;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 4) {
                firstItem = GameConstants.KEY_DESTROY_HALF;
                secondItem = GameConstants.KEY_WAND;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            }
        }

        // Sale packs map through saleGemPackIndices into gemPackAmounts. For example, if
        // saleGemPackIndices[p] is 2, the gems added are gemPackAmounts[2].
        purchaseIndex = this.analytics.takePurchasedSale();
        if (purchaseIndex >= 0) {
            System.out.println("gemsCount before buying : " + this.preferences.b(GameConstants.gemsCountKey));
            System.out.println("gemsCount before buying+ sale item gem : " + GameConstants.gemPackAmounts[GameConstants.saleGemPackIndices[purchaseIndex]]);
            this.preferences.a(GameConstants.gemsCountKey, this.preferences.b(GameConstants.gemsCountKey) + GameConstants.gemPackAmounts[GameConstants.saleGemPackIndices[purchaseIndex]]);
            this.preferences.a();
            System.out.println("gemsCount after  buying : " + this.preferences.b(GameConstants.gemsCountKey));
        }

    }

    private void handleStoreTouch(float x, float y) {
        int row;
        String productId;
        Analytics platform;
        // The back button is checked before any tab or buy button. It closes the store and plays
        // the closing tween for whichever tab was active.
        if (!this.isInside(x, y, this.backButtonPos[0], this.backButtonPos[1], this.storeClose)) {
            if (this.isInside(x, y, this.storeTabPos[0][0], this.storeTabPos[0][1], this.storeTabs[0])) {
                this.playClickSound();
                this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.coinsTabClickLabel);
                // Exactly one of bonusPending, comboTabActive and tutorialShown is set per tab:
                // coins, combo and sale in that order. The buy-button routing below relies on
                // this.
                bonusPending = true;
                comboTabActive = false;
                tutorialShown = false;
                this.storeTabs[0].a(new n(GameConstants.uiAtlas.a("storecoinsselected")));
                this.storeTabs[1].a(new n(GameConstants.uiAtlas.a("storecombounselected")));
                this.storeTabs[2].a(new n(GameConstants.uiAtlas.a("storesaleunselected")));
                // Tap feedback drops the tab to 0.9 scale and tweens it back to 1.0 over 0.81.
                this.storeTabs[0].h(0.9F);
                Tween.to(this.storeTabs[0], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT)
                        .start(this.animationQueue);
                coinsTabSwitching = false;
            } else if (this.isInside(x, y, this.storeTabPos[1][0], this.storeTabPos[1][1], this.storeTabs[1])) {
                this.playClickSound();
                this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.comboLabel);
                bonusPending = false;
                comboTabActive = true;
                tutorialShown = false;
                this.storeTabs[0].a(new n(GameConstants.uiAtlas.a("storecoinsunselected")));
                this.storeTabs[1].a(new n(GameConstants.uiAtlas.a("storecomboselected")));
                this.storeTabs[2].a(new n(GameConstants.uiAtlas.a("storesaleunselected")));
                this.storeTabs[1].h(0.9F);
                Tween.to(this.storeTabs[1], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT)
                        .start(this.animationQueue);
                comboActive = false;
            } else if (this.isInside(x, y, this.storeTabPos[2][0], this.storeTabPos[2][1], this.storeTabs[2])) {
                this.playClickSound();
                this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.saleLabel);
                bonusPending = false;
                comboTabActive = false;
                tutorialShown = true;
                this.storeTabs[0].a(new n(GameConstants.uiAtlas.a("storecoinsunselected")));
                this.storeTabs[1].a(new n(GameConstants.uiAtlas.a("storecombounselected")));
                this.storeTabs[2].a(new n(GameConstants.uiAtlas.a("storesaleselected")));
                this.storeTabs[2].h(0.9F);
                Tween.to(this.storeTabs[2], 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT)
                        .start(this.animationQueue);
                saleItemsShown = false;
                // The sale tab shows getProductCount rows. When there are none, only the "bigsale"
                // sprite is shown, centred on the viewport.
                this.itemRowCount = this.getProductCount();
                if (this.itemRowCount > 0) {
                    this.coinPackSprites = new k[this.itemRowCount];
                    this.bounceSprites = new k[this.itemRowCount];
                    this.coinPackBadges = new k[this.itemRowCount];
                    this.coinPackPrices = new k[this.itemRowCount];
                    this.itemKeys = this.getAmounts();
                    this.saleKeys = this.getPrices();
                } else {
                    this.balanceSprite = new k(GameConstants.uiAtlas.a("bigsale"));
                    this.balanceSprite.b(this.viewport.a.a - this.balanceSprite.e() / 2.0F,
                            this.viewport.a.b - this.balanceSprite.f() / 2.0F);
                    this.balanceSprite.h(0.9F);
                    Tween.to(this.balanceSprite, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT)
                            .start(this.animationQueue);
                }
            } else if (!bonusPending) {
                if (comboTabActive) {
                    for (row = 0; row < this.optionRowCount; ++row) {
                        if (this.isInside(x, y, this.rowOffsets[row][0], this.rowOffsets[row][1], this.buyButtons[row])) {
                            this.playClickSound();
                            this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + GameConstants.comboProductIds[row] +
                                    " buy clicked");
                            this.buyButtons[row].h(0.9F);
                            Tween.to(this.buyButtons[row], 4, 0.81F).target(1.0F, 1.0F)
                                    .ease(Bounce.OUT).start(this.animationQueue);
                            platform = this.analytics;
                            productId = GameConstants.comboProductIds[row];
                            platform.buyItem(productId);
                            // Only the first buy button hit is purchased for each tap.
                            break;
                        }
                    }
                } else if (tutorialShown) {
                    for (row = 0; row < this.itemRowCount; ++row) {
                        if (this.isInside(x, y, this.rowOffsets[row][0], this.rowOffsets[row][1], this.coinPackBadges[row])) {
                            this.playClickSound();
                            this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + GameConstants.saleProductIds[row] +
                                    " buy clicked");
                            this.coinPackBadges[row].h(0.9F);
                            Tween.to(this.coinPackBadges[row], 4, 0.81F).target(1.0F, 1.0F)
                                    .ease(Bounce.OUT).start(this.animationQueue);
                            platform = this.analytics;
                            productId = GameConstants.saleProductIds[row];
                            platform.buyItem(productId);
                            break;
                        }
                    }
                }
            } else {
                // Coin cells are hit-tested at rowOffsets, the same positions used for combo rows.
                for (row = 0; row < this.storeItemCount; ++row) {
                    if (this.isInside(x, y, this.rowOffsets[row][0], this.rowOffsets[row][1], this.coinBuyButtons[row])) {
                        this.playClickSound();
                        this.analytics.trackScreen("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + GameConstants.gemProductIds[row] +
                                " buy clicked");
                        this.coinBuyButtons[row].h(0.9F);
                        Tween.to(this.coinBuyButtons[row], 4, 0.81F).target(1.0F, 1.0F)
                                .ease(Bounce.OUT).start(this.animationQueue);
                        platform = this.analytics;
                        productId = GameConstants.gemProductIds[row];
                        platform.buyItem(productId);
                        break;
                    }
                }
            }
        } else {
            // hideStore runs before the closing tween of the tab that was open.
            this.hideStore();
            if (bonusPending) {
                this.hideCoinItems();
            } else if (comboTabActive) {
                this.animateComboStore();
            } else if (tutorialShown) {
                this.hideSaleItems();
            }
        }

    }

    /**
     * This function is used to handle touch inputs in the game based on its current
     * state.
     *
     * @param screenX x-coordinate of touch location
     * @param screenY y-coordinate of touch location
     */
    private void handleTouch(int screenX, int screenY) {
        // convert touch coordinates to world coordinates using the camera
        com.badlogic.gdx.math.k touchPoint = new com.badlogic.gdx.math.k(screenX, screenY, 0);
        this.viewport.a(touchPoint);
        // check various flags and conditions to handle touch inputs appropriately
        if (introClosed) {
            if (dialogOpen) {
                this.handlePauseMenuTouch(touchPoint);
                return;
            } else if (settingsVisible) {
                this.handleTouch(touchPoint.a, touchPoint.b);
                return;
            } else if (!helpVisible) {
                if (this.cleared) {
                    if (game.rewardPopupVisible) {
                        this.handleRewardTouch(touchPoint.a, touchPoint.b);
                    } else {
                        this.handleResultTouch(touchPoint.a, touchPoint.b);
                    }
                } else if (storeVisible) {
                    this.handleStoreTouch(touchPoint.a, touchPoint.b);
                } else if (aimingMode) {
                    if (this.aimLocked) {
                        this.handleAim(touchPoint);
                    } else if (this.boostCounts[this.selectedBoosterIndex] <= 0) {
                        return;
                    } else if (autoFireMode) {
                        this.handleDealTouch(touchPoint);
                    }
                } else {
                    this.handleGameTouch(touchPoint);
                }
                return;
            }
        } else {
            // While the intro shows, every tap is dropped until animating is set.
            if (!animating) {
                return;
            }
            if (!helpVisible) {
                this.handleButtonTouch(touchPoint);
                return;
            }
        }
        // This is reached only when introClosed and helpVisible are both set, or when introClosed is
        // clear and both animating and helpVisible are set.
        this.handleHelpTouch(touchPoint.a, touchPoint.b);
    }

    private void drawScene(com.badlogic.gdx.graphics.g2d.l batch) {
        // Drawing follows the same flag priority as handleTouch, so each screen state is drawn for
        // exactly the state that receives touches.
        if (dialogOpen) {
            batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
            // Each tween set is advanced with g.b.d() only in the branch that draws its sprites.
            // Sprites not drawn this frame do not animate.
            this.ballActions.update(g.b.d());
            this.resumeButtonSprite.a(batch);
            this.settingsButtonSprite.a(batch);
            this.helpButtonSprite.a(batch);
            this.exitButtonSprite.a(batch);
        } else if (levelEndPending) {
            this.onLevelEnd();
        } else if (!settingsVisible) {
            int count;
            k sprite;
            int index;
            k[] sprites;
            k[] tiles;
            if (helpVisible) {
                batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
                this.animTutorial.update(g.b.d());
                this.boardFrame.a(batch);
                this.helpNotesSprite.a(batch);
                this.helpTitleSprite.a(batch);
                this.gotItButton.a(batch);
                this.youtubeButton.a(batch);
                this.gemSprites[0].a(batch);
                this.gemSprites[1].a(batch);
                this.gemSprites[2].a(batch);
                this.helpModelSprite.a(batch);
                this.hintSprite.a(batch);
                this.helpPathSprite.a(batch);
                sprites = this.helpBallSprites;
                count = sprites.length;

                for (index = 0; index < count; ++index) {
                    sprite = sprites[index];
                    sprite.a(batch);
                }

                this.arrowSprites[0].a(batch);
                this.arrowSprites[1].a(batch);
                tiles = this.bottomTiles;
                count = tiles.length;

                for (index = 0; index < count; ++index) {
                    sprite = tiles[index];
                    sprite.a(batch);
                }

                // The step only advances while the settled board is being drawn.
                if (gameEnding) {
                    this.updateTutorial();
                }
            } else if (storeVisible) {
                this.drawStore(batch);
            } else if (aimingMode) {
                if (this.aimLocked) {
                    this.useSelectedBooster(batch);
                } else if (this.boostCounts[this.selectedBoosterIndex] <= 0) {
                    if (tipShowing) {
                        this.boosterTween.update(g.b.d());
                        this.dialogFrame.a(batch);
                        this.dialogClose.a(batch);
                        this.layout.a(this.fontNormal, this.exhaustedMessages[this.selectedBoosterIndex]);
                        this.fontNormal.a(batch, this.exhaustedMessages[this.selectedBoosterIndex], this.dialogFrame.c() + 236.0F, this
                                .dialogFrame.d() + this.dialogFrame.f() - 81.0F);
                        // hintPending is cleared before hideTip, so hideTip runs once for each
                        // time the flag is set.
                        if (hintPending) {
                            hintPending = false;
                            this.hideTip();
                        }
                    }
                } else {
                    // The deal panel appears when the selected ball has no shots left, or in
                    // auto-fire mode.
                    if (this.ballShots[this.selectedBoosterIndex] <= 0 || autoFireMode) {
                        batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
                        this.dialogTweens.update(g.b.d());
                        this.panelBackground.a(batch);
                        this.dealHeading.a(batch);
                        this.addCoins.a(batch);
                        this.closeButton.a(batch);

                        for (int button = 0; button < 3; ++button) {
                            this.buttonFrames[button].a(batch);
                            this.buttonGlows[button].a(batch);
                            this.buttonSprites[button].a(batch);
                            this.buttonIcons[button].a(batch);
                            // Each button label is built from its dealPrices value.
                            String label = "Spend " + Integer.toString(this.dealPrices[button]) + " Gems";
                            this.layout.a(this.fontArialLarge, label);
                            // The text is measured into layout first, so half of c_3 can be added
                            // to centre the label on its frame.
                            this.fontArialLarge.a(batch, label, this.largeIconPos[button][0] + this.buttonSprites[button]
                                            .e() + 70.0F,
                                    this.dealBarPos[button][1] + this.buttonFrames[button].f() / 2.0F + this.layout.c_3 / 2.0F);
                        }

                        // The add-gems dialog is compared only against dealPrices[0], not against
                        // the other two buttons.
                        if (this.preferences.b(GameConstants.gemsCountKey) < this.dealPrices[0]) {
                            this.renderAddGemsDialog(batch);
                        }
                    }
                }
            }
        } else {
            batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
            this.drawTimeOrMovesText(batch);
            this.effectActions.update(g.b.d());
            this.popupBoard.a(batch);
            this.footerSprite.a(batch);
            this.notificationSettingSprite.a(batch);
            this.musicSettingSprite.a(batch);
            this.soundSettingSprite.a(batch);
            this.panelBottom.a(batch);
            this.settingsToggleTweens.update(g.b.d());
            this.arrowSprite.a(batch);
            this.arrowShadow.a(batch);
            this.arrowHead.a(batch);
            this.bannerSprite.a(batch);
        }

    }

    /**
     * The touch must land on the selected ball sprite at its current position. Touches elsewhere
     * leave aiming mode untouched.
     */
    private void handleAim(com.badlogic.gdx.math.k touchPoint) {
        if (this.isInside(touchPoint.a, touchPoint.b, this.ballSprites[this.selectedBoosterIndex].c(), this.ballSprites[this
                .selectedBoosterIndex].d(), this.ballSprites[this.selectedBoosterIndex])) {
            // Aiming ends and ballReleased is set before the board test, so a release off the
            // board still leaves aiming mode, through onUnusedItem.
            aimingMode = false;
            this.ballReleased = true;
            if (this.boardView.contains(touchPoint.a, touchPoint.b)) {
                this.handleBoardTouch(touchPoint, true);
            } else {
                this.onUnusedItem();
            }
        }

    }
	private static boolean adClosed;
	private static boolean nextButtonVisible;
	private static boolean addPowerSelected;
    /**
     * These flags are static, so every GameScreen shares them and they outlive a single level.
     * layoutResultPanel sets addMoveVisible, addTimeVisible and addPowerSelected so that at most one of
     * them is true.
     */
	private static boolean addMoveVisible;
	private static boolean addTimeVisible;
	private static boolean comboFlagD;
	private static boolean comboFlagE;
	private static boolean boardTapped;
	private static boolean backClicked;
	private static int selectedIndex;
	private static boolean finishFlag;
   /**
    * Six entries; dispose clears it using the length of ballSettled, so ballSettled must never be
    * longer than six.
    */
	/**
	 * One entry per share button, indexed like lockBalls; more than six share buttons would
	 * overflow it in handleShareTouch.
	 */
	private static boolean[] shareButtonDone = new boolean[6];

	// Callback type 8 marks a finished tween.
	private static TweenCallback onFlashDone = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.bonusActive = true;
			}
		}
	};
	/**
	 * When its tween ends, marks only the entry at selectedIndex; an index outside 0..5 changes
	 * nothing.
	 */
	private static TweenCallback onShareButtonDone = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				for (int index = 0; index < GameScreen.shareButtonDone.length; index++) {
					if (index == GameScreen.selectedIndex) {
						GameScreen.shareButtonDone[index] = true;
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
		public void onEvent(int type, BaseTween<?> source) {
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
		public void onEvent(int type, BaseTween<?> source) {
			if (type == 8) {
				GameScreen.finishFlag = true;
				if (GameScreen.nextButtonVisible) {
					GameScreen.boardCleared = false;
				}
			}
		}
	};
	private boolean panelsDirty;
	private boolean overlayLoaded;
	private boolean ballsReady;
	private boolean arrowUnlocked;
	private boolean dealClickable;
	private float bannerTextY;
	private boolean helpScreenLoaded;
	private boolean resultLaidOut;
	private float pauseButtonY;
	private com.badlogic.gdx.graphics.g2d.b_2 fontScore;
	private com.badlogic.gdx.graphics.g2d.b_2 fontTitle;
	private com.badlogic.gdx.graphics.g2d.b_2 fontBold;
	private float pauseButtonX;
	private com.badlogic.gdx.graphics.g2d.b_2 countFont;
	private boolean statsShown;
	private boolean resultHidden;
	private boolean livesDeducted;
	private String helpClickLabel = "Help Clicked";
	private String gemClickEvent = "Gem in Game Screen Clicked";
	private String plusOneLabel = "+ 1  Clicked";
	private String leaderboardLabel = "Leaderboard  Clicked";
	private String facebookInviteLabel = "FaceBook App Invite Clicked";
	private float[] videoButtonPosition = new float[2];
	private TweenManager videoButtonTweens = new TweenManager();
	private TweenManager resultButtonTweens = new TweenManager();
	private TweenManager shareTweens = new TweenManager();
	private TweenManager menuTweens = new TweenManager();
	private TweenManager hintTweens = new TweenManager();
	private TweenManager boosterTweens = new TweenManager();
	private TweenManager addGemTweens = new TweenManager();
	private float[] tapPosition = new float[2];
	private boolean[] shareButtonTouched;
	private int actionClicks;

	/**
	 * The close button is tested first, so a tap where it overlaps other buttons only closes the
	 * popup.
	 */
	private void handleResultTouch(float x, float y) {
		animating = false;
		resultPanelClosing = false;
		// Touch flags from the previous tap are cleared before any hit test.
		for (int index = 0; index < shareButtonTouched.length; index++) {
			shareButtonTouched[index] = false;
		}
		// Close button at the top right corner of the popup panel
		if (x >= GameConstants.screenWidth / 2 + popupBoard.q() / 2 - footerSprite.q() && x <= GameConstants.screenWidth / 2 + popupBoard.q() / 2 + footerSprite.q()
				&& y >= GameConstants.screenHeight / 2 + popupBoard.r() / 2 - footerSprite.r() && y <= GameConstants.screenHeight / 2 + popupBoard.r() / 2 + footerSprite.r()) {
			resultPanelClosing = true;
			closePopup();
			analytics.hidePlusOneButton();
			return;
		}
		// A tap on the video button is always consumed, even when no video is ready.
		if (isInside(x, y, dimensions[0], dimensions[1], GameConstants.videoButton)) {
			GameConstants.videoButton.h(0.7F);
			Tween.to(GameConstants.videoButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).start(videoButtonTweens);
			if (game.rewardedVideoAdLoaded) {
				game.rewardPopupVisible = false;
				overlayLoaded = false;
				playClickSound();
				analytics.showRewardedVideo(GameConstants.screenTag);
				return;
			}
			return;
		}
		// Reaching the else branch means a bonus level is pending after the board ended, or a
		// power is offered with boosts left; the action button then always takes the tap.
		// Otherwise it takes taps only on the cleared screen, or by the check below.
		if ((!boardStuck || bonusLevel <= -1) && (!timeUp && !movesUp || !levelData.getAvailablePowers(levelIndex)[0] || boostCounts[selectedBoosterIndex] <= 0)) {
			if (levelCleared) {
				handleActionTouch(x, y);
				handleBackTouch(x, y);
				handleShareTouch(x, y);
				return;
			}
			// Exact float comparison: the action tap is skipped only when goalPanelPos[0]
			// equals this centred value exactly.
			if (goalPanelPos[0] != GameConstants.screenWidth / 2 - restartButton.e() / 2.0F) {
				handleActionTouch(x, y);
			}
		} else {
			handleActionTouch(x, y);
		}
		handleBackTouch(x, y);
	}

	private void drawPauseMenu(com.badlogic.gdx.graphics.g2d.l batch) {
		if (!hudHidden) {
			ballActions.update(g.b.d());
			exitButtonSprite.a(batch);
			settingsButtonSprite.a(batch);
			helpButtonSprite.a(batch);
			resumeButtonSprite.a(batch);
		}
	}

	/**
	 * Resume and menu fall through to the shared click sound and hide below; a tap on none of the
	 * four buttons does nothing.
	 */
	private void handlePauseMenuTouch(com.badlogic.gdx.math.k touch) {
		if (isInside(touch.a, touch.b, resumeButtonStartX, resumeButtonY, resumeButtonSprite)) {
			comboFlagE = true;
		} else {
			if (!isInside(touch.a, touch.b, exitButtonX, exitButtonY, exitButtonSprite)) {
				if (isInside(touch.a, touch.b, settingsButtonX, settingsButtonY, settingsButtonSprite)) {
					settingsVisible = true;
					playClickSound();
					loadSettings();
					// The settings popup is loaded on its first opening; later openings only
					// refresh its toggles.
					if (!settingsPopupLoaded) {
						loadSettingsPopup();
					} else {
						updateSettingsToggles();
					}
					hidePauseMenu();
					slideSettingsIn();
					return;
				}
				if (isInside(touch.a, touch.b, helpButtonX, helpButtonY, helpButtonSprite)) {
					helpVisible = true;
					playClickSound();
					analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + helpClickLabel);
					if (!helpScreenLoaded) {
						loadHelpScreen();
					}
					hidePauseMenu();
					animateResultIn();
				}
				return;
			}
			boardTapped = true;
		}
		playClickSound();
		hidePauseMenu();
		if (boardTapped) {
			quitLevel();
		}
	}

	/**
	 * A wall whose count has reached 0 no longer blocks its cell.
	 */
	private boolean isWallCell(int row, int column) {
		for (Counter wall : obstacleList) {
			if (wall.getY() == row && wall.getX() == column && wall.getRemaining() > 0) {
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
	private int randomIndex(int bound) {
		return new Random().nextInt(bound);
	}

	/**
	 * Only the first touched button is handled. Indexes 0 and 1 open the leaderboard, 2 shares to
	 * Google Plus, 3 sends an invite, 4 shares on Facebook and 5 shares plain text.
	 */
	private void handleShareTouch(float x, float y) {
		int index = 0;
		while (index < lockBalls.length) {
			if (!isInside(x, y, shareButtonPositions[index][0], shareButtonPositions[index][1], lockBalls[index])) {
				index++;
				continue;
			}
			selectedIndex = index;
			shareButtonTouched[index] = true;
			shareButtonDone[index] = false;
			lockBalls[index].h(0.81F);
			Tween.to(lockBalls[index], 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(onShareButtonDone).setCallbackTriggers(TweenCallback.COMPLETE).start(shareTweens);
			if (selectedIndex == 0 || selectedIndex == 1) {
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + leaderboardLabel);
				analytics.showLeaderboard();
				return;
			}
			if (selectedIndex == 2) {
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + gPlusLabel);
				ArrayList list = new ArrayList<>();
				list.add("Color of the gem matters more. Going to explore new levels !");
				// A positive time limit marks a timed level.
				if (levelData.getTimeLimit(levelIndex) > 0) {
					list.add("Yippee !!! Preservative Player; Step up for another round of challenge !!");
					list.add("Wonderful !!! Faster Player. Completed the game ahead of target time");
				}
				// 10000 stands for a level without a move limit
				if (levelData.getMoves(levelIndex) < 10000 && levelData.getMoves(levelIndex) > 0) {
					list.add("Wow !!! The Most Economical Player. Saved moves and played well.");
					list.add("Superb !!! Strategic player. Planned well and finished the game within stipulated moves");
				}
				if (goalCells.length > 0) {
					list.add("Bingo!!! Adventurer. The Basket is overflowing with the Berries that you own.");
				}
				if (obstacleList.size() > 0) {
					list.add("Hurray!!! Master Mind. No Barriers on the way, Keep Playing/Moving/Rocking.");
				}
				if (levelData.getTimeLimit(levelIndex) > 0 && obstacleList.size() > 0) {
					list.add("Great!!! Game Saver. Barriers are broken on Time");
				}
				if (levelData.getMoves(levelIndex) < 10000 && levelData.getMoves(levelIndex) > 0 && obstacleList.size() > 0) {
					list.add("Marvellous!!! Barrier Breaker. Proceed to the next level.");
				}
				// The list always holds the first message, so get(0) after the shuffle picks one
				// message at random and never meets an empty list.
				Collections.shuffle(list);
				analytics.shareOnGooglePlus("Cleared Level-" + Integer.toString(levelIndex + 1) + ". " + (String) list.get(0));
				return;
			}
			if (selectedIndex == 3) {
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + facebookInviteLabel);
				analytics.sendAppInvite("Testing Invite");
				return;
			}
			if (selectedIndex == 4) {
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + facebookShareClickLabel);
				String title = "Cleared Level-" + Integer.toString(levelIndex + 1);
				analytics.shareLink(title, "Color of the gem matters more. Lets break the goal and go higher !");
				return;
			}
			if (selectedIndex == 5) {
				analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + facebookAppInviteLabel);
				analytics.shareWithOthers(promoText);
				return;
			}
			break;
		}
	}

	private void drawResultScreen(com.badlogic.gdx.graphics.g2d.l batch) {
		// Nothing is drawn until the goal tracker is ready.
		if (goalTracker.isReady()) {
			if (!addPowerUsed) {
				checkLevelCleared();
				checkGameOver();
			}
			boolean cleared = this.cleared;
			int index = 0;
			// A life is spent only once per result, guarded by livesDeducted.
			if (cleared && !levelCleared && !livesDeducted) {
				System.out.println("TotalMoves : " + goalTracker.getMovesForStars());
				// Spending from a count of 5 clears the full-lives flag first, so 5 lives become 4
				// and the flag reads not full.
				if (game.lifeCount == game.maxLifeCount) {
					game.setLivesFull(false);
				}
				livesDeducted = true;
				game.setLifeCount(game.getStoredLifeCount() - 1);
			}
			// This runs on every frame while lives are zero or below, not just once.
			if (game.getStoredLifeCount() <= 0) {
				onOutOfLives();
			}
			if (!resultHidden & (levelCleared || this.cleared)) {
				batch.a(backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
				// The reward of the video for more moves or time: play goes on with them.
				if (game.rewardPopupVisible && addPowerUsed && !addPowerSelected) {
					continueLevel();
					return;
				}
				// While the reward overlay is up, it replaces the whole result panel for this
				// frame.
				if (game.rewardPopupVisible) {
					drawRewardOverlay(batch);
					return;
				}
				aimingMode = false;
				// resultLaidOut makes layout and the entry animations run once per result; assets
				// load only if resultAssetsLoaded is not set.
				if (!resultLaidOut) {
					resultLaidOut = true;
					if (!resultAssetsLoaded) {
						loadStatisticsPopup();
					}
					layoutVideoButton();
					layoutResultPanel();
					layoutPanels();
					pulseLockBalls();
				}
				panelTweens.update(g.b.d());
				resultButtonTweens.update(g.b.d());
				// After the press of retry or next, the panels slide out; then onLevelEnd acts.
				if ((backClicked || finishFlag && nextButtonVisible) && !resultPanelClosing) {
					resultPanelClosing = true;
					closePopup();
				}
				popupBoard.a(batch);
				footerSprite.a(batch);
				k[] icons = this.starSprites;
				for (k icon : icons) {
					icon.a(batch);
				}
				drawEarnedStars(batch);
				GameConstants.resultRibbon.a(batch);
				GameConfig.goalBanner.a(batch);
				restartButton.a(batch);
				if (levelCleared || (boardStuck ? bonusLevel > -1 : (timeUp || movesUp) && levelData.getAvailablePowers(levelIndex)[0] && boostCounts[selectedBoosterIndex] > 0)) {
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
					layout.a(this.fontTitle, this.gameOverText);
					font = this.fontTitle;
					text = this.gameOverText;
					textX = GameConstants.screenWidth / 2 - layout.b / 2.0F;
					textY = this.bannerTextY;
				} else {
					pulseTweens.update(g.b.d());
					shareTweens.update(g.b.d());
					levelClearedSprite.a(batch);
					levelClearedScoreSprite.a(batch);
					k[] buttons = this.lockBalls;
					int length = buttons.length;
					for (; index < length; index++) {
						buttons[index].a(batch);
					}
					layout.a(fontBold, Integer.toString(goalTracker.getScore()));
					font = fontBold;
					text = Integer.toString(goalTracker.getScore());
					textX = GameConstants.screenWidth / 2 + 30;
					textY = levelClearedScoreSprite.d() + levelClearedScoreSprite.f() / 2.0F;
				}
				font.a(batch, text, textX, textY + layout.c_3 / 2.0F);
				videoButtonTweens.update(g.b.d());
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
		if (isInside(touch.a, touch.b, pauseButtonX, pauseButtonY, GameConstants.pauseButton)) {
			playClickSound();
			loadPauseMenu();
			showPauseMenu();
			settingsVisible = false;
			helpVisible = false;
			levelEndPending = false;
			comboFlagD = false;
			comboFlagE = false;
			boardTapped = false;
			dialogOpen = true;
			return;
		}
		if (isInside(touch.a, touch.b, addGemPosition[0], addGemPosition[1], GameConstants.addGemButton)) {
			playClickSound();
			if (this.analytics.isBillingSupported(true)) {
				coinsTabSwitching = false;
				comboActive = false;
				saleItemsShown = false;
				this.analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + " " + gemClickEvent);
				GameConstants.addGemButton.h(0.9F);
				Tween.to(GameConstants.addGemButton, 4, 0.81F).target(1.0F, 1.0F).ease(Bounce.OUT).start(addGemTweens);
				storeVisible = true;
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
				if (!isInside(touch.a, touch.b, gemPositions[index][0], gemPositions[index][1], cellSprites[index])) {
					index++;
					continue;
				}
				selectedBoosterIndex = index;
				aimingMode = true;
				dragging = false;
				playClickSound();
				Analytics handler;
				StringBuilder builder;
				String label;
				if (boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_HAMMER)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Hammer Clicked";
				} else if (boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_ARROW)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Arrow Clicked";
				} else if (boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_WAND)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Magic Wand Clicked";
				} else if (boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_STOP_SPAWN)) {
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Stop Spawn Clicked";
				} else {
					// An unknown booster kind still counts as selected and reaches
					// updateBoosterState, but logs no event.
					if (!boosterKinds[selectedBoosterIndex].equals(GameConstants.KEY_DESTROY_HALF)) {
						break;
					}
					handler = this.analytics;
					builder = new StringBuilder();
					builder.append("Game Screen - Level ");
					builder.append(Integer.toString(levelIndex));
					label = " Destroy 50 % Clicked";
				}
				handler.trackScreen(builder.append(label).toString());
				break;
			}
			// Runs for any booster hit, whichever event was logged.
			if (aimingMode) {
				updateBoosterState();
			}
			return;
		}
	}

	/**
	 * Only the press animation starts here; onBackDone sets backClicked when it ends.
	 */
	private void handleBackTouch(float x, float y) {
		if (isInside(x, y, goalPanelPos[0], goalPanelPos[1], restartButton)) {
			animating = true;
			backClicked = false;
			restartButton.h(0.81F);
			Tween.to(restartButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(onBackDone).setCallbackTriggers(TweenCallback.COMPLETE).start(resultButtonTweens);
			analytics.hidePlusOneButton();
		}
	}

	private void countAttempt(int level) {
		// Keys are per level and 1-based: level 0 uses the prefix followed by "Level1".
		String key = game.attemptsKeyPrefix + "Level" + Integer.toString(level + 1);
		attemptCount = preferences.b(key, 0);
		preferences.a(key, preferences.b(key, 0) + 1);
		preferences.a();
		analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex + 1) + ", Attempt " + Integer.toString(preferences.b(key, 0)));
	}

	/**
	 * Setup runs once per showing, guarded by overlayLoaded, so the reward amount is added to the
	 * stored total only once. When adClosed turns true, the overlay is hidden and the guard is
	 * reset for the next showing.
	 */
	private void drawRewardOverlay(com.badlogic.gdx.graphics.g2d.l batch) {
		if (!overlayLoaded) {
			analytics.hidePlusOneButton();
			panelsDirty = false;
			overlayLoaded = true;
			adClosed = false;
			if (GameConstants.rewardPopup == null) {
				// Overlay assets load only on first use.
				loadRewardTextures();
			}
			analytics.hidePlusOneButton();
			layoutNotification();
			animateNotificationIn();
			showRewardText();
			preferences.a(GameConstants.gemsCountKey, preferences.b(GameConstants.gemsCountKey) + game.rewardGemCount);
			preferences.a();
		}
		bgActions.update(g.b.d());
		GameConstants.rewardPopup.a(batch);
		GameConstants.rewardYesButton.a(batch);
		GameConstants.rewardNoButton.a(batch);
		if (adClosed) {
			game.rewardPopupVisible = false;
			overlayLoaded = false;
			analytics.showPlusOneButton();
		}
	}

	private void handleActionTouch(float x, float y) {
		if (isInside(x, y, infoPos[0], infoPos[1], actionButton)) {
			finishFlag = false;
			actionButton.h(0.81F);
			Tween.to(actionButton, 4, 0.5F).target(1.0F, 1.0F).ease(Bounce.OUT).setCallback(onStatsDone).setCallbackTriggers(TweenCallback.COMPLETE).start(resultButtonTweens);
			analytics.hidePlusOneButton();
			// With nextButtonVisible set, the tap only counts toward actionClicks and skips the add-power
			// handling below.
			if (nextButtonVisible) {
				ballsReady = true;
				actionClicks++;
				return;
			}
			// More moves or time come from a rewarded video: without one ready the offer waits.
			if (!addPowerSelected && !game.rewardedVideoAdLoaded) {
				return;
			}
			// Any one of the three add offers closes the popup; only add power also unlocks the
			// arrow and makes the deal clickable.
			if (addPowerSelected || addMoveVisible || addTimeVisible) {
				dealBarVisible = true;
				addPowerUsed = true;
				resultPanelClosing = true;
				statsShown = false;
				closePopup();
				if (addPowerSelected) {
					arrowUnlocked = true;
					dealClickable = true;
					analytics.trackScreen("Game Screen - Level " + Integer.toString(levelIndex) + " Add Power Clicked in Statistics Screen");
				} else {
					// its reward continues the level (drawResultScreen)
					analytics.showRewardedVideo(GameConstants.screenTag);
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
		Timeline.createSequence().beginParallel().push(Tween.to(GameConstants.stars[index], 8, 0.75F).target(1.0F))
				.push(Tween.to(GameConstants.stars[index], 4, 0.7F).target(1.0F, 1.0F).ease(Linear.INOUT))
				.push(Tween.to(GameConstants.stars[index], 3, 0.7F).target(starPositions[index][0], starPositions[index][1]).ease(Linear.INOUT)).end().pushPause(0.7F).setCallback(onFlashDone).setCallbackTriggers(TweenCallback.COMPLETE).start(progressTimeline);
	}

	private void drawGame(com.badlogic.gdx.graphics.g2d.l batch) {
		boardView.draw(batch);
		// A move limit of 10000 means no limit, so its panel is hidden.
		if (levelData.getMoves(levelIndex) != 10000) {
			anchorSprite.a(batch);
		}
		GameConstants.pauseButton.a(batch);
		GameConstants.addGemButton.a(batch);
		GameConstants.scorePanel.a(batch);
		drawStarBar(batch);
		GameConstants.hudOverlay.a(batch);
		GameConfig.sidePanel.a(batch);
		computeStars();
		drawBoosters(batch);
		drawGoals(batch);
		// The pending count shows only when above zero; boardAnimating picks the icon with the
		// number over the empty icon.
		if (goalTracker.getPendingCount() > 0) {
			stopNoteTweens.update(g.b.d());
			if (boardAnimating) {
				movesIconSprite.a(batch);
				layout.a(countFont, Integer.toString(goalTracker.getPendingCount()));
				countFont.a(batch, Integer.toString(goalTracker.getPendingCount()), GameConstants.screenWidth / 2 + 30, movesIconSprite.d() + movesIconSprite.f() / 2.0F + layout.c_3 / 2.0F);
			} else {
				stopSpawnNote.a(batch);
			}
		}
		goalTracker.draw(batch);
		layout.a(fontScore, Integer.toString(goalTracker.getScore()));
		// Score text is centred on the span that starts 61 past scorePanel.c() and runs for
		// scorePanel.q() minus 61. With c() at 20 and q() at 261, that centre lies at 181.
		fontScore.a(batch, Integer.toString(goalTracker.getScore()), GameConstants.scorePanel.c() + 61.0F + (GameConstants.scorePanel.q() - 61) / 2 - layout.b / 2.0F, movesTextY + layout.c_3 / 2.0F);
	}

    private static boolean restarting;

    private static boolean exiting;

    private static boolean helpPending;

    private static boolean boardVisible;

    private k maskSprite;

    private k goalIcon;

    private boolean entered;

    private boolean cuePlaced;

    private String goalText;

    private boolean assetsAdded;

    private String PROMO_MESSAGE = "Bored with 2s or 3s, Let have fun with Jewel Games. https://app.example/invite";

    private String tapHelp = "Help Clicked";

    private String GemClick = "Gem in Game Screen Clicked";

    private String AddGemClick = "Add Gem Clicked";

    private String LeaderBoard = "Leaderboard  Clicked";

    private String FBInvite = "FaceBook App Invite Clicked";

    private String FBShare = "FaceBook Share Clicked";

    private float[] startPos = new float[2];

    private float[] endPos = new float[2];

    private int[][] bombSpawnOffsets = {{55, 19}, {88, 41}, {21, 76}, {5, 55}, {15, 13}, {23, 75}};

    private int attemptCount;

    private void handleTouch(float x, float y) {
        // This box is twice the footer's size, centred on the top-right corner of the header as it
        // sits centred on screen. A tap here closes the panel and falls through to hideMessagePanel.
        if (x >= game.screenWidth / 2 + popupBoard.q() / 2 - footerSprite.q() &&
                x <= game.screenWidth / 2 + popupBoard.q() / 2 + footerSprite.q() &&
                y >= game.screenHeight / 2 + popupBoard.r() / 2 - footerSprite.r() &&
                y <= game.screenHeight / 2 + popupBoard.r() / 2 + footerSprite.r()) {
            playClickSound();
        } else if (isInside(x, y, levelIconX, levelIconY, arrowSprite)) {
            playClickSound();
            // The toggle branches return early, so hideMessagePanel is not run for them. The sprite
            // shrinks to 0.81 and eases back to full size over 0.5 s as tap feedback.
            musicEnabled = !musicEnabled;
            if (musicEnabled) {
                arrowSprite.setRegion(new n(atlas.a("toggleon")));
            } else {
                arrowSprite.setRegion(new n(atlas.a("toggleoff")));
            }
            saveSettings();
            arrowSprite.h(0.81f);
            Tween.to(arrowSprite, 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).start(settingsToggleTweens);
            saveSettings();
            return;
        } else if (isInside(x, y, musicToggleX, musicToggleY, arrowShadow)) {
            playClickSound();
            soundEnabled = !soundEnabled;
            // Both the tracker and the board get the new sound state so they stay in step with
            // this screen.
            goalTracker.setSoundEnabled(soundEnabled);
            boardView.setSoundEnabled(soundEnabled);
            if (soundEnabled) {
                arrowShadow.setRegion(new n(atlas.a("toggleon")));
            } else {
                arrowShadow.setRegion(new n(atlas.a("toggleoff")));
            }
            saveSettings();
            arrowShadow.h(0.81f);
            Tween.to(arrowShadow, 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).start(settingsToggleTweens);
            saveSettings();
            return;
        } else if (isInside(x, y, hintX, hintY, arrowHead)) {
            playClickSound();
            notificationsEnabled = !notificationsEnabled;
            if (notificationsEnabled) {
                arrowHead.setRegion(new n(atlas.a("toggleon")));
            } else {
                arrowHead.setRegion(new n(atlas.a("toggleoff")));
            }
            saveSettings();
            arrowHead.h(0.81f);
            Tween.to(arrowHead, 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).start(settingsToggleTweens);
            saveSettings();

            return;
        } else if (isInside(x, y, okButtonPos[0], okButtonPos[1], bannerSprite)) {
            playClickSound();
            bannerSprite.h(0.93f);
            Tween.to(bannerSprite, 4, 0.5f).target(1.0f, 1.0f).ease(Bounce.OUT).start(settingsToggleTweens);


        } else {
            return;
        }


        hideMessagePanel();
    }

    /**
     * The shared background texture and board texture are disposed and nulled here.
     * renderBackground reloads them when they are null, so each switch between these two layers
     * reloads the files.
     */
    private void renderBoardLayer(com.badlogic.gdx.graphics.g2d.l batch) {
        if (game.gameBackground != null) {

            game.gameBackground.d();
            game.gameBackground = null;
            if (game.gameBoard != null) {
                game.gameBoard.n().d();
                game.gameBoard = null;
            }

        }
        boardView.setEnabled(true);
        goalTracker.setStarted(true);

        batch.a(game.gameBackgroundFinal, 0, 0, game.screenWidth, game.screenHeight);

        // While firstLoadFlag is set, the bottom bar and burst sprite are not drawn and
        // bonusActions is not advanced.
        if (!firstLoadFlag) {
            bonusActions.update(g.b.d());
            bottomBar.draw(batch);
        }


        // A move count of 10000 marks a level without a move limit, so no move counter is drawn.
        if (levelData.getMoves(levelIndex) != 10000) {
            anchorSprite.draw(batch);
        }

        if (!firstLoadFlag) {

            burstSprite.draw(batch);
        }

        // Timed levels draw the time cell. Move-limited levels draw the move bar. Levels with
        // neither draw no bar.
        if (levelData.isTimed(levelIndex)) {
            drawProgress(batch, levelData.getTimeLimit(levelIndex), ballsPocketed);
        } else if (levelData.getMoves(levelIndex) != 10000) {
            drawMovesBar(batch, levelData.getMoves(levelIndex), goalTracker.getMovesUsed());
        }


        // done[] is indexed by jewel sprite, so it must be at least as long as toySprites. While
        // jewels are shown, the tracker decides whether the board takes input, overriding the
        // earlier setEnabled(true).
        if (goalCells.length > 0) {
            boolean done[] = goalTracker.getCollectedJewels();
            boardView.setEnabled(goalTracker.acceptsInput());
            for (int i = 0; i < toySprites.length; i++) {
                if (!done[i]) {
                    toySprites[i].draw(batch);

                }

            }
        }


    }

    private void drawTimeOrMovesText(com.badlogic.gdx.graphics.g2d.l batch) {
        if (levelData.isTimed(levelIndex)) {

            if (introClosed)
                updateTimer();
            layout.setText(timerFont, timeText);
            // The text is centred on a point 200 px right of the anchor sprite.
            timerFont.draw(batch, timeText, anchorSprite.c() + 200 - layout.b / 2, retryY + layout.c_3 / 2);
        } else {
            if (levelData.getMoves(levelIndex) == 10000) return;
            // Remaining moves are the level limit minus the moves the tracker has used.
            layout.setText(timerFont, Integer.toString(levelData.getMoves(levelIndex) - goalTracker.getMovesUsed()));
            timerFont.draw(batch, Integer.toString(levelData.getMoves(levelIndex) - goalTracker.getMovesUsed()), anchorSprite.c() + 200 - layout.b / 2, retryY + layout.c_3 / 2);
        }


    }

    private void renderBackground(com.badlogic.gdx.graphics.g2d.l batch) {

        // The background is loaded lazily, using the wide-aspect file when game.wideAspect is set.
        // Linear filtering smooths it when it is stretched to the screen.
        if (game.gameBackground == null) {
            if (game.wideAspect) {
                game.gameBackground = new m(g.e.b("data/backgroundballpoolgametemp_aspect2.png"));

            } else {
                game.gameBackground = new m(g.e.b("data/backgroundballpoolgametemp.png"));

            }

            game.gameBackground.setFilter(m.a_2.Linear, m.a_2.Linear);
        }


        batch.a(game.gameBackground, 0, 0, game.screenWidth, game.screenHeight);
        animBoard.update(g.b.d());


        if (levelData.getMoves(levelIndex) != 10000) {
            anchorSprite.draw(batch);
            progressBar.draw(batch);
        }

        if (boardVisible) {


            if (game.gameBoard == null) {

                if (game.wideAspect) {
                    game.gameBoard = new k(new m(g.e.b("data/gameboard_aspect2.png")));
                } else {
                    game.gameBoard = new k(new m(g.e.b("data/gameboard.png")));
                }
                game.gameBoard.n().setFilter(m.a_2.Linear, m.a_2.Linear);
            }
            // This runs on every frame while the board is visible and barVisible stays false.
            if (!barVisible && introClosed) {
                playClickSound();
                animateButtonBounce();
            }
            game.gameBoard.draw(batch);
        }
    }

    private void drawGoalsPanel(com.badlogic.gdx.graphics.g2d.l batch) {
        if (!introClosed) {
            if (goalTracker.isIntroVisible()) {
                // On the first frame of the intro, the instruction boards are loaded (only if not
                // loaded yet) and laid out once.
                if (!entered) {
                    entered = true;
                    animating = true;
                    if (instructionBoard == null) {
                        loadInstructionBoards();
                    }
                    layoutBoard();
                }

                boardTweens.update(g.b.d());
                instructionBoard.draw(batch);
                buttonPlay.draw(batch);
                pauseSprite.draw(batch);
                boosterButton.draw(batch);

                layout.setText(fontNormal, goalText);
                fontNormal.draw(batch, goalText, instructionBoard.c() + 10, boardView.getOffsetY() + 1208 + layout.c_3 / 2);
                // A goal shows three, two or one text lines, 50 px apart, with an extra 55 px
                // before a third line. Other mixes of empty lines draw no text.
                for (int i = 0; i < goalCount; i++) {
                    icons[i].draw(batch);
                    ballImages[i].draw(batch);
                    if (!texts[i][0].isEmpty() && !texts[i][1].isEmpty() && !texts[i][2].isEmpty()) {
                        layout.setText(fontScore, texts[i][0]);
                        fontScore.draw(batch, texts[i][0], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 41);
                        layout.setText(fontScore, texts[i][1]);
                        fontScore.draw(batch, texts[i][1], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 41 - 50);
                        layout.setText(fontScore, texts[i][2]);
                        fontScore.draw(batch, texts[i][2], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 41 - 55 - 50);
                    } else if (!texts[i][0].isEmpty() && !texts[i][1].isEmpty() && texts[i][2].isEmpty()) {
                        // The first line must have at least five characters here, or substring
                        // throws. A "Break" or "Burst" prefix puts the matching icon 90 px left of
                        // the ball image.
                        if ((texts[i][0].substring(0, 5).equals("Break"))) {
                            berryIcon.b(ballImages[i].c() - 90, ballImages[i].d());
                            berryIcon.draw(batch);
                        } else if ((texts[i][0].substring(0, 5).equals("Burst"))) {
                            backgroundSprite.b(ballImages[i].c() - 90, ballImages[i].d());
                            backgroundSprite.draw(batch);
                        }
                        layout.setText(fontScore, texts[i][0]);
                        fontScore.draw(batch, texts[i][0], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 16);
                        layout.setText(fontScore, texts[i][1]);
                        fontScore.draw(batch, texts[i][1], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 16 - 50);
                    } else if (!texts[i][0].isEmpty() && texts[i][1].isEmpty() && texts[i][2].isEmpty()) {
                        layout.setText(fontScore, texts[i][0]);
                        fontScore.draw(batch, texts[i][0], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 / 2);
                    }
                }
                maybeShowEnd();


                // When the balls settle on the first attempt, help becomes pending and cuePlaced
                // is reset so it is shown at once. Otherwise a pending help is shown only once
                // while cuePlaced stays true.
                if (ballsSettled && attemptCount == 0) {
                    ballsSettled = false;
                    helpPending = true;
                    cuePlaced = false;
                    if (helpPending) {
                        if (!cuePlaced) {
                            cuePlaced = true;
                            helpVisible = true;

                            // The help screen is loaded only once; then it slides in.
                            if (!helpScreenLoaded)
                                loadHelpScreen();

                            animateResultIn();
                        }
                    }
                } else if (helpPending) {
                    if (!cuePlaced) {
                        cuePlaced = true;
                        helpVisible = true;

                        if (!helpScreenLoaded)
                            loadHelpScreen();

                        animateResultIn();
                    }
                }


            }

        } else {
            // When the game ends, the intro sprites are disposed once. ballImages must be at least
            // as long as icons.
            if (!assetsAdded) {
                assetsAdded = true;
                disposeButton(instructionBoard);
                disposeButton(buttonPlay);
                disposeButton(pauseSprite);
                disposeButton(boosterButton);
                for (int i = 0; i < icons.length; i++) {
                    disposeButton(icons[i]);
                    disposeButton(ballImages[i]);
                }

            }

        }


    }

    private void useSelectedBooster(com.badlogic.gdx.graphics.g2d.l batch) {
        // The selected booster kind is matched against the game's item keys. A kind that matches
        // none does nothing.
        if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_TIME) || boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_MOVES)) {
            useAddUtilized();
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_HAMMER) || boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_ARROW) || boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_WAND)) {
            drawPowerPanel(batch);
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_STOP_SPAWN)) {
            activateStopSpawn();
        } else if (boosterKinds[selectedBoosterIndex].equals(GameConfig.KEY_DESTROY_HALF)) {
            consumeItem(batch);
        }
    }

    private void consumeItem(com.badlogic.gdx.graphics.g2d.l batch) {
        handleBoardTouch(null, true);
        aimingMode = false;
        ballReleased = true;
        // The stored count for this item drops by one along with both in-memory counters for the
        // selected slot.
        preferences.a(GameConfig.KEY_DESTROY_HALF, preferences.b(GameConfig.KEY_DESTROY_HALF) - 1);
        preferences.a();
        ballShots[selectedBoosterIndex]--;
        boostCounts[selectedBoosterIndex]--;
        aimLocked = false;
    }

    private void drawPowerPanel(com.badlogic.gdx.graphics.g2d.l batch) {
        batch.a(backgroundTexture, 0, 0, game.screenWidth, game.screenHeight);
        dragActions.update(g.b.d());
        ballSprites[selectedBoosterIndex].draw(batch);
        // The hint sits 4 × animScale above the top of the panel anchor.
        fontNormal.draw(batch, hintTexts[selectedBoosterIndex], ballSprites[selectedBoosterIndex].c(), ballSprites[selectedBoosterIndex].d() + ballSprites[selectedBoosterIndex].r() + 4 * animScale);
    }


    private void renderAddGemsDialog(com.badlogic.gdx.graphics.g2d.l batch) {

        layout.setText(balanceFont, "Add gems now");
        balanceFont.draw(batch, "Add gems now", viewport.width / 2 - layout.b / 2, addCoins.d() + addCoins.f() + layout.c_3 + 15);
        layout.setText(balanceFont, "Oh ! You do not have enough gems");
        // The second line sits one text height plus 15 px above the first, both above addCoins.
        balanceFont.draw(batch, "Oh ! You do not have enough gems", viewport.width / 2 - layout.b / 2, addCoins.d() + addCoins.f() + 2 * (layout.c_3 + 15));

    }

    private void drawEarnedStars(com.badlogic.gdx.graphics.g2d.l batch) {

        // moveIndex from 1 to 3 puts that many promo icons on the star positions. Zero, larger
        // values, or hidden balls show none.
        if (moveIndex == 1 && !ballsHidden) {
            promoIcons[0].b(starSprites[0].c(), starSprites[0].d());
            promoIcons[0].draw(batch);
        }

        if (moveIndex == 2 && !ballsHidden) {
            promoIcons[0].b(starSprites[0].c(), starSprites[0].d());
            promoIcons[1].b(starSprites[1].c(), starSprites[1].d());
            promoIcons[0].draw(batch);
            promoIcons[1].draw(batch);
        }

        if (moveIndex == 3 && !ballsHidden) {
            promoIcons[0].b(starSprites[0].c(), starSprites[0].d());
            promoIcons[1].b(starSprites[1].c(), starSprites[1].d());
            promoIcons[2].b(starSprites[2].c(), starSprites[2].d());
            promoIcons[0].draw(batch);
            promoIcons[1].draw(batch);
            promoIcons[2].draw(batch);
        }
    }

    private void drawStarBar(com.badlogic.gdx.graphics.g2d.l batch) {
        progressTimeline.update(g.b.d());

        if (moveIndex == 1) {

            // cellDone makes each star's sound, animation and hint run once. It needs at least
            // three entries. Reaching a new star clears bonusActive.
            if (!cellDone[0]) {
                playLoseSound();
                bonusActive = false;
                animateStar(0);
                cellDone[0] = true;
                showStarHint();

            }
            GameConfig.topBar.draw(batch);
            // While bonusActive is set, one empty star slot is left out.
            if (bonusActive) {
                game.emptyStars[1].draw(batch);
                game.emptyStars[2].draw(batch);
            } else {
                game.emptyStars[0].draw(batch);
                game.emptyStars[1].draw(batch);
                game.emptyStars[2].draw(batch);
            }

            game.filledStars[0].draw(batch);


        } else if (moveIndex == 2) {


            if (!cellDone[0]) {
                playLoseSound();
                bonusActive = false;
                animateStar(0);
                cellDone[0] = true;
                showStarHint();

            }
            if (!cellDone[1]) {
                playLoseSound();
                bonusActive = false;
                animateStar(1);
                cellDone[1] = true;
                showStarHint();

            }


            GameConfig.topBar.draw(batch);
            if (bonusActive) {
                game.emptyStars[2].draw(batch);
            } else {
                game.emptyStars[1].draw(batch);
                game.emptyStars[2].draw(batch);
            }


            game.filledStars[0].draw(batch);
            game.filledStars[1].draw(batch);


        } else if (moveIndex == 3) {

            if (!cellDone[0]) {
                playLoseSound();
                bonusActive = false;
                animateStar(0);
                cellDone[0] = true;
                showStarHint();

            }
            if (!cellDone[1]) {
                playLoseSound();
                bonusActive = false;
                animateStar(1);
                cellDone[1] = true;
                showStarHint();

            }

            if (!cellDone[2]) {
                playLoseSound();
                bonusActive = false;
                animateStar(2);
                cellDone[2] = true;
                showStarHint();

            }

            GameConfig.topBar.draw(batch);
            // With all three stars, the third empty star is drawn only when no bonus is active.
            if (!bonusActive) {
                game.emptyStars[2].draw(batch);
            }


            game.filledStars[0].draw(batch);
            game.filledStars[1].draw(batch);
            game.filledStars[2].draw(batch);


        } else if (moveIndex == 0) {

            game.emptyStars[0].draw(batch);
            game.emptyStars[1].draw(batch);
            game.emptyStars[2].draw(batch);
        }


    }


    private void updateGoalText() {
        if (levelData.isTimed(levelIndex)) {

            // The limit is in milliseconds; hours are dropped by the modulo, so 90000 gives "01"
            // and "30" and reads "1 min and 30 sec", while 3600000 gives "00" and "00" and reads
            // "00 sec".
            String minutes = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60);
            String seconds = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 60);
            if (!minutes.equals("00")) {
                // Minutes are shown without their leading zero
                if (!seconds.equals("00")) {
                    goalText = "Reach the goals within " + (minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes) + " min and " + seconds + " sec";
                } else {
                    goalText = "Reach the goals within " + (minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes) + " min";
                }
            } else {
                goalText = "Reach the goals within " + seconds + " sec";
            }
        } else if (levelData.getMoves(levelIndex) == 10000) {
            // 10000 moves marks a level without a move limit
            goalText = "Reach the below goals";
        } else {
            goalText = "You have " + levelData.getMoves(levelIndex) + " moves to reach the below goals";
        }


    }

    private static boolean alternateView;

    private static boolean showGoalProgress;

    /**
     * -1 means no booster glow is being advanced. The field is static, so its value is shared by
     * all instances and kept across screen loads.
     */
    private static int activeGlowIndex = -1;

    // Clears the highlighted booster once its glow tween has completed
    private static TweenCallback resetSelectionListener = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            if (type == 8) activeGlowIndex = -1;
        }
    };

    private int FRAME_WIDTH;
    private int FRAME_HEIGHT;
    private k flashIcon;

    // Goals shown for the level
    private boolean hasFirstGemGoal;
    private boolean hasSecondGemGoal;
    private boolean hasThirdGemGoal;
    private boolean hasFourthGemGoal;
    private boolean hasCellGoal;
    private boolean hasMoveGoal;
    private com.badlogic.gdx.graphics.g2d.b_2 fontMoves;
    private com.badlogic.gdx.graphics.g2d.b_2 timerFont;
    private com.badlogic.gdx.graphics.g2d.b_2 balanceFont;
    private com.badlogic.gdx.graphics.g2d.b_2 bonusFont;

    // Tutorial sprites
    private k tutorialHighlight;
    private k tutorialFrame;
    private k tutorialBorder;

    private k[] gemAnimations;
    private k[] gemGlows;

    private int tutorialTick;

    private float[] tutorialOrigin;
    private float[][] stepPositions;
    private float[][] arrowPositions;

    private k[] tutorialSteps;
    private k[] tutorialArrows;
    private k[] sparkleSprites;
    private k[] fingerSprites;

    /**
     * Draws the gem counter, the booster slots and their counts. ballShots, boostCounts,
     * gemRevealed, gemAnimations and gemGlows are indexed by booster slot and need at least
     * cellSprites.length entries.
     */
    private void drawBoosters(com.badlogic.gdx.graphics.g2d.l batch) {
        GameConfig.gemCounterIcon.a(batch);

        // animHud is advanced only while a booster is active, so its tweens stand still otherwise.
        if (boosterActive) {
            animHud.update(g.b.d());
            flashIcon.a(batch);
        }

        // The text is measured into layout before it is drawn so the measured values can offset
        // the draw position.
        layout.a(fontMoves, Integer.toString(preferences.b(GameConfig.gemsCountKey)));
        fontMoves.a(batch, Integer.toString(preferences.b(GameConfig.gemsCountKey)),
                GameConfig.gemCounterIcon.c() + GameConfig.gemCounterIcon.q() - layout.b,
                GameConfig.gemCounterIcon.d() + GameConfig.gemCounterIcon.r() + layout.c_3 + 18);

        for (int i = 0; i < cellSprites.length; i++) {
            cellSprites[i].a(batch);

            layout.a(fontMoves, Integer.toString(ballShots[i]));
            fontMoves.a(batch, Integer.toString(ballShots[i]),
                    cellSprites[i].c() + cellSprites[i].q()
                            - layout.b - 10, cellSprites[i].d()
                            + cellSprites[i].r() - 9);

            // A positive count is drawn next to the booster. At zero or below, the slot shows the
            // gem animation and glow instead.
            if (boostCounts[i] > 0) {
                layout.a(fontScore,
                        Integer.toString(boostCounts[i]));
                fontScore.a(
                        batch,
                        Integer.toString(boostCounts[i]),
                        cellSprites[i].c(),
                        cellSprites[i].d()
                                + cellSprites[i].r() + layout.c_3 + 9);
            } else {
                // gemRevealed latches per slot, so the glow tween is started only the first time a
                // slot's count drops to zero, not on every frame after that.
                if (!gemRevealed[i]) {
                    gemRevealed[i] = true;
                    // Only one slot's animExplode is advanced at a time. A slot revealed later
                    // takes over, and the listener sets the index back to -1.
                    activeGlowIndex = i;
                    gemAnimations[i].b(cellSprites[i].c(), cellSprites[i].d());
                    gemGlows[i].b(cellSprites[i].c() - 10, cellSprites[i].d() + cellSprites[i].r() - gemGlows[i].e() / 2);
                    gemGlows[i].h(0.6f);
                    Tween
                            .to(gemGlows[i], 4,
                                    2f).target(1f, 1f)
                            .ease(Bounce.OUT)
                            .start(animExplode)
                            .setCallback(resetSelectionListener).setCallbackTriggers(TweenCallback.COMPLETE);
                }
                // animExplode advances only for the active slot, but the gem and glow sprites are
                // drawn either way.
                if (activeGlowIndex == i) animExplode.update(g.b.d());
                gemAnimations[i].a(batch);
                gemGlows[i].a(batch);
            }
        }
    }

    private void loadResources() {

        initScreen();

        progressBar = new k(new n(GameConfig.iconAtlas.a("progressbarmoves")));

        preferences = g.a.a("My_state");

        // The limit is in milliseconds and is shown as minutes and seconds, with whole hours
        // dropped. Example: 125000 ms is 125 s, which gives "02:05"; 3725000 ms also gives
        // "02:05".
        timeText = String
                .format("%02d",
                        levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60)
                + ":"
                + String.format(
                "%02d",
                levelData.getTimeLimit(levelIndex) / 1000 % 60);

        createOverlay();

        goalCells = null;

        // One of the level's goal cell sets is picked on each load, using randomIndex with the
        // number of sets.
        goalCells = levelData.getGoalCellSets(levelIndex)[randomIndex(levelData
                .getGoalCellSets(levelIndex).length)];

        counterCells = null;

        counterCells = levelData.getCounterCells(levelIndex);

        // Each counter cell becomes one Counter built from its first two values, and all of them
        // share the level's counter value. The list is filled before BoardView, BoardGoals and
        // BoardSolver are built, and all three receive it.
        for (int i = 0; i < counterCells.length; i++) {
            obstacleList.add(new Counter(counterCells[i][0],
                    counterCells[i][1], levelData.getWallStrength(levelIndex)));
        }

        // boardOrigin and boardLayout are passed to BoardView right after this, so this call has
        // to come first.
        loadLayout(levelData.getLayout(levelIndex));

        boardView = new BoardView(
                GameConfig.screenWidth, GameConfig.screenHeight, boardOrigin[0],
                boardOrigin[1], levelIndex,
                boardLayout, GameConfig.iconAtlas,
                goalCells, GameConfig.tileAssets, levelData.getGoalColors(levelIndex),
                levelData.getSpawnRules(levelIndex),
                levelData.getLayout(levelIndex), obstacleList,
                levelData.getSpecialCells(levelIndex), GameConfig.boardSettings);

        loadToySprites();
        layoutHudPositions();

        // BoardGoals receives the board view, so it is created after it.
        goalTracker = new BoardGoals(
                GameConfig.screenWidth, GameConfig.screenHeight, boardView,
                levelData.getOneStarScore(levelIndex), levelData
                .getTwoStarScore(levelIndex), levelData
                .getThreeStarScore(levelIndex), boardLayout,
                goalCells, levelData.getBasicGoal(levelIndex),
                GameConfig.iconAtlas, GameConfig.tileAssets,
                levelData.getGoalColors(levelIndex), obstacleList,
                levelData.getSpecialCells(levelIndex));

        // The solver's row and column counts come from the board view, so it has to follow
        // BoardView creation.
        boardSolver = new BoardSolver(
                boardView.getRows(), boardView.getColumns(),
                boardLayout, obstacleList);

        com.badlogic.gdx.graphics.g2d.freetype.a_2 generator = new com.badlogic.gdx.graphics.g2d.freetype.a_2(
                g.e.b("data/font.ttf"));
        // One parameter object is reused, so each generator call uses whatever was last assigned
        // to parameter.a. fontScore, fontTitle and fontMoves therefore all get 45, and reordering
        // these lines changes which font gets which value.
        com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2 parameter = new com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2();

        parameter.a = 55;
        fontNormal = generator.a(parameter);

        parameter.a = 45;
        fontScore = generator.a(parameter);

        fontTitle = generator.a(parameter);

        fontMoves = generator.a(parameter);
        // fontMoves, fontBold, countFont and bonusFont all receive these same four values.
        fontMoves.a(0.5019608F, 0.007843137F, 0.007843137F, 1.0F);

        parameter.a = 75;
        timerFont = generator.a(parameter);

        com.badlogic.gdx.graphics.g2d.freetype.a_2 fontGen = new com.badlogic.gdx.graphics.g2d.freetype.a_2(
                g.e.b("data/bold.ttf"));
        parameter.a = 75;
        fontBold = fontGen.a(parameter);
        fontBold.a(0.5019608F, 0.007843137F, 0.007843137F, 1.0F);

        com.badlogic.gdx.graphics.g2d.freetype.a_2 fontGen2 = new com.badlogic.gdx.graphics.g2d.freetype.a_2(
                g.e.b("data/lobster.ttf"));
        parameter.a = 63;
        countFont = fontGen2.a(parameter);
        countFont.a(0.5019608F, 0.007843137F, 0.007843137F, 1.0F);

        com.badlogic.gdx.graphics.g2d.freetype.a_2 arialGen = new com.badlogic.gdx.graphics.g2d.freetype.a_2(
                g.e.b("data/boldarial.ttf"));
        parameter.a = 50;
        fontArialLarge = arialGen.a(parameter);
        parameter.a = 39;
        balanceFont = arialGen.a(parameter);
        parameter.a = 90;
        bonusFont = arialGen.a(parameter);
        bonusFont.a(0.5019608F, 0.007843137F, 0.007843137F, 1.0F);

        generator.d();
        fontGen.d();
        fontGen2.d();
        arialGen.d(); // don't forget to dispose to avoid memory leaks!

        fontScore.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontNormal.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        timerFont.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontMoves.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontTitle.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontBold.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        countFont.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontArialLarge.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        balanceFont.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        bonusFont.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);

        // Each corner position is the screen width or height minus the button's q() or r(), minus
        // barOffset. Example: width 720, q() 100 and barOffset 10 give 610.
        purchaseBtnX = GameConfig.screenWidth
                - GameConfig.cornerButton.q() - barOffset;
        addGemY = GameConfig.screenHeight
                - GameConfig.cornerButton.r() - barOffset;

        initGoals();

        Tween
                .registerAccessor(k.class,
                        new SpriteTweenAccessor());

        // goalTracker and boardView are given the sound flag only after loadSettings() runs, so this order is
        // kept.
        loadSettings();
        goalTracker.setSoundEnabled(soundEnabled);
        boardView.setSoundEnabled(soundEnabled);

        animateHudIn();

        playWinSound();

    }

    /**
     * Goals take slots in a fixed order: moves, the four gem goals, then cells, and each goal that
     * is present uses the next row of goalPositions. Example: moves, first gem and cell goals give
     * slots 0, 1 and 2, so goalPositions needs one row per enabled goal.
     */
    private void drawGoals(com.badlogic.gdx.graphics.g2d.l batch) {
        int slot = 0;
        if (hasMoveGoal) {
            GameConfig.movesIcon.a(batch);
            // The moves text always reads row 0, because the move goal comes first whenever it is
            // present.
            layout.a(fontMoves, Integer.toString(levelData.getMoves(levelIndex)));
            fontMoves.a(batch, Integer.toString(levelData.getMoves(levelIndex)),
                    GameConfig.movesIcon.c() + barOffset + GameConfig.movesIcon.q(),
                    goalPositions[0][1] + GameConfig.movesIcon.r() / 2 + layout.c_3 / 2.0F);
            slot = 1;
        }
        if (hasSquareGoal) {
            GameConfig.firstGoalBar.a(batch);
            if (showGoalProgress) {
                drawGoalProgress(batch, levelData.getFirstGoalTarget(levelIndex),
                        goalTracker.getFirstGoalCount(), goalPositions[slot]);
            }
            GameConfig.firstGoalIcon.a(batch);
            // Collected count is capped at the target
            String text = Integer.toString(goalTracker.getFirstGoalCount() > levelData.getFirstGoalTarget(levelIndex)
                    ? levelData.getFirstGoalTarget(levelIndex) : goalTracker.getFirstGoalCount())
                    + "/" + Integer.toString(levelData.getFirstGoalTarget(levelIndex));
            layout.a(fontNormal, text);
            fontNormal.a(batch, text,
                    GameConfig.firstGoalBar.c() + GameConfig.firstGoalBar.q() / 2,
                    goalPositions[slot][1] + GameConfig.firstGoalBar.r() / 2 + layout.c_3 / 2.0F);
            slot++;
        }
        if (hasRectangleGoal) {
            GameConfig.secondGoalBar.a(batch);
            if (showGoalProgress) {
                drawGoalProgress(batch, levelData.getSecondGoalTarget(levelIndex),
                        goalTracker.getSecondGoalCount(), goalPositions[slot]);
            }
            GameConfig.secondGoalIcon.a(batch);
            // The same cap applies here: 14 collected against a target of 10 reads "10/10".
            String text = Integer.toString(goalTracker.getSecondGoalCount() > levelData.getSecondGoalTarget(levelIndex)
                    ? levelData.getSecondGoalTarget(levelIndex) : goalTracker.getSecondGoalCount())
                    + "/" + Integer.toString(levelData.getSecondGoalTarget(levelIndex));
            layout.a(fontNormal, text);
            fontNormal.a(batch, text,
                    GameConfig.secondGoalBar.c() + GameConfig.secondGoalBar.q() / 2,
                    goalPositions[slot][1] + GameConfig.secondGoalBar.r() / 2 + layout.c_3 / 2.0F);
            slot++;
        }
        if (hasPlusGoal) {
            GameConfig.thirdGoalBar.a(batch);
            if (showGoalProgress) {
                drawGoalProgress(batch, levelData.getThirdGoalTarget(levelIndex),
                        goalTracker.getThirdGoalCount(), goalPositions[slot]);
            }
            GameConfig.thirdGoalIcon.a(batch);
            String text = Integer.toString(goalTracker.getThirdGoalCount() > levelData.getThirdGoalTarget(levelIndex)
                    ? levelData.getThirdGoalTarget(levelIndex) : goalTracker.getThirdGoalCount())
                    + "/" + Integer.toString(levelData.getThirdGoalTarget(levelIndex));
            layout.a(fontNormal, text);
            fontNormal.a(batch, text,
                    GameConfig.thirdGoalBar.c() + GameConfig.thirdGoalBar.q() / 2,
                    goalPositions[slot][1] + GameConfig.thirdGoalBar.r() / 2 + layout.c_3 / 2.0F);
            slot++;
        }
        if (hasCrossGoal) {
            GameConfig.fourthGoalBar.a(batch);
            if (showGoalProgress) {
                drawGoalProgress(batch, levelData.getFourthGoalTarget(levelIndex),
                        goalTracker.getFourthGoalCount(), goalPositions[slot]);
            }
            GameConfig.fourthGoalIcon.a(batch);
            String text = Integer.toString(goalTracker.getFourthGoalCount() > levelData.getFourthGoalTarget(levelIndex)
                    ? levelData.getFourthGoalTarget(levelIndex) : goalTracker.getFourthGoalCount())
                    + "/" + Integer.toString(levelData.getFourthGoalTarget(levelIndex));
            layout.a(fontNormal, text);
            fontNormal.a(batch, text,
                    GameConfig.fourthGoalBar.c() + GameConfig.fourthGoalBar.q() / 2,
                    goalPositions[slot][1] + GameConfig.fourthGoalBar.r() / 2 + layout.c_3 / 2.0F);
            slot++;
        }
        if (hasToyGoal) {
            GameConfig.cellGoalBar.a(batch);
            if (showGoalProgress) {
                // The cell goal's target is the number of goal cells picked for this load.
                drawGoalProgress(batch, goalCells.length, goalTracker.getToyCount(), goalPositions[slot]);
            }
            GameConfig.cellGoalIcon.a(batch);
            String text = Integer.toString(goalTracker.getToyCount() > goalCells.length
                    ? goalCells.length : goalTracker.getToyCount())
                    + "/" + Integer.toString(goalCells.length);
            layout.a(fontNormal, text);
            fontNormal.a(batch, text,
                    GameConfig.cellGoalBar.c() + GameConfig.cellGoalBar.q() / 2,
                    goalPositions[slot][1] + GameConfig.cellGoalBar.r() / 2 + layout.c_3 / 2.0F);
        }
    }

    // Steps through the tutorial animation by frame count and restarts it after a full cycle
    private void updateTutorial() {
        tutorialTick++;
        // Each case fires on exactly one frame because the tick grows by one per call. The cues
        // come at 70, 110, 170, 390, 450, 510 and 520 frames into the cycle, so moving one
        // threshold shifts only that cue.
        switch (tutorialTick) {
            // This is the restart cue. Every tutorial sprite gets its starting position and
            // starting values here, so later cues can rely on the same state on every pass.
            case 70:
                fingerSprites[0].h(1.0F);
                fingerSprites[1].h(1.0F);
                fingerSprites[2].h(1.0F);
                fingerSprites[3].h(1.0F);
                tutorialSteps[0].b(stepPositions[0][0], stepPositions[0][1]);
                tutorialSteps[0].e(0.0F);
                tutorialSteps[1].e(0.0F);
                tutorialSteps[2].e(0.0F);
                tutorialArrows[0].b(arrowPositions[0][0], arrowPositions[0][1]);
                tutorialArrows[0].e(1.0F);
                tutorialArrows[1].b(arrowPositions[1][0], arrowPositions[1][1]);
                tutorialArrows[1].e(0.0F);
                tutorialFrame.b(tutorialOrigin[0] + 77.0F, tutorialOrigin[1] + 308.0F);
                tutorialFrame.e(0.0F);
                tutorialBorder.b(tutorialOrigin[0] + 3.5F, tutorialOrigin[1] + 3.5F);
                tutorialBorder.e(0.0F);
                fingerSprites[0].b(tutorialOrigin[0] + 80.5F, tutorialOrigin[1] + 311.5F);
                sparkleSprites[0].e(0.0F);
                sparkleSprites[1].e(0.0F);
                sparkleSprites[2].e(0.0F);
                sparkleSprites[3].e(0.0F);
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(tutorialSteps[0], 8, 0.41F).target(1.0F).ease(Linear.INOUT))
                        .end().start(animTutorial);
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(tutorialArrows[0], 3, 0.41F)
                                .target(arrowPositions[0][0], arrowPositions[0][1] + 20.0F).ease(Linear.INOUT))
                        .repeatYoyo(-1, 0.0F)
                        .end().start(animTutorial);
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(tutorialArrows[1], 3, 0.41F)
                                .target(arrowPositions[1][0] + 20.0F, arrowPositions[1][1]).ease(Linear.INOUT))
                        .repeatYoyo(-1, 0.0F)
                        .end().start(animTutorial);
                Timeline.createSequence().beginParallel().pushPause(0.41F)
                        .push(Tween.to(tutorialFrame, 8, 0.41F).target(1.0F).ease(Linear.INOUT))
                        .end().start(animTutorial);
                break;
            case 110:
                tutorialBorder.e(1.0F);
                Timeline.createSequence().beginParallel().pushPause(0.41F)
                        .push(Tween.to(tutorialBorder, 8, 0.41F).target(1.0F).ease(Linear.INOUT))
                        .end().start(animTutorial);
                break;
            case 170:
                tutorialSteps[1].b(stepPositions[1][0], stepPositions[1][1]);
                tutorialSteps[1].e(0.0F);
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(tutorialSteps[1], 8, 0.41F).target(1.0F).ease(Linear.INOUT))
                        .end().start(animTutorial);
                break;
            case 390:
                tutorialArrows[0].e(0.0F);
                tutorialArrows[1].e(1.0F);
                tutorialSteps[2].b(stepPositions[2][0], stepPositions[2][1]);
                tutorialSteps[2].e(0.0F);
                tutorialArrows[0].e(0.0F);
                tutorialFrame.e(0.0F);
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(tutorialSteps[2], 8, 0.41F).target(1.0F).ease(Linear.INOUT))
                        .end().start(animTutorial);
                break;
            case 450:
                tutorialBorder.e(0.0F);
                tutorialFrame.e(0.0F);
                // The finger path is relative to tutorialOrigin. It goes from (+80.5, +311.5) to
                // (+234.5, +311.5), then to (+234.5, +80.5), and its first point matches the
                // finger position set at tick 70.
                float[][] path = {{tutorialOrigin[0] + 80.5F, tutorialOrigin[1] + 311.5F},
                        {tutorialOrigin[0] + 234.5F, tutorialOrigin[1] + 311.5F},
                        {tutorialOrigin[0] + 234.5F, tutorialOrigin[1] + 80.5F}};
                fingerSprites[0].b(path[0][0], path[0][1]);
                Timeline.createSequence().beginParallel()
                        .push(Tween.to(fingerSprites[0], 3, 0.82F).waypoint(path[1][0], path[1][1])
                                .target(path[2][0], path[2][1]).ease(Linear.INOUT).path(TweenPaths.linear))
                        .end().start(animTutorial);
                break;
            case 510:
                for (int i = 0; i < fingerSprites.length; i++) {
                    Timeline.createSequence().beginParallel()
                            .push(Tween.to(fingerSprites[i], 4, 0.82F).target(0.0F, 0.0F).ease(Linear.INOUT))
                            .end().start(animTutorial);
                }
                break;
            case 520:
                sparkleSprites[0].e(1.0F);
                sparkleSprites[0].h(0.25F);
                // The four sparkles sit around a point near (+232, +73) from tutorialOrigin, each
                // 35 units off on both axes in a different diagonal direction. Each is adjusted by
                // half of its own e() and f().
                sparkleSprites[0].b(tutorialOrigin[0] + 232.0F - sparkleSprites[0].e() / 2.0F - 35.0F,
                        tutorialOrigin[1] + 73.0F - sparkleSprites[0].f() / 2.0F + 35.0F);
                sparkleSprites[1].e(1.0F);
                sparkleSprites[1].h(0.25F);
                sparkleSprites[1].b(tutorialOrigin[0] + 232.0F - sparkleSprites[1].e() / 2.0F + 35.0F,
                        tutorialOrigin[1] + 73.0F - sparkleSprites[1].f() / 2.0F + 35.0F);
                sparkleSprites[2].e(1.0F);
                sparkleSprites[2].h(0.25F);
                sparkleSprites[2].b(tutorialOrigin[0] + 233.0F - sparkleSprites[2].e() / 2.0F + 35.0F,
                        tutorialOrigin[1] + 73.0F - sparkleSprites[2].f() / 2.0F - 35.0F);
                sparkleSprites[3].e(1.0F);
                sparkleSprites[3].h(0.25F);
                sparkleSprites[3].b(tutorialOrigin[0] + 232.0F - sparkleSprites[3].e() / 2.0F - 35.0F,
                        tutorialOrigin[1] + 73.0F - sparkleSprites[3].f() / 2.0F - 35.0F);
                for (int i = 0; i < sparkleSprites.length; i++) {
                    Timeline.createSequence().beginParallel()
                            .push(Tween.to(sparkleSprites[i], 8, 0.41F).target(0.0F).ease(Linear.INOUT))
                            .push(Tween.to(sparkleSprites[i], 4, 0.41F).target(1.0F, 1.0F).ease(Linear.INOUT))
                            .end().start(animTutorial);
                }
                break;
            case 720:
                tutorialArrows[1].e(0.0F);
                break;
        }
        // The cycle is 570 ticks long. Once the counter reaches it, every tween still queued on
        // animTutorial is dropped and the tick restarts, so each pass starts again at case 70 with
        // nothing left running from the last pass.
        if (tutorialTick >= 570) {
            clearTweens(animTutorial);
            tutorialTick = 0;
        }
    }
   private static boolean storeShown;
   private static boolean boardCleared;
   private static boolean adShown;
   private static boolean playPressed;
   private static boolean boosterFlagC;
   private static boolean pendingSave;
   /**
    * Shared by every instance and created once; it only raises the static adClosed flag and keeps
    * no reference to any screen.
    */
   private static TweenCallback adCloseListener = new TweenCallback() {
      @Override
      public void onEvent(int type, BaseTween<?> source) {
         GameScreen.adClosed = true;
      }
   };
   private int[][] grid;
   com.badlogic.gdx.graphics.g2d.f font;
   private boolean endGameReady;
   private boolean levelInitialized;
   private boolean chargeDone;
   private com.badlogic.gdx.graphics.k dimPixmap;
   private boolean rewardFlagB;
   private boolean aimLocked2;
   private boolean boostB;
   private float[] popupPos = new float[2];
   private TweenManager hammerActions = new TweenManager();
   private float[] ballRestPosB = new float[2];
   private int startMenuIndex;
   private BaseScreen nextScreen;
   // set when the shop popup has slid in (showShopPopup)
   private static boolean popupShown;
   // store item rows shrinking (hideSaleItems)
   private static boolean itemsTweening;
   // after the pause menu slid out: its buttons are hidden and the pause dialog is closed
   private static TweenCallback pauseMenuCallback = new TweenCallback() {
      @Override
      public void onEvent(int type, BaseTween<?> source) {
         if (type == 8) {
            GameScreen.hudHidden = true;
            GameScreen.dialogOpen = false;
         }
      }
   };

   /**
    * The storeShown flag gates a one-time setup: the first pass builds or resets the store tabs and
    * shows the store, and later frames only draw. dispose clears the flag, so a new session runs
    * the setup again.
    */
   private void drawStore(com.badlogic.gdx.graphics.g2d.l batch) {
      batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConfig.screenWidth, GameConfig.screenHeight);
      this.animationQueue.update(g.b.d());
      if (!storeShown) {
         // storeHeading doubles as the "sprites already built" marker. When it exists, only the
         // three tab regions are reset so the coins tab starts selected and the other two
         // unselected.
         if (this.storeHeading == null) {
            this.createStoreSprites();
            this.layoutStore();
         } else {
            this.storeTabs[0].a(new n(GameConfig.uiAtlas.a("storecoinsselected")));
            this.storeTabs[1].a(new n(GameConfig.uiAtlas.a("storecombounselected")));
            this.storeTabs[2].a(new n(GameConfig.uiAtlas.a("storesaleunselected")));
         }

         this.showStore();
         storeShown = true;
      }

      this.storeHeading.a(batch);
      this.storeClose.a(batch);
      this.storeBoard.a(batch);
      k[] tabs = this.storeTabs;
      int count = tabs.length;

      for(int index = 0; index < count; ++index) {
         k tab = tabs[index];
         tab.a(batch);
      }

      // Only one tab section is drawn per frame, checked in the order bonusPending,
      // comboTabActive, tutorialShown. Each has its own once-flag for layout and an
      // existing-sprite check so its sprites are only created the first time.
      if (bonusPending) {
         if (!coinsTabSwitching) {
            if (this.storeCounts[0] == null) {
               this.createStoreItems();
            }

            this.layoutStoreItems();
            this.showStoreItems();
            coinsTabSwitching = true;
         }

         this.drawCoinRows(batch);
      } else if (comboTabActive) {
         if (!comboActive) {
            if (this.comboItemCounts[0][0] == null) {
               this.loadStoreSprites();
            }

            this.layoutComboItems();
            this.animateStoreItemsIn();
            comboActive = true;
         }

         this.drawComboRows(batch);
      } else if (tutorialShown) {
         // With no item rows, the banner text is drawn instead. Its x is shifted left by half of
         // layout.b so the text sits across viewport.a.a.
         if (this.itemRowCount > 0) {
            if (!saleItemsShown) {
               if (this.coinPackPrices[0] == null) {
                  this.createStoreIcons();
               }

               this.computeStorePositions();
               this.showSaleItems();
               saleItemsShown = true;
            }

            this.drawSaleRows(batch);
         } else {
            this.balanceSprite.a(batch);
            this.layout.a(this.balanceFont, this.bannerText);
            this.balanceFont.a(batch, this.bannerText, this.viewport.a.a - this.layout.b / 2.0F, this.viewport.a.b + this.balanceSprite.e() - this.layout.c_3 / 2.0F);
         }
      }

   }

   /**
    * Worked example: popup width 400 and viewport.a.a at 240 give popupPos[0] = 40. A yes button
    * 100 wide gives 40 + 100 - 50 = 90, and a no button 100 wide gives 40 + 200 + 25 = 265. Both
    * buttons sit 50 above popupPos[1]. The reward sprites must be loaded before this runs.
    */
   private void layoutNotification() {
      this.popupPos[0] = this.viewport.a.a - GameConfig.rewardPopup.e() / 2.0F;
      this.popupPos[1] = this.viewport.a.b - GameConfig.rewardPopup.f() / 2.0F;
      this.yesPos[0] = this.popupPos[0] + GameConfig.rewardPopup.e() / 4.0F - GameConfig.rewardYesButton.e() / 2.0F;
      this.yesPos[1] = this.popupPos[1] + 50;
      this.noPos[0] = this.popupPos[0] + GameConfig.rewardPopup.e() / 2.0F + GameConfig.rewardNoButton.e() / 4.0F;
      this.noPos[1] = this.popupPos[1] + 50;
   }

   private void drawSaleRows(com.badlogic.gdx.graphics.g2d.l batch) {
      for(int i = 0; i < this.itemRowCount; ++i) {
         this.coinPackSprites[i].a(batch);
         this.bounceSprites[i].a(batch);
         this.coinPackPrices[i].a(batch);
         this.coinPackBadges[i].a(batch);
         this.layout.a(this.fontArialLarge, GameConfig.salePackTitles[i]);
         // The title's right edge stops 30 units left of rowOffsets[i][0], and it is centred on
         // the row sprite's height. Each pack-title array must have at least itemRowCount entries.
         this.fontArialLarge.a(batch, GameConfig.salePackTitles[i], this.rowOffsets[i][0] - this.layout.b - 30.0F, this.storeBarPositions[i][1] + this.coinPackSprites[i].f() / 2.0F + this.layout.c_3 / 2.0F);
      }

   }

   /**
    * This sets the start points for animateNotificationIn: each sprite is pushed left by one popup
    * width but keeps its offset within the popup. All three start at popupPos[1], not at the
    * buttons' own y.
    */
   private void positionNotification() {
      GameConfig.rewardPopup.b(-GameConfig.rewardPopup.e(), this.popupPos[1]);
      GameConfig.rewardYesButton.b(-GameConfig.rewardPopup.e() + this.yesPos[0], this.popupPos[1]);
      GameConfig.rewardNoButton.b(-GameConfig.rewardPopup.e() + this.noPos[0], this.popupPos[1]);
   }

   private void drawCoinRows(com.badlogic.gdx.graphics.g2d.l batch) {
      for(int i = 0; i < this.storeItemCount; ++i) {
         this.storeBars[i].a(batch);
         this.storeCoins[i].a(batch);
         this.storeCounts[i].a(batch);
         this.coinBuyButtons[i].a(batch);
         this.layout.a(this.fontArialLarge, GameConfig.coinPackTitles[i]);
         this.fontArialLarge.a(batch, GameConfig.coinPackTitles[i], this.rowOffsets[i][0] - this.layout.b - 30.0F, this.storeBarPositions[i][1] + this.storeBars[i].f() / 2.0F + this.layout.c_3 / 2.0F);
      }

   }

   /**
    * These replace shared GameConfig fields, so every later read of the reward sprites, including
    * layoutNotification, sees the new objects.
    */
   private void loadRewardTextures() {
      GameConfig.rewardPopup = new k(GameConfig.rewardAtlas.a("rewardgemsnotificationscreen"));
      GameConfig.rewardYesButton = new k(GameConfig.rewardAtlas.a("rewardgemsnotificationyes"));
      GameConfig.rewardNoButton = new k(GameConfig.rewardAtlas.a("rewardgemsnotificationno"));
   }

   private void drawComboRows(com.badlogic.gdx.graphics.g2d.l batch) {
      for(int i = 0; i < this.optionRowCount; ++i) {
         this.optionSprites[i].a(batch);
         this.buyButtons[i].a(batch);
         this.layout.a(this.fontArialLarge, GameConfig.comboPackTitles[i]);
         this.fontArialLarge.a(batch, GameConfig.comboPackTitles[i], this.rowOffsets[i][0] - this.layout.b - 30.0F, this.storeBarPositions[i][1] + this.optionSprites[i].f() / 2.0F + this.layout.c_3 / 2.0F);

         for(int j = 0; j < this.comboItemIcons[i].length; ++j) {
            this.comboItemIcons[i][j].a(batch);
            this.comboItemCounts[i][j].a(batch);
         }
      }

   }

   private void animateNotificationIn() {
      this.positionNotification();
      Timeline.createSequence().beginParallel().push(Tween.to(GameConfig.rewardPopup, 3, 0.41F).target(this.popupPos[0], this.popupPos[1]).ease(Back.OUT)).push(Tween.to(GameConfig.rewardYesButton, 3, 0.41F).target(this.yesPos[0], this.yesPos[1]).ease(Back.OUT)).push(Tween.to(GameConfig.rewardNoButton, 3, 0.41F).target(this.noPos[0], this.noPos[1]).ease(Back.OUT)).end().setCallbackTriggers(TweenCallback.COMPLETE).start(this.bgActions);
   }

   /**
    * The off-screen x targets mirror positionNotification. adCloseListener is attached to this
    * sequence, so adClosed is raised from here and not when the popup is dismissed.
    */
   private void animateNotificationOut() {
      Timeline.createSequence().beginParallel().push(Tween.to(GameConfig.rewardPopup, 3, 0.41F).target(-GameConfig.rewardPopup.e(), this.popupPos[1]).ease(Back.IN)).push(Tween.to(GameConfig.rewardYesButton, 3, 0.41F).target(this.yesPos[0] - GameConfig.rewardPopup.e(), this.yesPos[1]).ease(Back.IN)).push(Tween.to(GameConfig.rewardNoButton, 3, 0.41F).target(this.noPos[0] - GameConfig.rewardPopup.e(), this.noPos[1]).ease(Back.IN)).end().setCallback(adCloseListener).setCallbackTriggers(TweenCallback.COMPLETE).start(this.bgActions);
   }

   private void maybeShowEnd() {
      // endGameReady makes slideOutBoard run at most once until dispose clears it.
      if (playPressed && !this.endGameReady) {
         this.endGameReady = true;
         this.slideOutBoard();
      }

   }

   @Override
   public void create() {
      System.out.println("BallPoolGame Screen - Create");
      this.analytics.loadInterstitial();
      GameConfig.setLoading(false);
      this.analytics.trackScreen(GameConfig.screenTag);
      g.d.a(this);
      g.d.a(true);
      // The viewport must be built here before any render or resize, because both read it without
      // a null check.
      this.viewport = new Viewport(GameConfig.screenWidth, GameConfig.screenHeight);
      this.viewport.a(false, GameConfig.screenWidth, GameConfig.screenHeight);
      this.loadResources();
      this.countAttempt(this.levelIndex);
      this.updateGoalText();
      this.loadPauseMenu();
   }

   public void disposeButton(k button) {
      if (button != null) {
         button.n().d();
      }

   }

   @Override
   public void render(com.badlogic.gdx.graphics.g2d.l batch) {
      // A screen change asked for while drawing (level end, retry, out of lives) is made here, before
      // this screen draws again.
      if (this.nextScreen != null) {
         ScreenManager.setScreen(this.nextScreen);
         return;
      }
      batch.a(this.viewport.f);
      batch.b();
      if (alternateView) {
         this.renderBoardLayer(batch);
      } else {
         this.renderBackground(batch);
      }

      this.drawTimeOrMovesText(batch);
      this.drawGame(batch);
      this.drawGoalsPanel(batch);
      this.drawScene(batch);
      if (!this.boostB) {
         this.renderLevelEnd(batch);
      }

      if (!this.boostB) {
         this.drawResultScreen(batch);
      }

      batch.c();
   }

   @Override
   public boolean a(char character) {
      return false;
   }

   /**
    * Every path returns true, so this screen consumes all key-down events, including unhandled
    * ones. Checks run from the innermost overlay outward: pause menu, message panel, store, then
    * board, aiming and game-over states.
    */
   @Override
   public boolean a(int keycode) {
      // 4 is the Android back key
      if (keycode == 4) {
         if (dialogOpen) {
            this.hidePauseMenu();
            return true;
         }

         if (settingsVisible) {
            this.hideMessagePanel();
            return true;
         }

         if (storeVisible) {
            // If none of the three tab flags is set, the store is still hidden and the event falls
            // through to the final return true.
            this.hideStore();
            if (bonusPending) {
               this.hideCoinItems();
               return true;
            }

            if (comboTabActive) {
               this.animateComboStore();
               return true;
            }

            if (tutorialShown) {
               this.hideSaleItems();
               return true;
            }
         } else {
            if (helpVisible) {
               this.slideHelpOut();
               return true;
            }

            if (aimingMode) {
               this.hideMessagePanel();
               if (this.dealClickable) {
                  dealBarVisible = true;
                  this.aimLocked2 = false;
                  // selectedBoosterIndex must be a valid index into ballShots here. A count of zero or
                  // less sends the player to the unused-item path instead of continuing.
                  if (this.ballShots[this.selectedBoosterIndex] <= 0) {
                     this.onUnusedItem();
                     return true;
                  }
               }
            } else if (introClosed) {
               // Setting dialogOpen here means the next back press takes the first branch and
               // closes the pause menu.
               if (!boardActive) {
                  this.fadeOutPanel();
                  this.loadPauseMenu();
                  this.showPauseMenu();
                  settingsVisible = false;
                  helpVisible = false;
                  levelEndPending = false;
                  comboFlagD = false;
                  comboFlagE = false;
                  boardTapped = false;
                  dialogOpen = true;
                  return true;
               }

               if (boardActive) {
                  // An open reward popup is dismissed first, so exiting takes a second back press.
                  if (game.rewardPopupVisible) {
                     this.animateNotificationOut();
                     return true;
                  }

                  resultPanelClosing = true;
                  this.closePopup();
                  this.analytics.hidePlusOneButton();
                  this.analytics.showInterstitial(GameConfig.screenTag);
                  return true;
               }
            } else if (!introClosed) {
               this.quitLevel();
            }
         }
      }

      return true;
   }

   @Override
   public boolean a(int screenX, int screenY) {
      return false;
   }

   @Override
   public boolean a(int screenX, int screenY, int pointer) {
      // The dragged sprite follows the pointer after it is unprojected through the viewport,
      // centred by half its q()/r(). Returning false leaves the event for other handlers.
      if (this.dragging) {
         com.badlogic.gdx.math.k vector = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
         this.viewport.a(vector);
         this.ballSprites[this.selectedBoosterIndex].b(vector.a - this.ballSprites[this.selectedBoosterIndex].q() / 2, vector.b - this.ballSprites[this.selectedBoosterIndex].r() / 2);
      }

      return false;
   }

   @Override
   public boolean a(int screenX, int screenY, int pointer, int button) {
      com.badlogic.gdx.math.k vector = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
      this.viewport.a(vector);
      // A drag starts only while boosterCount is positive and the touch lands on the selected
      // sprite. dragActions is cleared before the sprite jumps to the pointer.
      if (this.boosterCount > 0 && this.isInside(vector.a, vector.b, this.ballSprites[this.selectedBoosterIndex].c(), this.ballSprites[this.selectedBoosterIndex].d(), this.ballSprites[this.selectedBoosterIndex])) {
         this.dragActions.killAll();
         this.ballSprites[this.selectedBoosterIndex].b(vector.a - this.ballSprites[this.selectedBoosterIndex].q() / 2, vector.b - this.ballSprites[this.selectedBoosterIndex].r() / 2);
         this.dragging = true;
      }

      return false;
   }

   @Override
   public void hide() {
      this.viewport.a();
   }

   @Override
   public void resize(int width, int height) {
      System.out.println("BallPoolGame Screen - Resize");
      this.viewport.c();
      // Board sprites are only re-laid out when aiming is active and the aim is locked; otherwise
      // a resize only updates the viewport.
      if (aimingMode && this.aimLocked) {
         this.createDealSprites();
         this.computeDealLayout();
         this.applyDealLayout();
      }

   }

   @Override
   public boolean b(int keycode) {
      return false;
   }

   @Override
   public boolean b(int screenX, int screenY, int pointer, int button) {
      // Touch releases are ignored while goalTracker refuses input. The return value is always
      // false.
      if (this.goalTracker.acceptsInput()) {
         this.handleTouch(screenX, screenY);
      }

      return false;
   }

   /**
    * Most flags are static, so they outlive this instance. They are reset here so the next
    * GameScreen does not inherit this session's state. dispose must not run twice: boardSolver,
    * obstacleList, matchedItems, goalTracker and boardView are used without null checks and then set
    * to null.
    */
   @Override
   public void dispose() {
      System.out.println("BallPoolGame Screen - Dispose");
      this.dealClickable = false;
      this.active = false;
      ballsSettled = false;
      helpPending = false;
      this.disposeButton(this.dialogFrame);
      this.gameActive = false;
      adClosed = false;
      this.initialized = false;
      if (this.batch != null) {
         this.batch.d();
      }

      if (this.font != null) {
         this.font.d();
      }

      // shareButtonDone is indexed by ballSettled's length; see the six-entry limit on its declaration.
      for(int i = 0; i < this.ballSettled.length; ++i) {
         this.ballSettled[i] = false;
         shareButtonDone[i] = false;
      }

      gameEnding = false;
      this.scoreSaved = false;
      storeVisible = false;
      bonusPending = false;
      comboTabActive = false;
      tutorialShown = false;
      storeShown = false;
      coinsTabSwitching = false;
      comboActive = false;
      saleItemsShown = false;

      for(int i = 0; i < this.cellDone.length; ++i) {
         this.cellDone[i] = false;
      }

      storeVisible = false;
      addPowerUsed = false;
      this.levelCleared = false;
      this.minutes = 0;
      this.comboCount = 0;
      this.boardHeight = 0;
      this.playSeconds = 0.0F;
      this.stateTime = 0.0F;
      this.ballsPocketed = 0;
      this.resultShown = false;
      this.aimLocked = false;
      this.aimLocked2 = false;
      this.dragging = false;
      this.ballsReady = false;
      this.arrowUnlocked = false;
      aimingMode = false;
      this.animating = false;
      dealBarVisible = false;
      this.musicEnabled = false;
      this.soundEnabled = false;
      this.notificationsEnabled = false;
      this.ballReleased = false;
      this.rewardFlagB = false;
      this.cleared = false;
      this.ready = false;
      introClosed = false;
      this.entered = false;
      this.endGameReady = false;
      this.cuePlaced = false;
      this.settingsPopupLoaded = false;
      this.helpScreenLoaded = false;
      this.resultAssetsLoaded = false;
      this.resultLaidOut = false;
      this.hasGoalRed = false;
      this.hasGoalViolet = false;
      this.hasGoalGreen = false;
      this.cellLockA = false;
      this.cellLockB = false;
      this.ballTouched = false;
      this.cellLockD = false;
      this.barVisible = false;
      this.timeUp = false;
      this.boardStuck = false;
      this.movesUp = false;
      this.levelInitialized = false;
      this.hintVisible = false;
      nextButtonVisible = false;
      addTimeVisible = false;
      addMoveVisible = false;
      addPowerSelected = false;
      settingsVisible = false;
      helpVisible = false;
      levelEndPending = false;
      comboFlagD = false;
      comboFlagE = false;
      boardTapped = false;
      alternateView = false;
      playPressed = false;
      boosterFlagC = false;
      boardVisible = false;
      dialogOpen = false;
      backClicked = false;
      finishFlag = false;
      resultPanelClosing = false;
      pendingSave = false;
      boardActive = false;
      autoFireMode = false;
      ballsHidden = false;
      boardCleared = false;
      exitRequested = false;
      this.chargeDone = false;
      adShown = false;
      bonusActive = false;
      // Each reference is nulled after release so a later null check skips it.
      if (this.dimPixmap != null) {
         this.dimPixmap.d();
         this.dimPixmap = null;
      }

      if (this.backgroundTexture != null) {
         this.backgroundTexture.d();
         this.backgroundTexture = null;
      }

      if (this.gridTileSprite != null) {
         this.gridTileSprite.n().d();
         this.gridTileSprite = null;
      }

      // This clears a shared GameConfig field, so other screens that read it afterwards see null.
      if (GameConfig.sharedAsset != null) {
         GameConfig.sharedAsset.d();
         GameConfig.sharedAsset = null;
      }

      if (this.viewport != null) {
         this.viewport = null;
      }

      this.disposeLabel(this.fontNormal);
      this.disposeLabel(this.fontScore);
      this.disposeLabel(this.timerFont);
      this.disposeLabel(this.fontBold);
      this.disposeLabel(this.countFont);
      this.disposeLabel(this.fontArialLarge);
      this.disposeLabel(this.balanceFont);
      this.disposeLabel(this.bonusFont);
      this.disposeLabel(this.fontMoves);
      this.disposeLabel(this.fontTitle);
      this.boardSolver.release();
      this.boardSolver = null;
      this.obstacleList.clear();
      this.obstacleList = null;
      this.matchedItems.clear();
      this.matchedItems = null;
      this.analytics = null;
      this.goalTracker.release();
      this.goalTracker = null;
      this.boardView.release();
      this.boardView = null;
      this.disposeAtlas(this.pauseAtlas);
      this.disposeAtlas(this.stageOverlay);
      this.disposeAtlas(this.atlas);
      this.disposeAtlas(this.helpAtlas);
      this.disposeAtlas(this.popupAtlas);
      this.preferences = null;
      this.killAllTweens();
      System.gc();
   }

   @Override
   public boolean c(int amount) {
      return false;
   }

   @Override
   public void pause() {
      // Only an active screen marks the ad as closed and drops the reward popup; statusText is
      // cleared in either case.
      if (this.active) {
         adClosed = true;
         game.rewardPopupVisible = false;
         this.gameActive = false;
      }

      this.statusText = null;
      System.out.println("BallPoolGame Screen - Pause");
   }

   @Override
   public void resume() {
      System.out.println("BallPoolGame Screen - Resume");
      // The length check keeps an empty ballSettled from failing on the read of element zero.
      if (this.ballSettled.length > 0 && this.ballSettled[0]) {
         this.pulseLockBalls();
      }

      this.applyPurchase();
   }

   /**
    * preferences is set to null in dispose, so this may only be called between create and dispose.
    */
   public void loadSettings() {
      this.musicEnabled = this.preferences.a("musicToggle");
      this.soundEnabled = this.preferences.a("soundToggle");
      this.notificationsEnabled = this.preferences.a("notificationToggle");
   }

   /**
    * Level set-up of the static holder (loadResources calls it first): the atlases, sounds, store
    * tables and HUD sprites that the splash loaded into the GameContext, and the HUD sprites of this
    * screen made from the game screen atlas.
    */
   private void initScreen() {
      GameConfig.iconAtlas = game.gameScreenAtlas;
      GameConfig.uiAtlas = game.storeAtlas;
      GameConfig.rewardAtlas = game.startScreenAtlas;
      GameConfig.clickSound = game.clickSound;
      GameConfig.panelSound = game.gameBoardSound;
      GameConfig.winSound = game.goalComingSound;
      GameConfig.loseSound = game.starSettledSound;
      GameConfig.tileAssets = game.effectSounds;
      GameConfig.gemPackAmounts = game.gemPackAmounts;
      GameConfig.saleGemPackIndices = game.saleItemPacks;
      GameConfig.gemProductIds = game.gemProductIds;
      GameConfig.comboProductIds = game.comboProductIds;
      GameConfig.saleProductIds = game.saleProductIds;
      GameConfig.coinPackTitles = this.analytics.getGemPrices();
      GameConfig.comboPackTitles = this.analytics.getComboPrices();
      GameConfig.salePackTitles = this.analytics.getSalePrices();
      GameConfig.starIcons = game.emptyStars;
      GameConfig.stars = game.filledStars;
      GameConfig.gemCounterIcon = game.coinSprite;
      GameConfig.pauseButton = game.pauseSprite;
      GameConfig.scorePanel = game.scoreSprite;
      GameConfig.movesBarBase = game.movesLeftSprite;
      GameConfig.timeBarBase = game.timesLeftSprite;
      GameConfig.firstGoalBar = game.barBase1;
      GameConfig.secondGoalBar = game.barBase2;
      GameConfig.thirdGoalBar = game.barBase3;
      GameConfig.fourthGoalBar = game.barBase4;
      GameConfig.cellGoalBar = game.barBase5;
      GameConfig.progressFill = game.progressBarGoals;
      GameConfig.topBar = new k(new n(GameConfig.iconAtlas.a("topbar")));
      GameConfig.cornerButton = new k(new n(GameConfig.iconAtlas.a("titlebanner")));
      GameConfig.sidePanel = new k(new n(GameConfig.iconAtlas.a("sidepanel")));
      GameConfig.addGemButton = new k(new n(GameConfig.iconAtlas.a("addgem")));
      GameConfig.hudOverlay = new k(new n(GameConfig.iconAtlas.a("hudoverlay")));
      GameConfig.movesIcon = new k(new n(GameConfig.iconAtlas.a("moves")));
      GameConfig.starGlowSprite = new k(new n(GameConfig.iconAtlas.a("starglow")));
      GameConfig.popupSprite = new k(new n(GameConfig.iconAtlas.a("hintpopup")));
      GameConfig.goalRedPanel = new k(new n(GameConfig.iconAtlas.a("goalscorepanel")));
      GameConfig.goalBanner = new k(new n(GameConfig.iconAtlas.a("goalbanner")));
      GameConfig.resultRibbon = new k(new n(GameConfig.iconAtlas.a("resultribbon")));
      // the result's video button with its instruction (left) and coins (right), as on the start screen
      GameConfig.videoButton = game.videoButtonSprite;
      GameConfig.videoButtonIcon = game.videoCoinsSprite;
      GameConfig.videoButtonLabel = game.videoInstructionSprite;
      // the colour of each goal of this level picks its HUD goal icon
      this.loadGoalSprites();
   }

   // Slides the help screen in: the mirror of slideHelpOut (which slides it out); its tutorial runs
   // while it is shown.
   private void animateResultIn() {
      clearTweens(animTutorial);
      boardFrame.b(boardPosition[0], boardPosition[1] + GameConfig.screenHeight);
      helpTitleSprite.b(gemPosition[0], gemPosition[1] + GameConfig.screenHeight);
      helpNotesSprite.b(keyPosition[0], keyPosition[1] + GameConfig.screenHeight);
      gotItButton.b(boltPosition[0], boltPosition[1] + GameConfig.screenHeight);
      youtubeButton.b(levelPos[0], levelPos[1] + GameConfig.screenHeight);
      helpModelSprite.b(bannerPos[0], bannerPos[1] + GameConfig.screenHeight);
      helpPathSprite.b(bannerPos[0] + 3.5f, bannerPos[1] + 3.5f + GameConfig.screenHeight);
      Timeline.createSequence().beginParallel()
            .push(Tween.to(boardFrame, 3, 0.41f).target(boardPosition[0], boardPosition[1]).ease(Back.OUT))
            .push(Tween.to(helpTitleSprite, 3, 0.41f).target(gemPosition[0], gemPosition[1]).ease(Back.OUT))
            .push(Tween.to(helpNotesSprite, 3, 0.41f).target(keyPosition[0], keyPosition[1]).ease(Back.OUT))
            .push(Tween.to(gotItButton, 3, 0.41f).target(boltPosition[0], boltPosition[1]).ease(Back.OUT))
            .push(Tween.to(youtubeButton, 3, 0.41f).target(levelPos[0], levelPos[1]).ease(Back.OUT))
            .push(Tween.to(helpModelSprite, 3, 0.41f).target(bannerPos[0], bannerPos[1]).ease(Back.OUT))
            .push(Tween.to(helpPathSprite, 3, 0.41f).target(bannerPos[0] + 3.5f, bannerPos[1] + 3.5f).ease(Back.OUT))
            .end()
            .start(animTutorial);
   }

   // The intro board's proceed button: the board slides out and the level starts (maybeShowEnd).
   private void onPlayPressed() {
      playPressed = true;
   }

   // Taps that end a board gesture: a booster let go on the board is used on the touched cell; with a
   // ball selected and a free cell touched, the ball moves there along the shortest free path.
   private void finishTouch(boolean released) {
      if (released) {
         onTouch(boardView.getTouchColumn(), boardView.getTouchRow(), true);
      } else if (targetGem != null) {
         onTouch(boardView.getTouchColumn(), boardView.getTouchRow(), false);
      }
      clearSelection();
   }

   private void clearSelection() {
      boardView.setSelecting(false);
      matchPath.clear();
      targetGem = null;
   }

   // The result panel's close: after the panels slid out, the retry button's press restarts the
   // level; next, close and back return to the start screen. The change is made before the next
   // frame (render).
   private void onLevelEnd() {
      levelEndPending = false;
      if (backClicked) {
         restartLevel();
      } else {
         nextScreen = new StartScreen(analytics, game);
      }
   }

   // The level's amount of moves or seconds of the add offer (booster slot 0) is given; the next end
   // of the level lays its result out again.
   private void continueLevel() {
      game.rewardPopupVisible = false;
      if (levelData.isTimed(levelIndex)) {
         boardHeight += boostCounts[selectedBoosterIndex];
      } else {
         goalTracker.addMoves(boostCounts[selectedBoosterIndex]);
      }
      cleared = false;
      timeUp = false;
      movesUp = false;
      resultLaidOut = false;
      addPowerUsed = false;
      boardActive = false;
   }

   private void restartLevel() {
      nextScreen = new GameScreen(worldIndex, levelIndex, analytics, game);
   }

   private void onOutOfLives() {
      nextScreen = new StartScreen(analytics, game);
   }

   // 'No' on the reward popup: it slides out, and drawRewardOverlay closes it when adClosed is raised
   private void closeRewardScreen() {
      animateNotificationOut();
   }

   private void showRewardText() {
      analytics.showMessage("You got " + game.rewardGemCount + " gems");
   }

   // The next twinkle fades in on the result stars' manager.
   private void nextTwinkle() {
      twinkleSprite.e(0.0F);
      Tween.to(twinkleSprite, 8, 0.5F).target(1.0F).start(progressTimeline);
   }

   // Press feedback starts from full size.
   private void resetButtonScale() {
      GameConfig.videoButton.h(1.0F);
      if (actionButton != null) {
         actionButton.h(1.0F);
      }
   }

   // No ball left for the selected booster: the deal board offers more.
   private void disableBall() {
      createDealSprites();
      computeDealLayout();
      applyDealLayout();
   }

   private void clearBoosterSelection() {
      dragging = false;
      matchedItems.clear();
   }

   // The drag guide loop of animateRotator stops.
   private void hideBoosterHint() {
      clearTweens(dragActions);
   }

   private void applyTheme(String layoutName) {
      boardTheme = layoutName;
   }

   // initGoals counts the goals again.
   private void resetGoals() {
      goalCount = 0;
   }

   private void resetBoard() {
      clearSelection();
      matchedItems.clear();
   }

   // ---- level-end panel (renderLevelEnd)
   private void drawPower(int index, com.badlogic.gdx.graphics.g2d.l batch) {
      cellSprites[index].a(batch);
   }

   private void hideStars() {
      for (k star : stars) {
         star.e(0.0F);
      }
   }

   private void playLevelClear() {
      playWinSound();
   }

   private void resetPowers() {
      powerIndex = 0;
   }

   private void resetSelection() {
      selectedBoosterIndex = 0;
   }

   private void clearEffects() {
      clearTweens(endTweens);
   }

   private void refreshBoard() {
      goalTracker.refreshLayout();
   }

   private void resetMoves() {
      goalTracker.addMoves(goalTracker.getMovesUsed());
   }

   /**
    * GameConstants, GameResources, Assets and resources are other names of the static
    * holder GameConfig: their members are GameConfig's, reached through these subclasses.
    */
   private static class GameConstants extends GameConfig {
   }

   private static class GameResources extends GameConfig {
   }

   private static class Assets extends GameConfig {
   }

   private static class resources extends GameConfig {
   }
}
