// Stand-in for the Facebook SDK's LoginManager. There is no Facebook account here: the result of a login
// activity is reported as cancelled, or as an error when the activity reports success.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public final class LoginManager {

    public static final int REQUEST_CODE_LOGIN = 64102;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE_LOGIN, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onError(new FacebookException("No Facebook account to log in with"));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
