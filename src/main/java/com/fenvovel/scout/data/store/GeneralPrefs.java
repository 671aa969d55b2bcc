package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

/**
 * Singleton over the entertainment preferences store, with no accessors of its own.
 */
public final class GeneralPrefs extends CacheBackedStore {
    private GeneralPrefs() {
    }

    private static GeneralPrefs INSTANCE = new GeneralPrefs();

    public static GeneralPrefs getInstance() {
        return INSTANCE;
    }

    @Override
    protected final PreferenceEditor getCache() {
        return DataStoreRegistry.getInstance().getEntertainmentPreferencesStore();
    }
}
