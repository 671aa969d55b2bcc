/*
 * Shuts the navigation service down by unbinding the shared NavServiceConnection if it is bound,
 * then stopping the service.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

/**
 * Stop navigation guidance service.
 *
 */
public final class StopServiceTask implements Runnable {

	final NavGuidanceService service;

	final Context context;

	public StopServiceTask(NavGuidanceService service, Context context) {
		this.service = service;
		this.context = context;
	}

	public final void run() {
		NavServiceConnection connection = NavServiceConnection.getInstance();
		Context context = this.context;
		// Clearing bound after unbinding keeps a second run from unbinding twice.
		if (connection.bound) {
			context.unbindService(connection);
			connection.bound = false;
		}
		Intent intent = new Intent(this.context, NavGuidanceService.class);
		int SDK_INT = Build.VERSION.SDK_INT;
		// From API 26 the service is stopped only while marked foreground. It first detaches its
		// notification, so the notification outlives the service, and then clears the flag.
		if (SDK_INT >= 26) {// 8.0 later
			if (service.foreground) {
				Logger.log(LogPriority.debug, NavGuidanceService.class, "stopForeground~~~~");
				service.stopForeground(Service.STOP_FOREGROUND_DETACH);
				service.foreground = false;
				this.context.stopService(intent);
			}
		} else {
			// Older versions stop the service unconditionally.
			Logger.log(LogPriority.debug, NavGuidanceService.class, "stopService()");
			this.context.stopService(intent);
		}
	}
}
