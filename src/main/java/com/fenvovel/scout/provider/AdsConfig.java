/*
 * Builds, once, the shared ads configuration from the ADS host environment property and the user's
 * address source preference.
 */
package com.fenvovel.scout.provider;

import com.fenvovel.ad.AdsConfiguration;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.data.store.AppPrefs;

public final class AdsConfig
{
    private static AdsConfig instance = new AdsConfig();
    private AdsConfiguration adsConfig;

    private AdsConfig()
    {
    }

    public static AdsConfig getInstance()
    {
        return instance;
    }

    /**
     * The result is cached after the first call, so later changes to the address source preference
     * are not picked up.
     */
    public synchronized AdsConfiguration getAdsConfig()
    {
        if (adsConfig != null)
        {
            return adsConfig;
        }
        adsConfig = new AdsConfiguration();
        adsConfig.put("ADS", EnvironmentConfig.getInstance().getHostEnvironment().getProperty("ADS"));
        String addressSource = AppPrefs.getInstance().getAddressSource();
        adsConfig.put("service.ads.geo.source", addressSource);

        return adsConfig;
    }
}
