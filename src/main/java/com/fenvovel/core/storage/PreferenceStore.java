/*
 * Opens the application's private preferences file of the given name and keeps that name. All
 * reading and writing is inherited from PreferenceEditor.
 */
package com.fenvovel.core.storage;

import android.content.Context;

/**
 * A {@link PreferenceEditor} over the application's private SharedPreferences file of the given
 * name.
 */
public class PreferenceStore extends PreferenceEditor
{
    public final String name;

    public PreferenceStore(String name, Context context)
    {
        super(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        this.name = name;
    }
}
