/*
 * Restarts the app: it broadcasts EXIT_APP, waits, then sends the incoming intent on to FenvoVel
 * as a new task.
 */
package com.fenvovel.app.android.cingular;

import android.app.IntentService;
import android.content.Intent;

public class RestartService extends IntentService {

	public RestartService() {
		super("RestartService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Intent exitIntent = new Intent();  
		exitIntent.setAction("com.fenvovel.intent.action.EXIT_APP");   
		sendBroadcast(exitIntent);  
		
		try{
			// This 2300 ms pause comes between the exit broadcast and the relaunch; an interrupt
			// only cuts the wait short.
			Thread.sleep(2300);
		} catch(Exception e){
			
		}
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | 
			   Intent.FLAG_ACTIVITY_CLEAR_TOP |
			   Intent.FLAG_ACTIVITY_SINGLE_TOP;

		// The incoming intent is reused, so its action and extras reach FenvoVel; only its flags
		// and target class are replaced.
		intent.setFlags(flags);
		intent.setClassName(this, FenvoVel.class.getName());
		startActivity(intent);
	}

}
