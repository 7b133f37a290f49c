// Stand-in for Chartboost's transition config model (shortened name b_2): b is its numeric setting.
package com.chartboost.sdk.b;

public class b_2 {

    public int b;
}
