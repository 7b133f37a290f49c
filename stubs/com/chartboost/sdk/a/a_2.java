// Stand-in for Chartboost's logger (CBLogging, shortened name a_2): a(tag, message) logs at debug level.
package com.chartboost.sdk.a;

import android.util.Log;

public final class a_2 {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
