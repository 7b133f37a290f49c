// Stand-in for Google Mobile Ads' banner AdView: a plain FrameLayout that the launcher puts in its layout.
// Nothing loads an ad into it, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
