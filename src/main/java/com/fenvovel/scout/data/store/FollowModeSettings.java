/*
 * Reads the logging switches and follow-mode camera settings from the logger preference store,
 * which getCache also returns. Each getter is static and supplies its own default: false for both
 * log switches, 4.0 for the zoom level and 65 for the angle.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

/**
 * This class reads the logging and follow mode settings.
 *
 */
public final class FollowModeSettings extends CacheBackedStore
{
    FollowModeSettings() {}

    @Override
    protected final PreferenceEditor getCache()
    {
        return DataStoreRegistry.getInstance().getLoggerStore();
    }


    private final float zoomLevel = 4;

    private final int angle = 65;

    public static boolean isLoginFileEnabled()
    {
        return DataStoreRegistry.getInstance().getLoggerStore().get(SettingKey.loginFileEnabled.name(),false);
    }
    
    public static boolean isLogCatEnabled()
    {
        return DataStoreRegistry.getInstance().getLoggerStore().get(SettingKey.logCatEnabled.name(),false);
    }    
    
    
    public static float getFollowModeZoomLevel()
    {
        PreferenceEditor editor = DataStoreRegistry.getInstance().getLoggerStore();
        String key = SettingKey.followModeZoomLevel.name();
        // Reads the float directly from the editor's preferences rather than through get, with 4.0
        // as the default.
        return editor.preferences.getFloat(key, 4.0F);
    }
    
    public static int getFollowModeAngle()
    { 
        return DataStoreRegistry.getInstance().getLoggerStore().get(SettingKey.followModeAngle.name(),65);
    }
}
