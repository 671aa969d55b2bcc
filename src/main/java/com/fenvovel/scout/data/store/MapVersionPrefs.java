/*
 * Keeps map and entity version strings in the data version store from DataStoreRegistry, through
 * CachedPreferences. Each setter writes one key and flushes that store at once, and the getters
 * read the same keys by MapVersionKey name. The keys are separate entries, so setting one version
 * leaves the others unchanged.
 */
package com.fenvovel.scout.data.store;

public final class MapVersionPrefs extends CachedPreferences {
    /**
     * Created when the class loads and shared by every getInstance caller.
     */
    private static MapVersionPrefs INSTANCE = new MapVersionPrefs();

    public static MapVersionPrefs getInstance() {
        return INSTANCE;
    }

    @Override
    protected final com.fenvovel.core.storage.KeyValueStore<String, byte[]> getStorage() {
        return DataStoreRegistry.getInstance().getDataVersionStore();
    }

    /**
     * No default is supplied; a missing key yields whatever getString returns for it.
     */
    public final String getMapDataVersion() {
        return getString(MapVersionKey.mapDataVersion.name());
    }

    public final String getMapRawVersion() {
        return getString(MapVersionKey.mapRawVersion.name());
    }

    public final String getEntityRawVersion() {
        return getString(MapVersionKey.entityRawVersion.name());
    }

    /**
     * Flushes after each put, so setting several versions in a row flushes once per call.
     */
    public final void setMapDataVersion(String mapDataVersion) {
        putString(MapVersionKey.mapDataVersion.name(), mapDataVersion);
        DataStoreRegistry.getInstance().getDataVersionStore().flush();
    }

    public final void setMapRawVersion(String mapRawVersion) {
        putString(MapVersionKey.mapRawVersion.name(), mapRawVersion);
        DataStoreRegistry.getInstance().getDataVersionStore().flush();
    }

    public final void setEntityDataVersion(String entityDataVersion) {
        putString(MapVersionKey.entityDataVersion.name(), entityDataVersion);
        DataStoreRegistry.getInstance().getDataVersionStore().flush();
    }

    public final void setEntityRawVersion(String entityRawVersion) {
        putString(MapVersionKey.entityRawVersion.name(), entityRawVersion);
        DataStoreRegistry.getInstance().getDataVersionStore().flush();
    }

    public final void setEntityGeoDataVersion(String entityGeoDataVersion) {
        putString(MapVersionKey.entityGeoDataVersion.name(), entityGeoDataVersion);
        DataStoreRegistry.getInstance().getDataVersionStore().flush();
    }
}
