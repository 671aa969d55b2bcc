/*
 * Receives lifecycle events from activities, logs each one and passes it to an optional delegate
 * of the same type, so handlers can chain. It also holds process-wide flags. inBackground is set
 * by HomeKeyReceiver on the home key and cleared when any activity is created, started or resumed.
 * backPressed is copied in by BaseAppCompatActivity.onStop.
 */
package com.fenvovel.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

public class ActivityLifecycleDispatcher
{
    /**
     * Created once at class load; getInstance returns this field.
     */
    protected static ActivityLifecycleDispatcher instance = new ActivityLifecycleDispatcher();

    public static ActivityLifecycleDispatcher getInstance()
    {
        return instance;
    }

    /**
     * Whether the activity that last stopped saw a back press before stopping.
     */
    public boolean backPressed = false;
    /**
     * Pause and stop leave this unchanged; only create, start and resume clear it.
     */
    public boolean inBackground = false;
    public boolean initialized = false;
    /**
     * Null means events are only logged. HomeKeyReceiver casts this field to AppLifecycleTracker,
     * so a delegate of another type throws ClassCastException on a home-key broadcast.
     */
    public ActivityLifecycleDispatcher delegate;

    protected ActivityLifecycleDispatcher()
    {
    }

    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onCreated");

        // Cleared before delegating, so the delegate already sees the foreground value.
        this.inBackground = false;
        if (this.delegate != null)
        {
            this.delegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    public void onActivityStarted(final Activity activity)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onStarted");
        this.inBackground = false;
        if (this.delegate != null)
        {
            this.delegate.onActivityStarted(activity);
        }
    }

    public void onActivityResumed(final Activity activity)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onResumed");
        this.inBackground = false;
        if (this.delegate != null)
        {
            this.delegate.onActivityResumed(activity);
        }
    }

    public void onActivityPaused(final Activity activity)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onPaused");
        if (this.delegate != null)
        {
            this.delegate.onActivityPaused(activity);
        }
    }

    public void onActivityStopped(final Activity activity)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onStopped");
        if (this.delegate != null)
        {
            this.delegate.onActivityStopped(activity);
        }
    }

    public void onActivityRestarted(final Activity activity)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onRestart");

        if (this.delegate != null)
        {
            this.delegate.onActivityRestarted(activity);
        }
    }

    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onSaveInstanceState");
        if (this.delegate != null)
        {
            this.delegate.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void onActivityRestoreInstanceState(final Activity activity, final Bundle savedInstanceState)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onRestoreInstanceState");
        if (this.delegate != null)
        {
            this.delegate.onActivityRestoreInstanceState(activity, savedInstanceState);
        }
    }

    public void onActivityDestroyed(final Activity activity)
    {
        Logger.log(LogPriority.debug, getClass(), "" + activity.getClass() + ": onDestroyed");
        if (this.delegate != null)
        {
            this.delegate.onActivityDestroyed(activity);
        }
    }
}
