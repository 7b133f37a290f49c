// Stand-in for Facebook Audience Network's InterstitialAd. It loads locally: a() = loadAd reports loaded when
// the main looper next runs (an error, code 1000, when offline); d() = show displays it in its own screen (Google's
// stand-in AdActivity, over the app's activity), and it is dismissed when the user comes back; b() = destroy.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd implements Ad {

    private static final int NETWORK_ERROR_CODE = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (MobileAds.online(context)) {
                    loaded = true;
                    listener.a(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError(NETWORK_ERROR_CODE, "Network Error"));
                }
            }
        });
    }

    /** show */
    public void d() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.c(this);
        }
        AdActivity.show(context, new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.d(InterstitialAd.this);
                }
            }
        });
    }

    /** destroy */
    public void b() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
