// Stand-in for the Facebook SDK's FacebookSdk: a(Context) = sdkInitialize; nothing here needs setting up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    /** sdkInitialize */
    public static void a(Context context) {
    }
}
