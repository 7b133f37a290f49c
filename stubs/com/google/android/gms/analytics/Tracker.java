// Stand-in for Google Analytics' Tracker: hits are not sent anywhere but kept, in order, in getHits().
// Each hit carries the tracker's id and current screen name. Shortened name: a = setScreenName.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final String TRACKING_ID = "trackingId";
    public static final String SCREEN_NAME = "screenName";

    private final String trackingId;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** setScreenName */
    public synchronized void a(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put(TRACKING_ID, trackingId);
        if (screenName != null) {
            hit.put(SCREEN_NAME, screenName);
        }
        hits.add(Collections.unmodifiableMap(hit));
    }

    /** Every hit sent so far, oldest first (read by tests). */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
