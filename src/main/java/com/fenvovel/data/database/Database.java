/*
 * Each subclass decides how a named store is kept. AndroidDatabase uses shared preferences.
 */
package com.fenvovel.data.database;

/**
 * The application's persistent stores, opened by name.
 */
public abstract class Database {
	public abstract Store open(String name);
}
