/*
 * Maps screen on to the activity's onActivate, screen off to onDeactivate, and device shutdown to
 * MiscDao.flush; other actions are ignored.
 */
package com.fenvovel.app.android.cingular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.data.dao.misc.MiscDao;

/**
 * Screen on/off activate and deactivate the application; at shutdown pending settings are saved.
 */
final class ScreenReceiver extends BroadcastReceiver {
	private final FenvoVel activity;

	ScreenReceiver(FenvoVel activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The constant comes first, so a null action matches nothing and does not throw.
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			activity.onActivate();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			activity.onDeactivate();
		} else if (Intent.ACTION_SHUTDOWN.equals(action)) {
			MiscDao.flush();
		}
	}
}
