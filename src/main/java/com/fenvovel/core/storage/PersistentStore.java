/*
 * Adds get, put and remove by key to the DataStore contract. KeyValueStore keeps these changes in
 * memory until commit.
 */
package com.fenvovel.core.storage;

/**
 * A store of values by key that is written to storage on {@link #commit()}.
 */
public abstract class PersistentStore<K, V> extends DataStore
{
    protected PersistentStore(String name)
    {
        super(name);
    }

    public abstract V get(K key);

    public abstract void put(K key, V value);

    public abstract void remove(K key);
}
