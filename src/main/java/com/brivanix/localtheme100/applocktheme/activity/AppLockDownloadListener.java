/*
 * Click handler that opens the store listing of the lock app, first through the market scheme and
 * then through the web page if no app handles that. After either launch it logs an analytics event
 * through the activity's tracker.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class AppLockDownloadListener implements View.OnClickListener {
    final CheckAppLockActivity activity;

    AppLockDownloadListener(final CheckAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + "com.brivanix.app.lock.applock" + "&referrer=utm_source%3DApplockTheme85");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Launches the store in its own document task and keeps it out of the history stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No market app available, fall back to the web store page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.brivanix.app.lock.applock&referrer=utm_source%3DApplockTheme85")));
        }
        // Runs after either launch path; if the web fallback also finds no handler, its exception
        // is not caught here, so no event is sent.
        activity.tracker.send(new HitBuilders.EventBuilder()
                .setCategory("显示下载界面")
                .setAction("下载AppLock")
                .build());
    }
}
