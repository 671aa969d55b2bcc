package com.fenvovel.scout.module;

import android.os.AsyncTask;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.service.bucket.BucketNameClient;

/**
 * AsyncTask that looks up the active bucket name and stores it when it
 * differs from the saved one.
 *
 */
public final class AccountSyncTask extends AsyncTask
{
	final SessionManager sessionManager;
	
	public AccountSyncTask(final SessionManager sessionManager){
		super();
		this.sessionManager = sessionManager;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// Casting Object[] to String[] succeeds only if execute was given a String[].
		String[] serviceRequest = (String[])params;

		ContextManager contextManager = ContextManager.getInstance();
		String appId = contextManager.getAppId();
		
		String activeBucket = BucketNameClient.getBucketName(serviceRequest[0], appId);
        // A null or empty lookup result leaves the saved bucket as it is; the comparison ignores
        // case.
        if ( activeBucket != null && !activeBucket.isEmpty() &&
                !activeBucket.equalsIgnoreCase(AppPrefs.getInstance().getActiveBucket()) ){
			AppPrefs appPrefs = AppPrefs.getInstance();
			
            appPrefs.setActiveBucket(activeBucket);
            // Clear the cached value after the bucket changed.
            ResourceConfig.getInstance().cache = null;
        }
		return null;
	}


}
