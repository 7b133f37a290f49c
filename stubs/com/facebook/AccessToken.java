// Stand-in for the Facebook SDK's AccessToken. Nothing logs in here, so there is no current token.
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    private AccessToken() {
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }
}
