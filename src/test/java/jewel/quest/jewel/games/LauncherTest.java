/*
 * Exercises the launcher activity under Robolectric on a 1080 x 1920 portrait screen. Most tests
 * build a fresh activity through its lifecycle, call one service the launcher offers the game, run
 * the main looper forward so posted work executes, and check the result. Results are read through
 * Robolectric shadows, tagged log lines or the tracker's recorded hits. The services covered are
 * layout, reminders, billing, leaderboards, sharing, rating, ads, analytics, the +1 button and
 * audio focus. Billing and ads go through GameDriver so the purchase and ad screens can be visited
 * and returned from.
 */
package jewel.quest.jewel.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's jobs, each through AndroidLauncher as the program starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class LauncherTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the game view is attached and
     * laid out before a test reads it.
     */
    private static AndroidLauncher launch() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * The main looper is paused under Robolectric, so Runnables the launcher posts run only when
     * it is idled forward by this much time; without it an assertion sees the state from before
     * the posted work.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Matches by prefix and only under the given tag, so messages that append details after the
     * expected start still count.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(text));
    }

    /**
     * Clears every network and the active network info on the application-wide manager, so this
     * launcher and any launched later in the same test see no connection.
     */
    private static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Casts the application to JewelQuestTracker; the cast fails if the test application is
     * another class.
     */
    private static List<Map<String, String>> hits(AndroidLauncher a) {
        return ((JewelQuestTracker) a.getApplication()).getTracker().getHits();
    }

    @Test
    public void start() {
        AndroidLauncher a = launch();
        idle(100);
        // The content frame's first child is the launcher's layout root; children 0 and 1 must be
        // the two banner AdViews and child 2 the game view, so reordering the layout breaks these
        // indices.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof AdView);
        assertTrue(root.getChildAt(1) instanceof AdView);
        View game = root.getChildAt(2);
        // With the mdpi qualifier one dp is one pixel, so a game view filling the screen measures
        // exactly 1080 x 1920.
        assertEquals(1080, game.getWidth());
        assertEquals(1920, game.getHeight());
        assertTrue(logged("GameContext", "create"));
        assertTrue(logged("GameContext", "first frame rendered"));
    }

    @Test
    public void reminder() throws Exception {
        AndroidLauncher a = launch();
        a.setNotification(new String[]{"Lives are full", "Come back and play"});
        ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The reminder must be scheduled more than nine days ahead of now.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + Duration.ofDays(9).toMillis());
        // Fires the alarm's PendingIntent by hand; the idle after it lets the receiver post
        // notification id 1 with the two texts.
        alarm.operation.send();
        idle(10);
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Lives are full", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back and play", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Extras without the heading and the message: the fallback texts.
        a.sendBroadcast(new Intent(a, TimeAlarm.class).putExtras(new Bundle()));
        // The second broadcast also posts id 1, so it replaces the first notification and
        // getNotification(1) reads the fallback texts.
        idle(10);
        n = shadowOf(nm).getNotification(1);
        assertEquals("dummy Heading since empty", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("dummy Message since empty", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void billing() throws Exception {
        // GameDriver owns the launcher; visitStartedScreen returns from the purchase screen so the
        // billing result reaches the launcher.
        GameDriver d = new GameDriver();
        AndroidLauncher a = d.launcher;
        // The purchase screen pays nothing by itself.
        a.buyItem("coins_87");
        // With no test purchase set the purchase fails and logs, and nothing is queued, which the
        // take methods report as -1.
        d.visitStartedScreen();
        assertTrue(logged("AndroidLauncher", "Error purchasing"));
        assertEquals(-1, a.takePurchasedGem());

        String[] bought = {"coins_87", "combo_3", "sale_1"};
        for (String sku : bought) {
            // Makes the next buyItem for this sku succeed without a store.
            a.billingHelper.setTestPurchase(sku);
            a.buyItem(sku);
            d.visitStartedScreen();
            assertTrue(logged("AndroidLauncher", "Purchase is " + sku));
        }
        idle(10);
        // Each take method returns what the purchase queued and then clears it: after the three
        // purchases the gem take gives 1, the combo take 2 and the sale take 0, and a second call
        // of each gives -1.
        assertEquals(1, a.takePurchasedGem());
        assertEquals(2, a.takePurchasedCombo());
        assertEquals(0, a.takePurchasedSale());
        assertEquals(-1, a.takePurchasedGem());
        assertEquals(-1, a.takePurchasedCombo());
        assertEquals(-1, a.takePurchasedSale());

        // Setup fetched the store's prices (the stand-in's lowest tier for each) and saved them.
        String[] fetched = a.getGemPrices().clone();
        assertFalse(fetched[1].equals("$ 4.59"));
        offline();
        // The second launch runs while offline, so it cannot query the store; it logs that it
        // reads the saved prices and must yield the same array element by element.
        AndroidLauncher again = launch();
        assertTrue(logged("AndroidLauncher", "getting the saved price"));
        assertArrayEquals(fetched, again.getGemPrices());
    }

    @Test
    public void scores() {
        // The controller is kept so the test can drive the activity's lifecycle later.
        ActivityController<AndroidLauncher> c = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher a = c.get();
        a.showLeaderboard();
        idle(10);
        // The leaderboard is started for a result, carrying the high-scores id from resources as
        // its extra.
        Intent board = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(a.getString(R.string.leaderboard_high_scores), board.getStringExtra(
                com.google.android.gms.games.leaderboard.Leaderboards.EXTRA_LEADERBOARD_ID));
        // Back in the game later, signed in again: the leaderboard does not open by itself.
        c.pause().stop().restart().start().resume();
        idle(10);
        // The earlier call consumed the leaderboard intent, so null here means nothing new was
        // started.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        AndroidLauncher b = launch();
        b.submitScore(4321);
        idle(10);
        // Reads the score back by the same leaderboard id the launcher uses.
        assertEquals(Long.valueOf(4321), Games.Leaderboards.getScore(b.getString(R.string.leaderboard_high_scores)));
    }

    @Test
    public void sharing() {
        AndroidLauncher a = launch();
        a.shareWithOthers("Play with me");
        // Sharing starts a chooser that wraps the send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));

        a.shareLink("Level 5 done", "https://example.org/x");
        Intent message = shadowOf(a).getNextStartedActivity();
        // The text and link are joined with " \n"; startsWith leaves room for anything appended
        // after the link.
        assertTrue(message.getStringExtra(Intent.EXTRA_TEXT).startsWith("Level 5 done \nhttps://example.org/x"));

        a.shareOnGooglePlus("A new high score");
        // Unlike the other shares, this one is started for a result.
        Intent plus = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("A new high score", plus.getStringExtra(Intent.EXTRA_TEXT));

        a.sendAppInvite("Join me");
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(com.google.android.gms.appinvite.AppInviteInvitation.ACTION_APP_INVITE, invite.getAction());

        a.sendFeedback();
        Intent mail = shadowOf(a).getNextStartedActivity();
        // Accepts the mail intent either bare or wrapped in a chooser.
        Intent email = Intent.ACTION_CHOOSER.equals(mail.getAction()) ? mail.getParcelableExtra(Intent.EXTRA_INTENT) : mail;
        assertEquals("message/rfc822", email.getType());
        assertEquals("Feedback - Jewel Quest", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rating() {
        ActivityController<AndroidLauncher> c = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher a = c.get();
        // Right after the first launch the prompt is not yet due.
        assertFalse(a.shouldShowRating());
        // Three days after the first launch (the rate library keeps that date in its preferences).
        a.getSharedPreferences("rate_prompt", 0).edit()
                .putLong("install_date", System.currentTimeMillis() - Duration.ofDays(3).toMillis()).commit();
        // Back-dating the stored install date by three days makes the prompt due.
        assertTrue(a.shouldShowRating());
        a.onRatingDismissed();
        assertFalse(a.shouldShowRating());
        // Dismissing hides the prompt; nine more pause-resume cycles make it due again.
        for (int i = 1; i < 10; i++) {
            c.pause().stop().restart().resume();
        }
        assertTrue(a.shouldShowRating());

        a.rateApp();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // The positive button opens the store page for the app's package.
        assertEquals("market://details?id=jewel.quest.jewel.games", shadowOf(a).getNextStartedActivity().getDataString());

        // Once disabled, the prompt stays off even though it was due.
        a.disableRateDialog();
        assertFalse(a.shouldShowRating());
    }

    @Test
    public void ads() throws InterruptedException {
        GameDriver d = new GameDriver();
        AndroidLauncher a = d.launcher;
        a.loadRewardedVideo("start");
        idle(10);
        // Loading the rewarded video sets the game's loaded flag after the posted callback runs.
        assertTrue(a.game.rewardedVideoAdLoaded);
        a.showRewardedVideo("start");
        // Returning from the ad screen completes the video: the game is given 10 gems and shows
        // the reward popup.
        d.visitStartedScreen();
        assertEquals(10, a.game.rewardGemCount);
        assertTrue(a.game.rewardPopupVisible);

        assertTrue(a.interstitialAd.a());
        a.showInterstitial("level");
        d.visitStartedScreen();
        idle(10);
        // Closing the interstitial records a screen hit named by the adsclosed string.
        assertTrue(hits(a).stream().anyMatch(h -> a.getString(R.string.adsclosed).equals(h.get(Tracker.SCREEN_NAME))));
        assertTrue(a.interstitialAd.a());

        offline();
        // Offline, asking for the rewarded video shows a toast instead of the ad.
        a.showRewardedVideo("start");
        idle(10);
        assertEquals("Please try with internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analytics() {
        AndroidLauncher a = launch();
        a.trackScreen("Start Screen");
        // The last recorded hit must be the screen view just sent.
        Map<String, String> hit = hits(a).get(hits(a).size() - 1);
        assertEquals("Start Screen", hit.get(Tracker.SCREEN_NAME));
        assertEquals("screenview", hit.get(com.google.android.gms.analytics.c.HIT_TYPE));
    }

    @Test
    public void plusOneButton() {
        AndroidLauncher a = launch();
        // The +1 button starts hidden; show and hide are posted, so each is followed by an idle.
        assertEquals(View.GONE, a.plusOneButton.getVisibility());
        a.showPlusOneButton();
        idle(10);
        assertEquals(View.VISIBLE, a.plusOneButton.getVisibility());
        a.hidePlusOneButton();
        idle(10);
        assertEquals(View.GONE, a.plusOneButton.getVisibility());
        // Positioning adds 120 to each coordinate for the margins (100 + 120 = 220 left, 200 + 120
        // = 320 bottom) and makes the button visible again.
        a.positionPlusOneButton(100, 200);
        idle(10);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) a.plusOneButton.getLayoutParams();
        assertEquals(220, p.leftMargin);
        assertEquals(320, p.bottomMargin);
        assertEquals(View.VISIBLE, a.plusOneButton.getVisibility());
    }

    @Test
    public void audioFocus() {
        AndroidLauncher a = launch();
        assertFalse(a.isAudioInterrupted());
        AudioManager audio = a.getSystemService(AudioManager.class);
        // Calls the listener the launcher registered with its audio focus request, as if focus
        // were lost for good.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(a.isAudioInterrupted());
    }
}
