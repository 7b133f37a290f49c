package com.rentenor.game.screen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.game.main.level.LevelData;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import com.game.main.tween.SpriteTweenAccessor;
import com.puzzle.solver.board.BoardSolver;
import java.util.List;

/**
 * Handles the game screen and game logic
 */

public class GameScreen extends BaseScreen implements l {

    private static boolean alternateView;

    private static boolean boosterActive;

    private static boolean showGoalProgress;

    /**
     * -1 means no booster glow is being advanced. The field is static, so its value is shared by
     * all instances and kept across screen loads.
     */
    private static int activeGlowIndex = -1;

    // Clears the highlighted booster once its glow tween has completed
    private static f resetSelectionListener = new f() {
        @Override
        public void a(int type, a.a.a_2<?> source) {
            if (type == 8) activeGlowIndex = -1;
        }
    };

    private int[] boardOrigin;
    private int[][] boardLayout;
    private int[][] goalCells;
    private int[][] counterCells;

    private int FRAME_WIDTH;
    private int FRAME_HEIGHT;

    private k hintSprite;
    public k backgroundSprite;
    private k flashIcon;
    public k[] boosterSprites;
    private k progressBar;

    private o preferences;

    // Goals shown for the level
    private boolean hasFirstGemGoal;
    private boolean hasSecondGemGoal;
    private boolean hasThirdGemGoal;
    private boolean hasFourthGemGoal;
    private boolean hasCellGoal;
    private boolean hasMoveGoal;

    private boolean soundEnabled;

    private int[] ballShots;
    private int[] boostCounts;

    public k pauseSprite;

    private float addGemY;

    private float[][] goalPositions;

    private com.badlogic.gdx.graphics.g2d.b_2 fontNormal;
    private com.badlogic.gdx.graphics.g2d.b_2 fontScore;
    private com.badlogic.gdx.graphics.g2d.b_2 fontMoves;
    private com.badlogic.gdx.graphics.g2d.b_2 fontTitle;
    private com.badlogic.gdx.graphics.g2d.b_2 fontLarge;
    private com.badlogic.gdx.graphics.g2d.b_2 fontBold;
    private com.badlogic.gdx.graphics.g2d.b_2 countFont;

    private float purchaseBtnX;

    public k buttonPlay;

    private com.badlogic.gdx.graphics.g2d.b_2 fontArialLarge;
    private com.badlogic.gdx.graphics.g2d.b_2 balanceFont;
    private com.badlogic.gdx.graphics.g2d.b_2 bonusFont;

    // Tutorial sprites
    private k tutorialHighlight;
    private k tutorialFrame;
    private k tutorialBorder;

    private k[] gemAnimations;
    private k[] gemGlows;
    private boolean[] gemRevealed;

    private int tutorialTick;

    private BoardSolver boardSolver;

    private BoardView boardView;

    private BoardGoals goalTracker;

    private boolean ready;

    private String promoText = "Bored with 2s or 3s, Let have fun with Sample Puzzles. https://promo.example/app";

    private String addGemLabel = "Add Gem Clicked";

    private String moreAppsEvent = "More Apps Clicked";

    private String gemClickEvent = "Gem Clicked";

    private String stoneName = "Stone";

    private com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();

    private i animGemGlow = new i();
    private i animExplode = new i();
    private i animBoard = new i();
    private i animHud = new i();
    private i animTutorial = new i();

    private int barOffset;

    private float[] tutorialOrigin;
    private float[][] stepPositions;
    private float[][] arrowPositions;

    private k[] tutorialSteps;
    private k[] tutorialArrows;
    private k[] sparkleSprites;
    private k[] fingerSprites;

    private String timeText;

    private List<Counter> obstacleList;

    private LevelData levelData;

    private int levelIndex;

