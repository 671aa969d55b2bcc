/*
 * Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService: the service told
 * when the instance's token changes.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service
{
    /** Called when the token changes. */
    public void onTokenRefresh()
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
