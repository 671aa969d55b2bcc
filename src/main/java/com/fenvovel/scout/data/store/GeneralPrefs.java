/*
 * Singleton that exposes the entertainment preferences store from DataStoreRegistry, both publicly
 * as a PreferenceStore and to CacheBackedStore as its cache.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;
import com.fenvovel.core.storage.PreferenceStore;

public final class GeneralPrefs extends CacheBackedStore {
    private GeneralPrefs() {
    }

    private static GeneralPrefs INSTANCE = new GeneralPrefs();

    public static GeneralPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same store as getCache, typed as PreferenceStore for callers outside the class
     * hierarchy.
     */
    public final PreferenceStore getEntertainmentPreferencesStore() {
        return DataStoreRegistry.getInstance().getEntertainmentPreferencesStore();
    }

    @Override
    protected final PreferenceEditor getCache() {
        return DataStoreRegistry.getInstance().getEntertainmentPreferencesStore();
    }
}
