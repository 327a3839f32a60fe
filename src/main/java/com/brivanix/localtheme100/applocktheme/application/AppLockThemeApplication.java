/*
 * Lazily creates one shared analytics Tracker from the ga_tracker XML config and hands it to
 * activities.
 */
package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;

import com.brivanix.localtheme84.applocktheme.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AppLockThemeApplication extends Application {
    private Tracker tracker;

    /**
     * Synchronized so concurrent first calls create only one tracker; dry run is turned off so
     * that hits are really sent.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.ga_tracker);
            GoogleAnalytics.getInstance(this).setDryRun(false);
        }
        return tracker;
    }

}
