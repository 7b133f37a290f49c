package com.rentenor.game.screen;

import anim.tween.Group;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.rentenor.game.level.LevelData;
import com.game.model.CellInfo;
import com.game.model.NamedRegion;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import com.pathfind.grid.solver.BoardSolver;
import jewel.app.platform.services.Analytics;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends BaseScreen implements l {

    private static boolean bonusAFlag = false;

    private int[] ballShots;

    private int selectedIndex2;

    private k headerSprite;

    private k restartButton, actionButton;

    private m stageOverlay;

    private int boardHeight2;

    private k boardBottom;

    private k levelSprite;

    private BoardSolver boardSolver;

    private boolean cellLockA, cellLockB, cellLockD;

    private boolean hasGoalRed, hasGoalViolet, hasGoalGreen;

    private k addGemSprite;

    /**
     * These flags are static, so every GameScreen shares them and they outlive a single level.
     * layoutLevel sets addMoveVisible, addTimeVisible and addPowerSelected so that at most one of
     * them is true.
     */
    private static boolean addMoveVisible, addTimeVisible, addPowerSelected, addPowerUsed;

    private Group boardActionSequence = new Group();

    private List<Counter> cellList;

    private k[] goalIcons;

    private k[] goalStatusIcons;

    private float[][] goalLabelPositions, goalValuePositions;

    private boolean hasBonusB, boardOver, isBonusMode;

    private String[] powerNames;

    private k[] starSprites;

    private o preferences;

    private int goalCount;

    private static boolean ballsSettled = false;

    private int currentX, currentY;

    private boolean dragging, ballInHand;

    private List<CellInfo> path2;

    private NamedRegion fromCell, toCell;

    private BoardView boardView;

    private int boardWidth;

    private int levelIndex;

    private Analytics analytics;

    private int[] boostCounts;

    private String moreGamesEvent = "More Apps Clicked", promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://short.example/promo";

    private float[] goalPanelPos;

    public k backgroundSprite;

    private int bonusLevel;

    private float[] infoPos;

    private boolean ballTouched;

    private k[] lockBalls;

    private float[][] ballOffsets;

    private float[][] bonusPositions;

    private float[] boltPosition;
    private float[] levelPos;

    private int[][] cellGrid;

    private boolean ready;

    private Group levelScoreSequence = new Group();

    private int[][] gemList;
    private k blackOutline;
    private String WoodName = "Wood";
    private String marbleName = "Marble";
    private String stoneName = "Stone";
    private List<CellInfo> matchedItems;
    private static boolean hintActive = false;
    private String[] boosterKinds;
    private LevelData levelData;
    private BoardGoals goalTracker;

    /**
     * Builds the goal icons with their tick / cross status, the dialog buttons and the
     * positions of the goal, star and bonus elements for the end-of-level panel.
     */
    private void layoutLevel() {
        int count = 0;
        // selectedIndex2 is reset to 0 here, so the boost checks below always look at
        // boostCounts[0].
        selectedIndex2 = 0;
        checkWinCondition();
        // The arrays are sized from goalCount after checkWinCondition() has run. Each enabled goal
        // below takes the next free slot in a fixed order: wall, toy, cross, plus, rectangle,
        // square, score. goalCount must be at least the number of enabled goals, or a slot index
        // runs past the end of the array.
        goalIcons = new k[goalCount];
        goalStatusIcons = new k[goalCount];
        // The wall goal is checked while count is still 0, so it always lands in slot 0. Its icon
        // is set only for the Stone and Marble types with n() of 1, 2 or 3. Any other combination
        // leaves goalIcons[0] null.
        if (cellLockD) {
            if (levelData.l(levelIndex).equals(stoneName)) {
                if (levelData.n(levelIndex) == 1) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsbrick1wall")));
                } else if (levelData.n(levelIndex) == 2) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsbrick2wall")));
                } else if (levelData.n(levelIndex) == 3) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsbrick3wall")));
                }
            } else if (levelData.l(levelIndex).equals(marbleName)) {
                if (levelData.n(levelIndex) == 1) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsmarble1wall")));
                } else if (levelData.n(levelIndex) == 2) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsmarble2wall")));
                } else if (levelData.n(levelIndex) == 3) {
                    goalIcons[0] = new k(new n(
                            stageOverlay.a("goalstatisticsmarble3wall")));
                }
            }
            if (goalTracker.k()) {
                goalStatusIcons[0] = new k(new n(stageOverlay
                        .a("tick")));
            } else {
                goalStatusIcons[0] = new k(new n(stageOverlay
                        .a("cross")));
            }
            count++;
        }

        if (ballTouched) {
            goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticstoy")));
            // The toy goal is ticked once goalTracker.i() reaches the number of rows in cellGrid.
            if (goalTracker.i() >= cellGrid.length) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }

        if (cellLockB) {
            // Cross goals read index 3 of h(); plus, rectangle and square goals read indexes 2, 1
            // and 0. For a colour outside the six listed, the icon slot stays null while the
            // status icon is still set and count still advances.
            if (levelData.h(levelIndex)[3].equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrossred")));
            } else if (levelData.h(levelIndex)[3].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticscrossviolet")));
            } else if (levelData.h(levelIndex)[3].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrossgreen")));
            } else if (levelData.h(levelIndex)[3].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrosspink")));
            } else if (levelData.h(levelIndex)[3].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticscrossorange")));
            } else if (levelData.h(levelIndex)[3].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticscrossany")));
            }

            if (goalTracker.m() >= levelData.f(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        if (cellLockA) {
            if (levelData.h(levelIndex)[2].equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticsplusred")));
            } else if (levelData.h(levelIndex)[2].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsplusviolet")));
            } else if (levelData.h(levelIndex)[2].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsplusgreen")));
            } else if (levelData.h(levelIndex)[2].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticspluspink")));
            } else if (levelData.h(levelIndex)[2].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsplusorange")));
            } else if (levelData.h(levelIndex)[2].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticsplusany")));
            }

            if (goalTracker.l() >= levelData.e(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        if (hasGoalGreen) {
            if (levelData.h(levelIndex)[1]
                    .equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectanglered")));
            } else if (levelData.h(levelIndex)[1].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectangleviolet")));
            } else if (levelData.h(levelIndex)[1].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectanglegreen")));
            } else if (levelData.h(levelIndex)[1].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticsrectanglepink")));
            } else if (levelData.h(levelIndex)[1].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticsrectangleorange")));
            } else if (levelData.h(levelIndex)[1].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticsrectangleany")));
            }

            if (goalTracker.h() >= levelData.d(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        if (hasGoalViolet) {
            if (levelData.h(levelIndex)[0]
                    .equals(GameConfig.RED)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquarered")));
            } else if (levelData.h(levelIndex)[0].equals(GameConfig.VIOLET)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquareviolet")));
            } else if (levelData.h(levelIndex)[0].equals(GameConfig.GREEN)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquaregreen")));
            } else if (levelData.h(levelIndex)[0].equals(GameConfig.PINK)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticssquarepink")));
            } else if (levelData.h(levelIndex)[0].equals(GameConfig.ORANGE)) {
                goalIcons[count] = new k(new n(
                        stageOverlay.a("goalstatisticssquareorange")));
            } else if (levelData.h(levelIndex)[0].equals(GameConfig.ANY)) {
                goalIcons[count] = new k(new n(stageOverlay
                        .a("goalstatisticssquareany")));
            }
            if (goalTracker.g() >= levelData.c(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
            count++;
        }
        // The score goal does not advance count, so it must remain the last goal filled.
        if (hasGoalRed) {
            goalIcons[count] = new k(new n(stageOverlay.a("goalstatisticsscore")));
            if (goalTracker.e() >= levelData.b(levelIndex)) {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("tick")));
            } else {
                goalStatusIcons[count] = new k(new n(stageOverlay.a("cross")));
            }
        }


        goalPanelPos[0] = GameConfig.SCREEN_WIDTH / 2 - (restartButton.e()) - 50;
        // By default restartButton sits restartButton.e() + 50 left of centre and the action
        // button sits 50 right of it. Both share the y SCREEN_HEIGHT / 2 - headerSprite.f() / 2 +
        // 230.
        goalPanelPos[1] = GameConfig.SCREEN_HEIGHT / 2 - headerSprite.f() / 2 + 230;

        infoPos[0] = (GameConfig.SCREEN_WIDTH / 2) + 50;
        infoPos[1] = GameConfig.SCREEN_HEIGHT / 2 - headerSprite.f() / 2 + 230;
        System.out.println("movesOver / boardOver  - " + hasBonusB + "  /  " + boardOver);
        if (isBonusMode) {
            actionButton = new k(new n(stageOverlay.a("next")));
            // For both buttons, the y passed is the panel y plus SCREEN_HEIGHT.
            actionButton.b(infoPos[0], infoPos[1] + GameConfig.SCREEN_HEIGHT);
            restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.SCREEN_HEIGHT);
            bonusAFlag = true;
            addTimeVisible = false;
            addMoveVisible = false;
            addPowerSelected = false;
        } else {
            // When ballInHand is false and neither hasBonusB nor boardOver is set, no button is
            // positioned and the static flags are left unchanged.
            if (!ballInHand) {
                if (hasBonusB) {
                    // If u()[0] is false or boostCounts[0] is not positive, no action button is
                    // made. restartButton is then centred alone at x = SCREEN_WIDTH / 2 minus half
                    // of restartButton.e().
                    if (!levelData.u(levelIndex)[0] || boostCounts[selectedIndex2] <= 0) {
                        goalPanelPos[0] = GameConfig.SCREEN_WIDTH / 2 - restartButton.e() / 2;
                        goalPanelPos[1] = GameConfig.SCREEN_HEIGHT / 2 - headerSprite.f() / 2 + 230;
                    } else {
                        actionButton = new k(new n(stageOverlay.a("addmove")));
                        actionButton.b(infoPos[0], infoPos[1] + GameConfig.SCREEN_HEIGHT);
                    }

                    restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.SCREEN_HEIGHT);
                    bonusAFlag = false;
                    addTimeVisible = false;
                    addMoveVisible = true;
                    addPowerSelected = false;
                } else if (boardOver) {
                    findSelectedPower();
                    if (bonusLevel <= -1) {
                        goalPanelPos[0] = GameConfig.SCREEN_WIDTH / 2 - restartButton.e() / 2;
                        goalPanelPos[1] = GameConfig.SCREEN_HEIGHT / 2 - headerSprite.f() / 2 + 230;
                    } else {
                        actionButton = new k(new n(stageOverlay.a("addpower")));
                        actionButton.b(infoPos[0], infoPos[1] + GameConfig.SCREEN_HEIGHT);
                        bonusAFlag = false;
                        addTimeVisible = false;
                        addMoveVisible = false;
                        addPowerSelected = true;
                    }

                    restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.SCREEN_HEIGHT);
                }
            } else {
                if (!levelData.u(levelIndex)[0] || boostCounts[selectedIndex2] <= 0) {
                    goalPanelPos[0] = GameConfig.SCREEN_WIDTH / 2 - restartButton.e() / 2;
                    goalPanelPos[1] = GameConfig.SCREEN_HEIGHT / 2 - headerSprite.f() / 2 + 230;
                } else {
                    actionButton = new k(new n(stageOverlay.a("addtime")));
                    actionButton.b(infoPos[0], infoPos[1] + GameConfig.SCREEN_HEIGHT);
                }

                restartButton.b(goalPanelPos[0], goalPanelPos[1] + GameConfig.SCREEN_HEIGHT);
                bonusAFlag = false;
                addTimeVisible = true;
                addMoveVisible = false;
                addPowerSelected = false;
            }
        }

        // The left and right star spots sit at SCREEN_HEIGHT / 2 + 180, and the middle one at +
        // 250. With SCREEN_WIDTH / 2 = 360 and starSprites[0].e() = 100, the x values are 160, 310
        // and 460.
        ballOffsets[0][0] = GameConfig.SCREEN_WIDTH / 2 - (starSprites[0].e() * 2);
        ballOffsets[0][1] = GameConfig.SCREEN_HEIGHT / 2 + 180;

        ballOffsets[1][0] = GameConfig.SCREEN_WIDTH / 2 - (starSprites[0].e() / 2);
        ballOffsets[1][1] = GameConfig.SCREEN_HEIGHT / 2 + 250;

        ballOffsets[2][0] = GameConfig.SCREEN_WIDTH / 2 + (((starSprites[0].e()) * 2) / 2);
        ballOffsets[2][1] = GameConfig.SCREEN_HEIGHT / 2 + 180;

        goalLabelPositions = new float[goalCount][2];
        goalValuePositions = new float[goalCount][2];
        // One to three goals form a single column. Each icon ends 50 left of centre and each value
        // starts 50 right of it, with all rows aligned on goalIcons[0].e(). Rows are 170 apart for
        // two goals and 140 apart for three. Any goalCount other than 1 to 4 leaves every position
        // at 0.
        if (goalCount == 1) {
            goalLabelPositions[0][0] = GameConfig.SCREEN_WIDTH / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 50 + 70;

            goalValuePositions[0][0] = GameConfig.SCREEN_WIDTH / 2 + 50;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

        } else if (goalCount == 2) {
            goalLabelPositions[0][0] = GameConfig.SCREEN_WIDTH / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 50 + 70;

            goalLabelPositions[1][0] = GameConfig.SCREEN_WIDTH / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[1][1] = goalLabelPositions[0][1] + 50 + 120;

            goalValuePositions[0][0] = GameConfig.SCREEN_WIDTH / 2 + 50;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

            goalValuePositions[1][0] = GameConfig.SCREEN_WIDTH / 2 + 50;
            goalValuePositions[1][1] = goalLabelPositions[1][1];

        } else if (goalCount == 3) {
            goalLabelPositions[0][0] = GameConfig.SCREEN_WIDTH / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 50 + 21;

            goalLabelPositions[1][0] = GameConfig.SCREEN_WIDTH / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[1][1] = goalLabelPositions[0][1] + 50 + 90;

            goalLabelPositions[2][0] = GameConfig.SCREEN_WIDTH / 2 - 50 - goalIcons[0].e();
            goalLabelPositions[2][1] = goalLabelPositions[1][1] + 50 + 90;

            goalValuePositions[0][0] = GameConfig.SCREEN_WIDTH / 2 + 50;
            goalValuePositions[0][1] = goalLabelPositions[0][1];

            goalValuePositions[1][0] = GameConfig.SCREEN_WIDTH / 2 + 50;
            goalValuePositions[1][1] = goalLabelPositions[1][1];

            goalValuePositions[2][0] = GameConfig.SCREEN_WIDTH / 2 + 50;
            goalValuePositions[2][1] = goalLabelPositions[2][1];
        } else if (goalCount == 4) {
            goalLabelPositions[0][0] = GameConfig.SCREEN_WIDTH / 2 + 84;
            goalLabelPositions[0][1] = goalPanelPos[1] + restartButton.f() + 70 + 41;

            goalLabelPositions[1][0] = GameConfig.SCREEN_WIDTH / 2 + 84;
            goalLabelPositions[1][1] = goalLabelPositions[0][1] + 70 + 90;

            goalLabelPositions[2][0] = GameConfig.SCREEN_WIDTH / 2 - 189 - goalIcons[2].e();
            goalLabelPositions[2][1] = goalLabelPositions[0][1];

            goalLabelPositions[3][0] = GameConfig.SCREEN_WIDTH / 2 - 189 - goalIcons[3].e();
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
        // is offset by half its own f(). bonusPositions needs a row for every entry in lockBalls.
        bonusPositions[0][0] = GameConfig.SCREEN_WIDTH / 2 - 10 - 20 - 20 - (3 * lockBalls[0].q());
        bonusPositions[0][1] = goalPanelPos[1] + restartButton.f() + 100 - (lockBalls[0].f() / 2);

        for (int i = 1; i < lockBalls.length; i++) {
            bonusPositions[i][0] =
                    bonusPositions[i - 1][0] + lockBalls[0].q() + 20;
            bonusPositions[i][1] = goalPanelPos[1] + restartButton.f() + 100 - (lockBalls[i].f() /
                    2);
        }

    }


    /**
     * The bolt sprite is tested before the level sprite, so a tap inside both counts only as a
     * bolt tap. A tap inside neither does nothing.
     */
    private void onTap(float pointerX, float pointerY) {
        if (isInside(pointerX, pointerY, boltPosition[0], boltPosition[1], boardBottom)) {

            hideMessagePanel();
            animateMenuIn();
            ballsSettled = false;
        } else if (isInside(pointerX, pointerY, levelPos[0], levelPos[1], levelSprite)) {
            hideMessagePanel();
            clearSelection();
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
            // Whatever goalTracker.a returns, the drag ends, addPowerUsed is cleared and
            // matchedItems is emptied. A booster is spent only on success: the stored count for
            // its kind, ballShots and boostCounts at selectedIndex2 all drop by one. powerNames,
            // boosterKinds, ballShots and boostCounts are indexed in parallel.
            if (goalTracker.a(row, col, powerNames[selectedIndex2], toCell)) {
                // A kind outside the five listed logs no analytics event but is still charged.
                if (boosterKinds[selectedIndex2].equals(GameConfig.HAMMER)) {
                    analytics.e("Game Screen - Level " + Integer.toString(levelIndex) + " Hammer Utilized");
                } else if (boosterKinds[selectedIndex2].equals(GameConfig.ARROW)) {
                    analytics.e("Game Screen - Level " + Integer.toString(levelIndex) + " Arrow Utilized");
                } else if (boosterKinds[selectedIndex2].equals(GameConfig.MAGIC_WAND)) {
                    analytics.e("Game Screen - Level " + Integer.toString(levelIndex) + " Magic Wand Utilized");
                } else if (boosterKinds[selectedIndex2].equals(GameConfig.STOP_SPAWN)) {
                    analytics.e("Game Screen - Level " + Integer.toString(levelIndex) + " Stop Spawn Utilized");
                } else if (boosterKinds[selectedIndex2].equals(GameConfig.DESTROY_50)) {
                    analytics.e("Game Screen - Level " + Integer.toString(levelIndex) + " Destroy 50 % Utilized");
                }
                preferences.a(boosterKinds[selectedIndex2], preferences.b(boosterKinds[selectedIndex2]) - 1);
                preferences.a();
                ballShots[selectedIndex2] = ballShots[selectedIndex2] - 1;
                boostCounts[selectedIndex2] = boostCounts[selectedIndex2] - 1;
            }
            addPowerUsed = false;
            dragging = false;
            matchedItems.clear();
        } else {
            // (boardWidth, boardHeight2) is the start cell of the path, so touching it again
            // changes nothing.
            if (boardWidth == col && boardHeight2 == row) {
                return;
            } else {
                currentX = col;
                currentY = row;
                path2 = boardSolver.a(boardWidth, boardHeight2, currentX, currentY, cellList, boardView.a());
                List<CellInfo> tempArray = new ArrayList<CellInfo>();
                // The start cell is placed in front of the solver's path, so it also receives cell
                // data and reaches goalTracker as the first entry.
                tempArray.add(new CellInfo(boardWidth, boardHeight2));
                tempArray.addAll(path2);
                List<CellInfo> list1 = boardView.e();
                // itrPointer counts filled path cells, and once it equals tempArray.size() the
                // scan over board cells stops early. Each board cell fills at most the first path
                // cell with the same a() and b(). A path that lists one cell twice therefore never
                // reaches the count, and the scan runs to the end. For example, a three-step path
                // plus the start makes four entries, and the scan stops at the fourth match.
                int itrPointer = 0;
                // copy the board's cell data onto the matching path cells
                LOOP:
                for (int i = 0; i < list1.size(); i++) {
                    for (int j = 0; j < tempArray.size(); j++) {
                        if ((list1.get(i).a() == tempArray.get(j).a())
                                && (list1.get(i).b() == tempArray.get(j)
                                .b())) {
                            tempArray.get(j).a(list1.get(i).d());
                            tempArray.get(j).b(list1.get(i).c());
                            itrPointer++;
                            break;
                        }
                    }
                    if (itrPointer == tempArray.size()) {
                        break LOOP;
                    }
                }
                goalTracker
                        .a(fromCell, toCell, tempArray);
                // boardSolver.a() is called only after goalTracker has received the filled path.
                boardSolver.a();
            }
        }
    }

}
