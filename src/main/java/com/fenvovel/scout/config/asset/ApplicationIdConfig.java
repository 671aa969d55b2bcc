/*
 * Reads application credentials and an upsell version from a JSON asset when the singleton is
 * built. The constructor picks the group whose NAME matches an environment name taken from
 * SecretSettingsCache, falling back to "production". getApplicationId reads the same asset again
 * for an arbitrary name and stores its result in the shared applicationId field.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.util.AssetLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationIdConfig {
    /**
     * This default is assigned before the constructor runs loadApplicationInfo, so it is the
     * fallback when no secret is set.
     */
    private String environmentName = "production";
    private static ApplicationIdConfig instance = new ApplicationIdConfig();

    public String applicationId;
    public String applicationSecret;
    public String upsellVersion;

    private ApplicationIdConfig() {
        loadApplicationInfo();
    }

    public static ApplicationIdConfig getInstance() {
        return instance;
    }

    /**
     * Returns null when the asset text is not valid JSON.
     */
    private static JSONObject readApplicationIds() {
        String jsonStr = AssetLoader.readAssetText(
                ContextManager.getInstance().getAppInfo().application,
                "app/applicationIdAndUpsellVersion/applicationIdsAndUpsellVersion.json");

        JSONObject jo = null;
        try {
            jo = new JSONObject(jsonStr);
        } catch (JSONException ignore) {
        }
        return jo;
    }

    private void loadApplicationInfo() {
        try {
            // At construction both fields are still null, so this guard passes and the asset is
            // read.
            if (applicationId == null || applicationId.trim().length() == 0 || applicationSecret == null || applicationSecret.trim().length() == 0) {
                final String env = SecretSettingsCache.getInstance().getSecret("applicationId");
                if (env != null && env.trim().length() > 0) {
                    environmentName = env;
                }

                JSONObject jo = readApplicationIds();
                if (jo.has("UpsellVersion")) {
                    upsellVersion = jo.getString("UpsellVersion");
                }

                // upsellVersion is logged as null when the asset has no UpsellVersion key.
                Logger.log(LogPriority.debug, getClass(), "ApplicationidAsset : upsellVersion:" + upsellVersion);

                JSONArray array = jo.getJSONArray("applicationIdGroups");
                // The first group whose NAME equals environmentName wins; later duplicates are
                // ignored. If none matches, the id and secret stay null.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    if (environmentName.equals(obj.getString("NAME"))) {
                        applicationId = obj.getString("APPLICATIONID");
                        applicationSecret = obj.getString("APPLICATIONSECRET");
                        break;
                    }
                }
            }
        } catch (final JSONException e) {
        }
    }

    /**
     * This overwrites the shared applicationId field. If no group matches name, the value from the
     * constructor or the last successful lookup is returned; for example, an unknown name returns
     * whatever id was loaded before.
     */
    public final String getApplicationId(String name) {
        JSONObject jo = readApplicationIds();
        try {
            JSONArray array = jo.getJSONArray("applicationIdGroups");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                if (name.equals(obj.getString("NAME"))) {
                    applicationId = obj.getString("APPLICATIONID");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return applicationId;
    }
}
