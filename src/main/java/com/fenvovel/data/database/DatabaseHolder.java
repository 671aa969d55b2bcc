/*
 * The instance is null until it is set. MiscDao reads it when it first opens a store.
 */
package com.fenvovel.data.database;

/**
 * Holds the process-wide database; the platform sets it when the application starts.
 */
public final class DatabaseHolder {
	public static Database instance;

	private DatabaseHolder() {
	}
}
