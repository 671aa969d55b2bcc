/*
 * Opens the app's SQLite database through one shared helper, which AppDatabaseHelperHolder builds
 * from the application context with the file name scoutAppDatabase.db at version 1.
 */
package com.fenvovel.scout.data.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database connection singleton
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper
{

    // ---------------------------------------------------------------------------------------------

    public static SQLiteOpenHelper getInstance()
    {
        // The holder class is initialised on first use, so the helper is built on the first
        // getInstance call and ContextManager must already hold the application by then.
        return AppDatabaseHelperHolder.instance;
    }

    // ---------------------------------------------------------------------------------------------

    AppDatabaseHelper(Context context, String databaseName)
    {
        // A null cursor factory makes queries use the platform's default cursors.
        super(context, databaseName, null, KEY_DATABASE_VERSION);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    // ---------------------------------------------------------------------------------------------
    private static final int KEY_DATABASE_VERSION = 1;
}
