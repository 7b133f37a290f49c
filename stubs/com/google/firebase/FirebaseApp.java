// Stand-in for Firebase's FirebaseApp: a(Context) = initializeApp, making the one default app.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** initializeApp */
    public static synchronized FirebaseApp a(Context context) {
        Context application = context.getApplicationContext();
        // A different application context replaces the default app here, unlike Firebase, which
        // keeps and returns the existing default app.
        if (defaultApp == null || defaultApp.context != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }
}
