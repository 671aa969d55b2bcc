/*
 * Keeps byte arrays by key in a two-column table, k TEXT PRIMARY KEY and v BLOB. The table is
 * created on first access, and every get, put, delete and clear runs its SQL statement straight
 * away.
 */
package com.fenvovel.core.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Byte values by key in one table (named after the store) of the application's database. Each
 * write goes to the database at once.
 */
public class DatabaseStore extends DataStore implements BlobStore
{
    private final SQLiteOpenHelper helper;
    private final String table;
    /**
     * Set after the first CREATE TABLE. It is read and written under the instance lock, so that
     * statement runs at most once per instance.
     */
    private boolean created;

    public DatabaseStore(SQLiteOpenHelper helper, String name)
    {
        super(name);
        this.helper = helper;
        // Double quotes are stripped from the name and the result is wrapped in quotes, so the
        // name is read as one identifier: my"store becomes "mystore".
        this.table = "\"" + name.replace("\"", "") + "\"";
    }

    /**
     * Every access goes through here, so the table exists before the first insert, query or
     * delete.
     */
    private synchronized SQLiteDatabase db()
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!created)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (k TEXT PRIMARY KEY, v BLOB)");
            created = true;
        }
        return db;
    }

    public synchronized void saveBytes(String key, byte[] value)
    {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        // CONFLICT_REPLACE makes a put on an existing key replace that row instead of failing on
        // the primary key.
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized byte[] loadBytes(String key)
    {
        Cursor cursor = db().query(table, new String[] { "v" }, "k = ?", new String[] { key }, null, null, null);
        try
        {
            // A missing key gives null. The finally block closes the cursor even when reading
            // fails.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
        finally
        {
            cursor.close();
        }
    }

    public synchronized void delete(String key)
    {
        db().delete(table, "k = ?", new String[] { key });
    }

    @Override
    public final byte[] get(String key)
    {
        return loadBytes(key);
    }

    @Override
    public final void put(String key, byte[] value)
    {
        saveBytes(key, value);
    }

    @Override
    public synchronized void clear()
    {
        // Removes every row but keeps the table.
        db().delete(table, null, null);
    }

    /** Values are read from the database on each call: there is nothing to read again. */
    @Override
    public void reload()
    {
    }

    /** Each write goes to the database at once: there is nothing left to write. */
    @Override
    public void commit()
    {
    }
}
