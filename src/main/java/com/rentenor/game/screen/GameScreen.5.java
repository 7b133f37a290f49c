package com.rentenor.game.screen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.rentenor.game.board.Gem;
import com.rentenor.game.board.PathNode;
import com.rentenor.game.board.grid.Blocker;
import com.rentenor.game.board.grid.GridBoard;
import com.rentenor.game.board.grid.GridRenderer;
import com.rentenor.game.level.LevelData;
import com.pathfinding.core.search.PathFinder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import jewel.platform.services.api.PlatformServices;

/**
 * Screen for one level. It starts the level, routes board and popup touches, and draws the moves
 * and progress bars.
 */
public class GameScreen extends BaseScreen implements l {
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
    private static boolean tapItemActive;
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
    private static f popupShownCallback = new f() {
        // Unlike the two callbacks below, this one ignores the type and sets the flag on every
        // event it receives.
        @Override
        public void a(int type, a.a.a_2<?> source) {
            GameScreen.popupShown = true;
        }
    };

    // 8 is the "complete" trigger of the tween callbacks
    private static f starDropCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            if (type == 8) {
                GameScreen.starDropDone = true;
            }
        }
    };

    private static f closeButtonCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            if (type == 8) {
                GameScreen.closeAnimationDone = true;
            }
        }
    };

    private boolean rewardRequested;
    private int[] boardOrigin;
    private int[][] boardLayout;
    private int[][] levelPattern;
    private int[][] blockerPositions;
    private int comboCount;
    private int boardWidth;
    private int boardHeight;
    private int animDelayCount;
    private k backgroundSprite;
    private String[] boosterItems;
    public k pauseSprite;
    private k movesProgressBar;
    private m levelClearedAtlas;
    private o preferences;
    private boolean hintRequested;
    private boolean shuffleNeeded;
    private boolean shuffleRunning;
    private boolean boosterSelected;
    private boolean starsAwarded;
    private boolean movesBarHidden;
    private boolean resultShown;
    private boolean resultClosing;
    private boolean exitPopupShown;
    private boolean pausePopupShown;
    private boolean addGemPopupShown;
    private boolean sharePopupShown;
    private boolean closingPopup;
    private boolean tutorialShown;
    private boolean specialSpawned;
    private boolean specialExploding;
    private boolean chainRunning;
    private boolean cascadeRunning;
    private boolean bonusRound;
    private boolean startedOnPrimary;
    private boolean startedOnSecondary;
    private boolean levelStarted;
    private boolean levelPaused;
    private boolean levelWon;
    private boolean levelLost;
    private boolean outOfMoves;
    private boolean goalReached;
    private boolean timeUp;
    private boolean hintVisible;
    private m popupAtlas;
    private int score;
    private int itemCount;
    private int selectedColumn;
    private int selectedRow;
    private int[] itemCounts;
    private int[] itemUsesLeft;
    public k boosterButton;
    private com.badlogic.gdx.graphics.g2d.b_2 hudFont;
    private int selectedItemIndex;
    public k playButton;
    private k movesBarFrame;
    private k popupBoard;
    private k popupClose;
    private k shopBackground;
    private k shopHeader;
    private k shopTitle;
    private k shopFooter;
    private k shopPanel;
    private k shopBadge;
    private k shopGlow;
    private k shopBanner;
    public k closeButton;
    private boolean autoHintShown;
    private boolean dragging;
    private float dragOffsetX;
    private float dragOffsetY;
    private int directSpecialItemIndex;
    private boolean swapPending;
    private int selectedShopItem;
    private boolean dragStartPrimary;
    private PathFinder pathFinder;
    private GridRenderer boardView;
    private GridBoard board;
    private Gem touchedGem;
    private Gem firstGem;
    private Gem targetGem;
    private boolean cascadeDone;
    private boolean matchFound;
    public k[] iconSprites;
    private boolean levelFinished;
    private boolean levelFailed;
    private String promoText = "Bored with 2s or 3s, Let have fun with Sparkle Studio. https://promo.example/app";
    private String addGemLabel = "Add Gem Clicked";
    private String gPlusLabel = "Google Plue Share Clicked";
    private float[] rewardYesPos = new float[2];
    private float[] rewardNoPos = new float[2];
    private float[] sharePos = new float[2];
    private String glassName = "Glass";
    private String stoneName = "Stone";
    private i buttonTweens = new i();
    private i starTweens = new i();
    private i shopTweens = new i();
    private i closeTweens = new i();
    private i effectTweens = new i();
    private i boardTweens = new i();
    private i popupTweens = new i();
    private String[][] shopBundleAmounts;
    private float starDelay;
    private float[] playButtonPos;
    private float[] closeButtonPos;
    private boolean[] goalDone;
    private boolean[] goalAnimated;
    private int movesBarOffset;
    private int bonusScore;
    private float[] popupClosePos;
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
    private List<PathNode> matchPath;
    private List<Blocker> blockers;
    private LevelData levelData;
    private PlatformServices platform;
    private int levelIndex;

    // Touch on the reward popup: accept or decline the rewarded video.
    private void handleRewardTouch(float x, float y) {
        // The Yes area is tested first, so a touch inside both areas counts as Yes. A touch
        // outside both returns before any event is logged.
        PlatformServices services;
        StringBuilder builder;
        String suffix;
        if (isInside(x, y, rewardYesPos[0], rewardYesPos[1], Assets.rewardYesButton)) {
            playClickSound();
            Assets.rewardYesButton.h(0.81F);
            a.a.d.a(Assets.rewardYesButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
            rewardRequested = true;
            this.platform.showRewardedVideo(Assets.rewardedVideo);
            services = this.platform;
            builder = new StringBuilder();
            builder.append("Game Screen - Level ");
            // Level numbers in the logged text are 1-based, so index 0 is logged as "Level 1".
            builder.append(Integer.toString(levelIndex + 1));
            suffix = " Reward Screen - Rewarded Video Clicked - Yes ";
        } else {
            if (!isInside(x, y, rewardNoPos[0], rewardNoPos[1], Assets.rewardNoButton)) {
                return;
            }
            playClickSound();
            Assets.rewardNoButton.h(0.81F);
            a.a.d.a(Assets.rewardNoButton, 4, 0.5F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
            closeRewardScreen();
            services = this.platform;
            builder = new StringBuilder();
            builder.append("Game Screen - Level ");
            builder.append(Integer.toString(levelIndex + 1));
            suffix = " Reward Screen - Rewarded Video Clicked - No ";
        }
        services.logEvent(builder.append(suffix).toString());
    }

    private void updatePath(int selectedColumn, int selectedRow, boolean primary) {
        this.selectedColumn = selectedColumn;
        this.selectedRow = selectedRow;
        matchPath = pathFinder.findPath(boardOrigin[0], boardOrigin[1], selectedColumn, selectedRow,
                isSpecialCell(selectedColumn, selectedRow), 100, 100, boardView.getCellSize(), primary, boardLayout,
                blockers, true);
        // An empty or single-cell result does not link two cells, so the finder is reset instead
        // of keeping it.
        if (matchPath.size() <= 1) {
            pathFinder.reset();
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
        // prepareLevel runs before the field reset below, so anything it sets among those fields
        // is overwritten.
        prepareLevel(level);
        platform.onLevelStarted();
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
        tapItemActive = false;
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
        movesBarHidden = false;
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
        applyTheme(levelData.getThemeName(levelIndex));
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
        loadTextures();
        // One of the level's patterns is picked at random each time the level starts, so replays
        // can differ.
        levelPattern = levelData.getPatterns(levelIndex)[randomIndex(levelData.getPatterns(levelIndex).length)];
        bonusScore = 0;
        score = 0;
        itemCount = 0;
        // The millisecond limit becomes "mm:ss" with minutes taken modulo one hour. For example,
        // 3,725,000 ms gives 3725 s, shown as "02:05"; the hour is dropped.
        timeLimitText = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60) + ":"
                + String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 60);
        boardView.setHighlight(false);
        board.setLocked(false);
        board.clearBoard();
        board.setScore(0);
        boardView.setSelecting(false);
        movesProgressBar = new k(new n(Assets.commonAtlas.a("progressbarmoves")));
        Assets.movesBarBase = new k(new n(Assets.commonAtlas.a("barbase")));
        Assets.scoreBarBase = new k(new n(Assets.commonAtlas.a("barbase")));
        Assets.goalBarBase = new k(new n(Assets.commonAtlas.a("barbase")));
        Assets.timeBarBase = new k(new n(Assets.commonAtlas.a("barbase")));
        levelStars[0].a(new n(levelClearedAtlas.a("stardisabledlevelcleared")));
        levelStars[1].a(new n(levelClearedAtlas.a("stardisabledlevelcleared")));
        levelStars[2].a(new n(levelClearedAtlas.a("stardisabledlevelcleared")));
        starsAwarded = false;
        hudFont.a(com.badlogic.gdx.graphics.b_2.c);
        // Blockers are rebuilt from level data on every start, all with the level's single blocker
        // type. The same list is later handed to boardView, board and pathFinder.
        blockers.clear();
        blockerPositions = levelData.getBlockerPositions(levelIndex);
        for (int i = 0; i < blockerPositions.length; i++) {
            blockers.add(new Blocker(blockerPositions[i][0], blockerPositions[i][1], levelData.getBlockerType(levelIndex)));
        }
        resetBoard();
        layoutHud();
        resetTweens();
        board.resetCells();
        board.setFrozen(false);
        boardView.load(boardOrigin[0], boardOrigin[1], levelIndex, boardLayout, levelPattern, levelData.getGoals(levelIndex),
                levelData.getThemeName(levelIndex), blockers, levelData.getSpecialCells(levelIndex));
        setupGoals();
        board.configure(levelData.getColorCount(levelIndex), levelData.getMaxMoves(levelIndex));
        board.setLayout(boardLayout);
        board.setPattern(levelPattern);
        board.setCellTypes(levelData.getCellTypes(levelIndex));
        board.setSpawnRules(levelData.getSpawnRules(levelIndex));
        board.initCells();
        board.fill(levelData.getColorCount(levelIndex), boardTheme, levelPattern, null, true,
                levelData.getSpawnRules(levelIndex));
        board.setOrigin(boardOrigin[0], boardOrigin[1]);
        board.buildGems();
        board.setAnimating(false);
        board.setHintEnabled(false);
        board.setSpecialCells(levelData.getSpecialCells(levelIndex));
        board.setBlockers(blockers);
        // The finder gets the same origin, layout and blocker list as the board, so paths match
        // the cells the board treats as open.
        pathFinder.setup(boardOrigin[0], boardOrigin[1], boardLayout, blockers);
        board.settle();
        board.refreshLayout();
        board.start();
    }

    private void buyBundle(int bundle, String firstItem, String secondItem) {
        System.out.println(firstItem + " before buying : " + preferences.b(firstItem));
        System.out.println(secondItem + " before buying : " + preferences.b(secondItem));
        // Each bundle row holds two numeric strings, the first for firstItem and the second for
        // secondItem. For example, a stored 3 plus "5" becomes 8. A non-numeric entry makes
        // Integer.valueOf throw before anything is written.
        preferences.a(firstItem, preferences.b(firstItem) + Integer.valueOf(shopBundleAmounts[bundle][0]));
        preferences.a(secondItem, preferences.b(secondItem) + Integer.valueOf(shopBundleAmounts[bundle][1]));
        preferences.a();
        System.out.println(firstItem + " after buying : " + preferences.b(firstItem));
        System.out.println(secondItem + " after buying : " + preferences.b(secondItem));
        // The cached counts are reloaded from preferences, not adjusted locally.
        refreshItemCount(firstItem);
        refreshItemCount(secondItem);
    }

    private void killTweens(i manager) {
        if (manager != null) {
            manager.a();
        }
    }

    private void disposeFont(com.badlogic.gdx.graphics.g2d.b_2 font) {
        if (font != null) {
            font.d();
        }
    }

    // Draws the moves bar shrunk by the share of moves already used.
    private void drawMovesBar(com.badlogic.gdx.graphics.g2d.l batch, int limit, int current) {
        // Nothing is drawn once current exceeds limit. limit must be above zero because it is a
        // divisor.
        if (!movesBarHidden && limit >= current) {
            // A negative count is treated as 0, so the bar never goes past its full length.
            int clamped = current < 0 ? 0 : current;
            // The share left is an integer percent and truncates. With limit 20 and current 5 it
            // is 75; if movesProgressBar.q() is 246, the length is 46 + 200*75/100 = 196. With 7
            // of 30 left, the share is 23, not 23.3. 46 is kept even at zero moves left.
            movesProgressBar.a(Assets.screenWidth - movesBarFrame.q() - movesBarOffset + 7.0F + 35.0F,
                    boardView.getTop() + 30.0F + movesBarOffset + 5.6F,
                    46 + (movesProgressBar.q() - 46) * ((limit - clamped) * 100 / limit) / 100, movesProgressBar.r());
            movesProgressBar.a(batch);
        }
    }

    private void drawProgressBar(com.badlogic.gdx.graphics.g2d.l batch, int max, int value, float[] pos) {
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

    private void disposeAtlas(m atlas) {
        if (atlas != null) {
            atlas.d();
        }
    }

    private void handleButtonTouch(com.badlogic.gdx.math.k point) {
        // The play area is tested first, so it wins if the two areas overlap.
        if (isInside(point.a, point.b, playButtonPos[0], playButtonPos[1], playButton)) {
            onPlayPressed();
            return;
        }
        if (isInside(point.a, point.b, closeButtonPos[0], closeButtonPos[1], closeButton)) {
            closeButton.h(0.9F);
            playClickSound();
            // Both flags are cleared before the tween starts; closeButtonCallback sets
            // closeAnimationDone again when the tween ends.
            closeAnimationDone = false;
            closingPopup = false;
            a.a.d.a(closeButton, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(closeButtonCallback).a(8).a(closeTweens);
        }
    }

    // Selects or extends a path on the board; released is true when the touch ends.
    private void handleBoardTouch(com.badlogic.gdx.math.k point, boolean released) {
        // While the board does not accept touches, the whole event is dropped, including a
        // release.
        if (board.isTouchEnabled()) {
            // With the tap item active and selected, path selection is skipped for the touch.
            if (!tapItemActive || !boosterItems[selectedItemIndex].equals(Assets.tapItemName)) {
                boardView.handleTouch(point);
                boardView.setSelecting(false);
                targetGem = null;
                touchedGem = board.getGem(boardView.getTouchedColumn(), boardView.getTouchedRow());
                if (touchedGem != null && touchedGem.getType() != emptyType) {
                    // A gesture that began on the primary layer and is now over the secondary
                    // layer keeps the path and records targetGem. Every other change of layer, and
                    // staying on the primary layer, clears the path.
                    if (startedOnPrimary && board.isPrimaryLayer()) {
                        matchPath.clear();
                    }
                    if (startedOnPrimary && !board.isPrimaryLayer()) {
                        targetGem = touchedGem;
                    }
                    if (startedOnSecondary && !board.isPrimaryLayer()) {
                        matchPath.clear();
                    }
                    if (startedOnSecondary && board.isPrimaryLayer()) {
                        matchPath.clear();
                    }
                }
            }
            // The release branch checks only the selected item's name, not tapItemActive.
            if (released) {
                if (!boosterItems[selectedItemIndex].equals(Assets.tapItemName)) {
                    if (touchedGem == null) {
                        clearSelection();
                    } else {
                        // Releasing on an empty cell clears the path and returns without calling
                        // finishTouch.
                        if (touchedGem.getType() == emptyType) {
                            boardView.setSelecting(false);
                            matchPath.clear();
                            return;
                        }
                        updatePath(boardView.getTouchedColumn(), boardView.getTouchedRow(), board.isPrimaryLayer());
                    }
                }
            } else if (matchPath.size() == 0) {
                if (touchedGem == null) {
                    return;
                }
                if (touchedGem.getType() != emptyType) {
                    boardView.setSelecting(true);
                    dragStartPrimary = board.isPrimaryLayer();
                    updatePath(boardView.getTouchedColumn(), boardView.getTouchedRow(), board.isPrimaryLayer());
                    if (board.isPrimaryLayer()) {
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
        for (int i = 0; i < boosterItems.length; i++) {
            if (name.equals(boosterItems[i])) {
                itemCounts[i] = preferences.b(boosterItems[i]);
                return;
            }
        }
    }

    private void animateStar(boolean withCallback, int index) {
        flyingStars[index].b(Assets.screenWidth / 2, Assets.screenHeight / 2);
        flyingStars[index].h(10.0F);
        flyingStars[index].e(0.0F);
        (withCallback ? a.a.c.o().d(starDelay).p().a(a.a.d.a(flyingStars[index], 8, 0.05F).d(1.0F))
                .a(a.a.d.a(flyingStars[index], 4, 0.18F).a(1.0F, 1.0F).a(a.a.a.g.a))
                .a(a.a.d.a(flyingStars[index], 3, 0.18F).a(starTargets[index][0], starTargets[index][1]).a(a.a.a.g.a))
                .q().d(starDelay + 0.41F).a(starDropCallback).a(8)
                : a.a.c.o().d(starDelay).p().a(a.a.d.a(flyingStars[index], 8, 0.05F).d(1.0F))
                .a(a.a.d.a(flyingStars[index], 4, 0.18F).a(1.0F, 1.0F).a(a.a.a.g.a))
                .a(a.a.d.a(flyingStars[index], 3, 0.18F).a(starTargets[index][0], starTargets[index][1]).a(a.a.a.g.a))
                .q()).a(starTweens);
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
        // Only the first itemCount slots are considered. Time, move and auto items are excluded,
        // as are items with no uses left.
        for (int i = 0; i < itemCount; i++) {
            if (!boosterItems[i].equals(Assets.timeItemName) && !boosterItems[i].equals(Assets.moveItemName)
                    && !boosterItems[i].equals(Assets.autoItemName) && itemUsesLeft[i] > 0) {
                list.add(i);
            }
        }
        if (list.size() > 0) {
            // Shuffling and then taking the first entry gives each eligible index the same chance.
            Collections.shuffle(list);
            directSpecialItemIndex = list.get(0);
        }
        if (directSpecialItemIndex > -1) {
            selectedItemIndex = directSpecialItemIndex;
        } else {
            // The fallback is slot 0 even when slot 0 is one of the excluded items or has no uses
            // left.
            selectedItemIndex = 0;
        }
        System.out.println(" directSpecialItemSelectedIdx : " + selectedItemIndex);
    }

    private void loadPopupAssets() {
        // Assets are loaded only once; later calls do nothing while popupAtlas is set.
        if (popupAtlas == null) {
            popupAtlas = new m("data/startscreencommonpopupboard.pack");
            popupBoard = new k(popupAtlas.a("popupboard"));
            popupClose = new k(popupAtlas.a("close"));
            layoutPopupClose();
        }
    }

    private void layoutPopupClose() {
        // Places the close control at the top-right corner of a board centred on screen. With a
        // 480x800 screen, popupBoard.q() 400, popupBoard.r() 300 and popupClose.q()/r() 50, the
        // result is (390, 500).
        popupClosePos[0] = Assets.screenWidth / 2 + popupBoard.q() / 2 - popupClose.q();
        popupClosePos[1] = Assets.screenHeight / 2 + popupBoard.r() / 2 - popupClose.r();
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
        killTweens(shopTweens);
        a.a.c.o().p().a(a.a.d.a(shopBackground, 3, 0.41F).a(0.0F, shopBackgroundPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopTitle, 3, 0.41F).a(shopTitlePos[0], shopTitlePos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopHeader, 3, 0.41F).a(shopHeaderPos[0], shopHeaderPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopFooter, 3, 0.41F).a(shopFooterPos[0], shopFooterPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopBanner, 3, 0.41F).a(shopBannerPos[0], shopBannerPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopPanel, 3, 0.41F).a(Assets.screenWidth / 2 - shopPanel.e() / 2.0F, shopPanelPos[1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopItems[0], 3, 0.41F).a(shopItemPositions[0][0] - offset, shopItemPositions[0][1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopItems[1], 3, 0.41F).a(shopItemPositions[1][0] - offset, shopItemPositions[1][1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopItems[2], 3, 0.41F).a(shopItemPositions[2][0] - offset, shopItemPositions[2][1]).a(a.a.a.a_2.b))
                .a(a.a.d.a(shopItems[3], 3, 0.41F).a(shopItemPositions[3][0] - offset, shopItemPositions[3][1]).a(a.a.a.a_2.b)).q().d(0.5F).p()
                .a(a.a.d.a(shopPanel, 3, 0.41F).a(shopPanelPos[0], shopPanelPos[1]).a(a.a.a.g.a))
                .a(a.a.d.a(shopItems[0], 3, 0.41F).a(shopItemPositions[0][0], shopItemPositions[0][1]).a(a.a.a.g.a))
                .a(a.a.d.a(shopItems[1], 3, 0.41F).a(shopItemPositions[1][0], shopItemPositions[1][1]).a(a.a.a.g.a))
                .a(a.a.d.a(shopItems[2], 3, 0.41F).a(shopItemPositions[2][0], shopItemPositions[2][1]).a(a.a.a.g.a))
                .a(a.a.d.a(shopItems[3], 3, 0.41F).a(shopItemPositions[3][0], shopItemPositions[3][1]).a(a.a.a.g.a))
                .q().a(popupShownCallback).a(8).a(shopTweens);
    }
}
