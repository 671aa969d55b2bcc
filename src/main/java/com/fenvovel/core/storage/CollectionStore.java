/*
 * Keeps the stored object in value and, when it is a Collection, also in items and impressionIds.
 * Any other value, or null, leaves both fields null.
 */
package com.fenvovel.core.storage;

import android.content.Context;

import java.util.Collection;
import java.util.Set;

/**
 * An {@link ObjectStore} that holds a collection of items ({@link #items}; for the domain log
 * store these are the impression ids, also read as {@link #impressionIds}).
 */
public class CollectionStore extends ObjectStore
{
    public Collection<?> items;
    public Collection<?> impressionIds;

    public CollectionStore(String name, Context context)
    {
        super(name, context);
    }

    @Override
    public synchronized void set(Object value)
    {
        super.set(value);
        // This already runs inside the ObjectStore constructor through reload. An initializer on
        // items or impressionIds would wipe the loaded value after that.
        items = value instanceof Collection ? (Collection<?>) value : null;
        impressionIds = items;
    }

    public final void setItems(Set<?> items)
    {
        set(items);
    }

    public final void setImpressionIds(Set<?> ids)
    {
        set(ids);
    }
}
