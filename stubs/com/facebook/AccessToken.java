// Stand-in for the Facebook SDK's AccessToken. Nothing can log in here, so there never is a current token.
package com.facebook;

public final class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
