// Stand-in for Google Mobile Ads' AdRequest: an empty request (no targeting is ever set).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
