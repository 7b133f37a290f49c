// Stand-in for Google Mobile Ads' MobileAds: keeps the app id and hands out rewarded video ads (a new one per
// call; the launcher asks once per activity).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    /** getRewardedVideoAdInstance */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd(context);
    }
}
