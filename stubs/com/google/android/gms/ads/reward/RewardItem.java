// Stand-in for Google Mobile Ads' RewardItem: what a watched rewarded video grants; the game reads nothing of it.
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
