/*
 * Sends tracking log messages to the Android log under one tag, registers itself with the shared
 * Logger on start, and shuts that Logger down on stop.
 */
package com.fenvovel.navservice.android;

import android.util.Log;

import com.fenvovel.logger.Logger;
import com.fenvovel.navservice.util.TrackingLogger;

import java.io.PrintWriter;

/**
 * A tracking logger that writes to the Android log.
 *
 */
public class AndroidTrackingLogger extends TrackingLogger
{
    private static String TAG = "GPS_Tracker";

    private PrintWriter writer = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void log(int level, String message)
    {
        // Levels 0, 1 and 2 map to info, warning and error, level 3 is also logged as error, and
        // any other level is silently dropped.
        switch (level)
        {
            case 0:
                Log.i(TAG, message);
                break;
            case 1:
                Log.w(TAG, message);
                break;
            case 2:
                Log.e(TAG, message);
                break;
            case 3:
                Log.e(TAG, message);
                break;
            default:
                break;
        }
    }

    /** Start logging. */
    public final void startLogging()
    {
    	Logger.init();
    	// Registers this instance as an output of the shared Logger right after init.
    	Logger.addLogger(this, new com.fenvovel.logger.LogFilter(0, "*"));
    	Logger.log(0, this.toString(), " Logger is ok");
    }

    /** Stop logging. */
    protected final void stopLogging()
    {
        Logger.shutdown();
        writer = null;
    }
}
