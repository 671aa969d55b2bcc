/*
 * Stand-in for the older nav service (GPS tracking) of the legacy entry activity FenvoVel. The
 * real service hands each request to NavServiceImpl, whose tracking Controller and network,
 * radio and telephony managers are not in this build. This one reads the request, tells the
 * client it is up, and stops when tracking is turned off.
 */
package com.fenvovel.navservice.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvovel.navservice.ServiceRequest;

public class NavServiceAN extends Service
{
    private boolean started;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        ServiceRequest request = AndroidNavServiceApi.parseIntent(intent);
        if (!started)
        {
            started = true;
            Intent callbackIntent = new Intent();
            callbackIntent.setAction("com.fenvovel.navservice.NAVSERVICECALLBACK");
            sendBroadcast(callbackIntent);
        }
        if (request.hasTrackingEnabled && !request.trackingEnabled)
        {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
