// Stand-in for the Facebook SDK's AccessTokenTracker. The token never changes here (nothing logs in), so
// onCurrentAccessTokenChanged is never called and b() = stopTracking has nothing to stop.
package com.facebook;

public abstract class AccessTokenTracker {

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken currentToken);

    /** stopTracking */
    public void b() {
    }
}
