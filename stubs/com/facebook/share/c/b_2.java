// Stand-in for the Facebook SDK's MessageDialog (shortened name b_2). a(content) = show: it starts a plain
// ACTION_SEND text intent (the content's text and link) for result; a successful result reaches the registered
// callback through the CallbackManager as a Sharer.Result (its post id read from the result intent, if any).
package com.facebook.share.c;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.b.g;

public class b_2 {

    public static final int REQUEST_CODE_MESSAGE = 64100;
    public static final String EXTRA_POST_ID = "com.facebook.share.POST_ID";

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.register(REQUEST_CODE_MESSAGE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (b_2.this.callback == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    b_2.this.callback.onSuccess(new Sharer.Result(
                            data != null ? data.getStringExtra(EXTRA_POST_ID) : null));
                } else {
                    b_2.this.callback.onCancel();
                }
            }
        });
    }

    /** show */
    public void a(g content) {
        String text = content.url != null ? content.text + "\n" + content.url : content.text;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_MESSAGE);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("No app to share with"));
            }
        }
    }
}
