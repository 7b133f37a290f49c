// Stand-in for Google Mobile Ads' RewardedVideoAdListener. Shortened names: a = onRewardedVideoAdLoaded,
// b = onRewardedVideoAdOpened, c = onRewardedVideoStarted, d = onRewardedVideoAdClosed,
// e = onRewardedVideoAdLeftApplication, f = onRewardedVideoCompleted.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem reward);
}
