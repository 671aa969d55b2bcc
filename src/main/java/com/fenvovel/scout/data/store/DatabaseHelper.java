package com.fenvovel.scout.data.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public final class DatabaseHelper extends SQLiteOpenHelper
{
    DatabaseHelper(final Context context,final String name) {
        // Version 1, with empty onCreate and onUpgrade, so tables are created elsewhere. Raising
        // the version runs no migration.
        super(context, name, null, 1);
    }

    public final static SQLiteOpenHelper getInstance()
    {
        return DatabaseHelperHolder.INSTANCE;
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {}

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {}

    /**
     * Used to verify if a table is already present in the database.
     *
     * @param db the handle to the database to query for the table
     * @param tableName the name of the database table
     * @return true if the table is present in the database, false otherwise
     */
    public static boolean isTableExists(SQLiteDatabase db,  String tableName)
    {
        boolean ret = false;
        // A null or closed database, or an empty name, gives false without a query.
        if(!TextUtils.isEmpty(tableName) && db != null && db.isOpen()){
            String selectQuery = "type = ? AND name = ?";
            // Only the existence of a row matters, so the constant column "1" is selected. The
            // name is bound as a parameter, not concatenated into the SQL.
            Cursor cursor = db.query("sqlite_master", new String[] { "1" },
                    selectQuery, new String[] {"table",tableName}, null, null,
                    null);
            boolean result = cursor.moveToFirst();
            cursor.close();
            ret = result;
        }
        return ret;
    }
}
