/*
 * Only ints can be written. Booleans are read only, and a missing key gives the default.
 */
package com.fenvovel.data.database;

/**
 * A named set of values kept by the {@link Database}; changes are kept in memory until saved.
 */
public abstract class Store {
	public abstract int getInt(String key, int defaultValue);

	public abstract void putInt(String key, int value);

	public abstract boolean getBoolean(String key, boolean defaultValue);

	public abstract void save();
}
