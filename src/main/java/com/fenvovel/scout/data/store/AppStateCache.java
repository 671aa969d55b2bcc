/*
 * Application-state cache whose backing preference store is the registry's
 * scoutApplicationStateStore; AppStateCacheHolder keeps the instance used elsewhere.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceStore;

/**
 * Cache for the application state.
 */
public final class AppStateCache extends CacheBackedStore
{

    AppStateCache()
    {
    }

    @Override
    protected final PreferenceStore getCache()
    {
        return DataStoreRegistry.getInstance().getAppStateStore();
    }
    
}
