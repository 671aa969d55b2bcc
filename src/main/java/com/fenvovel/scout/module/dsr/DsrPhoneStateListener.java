/*
 * Listens to telephony state changes and cancels the DSR activity's speech recognition when the
 * phone starts ringing.
 */
package com.fenvovel.scout.module.dsr;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Stops the recognition when the phone rings.
 */
final class DsrPhoneStateListener extends PhoneStateListener {
	 final DsrActivity activity;
	 DsrPhoneStateListener(DsrActivity activity) { this.activity = activity; }
	 @Override public void onCallStateChanged(int state, String incomingNumber) {
		 switch (state) {
		 // Only ringing cancels; other states, including an answered call, only reach the
		 // superclass call below.
		 case TelephonyManager.CALL_STATE_RINGING:
			 this.activity.cancelRecognition();
				 break;
			default:
				break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
