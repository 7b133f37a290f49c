// Stand-in for Google Mobile Ads' MobileAds: initialize needs nothing here; a(Context) hands out rewarded video
// ads (a new one per call; the launcher asks once per activity). online(Context) is the stand-ins' own helper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    public static void initialize(Context context, String appId) {
    }

    /** getRewardedVideoAdInstance */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd(context);
    }

    /** Whether the device is online: the stand-in ads, Google's and Facebook's, load only then. */
    public static boolean online(Context context) {
        NetworkInfo active = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
