/*
 * Takes the serializable response extra from the broadcast and gives it to the listener's
 * sendResult; a missing extra arrives as null.
 */
package com.fenvovel.app.android.cingular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The application answered the MaiTai request: the response goes back to the calling application.
 */
final class MaiTaiReceiver extends BroadcastReceiver {
	private final MaiTaiListener listener;

	MaiTaiReceiver(MaiTaiListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		listener.sendResult(intent.getSerializableExtra("com.fenvovel.maitai.response"));
	}
}
