/*
 * Reads and writes the user's settings as string profile values kept on the user service. An
 * LruCache sits in front of the service so repeated reads skip the service call. Typed getters
 * parse the stored string into an enum or boolean and fall back to a fixed default when the value
 * is missing, blank or unparseable; setters write the name or text back through setProfileValue.
 * syncProfile asks the service for changes since the last sync time, which is persisted in the
 * user profile data store, and empties the cache on success so later reads fetch fresh values.
 * Cache keys are the profile store's name followed by the setting key.
 */
package com.fenvovel.scout.data.store;

import android.support.v4.util.LruCache;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.ListProfilesRequest;
import com.fenvovel.user.vo.ListProfilesResponse;
import com.fenvovel.user.vo.Profile;
import com.fenvovel.user.vo.SaveProfileRequest;
import com.fenvovel.user.vo.SyncRequest;
import com.fenvovel.user.vo.SyncResponse;
import com.fenvovel.user.vo.SyncTargetType;

public final class UserSettings {

    private static UserSettings instance;

    /**
     * Values are String for profile settings and Long for the last sync time. The capacity is 100
     * entries, each counted as one.
     */
    private LruCache<String, Object> cache;

    static {
        instance = new UserSettings();
    }

    private UserSettings() {
        cache = new LruCache<String, Object>(100);
    }

    private String getProfileValue(String key) {
        Object o = cache.get(DataStoreRegistry.getInstance().getUserProfileStore().name + key);
        // if it is cached, get value from cache instead of service call
        if (o instanceof String) {
            return (String) o;
        }
        // Stays empty when the service returns a non-OK status or no exact match. That empty
        // result is cached too, so a missing key is not fetched again until the cache is evicted.
        String value = "";
        ListProfilesRequest req = new ListProfilesRequest();
        req.context = ContextManager.getInstance().createServiceContext("removeUserItem");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        // The service matches by prefix, so the loop below keeps only an exact key match; for key
        // "abc", a profile named "abcd" is skipped.
        req.keyStartsWith = key;
        try {
            ListProfilesResponse resp = ServiceLocator.getInstance().getUserService().listProfiles(req);
            if (resp.status.status == ErrorCode.OK.value()) {
                for (Profile profile : resp.profiles) {
                    if (profile.key.equals(key)) {
                        value = profile.value;
                        break;
                    }
                }
            }
            cache.put(DataStoreRegistry.getInstance().getUserProfileStore().name + key, value);
        } catch (UserServiceException ex) {
            Logger.log(LogPriority.warn, getClass(), "getProfileValueForKey", ex);
            // A service failure returns null and caches nothing, so the next call retries; callers
            // treat null like blank and use their default.
            return null;
        }
        return value;
    }

    public final boolean setProfileValue(String key, String value) {
        // The cache is updated before the save, so reads see the new value even when the service
        // call fails and this method returns false.
        cache.put(DataStoreRegistry.getInstance().getUserProfileStore().name + key, value);
        SaveProfileRequest req = new SaveProfileRequest();
        req.context = ContextManager.getInstance().createServiceContext("removeUserItem");
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.applicationId = ContextManager.getInstance().getAppId();
        req.secureToken = ContextManager.getInstance().getUserId();
        req.key = key;
        req.value = value;

        try {
            // True only when the service reports OK.
            return (ServiceLocator.getInstance().getUserService().saveProfile(req).status.status == ErrorCode.OK.value());
        } catch (UserServiceException ex) {
            Logger.log(LogPriority.warn, getClass(), "setProfileValue", ex);
        }
        return false;
    }

    public final static UserSettings getInstance() {
        return instance;
    }

    public static String getMapSource() {
        return AppPrefs.getMapSource();
    }

    public static String getDataSource(DataSourceKey dataSourceKey) {
        return AppPrefs.getDataSource(dataSourceKey);
    }

    /**
     * Unset, blank or unknown region names fall back to north_america.
     */
    public final Region getRegion() {
        String region = getProfileValue(SettingKey2.scout_general_region.name());

        Region rv;
        if (region == null || region.trim().length() <= 0) {
            rv = Region.north_america;
        } else {
            try {
                rv = Region.valueOf(region);
            } catch (Throwable t) {
                Logger.log(LogPriority.debug, getClass(), "getRegion", t);
                rv = Region.north_america;
            }
        }
        return rv;
    }

