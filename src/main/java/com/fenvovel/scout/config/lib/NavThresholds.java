/*
 * Looks up integer navigation thresholds by route type and key in a bundled JSON asset, which is
 * parsed on first use and kept for later calls.
 */
package com.fenvovel.scout.config.lib;

import android.app.Application;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.util.AssetLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavThresholds {
    private static final NavThresholds instance = new NavThresholds();
    private JSONObject thresholds;

    private NavThresholds() {
    }

    public static NavThresholds getInstance() {
        return instance;
    }

    /**
     * Returns 0 when the route type or key is missing or the value cannot be read as an int. For
     * JSON {"r":{"k":50}}, ("r","k") gives 50 and ("r","x") gives 0. A parse failure leaves the
     * cache null, so the next call reads the asset again.
     */
    public final synchronized int getThreshold(String routeType, String key) {
        int result = 0;
        try {
            if (thresholds == null) {
                Application context = ContextManager.getInstance().getAppInfo().application;
                String jsonFile = "lib/navengine/nav_guidance_thresholds.json";
                String config = AssetLoader.readAssetText(context, jsonFile);
                thresholds = new JSONObject(config);
            }
            JSONObject routeEntry = thresholds.getJSONObject(routeType);
            result = routeEntry.getInt(key);
        } catch (JSONException e) {
            Logger.log(LogPriority.warn, getClass(), "getThreshold failed", e);
        }
        return result;
    }
}
