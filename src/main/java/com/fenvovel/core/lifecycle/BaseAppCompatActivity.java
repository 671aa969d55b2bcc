/*
 * Base activity that reports every lifecycle callback to the shared ActivityLifecycleDispatcher
 * after the framework method, so the dispatcher sees events in framework order. While resumed, it
 * keeps a HomeKeyReceiver registered for close-system-dialog broadcasts. It tracks back presses so
 * onStop can publish them, and it tags intents started for a result with their request code.
 */
package com.fenvovel.core.lifecycle;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * @ingroup core.lifecycle
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity
{
    /**
     * Reset on create and resume, set by onBackPressed, and copied to the dispatcher at stop.
     */
    protected boolean backPressed = false;
    /**
     * True between onPause and the next onResume.
     */
    public boolean paused;
    private BroadcastReceiver closeDialogReceiver;

    private boolean destroyed;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.backPressed = false;

        ActivityLifecycleDispatcher.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ActivityLifecycleDispatcher.getInstance().onActivityStarted(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A new receiver is created on each resume and paired with the unregister in onPause, so
        // no receiver outlives the resumed period.
        closeDialogReceiver = new HomeKeyReceiver(this);
        IntentFilter closeDialogs = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, closeDialogs);


        paused = false;
        this.backPressed = false;
        ActivityLifecycleDispatcher.getInstance().onActivityResumed(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The null check avoids unregistering a receiver that is not registered, which would throw
        // IllegalArgumentException.
        if (closeDialogReceiver != null)
        {
            unregisterReceiver(closeDialogReceiver);
            closeDialogReceiver = null;
        }

        paused = true;
        ActivityLifecycleDispatcher.getInstance().onActivityPaused(this);
    }

    @Override
    public boolean isDestroyed()
    {
        // Returns this class's own flag, set in onDestroy, instead of the framework's; it stays
        // false until onDestroy has run.
        return destroyed;
    }

    protected void onRestart()
    {
        super.onRestart();
        ActivityLifecycleDispatcher.getInstance().onActivityRestarted(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Published before the stop event, so the delegate can read whether a back press caused
        // this stop.
        ActivityLifecycleDispatcher.getInstance().backPressed = this.backPressed;
        ActivityLifecycleDispatcher.getInstance().onActivityStopped(this);
    }

    @Override
    public void onBackPressed()
    {
        // Set before super, which may finish the activity; the stop that follows then publishes
        // true.
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);

        ActivityLifecycleDispatcher.getInstance().onActivitySaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        ActivityLifecycleDispatcher.getInstance().onActivityRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        this.destroyed = true;
        ActivityLifecycleDispatcher.getInstance().onActivityDestroyed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    public void startActivityForResult(final Intent intent, final int requestCode)
    {
        // Stored so the started activity can read the code back with getRequestCode.
        intent.putExtra("intent.request", requestCode);
        intent.putExtra("intent.isFromExecutor", true);
        super.startActivityForResult(intent, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options)
    {
        intent.putExtra("intent.request", requestCode);
        intent.putExtra("intent.isFromExecutor", true);
        super.startActivityForResult(intent, requestCode, options);
    }

    public final int getRequestCode()
    {
        // Returns -1 when the activity was not started through these overloads.
        return this.getIntent().getIntExtra("intent.request", -1);
    }

    public void onClick(final View v)
    {
    }
}
