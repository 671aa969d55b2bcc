/*
 * CacheBackedStore bound to the conversion tracking store from DataStoreRegistry; OtherPrefsHolder
 * holds its shared instance.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

public final class OtherPrefs extends CacheBackedStore {
    // Lets OtherPrefsHolder reach the private constructor.
    OtherPrefs(byte tag) {
        this();
    }

    private OtherPrefs() {
    }

    @Override
    protected final PreferenceEditor getCache() {
        return DataStoreRegistry.getInstance().getConversionTrackingStore();
    }
}
