// Stand-in for Google+'s PlusOneButton: a real View (a FrameLayout showing "+1"). Once initialized with a
// URL, a click makes an Intent of this stand-in's own action carrying that URL and hands it to the listener,
// or, with no listener, starts it for the request code given to initialize.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlusOneButton extends FrameLayout {

    public static final String ACTION_PLUS_ONE = "com.google.android.gms.plus.action.PLUS_ONE";
    public static final String EXTRA_URL = "com.google.android.gms.plus.extra.URL";

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private String url;
    private int requestCode;
    private OnPlusOneClickListener listener;

    public PlusOneButton(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("+1");
        addView(label);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(ACTION_PLUS_ONE).putExtra(EXTRA_URL, url);
                if (listener != null) {
                    listener.onPlusOneClick(intent);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    /** Annotation and size only change the look of the button, which here is a plain "+1". */
    public void setAnnotation(int annotation) {
    }

    public void setSize(int size) {
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    public void initialize(String url, int requestCode) {
        this.url = url;
        this.requestCode = requestCode;
    }
}
