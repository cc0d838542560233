// Stand-in for Google Analytics: hits are kept here and written to the log, never sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /**
     * Hits pile up here until dispatchLocalHits is called; the SDK also sends them on its own
     * schedule.
     */
    synchronized void keep(Map<String, String> hit) {
        hits.add(hit);
    }

    /** Writes every kept hit to the log and forgets it. */
    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : hits) {
            Log.i("GoogleAnalytics", hit.toString());
        }
        hits.clear();
    }
}
