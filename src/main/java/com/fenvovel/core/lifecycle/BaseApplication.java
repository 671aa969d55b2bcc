/*
 * Application base that installs MultiDex and starts Crashlytics through Fabric. It stores the
 * application context and package version in static fields, then calls initialize. onCreate and
 * onTerminate are final, so subclasses add startup work only through initialize.
 */
package com.fenvovel.core.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import io.fabric.sdk.android.Fabric;

/**
 * @ingroup core.lifecycle
 */
public abstract class BaseApplication extends Application
{
    /**
     * The version code as text, so 42 becomes "42". It stays null if the package info could not be
     * read.
     */
    protected static String versionCode;
    protected static String versionName;
    protected static Context appContext;
    protected String packageName;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        Logger.log(LogPriority.info, getClass(), "application init()");
        // The field is static, so this sets the one shared context, before package info loads and
        // before initialize runs.
        this.appContext = getApplicationContext();
        try
        {
            // loadPackageInfo already catches its own lookup errors, and this outer catch also
            // keeps startup going, so initialize always runs.
            this.loadPackageInfo();
        }
        catch (Throwable e)
        {
            Logger.log(LogPriority.info, getClass(), "application init error.", e);
        }
        initialize();
    }

    /**
     * Starts the application's own services; called at the end of {@link #onCreate()}, which
     * subclasses cannot override.
     */
    protected void initialize()
    {
    }

    @Override
    public final void onTerminate()
    {
        super.onTerminate();
        Logger.log(LogPriority.info, getClass(), "application terminate()");
    }

    public void loadPackageInfo()
    {
        final Context appContext = this.getApplicationContext();
        if (appContext != null)
        {
            final PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null)
            {
                try
                {
                    // Set before the lookup, so packageName survives a failed getPackageInfo.
                    this.packageName = appContext.getPackageName();
                    final PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                    if (packageInfo != null)
                    {
                        versionCode = "" + packageInfo.versionCode;
                        versionName = packageInfo.versionName;
                    }
                }
                catch (Throwable e)
                {
                    Logger.log(LogPriority.error, getClass(), "retrieve application package info error", e);
                }
            }
        }
    }
}
