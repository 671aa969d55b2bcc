/*
 * Forwards to the wrapped storage editor. putInt changes only that store's in-memory entries, and
 * they reach the file only when commit is called.
 */
package com.fenvovel.core.prefs;

import android.content.SharedPreferences;

/**
 * A preference file as the secret keys screen writes it: puts and commits go to the store it is
 * made for, and {@link #editor} is that store's editor.
 */
public class PreferenceEditor
{
    public final SharedPreferences.Editor editor;
    private final com.fenvovel.core.storage.PreferenceEditor store;

    public PreferenceEditor(com.fenvovel.core.storage.PreferenceEditor store)
    {
        this.store = store;
        // This is the same Editor object the store uses, so values put straight through it are
        // kept by the store's next commit.
        this.editor = store.editor;
    }

    public final void putInt(String key, int value)
    {
        store.putInt(key, value);
    }

    public final void commit()
    {
        store.commit();
    }
}
