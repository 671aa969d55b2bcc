/*
 * Holds one object in value and, on commit, serializes it to store_ plus the name in the files
 * folder. reload reads the object back, and the constructor calls reload. clear and reload both go
 * through set, which CollectionStore overrides, so that subclass's fields follow every change.
 */
package com.fenvovel.core.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A store of one serializable object ({@link #value}), written to a file named after the store in
 * the application's files folder.
 */
public class ObjectStore extends DataStore
{
    /**
     * Assigning this field directly skips set, so a subclass such as CollectionStore does not see
     * the change.
     */
    public Object value;
    private final File file;

    public ObjectStore(String name, Context context)
    {
        super(name);
        this.file = new File(context.getFilesDir(), "store_" + name);
        reload();
    }

    public synchronized void set(Object value)
    {
        this.value = value;
    }

    @Override
    public synchronized void clear()
    {
        set(null);
    }

    @Override
    public synchronized void reload()
    {
        Object loaded = null;
        if (file.exists())
        {
            ObjectInputStream in = null;
            try
            {
                in = new SafeObjectInputStream(new FileInputStream(file));
                loaded = in.readObject();
            }
            catch (Exception e)
            {
                // A file that cannot be read, or that holds a refused class, gives null, the same
                // as a missing file.
                loaded = null;
            }
            finally
            {
                KeyValueStore.closeQuietly(in);
            }
        }
        set(loaded);
    }

    @Override
    public synchronized void commit()
    {
        // A null value, for example after clear, deletes the file instead of writing it, so the
        // next reload also gives null.
        if (value == null)
        {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try
        {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
        }
        catch (IOException e)
        {
            // A failed write deletes the file instead of leaving a partial one.
            file.delete();
        }
        finally
        {
            KeyValueStore.closeQuietly(out);
        }
    }
}
