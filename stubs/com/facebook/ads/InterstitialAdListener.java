// Stand-in for Facebook Audience Network's InterstitialAdListener. Shortened names: a = onAdLoaded,
// b = onAdClicked, c = onInterstitialDisplayed, d = onInterstitialDismissed.
package com.facebook.ads;

public interface InterstitialAdListener {
    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void onError(Ad ad, AdError error);
}
