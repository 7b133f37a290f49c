/*
 * Drives the start screen of a Robolectric-run activity through GameDriver: it taps the middle of
 * sprites whose origins are read by field name from the current screen, steps frames, and checks
 * the results in the "My_state" preferences, flags on the screen, the GameContext, the tracker's
 * screen hits, and the intents and alarms that were started. Each test first assigns d from
 * GameDriver.toStartScreen, and every helper reads d, so no helper works before that. Tap
 * positions depend on the camera's current y, so a tap still lands on its target after the map has
 * scrolled. After a tap that opens another activity (video or purchase), the test calls
 * d.visitStartedScreen before checking any credit.
 */
package jewel.quest.jewel.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.j;
import com.google.android.gms.analytics.Tracker;
import com.rentenor.game.screen.GameScreen;
import com.rentenor.game.screen.StartScreen;

import java.lang.reflect.Array;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import jewel.app.core.main.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen's jobs, each driven from AndroidLauncher by taps at the places where the screen puts its
 * regions (read from its fields) and by the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class StartScreenTest {
    /**
     * Null until a test assigns it; a test that destroys the activity assigns it again before
     * tapping.
     */
    private GameDriver d;

    /** A field of the start screen. */
    private <T> T get(String name) {
        // Looks the field up on d.screen() on every call, so each value is read fresh from
        // whichever screen is current.
        return GameDriver.get(d.screen(), name);
    }

    private boolean is(String flag) {
        // Unboxing means a null Boolean field throws NullPointerException here rather than
        // counting as false.
        return this.<Boolean>get(flag);
    }

    private <T> T item(String array, int i) {
        return this.<T[]>get(array)[i];
    }

    private float cameraY() {
        // Used as the camera's world y: 960 on a fresh map, and middle treats the view's top edge
        // as this value plus 960.
        return this.<j>get("camera").a.b;
    }

    /** The view pixel of the middle of a sprite whose hit box starts at (x, y); the camera spans the 1080 x 1920 view. */
    private float[] middle(float x, float y, k sprite) {
        // View y grows downward and world y upward, so world y maps to cameraY() + 960 - y; e.g.
        // camera at 960, origin (100, 200), q() 80 and r() 60 give (140, 1690).
        return new float[]{x + sprite.q() / 2f, cameraY() + 960 - y - sprite.r() / 2f};
    }

    private void tap(float x, float y, k sprite) {
        float[] p = middle(x, y, sprite);
        d.tap(p[0], p[1]);
    }

    /** Taps a sprite at origin, a float[] or int[] of the screen. */
    private void tapAt(Object origin, k sprite) {
        // Array.getFloat widens int elements, so int[] and float[] positions both work; any other
        // object throws IllegalArgumentException.
        tap(Array.getFloat(origin, 0), Array.getFloat(origin, 1), sprite);
    }

    private void tap(String origin, String sprite) {
        tapAt(get(origin), get(sprite));
    }

    private void tap(String origin, k sprite) {
        tapAt(get(origin), sprite);
    }

    /** Taps a sprite where it is drawn now. */
    private void tap(String sprite) {
        k s = get(sprite);
        // Takes the origin from the sprite's own c() and d() instead of from a stored position
        // field.
        tap(s.c(), s.d(), s);
    }

    private void tapWorld(int i) {
        // Index i must match between the two parallel arrays of positions and sprites.
        tapAt(item("worldButtonPositions", i), item("worldSprites", i));
    }

    private void tapBalloon(int i) {
        tapAt(item("levelBalloonPositions", i), item("levelBalloons", i));
    }

    private void tapToggle(String name) {
        // Follows the name + "X"/"Y" field naming, e.g. "musicToggle" reads musicToggleX,
        // musicToggleY and the musicToggle sprite.
        tap(this.<Float>get(name + "X"), this.<Float>get(name + "Y"), get(name));
    }

    private GameContext game() {
        return d.launcher.game;
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, the same preferences file the game writes.
        return d.launcher.getSharedPreferences("My_state", 0);
    }

    private int gems() {
        // The -1 default tells a missing key apart from a count of zero gems.
        return prefs().getInt("GEMS_COUNT", -1);
    }

    private List<String> screensTracked() {
        // Screen names of every tracker hit, in order; a hit without a screen name gives a null
        // entry.
        return ((JewelQuestTracker) d.launcher.getApplication()).getTracker().getHits().stream()
                .map(hit -> hit.get(Tracker.SCREEN_NAME)).collect(Collectors.toList());
    }

    private Intent started() {
        // Each call consumes one started intent, so a second call gives the next one, or null.
        return shadowOf(d.launcher).getNextStartedActivity();
    }

    private boolean alarmSet() {
        // Only checks that some alarm is scheduled, not its time or intent.
        return shadowOf(d.launcher.getSystemService(AlarmManager.class)).getNextScheduledAlarm() != null;
    }

    @Test
    public void mapScrollsByDragAndFlingWithinBounds() {
        d = GameDriver.toStartScreen();
        assertEquals(960, cameraY(), 0);
        // A drag held still before the release scrolls by the finger's way and no further.
        d.touch(MotionEvent.ACTION_DOWN, 540, 400);
        for (int i = 1; i <= 10; i++) {
            d.frames(0.02);
            d.touch(MotionEvent.ACTION_MOVE, 540, 400 + 100 * i);
        }
        d.frames(0.3);
        d.touch(MotionEvent.ACTION_UP, 540, 1400);
        d.frames(1);
        assertEquals(1960, cameraY(), 0);
        // Released while moving, the map flings on.
        d.drag(540, 400, 540, 1400);
        // d.drag releases while the finger is still moving, so the scroll keeps going after the
        // release.
        float released = cameraY();
        d.frames(1);
        assertTrue(cameraY() > released + 500);
        for (int i = 0; i < 6; i++) {
            d.drag(540, 400, 540, 1400);
            d.frames(1);
        }
        // The top: the last page plus the top margin.
        assertTrue(cameraY() > 6700 && cameraY() <= 4 * 1920 + 100 - 960);
        for (int i = 0; i < 8; i++) {
            d.drag(540, 1400, 540, 400);
            d.frames(1);
        }
        // Dragging upward scrolls back down, and the map stops at the bottom, 960, with slack up
        // to 1000.
        assertTrue(cameraY() >= 960 && cameraY() < 1000);
    }

    @Test
    public void worldButtonOpensLevelBoardOrLifeScreen() {
        d = GameDriver.toStartScreen();
        // World 1 is locked on a first start, so its button opens nothing.
        tapWorld(1);
        assertFalse(is("levelBoardOpen"));
        tapWorld(0);
        assertTrue(is("levelBoardOpen"));
        d.frames(1.5);
        tap("closeButton");
        d.frames(1.5);
        assertFalse(is("levelBoardOpen"));
        tapWorld(0);
        d.frames(1.5);
        d.back();
        d.frames(1.5);
        assertFalse(is("levelBoardOpen"));

        tap("lifeBarPosition", "lifeBar");
        assertTrue(is("lifeScreenOpen"));
        d.frames(1);
        d.back();
        d.frames(1);
        assertFalse(is("lifeScreenOpen"));
        // Back on an open panel closes it instead of finishing the activity.
        assertFalse(d.launcher.isFinishing());

        // With zero lives a world tap opens the life screen instead of the level board.
        game().setLifeCount(0);
        tapWorld(0);
        assertFalse(is("levelBoardOpen"));
        assertTrue(is("lifeScreenOpen"));
    }

    @Test
    public void levelBoardVideoRewardAndLevelStart() throws InterruptedException {
        d = GameDriver.toStartScreen();
        tapWorld(0);
        d.frames(1.5);
        // The board's video button is tapped only once a rewarded ad is loaded.
        assertTrue(game().rewardedVideoAdLoaded);
        tap("videoButtonPosition", game().videoButtonSprite);
        d.visitStartedScreen();
        d.frames(1);
        // The video paid 10 gems; the reward popup credits them once.
        assertTrue(game().rewardPopupVisible);
        // 50 starting gems plus 10; the next unchanged read shows the popup does not credit twice.
        assertEquals(60, gems());
        d.frames(1);
        assertEquals(60, gems());
        // Yes: another video, which covers the game (paused) while it plays, and pays again: the popup credits it.
        tap("rewardYesPosition", game().rewardYesSprite);
        d.visitStartedScreen();
        d.frames(1);
        assertTrue(game().rewardPopupVisible);
        assertEquals(70, gems());
        tap("rewardNoPosition", game().rewardNoSprite);
        d.frames(1);
        assertFalse(game().rewardPopupVisible);
        assertTrue(is("levelBoardOpen"));

        tapBalloon(1);
        // Balloon 1 is a locked level, so only balloon 0 starts one.
        assertFalse(is("levelStartPending"));
        tapBalloon(0);
        assertTrue(is("levelStartPending"));
        d.frames(0.5);
        // The start waits: still on the start screen after 0.5 s, on GameScreen within 2 more
        // seconds.
        assertTrue(d.screen() instanceof StartScreen);
        d.until(GameScreen.class, 2);
        assertTrue(screensTracked().contains("Start - Level 1"));
    }

    @Test
    public void settingsTogglesSaveAndClose() {
        d = GameDriver.toStartScreen();
        tap("settingIconPosition", "settingIcon");
        assertTrue(is("settingsOpen"));
        d.frames(1.5);
        // Baseline of plays taken after the panel opened, so only the toggle taps are counted.
        int clicks = this.<com.badlogic.gdx.b.b_2>get("clickSound").plays;
        tapToggle("musicToggle");
        // Each getBoolean default is the opposite of the expected value, so a pass proves the key
        // was written.
        assertFalse(prefs().getBoolean("musicToggle", true));
        tapToggle("soundToggle");
        assertFalse(prefs().getBoolean("soundToggle", true));
        tapToggle("musicToggle");
        assertTrue(prefs().getBoolean("musicToggle", false));
        // Two clicks: music and sound were tapped with sound on, music again with sound off.
        assertEquals(clicks + 2, this.<com.badlogic.gdx.b.b_2>get("clickSound").plays);
        tapToggle("notificationToggle");
        assertFalse(prefs().getBoolean("notificationToggle", true));
        tap(this.<Float>get("privacyX"), this.<Float>get("privacyY"), get("privacyButton"));
        // The privacy button starts an activity whose data is the policy address.
        assertEquals("https://privacy.example/privacy_policy.txt", started().getDataString());

        tap("okButtonPosition", "okButton");
        d.frames(1);
        assertFalse(is("settingsOpen"));
        tap("settingIconPosition", "settingIcon");
        d.frames(1.5);
        tap("closeButton");
        d.frames(1);
        assertFalse(is("settingsOpen"));
        tap("settingIconPosition", "settingIcon");
        d.frames(1.5);
        d.back();
        d.frames(1);
        assertFalse(is("settingsOpen"));
        assertFalse(d.launcher.isFinishing());
        // Notifications off: back on the map exits without a reminder.
        d.back();
        assertTrue(d.launcher.isFinishing());
        assertFalse(alarmSet());
    }

    /** Buy on a store row, paid by the test; the game resumes when the user comes back from the purchase screen. */
    private void buy(int row, String sprites, String sku) throws InterruptedException {
        // The test purchase must be set before the tap that starts it.
        d.launcher.billingHelper.setTestPurchase(sku);
        tapAt(item("storeRowBuyPositions", row), item(sprites, row));
        d.visitStartedScreen();
    }

    @Test
    public void storeTabsBuyAndCredit() throws Exception {
        d = GameDriver.toStartScreen();
        tap("storeButtonPosition", "storeButton");
        assertTrue(is("storeOpen"));
        assertArrayEquals(d.launcher.getGemPrices(), game().gemPrices);
        d.frames(1);
        // Row counts per tab: 9 gem rows, then 5 combo rows, then 1 sale row.
        assertEquals(9, this.<float[][]>get("storeRowBuyPositions").length);
        buy(1, "gemBuySprites", "coins_87");
        // Credited when the game resumes, back from the purchase screen: 87 gems.
        assertEquals(50 + 87, gems());
        tapAt(item("storeTabPositions", 1), item("storeTabSprites", 1));
        d.frames(1);
        assertEquals(5, this.<float[][]>get("storeRowBuyPositions").length);
        buy(1, "comboBuySprites", "combo_2");
        // combo_2 stores 2 hammers and 3 arrows.
        assertEquals(2, prefs().getInt("KEY_HAMMER", 0));
        assertEquals(3, prefs().getInt("KEY_ARROW", 0));
        tapAt(item("storeTabPositions", 2), item("storeTabSprites", 2));
        d.frames(1);
        assertEquals(1, this.<float[][]>get("storeRowBuyPositions").length);
        buy(0, "saleBuySprites", "sale_1");
        tapAt(item("storeTabPositions", 0), item("storeTabSprites", 0));
        d.frames(1);
        assertEquals(9, this.<float[][]>get("storeRowBuyPositions").length);
        List<String> tracked = screensTracked();
        // Compares only hits from the first "Start - Store Clicked" on, so hits from the start-up
        // are ignored.
        assertEquals(List.of("Start - Store Clicked", "Start - coins_87 buy clicked", "Start - Combo Tab Clicked",
                "Start - combo_2 buy clicked", "Start - Sale Tab Clicked", "Start - sale_1 buy clicked",
                "Start - Gem Tab Clicked"), tracked.subList(tracked.indexOf("Start - Store Clicked"), tracked.size()));

        // The sale's 30 gems; a later resume credits nothing again.
        assertEquals(50 + 87 + 30, gems());
        d.controller.pause().resume();
        // 50 + 87 + 30 = 167, unchanged after another pause and resume.
        assertEquals(167, gems());

        tap("storeClosePosition", "storeCloseButton");
        d.frames(1);
        assertFalse(is("storeOpen"));
        tap("storeButtonPosition", "storeButton");
        d.frames(1);
        d.back();
        d.frames(1);
        assertFalse(is("storeOpen"));
    }

    @Test
    public void lifeScreenVideoBuyAndClose() throws InterruptedException {
        d = GameDriver.toStartScreen();
        tap("lifeBarPosition", "lifeBar");
        d.frames(1);
        // At full lives Buy charges nothing.
        tap("buyLifePosition", "lifeBuyButton");
        d.frames(3);
        // Even after 3 s, the 50 starting gems are untouched.
        assertEquals(50, gems());
        // Below full lives the buy is charged after its animation: at 1 s the heart shows and gems
        // are 50, at 3 s it is hidden, gems are 40 and lives 4.
        game().setLifeCount(3);
        tap("buyLifePosition", "lifeBuyButton");
        d.frames(1);
        assertFalse(is("lifeHeartHidden"));
        assertEquals(50, gems());
        d.frames(2);
        assertTrue(is("lifeHeartHidden"));
        assertEquals(40, gems());
        assertEquals(4, game().getStoredLifeCount());

        tap("watchVideoPosition", "lifeWatchVideoButton");
        d.visitStartedScreen();
        d.frames(1);
        assertTrue(game().rewardPopupVisible);
        // The video pays 10 gems: 40 becomes 50.
        assertEquals(50, gems());
        tap("rewardNoPosition", game().rewardNoSprite);
        d.frames(1);
        assertFalse(game().rewardPopupVisible);

        // 5 gems are fewer than the 10 a life costs here, so the tap opens the store with a toast
        // and charges nothing.
        prefs().edit().putInt("GEMS_COUNT", 5).commit();
        tap("buyLifePosition", "lifeBuyButton");
        assertTrue(is("storeOpen"));
        assertEquals("Gems box is empty. Collect gems by watching a video", ShadowToast.getTextOfLatestToast());
        d.frames(3);
        assertEquals(5, gems());
        assertEquals(4, game().getStoredLifeCount());
        d.back();
        d.frames(1);
        // Back from the store returns to the life screen, which stayed open beneath it.
        assertTrue(is("lifeScreenOpen"));
        tap("lifeClosePosition", "lifeCloseButton");
        d.frames(1);
        assertFalse(is("lifeScreenOpen"));
    }

    private void tapRating(int button) {
        tapAt(item("ratingButtonPositions", button), item("ratingButtons", button));
        d.frames(1.5);
    }

    @Test
    public void ratingPopupWhenDueLaterWaitsForTheLibrarysCount() {
        // Due: three days since the first launch, as the rate library counts.
        RuntimeEnvironment.getApplication().getSharedPreferences("rate_prompt", 0).edit()
                .putLong("install_date", System.currentTimeMillis() - Duration.ofDays(3).toMillis()).commit();
        d = GameDriver.toStartScreen();
        assertTrue(is("ratingOpen"));
        // The prompt is the screen's own popup, not an Android dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
        d.frames(1);
        tapRating(1);
        Intent mail = started();
        // Feedback starts a chooser wrapping a mail intent; the popup stays open afterwards.
        assertEquals("message/rfc822", mail.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertTrue(is("ratingOpen"));
        tapRating(2);
        // Button 2 is Later, which closes the popup.
        assertFalse(is("ratingOpen"));
        d.controller.pause().stop().destroy();

        // Later starts the library's count again from its own launch: not due at the next start, due at launch ten.
        d = GameDriver.toStartScreen();
        assertFalse(is("ratingOpen"));
        // Later leaves launch_times at 1; the next start is launch 2, these seven restarts are
        // launches 3 to 9, and the start after the destroy is launch 10.
        for (int launch = 3; launch < 10; launch++) {
            d.controller.pause().stop().restart().resume();
        }
        d.controller.pause().stop().destroy();
        d = GameDriver.toStartScreen();
        assertTrue(is("ratingOpen"));
        d.frames(1);
        tapRating(0);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        // After Rate Us the launcher no longer asks for the rating.
        assertFalse(d.launcher.shouldShowRating());
        d.back();
        d.frames(1);
        assertFalse(is("ratingOpen"));
        assertFalse(d.launcher.isFinishing());
        // Back is Later too: the library counts from this launch again.
        assertEquals(1, d.launcher.getSharedPreferences("rate_prompt", 0).getInt("launch_times", 0));
        assertTrue(screensTracked().containsAll(List.of("Start - Feedback Clicked", "Start - Rate Us Clicked",
                "Start - Later Clicked")));
    }

    @Test
    public void firstStartDefaultsBackExitsLaterStartKeeps() {
        d = GameDriver.toStartScreen();
        assertFalse(is("ratingOpen"));
        assertEquals(50, gems());
        // A first start unlocks world 0 and level 0 and locks levels 1 to 149 and worlds 1 to 14;
        // worlds above 14 are not checked.
        assertFalse(prefs().getBoolean("WORLD_LOCK_0", true));
        assertFalse(prefs().getBoolean("LEVEL_LOCK_0", true));
        for (int i = 1; i < 150; i++) {
            assertTrue(prefs().getBoolean("LEVEL_LOCK_" + i, false));
            assertTrue(i > 14 || prefs().getBoolean("WORLD_LOCK_" + i, false));
        }
        for (String toggle : new String[]{"musicToggle", "soundToggle", "notificationToggle"}) {
            assertTrue(prefs().getBoolean(toggle, false));
        }
        // Back on the map: saved, the reminder set (notifications are on), the program ends.
        assertNull(prefs().getString("KEY_GAME_START_STATUS", null));
        d.back();
        // The status is written when back exits the map, not during the start.
        assertEquals("FRESH", prefs().getString("KEY_GAME_START_STATUS", null));
        assertTrue(alarmSet());
        assertTrue(d.launcher.isFinishing());
        d.controller.pause().stop().destroy();

        // Worlds 1 to 5 won, 77 gems, music off: kept; the map opens on the page of world 5.
        SharedPreferences.Editor saved = prefs().edit().putInt("GEMS_COUNT", 77).putBoolean("musicToggle", false);
        for (int i = 1; i <= 5; i++) {
            saved.putBoolean("WORLD_LOCK_" + i, false);
        }
        saved.commit();
        d = GameDriver.toStartScreen();
        assertEquals(77, gems());
        assertFalse(prefs().getBoolean("WORLD_LOCK_5", true));
        assertTrue(prefs().getBoolean("WORLD_LOCK_6", false));
        assertFalse(prefs().getBoolean("musicToggle", true));
        // One 1920-pixel page above the bottom camera of 960, where world 5 sits.
        assertEquals(960 + 1920, cameraY(), 0);
        // The last screen's dispose left no flying heart for this one.
        assertTrue(is("lifeHeartHidden"));
    }
}
