package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;
import android.content.Context;

import com.brivanix.localtheme84.applocktheme.R;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.v;

public class AppLockThemeApplication extends Application {
    private v tracker;

    /**
     * The instance is built lazily once and then shared; synchronized so that concurrent first
     * calls cannot build two.
     */
    public synchronized v getTracker() {
        if (tracker == null) {
            tracker = l.a((Context) this).a(R.xml.ga_tracker);
            l.a((Context) this).a(false);
        }
        return tracker;
    }

}
