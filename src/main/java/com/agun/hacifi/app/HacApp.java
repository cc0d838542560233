/*
 * Creates one analytics Tracker per TrackerName on first request, always from the same tracking-id
 * string resource, and keeps it for the life of the process.
 */
package com.agun.hacifi.app;

import android.app.Application;

import com.ag.hacwkifi.icon2017.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics Tracker per TrackerName.
 */
public class HacApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * synchronized covers the check-then-put on the plain HashMap, so concurrent first calls
     * create only one Tracker per name.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)));
        }
        return mTrackers.get(trackerId);
    }
}
