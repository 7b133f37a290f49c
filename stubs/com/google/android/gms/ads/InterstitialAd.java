// Stand-in for Google Mobile Ads' InterstitialAd. It loads locally: loadAd reports onAdLoaded when the main
// looper next runs (offline it stays unloaded); show displays the ad in its own screen (AdActivity, over the
// app's activity), and it closes (onAdClosed) when the user comes back. Shortened names: a = isLoaded, b = show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Nothing is served by unit here, so the id is not needed. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = MobileAds.online(context);
                if (loaded && listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** show: a loaded ad is shown once and then closes. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.show(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c();
                }
            }
        });
    }
}
