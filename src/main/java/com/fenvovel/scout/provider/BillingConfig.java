/*
 * Lazily builds one shared billing configuration by loading a bundled properties asset and
 * attaching the host environment, then returns that cached object on every later call.
 */
package com.fenvovel.scout.provider;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.billing.BillingProperties;

import java.io.IOException;
import java.io.InputStream;

public final class BillingConfig
{
    private static BillingConfig instance = new BillingConfig();
    private BillingProperties billingConfig;

    private BillingConfig()
    {
    }

    public static BillingConfig getInstance()
    {
        return instance;
    }

    /**
     * Synchronized so concurrent first callers build it only once. The field is assigned before
     * loading, so a failure to open or read the asset still caches and returns the partly loaded
     * object, with no retry.
     */
    public synchronized BillingProperties getBillingConfig()
    {
        if (billingConfig != null)
        {
            return billingConfig;
        }
        billingConfig = new BillingProperties();

        InputStream is = null;
        try
        {
            is = ContextManager.getInstance().getAppInfo().application.getAssets().open("service/billing/service.billing.config.properties");
            billingConfig.load(is);

            // Reached only after the asset loads, so any earlier failure leaves hostEnvironment
            // unset.
            billingConfig.hostEnvironment = EnvironmentConfig.getInstance().getHostEnvironment();
        }
        catch (Throwable t)
        {
            Logger.log(LogPriority.warn, getClass(), "init ads service failed.");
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

        return billingConfig;
    }
}
