/*
 * Ads properties that map four fixed endpoint keys to URLs built from the ADS property, while
 * every other key falls through to the inherited lookup.
 */
package com.fenvovel.ad;

import com.fenvovel.foundation.util.InterpolatingProperties;

import java.util.HashMap;

public final class AdsConfiguration extends InterpolatingProperties
{
    private HashMap<String, String> endpoints = new HashMap<>();

    public AdsConfiguration() 
    {
		endpoints.put("service.ads.cloud.search.url", "/ads/v1/search");
	    endpoints.put("service.ads.cloud.organic.url", "/ads/v1/organic");
        endpoints.put("service.ads.cloud.detail.url", "/ads/v1/detail");
        endpoints.put("service.ads.cloud.report.url", "/ads/v1/events");
    }
    
    // Endpoint keys resolve to the ADS base URL followed by the endpoint path.
    @Override
    public final String getProperty(String name)
    {
        String suffix = endpoints.get(name);
        // For example, if ADS is "base", the search key resolves to "base/ads/v1/search".
        return suffix == null ? super.getProperty(name) : super.getProperty("ADS") + suffix;
    }
}
