/*
 * Abstract store whose reset empties the cache's entries and then saves, so the emptied state is
 * persisted.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

abstract class CacheBackedStore extends StoreBase
{

    protected abstract PreferenceEditor getCache();

    public void reset()
    {
        getCache().entries.clear();
        getCache().save();
    }
}
