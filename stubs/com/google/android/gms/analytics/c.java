// Stand-in for Google Analytics' HitBuilders (shortened name c); b_2 is its ScreenViewBuilder, a() = build.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class c {

    public static final String HIT_TYPE = "hitType";

    public static class b_2 {
        /** build */
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put(HIT_TYPE, "screenview");
            return hit;
        }
    }
}
