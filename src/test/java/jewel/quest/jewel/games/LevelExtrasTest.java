package jewel.quest.jewel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.k;
import com.rentenor.game.screen.GameConfig;
import com.rentenor.game.screen.GameScreen;
import com.rentenor.game.screen.StartScreen;

import java.lang.reflect.Field;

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

    /** Reads a field of the screen (or of the given object's class when it is not the screen). */
    private static Object get(Object o, String name) {
        try {
            Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o instanceof Class ? null : o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Object get(String name) {
        return get(s, name);
    }

    private boolean flag(String name) {
        return (Boolean) get(s, name);
    }

    /** Taps the middle of a sprite at its place in the world. */
    private void tap(k sprite) {
        d.tap(sprite.c() + sprite.q() / 2, 1920 - (sprite.d() + sprite.r() / 2));
    }

    private void tap(String sprite) {
        tap((k) get(sprite));
    }

    /** Taps the middle of the start screen's sprites[0] at positions[0] (its camera may be scrolled). */
    private void tapStart(String positions, String sprites) {
        StartScreen start = (StartScreen) d.screen();
        float cameraY = ((com.badlogic.gdx.graphics.j) get(start, "camera")).a.b;
        int[] at = ((int[][]) get(start, positions))[0];
        k sprite = ((k[]) get(start, sprites))[0];
        d.tap(at[0] + sprite.q() / 2, 960 + cameraY - (at[1] + sprite.r() / 2));
    }

    /** On the start screen: world 0, its first balloon; runs until the level's intro board stands. */
    private void start() {
        tapStart("worldButtonPositions", "worldSprites");
        d.frames(2);
        tapStart("levelBalloonPositions", "levelBalloons");
        s = d.until(GameScreen.class, 5);
        d.frames(3);
    }

    /** The first level from a fresh start: its help shows first; "got it", then the intro's proceed. */
    private void level() {
        d = GameDriver.toStartScreen();
        start();
        assertTrue("help on the first attempt", flag("boardSettled"));
        tap("boardBottom");
        d.frames(1);
        assertFalse(flag("boardSettled"));
        tap("pauseSprite");
        d.frames(3);
        assertTrue(flag("gameOver"));
    }

    private void pause() {
        tap((k) get(GameConfig.class, "pauseButton"));
        d.frames(1);
        assertTrue(flag("dialogOpen"));
    }

    @Test
    public void pauseMenu() {
        level();
        pause();
        tap("levelBanner");
        d.frames(1);
        assertFalse("resume", flag("dialogOpen"));
        pause();
        tap("bottomBanner");
        d.frames(1);
        assertTrue("help", flag("boardSettled"));
        assertFalse(flag("dialogOpen"));
        tap("boardBottom");
        d.frames(1);
        assertFalse(flag("boardSettled"));
        pause();
        tap("settingsButtonSprite");
        d.frames(1);
        assertTrue("settings", flag("bonusMode"));
        tap("bannerSprite");
        d.frames(1);
        assertFalse(flag("bonusMode"));
        pause();
        tap("exitButtonSprite");
        d.frames(1);
        assertTrue("menu", d.screen() instanceof StartScreen);
        start();
        assertFalse("no help on the second attempt", flag("boardSettled"));
    }

    @Test
    public void help() {
        level();
        pause();
        tap("bottomBanner");
        d.frames(1);
        assertTrue(flag("boardSettled"));
        d.back();
        d.frames(1);
        assertFalse("back", flag("boardSettled"));
        pause();
        tap("bottomBanner");
        d.frames(1);
        shadowOf(d.launcher).clearNextStartedActivities();
        tap("levelSprite");
        d.frames(1);
        Intent video = shadowOf(d.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=VIDEO_ID", video.getDataString());
        tap("boardBottom");
        d.frames(1);
        assertFalse("got it", flag("boardSettled"));
    }

    @Test
    public void settings() {
        level();
        pause();
        tap("settingsButtonSprite");
        d.frames(1.5);
        String[] keys = {"musicToggle", "soundToggle", "notificationToggle"};
        String[] toggles = {"arrowSprite", "arrowShadow", "arrowHead"};
        SharedPreferences saved = d.launcher.getSharedPreferences("My_state", 0);
        for (int i = 0; i < 3; i++) {
            assertTrue(keys[i], saved.getBoolean(keys[i], false));
            tap(toggles[i]);
            assertFalse(keys[i], saved.getBoolean(keys[i], true));
        }
        tap(toggles[1]);
        assertTrue(saved.getBoolean(keys[1], false));
        tap("bannerSprite");
        d.frames(1);
        assertFalse(flag("bonusMode"));
        pause();
        tap("exitButtonSprite");
        StartScreen start = (StartScreen) d.screen();
        assertEquals(false, get(start, "musicEnabled"));
        assertEquals(true, get(start, "soundEnabled"));
        assertEquals(false, get(start, "notificationEnabled"));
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

    @Test
    public void store() throws InterruptedException {
        level();
        SharedPreferences saved = d.launcher.getSharedPreferences("My_state", 0);
        int gems = saved.getInt("GEMS_COUNT", 0);
        k addGem = (k) get(GameConfig.class, "addGemButton");
        tap(addGem);
        d.frames(1.5);
        assertTrue(flag("hintActive"));
        rows("storeBars", "bonusIcons", 9);
        d.launcher.billingHelper.setTestPurchase(((String[]) get(GameConfig.class, "gemProductIds"))[1]);
        tap(((k[]) get("bonusIcons"))[1]);
        Thread.sleep(300);
        d.frames(0.5);
        assertEquals(gems, saved.getInt("GEMS_COUNT", 0));
        d.controller.pause().resume();
        assertEquals(gems + ((int[]) get(GameConfig.class, "gemPackAmounts"))[1], saved.getInt("GEMS_COUNT", 0));
        k[] tabs = (k[]) get("storeTabs");
        tap(tabs[1]);
        d.frames(1.5);
        rows("optionSprites", "buyButtons", 5);
        tap(tabs[2]);
        d.frames(1.5);
        rows("coinPackSprites", "coinPackBadges", 1);
        tap("storeClose");
        d.frames(1.5);
        assertFalse("close", flag("hintActive"));
        tap(addGem);
        d.frames(1.5);
        assertTrue(flag("hintActive"));
        d.back();
        d.frames(1.5);
        assertFalse("back", flag("hintActive"));
    }
}
