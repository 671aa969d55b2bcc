/*
 * Fetches the active bucket name for a user, given as the first argument, on an AsyncTask
 * background thread. When the server returns a non-empty name that differs, ignoring case, from
 * the stored one, it saves the name and clears the cached ResourceConfig resource.
 */
package com.fenvovel.scout.app;

import android.os.AsyncTask;

import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.service.bucket.BucketNameClient;

final class LaunchConfigSyncTask extends AsyncTask<String, Void, Void> {
    @Override
    protected final Void doInBackground(String... strings) {
        // Executing with no arguments throws ArrayIndexOutOfBoundsException here.
        String userId = strings[0];
        String appId = ContextManager.getInstance().getAppId();
        String activeBucket = BucketNameClient.getBucketName(userId, appId);
        if (activeBucket != null && !activeBucket.isEmpty()) {
            if (!activeBucket.equalsIgnoreCase(AppPrefs.getInstance().getActiveBucket())) {
                AppPrefs.getInstance().setActiveBucket(activeBucket);
                ResourceConfig.getInstance().resource = null;
            }
        }
        return null;
    }
}
