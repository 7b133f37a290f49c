// Stand-in for the Play Games sign-in helper (BaseGameUtils' GameHelper, shortened name a_2) and its listener
// a_3. There is no account and no server: signing in connects locally, on the main looper, and tells the
// listener that sign-in succeeded.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class a_2 {

    /** GameHelperListener */
    public interface a_3 {
        /** onSignInFailed */
        void C_();

        /** onSignInSucceeded */
        void D_();

        /** onSignInCancelled */
        void E_();
    }

    private static final String TAG = "GameHelper";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int clients;
    private int maxAutoSignInAttempts = 3;
    private boolean debugLog;
    private a_3 listener;
    private boolean connecting;
    private boolean connected;
    /** The user signed in once: later starts connect again by themselves. */
    private boolean userSignedIn;

    private final GoogleApiClient apiClient = new GoogleApiClient() {
        @Override
        public void c() {
            disconnect();
        }
    };

    public a_2(Activity activity, int clients) {
        this.clients = clients;
    }

    /** setMaxAutoSignInAttempts */
    public void b(int max) {
        maxAutoSignInAttempts = max;
    }

    /** enableDebugLog */
    public void a(boolean enabled) {
        debugLog = enabled;
    }

    /** setup */
    public void a(a_3 listener) {
        this.listener = listener;
        debug("setup, clients " + clients);
    }

    /** onStart: connects when the user has signed in before or automatic sign-in is allowed. */
    public void a(Activity activity) {
        if (userSignedIn || maxAutoSignInAttempts > 0) {
            connect();
        }
    }

    /** onStop */
    public void e() {
        disconnect();
    }

    /** getApiClient */
    public GoogleApiClient b() {
        return apiClient;
    }

    /** isSignedIn */
    public boolean c() {
        return connected;
    }

    /** isConnecting */
    public boolean d() {
        return connecting;
    }

    /** beginUserInitiatedSignIn */
    public void f() {
        userSignedIn = true;
        if (connected) {
            listener.D_();
        } else {
            connect();
        }
    }

    /** onActivityResult: this helper starts no resolution activity, so no result is its own. */
    public void a(int requestCode, int resultCode, Intent data) {
        debug("onActivityResult " + requestCode + ", " + resultCode);
    }

    private void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        debug("connecting");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
                debug("connected");
                if (listener != null) {
                    listener.D_();
                }
            }
        });
    }

    private void disconnect() {
        connecting = false;
        connected = false;
        debug("disconnected");
    }

    private void debug(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
