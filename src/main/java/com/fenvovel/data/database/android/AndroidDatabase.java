/*
 * Maps each store name to a private SharedPreferences file of that name. Every open returns a new
 * store object over that file, with its own pending editor.
 */
package com.fenvovel.data.database.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvovel.data.database.Database;
import com.fenvovel.data.database.Store;

/**
 * Keeps each store in the application's shared preferences of the same name.
 */
public final class AndroidDatabase extends Database {
	private final Context context;

	public AndroidDatabase(Context context) {
		// Keeps the application context when there is one, and the given context otherwise.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public final Store open(String name) {
		return new PreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	private static final class PreferencesStore extends Store {
		private final SharedPreferences preferences;
		/**
		 * Created on the first putInt and dropped by save. Null means no edit is pending.
		 */
		private SharedPreferences.Editor editor;

		PreferencesStore(SharedPreferences preferences) {
			this.preferences = preferences;
		}

		@Override
		public final synchronized int getInt(String key, int defaultValue) {
			return preferences.getInt(key, defaultValue);
		}

		@Override
		public final synchronized void putInt(String key, int value) {
			if (editor == null) {
				editor = preferences.edit();
			}
			editor.putInt(key, value);
			// apply makes the value readable at once; save writes it to disk.
			editor.apply();
		}

		@Override
		public final synchronized boolean getBoolean(String key, boolean defaultValue) {
			return preferences.getBoolean(key, defaultValue);
		}

		@Override
		public final synchronized void save() {
			// Without a putInt since the last save there is nothing to commit. commit writes to
			// disk synchronously before the editor is dropped.
			if (editor != null) {
				editor.commit();
				editor = null;
			}
		}
	}
}
