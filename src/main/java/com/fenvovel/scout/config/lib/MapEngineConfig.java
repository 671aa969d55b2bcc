/*
 * Provides the map engine's shared configuration: engine properties loaded once from a bundled
 * asset, traffic incident and car model icons read from asset textures, and car model groups
 * parsed from a locale-specific JSON asset. The engine properties and model groups are cached in
 * the single instance. findModel calls loadModelGroups before searching, so callers need no
 * separate load step. Loading failures are logged, not thrown.
 */
package com.fenvovel.scout.config.lib;

import android.app.Application;
import android.graphics.Bitmap;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.EngineProperties;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.util.AssetLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapEngineConfig {
    private static final MapEngineConfig instance = new MapEngineConfig();
    /**
     * Stays empty until loadModelGroups fills it; an empty list is treated as not loaded.
     */
    private ArrayList<CarModelGroup> modelGroups;
    private EngineProperties engine;

    private MapEngineConfig() {
        modelGroups = new ArrayList<CarModelGroup>();
        engine = null;
    }

    public static MapEngineConfig getInstance() {
        return instance;
    }

    /**
     * The field is set before loading, so if opening or reading the asset fails, the partly loaded
     * properties are still cached and returned, and loading is not retried.
     */
    public synchronized EngineProperties getEngine() {
        if (engine != null) {
            return engine;
        }
        engine = new EngineProperties();

        InputStream is = null;
        try {
            is = ContextManager
                    .getInstance()
                    .getAppInfo()
                    .application
                    .getAssets()
                    .open("lib/mapengine/mapengine.config.properties");
            engine.load(is);
        } catch (Throwable t) {
            Logger.log(LogPriority.warn, getClass(), "init map engine assert failed.");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.log(LogPriority.warn, getClass(), "close input stream failed.", e);
                }
            }
        }

        return engine;
    }

    /**
     * Matches the type case-insensitively, so "speed camera" picks the speed trap texture; null or
     * any unlisted type falls back to the generic incident texture.
     */
    public static Bitmap getTrafficIcon(String incidentType) {
        String bmpPath = "lib/mapengine/textures/traffic_incident_unfocused@2x.png";
        if (incidentType != null) {
            if ("SPEED TRAP".equalsIgnoreCase(incidentType)
                    || "SPEED CAMERA".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_speed_trap_unfocused@2x.png";
            } else if ("TRAFFIC CAMERA".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_camera_unfocused@2x.png";
            } else if ("ACCIDENT".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_accident_unfocused@2x.png";
            } else if ("CONGESTION".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_congestion_unfocused@2x.png";
            } else if ("CONSTRUCTION".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_construction_unfocused@2x.png";
            } else if ("ROAD HAZARD".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_hazard_unfocused@2x.png";
            } else if ("POLICE".equalsIgnoreCase(incidentType)) {
                bmpPath = "lib/mapengine/textures/traffic_police_unfocused@2x.png";
            }
        }
        return AssetLoader.loadBitmap(ContextManager.getInstance().getAppInfo().application, bmpPath);
    }

    /**
     * Takes a file name such as a CarModel's icon value and loads it from the model icons folder.
     */
    public static Bitmap getModelIcon(String iconName) {
        return AssetLoader.loadBitmap(ContextManager.getInstance().getAppInfo().application,
                "lib/mapengine/models/icons/" + iconName);
    }

    /**
     * Returns the matching CarModel, not a bitmap; pass its icon to getModelIcon to get the image.
     */
    public final CarModel getCarIcon(String modelName) {
        return findModel(modelName);
    }

    /**
     * Scans groups and models in file order and returns the first model whose name equals
     * modelName. With no match it returns the very first model seen, and it returns null only when
     * no group holds any model.
     */
    public final CarModel findModel(String modelName) {
        loadModelGroups();
        CarModel result = null;
        for (CarModelGroup g : modelGroups) {
            for (CarModel model : g.models) {
                if (result == null) {
                    result = model;
                }
                if (model.name.equals(modelName)) {
                    return model;
                }
            }
        }
        return result;
    }

    /**
     * Reloads only when the list is empty, so a file with no groups is read again on every call.
     * On a JSON error it logs and returns null, but groups added before the error stay in the
     * field and, being non-empty, are not reloaded.
     */
    public synchronized ArrayList<CarModelGroup> loadModelGroups() {
        try {
            if (modelGroups == null || modelGroups.isEmpty()) {
                modelGroups = new ArrayList<CarModelGroup>();

                Application context = ContextManager.getInstance().getAppInfo().application;
                String filePath;
                // Only the locale es_MX, in any letter case, selects the Spanish file; every other
                // locale uses the English one.
                if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("es_MX")) {
                    filePath = "lib/mapengine/models/models_config_es.json";
                } else {
                    filePath = "lib/mapengine/models/models_config_en.json";
                }
                String json = AssetLoader.readAssetText(context, filePath);

                JSONObject node = new JSONObject(json);

                // Every group needs groupName and modelList, and every model needs modelTitle,
                // modelIcon and modelName; a missing key throws JSONException.
                JSONArray groupList = node.getJSONArray("modelGroups");
                for (int i = 0; i < groupList.length(); i++) {
                    JSONObject group = groupList.getJSONObject(i);
                    String groupName = group.getString("groupName");
                    JSONArray itemList = group.getJSONArray("modelList");
                    CarModelGroup g = new CarModelGroup(this);
                    g.groupName = groupName;
                    g.models = new ArrayList<CarModel>();
                    // The group is added before its models are parsed, so a failure inside
                    // modelList leaves a partly filled group behind.
                    modelGroups.add(g);
                    for (int j = 0; j < itemList.length(); j++) {
                        JSONObject model = itemList.getJSONObject(j);
                        String title = model.getString("modelTitle");
                        String iconName = model.getString("modelIcon");
                        String name = model.getString("modelName");
                        CarModel m = new CarModel(this);
                        m.icon = iconName;
                        m.name = name;
                        m.title = title;
                        g.models.add(m);
                    }
                }
            }
            return modelGroups;
        } catch (JSONException e) {
            Logger.log(LogPriority.warn, getClass(), "getCarModelGroups failed", e);
            return null;
        }
    }
}
