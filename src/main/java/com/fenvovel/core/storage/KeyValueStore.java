/*
 * Holds the entries in a map and, on commit, writes them as one serialized HashMap to store_ plus
 * the name in the files folder. reload reads them back, and the constructor calls it, so a new
 * store starts with what was last committed. A subclass chooses the map kind through the protected
 * constructor.
 */
package com.fenvovel.core.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A key-value store kept in memory and written as one serialized map to a file named after the
 * store in the application's files folder. Keys and values must be serializable.
 */
public class KeyValueStore<K, V> extends PersistentStore<K, V>
{
    /**
     * SortedKeyValueStore passes a TreeMap here, and get, put, remove and clear all act on this
     * one map.
     */
    protected final Map<K, V> values;
    private final File file;

    public KeyValueStore(String name, Context context)
    {
        this(name, context, new HashMap<K, V>());
    }

    protected KeyValueStore(String name, Context context, Map<K, V> values)
    {
        super(name);
        this.values = values;
        // An ObjectStore with the same name uses this same file.
        this.file = new File(context.getFilesDir(), "store_" + name);
        reload();
    }

    @Override
    public synchronized V get(K key)
    {
        return values.get(key);
    }

    @Override
    public synchronized void put(K key, V value)
    {
        values.put(key, value);
    }

    @Override
    public synchronized void remove(K key)
    {
        values.remove(key);
    }

    @Override
    public synchronized void clear()
    {
        values.clear();
    }

    /** Writes the values and reads them back, so that what is held is what is stored. */
    public final void reset()
    {
        commit();
        reload();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void reload()
    {
        // The map is cleared first, so a missing file leaves the store empty rather than holding
        // older values.
        values.clear();
        if (!file.exists())
        {
            return;
        }
        ObjectInputStream in = null;
        try
        {
            in = new SafeObjectInputStream(new FileInputStream(file));
            values.putAll((Map<K, V>) in.readObject());
        }
        catch (Exception e)
        {
            // Any failure gives an empty store. This covers a refused class, a file that holds no
            // map and a truncated file.
            values.clear();
        }
        finally
        {
            closeQuietly(in);
        }
    }

    @Override
    public synchronized void commit()
    {
        ObjectOutputStream out = null;
        try
        {
            out = new ObjectOutputStream(new FileOutputStream(file));
            // A HashMap copy is written whatever map the store uses. reload puts the entries back
            // into the store's own map, so a TreeMap restores its order.
            out.writeObject((Serializable) new HashMap<K, V>(values));
        }
        catch (IOException e)
        {
            // A failed write deletes the file, so the next reload gives an empty store rather than
            // a half-written map.
            file.delete();
        }
        finally
        {
            closeQuietly(out);
        }
    }

    /**
     * Closes c when it is not null and ignores a failing close. ObjectStore uses it as well.
     */
    static void closeQuietly(java.io.Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException e)
            {
                // nothing left to do
            }
        }
    }
}
