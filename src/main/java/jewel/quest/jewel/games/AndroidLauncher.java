/*
 * Hosts the libGDX game inside an Android activity and answers the game's calls for billing, ads,
 * leaderboards, sharing, rating, feedback, reminders and analytics through the Analytics
 * interface. onCreate builds a RelativeLayout holding two banner views, the game view and an
 * optional +1 button, then starts billing setup, the games client, the rewarded video and the
 * AdMob interstitial; the lifecycle callbacks later forward to those objects. Purchases run
 * through IabHelper listeners that raise per-product owned flags, which the game collects one
 * index at a time through takePurchasedGem, takePurchasedCombo and takePurchasedSale. Leaderboard
 * work that arrives before sign-in is parked in flags and replayed by D_, and onActivityResult
 * routes each returned request code to the billing helper, the Facebook callback manager or the
 * games client.
 */
package jewel.quest.jewel.games;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import jewel.app.core.main.Analytics;
import jewel.app.core.main.GameContext;

/**
 * Implements three interfaces: the audio focus listener maintains audioInterrupted, this instance
 * is registered as the games client's listener in initGamesClient, and Analytics is the surface
 * the game calls back through.
 */
public class AndroidLauncher extends AndroidApplication implements
        AudioManager.OnAudioFocusChangeListener, com.google.a.a.a.a_2.a_3,
        Analytics {
    /**
     * Chooses the interstitial network: true sends showInterstitial and loadInterstitial to AdMob,
     * false sends showInterstitial to the Facebook ad built in flashInterstitialFacebook and makes
     * loadInterstitial do nothing.
     */
    boolean useAdMob = true;

    boolean flagR = false , flagV = false , flagW = false;

    PlusOneButton plusOneButton;
    private AudioManager audioManager;
    /**
     * Set by onAudioFocusChange, true after any focus loss and false after a gain; the game reads
     * it through isAudioInterrupted.
     */
    public boolean audioInterrupted;
    /**
     * Bottom banner created by createBottomBanner; only this banner is kept in a field, the top
     * one is reachable only through rootLayout.
     */
    protected AdView bottomAdView;
    /**
     * Created once in initGamesClient during onCreate; onStart, onStop, onActivityResult and every
     * leaderboard call dereference it, so it must exist before the activity starts.
     */
    private com.google.a.a.a.a_2 gamesClient;
    /**
     * Deferred-request flags: set when showLeaderboard or submitScore has to start sign-in first,
     * and cleared in D_ as the parked action is carried out.
     */
    private boolean getLeaderboardNow;
    private boolean submitStatisticsNow;
    private RelativeLayout rootLayout;
    /**
     * Display size in pixels, filled once by readScreenSize in onCreate and used to scale design
     * coordinates in positionPlusOneButton.
     */
    private int screenWidth, screenHeight;
    /**
     * True only after billing setup succeeded with a live helper; buyItem refuses to start a
     * purchase while it is false.
     */
    private boolean billingReady;
    private boolean inventoryQueried;
    /**
     * Last score passed to submitScore, kept so D_ can submit it after a sign-in that submitScore
     * itself started.
     */
    private int score;
    /**
     * Read from resources in onCreate and appended to the store details URL the +1 button is
     * initialized with in onResume and onActivityResult.
     */
    String packageName;
    private AccessTokenTracker tokenTracker;
    /**
     * Read once in onCreate and then replaced by tokenTracker on every token change.
     */
    private AccessToken accessToken;
    /**
     * Holds the ad id string last passed to showInterstitial or loadRewardedVideo.
     */
    private String rewardAdUnit;
    private RewardedVideoAd rewardedVideoAd;
    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Records which social action last completed, one of the share type constants below; set in
     * onActivityResult or the Facebook share callback and reset to null in onPause.
     */
    private String socialShareType;

    /**
     * Assigned in setNotification; scheduleNotification dereferences it directly, so scheduling
     * has to go through setNotification first.
     */
    AlarmManager alarmManager;

    /**
     * Set to this activity in onCreate; showAlert casts it back to Activity to reach
     * runOnUiThread, and the installer lookups use its package manager.
     */
    Context context;
    /**
     * One builder is shared by every alert; showAlert overwrites its message before each dialog,
     * so each dialog shows the text set just before it was created.
     */
    AlertDialog.Builder alertBuilder;

    /**
     * Passed as the ad id when the rewarded video listener requests a replacement ad.
     */
    private String startScreenEvent = "Jewel Quest - Start Screen";
    private String rateClickedEvent = "Jewel Quest - Rate Clicked";
    private String feedbackClickedEvent = "Jewel Quest - Feedback Clicked";
    private String laterClickedEvent = "Jewel Quest - Later Clicked";
    private String storeClickedEvent = "Jewel Quest - Store Clicked";
    private String moreAppsClickedEvent = "Jewel Quest - More Apps Clicked";

    private String gemClickedEvent = "Jewel Quest - Gem Clicked";
    private String comboClickedEvent = "Jewel Quest - Combo Clicked";
    private String saleClickedEvent = "Jewel Quest - Sale Clicked";

    /**
     * Toast text shown when a share or a rewarded video is attempted without a connection.
     */
    private String internetMessage = "Please try with internet connection";

    private final String logTag = "AndroidLauncher";

    GameContext game;

    /**
     * Design resolution the game lays out in; positionPlusOneButton scales its margins by
     * screenWidth/designWidth and screenHeight/designHeight.
     */
    private int designWidth = 1080;
    private int designHeight = 1920;
    /**
     * Collects Facebook activity results, but it only receives them when onActivityResult reaches
     * the branch where the billing helper exists and did not handle the result.
     */
    CallbackManager callbackManager;
    com.facebook.share.c.a_2 shareDialog;
    com.facebook.share.c.b_2 messageDialog;
    /**
     * Sent as developer payload with every purchase and compared with the payload returned in
     * verifyPurchase; a purchase whose payload differs is rejected before any flag is set.
     */
    private String devPayload = "Temp Pay Load";

    /** GOOGLE - BILLING VARIBLES**/
    // The helper object
    IabHelper billingHelper;

    // Products Ids of gems/coins
    private final String[] gemProductIds =
            new String[]{"coins_30_new", "coins_87", "coins_158", "coins_210", "coins_343", "coins_402", "coins_799", "coins_1100", "coins_2170"};

    // Prices to be synced from playstore local price and currency
    public String[] gemPrices =
            new String[]{"$ 0.99", "$ 4.59", "$ 4.99", "$ 9.19", "$ 9.99", "$ 18.1", "$ 19.99", "$ 45.99", "$ 49.99"};

    // Does the user have the gem in hand
    private boolean[] gemOwned = new boolean[gemProductIds.length];

    // Products Ids of combos
    private final String[] comboProductIds =
            new String[]{"combo_1", "combo_2", "combo_3", "combo_4", "combo_5"};

    /**
     * Same index order as comboProductIds; the whole array is replaced by fetched or cached prices
     * once billing setup finishes.
     */
    public String[] comboPrices =
            new String[]{"$ 2.99", "$ 2.59", "$ 2.99", "$ 2.99", "$ 2.99"};

    /**
     * Parallel to comboProductIds: index i is true while combo i is purchased but not yet taken by
     * takePurchasedCombo; its length comes from the id array, so the two stay in step.
     */
    private boolean[] comboOwned = new boolean[comboProductIds.length];

    // Products Ids of one time offers
    private final String[] saleProductIds =
            new String[]{"sale_1"};

    /**
     * Same index order as saleProductIds and replaced the same way as the gem and combo prices.
     */
    public String[] salePrices =
            new String[]{"$ 12.99"};

    /**
     * Parallel to saleProductIds; drained one index at a time by takePurchasedSale.
     */
    private boolean[] saleOwned = new boolean[saleProductIds.length];

    /**
     * Values stored into socialShareType to mark which share path completed: +1, app invite,
     * interactive post, Facebook invite or Facebook share.
     */
    private String gplusShareType = "GPLUS1";
    private String googleAppInviteType = "GOOGLE_APP_INVITE";
    private String googleInteractivePostType = "GOOGLE_INTERACTIVE_POST";
    private String fbAppInviteType = "FB_APP_INVITE";
    private String fbShareType = "FB_SHARE";


    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after initBilling's setup succeeds. inventoryQueried is set before any early
        // return, so it records that the query came back even when the helper was disposed or the
        // query failed.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            inventoryQueried = true;
            Log.d(logTag, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                showError("Failed to query inventory: " + result);
                return;
            }

            Log.d(logTag, "Query inventory was successful.");

            // A purchase still in the inventory was never consumed, so its owned flag is raised
            // for the game to collect and it is consumed now; products absent from the inventory
            // get their flag set to false.
            for (int i = 0; i < gemProductIds.length; i++) {
                // Check for Gem delivery
                Purchase gemPurchase = inventory.getPurchase(gemProductIds[i]);
                gemOwned[i] = gemPurchase != null;
                Log.d(logTag, "QueryInventoryFinishedListener - " + gemProductIds[i] + " : " + gemOwned[i]);
                if (gemOwned[i]) {
                    // Consumption is asynchronous and reports to consumeListener, which calls
                    // onPurchaseFlowDone on success.
                    billingHelper.consumeAsync(inventory.getPurchase(gemProductIds[i]),
                            consumeListener);
                }
            }

            // Same recovery for combos: each combo purchase still in the inventory becomes a
            // pending flag and is consumed.
            for (int i = 0; i < comboProductIds.length; i++) {
                // Check for combo delivery
                Purchase comboPurchase = inventory.getPurchase(comboProductIds[i]);
                comboOwned[i] = comboPurchase != null;
                Log.d(logTag, "QueryInventoryFinishedListener - " + comboProductIds[i] + " : " + comboOwned[i]);
                if (comboOwned[i]) {
                    billingHelper.consumeAsync(inventory.getPurchase(comboProductIds[i]),
                            consumeListener);
                }
            }

            // Same recovery for the one-time sale products.
            for (int i = 0; i < saleProductIds.length; i++) {
                // Check for sale delivery
                Purchase saleProductPurchase = inventory.getPurchase(saleProductIds[i]);
                saleOwned[i] = saleProductPurchase != null;
                Log.d(logTag, "QueryInventoryFinishedListener - " + saleProductIds[i] + " : " + saleOwned[i]);
                if (saleOwned[i]) {
                    billingHelper.consumeAsync(inventory.getPurchase(saleProductIds[i]),
                            consumeListener);
                }
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
        // Receives the result of the purchase flow started in buyItem. A failed result is only
        // logged, a payload mismatch is shown to the user, and in both cases no owned flag is
        // raised.
        @Override
        public void onPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d(logTag, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                Log.d(logTag, "Error purchasing: " + result);
                return;
            }

            if (!verifyPurchase(purchase)) {
                showError("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(logTag, "Purchase successful.");

            // The SKU is compared against all three id lists; a matching index gets its owned
            // flag, an alert and an async consume. A SKU in none of the lists changes no flag but
            // still reaches onPurchaseFlowDone.
            for (int i = 0; i < gemProductIds.length; i++) {
                if (purchase.getSku().equals(gemProductIds[i])) {
                    Log.d(logTag, "Purchase is " + gemProductIds[i]);
                    gemOwned[i] = true;

                    // The gem count shown is the second underscore-separated part of the id, e.g.
                    // coins_87 gives 87 and coins_30_new gives 30.
                    String coinString = gemProductIds[i].split("_")[1];
                    showAlert("Congragulations ! " + coinString + " Gems credited to your account");
                    billingHelper.consumeAsync(purchase, consumeListener);

                    Log.d(logTag, "mPurchaseFinishedListener - " + gemProductIds[i] + " :  Consumed");

                }
            }

            for (int i = 0; i < comboProductIds.length; i++) {
                if (purchase.getSku().equals(comboProductIds[i])) {
                    Log.d(logTag, "Purchase is " + comboProductIds[i]);
                    comboOwned[i] = true;

                    showAlert("Congragulations ! You have purchased the valuable combo product !");
                    billingHelper.consumeAsync(purchase, consumeListener);

                    Log.d(logTag, "mPurchaseFinishedListener - " + comboProductIds[i] + " :  Consumed");
                }
            }

            for (int i = 0; i < saleProductIds.length; i++) {
                if (purchase.getSku().equals(saleProductIds[i])) {
                    Log.d(logTag, "Purchase is " + saleProductIds[i]);
                    saleOwned[i] = true;

                    showAlert("WOW! You are lucky to get this offer");
                    billingHelper.consumeAsync(purchase,consumeListener);

                    Log.d(logTag, "mPurchaseFinishedListener - " + saleProductIds[i] + " :  Consumed");
                }
            }

            // Called here after the alerts and again from consumeListener when consumption
            // succeeds, so it can run twice for one purchase.
            onPurchaseFlowDone();
        }
    };

    // Called when consumption is complete
    IabHelper.ConsumeFinishedListener consumeListener = new IabHelper.ConsumeFinishedListener() {
        // On failure the purchase stays owned in the store inventory, so inventoryListener finds
        // it again on a later inventory query and retries the consume.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            Log.d(logTag, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isSuccess()) {
                Log.d(logTag, "Consumption successful. Provisioning.");
                onPurchaseFlowDone();
            } else {
                showError("Error while consuming: " + result);
            }
            Log.d(logTag, "End consumption flow.");
        }
    };

    /**
     * Releases what onCreate set up: the rewarded video, the Facebook interstitial only if
     * flashInterstitialFacebook ever created one, the audio focus requested in onCreate, and the
     * token tracker.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        rewardedVideoAd.c();
        if (facebookInterstitial != null) {
            facebookInterstitial.b();
        }

        audioManager.abandonAudioFocus(this);

        tokenTracker.b();
    }

    /**
     * Creates the AdMob interstitial, attaches a listener that reloads after the ad closes and
     * reports close and click events to analytics, then requests the first ad.
     */
    private void initAdMobInterstitial() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                System.out.println("setInterestial() - onAdLoaded()");
            }

            @Override
            public void c() {
                System.out.println("onAdClosed()");
                // Reloading on close keeps an ad ready for the next showInterstitial;
                // loadInterstitial skips the request when one is already loaded.
                loadInterstitial();

                trackScreen(getString(R.string.adsclosed));
            }

            @Override
            public void d() {
                System.out.println("onAdLeftApplication()");
                trackScreen(getString(R.string.adsclicked));
            }
        });

        loadInterstitial();
    }

    /**
     * Initializes Mobile Ads and wires the rewarded video listener to the game: two callbacks
     * toggle game.setRewardedVideoReady, one clears game.rewardedVideoAdLoaded and requests a
     * fresh ad, and one grants 10 through game.addReward.
     */
    private void initRewardedVideo() {
        MobileAds.initialize(this, "");

        rewardedVideoAd = MobileAds.a(this);

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void a() {
                game.setRewardedVideoReady(true);
            }

            @Override
            public void b() {
                game.setRewardedVideoReady(false);
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                // Mark the ad as not loaded and request a new one.
                game.rewardedVideoAdLoaded = false;

                // loadRewardedVideo only requests an ad while rewardedVideoAdLoaded is false,
                // which is why the flag is cleared on the line before.
                loadRewardedVideo(startScreenEvent);
            }

            @Override
            public void e() {

            }

            @Override
            public void f() {
                game.addReward(10);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }
        });
    }

    /**
     * Builds a full-width, wrap-content banner view on black with id 22345, distinct from the
     * bottom banner's 12345; it gets no position rule, so RelativeLayout places it at the top-left
     * like the other banner.
     */
    private AdView createTopBanner() {
        final AdView topBanner = new AdView(this);
        RelativeLayout.LayoutParams admobParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topBanner.setId(22345);
        topBanner.setLayoutParams(admobParams);
        topBanner.setBackgroundColor(Color.BLACK);

        return topBanner;
    }

    private AdView createBottomBanner() {
        bottomAdView = new AdView(this);
        RelativeLayout.LayoutParams admobParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomAdView.setId(12345);
        bottomAdView.setLayoutParams(admobParams);
        bottomAdView.setBackgroundColor(Color.BLACK);

        return bottomAdView;
    }

    private void initRateDialog() {
        com.e.a_2.a(new com.e.a_2.a_3(3, 10));
    }

    /**
     * Reads the pixel size once: the deprecated getters below SDK level 13, where Display.getSize
     * does not exist, and getSize from level 13 on.
     */
    private void readScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        if (Integer.valueOf(Build.VERSION.SDK_INT) < 13) {
            screenWidth = display.getWidth();  // deprecated
            screenHeight = display.getHeight();  // deprecated
        } else {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }
        System.out.println("actualScreenWidth  : " + screenWidth);
        System.out.println("actualScreenHeight : " + screenHeight);
    }

    /**
     * The +1 button is offered only when Play services report available (checked without a
     * dialog), a network is up, and the plusOneDone preference written after a successful +1 is
     * still false.
     */
    private boolean canShowPlusOne() {
        return checkPlayServices(false) && isNetworkAvailable() && !getPreferences(MODE_PRIVATE).getBoolean("plusOneDone", (false));
    }

    /**
     * The PendingIntent uses the same TimeAlarm target and request code 0 as scheduleNotification;
     * PendingIntent matching ignores extras, so this cancels an alarm set there. It runs from
     * onCreate, so opening the app clears any pending reminder.
     */
    private void cancelAlarm() {
        // If the alarm has been set, cancel it.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0,
                new Intent(this, TimeAlarm.class),
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
        alarmManager.cancel(pi);
    }

    /**
     * Starts asynchronous billing setup. On success it queries the inventory and then replaces the
     * default price arrays, from the store when a network is up and from the cached copy
     * otherwise; on failure the built-in prices stay and billingReady keeps purchases blocked.
     */
    private void initBilling() {
        prepareBilling();

        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(logTag, "Creating IAB helper.");
        billingHelper = new IabHelper(this, "");

        // enable debug logging (for a production application, you should set this to false).
        boolean enableDebugLogging = true;
        billingHelper.enableDebugLogging(enableDebugLogging);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(logTag, "Starting setup.");

        billingHelper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                Log.d(logTag, "Setup finished.");

                if (!result.isSuccess()) {
                    /* Users can still play if billing service fails to load*/
                    Log.d(logTag, "Problem setting up in-app billing: " + result);
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                if (billingHelper == null) return;
                // Set only after both the success check and the disposal check pass, so buyItem
                // never launches a flow on a helper that failed setup.
                billingReady = true;

                Log.d(logTag, "Setup successful. Querying inventory.");
                billingHelper.queryInventoryAsync(false, inventoryListener);

                boolean connected = isNetworkAvailable();
                if (connected) {
                    try {
                        Log.d(logTag, "getPackageName() : " + getPackageName());
                        // fetchPrices returns one array per id list in the order passed, index 0
                        // gems, 1 combos, 2 sales; each is cached so a later offline start can
                        // show the same local prices.
                        String[][] prices = billingHelper.fetchPrices(getPackageName(), gemProductIds, comboProductIds, saleProductIds);
                        gemPrices = prices[0];
                        comboPrices = prices[1];
                        salePrices = prices[2];
                        savePrices("GEM_PRICE", gemPrices);
                        savePrices("COMBO_PRICE", comboPrices);
                        savePrices("SALE_PRICE", salePrices);

                    } catch (RemoteException e) {
                        // On either failure the price arrays keep their previous values and
                        // nothing is cached.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(logTag, "No internet connection");
                    // savedAtleastOnce is written only by savePrices, so cached prices are used
                    // only after an earlier online start stored them; otherwise the default dollar
                    // strings remain.
                    Boolean getCachedPrices = getPreferences(Context.MODE_PRIVATE).getBoolean("savedAtleastOnce", false);
                    if (getCachedPrices) {
                        Log.d(logTag, "getting the saved price");
                        gemPrices = loadSavedPrices("GEM_PRICE");
                        comboPrices = loadSavedPrices("COMBO_PRICE");
                        salePrices = loadSavedPrices("SALE_PRICE");
                    } else {
                        Log.d(logTag, "getting default $  price");
                    }
                }
            }
        });
    }

    /**
     * Writes each value under key_index, e.g. GEM_PRICE_0 through GEM_PRICE_8 for nine gem prices,
     * then marks savedAtleastOnce; commit writes synchronously before returning.
     */
    private void savePrices(String key, String[] values) {
        SharedPreferences stuff = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = stuff.edit();

        for (int i = 0; i < values.length; i++) {
            editor.putString(key + "_" + i, values[i]);
        }

        editor.putBoolean("savedAtleastOnce", true);
        editor.commit();
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports connected; a
     * network type the device lacks yields null info and is skipped.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo Wi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (Wi != null && Wi.isConnected()) return true;
        NetworkInfo Mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (Mobile != null && Mobile.isConnected()) return true;
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        if (active != null && active.isConnected()) return true;
        return false;
    }

    private void prepareBilling() {
    }

    /**
     * Creates the hidden +1 button, anchors it bottom-center 150 px above the edge of rootLayout,
     * and forwards its click intent with request code 2, which onActivityResult handles.
     * rootLayout must already exist when this runs.
     */
    private void createPlusOneButton() {
        plusOneButton = new PlusOneButton(this);
        plusOneButton.setAnnotation(1);
        plusOneButton.setSize(0);
        plusOneButton.setVisibility(View.GONE);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.bottomMargin = 150;
        rootLayout.addView(plusOneButton, rlp);

        plusOneButton.setOnPlusOneClickListener(new PlusOneButton.OnPlusOneClickListener() {
            @Override
            public void onPlusOneClick(Intent intent) {
                // You can use the intent returned here to see whether the user
                // made a +1 or undid a +1.
                Log.w("AndroidLauncher", "plus one clicked");
                try {
                    Log.w("AndroidLauncher", "plus one try tried");

                    // Failures to start the +1 activity are caught and logged, so a click cannot
                    // crash the game.
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    Log.w("AndroidLauncher", "plus one try catch failed------");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the AdMob interstitial on the UI thread only when interstitialAd.a() reports true;
     * otherwise nothing is shown and no load is started here.
     */
    private void flashInterstitialAdMob() {
        System.out.println("flashInterestial = Admob");
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.a()) {
                        System.out.println("flashInterestial() - isLoaded()");
                        interstitialAd.b();
                    } else {
                        System.out.println("flashInterestial() - isLoaded - NO");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new Facebook interstitial on each call, replacing the one in the field. Its
     * listener's a() logs the request through logAdRequest and then calls d() on the ad, so what
     * happens next depends on that callback rather than on the caller.
     */
    private void flashInterstitialFacebook() {
        System.out.println("flashInterestial = facebook");

        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "");

        facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void a(com.facebook.ads.Ad ad) {
                Log.i(logTag, "flashInterestialFacebook - onAdLoaded");
                logAdRequest("Facebook");
                facebookInterstitial.d();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.i(logTag, "flashInterestialFacebook - onError : " + adError);
            }

            @Override
            public void b(com.facebook.ads.Ad ad) {

            }

            @Override
            public void c(com.facebook.ads.Ad ad) {
                Log.i(logTag, "flashInterestialFacebook - onInterstitialDisplayed : ");
            }

            @Override
            public void d(com.facebook.ads.Ad ad) {
                Log.i(logTag, "flashInterestialFacebook - onInterstitialDismissed : ");
            }
        });

        facebookInterstitial.a();
    }

    /**
     * Overwrites the matching price array in place with cached strings and returns that same
     * array; an index with no cached value becomes null, and an unknown key returns null without
     * touching any array. The array length, not the cache, sets how many entries are read.
     */
    private String[] loadSavedPrices(String key) {
        SharedPreferences stuff = getPreferences(MODE_PRIVATE);
        if (key.equals("GEM_PRICE")) {
            for (int i = 0; i < gemPrices.length; i++) {
                gemPrices[i] = stuff.getString("GEM_PRICE_" + i, null);
            }
            return gemPrices;
        }
        if (key.equals("COMBO_PRICE")) {
            for (int i = 0; i < comboPrices.length; i++) {
                comboPrices[i] = stuff.getString("COMBO_PRICE_" + i, null);
            }
            return comboPrices;
        }
        if (key.equals("SALE_PRICE")) {
            for (int i = 0; i < salePrices.length; i++) {
                salePrices[i] = stuff.getString("SALE_PRICE_" + i, null);
            }
            return salePrices;
        }
        return null;
    }

    /**
     * Acts only for request code 2001, the leaderboard screen opened by showLeaderboard and D_,
     * together with result code 10001; every other pair is ignored.
     */
    private void handleGamesResult(int requestCode, int resultCode) {
        boolean success = (requestCode == 2001 && resultCode == 10001);
        if (success) {
            gamesClient.b().c();
        }
    }

    /**
     * With a connection, shares caption and link as one text separated by a newline, with a fixed
     * store URL as the content link; otherwise shows internetMessage. A new callback is registered
     * on messageDialog on every call, and success records fbShareType.
     */
    private void shareText(String caption, String link) {
        if (isInternetAvailable()) {
            com.facebook.share.b.g content = new com.facebook.share.b.g.a_2()
                    .f(caption + " \n" + link)
                    .a(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789&hl=en"))
                    .a();

            FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
                @Override
                public void onCancel() {
                    Log.d(logTag, "Share cancelled");
                }

                @Override
                public void onError(FacebookException exception) {
                    Log.d(logTag, "Share error");
                }

                @Override
                public void onSuccess(Sharer.Result p1) {
                    socialShareType = fbShareType;
                    System.out.println("socialShareType in FB onSuccess result.getPostId() : " + p1.getPostId());
                    Log.d(logTag, "Share done Successfully");
                }
            };

            messageDialog.registerCallback(callbackManager, shareCallback);
            messageDialog.a(content);

        } else {
            showToast(internetMessage);
        }
    }

    /**
     * Returns true only for a status code of 0. Any other code returns false and, when popUpDialog
     * is true, posts an error dialog for that code to the handler so it is shown on the UI thread.
     */
    private boolean checkPlayServices(boolean popUpDialog) {
        final int resultCode = GooglePlayServicesUtil.a(this);
        if (resultCode == 0) {
            return true;
        } else {
            if (popUpDialog) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GooglePlayServicesUtil.getErrorDialog(resultCode, AndroidLauncher.this, 1).show();
                    }
                });
            }
            return false;
        }
    }


    @Override
    public boolean isBillingSupported(boolean subscription) {
        // The subscription argument is not read; billingHelper.isSupported decides, and a false
        // answer also shows a toast asking the user to update the store app.
        boolean ret = billingHelper.isSupported();
        if (!ret) {
            showToast("IAB is not supported in your device. Please update Google Play Store");
        }
        return ret;
    }

    @Override
    public String[] getGemPrices() {
        // Returns the field's current array. initBilling may later replace the field with a new
        // array, so a caller holding an older reference keeps the older prices, except where
        // loadSavedPrices fills the existing array in place.
        return gemPrices;
    }

    @Override
    public String[] getComboPrices() {
        return comboPrices;
    }

    @Override
    public String[] getSalePrices() {
        return salePrices;
    }

    @Override
    public int takePurchasedGem() {
        // Hands out one pending gem per call: the lowest owned index is cleared and returned, and
        // -1 means none. With gems 2 and 5 pending, three calls return 2, then 5, then -1.
        for (int i = 0; i < gemOwned.length; i++) {
            if (gemOwned[i]) {
                gemOwned[i] = false;
                return i;
            }
        }
        return -1;
    }

    @Override
    public int takePurchasedCombo() {
        Log.i(logTag,"isAnyComboRecon before :");
        // Same draining as takePurchasedGem for combos: lowest pending index first, cleared as it
        // is returned, -1 when none remain.
        for (int i = 0; i < comboOwned.length; i++) {

            if (comboOwned[i]) {
                Log.i(logTag,"isAnyComboRecon - i :"+i);
                comboOwned[i] = false;
                return i;
            }
        }
        return -1;
    }

    @Override
    public int takePurchasedSale() {
        // Same draining for the sale products; with a single sale id the result is either 0 or -1.
        for (int i = 0; i < saleOwned.length; i++) {
            if (saleOwned[i]) {
                saleOwned[i] = false;
                return i;
            }
        }
        return -1;
    }

    @Override
    public void buyItem(final String productId) {
        // Blocked until setup succeeded; the flow is then launched off the UI thread with request
        // code 10001, which handleActivityResult matches when the purchase screen returns, and the
        // outcome arrives in purchaseListener.
        if (!billingReady) {
            showError("In-App Billing is not supported on your device yet. Sorry!");
            return;
        }
        Log.d(logTag, "Launching purchase flow for " + productId);

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    billingHelper.launchPurchaseFlow(AndroidLauncher.this, productId, 10001, purchaseListener, devPayload);
                }
            }).start();

        } catch (Exception e) {
            Log.d(logTag, "buyItem Exception: " + e);
        }
    }

    /**
     * Accepts a purchase only when its developer payload equals devPayload; a null payload fails
     * the equals check and is rejected.
     */
    boolean verifyPurchase(Purchase purchase) {
        String payload = purchase.getDeveloperPayload();
        boolean verified = devPayload.equals(payload);
        if (verified) {
            Log.d(logTag, "Payload verification Success");
        } else {
            Log.d(logTag, "Payload verification Failed , payload = " + payload);
        }
        return verified;
    }

    void onPurchaseFlowDone() {
    }

    /**
     * Logs the message at error level and then shows it in the same shared alert dialog that
     * showAlert uses.
     */
    void showError(String message) {
        Log.e(logTag, "**** TrivialDrive Error: " + message);
        showAlert(message);
    }

    /**
     * Can be called from billing callbacks on any thread: only the message and button are set
     * here, and creating and showing the dialog is posted to the UI thread. Requires onCreate to
     * have set alertBuilder and context.
     */
    void showAlert(final String message) {
        alertBuilder.setMessage(message);
        alertBuilder.setNeutralButton("", null);
        Log.d(logTag, "Showing alert dialog: " + message);
        ((Activity) context).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        alertBuilder.create().show();
                    }
                }
        );
    }

    @Override
    public boolean rateAppIfNeeded() {
        return com.e.a_2.b(this);
    }

    @Override
    public boolean shouldShowRating() {
        return com.e.a_2.d(this);
    }

    @Override
    public void onRatingDismissed() {
        com.e.a_2.e(this);
    }

    /**
     * Builds an email intent and looks through the activities able to handle it; the first one
     * passing the package/name test is targeted directly, otherwise a chooser is offered, and when
     * nothing can handle it a toast says no email client is installed.
     */
    @Override
    public void sendFeedback() {
        // Send an email to your development team
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Jewel Quest");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith("")
                    || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
                break;
            }
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        if (best != null) {
            startActivity(emailIntent);
        } else {
            try {
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(AndroidLauncher.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void rateApp() {
        com.e.a_2.c(this);
    }

    @Override
    public void disableRateDialog() {
        com.e.a_2.a(this, true);
    }

    @Override
    public void E_() {
        System.out.println("- - - AndroidLauncher - - - onSignInCancelled");
    }

    @Override
    public void C_() {
        System.out.println("- - - AndroidLauncher - - - onSignInFailed");
    }

    /**
     * Replays work parked before sign-in: a pending score is submitted from the score field and a
     * pending leaderboard request opens the leaderboard with request code 2001. Each flag is
     * cleared before its action, so each request runs once.
     */
    @Override
    public void D_() {
        System.out.println("- - - AndroidLauncher - - - onSignInSucceeded");
        System.out.println("- - - AndroidLauncher - - - score : " + score);
        Log.i(logTag, "getLeaderboardNow    :" + getLeaderboardNow);
        Log.i(logTag, "submitStatisticsNow :" + submitStatisticsNow);

        if (submitStatisticsNow) {
            submitStatisticsNow = false;
            Games.Leaderboards.a(gamesClient.b(), getResources().getString(R.string.leaderboard_high_scores), score);
        }

        if (getLeaderboardNow) {
            getLeaderboardNow = false;
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesClient.b(),
                    getResources().getString(R.string.leaderboard_high_scores)), 2001);
        }

    }

    @Override
    public void hidePlusOneButton() {
        // Posted to the handler so it may be called from the game thread; does nothing when the
        // button was never created.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (plusOneButton != null) {
                    plusOneButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showPlusOneButton() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (plusOneButton != null) {
                    plusOneButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Moves the +1 button to a bottom-left offset and makes it visible, but only while
     * canShowPlusOne allows; otherwise the call has no effect.
     */
    @Override
    public void positionPlusOneButton(int x, int y) {
        if (canShowPlusOne()) {
            final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Scale the design coordinates to the actual screen size
            rlp.leftMargin = (x + 120) * screenWidth / designWidth;
            rlp.bottomMargin = (y + 120) * screenHeight / designHeight;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (plusOneButton != null) {
                        ((ViewManager) plusOneButton.getParent()).updateViewLayout(plusOneButton, rlp);
                        plusOneButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The position and size arguments are not read; the button is created only if canShowPlusOne
     * passes when onCreate calls this, so plusOneButton can stay null for the whole session.
     */
    public void initPlusOneButton(int left, int top, final int width, final int height) {
        if (canShowPlusOne()) {
            createPlusOneButton();
        }
    }

    /**
     * Submits at once when gamesClient.c() reports true. Otherwise, when gamesClient.d() is false
     * and a network is up, it parks the score and starts sign-in so D_ can submit it; with no
     * network the score is only kept in the field.
     */
    @Override
    public void submitScore(int score) {
        this.score = score;
        if (gamesClient.c()) {
            submitStatisticsNow = false;
            Games.Leaderboards.a(gamesClient.b(), getResources().getString(R.string.leaderboard_high_scores), score);
        } else if (!gamesClient.d()) {
            if (isNetworkAvailable()) {
                submitStatisticsNow = true;
                startSignIn();
            }
        }
    }

    /**
     * Opens the leaderboard at once when gamesClient.c() reports true; otherwise, when
     * gamesClient.d() is false and a network is up, it sets getLeaderboardNow and starts sign-in
     * so D_ opens it afterwards.
     */
    @Override
    public void showLeaderboard() {
        if (gamesClient.c()) {
            getLeaderboardNow = false;
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesClient.b(),
                    getResources().getString(R.string.leaderboard_high_scores)), 2001);
        } else if (!gamesClient.d()) {
            if (isNetworkAvailable()) {
                getLeaderboardNow = true;
                startSignIn();
            }
        }
    }

    /**
     * The sign-in call is posted to the UI thread; an exception thrown while posting is swallowed.
     */
    public void startSignIn() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gamesClient.f();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void shareWithOthers(String msg) {

        // Plain-text share through the system chooser; the share is counted in analytics before
        // the chooser opens.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        trackScreen("Shared to others");
        i.putExtra(
                android.content.Intent.EXTRA_TEXT,
                msg);
        startActivity(Intent.createChooser(i, "Share using"));
    }

    @Override
    public void logInstaller() {
        // Sends the installer package name as a screen name; the lookup returns null when no
        // installer is recorded, which appears as the text null.
        trackScreen("App Store Name : " + context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    @Override
    public void showInterstitial(String adUid) {
        // Stores the id, then shows an AdMob interstitial or, with useAdMob false, builds and
        // loads a Facebook one on the UI thread.
        rewardAdUnit = adUid;

        if (useAdMob) {
            flashInterstitialAdMob();
        } else {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flashInterstitialFacebook();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void loadRewardedVideo(String adUid) {
        // Requests a rewarded video on the UI thread only while game.rewardedVideoAdLoaded is
        // false, so repeated calls do not stack requests while an ad is held.
        rewardAdUnit = adUid;
        System.out.println("maingame.rewardedVideoAdLoaded : " + game.rewardedVideoAdLoaded);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //To Fetch Latest and Load
                    if (!game.rewardedVideoAdLoaded) {
                        rewardedVideoAd.loadAd("",
                                new AdRequest.Builder().build());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void showRewardedVideo(String adUid) {
        // Checks connectivity first and the loaded flag second, showing a toast for whichever is
        // missing instead of the ad.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //show only when an internet connectivity is present
                    if (isNetworkAvailable()) {
                        if (game.rewardedVideoAdLoaded) {
                            rewardedVideoAd.a();
                        } else {
                            showToast("No Ads for now.. Please try later");
                        }
                    } else {
                        showToast(internetMessage);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void loadInterstitial() {
        // Does nothing when useAdMob is false. Otherwise a request is made on the UI thread only
        // if no ad is loaded; the close callback in initAdMobInterstitial calls this to refill.
        if (useAdMob) {
            System.out.println("loadInterestial() - LoadAd");
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!interstitialAd.a()) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);
                        } else {
                            System.out.println("loadInterestial() - Already loaded hence not loading now");
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean isInternetAvailable() {
          return isNetworkAvailable();
    }

    @Override
    public boolean isAudioInterrupted() {
        return audioInterrupted;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void shareOnGooglePlus(String mess) {

        // Opens the Google+ share from buildPlusIntent with request code 1; without Play services
        // the dialog from checkPlayServices appears instead, and a missing handler gives a toast.
        if (checkPlayServices(true)) {
            try {
                startActivityForResult(buildPlusIntent(mess), 1);
            } catch (android.content.ActivityNotFoundException e) {
                showToast("You haven't installed google+ on your device");
            }
        }
    }

    @Override
    public void sendAppInvite(String mess) {
        if (checkPlayServices(true)) {
            try {
                // Builds the invite from string resources and starts it with request code 0;
                // onActivityResult reads the sent invitation ids from that result.
                Intent i = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                        .a(getString(R.string.invitation_message))
                        .a(Uri.parse(getString(R.string.invitation_custom_image)))
                        .b(getString(R.string.invitation_cta))
                        .a();
                startActivityForResult(i, 0);
            } catch (android.content.ActivityNotFoundException e) {
                showToast("You haven't installed google+ on your device");
            }
        }
    }

    /**
     * Builds the Google+ share intent.
     */
    private Intent buildPlusIntent(String mess) {
        Uri deepLinkUrl = Uri.parse(getString(R.string.plus_deep_link_url));
        String contentDeepLinkId = getString(R.string.plus_deep_link_id);

        // Share dialog
        PlusShare.Builder builder = new PlusShare.Builder(this);

        // The call-to-action uses the deep link URL and id read from resources just above, the
        // same values then set as content URL and content deep link id.
        builder.addCallToAction("VIEW_ITEM", deepLinkUrl, contentDeepLinkId);
        builder.a(Uri.parse(getString(R.string.plus_deep_link_url)));
        builder.setContentDeepLinkId(getString(R.string.plus_deep_link_id), null, null, null);
        builder.a(mess);
        return builder.a();
    }


    @Override
    public float getAspectRatio() {
        // Returns height divided by width as a float, e.g. 1920 / 1080 = 1.777..., with the same
        // SDK level 13 split as readScreenSize; a landscape display gives a value below 1.
        Display display = getWindowManager().getDefaultDisplay();
        if (Integer.valueOf(Build.VERSION.SDK_INT) < 13) {
            System.out.println("display.getHeight() : " + display.getHeight());
            System.out.println("display.getWidth() : " + display.getWidth());
            return (float) display.getHeight() / display.getWidth();  // deprecated
        } else {
            Point size = new Point();
            display.getSize(size);
            System.out.println("size.y : " + size.y);
            System.out.println("size.x : " + size.x);
            return (float) size.y / size.x;
        }
    }

    @Override
    public void shareLink(String text, String msg) {
        shareText(text, msg);
    }

    @Override
    public void trackScreen(String screenName) {
        // Get tracker.
        Tracker tracker = ((JewelQuestTracker) getApplication()).getTracker();

        // Set screen name.
        tracker.a(screenName);

        // Send a screen view.
        tracker.send(new com.google.android.gms.analytics.c.b_2().a());
    }

    /**
     * Handles the social request codes first (2 for +1, 0 for app invite, 1 for the Google+ post),
     * then routes the result on. Without a billing helper it goes straight to the games client;
     * otherwise the helper looks first, and only a result it does not claim reaches the Facebook
     * callback manager and the games client.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(logTag, "onActivityResult - request, response :" + requestCode + "," + resultCode);
        Log.i(logTag, "onActivityResult - intent :" + intent);

        if (requestCode == 2) {
            // Update the plusOneButton on page when user choose the button
            // on the Google share dialog
            if (checkPlayServices(false) && isNetworkAvailable()) {
                if (plusOneButton != null) {
                    // Re-initializing when the +1 screen returns refreshes the button state shown
                    // on the page.
                    plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + packageName, 0);
                }
            }
            // Only RESULT_OK writes plusOneDone; from then on canShowPlusOne is false, so the
            // button is no longer created, positioned or re-initialized.
            if (resultCode == RESULT_OK) {
                SharedPreferences stuff = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = stuff.edit();
                editor.putBoolean("plusOneDone", true);
                editor.commit();

                socialShareType = gplusShareType;
            }
        } else if (requestCode == 0) { //Google App Share
            if (resultCode == RESULT_OK) {
                // Get the invitation IDs of all sent messages
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, intent);
                Log.d(logTag, getString(R.string.sent_invitations_fmt, ids.length));
                socialShareType = googleAppInviteType;
                System.out.println("socialShareType in AndroidLauncher : " + socialShareType);

            } else {
                String mess = "Google App Invite - Sending Failed";
                showToast(mess);
            }

        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                System.out.println("REQUEST_CODE_INTERACTIVE_POST");
                socialShareType = googleInteractivePostType;


            } else {
                String mess = "Google + share Failed";
                showToast(mess);
            }
        }


        if (billingHelper == null) {
            handleGamesResult(requestCode, resultCode);
            gamesClient.a(requestCode, resultCode, intent);
        } else {
            // Pass on the activity result to the helper for handling
            if (!billingHelper.handleActivityResult(requestCode, resultCode, intent)) {
                callbackManager.onActivityResult(requestCode, resultCode, intent);
                handleGamesResult(requestCode, resultCode);
                gamesClient.a(requestCode, resultCode, intent);
            }
            // super.onActivityResult is called only in the branch where a billing helper exists,
            // after the other handlers.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters here: the window feature is requested before setContentView, rootLayout exists
     * before initPlusOneButton adds to it, and game, context and alertBuilder are set before
     * billing, ads and the games client start calling back into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        packageName = getResources().getString(R.string.package_name);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus changes from here on are reported to onAudioFocusChange, which keeps
        // audioInterrupted current.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        FirebaseApp.a(this);

        FirebaseAppIndex.getInstance().update(buildAppIndexAction());
        try {
            FirebaseUserActions.getInstance().a(buildAppIndexViewAction());
        } catch (com.google.firebase.appindexing.d e) {
            e.printStackTrace();
        }

        initRateDialog();

        readScreenSize();

        FacebookSdk.a(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());

        callbackManager = CallbackManager.Factory.create();

        messageDialog = new com.facebook.share.c.b_2(this);
        shareDialog = new com.facebook.share.c.a_2(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.c.a_2.a_3>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }

            @Override
            public void onSuccess(com.facebook.share.c.a_2.a_3 result) {
                result.a();
            }
        });

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                System.out.println("FacebookCallback : Cancel");
            }

            @Override
            public void onError(FacebookException error) {
                System.out.println("FacebookCallback : Erroe");
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("FacebookCallback : Success");
            }
        });

        // Keeps accessToken current with every token change for as long as the tracker runs.
        tokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken currentToken) {
                accessToken = currentToken;
            }
        };

        accessToken = AccessToken.getCurrentAccessToken();

        context = this;
        alertBuilder = new AlertDialog.Builder(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        rootLayout = new RelativeLayout(this);

        // Hide the status bar and set full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Both banners are added before the game view, so the game view, added later, is drawn
        // above them.
        AdView adMobBanner = createBottomBanner();
        rootLayout.addView(adMobBanner);

        AdView adMobBanner2 = createTopBanner();
        rootLayout.addView(adMobBanner2);

        /*this is how libgdx app adds to existiong layout*/
        game = new GameContext(this);
        View gameView = initializeForView(game, config);
        rootLayout.addView(gameView);

        //Plus_One_Button
        initPlusOneButton(150, 150, 150, 150);

        setContentView(rootLayout);

        // isInstalledFromPlayStore returns true on every path, so initBilling runs whatever the
        // installer is.
        if (isInstalledFromPlayStore()) {
            initBilling();
        } else {
            Arrays.fill(gemOwned, false);
        }

        // The games client has to exist before onStart, which runs after onCreate and calls
        // gamesClient.a.
        initGamesClient();

        cancelAlarm();

        // Both ad setups reach into game from their listeners, so they start only after the game
        // object exists.
        initRewardedVideo();

        initAdMobInterstitial();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex is installed as soon as the base context is attached, before onCreate, so
        // classes from secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        com.e.a_2.a(this);
        gamesClient.a((Activity) this);
        System.out.println("AndroidLauncher - onStart ");
    }

    @Override
    public void onStop() {
        super.onStop();

        FirebaseAppIndex.getInstance().b();

        try {
            // The view action is rebuilt by buildAppIndexViewAction with the same name and URL as
            // the one passed to FirebaseUserActions in onCreate.
            FirebaseUserActions.getInstance().b(buildAppIndexViewAction());
        } catch (com.google.firebase.appindexing.d e) {
            e.printStackTrace();
        }

        gamesClient.e();
        System.out.println("AndroidLauncher - onStop ");
    }

    @Override
    protected void onResume() {

        super.onResume();
        rewardedVideoAd.a(this);
        // On every resume the +1 button is re-initialized with the store URL from packageName, as
        // long as canShowPlusOne allows and a button exists.
        if (canShowPlusOne()) {
            if (plusOneButton != null) {
                plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + packageName, 0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        rewardedVideoAd.b();
        // Clearing on each pause means a value recorded in onActivityResult or the share callback
        // lasts only until the activity next pauses.
        socialShareType = null;
    }

    /**
     * Schedules a one-shot wake-up broadcast to TimeAlarm carrying the heading from index 0 and
     * the message from index 1, so the array needs at least two entries.
     */
    public void scheduleNotification(String[] notifyMessages) {

        Intent myIntent;
        Bundle b = new Bundle();
        myIntent = new Intent(this,TimeAlarm.class);

        System.out.println("notificationHeading : "+notifyMessages[0]);
        System.out.println("notificationmessage : "+notifyMessages[1]);
        b.putString("notificationHeading",notifyMessages[0]);
        b.putString("notificationmessage",notifyMessages[1]);
        myIntent.putExtras(b);

        setResult(RESULT_OK,myIntent);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and
        // AlarmManager.set with an equal PendingIntent replaces the earlier alarm, so only the
        // latest messages and trigger time are kept.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent ,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The delay is 10 * 24 * 60 * 60 * 1000 = 864,000,000 ms, added to the current wall-clock
        // time for an RTC alarm.
        long daySecond = 10*24*60*60*1000L; // ten days
        long timeNow = System.currentTimeMillis();
        long triggerTime = timeNow + daySecond;

        alarmManager.set(AlarmManager.RTC_WAKEUP,triggerTime, pendingIntent);

    }

    @Override
    public void setNotification(String[] notifyMessages) {
        // Fetches the alarm service before delegating, which scheduleNotification needs because it
        // uses the field directly.
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        scheduleNotification(notifyMessages);
    }

    public void logAdRequest(String from) {
        trackScreen("Ad request to " + from + " for app installed from " + context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus loss codes are negative and gain codes positive, so any loss, transient or not,
        // sets audioInterrupted and any gain clears it.
        audioInterrupted = focusChange <= 0;
    }

    public void showToast(final String message) {
        // Posted to the handler so game and billing threads can call it; the toast uses the
        // application context.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Returns true on every path; the installer comparison has an empty body and does not change
     * the result.
     */
    public boolean isInstalledFromPlayStore() {
        // Billing is set up whatever the installer is.
        if ("com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()))) {
        }
        return true;
    }

    public Indexable buildAppIndexAction() {
        return com.google.firebase.appindexing.a.d.a()
                .b("Brain Games")
                .a("Brain Games")
                .c("https://play.google.com/store/apps/details?id=com.free.puzzlegames")
                .a();
    }

    public Action buildAppIndexViewAction() {
        return com.google.firebase.appindexing.a.a_2.a(
                "Brain Games",
                "https://play.google.com/store/apps/details?id=jewel.quest.jewel.games");
    }

    public void initGamesClient() {
        // The client is created only on the first call, so repeated calls keep the same instance,
        // but this activity is registered as its listener on each call.
        if (gamesClient == null) {
            gamesClient = new com.google.a.a.a.a_2(this, 3);
            gamesClient.b(0);
            gamesClient.a(true);
        }
        gamesClient.a((com.google.a.a.a.a_2.a_3) this);
    }

}
