package com.rentenor.game.screen;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;

public class GameScreen extends BaseScreen implements l {
    /**
     * These flags are static, so every GameScreen shares them. The static callbacks below write
     * them as well.
     */
    private static boolean storeShowing;
    private static boolean storeOpening;
    private static boolean overlayFlag;
    private static boolean popupFlag;
    private static boolean menuFlag;
    private static boolean failedByBoard;
    private static boolean resultShowing;
    private static boolean resultReset;
    private static boolean levelCleared;
    private static boolean clearActionPending;
    private static boolean retrying;
    private static boolean failedByMoves;
    private static boolean failedByTime;
    private static boolean starTweenBlocked;
    private static boolean endFinished;
    private static boolean endAwaiting;
    private static boolean endPaused;
    private static boolean cleanupPending;
    private static boolean levelEnded;
    private static boolean retryRequested;
    /**
     * One flag per power, indexed alongside powerEnabled. Each flag is lowered once the cleared
     * result consumes it.
     */
    private static boolean[] powerFlags = new boolean[6];
    // Runs when the store panel has finished shrinking away.
    private static f storeCloseCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            GameScreen.storeShowing = false;
            GameScreen.storeTweening = false;
        }
    };
    // Runs when the item rows have finished shrinking away.
    private static f itemsHideCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            GameScreen.itemsTweening = false;
        }
    };
    private int[] layoutCells;
    private int[][] layoutGrid;
    private int selectedIndex;
    private k storeBoard;
    private k storeHeading;
    private k storeClose;
    private k[] itemBars;
    private k[] itemCoins;
    private k[] itemBuyButtons;
    private k[] itemCounts;
    private String[] itemNames;
    public k topSprite;
    private k progressBar;
    private float[][] storeBarPositions;
    private float[][] storeBuyPositions;
    private int itemCount;
    private m levelAtlas;
    private o prefs;
    private boolean endStarted;
    private boolean progressHidden;
    private boolean endMusicPlayed;
    private boolean endInitialized;
    private boolean starsApplied;
    private boolean resultTweenDone;
    private boolean retryAvailable;
    private boolean dialogShowing;
    private boolean endScheduled;
    private boolean endLogged;
    private int[] itemStock;
    private int[] retryCharges;
    public k bottomSprite;
    private int selectedItem;
    private k addGemButton;
    private k scoreFrame;
    private k sparkle;
    private k endPanel;
    private k retryButton;
    private k overlaySprite;
    private boolean scoreSaved;
    private com.support.camera.ScreenCamera camera;
    private com.game.model.counter.BoardView boardView;
    private com.rentenor.game.play.board.BoardModel board;
    private boolean retryHandled;
    private boolean active;
    private String shareMessage = "Bored with 2s or 3s, Let have fun with Sparkle Studio. https://links.example/s1";
    private String helpClickedEvent = "Help Clicked";
    private String addGemClickedEvent = "Add Gem Clicked";
    private String glassTheme = "Glass";
    private String woodTheme = "Wood";
    private String marbleTheme = "Marble";
    // Offsets from a star's position at which the sparkle is placed.
    private int[][] sparkleOffsets = {{55, 19}, {88, 41}, {21, 76}, {5, 55}, {15, 13}, {23, 75}};
    private com.badlogic.gdx.graphics.g2d.d textLayout = new com.badlogic.gdx.graphics.g2d.d();
    private String freezeDescription = "Stop spawning new balls for next 3 moves";
    private String bombDescription = "Destroy 50 % of Balls in board";
    private i boardTweens = new i();
    private i effectTweens = new i();
    private i panelTweens = new i();
    private i endTweens = new i();
    private i starTweens = new i();
    private i buttonTweens = new i();
    private k[] storeTabs = new k[3];
    private float[] storeBoardPos = new float[2];
    private float[] storeHeadingPos = new float[2];
    private float[][] storeTabPos;
    private float[] dealPanelPos;
    private int storeItemCount;
    private k[] storeBars;
    private k[] storeCoins;
    private k[] storeBuyButtons;
    private k[] storeCounts;
    private int storePage;
    private float[] storeClosePos;
    private k[] tileSprites;
    private k[] glowSprites;
    private k[][] tileGrid;
    private k[][] glowGrid;
    private boolean[] powerEnabled;
    private int progressInset;
    private int starCount;
    private float[] retryButtonPos;
    private float[][] starPositions;
    private k[] stars;
    private k[] dealOffers;
    private int[] dealPrices;
    private int[] dealAmounts;
    private float[] addGemPos;
    private float[][] dealOfferPos;
    private com.rentenor.game.data.LevelData levelData;
    private jewel.app.platform.api.PlatformServices platform;
    private int powerIndex;
    private int levelNumber;

    /**
     * Runs every frame. The level-end panel advances only while levelEnded is set and neither the
     * end view nor the game is paused.
     */
    private void renderLevelEnd(com.badlogic.gdx.graphics.g2d.l batch) {
        if (levelEnded && !endPaused && !GameConstants.gamePaused) {
            endTweens.a(g.b.d());
            // The first frame after a level ends does the one-time setup. Later frames take the
            // cleared branch or only redraw the panel.
            if (!endInitialized) {
                platform.placeOverlay((int) endPanel.c(), (int) endPanel.d());
                endInitialized = true;
                int last = 0;
                // Every star except the last is shown with false and the last with true. With
                // starCount 3 that is showStar(false, 0), showStar(false, 1), then showStar(true,
                // 2). With starCount 0 or 1 the loop never runs, but showStar(true, 0) is still
                // called.
                for (int star = 0; star < starCount - 1; star = last) {
                    showStar(false, star);
                    last = star + 1;
                }
                showStar(true, last);
                // One offset is picked for both branches. With no stars the sparkle is neither
                // moved nor started.
                int offset = randomIndex(sparkleOffsets.length);
                if (starCount > 1) {
                    int star = randomIndex(starCount);
                    sparkle.b(starPositions[star][0] + sparkleOffsets[offset][0], starPositions[star][1] + sparkleOffsets[offset][1]);
                    startSparkle();
                } else if (starCount == 1) {
                    sparkle.b(starPositions[0][0] + sparkleOffsets[offset][0], starPositions[0][1] + sparkleOffsets[offset][1]);
                    startSparkle();
                }
                drawEndPanel(batch);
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
                    starTweens.a(g.b.d());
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
            } else {
                drawEndPanel(batch);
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
                // drawPower reads powerIndex before resetPowers runs. levelEnded is cleared last,
                // which stops the whole block from running on the next frame.
                if (cleanupPending) {
                    cleanupPending = false;
                    drawPower(powerIndex, batch);
                    resetPowers();
                    resetSelection();
                    resetBoard();
                    clearBoard();
                    clearEffects();
                    levelEnded = false;
                    resultShowing = false;
                }
            }
        }
        // This sits outside the levelEnded check, so a retry is still taken while the game is
        // paused. retryHandled makes one request act only once.
        if (resultShowing && retryRequested && !retryHandled) {
            retryHandled = true;
            retryRequested = false;
            if (failedByMoves || failedByTime || failedByBoard) {
                // Only a failed level can be retried, and only while the selected item has charges
                // left. The end flags are reset so the next level end runs its setup again. When
                // no charges remain, nothing changes except a console line.
                if (retryCharges[selectedItem] > 0) {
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
                    board.setBonusMode(false);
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
            prefs.a(GameConstants.PREF_TOTAL_SCORE, prefs.b(GameConstants.PREF_TOTAL_SCORE, 0) + board.getScore());
            // The first submission waits until the player is signed in and then marks the score as
            // submitted. Every later clear submits without checking sign-in.
            if (!prefs.b(GameConstants.PREF_SCORE_SUBMITTED, false)) {
                if (platform.isSignedIn()) {
                    prefs.a(GameConstants.PREF_SCORE_SUBMITTED, true);
                    platform.submitScore(prefs.b(GameConstants.PREF_TOTAL_SCORE, 0));
                }
            } else {
                platform.submitScore(prefs.b(GameConstants.PREF_TOTAL_SCORE, 0));
            }
            prefs.a();
        }
    }

    private void drawProgress(com.badlogic.gdx.graphics.g2d.l batch, int value, int threshold) {
        // Callers need value above zero, since it is the divisor below. value*100 must also fit in
        // an int, so value must stay under about 21 million.
        if (!progressHidden && value >= threshold) {
            int start = threshold < 0 ? 0 : threshold;
            progressBar.a(GameConstants.SCREEN_WIDTH - scoreFrame.q() - progressInset + 7.0F + 35.0F, boardView.getTop() + 30.0F + progressInset + 5.6F,
                    46 + (progressBar.q() - 46) * ((value - start) * 100 / value) / 100, progressBar.r());
            progressBar.a(batch);
        }
    }

    /**
     * Targets are tested in order: the retry button, then add-gem, then the deal offers. The first
     * hit wins.
     */
    private void handleEndTouch(com.badlogic.gdx.math.k touch) {
        if (isTouched(touch.a, touch.b, retryButtonPos[0], retryButtonPos[1], retryButton)) {
            playClick();
            hideEndPanel();
            // Bonus mode is turned on only when retrying with the special item. It is set before
            // retryRequested, so the board is already in bonus mode when the request is handled.
            if (retryAvailable && itemNames[selectedItem].equals(GameConstants.SPECIAL_ITEM)) {
                board.setBonusMode(true);
                refreshBoard();
                resetMoves();
            }
            if (retryAvailable) {
                retryRequested = true;
                retryHandled = false;
                // With no stock left, the out-of-items view is shown, but retryRequested stays
                // set.
                if (itemStock[selectedItem] <= 0) {
                    showOutOfItems();
                    return;
                }
            }
        } else if (isTouched(touch.a, touch.b, addGemPos[0], addGemPos[1], addGemButton)) {
            playClick();
            // The store flags are raised only when the platform accepts the request. Otherwise the
            // click has no further effect.
            if (platform.requestAddGems(true)) {
                platform.logEvent("Game Screen - Level " + Integer.toString(levelNumber) + " " + addGemClickedEvent);
                addGemButton.h(0.9F);
                a.a.d.a(addGemButton, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
                storeShowing = true;
                storeOpening = true;
                return;
            }
        } else {
            // Exactly three offers are checked, so dealOfferPos, dealOffers, dealPrices and
            // dealAmounts need at least three entries.
            for (int i1 = 0; i1 < 3; i1++) {
                if (isTouched(touch.a, touch.b, dealOfferPos[i1][0], dealOfferPos[i1][1], dealOffers[i1])) {
                    playClick();
                    platform.logEvent("Game Screen - Level " + Integer.toString(levelNumber) + " " + itemNames[selectedItem] + " " + Integer.toString(dealAmounts[i1])
                            + " deal clicked");
                    dealOffers[i1].h(0.9F);
                    a.a.d.a(dealOffers[i1], 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
                    // Items are credited before coins are deducted, and each change is written
                    // separately. itemStock is then read back from prefs so it matches the stored
                    // count.
                    if (prefs.b(GameConstants.PREF_COINS) >= dealPrices[i1]) {
                        prefs.a(itemNames[selectedItem], prefs.b(itemNames[selectedItem]) + dealAmounts[i1]);
                        prefs.a();
                        prefs.a(GameConstants.PREF_COINS, prefs.b(GameConstants.PREF_COINS) - dealPrices[i1]);
                        prefs.a();
                        itemStock[selectedItem] = prefs.b(itemNames[selectedItem]);
                        refreshItemCounts();
                        return;
                    }
                    // Not enough coins: point the player at the add-gem button.
                    addGemButton.h(0.9F);
                    a.a.d.a(addGemButton, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b).a(buttonTweens);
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
        layoutGrid = levelData.getGrid(i1);
        layoutCells = levelData.getCells(i1);
    }

    /**
     * Rows are positioned first, then set to 0.9 and tweened back to 1.0. Each row's four sprites
     * get one group of tweens.
     */
    private void showItems() {
        positionItems();
        int i1 = 0;
        for (int i2 = 0; i2 < itemCount; i2++) {
            itemBars[i2].h(0.9F);
            itemCoins[i2].h(0.9F);
            itemCounts[i2].h(0.9F);
            itemBuyButtons[i2].h(0.9F);
        }
        for (; i1 < itemCount; i1++) {
            a.a.c.o().p().a(a.a.d.a(itemBars[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(itemCoins[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(itemCounts[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(itemBuyButtons[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(panelTweens);
        }
    }

    /**
     * The callback is attached to every row, so itemsTweening is cleared once per row.
     */
    private void hideItems() {
        for (int i1 = 0; i1 < itemCount; i1++) {
            a.a.c.o().p().a(a.a.d.a(itemBars[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(itemCoins[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(itemCounts[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(itemBuyButtons[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(itemsHideCallback).a(8).q().a(panelTweens);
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
     * and storeClosePos must already be allocated. layoutStoreItems depends on storeTabPos[0][1],
     * so this runs before it.
     */
    private void layoutStore() {
        storeBoardPos[0] = camera.center.a - storeBoard.e() / 2.0F;
        storeBoardPos[1] = camera.center.b - storeBoard.f() / 2.0F;
        storeHeadingPos[0] = camera.center.a - storeHeading.e() / 2.0F;
        // The heading straddles the board's top edge, sitting half of its own f() above it.
        storeHeadingPos[1] = storeBoardPos[1] + storeBoard.f() - storeHeading.f() / 2.0F;
        // The middle tab is placed first because the left and right tabs are set 10 away from it
        // on each side.
        storeTabPos[1][0] = camera.center.a - storeTabs[1].e() / 2.0F;
        storeTabPos[1][1] = camera.center.b + storeBoard.f() / 2.0F - 270.0F;
        float[] fs = storeTabPos[0];
        float f1 = storeTabPos[1][0];
        float f2 = 10;
        fs[0] = f1 - f2 - storeTabs[0].e();
        storeTabPos[0][1] = camera.center.b + storeBoard.f() / 2.0F - 270.0F;
        storeTabPos[2][0] = storeTabPos[1][0] + storeTabs[1].e() + f2;
        storeTabPos[2][1] = camera.center.b + storeBoard.f() / 2.0F - 270.0F;
        storeClosePos[0] = storeBoardPos[0] + storeBoard.e() - storeClose.q() / 2 - 20.0F;
        storeClosePos[1] = storeBoardPos[1] + storeBoard.f() - storeClose.f() / 2.0F - 10.0F;
    }

    private void positionStore() {
        storeBoard.b(storeBoardPos[0], storeBoardPos[1]);
        storeClose.b(storeClosePos[0], storeClosePos[1]);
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
        a.a.c.o().p().a(a.a.d.a(storeBoard, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                .a(a.a.d.a(storeHeading, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                .a(a.a.d.a(storeClose, 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                .a(a.a.d.a(this.storeTabs[0], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                .a(a.a.d.a(this.storeTabs[1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                .a(a.a.d.a(this.storeTabs[2], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(panelTweens);
        for (; i1 < storeItemCount; i1++) {
            a.a.c.o().p().a(a.a.d.a(storeBars[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(storeCoins[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(storeCounts[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(storeBuyButtons[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(panelTweens);
        }
    }

    /**
     * storeCloseCallback is attached only to the panel group, so storeShowing clears when the
     * panel finishes, whatever the item rows are doing.
     */
    private void hideStore() {
        a.a.c.o().p().a(a.a.d.a(storeBoard, 4, 0.41F).a(0.96F, 0.96F).a(a.a.a.a_2.a))
                .a(a.a.d.a(storeHeading, 4, 0.41F).a(0.96F, 0.96F).a(a.a.a.a_2.a))
                .a(a.a.d.a(storeClose, 4, 0.41F).a(0.96F, 0.96F).a(a.a.a.a_2.a))
                .a(a.a.d.a(storeTabs[0], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                .a(a.a.d.a(storeTabs[1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                .a(a.a.d.a(storeTabs[2], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(storeCloseCallback).a(8).q().a(panelTweens);
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            a.a.c.o().p().a(a.a.d.a(storeBars[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(storeCoins[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(storeCounts[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(storeBuyButtons[i1], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).q().a(panelTweens);
        }
    }

    private void createStoreItems() {
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            storeBars[i1] = new k(GameConstants.uiAtlas.a("storebar"));
            storeCoins[i1] = new k(GameConstants.uiAtlas.a("storecoin"));
            storeBuyButtons[i1] = new k(GameConstants.uiAtlas.a("storebuy"));
            // STORE_GEM_COUNTS needs an entry for every store row, and a matching "gemsitemcount"
            // region must exist for each entry.
            storeCounts[i1] = new k(GameConstants.uiAtlas.a("gemsitemcount" + GameConstants.STORE_GEM_COUNTS[i1]));
        }
    }

    private void layoutStoreItems() {
        storeBarPositions = new float[storeItemCount][2];
        storeBuyPositions = new float[storeItemCount][2];
        // Rows stack downwards from just below the tabs.
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            // Every row uses bar 0's e() for centring, so all rows share one x.
            storeBarPositions[i1][0] = camera.center.a - storeBars[0].e() / 2.0F;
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
            storeBuyPositions[i1][0] = storeBarPositions[i1][0] + storeBars[i1].e() - storeBuyButtons[i1].e() - 15.0F;
            storeBuyPositions[i1][1] = storeBarPositions[i1][1] + storeBars[i1].f() / 2.0F - storeBuyButtons[i1].f() / 2.0F;
        }
    }

    private void positionStoreItems() {
        for (int i1 = 0; i1 < storeItemCount; i1++) {
            storeBars[i1].b(storeBarPositions[i1][0], storeBarPositions[i1][1]);
            storeCoins[i1].b(storeBarPositions[i1][0] + 10.0F, storeBarPositions[i1][1] + 10.0F);
            // The count label goes 30 past the coin's midpoint, at the coin's d().
            storeCounts[i1].b(storeCoins[i1].c() + storeCoins[i1].e() / 2.0F + 30.0F, storeCoins[i1].d());
            storeBuyButtons[i1].b(storeBuyPositions[i1][0], storeBuyPositions[i1][1]);
        }
    }

    private void showStoreItems() {
        positionStoreItems();
        int i1 = 0;
        for (int i2 = 0; i2 < storeItemCount; i2++) {
            storeBars[i2].h(0.9F);
            storeCoins[i2].h(0.9F);
            storeCounts[i2].h(0.9F);
            storeBuyButtons[i2].h(0.9F);
        }
        for (; i1 < storeItemCount; i1++) {
            a.a.c.o().p().a(a.a.d.a(storeBars[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(storeCoins[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(storeCounts[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                    .a(a.a.d.a(storeBuyButtons[i1], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(panelTweens);
        }
    }
}
