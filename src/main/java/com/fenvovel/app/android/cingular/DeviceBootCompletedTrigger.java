/*
 * Receives a broadcast and does nothing with it.
 */
package com.fenvovel.app.android.cingular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceBootCompletedTrigger extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
	
}
