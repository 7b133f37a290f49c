// Stand-in for Google Mobile Ads' MobileAds: initialize needs nothing here; a(Context) hands out rewarded video
// ads (a new one per call; the launcher asks once per activity).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    public static void initialize(Context context, String appId) {
    }

    /** getRewardedVideoAdInstance */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd(context);
    }
}
