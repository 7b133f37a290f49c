// Stand-in for Chartboost's impression model (shortened name d): s is the impression's container view (its
// d() = the content view inside it), n the impression's display type (for 1 and 2 the container itself is
// animated), p its transition config.
package com.chartboost.sdk.b;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class d {

    /** The container view of an impression: d() is the content view it holds, null while it holds none. */
    public static class Container extends FrameLayout {

        public Container(Context context) {
            super(context);
        }

        public View d() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }
    }

    public Container s;
    public int n;
    public b_2 p = new b_2();
}
