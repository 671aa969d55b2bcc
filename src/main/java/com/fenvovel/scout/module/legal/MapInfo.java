package com.fenvovel.scout.module.legal;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.scout.config.asset.ResourceConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapInfo implements ResourceListener {
    public UpgradeInfo upgradeInfo;
    /**
     * Keyed by each mapInfo entry's dataSource and rebuilt on every successful delivery.
     */
    private HashMap<String, String> copyrights = new HashMap<String, String>();
    private String speechServiceType;
    /**
     * Never changed by parsing, so it always stays at 10 here.
     */
    public int poiLimit = 10;
    public boolean poiOnMapEnabled = false;
    private static MapInfo instance = new MapInfo();

    private MapInfo() {
        MapResourceRequest resReq = ResourceConfig.getInstance().getResource();
        // Local copy is tried first, with remote updates delivered through onResourceLoaded.
        Resource r = ResourceManager.getInstance().getResource("app/legal/mapInfo.json",
                ResourceMode.localThenRemote, ResourceMode.remoteUpdate, resReq.networkStateUpdater, this);
        parseMapInfo(r);
    }

    public static MapInfo getInstance() {
        return instance;
    }

    private void parseMapInfo(Resource res) {
        try {
            if (res != null && res.data != null) {
                // The map is cleared before parsing, so a payload that then fails leaves it empty
                // or partly filled rather than keeping older entries.
                copyrights.clear();

                String json = new String(res.data, "UTF-8");

                JSONObject parsed = new JSONObject(json);

                if (parsed.has("POIonMapEnable")) {
                    poiOnMapEnabled = parsed.getBoolean("POIonMapEnable");
                }

                if (parsed.has("UseSpeechServiceType")) {
                    speechServiceType = parsed.getString("UseSpeechServiceType");
                }

                if (parsed.has("upgradeInfo")) {
                    upgradeInfo = new UpgradeInfo();
                    JSONObject upgrade = parsed.getJSONObject("upgradeInfo");
                    upgradeInfo.type = upgrade.getString("upgradeType");
                    upgradeInfo.version = upgrade.getString("upgradeVersion");
                    upgradeInfo.url = upgrade.getString("upgradeUrl");
                    upgradeInfo.summary = upgrade.getString("upgradeSummary");
                    if (upgrade.has("upgradeBuildNumber")) {
                        upgradeInfo.buildNumber = upgrade.getString("upgradeBuildNumber");
                    }
                    upgradeInfo.minOsVersion = upgrade.getString("minOSVersion");
                    upgradeInfo.maxOsVersion = upgrade.getString("maxOSVersion");
                    if (upgrade.has("frequency")) {
                        upgradeInfo.frequency = upgrade.getInt("frequency");
                    }
                }

                JSONArray mapInfo = parsed.getJSONArray("mapInfo");
                for (int i = 0; i < mapInfo.length(); i++) {
                    JSONObject item = mapInfo.getJSONObject(i);
                    String dataSource = item.getString("dataSource");
                    String copyright = item.getString("copyright");
                    copyrights.put(dataSource, copyright);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResourceLoaded(Resource resource) {
        parseMapInfo(resource);
    }

    /**
     * Returns null for a data source that no parsed entry named.
     */
    public String getCopyright(String dataSource) {
        return copyrights.get(dataSource);
    }
}
