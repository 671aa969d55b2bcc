/*
 * Lazily builds one shared logging configuration. It loads a bundled properties asset and points
 * the file appender at a tn_log folder, under external storage when that is mounted or under the
 * app cache directory otherwise. It then attaches the host environment. The built object is cached
 * and returned on every later call.
 */
package com.fenvovel.scout.config.lib;

import android.os.Environment;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.app2.ContextManager;

import java.io.IOException;
import java.io.InputStream;

public final class LogConfig
{
    private static LogConfig instance = new LogConfig();
    private com.fenvovel.foundation.log.LogConfig config;

    private LogConfig()
    {
    }

    public static LogConfig getInstance()
    {
        return instance;
    }

    /**
     * Synchronized so concurrent first callers build the object only once. The field is set before
     * loading, so a failure anywhere below still leaves the partly filled config cached and
     * returned, and loading is never retried.
     */
    public synchronized com.fenvovel.foundation.log.LogConfig getConfig()
    {
        if (config != null)
        {
            return config;
        }
        config = new com.fenvovel.foundation.log.LogConfig();

        InputStream is = null;
        try
        {
            is = ContextManager.getInstance().getAppInfo().application.getAssets().open("lib/foundation/foundation.config.properties");
            config.load(is);

            // For example, a storage path of /sdcard/app gives /sdcard/app/tn_log.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {
                String sdcardPath = ContextManager.getInstance().getStoragePath();
                config.put("log.appender.file.path", sdcardPath + "/tn_log");
            } else
            {
                String cacheDirPath = ContextManager.getInstance().getAppInfo().application.getCacheDir().getAbsolutePath();
                config.put("log.appender.file.path", cacheDirPath + "/tn_log");
            }

            config.hostEnvironment = EnvironmentConfig.getInstance().getHostEnvironment();
        }
        catch (Throwable t)
        {
            Logger.log(LogPriority.warn, getClass(), "init foundation/log failed.");
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    Logger.log(LogPriority.warn, getClass(), "close input stream failed.", e);
                }
            }
        }

        return config;
    }
}
