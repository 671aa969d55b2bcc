/*
 * Binds NavGuidanceService through the shared NavServiceConnection after a half-second delay, at
 * most once per connection.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.content.Context;
import android.content.Intent;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

public final class NavServiceBinderTask implements Runnable {
	final Context context;
	final NavGuidanceService service;
	
	public NavServiceBinderTask(final NavGuidanceService service, final Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
    public final void run() {
		try {
	        // An interrupt only cuts the wait short; the bind still runs.
	        Thread.sleep(500L);
        } catch (InterruptedException e) { }
		NavServiceConnection conn = NavServiceConnection.getInstance();
		Context context = this.context;
		if(!conn.bound) {
			// 绑定service
			try {
				context.bindService(new Intent(context, NavGuidanceService.class), conn, Context.BIND_AUTO_CREATE);
			}
			catch(Throwable e) {
				Logger.log(LogPriority.warn, conn.getClass(), "doBindService", e);
			}
			// Set even when bindService throws, so later runs do not retry a failed bind.
			conn.bound = true;
		}
    }
}
