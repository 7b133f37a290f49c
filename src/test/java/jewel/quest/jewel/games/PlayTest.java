/*
 * Plays world 0's levels end to end under Robolectric, from the start screen by taps and the BACK
 * key, and reads the game screen's fields through GameDriver.get to check its state. startLevel
 * and closeHelp take a level past its help and intro. playMove tries every reachable target for
 * every ball, scores each resulting grid with blocks, then taps the source and the target. shown
 * replaces the named font fields with recording fonts so one frame's drawn texts can be compared.
 * Grid cells hold 0 for a hole, 1 for a free cell and 2 or more for a ball of that colour.
 */
package jewel.quest.jewel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static jewel.quest.jewel.games.GameDriver.balls;
import static jewel.quest.jewel.games.GameDriver.get;

import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.game.model.CellInfo;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.game.model.counter.Counter;
import com.pathfinding.grid.solver.BoardSolver;
import com.rentenor.game.level.LevelData;
import com.rentenor.game.screen.GameScreen;
import com.rentenor.game.screen.StartScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Playing a level as a player does: from the start screen, by taps on the regions' positions and the BACK key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class PlayTest {

    @Test
    public void aLevelOpensWithItsIntroBoardAndBackReturnsToTheStartScreen() {
        GameDriver d = GameDriver.toStartScreen();
        // World 0, balloon 0: the first level, whose first attempt shows the help over the intro.
        GameScreen game = d.openLevel(0, 0);
        closeHelp(d, game);
        assertTrue(goals(game).isIntroVisible());
        List<String> shown = shown(d, game, "fontNormal", "fontScore");
        assertTrue(shown.toString(), shown.contains("You have 31 moves to reach the below goals"));
        assertTrue(shown.toString(), shown.contains("Score 200 Points"));
        d.back();
        // Runs frames until the start screen is current again.
        d.until(StartScreen.class, 1);
    }

    @Test
    public void playStartsAfterTheIntroAndATappedBallMovesToAFreeCell() {
        GameDriver d = GameDriver.toStartScreen();
        GameScreen game = startLevel(d, 0);
        assertTrue(shown(d, game, "timerFont").contains("31"));
        assertTrue(shown(d, game, "fontScore").contains("0"));
        int[][] grid = view(game).getGrid();
        int[] move = null;
        // Finds the first ball whose right neighbour is free; c stops at 7 so c + 1 stays in the 9
        // columns, and move keeps {column, row, colour}.
        for (int r = 0; r < 9 && move == null; r++) {
            for (int c = 0; c < 8 && move == null; c++) {
                move = grid[r][c] >= 2 && grid[r][c + 1] == 1 ? new int[] { c, r, grid[r][c] } : null;
            }
        }
        int balls = balls(grid);
        d.tapCell(view(game), move[0], move[1]);
        d.tapCell(view(game), move[0] + 1, move[1]);
        d.frames(0.5);
        // The source cell becomes free and the target takes the ball's colour.
        assertEquals(1, grid[move[1]][move[0]]);
        assertEquals(move[2], grid[move[1]][move[0] + 1]);
        // After the move the board adds the number of balls the level's spawn rule gives at index
        // 1.
        assertEquals(balls + new LevelData().getSpawnRules(0)[1], balls(grid));
        // The move counter drops from 31 to 30.
        assertTrue(shown(d, game, "timerFont").contains("30"));
        d.back();
        // BACK during play opens the pause dialog.
        assertTrue((Boolean) get(game, "dialogOpen"));
    }

    @Test
    public void aClearedLevelShowsStarsAndScoreUnlocksTheNextAndSubmitsTheScore() {
        GameDriver d = GameDriver.toStartScreen();
        GameScreen game = startLevel(d, 0);
        // At most 31 moves, the level's budget, each chosen to score, until the cleared flag is
        // set.
        for (int i = 0; i < 31 && !(Boolean) get(game, "cleared"); i++) {
            playMove(d, game, true);
        }
        // levelCleared tells a won level from one ended out of moves.
        assertTrue((Boolean) get(game, "levelCleared"));
        d.frames(2);
        assertTrue(goals(game).getScore() >= 200);
        assertTrue(shown(d, game, "fontBold").contains(Integer.toString(goals(game).getScore())));
        int stars = get(game, "moveIndex");
        assertTrue(stars > 0);
        int lit = 0;
        // Counts the star thresholds the score reaches; that count must equal moveIndex, the
        // number of stars the result shows.
        for (int star : (int[]) get(goals(game), "starScores")) {
            lit += goals(game).getScore() >= star ? 1 : 0;
        }
        assertEquals("the score meter's stars", stars, lit);
        k[] filled = get(game, "promoIcons"), slots = get(game, "starSprites");
        // The last earned star sprite is moved onto its slot's x.
        assertEquals(slots[stars - 1].c(), filled[stars - 1].c(), 0);
        assertEquals(goals(game).getScore(), (int) get(d.launcher, "score"));
        k panel = get(game, "popupBoard");
        RelativeLayout.LayoutParams plusOne = (RelativeLayout.LayoutParams) d.launcher.plusOneButton.getLayoutParams();
        assertEquals(View.VISIBLE, d.launcher.plusOneButton.getVisibility());
        // The +1 button sits at the result panel's corner plus 120 on each axis, the same offset
        // positionPlusOneButton adds.
        assertEquals((int) panel.c() + 120, plusOne.leftMargin);
        assertEquals((int) panel.d() + 120, plusOne.bottomMargin);
        k[] share = get(game, "lockBalls");
        // lockBalls[4] on the result acts as the share button and starts an ACTION_SEND.
        tapSprite(d, share[4]);
        assertEquals(android.content.Intent.ACTION_SEND, org.robolectric.Shadows.shadowOf(d.launcher).getNextStartedActivity().getAction());
        // The action button leaves for the start screen, which hides the +1 button.
        tapSprite(d, (k) get(game, "actionButton"));
        d.until(StartScreen.class, 3);
        assertEquals(View.GONE, d.launcher.plusOneButton.getVisibility());
        game = startLevel(d, 1);
        assertEquals(1, (int) get(game, "levelIndex"));
        // The next level opens with a goal counter of 0/3.
        assertTrue(shown(d, game, "fontNormal").contains("0/3"));
    }

    @Test
    public void aFailedLevelSaysWhyRetriesAndAVideoForMoreMovesContinuesIt() throws InterruptedException {
        GameDriver d = GameDriver.toStartScreen();
        GameScreen game = startLevel(d, 0);
        // Non-scoring moves, at most 40, until the level runs out of moves.
        for (int i = 0; i < 40 && !(Boolean) get(game, "cleared"); i++) {
            playMove(d, game, false);
        }
        assertFalse((Boolean) get(game, "levelCleared"));
        d.frames(2);
        assertTrue(shown(d, game, "fontTitle").contains("Out of moves"));
        // On a failed level the action button plays a video; coming back from it grants more
        // moves, so the level goes on with fewer than 31 used.
        tapSprite(d, (k) get(game, "actionButton"));
        d.visitStartedScreen();
        d.frames(2);
        assertFalse((Boolean) get(game, "cleared"));
        assertTrue(goals(game).getMovesUsed() < 31);
        playMove(d, game, false);
        d.frames(2);
        // The first BACK opens the pause menu and the second closes it.
        d.back();
        d.frames(1);
        assertTrue("pause menu", (Boolean) get(game, "dialogOpen"));
        d.back();
        d.frames(1);
        assertFalse((Boolean) get(game, "dialogOpen"));
        for (int i = 0; i < 40 && !(Boolean) get(game, "cleared"); i++) {
            playMove(d, game, false);
        }
        d.frames(2);
        assertTrue(shown(d, game, "fontTitle").contains("Out of moves"));
        // Restart replaces the screen with a new GameScreen on the same level 0.
        tapSprite(d, (k) get(game, "restartButton"));
        d.frames(2);
        assertNotEquals(game, d.screen());
        assertEquals(0, (int) get(d.until(GameScreen.class, 0), "levelIndex"));
    }

    // ---- helpers ----

    /** Opens the level, closes the help the first attempt shows, taps proceed and runs until play starts. */
    private static GameScreen startLevel(GameDriver d, int balloon) {
        // Always world 0; only the balloon varies.
        GameScreen game = d.openLevel(0, balloon);
        closeHelp(d, game);
        // The pause sprite also serves as the intro's proceed button; after three frames the play
        // view and the goals have started.
        tapSprite(d, (k) get(game, "pauseSprite"));
        d.frames(3);
        assertTrue((Boolean) get(game, "alternateView"));
        assertTrue(goals(game).isStarted());
        return game;
    }

    /** Taps the help's close button when the first attempt shows the help over the intro. */
    private static void closeHelp(GameDriver d, GameScreen game) {
        // Two frames let the help appear; it shows only on a level's first attempt.
        d.frames(2);
        if ((Boolean) get(game, "helpVisible")) {
            tapSprite(d, (k) get(game, "gotItButton"));
            d.frames(1);
        }
    }

    /**
     * One move by taps: with scoring, the ball and free cell it can reach that leave the most 2 x 2 blocks of one
     * colour (a full one scores); else the first move that leaves no full block.
     */
    private static void playMove(GameDriver d, GameScreen game, boolean scoring) {
        // The obstacles are passed to the solver so that paths avoid them.
        List<Counter> walls = get(game, "obstacleList");
        int[][] g = view(game).getGrid();
        int best = -1;
        int[] move = null;
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                if (g[r][c] < 2) {
                    continue;
                }
                // findPaths lists the cells the ball at (c, r) can reach; the remaining arguments
                // are passed as they stand.
                for (CellInfo to : new BoardSolver(9, 9, g, walls).findPaths(0, 0, c, r, false, 100, 100, 100, false, g,
                        walls, false)) {
                    int ball = g[r][c];
                    // Applies the candidate move to g in place and undoes it right after scoring,
                    // so g ends each step as it was.
                    g[r][c] = 1;
                    g[to.getRow()][to.getColumn()] = ball;
                    int v = blocks(g);
                    g[to.getRow()][to.getColumn()] = 1;
                    g[r][c] = ball;
                    // When scoring, only a strictly higher value replaces the best, so ties keep
                    // the earliest move; otherwise the first move leaving no full block (value
                    // under 1000) is kept.
                    if (scoring ? v > best : v < 1000 && move == null) {
                        best = v;
                        move = new int[] { c, r, to.getColumn(), to.getRow() };
                    }
                }
            }
        }
        d.tapCell(view(game), move[0], move[1]);
        d.tapCell(view(game), move[2], move[3]);
        // Waits up to 60 x 0.05 s = 3 s of frames for the board to accept input again.
        for (int i = 0; i < 60 && !goals(game).acceptsInput(); i++) {
            d.frames(0.05);
        }
        d.frames(0.1);
    }

    /** Worth of the 2 x 2 blocks that hold only balls of one colour and free cells: 1000 for a full one. */
    private static int blocks(int[][] g) {
        int v = 0;
        // r and c stop at 7 so each 2 x 2 block stays inside the 9 x 9 grid.
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                int color = 0, balls = 0;
                boolean ok = true;
                for (int i = 0; i < 4 && ok; i++) {
                    // i = 0..3 visits (0,0), (0,1), (1,0), (1,1) through i / 2 and i % 2.
                    int x = g[r + i / 2][c + i % 2];
                    // A hole spoils the block, as does a ball whose colour differs from the first
                    // ball seen; free cells fit any block.
                    ok = x != 0 && (x == 1 || color == 0 || x == color);
                    color = x >= 2 ? x : color;
                    balls += x >= 2 ? 1 : 0;
                }
                // Worth by ball count: none or one gives 0, two give 2, three give 10, four give
                // 1000; for example two balls of colour 3 and two free cells add 2.
                v += ok ? new int[] { 0, 0, 2, 10, 1000 }[balls] : 0;
            }
        }
        return v;
    }

    /** The texts the named fonts of the screen draw in one frame. */
    private static List<String> shown(GameDriver d, GameScreen game, String... fonts) {
        List<String> texts = new ArrayList<>();
        for (String font : fonts) {
            set(game, font, new b_2(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 40)) {
                @Override
                public void a(l batch, CharSequence text, float x, float y) {
                    texts.add(text.toString());
                }
            });
        }
        // One short frame so each font draws once; a text drawn twice appears twice.
        d.frames(0.02);
        return texts;
    }

    private static BoardView view(GameScreen game) {
        return get(game, "boardView");
    }

    private static BoardGoals goals(GameScreen game) {
        return get(game, "goalTracker");
    }

    /** Taps the middle of a sprite of a screen whose camera is centred (the game screen's). */
    private static void tapSprite(GameDriver d, k sprite) {
        // Flips y into view pixels, whose origin is top left, while the world's y points up; 1920
        // is the view height.
        d.tap(sprite.c() + sprite.e() / 2, 1920 - (sprite.d() + sprite.f() / 2));
    }

    private static void set(Object o, String name, Object value) {
        try {
            // An IllegalAccessException is turned into an AssertionError so the test fails there.
            GameDriver.field(o, name).set(o, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
