/*
 * Builds, once, the shared map service settings: data sets, regions, versions and the traffic
 * locale from user preferences with fixed fallbacks, plus base URLs from the host environment.
 * applyEmbeddedConfig then records whether downloaded offline map data may be used and where it
 * lives. It can be run again later to refresh those entries.
 */
package com.fenvovel.scout.provider;

import com.fenvovel.map.ServiceUrls;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapVersionPrefs;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;

public final class MapConfig {
    private static MapConfig instance = new MapConfig();
    private ServiceUrls mapConfig;

    private MapConfig() {
    }

    public static MapConfig getInstance() {
        return instance;
    }

    public synchronized ServiceUrls getMapConfig() {
        if (mapConfig != null) {
            return mapConfig;
        }
        mapConfig = new ServiceUrls();
        String mapSource = AppPrefs.getInstance().getMapSource();
        String trafficSource = AppPrefs.getInstance().getDataSource(DataSourceKey.TrafficSource);
        // A null or empty TrafficSource preference falls back to "Default".
        if (null == trafficSource || trafficSource.isEmpty()) {
            trafficSource = "Default";
        }
        mapConfig.put("service.map.cloud.map.dataSet", mapSource);
        mapConfig.put("service.buildingBlock.cloud.map.dataSet", "PLW");
        mapConfig.put("service.map.cloud.traffic.dataSet", trafficSource);
        mapConfig.put("service.map.cloud.map.region", "NA");
        mapConfig.put("service.buildingBlock.cloud.map.region", "NA");
        mapConfig.put("service.map.cloud.traffic.region", "NA");

        String locale = AppPrefs.getInstance().getCurrentLocale();
        // The traffic locale entry is set only for a non-empty locale; otherwise it is left out.
        if (null != locale && locale.length() > 0) {
            mapConfig.put("service.map.cloud.traffic.locale", AppPrefs.getInstance().getCurrentLocale());
        }

        String mapDataVersion = MapVersionPrefs.getInstance().getMapDataVersion();
        // Same fallback as EntityManager when no map version is stored.
        if (mapDataVersion == null || mapDataVersion.trim().isEmpty()) {
            mapDataVersion = "13M12";
        }

        mapConfig.put("service.map.cloud.map.version", mapDataVersion);
        mapConfig.put("service.buildingBlock.cloud.map.version", "13Q4");
        mapConfig.baseUrl = EnvironmentConfig.getInstance().getHostEnvironment().getProperty("MAP");
        mapConfig.tileBaseUrl = EnvironmentConfig.getInstance().getHostEnvironment().getProperty("VECTORMAP");
        mapConfig.trafficBaseUrl = EnvironmentConfig.getInstance().getHostEnvironment().getProperty("TRAFFICTILE");

        // mapConfig is already assigned here, so applyEmbeddedConfig's null check passes and it
        // does not call back into this method.
        applyEmbeddedConfig();

        return mapConfig;
    }

    /**
     * The available flag is "true" only when data is downloaded and the hybrid offer is on. The
     * config and data paths are both the downloaded region's directory and are written whenever
     * data is downloaded. Paths from earlier calls stay if a later call finds no download.
     */
    public void applyEmbeddedConfig() {
        if (mapConfig == null) {
            getMapConfig();
        }

        boolean downloaded = MapDownloadManager.getInstance().isDownloaded();
        boolean hybridEnabled = AppPrefs.getInstance().getOfferStatus(PremiumFeature.HYBRID);
        mapConfig.put("service.map.embedded.available", Boolean.toString(downloaded && hybridEnabled));
        // the paths are set whenever data is downloaded, regardless of the offer
        if (downloaded) {
            String path = MapDownloadManager.getInstance().getRegionDirectory(MapDownloadManager.getInstance().getDownloadedRegion());
            mapConfig.put("service.map.embedded.configPath", path);
            mapConfig.put("service.map.embedded.dataPath", path);
        }
    }
}
