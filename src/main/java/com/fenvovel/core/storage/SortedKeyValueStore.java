/*
 * Gives KeyValueStore a TreeMap built on the comparator. Entries read back from the file go into
 * that map, so the key order holds after reload too.
 */
package com.fenvovel.core.storage;

import android.content.Context;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * A {@link KeyValueStore} whose keys are kept in the order of the given comparator.
 */
public class SortedKeyValueStore<K, V> extends KeyValueStore<K, V>
{
    public SortedKeyValueStore(String name, Context context, Comparator<? super K> comparator)
    {
        super(name, context, new TreeMap<K, V>(comparator));
    }
}
