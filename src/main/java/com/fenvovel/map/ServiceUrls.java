/*
 * Serves map service URLs and flags as properties. On the first lookup it builds a fixed table
 * from three base URLs, and any key not in that table goes to the inherited lookup.
 */
package com.fenvovel.map;

import com.fenvovel.foundation.util.InterpolatingProperties;

import java.util.HashMap;

public final class ServiceUrls extends InterpolatingProperties {
    public String baseUrl;
    public String tileBaseUrl;
    public String trafficBaseUrl;

    private HashMap<String, String> properties = new HashMap<>();

    @Override
    public final String getProperty(String key) {
        // The table is filled once, on the first call, so baseUrl, tileBaseUrl and trafficBaseUrl
        // must be set before then. Later changes to them are not picked up, and a null base
        // becomes the text "null" in front of the path.
        if (properties.size() == 0) {
            properties.put("service.map.cloud.directions.url", baseUrl + "/maps/v4/directions");
            properties.put("service.map.cloud.trafficId.url", baseUrl + "/maps/v4/traffic-ids");
            properties.put("service.map.cloud.reportTraffic.url", baseUrl + "/maps/v4/traffic-add-incident");
            properties.put("service.map.cloud.postGeoNote.url", baseUrl + "/maps/v1/feedback/geonotes");

            properties.put("service.map.cloud.vectorTile.url", tileBaseUrl + "/maps/v3/VectorTile");
            properties.put("service.map.cloud.buildingBlock.url", tileBaseUrl + "/maps/v3/3D");

            properties.put("service.map.cloud.trafficTile.url", trafficBaseUrl + "/maps/v4/traffic-tile");

            properties.put("service.map.embedded.preferRoute", "false");
            properties.put("service.map.embedded.preferMap", "true");
            properties.put("service.map.cloud.vectorTile.isBigTile","false");
        }

        String value = properties.get(key);
        // Keys outside the fixed table, such as any other service key, fall through to
        // InterpolatingProperties.
        return value == null ? super.getProperty(key) : value;
    }
}
