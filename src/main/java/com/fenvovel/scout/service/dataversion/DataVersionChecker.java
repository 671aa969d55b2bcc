/*
 * Checks remote versions of map and entity data and applies any change to local preferences and
 * service configuration. loadVersionUrls reads named URL templates from a local JSON resource.
 * startCheck then runs checkDataVersions on a background DataVersionTask, and the checking flag
 * keeps only one check running at a time. For each key, the placeholders are filled from
 * environment hosts, preferences, region and secure token, the URL is fetched, and the body is
 * compared with the raw version stored in MapVersionPrefs. A changed Map version restarts the map
 * service, and a changed Entity version updates source settings and syncs entities.
 */
package com.fenvovel.scout.service.dataversion;

import android.text.TextUtils;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.provider.AdsConfig;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.provider.MapConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapVersionPrefs;
import com.fenvovel.scout.data.store.WeatherCacheKey;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.store.WeatherCache;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.service.ServiceLocator;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * If data version changed, update local data versions
 */

public final class DataVersionChecker implements ResourceListener {
    private static DataVersionChecker instance;

    /**
     * This is null until a load succeeds or partly succeeds. It is only ever replaced, never
     * cleared, so later checks do not reload the file.
     */
    private HashMap<String, String> versionUrls = null;
    /**
     * Package-private so DataVersionTask can clear it when a check has finished. startCheck
     * refuses new checks while it is true.
     */
    boolean checking = false;
    public DataVersionListener listener;

    private DataVersionChecker() {
    }

    public static DataVersionChecker getInstance() {
        if (instance == null) {

            instance = new DataVersionChecker();
        }
        return instance;
    }

