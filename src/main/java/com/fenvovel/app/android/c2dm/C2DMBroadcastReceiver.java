/*
 * Receives the messaging broadcasts, holds a partial wake lock and forwards each intent unchanged
 * to the app's C2DMReceiver service, which releases the lock when it is done.
 */
package com.fenvovel.app.android.c2dm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class C2DMBroadcastReceiver extends
		android.content.BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		// The lock is created once and then reused, because C2DMBaseReceiver releases that same
		// static instance.
		if (C2DMBaseReceiver.wakeLock == null) {
			PowerManager pmanager = (PowerManager) context
					.getSystemService("power");
			C2DMBaseReceiver.wakeLock = pmanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "C2DM_LIB");
		}
		C2DMBaseReceiver.wakeLock.acquire();
		// The service is found by name: a class called C2DMReceiver directly under the
		// application's package name.
		String cName = context.getPackageName() + ".C2DMReceiver";
		intent.setClassName(context, cName);
		context.startService(intent);
		setResult(Activity.RESULT_OK, null, null);
		return;
	}
}
