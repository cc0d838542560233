// Stand-in for Google Analytics: hits are kept here and written to the log, never sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {

    private final GoogleAnalytics analytics;
    private final String trackingId;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        // The SDK uses the key &tid here.
        hit.put("tid", trackingId);
        analytics.keep(hit);
    }
}