    /**
     * Draws the gem counter, the booster slots and their counts. ballShots, boostCounts,
     * gemRevealed, gemAnimations and gemGlows are indexed by booster slot and need at least
     * boosterSprites.length entries.
     */
    private void drawBoosters(com.badlogic.gdx.graphics.g2d.l batch) {
        GameConfig.gemCounterIcon.a(batch);

        // animHud is advanced only while a booster is active, so its tweens stand still otherwise.
        if (boosterActive) {
            animHud.a(g.b.d());
            flashIcon.a(batch);
        }

        // The text is measured into layout before it is drawn so the measured values can offset
        // the draw position.
        layout.a(fontMoves, Integer.toString(preferences.b(GameConfig.gemsKey)));
        fontMoves.a(batch, Integer.toString(preferences.b(GameConfig.gemsKey)),
                GameConfig.gemCounterIcon.c() + GameConfig.gemCounterIcon.q() - layout.b,
                GameConfig.gemCounterIcon.d() + GameConfig.gemCounterIcon.r() + layout.c_3 + 18);

        for (int i = 0; i < boosterSprites.length; i++) {
            boosterSprites[i].a(batch);

            layout.a(fontMoves, Integer.toString(ballShots[i]));
            fontMoves.a(batch, Integer.toString(ballShots[i]),
                    boosterSprites[i].c() + boosterSprites[i].q()
                            - layout.b - 10, boosterSprites[i].d()
                            + boosterSprites[i].r() - 9);

            // A positive count is drawn next to the booster. At zero or below, the slot shows the
            // gem animation and glow instead.
            if (boostCounts[i] > 0) {
                layout.a(fontScore,
                        Integer.toString(boostCounts[i]));
                fontScore.a(
                        batch,
                        Integer.toString(boostCounts[i]),
                        boosterSprites[i].c(),
                        boosterSprites[i].d()
                                + boosterSprites[i].r() + layout.c_3 + 9);
            } else {
                // gemRevealed latches per slot, so the glow tween is started only the first time a
                // slot's count drops to zero, not on every frame after that.
                if (!gemRevealed[i]) {
                    gemRevealed[i] = true;
                    // Only one slot's animExplode is advanced at a time. A slot revealed later
                    // takes over, and the listener sets the index back to -1.
                    activeGlowIndex = i;
                    gemAnimations[i].b(boosterSprites[i].c(), boosterSprites[i].d());
                    gemGlows[i].b(boosterSprites[i].c() - 10, boosterSprites[i].d() + boosterSprites[i].r() - gemGlows[i].e() / 2);
                    gemGlows[i].h(0.6f);
                    a.a.d
                            .a(gemGlows[i], 4,
                                    2f).a(1f, 1f)
                            .a(a.a.a.b_2.b)
                            .a(animExplode)
                            .a(resetSelectionListener).a(8);
                }
                // animExplode advances only for the active slot, but the gem and glow sprites are
                // drawn either way.
                if (activeGlowIndex == i) animExplode.a(g.b.d());
                gemAnimations[i].a(batch);
                gemGlows[i].a(batch);
            }
        }
    }

