// Stand-in for the Facebook SDK's AppInviteDialog (shortened name a_2) and its Result (a_3, a() = getData).
// The dialog is never shown by the project; the result of its activity reaches the registered callback
// through the CallbackManager.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class a_2 {

    public static final int REQUEST_CODE_APP_INVITE = 64101;

    public static final class a_3 {
        private final Bundle data;

        a_3(Bundle data) {
            this.data = data;
        }

        /** getData */
        public Bundle a() {
            return data;
        }
    }

    public a_2(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<a_3> callback) {
        callbackManager.register(REQUEST_CODE_APP_INVITE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new a_3(data != null && data.getExtras() != null
                            ? data.getExtras() : new Bundle()));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
