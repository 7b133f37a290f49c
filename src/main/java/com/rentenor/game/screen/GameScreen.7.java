package com.rentenor.game.screen;

import a.a.a.j;
import a.a.f;
import a.a.h;
import a.a.i;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;

public class GameScreen extends GameScreen2 implements l {

    //Are the side panels hidden above the screen?
    private static boolean ballsHidden;
    //Is the tip dialog showing or moving?
    private static boolean hintVisible2;
    //Board slide-in finished
    private static boolean ballsSettled;
    /**
     * These flags are static, as are the callbacks that write them, so every GameScreen instance
     * shares them. A callback from one screen's tween changes the state that every other screen
     * reads.
     */
    private static boolean gameOver2;
    //Panels slide-in finished
    private static boolean boardActive;
    private static boolean dealBarVisible;

    //Board slide-in finished
    private static f spawnStopCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            ballsSettled = true;
        }
    };
    //Board slide-out finished
    private static f arrowCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            gameOver = true;
            animating2 = false;
        }
    };
    //Tip dialog slid in
    private static f tipShownCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            hintPending = true;
        }
    };
    //Tip dialog slid out
    private static f tipHideCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            hintVisible2 = false;
            aimingMode = false;
        }
    };
    //Booster panel faded in
    private static f fadeInCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            autoFireMode = true;
        }
    };
    //Booster panel faded out
    private static f fadeOutCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            autoFireMode = false;
            aimingMode = false;
            addPowerUsed = false;
        }
    };
    //Panels slid in
    private static f panelCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            boardActive = true;
        }
    };
    //Panels slid out
    private static f lockCallback = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            ballsHidden = true;
            // comboFlagC is set only once the panels are fully off screen, and only while
            // gameOver2 is on and the deal bar is not shown. layoutPanels clears both flags, so a
            // slide-in never leaves this condition met.
            if (gameOver2 && !dealBarVisible) {
                comboFlagC = true;
            }
            // && binds tighter than ||, so pendingSave is set when backClicked is true, or when
            // finishFlag and bonusAFlag are both true.
            if (backClicked || finishFlag && bonusAFlag) {
                pendingSave = true;
            }
        }
    };

    //Store rows
    private k[] coinPackSprites;
    private k[] bounceSprites;
    private k[] coinPackBadges;
    private k[] coinPackPrices;

    private String[] boosterKinds;
    public k backgroundSprite;
    private k levelClearedSprite;
    private k levelClearedScoreSprite;
    private k actionButton;
    private k restartButton;
    private k[] goalIcons;
    private k[] goalStatusIcons;
    private float[][] storeBarPositions;
    private float[][] rowOffsets;
    private int itemRowCount;
    private boolean panelActive;
    private boolean bonusBar;
    public k backgroundSprite2;
    private int ballCount;
    public k buttonPlay;
    private float[][] goalLabelPositions;
    private float[][] goalValuePositions;
    private int selectedIndex2;
    private float[][] ballPositionsLeft;
    private float[][] ballPositionsRight;
    public k pauseSprite;
    private k panelBackground;
    private k dealHeading;
    private k addCoins;
    private k dialogFrame;
    private k dialogClose;
    private k frameSprite;
    private k headerSprite;
    private k footerSprite;
    private k closeButton;
    public k boosterButton;
    private boolean isBonusMode;
    private com.engine.view.Viewport viewport;
    private com.game.model.counter.BoardView boardView;
    public k[] ballImages;
    public k[] icons;
    private boolean ready;

    //promo text for social media
    private String promoText = "Bored with 2s or 3s, Let have fun with Sparkle Puzzles. https://promo.example/share";

    /**
     * Each of these holds one x, y pair.
     */
    private float[] dimensions = new float[2];
    private float[] arrowPos = new float[2];
    private float[] lastDrag = new float[2];
    private int stepCount = 1;

    //Booster hints
    private String hammerHintText = "Drag and drop the hammer near the ball";
    private String arrowHintText = "Drag and drop the arrow near the ball";
    private String wandHintText = "Drag and drop the wand near the ball";
    private String stopSpawnHintText = "Stop spawning new balls for next 3 moves";

    private i pulseTweens = new i();
    private i lockBallTweens = new i();
    private i panelTweens = new i();
    private i boardTweens = new i();
    private i dialogTweens = new i();
    private i tipTweens = new i();

    private float[] firstPoint = new float[2];
    private float[] secondPoint = new float[2];
    private float[][] slotOffsets2;
    private float[] ballSlotLeft;
    private float[] ballSlotRight;
    private k[] lockBalls;
    private float[] pausePosition;
    private float[] boosterPosition;
    private float[] restartButtonPosition;
    private float[] actionButtonPosition;
    private int gridWidth;
    private float[] closePos;
    private float[][] starPositions;
    private float[][] lockBallPositions;
    private k[] starSprites;

    /**
     * The board starts one board width to the left, at x = -width, and slides to x 0. ballsSettled
     * is cleared first and set again by spawnStopCallback when the border timeline ends.
     */
    private void layoutBoard() {

        ballsSettled = false;

        //Move to left to intitial location
        backgroundSprite2.b(-backgroundSprite2.e(), boardView.getBottomY());
        // The button is centred on the board. A board 480 wide and a button 120 wide give a target
        // x of 180, starting from 180 - 480 = -300.
        buttonPlay.b(-backgroundSprite2.e() + backgroundSprite2.e() / 2 - buttonPlay.e() / 2, boardView.getTopY() - 70);
        pauseSprite.b(pausePosition[0] - backgroundSprite2.e(), boardView.getBottomY() + gridWidth);
        boosterButton.b(boosterPosition[0] - backgroundSprite2.e(), boardView.getBottomY() + gridWidth);

        //Animate to right width target postion
        a.a.c.o().p()
                .a(a.a.d.a(backgroundSprite2,
                        3, 0.41f).a(0, boardView.getBottomY()).a(j.c))
                .a(a.a.d.a(buttonPlay, 3, 0.41f).a(backgroundSprite2.e() / 2 - buttonPlay.e() / 2, boardView.getTopY() - 70).a(j.c))
                .a(a.a.d.a(pauseSprite, 3, 0.41f).a(pausePosition[0], pausePosition[1]).a(j.c))
                .a(a.a.d.a(boosterButton, 3, 0.41f).a(boosterPosition[0], boosterPosition[1]).a(j.c))
                .q().d(0.75f).a(spawnStopCallback).a(8).a(boardTweens);
        //Since border is animated, moved rest of board too
        for (int i = 0; i < ballCount; i++) {
            // Each ball and icon starts shifted by the same board width so it moves with the
            // border. ballImages, icons and both position arrays need at least ballCount entries.
            // These timelines carry no callback, so ballsSettled does not wait for them.
            ballImages[i].b(-backgroundSprite2.e() + ballPositionsLeft[i][0], ballPositionsLeft[i][1]);
            icons[i].b(ballPositionsRight[i][0] - backgroundSprite2.e(), ballPositionsRight[i][1]);

            a.a.c.o().p()
                    .a(a.a.d.a(ballImages[i],
                            3, 0.41f).a(ballPositionsLeft[i][0], ballPositionsLeft[i][1]).
                            a(j.c))
                    .
                            a(a.a.d.a(icons[i],
                                    3, 0.41f).a(ballPositionsRight[i][0], ballPositionsRight[i][1]).
                                    a(j.c)).q().a(boardTweens);
        }
    }

    /**
     * This reverses layoutBoard using the same board-width offset. arrowCallback sets gameOver and
     * clears animating2 only when the border timeline ends.
     */
    private void slideOutBoard() {

        a.a.c.o().p()
                .a(a.a.d.a(backgroundSprite2,
                        3, 0.41f).a(-backgroundSprite2.e(), boardView.getBottomY()).a(j.c))
                .a(a.a.d.a(buttonPlay, 3, 0.41f).a(-backgroundSprite2.e() + backgroundSprite2.e() / 2 - buttonPlay.e() / 2, boardView.getTopY() - 70, boardView.getBottomY()).a(j.c))
                .a(a.a.d.a(pauseSprite, 3, 0.41f).a(pausePosition[0] - backgroundSprite2.e(), pausePosition[1]).a(j.c))
                .a(a.a.d.a(boosterButton, 3, 0.41f).a(boosterPosition[0] - backgroundSprite2.e(), boosterPosition[1]).a(j.c))
                .q().a(arrowCallback).a(8).a(boardTweens);

        //Since border is animated, moved rest of board too
        for (int i = 0; i < ballCount; i++) {
            //Animate to left, off screen
            a.a.c.o().p()
                    .a(a.a.d.a(ballImages[i],
                            3, 0.41f).a(ballPositionsLeft[i][0] - backgroundSprite2.e(), ballPositionsLeft[i][1]).

                            a(j.c)).a(a.a.d.a(icons[i],
                            3, 0.41f).a(ballPositionsRight[i][0] - backgroundSprite2.e(), ballPositionsRight[i][1]).a(j.c))
                    .q().a(boardTweens);
        }
    }

    /**
     * Place the panels one screen height above and slide them down into place
     */
    private void layoutPanels() {

        // These flags are reset before the slide. boardActive turns true only when the last
        // timeline ends, through panelCallback. The goal and lock-ball timelines use the same 0.41
        // duration but are not awaited.
        boardActive = false;
        gameOver2 = false;
        panelActive = false;
        bonusBar = false;
        dealBarVisible = false;
        GameConfig.bonusNumbers.b(dimensions[0], dimensions[1]);
        GameConfig.moveBonus.b(arrowPos[0], arrowPos[1]);
        GameConfig.timeLockFontTexture.b(lastDrag[0], lastDrag[1]);


        // Every piece starts one screenHeight above its target and tweens down by exactly that
        // amount. slideOutPanels moves the same pieces back up by screenHeight, so the two methods
        // must keep matching targets.
        headerSprite.b(GameConfig.screenWidth / 2 - headerSprite.e() / 2, GameConfig.screenHeight);

        footerSprite.b(GameConfig.screenWidth / 2 + headerSprite.q() / 2 - footerSprite.q(), GameConfig.screenHeight + headerSprite.r() + footerSprite.r());


        // goalBanner and frameSprite sit side by side, centred as one block. A screen 720 wide, a
        // banner 300 wide and a frame 100 wide give banner x 160 and frame x 460.
        GameConfig.goalBanner.b(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2, GameConfig.screenHeight / 2 + headerSprite.f() / 2 - 230 + GameConfig.screenHeight);
        frameSprite.b(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2 + GameConfig.goalBanner.e(), GameConfig.screenHeight / 2 + headerSprite.f() / 2 - 230 + GameConfig.screenHeight);

        starSprites[0].b(GameConfig.screenWidth / 2 - (starSprites[0].e() * 2), GameConfig.screenHeight / 2 + 180 + GameConfig.screenHeight);
        starSprites[1].b(GameConfig.screenWidth / 2 - (starSprites[1].e() / 2), GameConfig.screenHeight / 2 + 250 + GameConfig.screenHeight);
        starSprites[2].b(GameConfig.screenWidth / 2 + (starSprites[2].e()) * 1, GameConfig.screenHeight / 2 + 180 + GameConfig.screenHeight);

        if (!isBonusMode) {
            // goalStatusIcons, goalLabelPositions and goalValuePositions are indexed up to
            // goalIcons.length, so each needs at least that many entries.
            for (int i = 0; i < goalIcons.length; i++) {
                goalIcons[i].b(goalLabelPositions[i][0], goalLabelPositions[i][1] + GameConfig.screenHeight);
                goalStatusIcons[i].b(goalValuePositions[i][0], goalValuePositions[i][1] + GameConfig.screenHeight);
            }
            for (int i = 0; i < goalIcons.length; i++) {
                //Animate down to target postion
                a.a.c.o().p()
                        .a(a.a.d.a(goalIcons[i],
                                3, 0.41f).a(goalLabelPositions[i][0], goalLabelPositions[i][1])
                                .a(a.a.a.a_2.b))
                        .a(a.a.d.a(goalStatusIcons[i],
                                3, 0.41f).a(goalValuePositions[i][0], goalValuePositions[i][1])
                                .a(a.a.a.a_2.b))
                        .q().a(panelTweens);
            }
        } else {
            // The two cleared sprites stack above the restart button. A restart button at y 100
            // and 80 high gives y 570 and 430. The score sprite is shifted 30 left of centre.
            levelClearedSprite.b(GameConfig.screenWidth / 2 - levelClearedSprite.q() / 2, restartButtonPosition[1] + restartButton.f() + 390 + GameConfig.screenHeight);
            levelClearedScoreSprite.b(GameConfig.screenWidth / 2 - levelClearedScoreSprite.q() / 2 - 30, restartButtonPosition[1] + restartButton.f() + 250 + GameConfig.screenHeight);
            for (int i = 0; i < lockBalls.length; i++) {
                lockBalls[i].b(lockBallPositions[i][0], lockBallPositions[i][1] + GameConfig.screenHeight);
            }

            //pulse booster balls
            pulseLockBalls();

            // The pulse is started before the slide-in, so both run together, added to pulseTweens
            // and panelTweens respectively. lockBallPositions needs at least lockBalls.length
            // entries.
            for (int i = 0; i < lockBalls.length; i++) {
                //Animate down to target postion
                a.a.c.o().p()
                        .a(a.a.d.a(lockBalls[i], 3, 0.41f)
                                .a(lockBallPositions[i][0], lockBallPositions[i][1]).a(a.a.a.a_2.b))
                        .q().a(panelTweens);
            }

            //Animate down to target postion
            a.a.c.o().p()
                    .a(a.a.d.a(levelClearedSprite,
                            3, 0.41f).a((float) (GameConfig.screenWidth / 2 - levelClearedSprite.q() / 2), restartButtonPosition[1] + restartButton.f() + 390).a(a.a.a.a_2.b))
                    .a(a.a.d.a(levelClearedScoreSprite,
                            3, 0.41f).a((float) (GameConfig.screenWidth / 2 - levelClearedScoreSprite.q() / 2 - 30), restartButtonPosition[1] + restartButton.f() + 250).a(a.a.a.a_2.b))
                    .q().a(panelTweens);
        }


        //Animate down to target postion
        a.a.c.o().p()
                .a(a.a.d.a(headerSprite, 3, 0.41f).a(GameConfig.screenWidth / 2 - headerSprite.e() / 2,
                                GameConfig.screenHeight / 2 - headerSprite.f() / 2).a(a.a.a.a_2.b))

                .a(a.a.d.a(footerSprite,
                        3, 0.41f).a(closePos[0], closePos[1])
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(GameConfig.goalBanner, 3, 0.41f).a(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2, GameConfig.screenHeight / 2 + headerSprite.f() / 2 - 230).a(a.a.a.a_2.b))
                .a(a.a.d.a(frameSprite,
                        3, 0.41f).a(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2 + GameConfig.goalBanner.e(),
                                GameConfig.screenHeight / 2 + headerSprite.f() / 2 - 230)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(actionButton,
                                3, 0.41f).a(actionButtonPosition[0], actionButtonPosition[1])
                                .a(a.a.a.a_2.b)
                ).a(a.a.d.a(restartButton,
                        3, 0.41f).a(restartButtonPosition[0], restartButtonPosition[1])
                        .a(a.a.a.a_2.b)
                ).a(a.a.d.a(starSprites[0],
                        3, 0.41f).a(starPositions[0][0], starPositions[0][1])
                        .a(a.a.a.a_2.b)
                ).a(a.a.d.a(starSprites[1],
                        3, 0.41f).a(starPositions[1][0], starPositions[1][1])
                        .a(a.a.a.a_2.b)
                ).a(a.a.d.a(starSprites[2],
                        3, 0.41f).a(starPositions[2][0], starPositions[2][1])
                        .a(a.a.a.a_2.b)
                )

                .q().a(panelCallback).a(8)
                .a(panelTweens);
    }

    /**
     * Pulse all booster balls to grab user attention
     */
    private void pulseLockBalls() {

        addMoveCounts(lockBallTweens);

        for (int i = 0; i < lockBalls.length; ++i) {
            // The ball is set just below full size first, so each pulse starts from 0.97.
            lockBalls[i].e(0.97f, 0.97f);
            // Each pulse is delayed by 0.5 per ball, so balls 0, 1 and 2 begin at 0, 0.5 and 1.0
            // and do not pulse in step.
            a.a.c.o().d(i * 0.5f)
                    .p()
                    .a(a.a.d.a(lockBalls[i], 4, 0.7f).a(1.03f, 1.03f).a(a.a.a.k.c).b(10000, 0))
                    .a(a.a.d.a(lockBalls[i], 4, 0.7f).a(1.03f, 1.03f).a(h.D.b(0.5f).c(0.7f)).b(10000, 0))
                    .q().a(pulseTweens);
        }
    }

    /**
     * Slide the panels back up, one screen height above their places
     */
    private void slideOutPanels() {
        // Cleared at the start and set again by lockCallback only after the last timeline
        // finishes, so it is true only while the panels are fully above the screen.
        ballsHidden = false;
        if (!isBonusMode) {
            for (int i = 0; i < goalIcons.length; i++) {
                a.a.c.o().p()
                        .a(a.a.d.a(goalIcons[i], 3, 0.41f).a(goalLabelPositions[i][0], goalLabelPositions[i][1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                        .a(a.a.d.a(goalStatusIcons[i], 3, 0.41f).a(goalValuePositions[i][0], goalValuePositions[i][1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                        .q().a(panelTweens);
            }
        } else {
            for (int i = 0; i < lockBalls.length; i++) {
                a.a.c.o().p()
                        .a(a.a.d.a(lockBalls[i], 3, 0.41f).a(lockBallPositions[i][0], lockBallPositions[i][1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                        .q().a(panelTweens);
            }
            a.a.c.o().p()
                    .a(a.a.d.a(levelClearedSprite, 3, 0.41f).a((float) (GameConfig.screenWidth / 2 - levelClearedSprite.q() / 2), restartButtonPosition[1] + restartButton.f() + 390 + GameConfig.screenHeight)
                            .a(a.a.a.a_2.b))
                    .a(a.a.d.a(levelClearedScoreSprite, 3, 0.41f).a((float) (GameConfig.screenWidth / 2 - levelClearedScoreSprite.q() / 2 - 30), restartButtonPosition[1] + restartButton.f() + 250 + GameConfig.screenHeight)
                            .a(a.a.a.a_2.b))
                    .q().a(panelTweens);
        }

        // Only this timeline carries lockCallback. The goal, lock-ball and cleared-sprite
        // timelines use the same 0.41 duration but are not awaited.
        a.a.c.o().p()
                .a(a.a.d.a(headerSprite, 3, 0.41f).a(GameConfig.screenWidth / 2 - headerSprite.e() / 2, GameConfig.screenHeight).a(a.a.a.a_2.b))
                .a(a.a.d.a(footerSprite, 3, 0.41f).a(closePos[0], GameConfig.screenHeight + headerSprite.r() + footerSprite.r()).a(a.a.a.a_2.b))
                .a(a.a.d.a(GameConfig.goalBanner, 3, 0.41f)
                        .a(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2, GameConfig.screenHeight / 2 + headerSprite.f() / 2 - 230 + GameConfig.screenHeight).a(a.a.a.a_2.b))
                .a(a.a.d.a(frameSprite, 3, 0.41f)
                        .a(GameConfig.screenWidth / 2 - (GameConfig.goalBanner.e() + frameSprite.e()) / 2 + GameConfig.goalBanner.e(), GameConfig.screenHeight / 2 + headerSprite.f() / 2 - 230 + GameConfig.screenHeight)
                        .a(a.a.a.a_2.b))
                .a(a.a.d.a(actionButton, 3, 0.41f).a(actionButtonPosition[0], actionButtonPosition[1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                .a(a.a.d.a(restartButton, 3, 0.41f).a(restartButtonPosition[0], restartButtonPosition[1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                .a(a.a.d.a(starSprites[0], 3, 0.41f).a(starPositions[0][0], starPositions[0][1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                .a(a.a.d.a(starSprites[1], 3, 0.41f).a(starPositions[1][0], starPositions[1][1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                .a(a.a.d.a(starSprites[2], 3, 0.41f).a(starPositions[2][0], starPositions[2][1] + GameConfig.screenHeight).a(a.a.a.a_2.b))
                .q().a(lockCallback).a(8).a(panelTweens);
    }

    /**
     * Create store row sprites
     */
    private void createStoreIcons() {
        // All four row arrays must already exist with at least itemRowCount slots. gemIndexes
        // needs itemRowCount entries, and each entry must be a valid index into gemCounts.
        for (int i = 0; i < itemRowCount; i++) {
            coinPackSprites[i] = new k(GameConfig.atlasStore.a("storebar"));
            bounceSprites[i] = new k(GameConfig.atlasStore.a("storecoin"));
            coinPackBadges[i] = new k(GameConfig.atlasStore.a("storebuy"));
            coinPackPrices[i] = new k(GameConfig.atlasStore.a("gemsitemcount" + GameConfig.gemCounts[GameConfig.gemIndexes[i]]));
        }
    }


    /**
     * Row 0 sits 20 below slotOffsets2[0][1], and each later row sits 10 below the row above, less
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
            storeBarPositions[i][0] = viewport.center.x - coinPackSprites[0].e() / 2;

            if (i == 0) {
                //first item
                storeBarPositions[i][1] = slotOffsets2[0][1] - 20 - coinPackSprites[i].f();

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
        // earlier booster or null. A null entry at selectedIndex2 throws here, since equals is
        // called on it.
        if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_TIME)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasetimelock")));
        } else if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_MOVE)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasemovelock")));
        } else if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_HAMMER)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("Iconbasehammerlock")));
        } else if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_ARROW)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasedoubleheadarrowlock")));
        } else if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_WAND)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasemagicwandlock")));
        } else if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_STOP_SPAWN)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasestopspawnlock")));
        } else if (boosterKinds[selectedIndex2].equals(GameConfig.LOCK_DESTROY)) {
            dialogClose = new k(new n(GameConfig.iconAtlas.a("iconbasedestroy50perclock")));
        }
    }

    /**
     * Slide the tip dialog in from below
     */
    private void showTip() {


        // This stays true through the slide-in and while the tip is shown. tipShownCallback only
        // sets hintPending.
        hintVisible2 = true;

        //Get location ready below the screen
        dialogFrame.b(0, -dialogFrame.f());

        // dialogClose starts below the screen along with the frame. Its target y, frameH / 2 -
        // closeH / 2, centres it on the frame: a frame 200 high and a close sprite 60 high give
        // 70. Its x stays 20 throughout.
        dialogClose.b(20,
                -dialogFrame.f() - dialogFrame.f() / 2 + dialogClose.f() / 2);

        //Create animation toward proper Y locations
        a.a.c.o().p()
                .a(a.a.d.a(dialogFrame,
                        3, 0.5f).a(0, 0).a(a.a.a.a_2.a))
                .a(a.a.d.a(dialogClose,
                        3, 0.5f).a(20,
                        dialogFrame.f() / 2 - dialogClose.f() / 2).a(a.a.a.a_2.a))
                .q().a(tipShownCallback).a(8)
                .a(tipTweens);


    }

    /**
     * Move tip dialog to original location
     */
    private void hideTip() {

        // The flag goes true here, not false, because it marks the dialog as showing or moving.
        // Only tipHideCallback clears it, after the slide-out ends, and the slide-out waits a 3.2
        // delay before it starts.
        hintVisible2 = true;

        //Slide out after a delay
        a.a.c.o().d(3.2f).p()
                .a(a.a.d.a(dialogFrame,
                        3, 0.5f).a(0, -dialogFrame.f()).a(a.a.a.a_2.b))
                .a(a.a.d.a(dialogClose,
                        3, 0.5f).a(20,
                        -dialogFrame.f() / 2 - dialogFrame.f()).a(a.a.a.a_2.b))
                .q().a(tipHideCallback).a(8)
                .a(tipTweens);

    }

    /**
     * Black background and close button fades in
     */
    private void fadeInPanel() {


        addMoveCounts(dialogTweens);

        // The start values sit just below the tween targets (0.69 to 0.7142, and 0.97 and 0.9 to
        // 1), so the panel and buttons grow slightly as they appear.
        panelBackground.e(1f, 0.69f);
        //Button sizes check center
        dealHeading.h(0.97f);
        addCoins.h(0.9f);
        closeButton.h(0.9f);

        // fadeInCallback sets autoFireMode only when this timeline ends, not when it starts.
        a.a.c.o().p()
                .a(a.a.d.a(panelBackground, 4, 0.41f).a(1f, 0.7142f).a(a.a.a.a_2.b))
                .a(a.a.d.a(dealHeading,
                        4, 0.41f).a(1f, 1f).
                        a(a.a.a.a_2.b))
                .a(a.a.d.a(addCoins,
                        4, 0.41f).a(1f, 1f).
                        a(a.a.a.a_2.b))
                .a(a.a.d.a(closeButton,
                        4, 0.41f).a(1f, 1f).
                        a(a.a.a.a_2.b)).a(fadeInCallback).a(8)
                .q().a(dialogTweens);
    }


    /**
     * Fade out booster panels
     */
    private void fadeOutPanel() {
        // fadeOutCallback clears autoFireMode, aimingMode and addPowerUsed when the shrink
        // finishes, not when it starts.
        addMoveCounts(dialogTweens);
        //Shrink panel and buttons slightly


        a.a.c.o().p()
                .a(a.a.d.a(panelBackground,
                        4, 0.41f).a(1f, 0.68f).
                        a(a.a.a.a_2.a))

                .a(a.a.d.a(dealHeading,
                        4, 0.41f).a(0.96f, 0.96f).
                        a(a.a.a.a_2.a))
                .a(a.a.d.a(addCoins,
                        4, 0.41f).a(0.95f, 0.95f).
                        a(a.a.a.a_2.a))
                .a(a.a.d.a(closeButton,
                        4, 0.41f).a(0.96f, 0.96f).
                        a(a.a.a.a_2.a)).a(fadeOutCallback).a(8)
                .q().a(dialogTweens);
    }
}
