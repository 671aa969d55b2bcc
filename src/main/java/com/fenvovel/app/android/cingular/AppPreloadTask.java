/*
 * Registers with C2DM for the sender id only when no registration id is stored, so repeated
 * preloads do not register again.
 */
package com.fenvovel.app.android.cingular;

import com.fenvovel.app.android.c2dm.C2DMessaging;

/**
 * The application's preload: registers it for C2DM push messages unless it holds a registration.
 */
final class AppPreloadTask implements Runnable {
	private final FenvoVel activity;

	AppPreloadTask(FenvoVel activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (C2DMessaging.getRegistrationId(activity).length() == 0) {
			C2DMessaging.register(activity, C2DMReceiver.C2DM_SENDER_ID);
		}
	}
}
