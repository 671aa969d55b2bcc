/*
 * Wraps one SharedPreferences file. The constructor copies the whole file into entries, and the
 * typed get and put overloads read and change only that copy. commit replaces the file's content
 * with the copy and then copies the file back. The getX, readX, putX and writeX methods, save and
 * flush all lead to those overloads or to commit.
 */
package com.fenvovel.core.storage;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Typed access to a SharedPreferences file. Values are read from and written to {@link #entries},
 * the in-memory copy of the file; {@link #commit()} writes the whole copy to the file (together
 * with anything put directly through {@link #editor}) and reads it back.
 */
public class PreferenceEditor
{
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    /**
     * Keyed by preference name. Values are the boxed types a preferences file holds: String,
     * Integer, Long, Boolean, Float or a Set of strings.
     */
    public final Map<String, Object> entries = new HashMap<String, Object>();

    public PreferenceEditor(SharedPreferences preferences)
    {
        this.preferences = preferences;
        this.editor = preferences.edit();
        entries.putAll(preferences.getAll());
    }

    public synchronized String get(String key, String defaultValue)
    {
        Object value = entries.get(key);
        // A missing key, a null value or a value of another type gives defaultValue.
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized int get(String key, int defaultValue)
    {
        Object value = entries.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized long get(String key, long defaultValue)
    {
        Object value = entries.get(key);
        // The type must match exactly. An Integer 5 read through get(key, 0L) is not a Long, so
        // the call returns 0.
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public synchronized boolean get(String key, boolean defaultValue)
    {
        Object value = entries.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized void put(String key, String value)
    {
        // A null string is kept in entries, but commit has no branch for null, so the key is gone
        // from the file after the next commit.
        entries.put(key, value);
    }

    public synchronized void put(String key, int value)
    {
        entries.put(key, value);
    }

    public synchronized void put(String key, long value)
    {
        entries.put(key, value);
    }

    public synchronized void put(String key, boolean value)
    {
        entries.put(key, value);
    }

    public final String getString(String key, String defaultValue)
    {
        return get(key, defaultValue);
    }

    public final String readString(String key, String defaultValue)
    {
        return get(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue)
    {
        // The call resolves to the int overload of get. Each of these methods picks its overload
        // by the type of its default or value.
        return get(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue)
    {
        return get(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue)
    {
        return get(key, defaultValue);
    }

    public final boolean readBoolean(String key, boolean defaultValue)
    {
        return get(key, defaultValue);
    }

    public final void putString(String key, String value)
    {
        put(key, value);
    }

    public final void writeString(String key, String value)
    {
        put(key, value);
    }

    public final void putInt(String key, int value)
    {
        put(key, value);
    }

    public final void putLong(String key, long value)
    {
        put(key, value);
    }

    public final void putBoolean(String key, boolean value)
    {
        put(key, value);
    }

    public final void writeBoolean(String key, boolean value)
    {
        put(key, value);
    }

    public synchronized void remove(String key)
    {
        // The key also leaves the file at the next commit, because commit clears the file before
        // writing.
        entries.remove(key);
    }

    /**
     * Writes the in-memory copy to the file, replacing what it held, and reads the file back.
     */
    @SuppressWarnings("unchecked")
    public synchronized void commit()
    {
        // Clearing first makes keys removed from entries leave the file. The platform applies
        // clear before the puts of the same commit, so values put straight through editor survive.
        editor.clear();
        for (Map.Entry<String, Object> entry : entries.entrySet())
        {
            Object value = entry.getValue();
            String key = entry.getKey();
            // Values of a type with no branch here are not written, so their keys drop out of the
            // file.
            if (value instanceof String)
            {
                editor.putString(key, (String) value);
            }
            else if (value instanceof Integer)
            {
                editor.putInt(key, (Integer) value);
            }
            else if (value instanceof Long)
            {
                editor.putLong(key, (Long) value);
            }
            else if (value instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) value);
            }
            else if (value instanceof Float)
            {
                // There is no put for floats or string sets. These values come only from the file,
                // and these branches keep them across commits.
                editor.putFloat(key, (Float) value);
            }
            else if (value instanceof Set)
            {
                // The cast assumes the set holds strings, as the sets read from the file do.
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.commit();
        entries.clear();
        // entries is rebuilt from the file, so after commit it holds what the file holds,
        // including puts made straight through editor.
        entries.putAll(preferences.getAll());
    }

    public final void save()
    {
        commit();
    }

    public final void flush()
    {
        commit();
    }
}
