/*
 * Builds, once, the shared alert properties holding the ALERT value from the host environment.
 */
package com.fenvovel.scout.provider;

import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.service.alert.AlertProperties;

public final class AlertConfig
{
    private static AlertConfig instance = new AlertConfig();
    private AlertProperties alertConfig;

    private AlertConfig()
    {
    }

    public static AlertConfig getInstance()
    {
        return instance;
    }

    /**
     * Synchronized and cached: the first call reads the host environment, and every later call
     * returns that same object.
     */
    public synchronized AlertProperties getAlertConfig()
    {
        if (alertConfig != null)
        {
            return alertConfig;
        }
        alertConfig = new AlertProperties();
        alertConfig.put("ALERT", EnvironmentConfig.getInstance().getHostEnvironment().getProperty("ALERT"));

        return alertConfig;
    }
}
