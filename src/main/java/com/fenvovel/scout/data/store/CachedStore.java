package com.fenvovel.scout.data.store;

/**
 * Base for stores backed by a data store that can be cleared and reloaded.
 */
abstract class CachedStore extends StoreBase {

    protected abstract com.fenvovel.core.storage.DataStore getStore();
    
    /**
     * The clear comes before the reload, so the data is fetched fresh.
     */
    public void reload() {
        getStore().clear();
        getStore().reload();
    }
}
