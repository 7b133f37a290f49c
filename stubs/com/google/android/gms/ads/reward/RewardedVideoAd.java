// Stand-in for Google Mobile Ads' RewardedVideoAd. It loads locally: loadAd reports loaded when the main
// looper next runs (failed to load, code 2 = network error, when the device is offline). A shown video opens in
// its own screen (AdActivity, over the app's activity) and starts at once; it plays to its end while that screen
// is in front, and when the user comes back (the screen closes): completed, rewarded, closed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean playing;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (MobileAds.online(context)) {
                    loaded = true;
                    listener.a();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** show */
    public void a() {
        if (!loaded || playing || listener == null) {
            return;
        }
        loaded = false;
        playing = true;
        listener.b();
        listener.c();
        AdActivity.show(context, new Runnable() {
            @Override
            public void run() {
                end();
            }
        });
    }

    /** resume: the video plays in its own screen, so nothing waits on the app's activity. */
    public void a(Context context) {
    }

    /** pause */
    public void b() {
    }

    /** destroy */
    public void c() {
        listener = null;
        loaded = false;
        playing = false;
    }

    private void end() {
        if (!playing || listener == null) {
            return;
        }
        playing = false;
        listener.f();
        listener.onRewarded(new RewardItem());
        listener.d();
    }
}
