/*
 * Handles the notification's exit broadcast: once NavNotificationManager has recorded a moving-map
 * activity, it quits navigation and hides the notification.
 */
package com.fenvovel.scout.module.nav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExitReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (NavNotificationManager.NOTIFICATION_ACTION.equals(action) && NavNotificationManager.activity != null)
        {
            NavNotificationManager.activity.quitNav();
            // Hiding after quitting also unregisters this receiver.
            NavNotificationManager.hideNotification(NavNotificationManager.activity);
        }
    }
}
