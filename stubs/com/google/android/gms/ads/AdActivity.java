// Stand-in for Google Mobile Ads' AdActivity (real name): the screen in which a full-screen ad shows, started over
// the app's activity, so that the app is paused while the ad is in front and resumed when the user comes back. The
// stand-in ads, Google's and Facebook's, start it through show; it draws nothing, and when it closes it runs the
// ad's closing (the listener calls that the SDK makes then).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AdActivity extends Activity {

    /** The closing of the ad whose screen was started last; that screen takes it when it is made. */
    private static Runnable startedClosing;
    private Runnable closing;

    /** Starts the ad's screen over the activity (context); closing runs when the screen closes. */
    public static void show(Context context, Runnable closing) {
        startedClosing = closing;
        context.startActivity(new Intent(context, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closing = startedClosing;
        startedClosing = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closing != null) {
            closing.run();
        }
    }
}
