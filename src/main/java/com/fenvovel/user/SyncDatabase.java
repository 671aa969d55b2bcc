/*
 * Replaces the local marker, item or profile that has a given sync id with a supplied record, then
 * stores that record through the UserDatabase insert methods with status RECORD_UNCHANGED. For
 * markers, ItemMarks rows move from the old marker id to the new one. For items, the old marks are
 * dropped and the marks the supplied item carries are written again. No transaction is opened
 * here, so each step commits on its own unless the caller already has one open.
 */
package com.fenvovel.user;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenvovel.foundation.log.LogPriority;

abstract class SyncDatabase {

    /**
     * The update must run before the Marker row is deleted, because its subquery reads the old
     * marker_id from that row. The value the update returns is a count of changed rows.
     */
    public static ROMarker replaceMarkerBySyncId(SQLiteDatabase db, String syncId, ROMarker marker) {
        // Point the item marks of the marker with this sync id at the new marker id

        String newMarkerId = marker.markerId;
        String[] args = new String[] { syncId };
        ContentValues contentValues = new ContentValues();
        contentValues.put("marker_id", newMarkerId);

        long rowId = db.update(
                "ItemMarks",
                contentValues,
                "marker_id " +
                        "IN " +
                                "( " +
                                "SELECT " +
                                "i.marker_id " +
                                "FROM Marker i where (i.sync_id=?) " +
                                ")",
                args
        );
        UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "updated userMarks rowId: " + rowId);

        // Actually delete the Marker row AFTER user marks have been updated
        db.delete("Marker", "sync_id = ?", new String[] {syncId});
        return UserDatabase.insertMarker(db, marker, RecordState.RECORD_UNCHANGED);
    }

    public static ROItem replaceItemBySyncId(SQLiteDatabase db, String syncId, ROItem item) {
        // Delete and replace record locally
        String[] whereArgs = new String[] {syncId};
        // The subquery finds the old item's id through its Item row, so this delete has to come
        // before the Item delete.
        db.delete("ItemMarks", "item_id IN ( SELECT i.item_id FROM Item i where (i.sync_id=?) )", whereArgs);
        db.delete("Item", "sync_id = ?", whereArgs);
        // Clears marks already stored under the new item id, so after the insert only the marks
        // the item carries remain.
        db.delete("ItemMarks", "item_id = ?", new String[] { item.itemId });

        // Insert item in database
        return UserDatabase.insertItem(db, item, RecordState.RECORD_UNCHANGED);
    }

    public static ROProfile replaceProfileBySyncId(SQLiteDatabase db, String syncId, ROProfile profile) {
        db.delete("Profile", "sync_id = ?", new String[]{syncId});
        return UserDatabase.insertProfile(db, profile, RecordState.RECORD_UNCHANGED);
    }
}
