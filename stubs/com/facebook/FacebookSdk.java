// Stand-in for the Facebook SDK's FacebookSdk: a(Context) = sdkInitialize, which keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** sdkInitialize */
    public static synchronized void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
