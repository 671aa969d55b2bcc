package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.KeyValueStore;

/**
 * This class is a cached store backed by the html cache storage.
 *
 */
public final class ExtraStore
        extends CachedPreferences
{
    /**
     * Package-private; the shared instance is ExtraStoreHolder.INSTANCE.
     */
    ExtraStore() {}

    @Override
    protected final KeyValueStore<String, byte[]> getStorage() {
        return DataStoreRegistry.getInstance().getHtmlCacheStore();
    }
}
