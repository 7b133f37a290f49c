// Stand-in for the Facebook SDK's AccessTokenTracker: tracks from construction until b() = stopTracking.
// The token never changes here (nothing logs in), so onCurrentAccessTokenChanged is never called.
package com.facebook;

public abstract class AccessTokenTracker {

    private boolean tracking;

    public AccessTokenTracker() {
        tracking = true;
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken currentToken);

    /** stopTracking */
    public void b() {
        tracking = false;
    }
}
