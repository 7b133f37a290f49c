// Stand-in for Google Mobile Ads' RewardedVideoAd. It loads locally: loadAd reports loaded when the main
// looper next runs (failed to load, code 2 = network error, when the device is offline). A shown video opens
// and starts at once and plays to its end when the main looper runs after that (held while paused): completed,
// rewarded, closed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean playing;
    private boolean paused;
    private boolean endHeld;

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
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                end();
            }
        });
    }

    /** resume */
    public void a(Context context) {
        paused = false;
        if (endHeld) {
            endHeld = false;
            end();
        }
    }

    /** pause */
    public void b() {
        paused = true;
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
        if (paused) {
            endHeld = true;
            return;
        }
        playing = false;
        listener.f();
        listener.onRewarded(new RewardItem());
        listener.d();
    }
}