    /**
     * Returns true only when the service answers OK, and then persists the new timestamp and
     * empties the cache. A non-OK reply copies its status into sr, while a null reply or a service
     * exception returns false and leaves sr untouched.
     */
    public final synchronized boolean syncProfile(SignInResult sr) {
        SyncRequest req = new SyncRequest();
        // 0 when no sync has been recorded.
        req.lastSyncTimestamp = getLastSyncTime();
        req.type = SyncTargetType.PROFILE;
        req.context = ContextManager.getInstance().createServiceContext("syncRequest");
        req.applicationId = ContextManager.getInstance().getAppId();
        req.applicationSignature = ContextManager.getInstance().getDeviceSecret();
        req.secureToken = ContextManager.getInstance().getUserId();
        try {
            SyncResponse resp = ServiceLocator.getInstance().getUserService().sync(req);
            if (resp != null && resp.status.status == ErrorCode.OK.value()) {
                instance.setLastSyncTime(resp.syncTimestamp);
                // Runs after setLastSyncTime, so it also evicts the timestamp just cached; the
                // next getLastSyncTime reads it back from the store.
                cache.evictAll();
                return true;
            } else if (resp != null) {
                sr.setStatus(ResultCode.SERVER_ERROR, resp.status);
                return false;
            }
        } catch (UserServiceException ex) {
            Logger.log(LogPriority.warn, getClass(), "saveProfile", ex);
        }
        return false;
    }

    /**
     * Defaults to imperial when the value is unset, blank or not a UnitsType name.
     */
    public final UnitsType getUnitsType() {
        String unitsType =  getProfileValue(SettingKey2.scout_general_units.name());
        UnitsType rv;
        if (unitsType == null || unitsType.trim().length() <= 0) {
            rv = UnitsType.imperial;
        } else {
            try {
                rv = UnitsType.valueOf(unitsType);
            } catch (Throwable t) {
                Logger.log(LogPriority.debug, getClass(), "getUnitsType", t);
                rv = UnitsType.imperial;
            }
        }
        return rv;
    }

    public final void setRouteType(RouteType rt) {
        setProfileValue(SettingKey2.map_routing_routeType.name(), rt.name());
    }

    /**
     * Only pedestrian and fastest are kept. Any other stored name, such as shortest, or an
     * unparseable one is rewritten to fastest on the service and returned as fastest, so this
     * getter can make a save call.
     */
    public final RouteType getRouteType() {
        String routeType = getProfileValue(SettingKey2.map_routing_routeType.name());
        RouteType rv;
        if (routeType == null || routeType.trim().length() <= 0) {
            rv = RouteType.fastest;
        } else {
            try {
                rv = RouteType.valueOf(routeType);
                switch (rv) {
                    case pedestrian:
                    case fastest:
                        break;
                    default:
                        setRouteType(RouteType.fastest);
                        rv = RouteType.fastest;
                }

            } catch (Throwable t) {
                Logger.log(LogPriority.debug, getClass(), "getRouteType", t);
                setRouteType(RouteType.fastest);
                rv = RouteType.fastest;
            }
        }
        return rv;
    }

    public final VoiceGuidanceMode getAudioGuidance() {
        String s = getProfileValue(SettingKey2.scout_navigation_audioGuidance.name());
        // Unset or blank means true; parseBoolean yields true only for "true" in any letter case,
        // so any other text is false.
        Boolean b = Boolean.parseBoolean((s == null || s.trim().length() == 0) ? "true" : s);

        s = getProfileValue(SettingKey2.scout_navigation_trafficAudioGuidance.name());

        Boolean traffic = Boolean.parseBoolean((s == null || s.trim().length() == 0) ? "true" : s);

        // For example, audio "false" with traffic unset gives traffic_only.
        if (b && traffic) {
            return VoiceGuidanceMode.directions_traffic;
        } else if (b) {
            return VoiceGuidanceMode.directions_only;
        } else if (traffic) {
            return VoiceGuidanceMode.traffic_only;
        } else {
            return VoiceGuidanceMode.no_voice;
        }
    }

    /**
     * The two flags are saved by separate calls whose results are not checked. The default branch
     * sets both flags to true.
     */
    public final void setAudioGuidance(VoiceGuidanceMode vgm) {
        boolean b = false, traffic = true;
        switch (vgm) {
            case directions_traffic:
                b = true;
                traffic = true;
                break;
            case directions_only:
                b = true;
                traffic = false;
                break;
            case no_voice:
                b = false;
                traffic = false;
                break;
            case traffic_only:
                b = false;
                traffic = true;
                break;
            default:
                b = true;
                traffic = true;
        }

        String value = String.valueOf(b);
        setProfileValue(SettingKey2.scout_navigation_audioGuidance.name(), value);

        value = String.valueOf(traffic);
        setProfileValue(SettingKey2.scout_navigation_trafficAudioGuidance.name(), value);
    }

