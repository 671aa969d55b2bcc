/*
 * Calls C2DMReceiver's static ring tone helper and then its vibration helper for the given
 * context.
 */
package com.fenvovel.app.android.cingular;

import android.content.Context;

/**
 * Alerts the user to a push message: the notification sound, then a vibration.
 */
final class NotificationRunnable implements Runnable {
	private final Context context;

	NotificationRunnable(C2DMReceiver receiver, Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		C2DMReceiver.playRingtone(context, 5000L);
		C2DMReceiver.vibrate2(context, 800L);
	}
}