    private void loadResources() {

        initScreen();

        progressBar = new k(new n(GameConfig.atlas.a("progressbarmoves")));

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
                    counterCells[i][1], levelData.getCounterValue(levelIndex)));
        }

        // boardOrigin and boardLayout are passed to BoardView right after this, so this call has
        // to come first.
        loadLevelLayout(levelData.getLayout(levelIndex));

        boardView = new BoardView(
                GameConfig.screenWidth, GameConfig.screenHeight, boardOrigin[0],
                boardOrigin[1], levelIndex,
                boardLayout, GameConfig.atlas,
                goalCells, GameConfig.tileAssets, levelData.getGemTypes(levelIndex),
                levelData.getSpawnSettings(levelIndex),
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
                goalCells, levelData.getTargetScore(levelIndex),
                GameConfig.atlas, GameConfig.tileAssets,
                levelData.getGemTypes(levelIndex), obstacleList,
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
        fontLarge = generator.a(parameter);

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

        arialGen.d(); // don't forget to dispose to avoid memory leaks!

        fontScore.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontNormal.b().n()
                .a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        fontLarge.b().n()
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

        initGoalSlots();

        a.a.d
                .a(k.class,
                        new SpriteTweenAccessor());

        // goalTracker and boardView are given the sound flag only after f() runs, so this order is
        // kept.
        f();
        goalTracker.setSoundEnabled(soundEnabled);
        boardView.setSoundEnabled(soundEnabled);

        renderHud();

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
        if (hasFirstGemGoal) {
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
        if (hasSecondGemGoal) {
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
        if (hasThirdGemGoal) {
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
        if (hasFourthGemGoal) {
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
        if (hasCellGoal) {
            GameConfig.cellGoalBar.a(batch);
            if (showGoalProgress) {
                // The cell goal's target is the number of goal cells picked for this load.
                drawGoalProgress(batch, goalCells.length, goalTracker.getCellGoalCount(), goalPositions[slot]);
            }
            GameConfig.cellGoalIcon.a(batch);
            String text = Integer.toString(goalTracker.getCellGoalCount() > goalCells.length
                    ? goalCells.length : goalTracker.getCellGoalCount())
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
                a.a.c.o().p()
                        .a(a.a.d.a(tutorialSteps[0], 8, 0.41F).d(1.0F).a(a.a.a.g.a))
                        .q().a(animTutorial);
                a.a.c.o().p()
                        .a(a.a.d.a(tutorialArrows[0], 3, 0.41F)
                                .a(arrowPositions[0][0], arrowPositions[0][1] + 20.0F).a(a.a.a.g.a))
                        .b(-1, 0.0F)
                        .q().a(animTutorial);
                a.a.c.o().p()
                        .a(a.a.d.a(tutorialArrows[1], 3, 0.41F)
                                .a(arrowPositions[1][0] + 20.0F, arrowPositions[1][1]).a(a.a.a.g.a))
                        .b(-1, 0.0F)
                        .q().a(animTutorial);
                a.a.c.o().p().d(0.41F)
                        .a(a.a.d.a(tutorialFrame, 8, 0.41F).d(1.0F).a(a.a.a.g.a))
                        .q().a(animTutorial);
                break;
            case 110:
                tutorialBorder.e(1.0F);
                a.a.c.o().p().d(0.41F)
                        .a(a.a.d.a(tutorialBorder, 8, 0.41F).d(1.0F).a(a.a.a.g.a))
                        .q().a(animTutorial);
                break;
            case 170:
                tutorialSteps[1].b(stepPositions[1][0], stepPositions[1][1]);
                tutorialSteps[1].e(0.0F);
                a.a.c.o().p()
                        .a(a.a.d.a(tutorialSteps[1], 8, 0.41F).d(1.0F).a(a.a.a.g.a))
                        .q().a(animTutorial);
                break;
            case 390:
                tutorialArrows[0].e(0.0F);
                tutorialArrows[1].e(1.0F);
                tutorialSteps[2].b(stepPositions[2][0], stepPositions[2][1]);
                tutorialSteps[2].e(0.0F);
                tutorialArrows[0].e(0.0F);
                tutorialFrame.e(0.0F);
                a.a.c.o().p()
                        .a(a.a.d.a(tutorialSteps[2], 8, 0.41F).d(1.0F).a(a.a.a.g.a))
                        .q().a(animTutorial);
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
                a.a.c.o().p()
                        .a(a.a.d.a(fingerSprites[0], 3, 0.82F).c(path[1][0], path[1][1])
                                .a(path[2][0], path[2][1]).a(a.a.a.g.a).a(a.a.k.a))
                        .q().a(animTutorial);
                break;
            case 510:
                for (int i = 0; i < fingerSprites.length; i++) {
                    a.a.c.o().p()
                            .a(a.a.d.a(fingerSprites[i], 4, 0.82F).a(0.0F, 0.0F).a(a.a.a.g.a))
                            .q().a(animTutorial);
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
                    a.a.c.o().p()
                            .a(a.a.d.a(sparkleSprites[i], 8, 0.41F).d(0.0F).a(a.a.a.g.a))
                            .a(a.a.d.a(sparkleSprites[i], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.g.a))
                            .q().a(animTutorial);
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
}
