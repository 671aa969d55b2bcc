/*
 * Process-wide ServiceConnection that keeps a Messenger to the bound navigation service while it
 * is connected and sets it to null on disconnect, so senders must check messenger for null. bound
 * is kept by callers; StopServiceTask clears it after unbinding.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class NavServiceConnection implements ServiceConnection {

	private static NavServiceConnection instance;
	
	static {
		instance = new NavServiceConnection();
	}

	public static NavServiceConnection getInstance() {
		return instance;
	}

	private NavServiceConnection() {
	}

	boolean bound;

	public Messenger messenger;

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		messenger = new Messenger(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		messenger = null;
	}
}
