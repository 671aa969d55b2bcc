/*
 * Runs the service side of the navigation component. The first intent from a client sets up the
 * platform managers, a configuration and a Controller, and every decoded request is then handed to
 * that Controller. The same object serves as the Controller's callback for stopping and as its
 * check on whether the client process is still alive. The logger and the controller are created
 * once and kept for the life of the instance, so later intents only update logging, the pid and
 * the request itself.
 */
package com.fenvovel.navservice.android;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvovel.logger.Logger;
import com.fenvovel.navservice.ClientProcessMonitor;
import com.fenvovel.navservice.NavServiceCallback;
import com.fenvovel.navservice.ServiceRequest;
import com.fenvovel.network.NetworkManager;
import com.fenvovel.radio.RadioManager;
import com.fenvovel.telephony.TelephonyManager;

import java.util.List;

public class NavServiceImpl implements NavServiceCallback, ClientProcessMonitor
{
    /* The android service variable. */
    private Service service;

    /* The controller */
    protected com.fenvovel.navservice.Controller controller;

    /* Logger */
    private AndroidTrackingLogger logger;

    /* The process id of client */
    private int pid;

    /**
     * Time of the last real process lookup, used to throttle isAppRunning.
     */
    private long lastCheckTime;

    /**
     * Number of consecutive lookups that did not find the client pid; reset when the pid is found.
     */
    private int failCount;

    /**
     * Registered once when the controller is set up and unregistered in stop.
     */
    private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);

    /**
     * Constructor.
     *
     * @param service Service
     */
    public NavServiceImpl(Service service)
    {
        this.service = service;
    }

    /**
     * Handles a request intent from the client, initializing the controller on first use.
     */
    public final int handleIntent(Intent intent)
    {
        try
        {
            ServiceRequest sr = AndroidNavServiceApi.parseIntent(intent);

            if (logger == null)
            {
                // Logger initialization
                logger = new AndroidTrackingLogger();
                logger.startLogging();
            }

            if (sr.hasLoggingEnabled)
            {
                // Sets a static flag, so it affects every TrackingLogger in the process, not just
                // this service.
                com.fenvovel.navservice.util.TrackingLogger.loggingEnabled = sr.loggingEnabled;
            }
			Logger.log(0, this.getClass().getName(), "Got intent from client");

            if (sr.hasPid)
            {
                pid = sr.pid;
            }

            // Setup runs only while controller is null. If it fails before the controller is
            // assigned, the error is logged, the handleRequest call below throws into the outer
            // catch, and the next intent tries setup again.
            if (controller == null)
            {
                try
                {
					Logger.log(0, this.getClass().getName(), "NavService.init() enter");
                    
					// These init calls come before the config is built, which reads
					// RadioManager.instance and TelephonyManager.instance.
					NetworkManager.init(new com.fenvovel.network.android.AndroidNetworkManager());
					TelephonyManager.init(new com.fenvovel.telephony.android.AndroidTelephonyManager(service));
					RadioManager.init(new com.fenvovel.radio.android.AndroidRadioManager(service));
					com.fenvovel.location.LocationManager.init(new com.fenvovel.location.android.AndroidLocationManager(service));
					
                    com.fenvovel.navservice.model.NavServiceConfig initParams = new com.fenvovel.navservice.model.NavServiceConfig();
                    initParams.setMode((byte) 1);

                    // A failure while reading radio or device info is logged, and the controller
                    // still starts with whatever config fields were already set.
                    try
                    {
                    	if(RadioManager.instance != null && RadioManager.instance.getRadioInfo() != null)
                    	{
                    		int result = 0;
                    		
                    		// Maps the radio network type to the config code: 0 becomes 2, 1
                    		// becomes 1, and anything else becomes 0.
                    		switch (RadioManager.instance.getRadioInfo().networkType)
                    		{
                    			case 0 :
                    				result = 2;
                    				break;
                    			case 1 :
                    				result = 1;
                    				break;
                    			default :
                    				result = 0;
                    				break;
                    		}

                    		initParams.setNetworkType((byte)result);
                    	}
                    	
                    	if(TelephonyManager.instance != null && TelephonyManager.instance.getDeviceInfo() != null)
                    	{
                    		initParams.setDeviceId(TelephonyManager.instance.getDeviceInfo().deviceId);
                    		initParams.setSubscriberId(TelephonyManager.instance.getDeviceInfo().subscriberId);
                    	}
                    }
                    catch (Exception e)
                    {
                    	Logger.logException(this.getClass().getName(), e);
                    }
                    
					Logger.log(0, this.getClass().getName(), "trying to start Controller");
					controller = new com.fenvovel.navservice.Controller(initParams, this, this);
					controller.start();
					
					IntentFilter ifilter = new IntentFilter();
					ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
					service.registerReceiver(batteryReceiver, ifilter);
					Logger.log(0, this.getClass().getName(), "registered battery listener");

					// A client listening for this action is told that setup has run.
					Intent callbackIntent = new Intent();
					callbackIntent.setAction("com.fenvovel.navservice.NAVSERVICECALLBACK");
					service.sendBroadcast(callbackIntent);
					Logger.log(0, this.getClass().getName(), "sent callback action to client");
                }
                catch (Throwable t)
                {
                    Logger.logException(this.getClass().getName(), t);
                }
            }
            
   			// Every request goes to the controller, including the first one that triggered setup.
   			controller.handleRequest(sr);
        }
        catch (Throwable t)
        {
            Logger.logException(this.getClass().getName(), t);
        }
        
        // Service.START_STICKY
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public final void stop()
    {
        try
		{
			// Kept in its own catch, because unregisterReceiver throws for a receiver that was
			// never registered, and that must not stop the logger from closing or the service from
			// stopping itself.
			service.unregisterReceiver(batteryReceiver);
		}
        catch (Throwable t)
		{
        	Logger.logException(this.getClass().getName(), t);
		}

        // Logged before stopLogging, since after Logger.shutdown the message would have no output.
        Logger.log(0, this.getClass().getName(), "Service stopped");
        logger.stopLogging();
        service.stopSelf();
    }

    /**
     * {@inheritDoc}
     */
    // Checks the client process at most every 30 seconds; reports it gone after three failed checks.
    @Override
	public final boolean isAppRunning()
    {
        // Within 30 seconds of the last lookup, the client is assumed alive without a query.
        if (System.currentTimeMillis() - lastCheckTime < 30 * 1000)
            return true;

        // A pid of 0 means none was received from the client, so the process cannot be checked and
        // is assumed alive.
        if (pid == 0)
            return true;

        // The timestamp is updated before the lookup, so failed lookups are also spaced 30 seconds
        // apart. With the client gone, calls at 0 s, 30 s and 60 s raise failCount to 1, 2 and 3,
        // and only the third returns false.
        lastCheckTime = System.currentTimeMillis();

        final android.app.ActivityManager activityManager = (android.app.ActivityManager) service
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

        // A null process list counts as a failed lookup.
        if (procInfos != null)
        {
            for (int i = 0; i < procInfos.size(); i++)
            {
                if (procInfos.get(i).pid == pid)
                {
                    failCount = 0;
                    return true;
                }
            }
        }

        failCount++;

        if (failCount < 3)
            return true;
        else
            return false;
    }
}