    private boolean loadVersionUrls(Resource resouce) {

        // Without usable data, the local config is requested from ResourceManager using
        // ResourceConfig's default source, with this checker passed as the listener. The Resource
        // returned is what gets parsed.
        if (resouce == null || resouce.data == null) {

            MapResourceRequest rcDescriptor = ResourceConfig.getInstance().getResource();
            resouce = ResourceManager.getInstance().getResource("app/dataVersion/dataVersionCheck.json",
                    ResourceMode.local,
                    ResourceMode.local,
                    rcDescriptor.defaultSource,
                    this);
        }
        String dataVersionCheck;
        try {
            dataVersionCheck = new String(resouce.data, "UTF-8");
            final JSONObject json = new JSONObject(dataVersionCheck);
            final JSONArray jsonChecks = json.getJSONArray("dataVersionCheck");
            if (jsonChecks != null) {
                // The map is replaced before any entry is read. A JSONException partway through
                // leaves the entries read so far and returns false. A repeated key keeps its last
                // URL. An empty array still returns true and leaves an empty map, which
                // checkDataVersions treats as nothing to check.
                versionUrls = new HashMap<String, String>();
                for (int i = 0; i < jsonChecks.length(); i++) {
                    JSONObject versionDict = jsonChecks.getJSONObject(i);
                    String key = versionDict.getString("key");
                    String urlTemplate = versionDict.getString("url");
                    versionUrls.put(key, urlTemplate);
                }
                return true;

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * While a check is running, this returns false and ignores the new listener. Otherwise the
     * listener replaces any earlier one and the check starts on a background task.
     */
    public boolean startCheck(DataVersionListener listener) {
        if (checking == false) {
            this.listener = listener;
            checking = true;
            new DataVersionTask(this).execute();
            return true;
        }
        return false;
    }

    public void checkDataVersions() {

        if (versionUrls == null) {

            boolean doneLoad = loadVersionUrls(null);
            if (!doneLoad) {
                LoggerHolder.logger.log(
                        LogDomain.application,
                        LogType.trace,
                        LogPriority.error,
                        ContextManager.getInstance().createServiceContext("dataVersionCheck"),
                        "DataVersionCheck",
                        "can't load dataVersionCheck Config File");
            }
        }

        if (versionUrls != null && versionUrls.size() > 0) {
            // HashMap order is unspecified, so Map and Entity are not handled in a fixed order.
            // Each key gets a token refresh before its URL is built.
            for (String urlKey : versionUrls.keySet()) {

                SessionManager2.getInstance().refreshToken();
                String urlTemplate = versionUrls.get(urlKey);
                String host = EnvironmentConfig.getInstance().getHostEnvironment().getProperty("VECTORMAP");
                // Each replace swaps every occurrence of one placeholder and leaves the template
                // untouched if it is absent. For example,
                // "${endpoint_vectormap}/${map_source}/version" with host "h" and map source "S"
                // becomes "h/S/version".
                String url = urlTemplate.replace("${endpoint_vectormap}", host);
                String map_source = url.replace("${map_source}", AppPrefs.getInstance().getMapSource());

                String entity_endpoint = EnvironmentConfig.getInstance().getHostEnvironment().getProperty("ENTITY");
                String url2 = map_source.replace("${endpoint_entity}", entity_endpoint);
                String entity_source = url2.replace("${entity_source}", AppPrefs.getInstance().getDataSource(DataSourceKey.PoiSource));
                String geo_source = entity_source.replace("${geo_source}", AppPrefs.getInstance().getAddressSource());
                String region = UserSettings.getInstance().getRegion().name();
                String do_url = geo_source.replace("${region}", region);

                // 加入secure_token
                String secureToken = AppPrefs.getInstance().getSecureToken();
                String secure_token = do_url.replace("${secure_token}", secureToken);
                try {
                    ServiceContext ctx = ContextManager.getInstance().createServiceContext(urlKey);
                    HttpResult result = HttpRequester.getInstance().get(secure_token, ctx);

                    // Null results and any status other than 200 are skipped. Keys other than Map
                    // and Entity, compared ignoring case, are fetched, but their body is not used.
                    if (result != null && result.statusCode == 200) {
                        String resultStr = new String(result.body, "UTF-8");

                        if (urlKey.equalsIgnoreCase("Map")) {

                            // This is read before any update, so both blocks below compare against
                            // the version stored before this response.
                            String rawMapVersion = MapVersionPrefs.getInstance().getMapRawVersion();
                            // The body is stored when nothing was stored yet or it differs,
                            // ignoring case. If it is not JSON with data_version, neither value is
                            // saved, and the next check sees a change again.
                            if (rawMapVersion == null || !rawMapVersion.equalsIgnoreCase(resultStr)) {
                                try {
                                    JSONObject versionJson = new JSONObject(resultStr);
                                    String dataVersion = versionJson.getString("data_version");
                                    MapVersionPrefs.getInstance().setMapDataVersion(dataVersion);
                                    MapVersionPrefs.getInstance().setMapRawVersion(resultStr);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }

                            // map diff是否发生变化
                            if (rawMapVersion != null
                                    && !rawMapVersion.equalsIgnoreCase(resultStr)) {
                                // This is reached only when an earlier version existed and
                                // differs, so the very first fetch just records the version.
                                // Example: with nothing stored, response R1 is saved without a
                                // restart; a later R2 is saved and then the map service is
                                // restarted.
                                String dataVersion = MapVersionPrefs.getInstance().getMapDataVersion();
                                if (dataVersion == null) {
                                    dataVersion = "13M12";
                                }
                                MapConfig.getInstance().getMapConfig().setProperty("service.map.cloud.map.version", dataVersion);
                                MapConfig.getInstance().getMapConfig().setProperty("service.map.cloud.map.dataSet", AppPrefs.getInstance().getMapSource());
                                // Both properties are set before start is called. The
                                // changed-source flag is committed to the store after the download
                                // manager reset.
                                ServiceLocator.getInstance().getMapService().start();
                                MapDownloadManager.reset();
                                DataStoreRegistry.getInstance().getOpenglConfigStore().putBoolean(WeatherCacheKey.isMapDataSourceChanged.name(), true);
                                DataStoreRegistry.getInstance().getOpenglConfigStore().commit();
                            }

                            // The listener is told of every successful Map response, changed or
                            // not. Checks started from onResourceLoaded pass a null listener, so
                            // then nothing is notified or cached.
                            if(listener != null){
                                ContextManager.getInstance().setCachedEndpoint(AppPrefs.getInstance().getMapSource());
                                listener.onDataVersionsUpdated();
                            }

                        } else if (urlKey.equalsIgnoreCase("Entity")) {
                            String rawMapVersion = MapVersionPrefs.getInstance().getEntityRawVersion();

                            String entitySource = AppPrefs.getInstance().getDataSource(DataSourceKey.PoiSource);
                            if (TextUtils.isEmpty(entitySource)) {
                                // A fixed default entity source is used when the preference is
                                // empty; the geo source gets no such default.
                                entitySource = "Fenvovel";
                            }
                            String geoSource = AppPrefs.getInstance().getAddressSource();

                            // 发生变化， 更新POI_Source 和 Geo_Source
                            if (rawMapVersion != null && !rawMapVersion.equalsIgnoreCase(resultStr)) {
                                // As in the map branch, an earlier stored version is required, so
                                // the first fetch changes no configuration.
                                EntityManager.getInstance().getEntityConfig().setProperty("service.entity.entity.source", entitySource);
                                EntityManager.getInstance().getEntityConfig().setProperty("service.entity.geo.source", geoSource);
                                AdsConfig.getInstance().getAdsConfig().setProperty("service.ads.geo.source", geoSource);
                            }


                            // 发生变化，进行POI本地部分更新
                            if ((rawMapVersion == null || !rawMapVersion.equalsIgnoreCase(resultStr)) && UserItemCache.getInstance().syncEntities(true)) {
                                // Because of short-circuiting, syncEntities runs only when the
                                // version is new or changed, and the versions are saved only if it
                                // returns true. The raw version is saved last, so a missing
                                // entity_source or geo_source entry leaves it unsaved and the next
                                // check sees a change again.
                                try {
                                    JSONObject versionJson = new JSONObject(resultStr);
                                    JSONObject versionObject = versionJson.getJSONObject("versions");
                                    JSONObject entityVersion = versionObject.getJSONObject("entity_source");
                                    String dataVersion = entityVersion.getString("data-version");
                                    MapVersionPrefs.getInstance().setEntityDataVersion(dataVersion);
                                    JSONObject geoSourceVersion = versionObject.getJSONObject("geo_source");
                                    String geoVersion = geoSourceVersion.getString("data-version");
                                    MapVersionPrefs.getInstance().setEntityGeoDataVersion(geoVersion);
                                    MapVersionPrefs.getInstance().setEntityRawVersion(resultStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // A failure while fetching or applying one key is printed, and the loop moves
                    // on to the next key.
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onResourceLoaded(Resource resource) {
        // The resource is parsed first so the check started next uses its URLs. If a check is
        // already running, startCheck returns false and no second check starts.
        loadVersionUrls(resource);
        startCheck(null);
    }
}