    /**
     * Defaults to automatic when the value is unset, blank or unknown.
     */
    public final MapColorMode getMapColor() {
        String mapColor = getProfileValue(SettingKey2.scout_navigation_mapColor.name());
        MapColorMode rv;
        if (mapColor == null || mapColor.trim().length() <= 0) {
            rv = MapColorMode.automatic;
        } else {
            try {
                rv = MapColorMode.valueOf(mapColor);
            } catch (Throwable t) {
                Logger.log(LogPriority.debug, getClass(), "getMapColor", t);
                rv = MapColorMode.automatic;
            }
        }
        return rv;
    }

    public final void setMapColor(MapColorMode mcm) {
        setProfileValue(SettingKey2.scout_navigation_mapColor.name(), mcm.name());
    }

    /**
     * Defaults to always_on when the value is unset, blank or unknown.
     */
    public final BacklightMode getBacklight() {
        String backlight = getProfileValue(SettingKey2.scout_navigation_backlight.name());
        BacklightMode rv;
        if (backlight == null || backlight.trim().length() <= 0) {
            rv = BacklightMode.always_on;
        } else {
            try {
                rv = BacklightMode.valueOf(backlight);
            } catch (Throwable t) {
                Logger.log(LogPriority.debug, getClass(), "getBackLight", t);
                rv = BacklightMode.always_on;
            }
        }
        return rv;
    }

    public final void setBacklight(BacklightMode bm) {
        setProfileValue(SettingKey2.scout_navigation_backlight.name(), bm.name());
    }

    /**
     * Reads the stored strings "2d_maps" or "3d_maps", ignoring case; anything else, including an
     * unset value, gives maps_3d.
     */
    public final MapStyle getMapStyle() {
        String mapStyle = getProfileValue(SettingKey2.scout_navigation_mapStyle.name());

        if (mapStyle != null && mapStyle.trim().length() > 0) {
            if (mapStyle.equalsIgnoreCase("2d_maps")) {
                return MapStyle.maps_2d;
            } else if (mapStyle.equalsIgnoreCase("3d_maps")) {
                return MapStyle.maps_3d;
            }
        }
        return MapStyle.maps_3d;
    }

    /**
     * Writes the same strings that getMapStyle reads back.
     */
    public final void setMapStyle(MapStyle ms) {
        String mapStyle;
        switch (ms) {
            case maps_2d:
                mapStyle = "2d_maps";
                break;

            case maps_3d:
                mapStyle = "3d_maps";
                break;

            default:
                mapStyle = "3d_maps";
                break;
        }
        setProfileValue(SettingKey2.scout_navigation_mapStyle.name(), mapStyle);
    }

    public final boolean isAudioDuringCall() {
        // getSetting returns "suspend" for an unset value of this key, so an unset setting reads
        // as true here.
        String audioDuringCall = getSetting(SettingKey2.scout_navigation_audioDuringCall);
        return "suspend".equals(audioDuringCall)
                || Boolean.TRUE.toString().equals(audioDuringCall);
    }

    public static boolean isTomTom() {
        return AppPrefs.getInstance().getMapSource().equalsIgnoreCase("TomTom");
    }

    /**
     * shortest maps to Fastest as well, and any RouteType not listed keeps the Fastest starting
     * value.
     */
    public static RouteStrategy toMapRouteType(RouteType rt) {
        RouteStrategy rv = RouteStrategy.Fastest;
        switch (rt) {
            case pedestrian:
                rv = RouteStrategy.Pedestrian;
                break;
            case fastest:
            case shortest:
                rv = RouteStrategy.Fastest;
                break;
        }
        return rv;
    }

    public final RouteOption getRouteOptions() {
        RouteOption ro = new RouteOption();
        // The avoidTraffic setting drives avoidTimedRestrictions. Boolean.valueOf is true only for
        // "true", so the "suspend" defaults of the next three keys read as false, while an unset
        // avoidTraffic defaults to "true".
        boolean avoidTimedRestrictions = Boolean.valueOf(getSetting(SettingKey2.map_routing_avoidTraffic));
        boolean avoidHighways = Boolean.valueOf(getSetting(SettingKey2.map_routing_avoidHighway));
        boolean avoidTolls = Boolean.valueOf(getSetting(SettingKey2.map_routing_avoidTolls));
        boolean useCarPoolLanes = Boolean.valueOf(getSetting(SettingKey2.map_routing_useCarPoolLanes));

        // migrate the legacy avoidFerries key to avoidFerry
        String s = getProfileValue(SettingKey2.map_routing_avoidFerries.name());
        // The legacy key is read with getProfileValue rather than getSetting, because getSetting
        // would turn an unset value into "true" and migrate on every call. Writing "false" back
        // makes the migration run only once.
        if ("true".equals(s)) {
            setSetting(SettingKey2.map_routing_avoidFerry, "true");
            setSetting(SettingKey2.map_routing_avoidFerries, "false");
        }

        boolean avoidFerry = Boolean.valueOf(getSetting(SettingKey2.map_routing_avoidFerry));

        ro.avoidTimedRestrictions = avoidTimedRestrictions;
        ro.avoidHighways = avoidHighways;
        ro.avoidTolls = avoidTolls;

        // avoidUnpaved is the inverse of useCarPoolLanes; with that key unset ("suspend", which
        // reads as false), avoidUnpaved is true.
        ro.avoidUnpaved = !useCarPoolLanes;
        ro.avoidFerries = avoidFerry;
        return ro;
    }

