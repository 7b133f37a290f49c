// Stand-in for Chartboost's impression listener (shortened name f): d(impression) is told that the impression
// cannot be shown (its content view is missing).
package com.chartboost.sdk;

import com.chartboost.sdk.b.d;

public interface f {
    void d(d impression);
}
