/*
 * Keeps int settings under the decimal text of their key, so setting 7 is stored as "7".
 * MiscDao.flush saves pending values.
 */
package com.fenvovel.data.dao.misc;

import com.fenvovel.data.database.Store;

/**
 * The application's numbered settings, kept in {@link #store}.
 */
public final class Settings {
	public final Store store;

	Settings(Store store) {
		this.store = store;
	}

	public final int getInt(int key, int defaultValue) {
		return store.getInt(String.valueOf(key), defaultValue);
	}

	public final void setInt(int key, int value) {
		store.putInt(String.valueOf(key), value);
	}
}