    public final void setSetting(SettingKey2 key, String value) {
        setProfileValue(key.name(), value);
    }

    public final void setSettingByName(String name, String value) {
        // valueOf throws IllegalArgumentException for a name that is not a SettingKey2 constant.
        setSetting(SettingKey2.valueOf(name), value);
    }

    public final String getValue(SettingKey2 key) {
        return getSetting(key);
    }

    /**
     * A stored non-blank value wins. Otherwise each key has a default: "" for the car icon and
     * alert settings, "suspend" for five keys, and "true" for the rest. The traffic layer defaults
     * to true when the user has the MAP_TRAFFIC offer or the traffic trial has not expired.
     */
    public final String getSetting(SettingKey2 key) {
        String value = getProfileValue(key.name());
        if (value != null && value.trim().length() != 0) {
            return value;
        }
        switch (key) {
            case scout_navigation_carIcon:
            case alert_settings:
                return "";

            case map_routing_avoidHighway:
            case map_routing_avoidTolls:
            case map_routing_useCarPoolLanes:
            case scout_navigation_showAudioSpeedAlert:
            case scout_navigation_audioDuringCall:
                return "suspend";

            case scout_map_layer_traffic:
                boolean subscribed = AppPrefs.getInstance().getOfferStatus(PremiumFeature.MAP_TRAFFIC);
                if (!subscribed) {
                    subscribed = !AppPrefs.getInstance().isMapTrafficTrailExpired();
                }
                return String.valueOf(subscribed);
        }
        return "true";
    }

    /**
     * Accepts "0" and "1" as well as "true"; anything else, such as the "suspend" default, is
     * false.
     */
    public final boolean getBooleanSetting(SettingKey2 key) {
        String value = getSetting(key);
        if ("0".equals(value)) {
            return false;
        }
        if ("1".equals(value)) {
            return true;
        }
        return Boolean.valueOf(value);
    }

    public final boolean isFavoritesLayerOn() {
        // Exact, case-sensitive match on "true"; an unset value defaults to "true", so the layer
        // is on.
        String value = getSetting(SettingKey2.scout_map_layer_favorites);
        return ("true".equals(value));
    }

    public final void setFavoritesLayer(boolean on) {
        setSetting(SettingKey2.scout_map_layer_favorites, String.valueOf(on));
    }

    public final boolean isTrafficLayerOn() {
        String value = getSetting(SettingKey2.scout_map_layer_traffic);
        return ("true".equals(value));
    }

    public final void setTrafficLayer(boolean on) {
        setSetting(SettingKey2.scout_map_layer_traffic, String.valueOf(on));
    }

    /**
     * Keeps the time in memory as a Long and in the profile store as decimal text in the platform
     * default charset, then saves the store.
     */
    public final void setLastSyncTime(long time) {
        cache.put(DataStoreRegistry.getInstance().getUserProfileStore().name + "lastSyncTime", time);
        DataStoreRegistry.getInstance().getUserProfileStore().put("lastSyncTime", String.valueOf(time).getBytes());
        DataStoreRegistry.getInstance().getUserProfileStore().save();
    }

    private long getLastSyncTime() {
        Object o = cache.get(DataStoreRegistry.getInstance().getUserProfileStore().name + "lastSyncTime");
        // if it is cached, get value from cache instead of reading the store
        if (o instanceof Long) {
            return (Long) o;
        }
        // On a cache miss, parses the stored text and caches it; missing or unparseable data gives
        // 0.
        byte[] d = DataStoreRegistry.getInstance().getUserProfileStore().get("lastSyncTime");
        if (d != null) {
            try {
                Long l = Long.parseLong(new String(d));
                cache.put(DataStoreRegistry.getInstance().getUserProfileStore().name + "lastSyncTime", l);
                return l;
            } catch (Throwable t) {
                Logger.log(LogPriority.warn, getClass(), "getLastSyncTime", t);
            }
        }
        return 0l;
    }

    /**
     * Also clears the persisted last sync time, so the next syncProfile sends 0.
     */
    public final void clearCache() {
        cache.evictAll();
        DataStoreRegistry.getInstance().getUserProfileStore().clear();
    }
}
