// Stand-in for Google Mobile Ads' AdListener: every callback does nothing unless overridden.
// Shortened names: a = onAdLoaded, c = onAdClosed, d = onAdLeftApplication.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdLoaded */
    public void a() {
    }

    /** onAdClosed */
    public void c() {
    }

    /** onAdLeftApplication */
    public void d() {
    }
}
