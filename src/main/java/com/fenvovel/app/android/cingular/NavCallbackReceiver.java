/*
 * When the nav service announces it is up, logs that and marks the service active only while the
 * activity is not in the background.
 */
package com.fenvovel.app.android.cingular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.app.NavServiceHolder;
import com.fenvovel.logger.Logger;

/**
 * The nav service reports it is up: it is told whether the application is in front.
 */
final class NavCallbackReceiver extends BroadcastReceiver {
	private final FenvoVel activity;

	NavCallbackReceiver(FenvoVel activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger.log(0, activity.getClass().getName(), "nav service is up");
		// The client may not be set yet; in that case the notice is only logged.
		if (NavServiceHolder.get() != null) {
			NavServiceHolder.get().setActive(!activity.isInBackground());
		}
	}
}
