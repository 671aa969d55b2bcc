/*
 * Two static helpers read a SQLite table named by the field argument. queryBlob fetches one row's
 * data blob by id, and queryIds lists every id. Both always close the cursor and print errors
 * instead of throwing.
 */
package com.fenvovel.scout.module.personalpoi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

public final class SqliteQueries {
    /**
     * Returns the first matching row's blob, or null when no row matches or the query throws.
     */
    public static byte[] queryBlob(SQLiteDatabase sqLiteDatabase, String field, String id) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(field, new String[]{"data"}, "id = ?", new String[]{id}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getBlob(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Never returns null; after an error it holds the ids gathered so far, possibly none.
     */
    public static Vector queryIds(SQLiteDatabase sqLiteDatabase, String field) {
        Vector result = new Vector();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(field, new String[]{"id"}, null, null, null, null, null);
            int size;
            if (cursor != null && (size = cursor.getCount()) > 0) {
                for (int i = 0; i < size; ++i) {
                    if (cursor.moveToPosition(i)) {
                        result.add(cursor.getString(0));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
