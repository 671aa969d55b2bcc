/*
 * Listens for close-system-dialog broadcasts while a BaseAppCompatActivity is resumed, and treats
 * the reason "homekey" as the app going to the background. In that case it logs a deactivation to
 * analytics, sets the dispatcher's inBackground flag and marks the AppLifecycleTracker delegate as
 * backgrounded.
 */
package com.fenvovel.core.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvovel.scout.app.AppLifecycleTracker;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;

final class HomeKeyReceiver extends BroadcastReceiver {
    final BaseAppCompatActivity activity;
    String reasonExtra;
    String homeKeyReason;
    String recentAppsReason;

    HomeKeyReceiver(final BaseAppCompatActivity activity) {
        super();
        reasonExtra = "reason";
        homeKeyReason = "homekey";
        recentAppsReason = "recentapps";
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The reason extra may be absent; TextUtils.equals treats a null reason as unequal to
            // "homekey".
            final String reason = intent.getStringExtra(reasonExtra);
            if (TextUtils.equals(reason, homeKeyReason)) {
                AnalyticsLogger2.logAppDeactivated(Analytics.SessionEndReason.BACKGROUND, "Home Key");
                ActivityLifecycleDispatcher.getInstance().inBackground = true;
                final ActivityLifecycleDispatcher delegate = ActivityLifecycleDispatcher.getInstance().delegate;
                // With no delegate, only the dispatcher flag is set; a delegate that is not an
                // AppLifecycleTracker fails the cast.
                if (delegate != null) {
                    ((AppLifecycleTracker) delegate).wasBackgrounded = true;
                }
            } else {
                TextUtils.equals(reason, recentAppsReason);
            }
        }
    }
}
