// Stand-in for Google Mobile Ads' RewardItem: what a watched rewarded video grants (type and amount).
package com.google.android.gms.ads.reward;

public final class RewardItem {

    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + " " + type;
    }
}
