/*
 * Ends the running app when it receives the EXIT_APP broadcast, either by killing the process or
 * through AppManager.
 */
package com.fenvovel.app.android.cingular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvovel.app.AppManager;
import com.fenvovel.data.dao.misc.MiscDao;

public class ExitAppReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.fenvovel.intent.action.EXIT_APP")) {
			if (AppManager.getInstance().isRunning()) {
				// Pending data is flushed first, because both exit paths may end the process.
				MiscDao.flush();
				Bundle bundle = intent.getExtras();
				// Missing extras or a missing flag count as true, so only an explicit false exits
				// through AppManager.
				if (bundle == null || bundle.getBoolean("forceExitQuickly", true)) {
					android.os.Process.killProcess(android.os.Process.myPid());
				} else {
					AppManager.getInstance().exit(false, null);
				}
			}
		}
	}

}
