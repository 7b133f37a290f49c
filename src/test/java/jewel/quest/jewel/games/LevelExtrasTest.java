package jewel.quest.jewel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.badlogic.gdx.graphics.g2d.k;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;
import com.rentenor.game.screen.GameConfig;
import com.rentenor.game.screen.GameScreen;
import com.rentenor.game.screen.StartScreen;

import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs of a level beside play (boosters, pause menu, help, settings, store, reward popup), driven from the start
 * screen by taps at the regions' positions (world y-up; view y = 1920 - world y).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class LevelExtrasTest {
    private GameDriver d;
    private GameScreen s;

    /** Reads a field of the screen. */
    private Object get(String name) {
        return GameDriver.get(s, name);
    }

    private boolean flag(String name) {
        return (Boolean) get(name);
    }

    private SharedPreferences saved() {
        return d.launcher.getSharedPreferences("My_state", 0);
    }

    /** Taps the middle of a sprite at its place in the world. */
    private void tap(k sprite) {
        d.tap(sprite.c() + sprite.q() / 2, 1920 - (sprite.d() + sprite.r() / 2));
    }

    private void tap(String sprite) {
        tap((k) get(sprite));
    }

    /** On the start screen: the world's button, then the level's balloon; runs until the level's intro stands. */
    private void start(int world, int balloon) {
        s = d.openLevel(world, balloon);
        d.frames(3);
    }

    /** The first level from a fresh start: its help shows first; "got it", then the intro's proceed. */
    private void level() {
        d = GameDriver.toStartScreen();
        level(0, 0);
    }

    /** The first level of the world from the start screen, through its help and intro. */
    private void level(int world, int balloon) {
        start(world, balloon);
        assertTrue("help on the first attempt", flag("helpVisible"));
        tap("gotItButton");
        d.frames(1);
        assertFalse(flag("helpVisible"));
        tap("pauseSprite");
        d.frames(3);
        assertTrue(flag("introClosed"));
    }

    private void pause() {
        tap((k) GameDriver.get(GameConfig.class, "pauseButton"));
        d.frames(1);
        assertTrue(flag("dialogOpen"));
    }

    @Test
    public void pauseMenu() {
        level();
        pause();
        tap("resumeButtonSprite");
        d.frames(1);
        assertFalse("resume", flag("dialogOpen"));
        pause();
        tap("helpButtonSprite");
        d.frames(1);
        assertTrue("help", flag("helpVisible"));
        assertFalse(flag("dialogOpen"));
        tap("gotItButton");
        d.frames(1);
        assertFalse(flag("helpVisible"));
        pause();
        tap("settingsButtonSprite");
        d.frames(1);
        assertTrue("settings", flag("settingsVisible"));
        tap("bannerSprite");
        d.frames(1);
        assertFalse(flag("settingsVisible"));
        pause();
        tap("exitButtonSprite");
        d.frames(1);
        assertTrue("menu", d.screen() instanceof StartScreen);
        start(0, 0);
        assertFalse("no help on the second attempt", flag("helpVisible"));
    }

    @Test
    public void help() {
        level();
        pause();
        tap("helpButtonSprite");
        d.frames(1);
        assertTrue(flag("helpVisible"));
        d.back();
        d.frames(1);
        assertFalse("back", flag("helpVisible"));
        pause();
        tap("helpButtonSprite");
        d.frames(1);
        shadowOf(d.launcher).clearNextStartedActivities();
        tap("youtubeButton");
        d.frames(1);
        Intent video = shadowOf(d.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=VIDEO_ID", video.getDataString());
        tap("gotItButton");
        d.frames(1);
        assertFalse("got it", flag("helpVisible"));
    }

    @Test
    public void settings() {
        level();
        pause();
        tap("settingsButtonSprite");
        d.frames(1.5);
        String[] keys = {"musicToggle", "soundToggle", "notificationToggle"};
        String[] toggles = {"arrowSprite", "arrowShadow", "arrowHead"};
        SharedPreferences saved = saved();
        for (int i = 0; i < 3; i++) {
            assertTrue(keys[i], saved.getBoolean(keys[i], false));
            tap(toggles[i]);
            assertFalse(keys[i], saved.getBoolean(keys[i], true));
        }
        tap(toggles[1]);
        assertTrue(saved.getBoolean(keys[1], false));
        tap("bannerSprite");
        d.frames(1);
        assertFalse(flag("settingsVisible"));
        pause();
        tap("exitButtonSprite");
        StartScreen start = (StartScreen) d.screen();
        assertEquals(false, GameDriver.get(start, "musicEnabled"));
        assertEquals(true, GameDriver.get(start, "soundEnabled"));
        assertEquals(false, GameDriver.get(start, "notificationEnabled"));
    }

    /** The store's first count rows: inside its board, one under another, the buy button on the row. */
    private void rows(String bars, String buttons, int count) {
        k board = (k) get("storeBoard");
        for (int i = 0; i < count; i++) {
            k bar = ((k[]) get(bars))[i];
            k buy = ((k[]) get(buttons))[i];
            assertTrue(bars + i, bar.c() >= board.c() && bar.c() + bar.q() <= board.c() + board.q() && bar.d() >= board.d());
            assertTrue(bars + i, i == 0 || bar.d() + bar.r() <= ((k[]) get(bars))[i - 1].d());
            assertTrue(buttons + i, buy.d() >= bar.d() && buy.d() + buy.r() <= bar.d() + bar.r());
        }
    }

    /** Buy on a store row, paid by the test; the game resumes when the user comes back from the purchase screen. */
    private void buy(String[] products, int row, String buttons) throws InterruptedException {
        d.launcher.billingHelper.setTestPurchase(products[row]);
        tap(((k[]) get(buttons))[row]);
        d.visitStartedScreen();
        d.frames(0.5);
    }

    @Test
    public void store() throws InterruptedException {
        level();
        SharedPreferences saved = saved();
        int gems = saved.getInt("GEMS_COUNT", 0);
        k addGem = (k) GameDriver.get(GameConfig.class, "addGemButton");
        tap(addGem);
        d.frames(1.5);
        assertTrue(flag("storeVisible"));
        rows("storeBars", "coinBuyButtons", 9);
        buy((String[]) GameDriver.get(GameConfig.class, "gemProductIds"), 1, "coinBuyButtons");
        gems += ((int[]) GameDriver.get(GameConfig.class, "gemPackAmounts"))[1];
        assertEquals(gems, saved.getInt("GEMS_COUNT", 0));
        k[] tabs = (k[]) get("storeTabs");
        tap(tabs[1]);
        d.frames(1.5);
        rows("optionSprites", "buyButtons", 5);
        buy((String[]) GameDriver.get(GameConfig.class, "comboProductIds"), 0, "buyButtons");
        String[] items = ((String[][]) get("comboItemSuffixes"))[0];
        assertEquals(Integer.parseInt(items[0]), saved.getInt("KEY_HAMMER", 0));
        assertEquals(Integer.parseInt(items[1]), saved.getInt("KEY_WAND", 0));
        tap(tabs[2]);
        d.frames(1.5);
        rows("coinPackSprites", "coinPackBadges", 1);
        buy((String[]) GameDriver.get(GameConfig.class, "saleProductIds"), 0, "coinPackBadges");
        int pack = ((int[]) GameDriver.get(GameConfig.class, "saleGemPackIndices"))[0];
        assertEquals(gems + ((int[]) GameDriver.get(GameConfig.class, "gemPackAmounts"))[pack], saved.getInt("GEMS_COUNT", 0));
        tap("storeClose");
        d.frames(1.5);
        assertFalse("close", flag("storeVisible"));
        tap(addGem);
        d.frames(1.5);
        assertTrue(flag("storeVisible"));
        d.back();
        d.frames(1.5);
        assertFalse("back", flag("storeVisible"));
    }

    private BoardView board() {
        return (BoardView) get("boardView");
    }

    private BoardGoals goals() {
        return (BoardGoals) get("goalTracker");
    }

    /** The first cell {column, row} whose value (0 hole, 1 free, 2+ a ball) passes, and whose right neighbour does. */
    private int[] cell(IntPredicate value, IntPredicate right) {
        int[][] grid = board().getGrid();
        for (int r = 0; r < grid.length; r++) {
            for (int c = 0; c + 1 < grid[r].length; c++) {
                if (value.test(grid[r][c]) && right.test(grid[r][c + 1])) {
                    return new int[] {c, r};
                }
            }
        }
        throw new AssertionError("no such cell");
    }

    /** Taps the booster's HUD slot, then drags its ball onto the cell. */
    private void useOn(int slot, int[] cell) {
        tap(((k[]) get("cellSprites"))[slot]);
        d.frames(0.5);
        k ball = ((k[]) get("ballSprites"))[slot];
        float[] at = board().getCellPosition(cell);
        d.drag(ball.c() + ball.q() / 2, 1920 - ball.d() - ball.r() / 2, at[0] + 50, 1920 - at[1] - 50);
        d.frames(1);
    }

    private void tapSlot(int slot) {
        tap(((k[]) get("cellSprites"))[slot]);
        d.frames(1);
    }

    /**
     * Destroy half (slot 5) removes half of the balls; the saved count and the slot's count are then left, and the
     * board takes the next move.
     */
    private void destroyHalf(int left) {
        int balls = GameDriver.balls(board().getGrid());
        tapSlot(5);
        assertEquals("destroy half", balls - (balls + 1) / 2, GameDriver.balls(board().getGrid()));
        assertEquals(left, saved().getInt("KEY_DESTROY_HALF", -1));
        assertEquals(left, ((int[]) get("ballShots"))[5]);
        int moves = goals().getMovesUsed();
        int[] free = cell(v -> v == 1, v -> v >= 2);
        d.tapCell(board(), free[0] + 1, free[1]);
        d.tapCell(board(), free[0], free[1]);
        d.frames(1);
        assertEquals("a move after destroy half", moves + 1, goals().getMovesUsed());
    }

    /** World 4's first level has every booster: slots 0 moves, 1 hammer, 2 arrow, 3 wand, 4 stop spawn, 5 destroy half. */
    @Test
    public void boosters() {
        d = GameDriver.toStartScreen();
        SharedPreferences saved = saved();
        saved.edit().putBoolean("WORLD_LOCK_4", false).putBoolean("LEVEL_LOCK_40", false).putBoolean("LEVEL_LOCK_44", false).putInt("KEY_TIME", 10).putInt("KEY_MOVES", 1)
            .putInt("KEY_ARROW", 1).putInt("KEY_WAND", 1).putInt("KEY_STOP_SPAWN", 1).putInt("KEY_DESTROY_HALF", 2).commit();
        level(4, 0);
        int[][] grid = board().getGrid();
        tapSlot(0);
        assertEquals("add moves", -1, goals().getMovesUsed());
        assertEquals(0, saved.getInt("KEY_MOVES", 1));
        // the wand gives the ball it is dropped on the colour of the ball selected before
        int[] ball = cell(v -> v >= 2, v -> true);
        int colour = grid[ball[1]][ball[0]];
        int[] other = cell(v -> v >= 2 && v != colour, v -> true);
        int otherColour = grid[other[1]][other[0]];
        d.tapCell(board(), ball[0], ball[1]);
        useOn(3, other);
        assertTrue("wand", grid[other[1]][other[0]] != otherColour);
        assertEquals(0, saved.getInt("KEY_WAND", 1));
        // no hammer saved: the deal panel sells one for 20 gems; the level's one use, then the tip
        tapSlot(1);
        assertTrue("deal", flag("autoFireMode"));
        tap(((k[]) get("buttonGlows"))[0]);
        assertEquals(30, saved.getInt("GEMS_COUNT", 0));
        assertEquals(1, saved.getInt("KEY_HAMMER", 0));
        tap("closeButton");
        d.frames(1);
        ball = cell(v -> v >= 2, v -> true);
        useOn(1, ball);
        assertTrue("hammer", grid[ball[1]][ball[0]] < 2);
        assertEquals(0, saved.getInt("KEY_HAMMER", 1));
        tapSlot(1);
        assertTrue("tip", flag("tipShowing"));
        d.frames(4);
        assertFalse(flag("aimingMode"));
        // the arrow clears the ball's row
        ball = cell(v -> v >= 2, v -> true);
        useOn(2, ball);
        for (int value : grid[ball[1]]) {
            assertTrue("arrow", value < 2);
        }
        assertEquals(0, saved.getInt("KEY_ARROW", 1));
        // stop spawn: the next three moves add no balls
        tapSlot(4);
        assertEquals(3, goals().getPendingCount());
        assertEquals(0, saved.getInt("KEY_STOP_SPAWN", 1));
        int balls = GameDriver.balls(grid);
        int[] move = cell(v -> v >= 2, v -> v == 1);
        d.tapCell(board(), move[0], move[1]);
        d.tapCell(board(), move[0] + 1, move[1]);
        d.frames(1);
        assertTrue("stop spawn", GameDriver.balls(grid) <= balls && goals().getPendingCount() == 2);
        destroyHalf(1); // after a touch
        // short of gems for a deal: its add-gems button opens the store
        tapSlot(0);
        tap(((k[]) get("buttonGlows"))[2]);
        assertEquals(30, saved.getInt("GEMS_COUNT", 0));
        tap("addCoins");
        d.frames(1);
        assertTrue("store", flag("storeVisible"));
        d.back();
        d.frames(1);
        tap("closeButton");
        d.frames(1);
        pause();
        tap("exitButtonSprite");
        level(4, 4);
        destroyHalf(0); // the level's first act
        // timed: slot 0 adds time
        String[] time = ((String) get("timeText")).split(":");
        tapSlot(0);
        String[] added = ((String) get("timeText")).split(":");
        assertTrue("add time", Integer.parseInt(added[0]) * 60 + Integer.parseInt(added[1])
            >= Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]) + 8);
        assertEquals(0, saved.getInt("KEY_TIME", 1));
    }

    /** Played to its end (out of moves or cleared), the level's result offers a video; its reward shows the popup. */
    @Test
    public void rewardPopup() throws InterruptedException {
        level();
        for (int i = 0; i < 60 && !flag("cleared"); i++) {
            int[] move = cell(v -> v >= 2, v -> v == 1);
            d.tapCell(board(), move[0], move[1]);
            d.tapCell(board(), move[0] + 1, move[1]);
            d.frames(0.3);
        }
        d.frames(2);
        int gems = saved().getInt("GEMS_COUNT", 0);
        tap((k) GameDriver.get(GameConfig.class, "videoButton"));
        d.visitStartedScreen();
        d.frames(1);
        assertTrue("video", d.launcher.game.rewardPopupVisible);
        assertEquals(View.GONE, d.launcher.plusOneButton.getVisibility());
        assertEquals(gems + 10, saved().getInt("GEMS_COUNT", 0));
        tap((k) GameDriver.get(GameConfig.class, "rewardYesButton"));
        d.visitStartedScreen();
        d.frames(1);
        assertTrue(d.launcher.game.rewardPopupVisible);
        assertEquals("yes: another video", gems + 20, saved().getInt("GEMS_COUNT", 0));
        tap((k) GameDriver.get(GameConfig.class, "rewardNoButton"));
        d.frames(1);
        assertFalse("no", d.launcher.game.rewardPopupVisible);
        assertEquals("+1 back", View.VISIBLE, d.launcher.plusOneButton.getVisibility());
        assertEquals(gems + 20, saved().getInt("GEMS_COUNT", 0));
        d.back();
        d.visitStartedScreen();
        assertEquals("back leaves the result", View.GONE, d.launcher.plusOneButton.getVisibility());
    }
}
