/*
 * Keeps the user's profiles, markers, items and item marks in a private SQLite file and maps rows
 * to ROProfile, ROMarker and ROItem objects and back. createTables builds the schema and seeds one
 * system marker per InboxFolder. The other methods query, insert, update and delete rows. Items
 * read from Item get their marks attached from ItemMarks, either for a single item or in batches
 * of at most 500 ids. Inserts go through replaceOrThrow, so a row that clashes on a key or unique
 * column is replaced. The status column holds RecordState.value() and is read back with
 * RecordState.valueOf.
 */
package com.fenvovel.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.util.Md5;
import com.fenvovel.user.vo.AuthorType;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.ItemMarker;
import com.fenvovel.user.vo.TargetType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * User private methods for database operation.
 */
abstract class UserDatabase {

    /**
     * Upper bound on ids bound into one IN (...) list, which keeps each statement under SQLite's
     * cap on bound parameters.
     */
    private static int batchSize = 500;
    private static String itemMarkInsertSql = "INSERT OR REPLACE INTO " +
            "ItemMarks(item_id,marker_id,marker_type,is_unmarked,marked_utc_timestamp) values(?,?,?,?,?)";
    private static String itemInsertSql = "INSERT OR REPLACE INTO " +
            "Item(item_id,type,correlation_id,name,metadata,last_modified_time,sync_id,checksum,status) values(?,?,?,?,?,?,?,?,?)";


    public static SQLiteDatabase openDatabase(Context context, String userDatabasePath) {
        // MODE_PRIVATE keeps the file private to the app, and the null factory gives default
        // cursors.
        return context.openOrCreateDatabase(userDatabasePath, Context.MODE_PRIVATE, null);
    }

    public static void createTables(SQLiteDatabase db) {
        // Profile rows are keyed by key, and sync_id is unique as well, so replacing by either
        // column overwrites the stored row.
        StringBuilder createProfileSql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS Profile")
                .append("(")
                    .append("key TEXT NOT NULL,")
                    .append("value TEXT NOT NULL,")
                    .append("last_modified_time TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,")
                    .append("sync_id TEXT NOT NULL,")
                    .append("checksum TEXT NOT NULL,")
                    .append("status INTEGER NOT NULL DEFAULT 10,")
                    .append("PRIMARY KEY(key),")
                    .append("CONSTRAINT uc_profile_syncid UNIQUE(sync_id)")
                .append(");")
                //For Indices
                .append("CREATE INDEX IF NOT EXISTS idx_profile_key ON Profile(key);");

        // Besides marker_id and sync_id, the pair (type, label) is unique, so an INSERT OR REPLACE
        // with an existing label of the same type removes that other marker row.
        StringBuilder createMarkerSql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS Marker")
                .append("(")
                    .append("marker_id TEXT NOT NULL,")
                    .append("label TEXT NOT NULL,")
                    .append("type TEXT NOT NULL,")
                    .append("modified_utc_timestamp TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,")
                    .append("is_deleted INTEGER NOT NULL,")
                    .append("sync_id TEXT NOT NULL,")
                    .append("checksum TEXT NOT NULL,")
                    .append("status INTEGER NOT NULL DEFAULT 10,")
                    .append("PRIMARY KEY(marker_id),")
                    .append("CONSTRAINT uc_marker_type_label UNIQUE(type,label)").append(" ")
                    .append("CONSTRAINT uc_marker_syncid UNIQUE(sync_id)")
                .append(");")
                //For Indices
                .append("CREATE UNIQUE INDEX IF NOT EXISTS idx_marker_id ON Marker(marker_id);")
                .append("CREATE INDEX IF NOT EXISTS idx_marker_label ON Marker(label);");

        StringBuilder createItemSql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS Item")
                .append("(")
                    .append("item_id TEXT NOT NULL,")
                    .append("type TEXT NOT NULL,")
                    .append("correlation_id TEXT NOT NULL,")
                    .append("name TEXT NOT NULL,")
                    .append("metadata TEXT NOT NULL DEFAULT \'\',")
                    .append("last_modified_time TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,")
                    .append("sync_id TEXT NOT NULL,")
                    .append("checksum TEXT NOT NULL,")
                    .append("status INTEGER NOT NULL DEFAULT 10,")
                    .append("PRIMARY KEY(item_id),")
                    .append("CONSTRAINT uc_item_syncid UNIQUE(sync_id)")
                .append(");")
                //For Indices
                .append("CREATE UNIQUE INDEX IF NOT EXISTS idx_item_itemid ON Item(item_id);")
                .append("CREATE INDEX IF NOT EXISTS idx_item_type_correlationid ON Item(type,correlation_id);")
                .append("CREATE INDEX IF NOT EXISTS idx_item_name ON Item(name);");

        // (item_id, marker_id) is unique, so writing the same pair again replaces the mark. The
        // cascade clauses only act when foreign key enforcement is on, and the delete methods here
        // also remove ItemMarks rows themselves.
        StringBuilder createItemMarkSql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ItemMarks")
                .append("(")
                    .append("item_id TEXT NOT NULL,")
                    .append("marker_id TEXT NOT NULL,")
                    .append("marker_type TEXT NOT NULL,")
                    .append("is_unmarked INTEGER NOT NULL,")
                    .append("marked_utc_timestamp TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,")
                    .append("CONSTRAINT uc_marks UNIQUE(item_id,marker_id),")
                    .append("FOREIGN KEY(item_id)REFERENCES Item(item_id)ON DELETE CASCADE ON UPDATE CASCADE,")
                    .append("FOREIGN KEY(marker_id)REFERENCES Marker(marker_id)ON DELETE CASCADE ON UPDATE CASCADE")
                .append(");");

        // ItemMarks comes last because its foreign keys reference Item and Marker.
        StringBuilder[] sqls = new StringBuilder[]{
                createProfileSql, createMarkerSql, createItemSql, createItemMarkSql,
        };

        // Any failure is logged and swallowed. endTransaction without setTransactionSuccessful
        // rolls back every statement, including the system markers, and the caller is not told.
        try {
            db.beginTransaction();
            for (StringBuilder sql : sqls) {
                String s = sql.toString();
                UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "----SQL----\n"+s);
                db.execSQL(s);
            }
            createSystemMarkers(db);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            UserLogger.logTraceWithError(UserDatabase.class, LogPriority.error,
                    "initializeDatabase failed.", t);
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Writes one SYSTEM marker per InboxFolder constant, using the constant's name as id, label
     * and sync id. Because replaceOrThrow is used, running it again overwrites these rows instead
     * of duplicating them, and it resets their timestamp.
     */
    private static void createSystemMarkers(SQLiteDatabase db) {
        for (InboxFolder folder : InboxFolder.values()) {
            ROMarker marker = new ROMarker();
            marker.markerId = folder.name();
            marker.label = folder.name();
            marker.type = AuthorType.SYSTEM;
            marker.modifiedUtcTimestamp = System.currentTimeMillis();
            marker.isDeleted = false;
            marker.syncId = folder.name();
            String checksum = null;
            try {
                // The checksum is the MD5 of the marker's JSON packet, built before description is
                // set. If the JSON fails, checksum stays null, the NOT NULL checksum column makes
                // replaceOrThrow throw, and createTables rolls back.
                checksum = Md5.md5(marker.toJsonPacket().toString());
            } catch (JSONException e) {
                UserLogger.logTraceWithError(UserDatabase.class, LogPriority.error,
                        "setupSystemMarkers failed.", e);
            }
            marker.description = checksum;
            marker.action = RecordState.RECORD_UNCHANGED;
            ContentValues values = new ContentValues();
            values.put("marker_id", marker.markerId);
            values.put("label", marker.label);
            values.put("type", marker.type.name());
            values.put("modified_utc_timestamp", marker.modifiedUtcTimestamp);
            // The boolean is bound as an integer 1 or 0, which markerFromCursor reads back with >
            // 0.
            values.put("is_deleted", marker.isDeleted);
            values.put("sync_id", marker.syncId);
            values.put("checksum", marker.description);
            values.put("status", marker.action.value());
            long rowId = db.replaceOrThrow("Marker", "", values);
            UserLogger.logTrace(UserDatabase.class, LogPriority.debug,
                    "createMarker rowId: " + rowId);
        }
    }

    /**
     * Each non-null filter adds one AND clause and a matching bound argument. name is a substring
     * match, so any % or _ inside it also acts as a wildcard. Marker filters only count marks with
     * is_unmarked = 0: with markerId the mark must also match markerType when that is given, and
     * with markerType alone any active mark of that type qualifies.
     */
    public static ArrayList<ROItem> queryItems(SQLiteDatabase db, String itemId, TargetType type, String correlationId, AuthorType markerType, String markerId, String name) {
        ArrayList<ROItem> items = new ArrayList<ROItem>();
        StringBuilder query = new StringBuilder();
        // An always-true base clause, so every filter can start with " AND". Example: type X and
        // name "ab" give "item_id != '' AND type = ? AND name LIKE ?" with args ["X", "%ab%"].
        query.append("item_id != ''");
        ArrayList<String> args = new ArrayList<String>();
        if (itemId != null) {
            query.append(" AND item_id = ?");
            args.add(itemId);
        }
        if (type != null) {
            query.append(" AND type = ?");
            args.add(type.name());
        }
        if (correlationId != null) {
            query.append(" AND correlation_id = ?");
            args.add(correlationId);
        }
        if (name != null) {
            query.append(" AND name LIKE ?");
            args.add("%" + name + "%");
        }
        if (markerId != null) {
            query.append(" AND item_id IN (SELECT im.item_id FROM ItemMarks im WHERE (im.is_unmarked = 0) AND (im.marker_id = ?)");
            args.add(markerId);
            if (markerType != null) {
                query.append(" AND (im.marker_type = ?)");
                args.add(markerType.name());
            }
            query.append(")");
        } else if (markerType != null) {
            query.append(" AND item_id IN (SELECT im.item_id FROM ItemMarks im WHERE (im.is_unmarked = 0) AND (im.marker_type = ?))");
            args.add(markerType.name());
        }

        //Fetch items
        {
            StringBuilder builder = new StringBuilder(query);
            StringBuilder query1 = new StringBuilder();
            query1.append(builder);
            ArrayList<String> args1 = new ArrayList<String>();
            args1.addAll(args);
            String[] sql_args = new String[args1.size()];
            args1.toArray(sql_args);
            Cursor cursor = null;
            try {
                // distinct is true, so identical Item rows come back once.
                cursor = db.query(true, "Item", null, query1.toString(), sql_args, null, null, null, null);
                while (cursor.moveToNext()) {
                    items.add(itemFromCursor(cursor));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (items.size() > 0) {
            // Marks are attached in place on the listed items, and only when at least one item was
            // found.
            loadMarksForItems(db, items);
        }

        return items;
    }

    /**
     * Attaches every ItemMarks row, including unmarked ones with isRemoved set, to the matching
     * item in the list. The ids are bound in batches so no single IN list exceeds batchSize.
     */
    static void loadMarksForItems(SQLiteDatabase db, List<ROItem> items) {
        if (items.size() > 0) {
            Map<String, ROItem> itemMap = new HashMap<String, ROItem>();
            for (ROItem item : items) {
                // Items sharing an itemId collapse to the later one in the list, so the earlier
                // one gets no marks.
                itemMap.put(item.itemId, item);
            }
            // Ceiling division: 1200 ids give 2 + 1 = 3 partitions, and round-robin spreads them
            // 400 each.
            int numPartitions = itemMap.size() / batchSize + (itemMap.size() % batchSize > 0 ? 1 : 0);
            List<List<String>> partitions = partition(new ArrayList<String>(itemMap.keySet()), numPartitions);

            // One cursor variable serves every batch; each batch's finally closes the cursor it
            // opened.
            Cursor cursor = null;
            for (List<String> partition : partitions) {
                String placeholders = placeholders(partition.size());
                String[] sql_args = new String[partition.size()];
                partition.toArray(sql_args);
                try {
                    cursor = db.query("ItemMarks", null, "item_id IN (" + placeholders + ")", sql_args, null, null, null);
                    while (cursor.moveToNext()) {
                        String itemId = cursor.getString(cursor.getColumnIndex("item_id"));
                        if (itemMap.get(itemId) == null) {
                            continue;
                        }
                        ItemMarker itemMark = new ItemMarker();
                        itemMark.markedUtcTimestamp = cursor.getLong(cursor.getColumnIndex("marked_utc_timestamp"));
                        itemMark.isRemoved = (cursor.getInt(cursor.getColumnIndex("is_unmarked")) > 0);
                        itemMark.markerId = cursor.getString(cursor.getColumnIndex("marker_id"));
                        String markerType = cursor.getString(cursor.getColumnIndex("marker_type"));
                        // AuthorType.valueOf throws IllegalArgumentException if a stored
                        // marker_type is not a constant name.
                        itemMap.get(itemId).setMarker(itemMark, AuthorType.valueOf(markerType));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    public static ROItem getItem(SQLiteDatabase db, String itemId) {
        ROItem item = null;
        String[] args = new String[] { itemId };
        Cursor cursor = null;
        try {
            cursor = db.query("Item", null, "item_id=?", args, null, null, null);
            // item_id is the primary key, so at most one row matches. No match returns null
            // without loading marks.
            while (cursor.moveToNext()) {
                item = itemFromCursor(cursor);
            }
            if (item != null) {
                loadItemMarks(db, item);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Copies one Item row into a new ROItem without marks; the cursor must already be on a row.
     */
    static ROItem itemFromCursor(Cursor cursor) {
        ROItem item = new ROItem();

        item.itemId = cursor.getString(cursor.getColumnIndex("item_id"));
        String itemType = cursor.getString(cursor.getColumnIndex("type"));
        // A null or empty type column leaves item.type at its default instead of failing in
        // valueOf.
        if (itemType != null && !itemType.isEmpty()) {
            item.type = TargetType.valueOf(itemType);
        }
        item.correlationId = cursor.getString(cursor
                .getColumnIndex("correlation_id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.metadata = cursor.getString(cursor.getColumnIndex("metadata"));
        item.modifiedUtcTimestamp = cursor.getLong(cursor
                .getColumnIndex("last_modified_time"));
        item.syncId = cursor.getString(cursor.getColumnIndex("sync_id"));
        item.description = cursor.getString(cursor.getColumnIndex("checksum"));
        int navActionVal = cursor.getInt(cursor.getColumnIndex("status"));
        // The status integer is mapped back to a RecordState; it is written with action.value().
        item.action = RecordState.valueOf(navActionVal);
        return item;
    }

    /**
     * Same row-to-mark mapping as loadMarksForItems, for a single item. Unmarked rows are included
     * with isRemoved true, unlike the queryItems filters.
     */
    private static ROItem loadItemMarks(SQLiteDatabase db, ROItem item) {
        String[] args = new String[] { item.itemId };
        Cursor cursor = null;
        try {
            cursor = db.query("ItemMarks", null, "item_id=?", args, null, null, null);
            while (cursor.moveToNext()) {
                ItemMarker itemMark = new ItemMarker();
                itemMark.markedUtcTimestamp = cursor.getLong(cursor.getColumnIndex("marked_utc_timestamp"));
                itemMark.isRemoved = (cursor.getInt(cursor.getColumnIndex("is_unmarked")) > 0);
                itemMark.markerId = cursor.getString(cursor.getColumnIndex("marker_id"));
                String markerType = cursor.getString(cursor.getColumnIndex("marker_type"));
                item.setMarker(itemMark, AuthorType.valueOf(markerType));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Replaces the Item row, then writes every mark the item holds for each AuthorType. Marks
     * already stored for this item but absent from the object are left in place.
     */
    public static ROItem insertItem(SQLiteDatabase db, ROItem item, RecordState action) {
        ContentValues values = itemValues(item, action);
        long rowId = db.replaceOrThrow("Item", "", values);
        UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "createItem rowId: " + rowId);
        if (rowId >= 0) {
            AuthorType[] markerTypes = AuthorType.values();
            for (AuthorType markerType : markerTypes) {
                List<ItemMarker> markers = item.getMarkers(markerType);
                for (ItemMarker marker : markers) {
                    insertItemMark(db, item, marker, markerType);
                }
            }
            // The action is set on the object only after its row and marks are written; a negative
            // row id returns null instead.
            item.action = action;
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Deals items round-robin into n lists: [a,b,c,d,e] with n = 2 gives [a,c,e] and [b,d]. A null
     * or empty list, or n <= 0, gives no partitions.
     */
    private static <T> List<List<T>> partition(List<T> items, int n) {
        List<List<T>> partitions = new ArrayList<List<T>>();
        if (items != null && items.size() > 0 && n > 0) {
            for (int i = 0; i < n; i++) {
                partitions.add(new ArrayList<T>());
            }
            int idx = 0;
            for (T item : items) {
                partitions.get(idx).add(item);
                idx = (idx + 1) % n;
            }
        }
        return partitions;
    }

    /**
     * Builds n comma-separated markers, for example n = 3 gives "?,?,?" with length 2n-1. n <= 0
     * gives an empty string.
     */
    private static String placeholders(int n) {
        String value = "";
        if (n > 0) {
            StringBuilder sb = new StringBuilder(n * 2 - 1);
            sb.append("?");
            for (int i = 1; i < n; i++) {
                sb.append(",?");
            }
            value = sb.toString();
        }
        return value;
    }

    /**
     * Deletes Item rows and their ItemMarks rows in batches of at most batchSize ids. An empty
     * list yields zero partitions, so nothing runs, and the method returns true in every case that
     * does not throw.
     */
    public static boolean deleteItems(SQLiteDatabase db, List<String> itemIds) {
        int numPartitions = itemIds.size() / batchSize + (itemIds.size() % batchSize > 0 ? 1 : 0);
        List<List<String>> partitions = partition(itemIds, numPartitions);
        for (List<String> partition : partitions) {
            String placeholders = placeholders(partition.size());
            String[] sql_args = new String[partition.size()];
            partition.toArray(sql_args);
            long rowId = db.delete("Item", "item_id IN (" + placeholders + ")", sql_args);
            UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "removeItems rowId: " + rowId);
            // delete returns a row count, which is never negative, so the marks delete runs for
            // every batch.
            if (rowId >= 0) {
                db.delete("ItemMarks", "item_id IN (" + placeholders + ")", sql_args);
            }
        }
        return true;
    }

    /**
     * Finds the row by the itemId argument but writes item.itemId, so the primary key can change,
     * and marks are written under the new id.
     */
    public static ROItem updateItem(SQLiteDatabase db, ROItem item, String itemId, RecordState action) {
        String[] args = new String[] { itemId };
        long rowId = db.update("Item", itemValues(item, action), "item_id=?", args);
        UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "updateItem rowId: " + rowId);
        // update returns the number of changed rows, so an absent itemId gives 0, still passes
        // this check, and the marks are written anyway.
        if (rowId >= 0l) {
            AuthorType[] markerTypes = AuthorType.values();
            for (AuthorType markerType : markerTypes) {
                List<ItemMarker> markers = item.getMarkers(markerType);
                for (ItemMarker marker : markers) {
                    insertItemMark(db, item, marker, markerType);
                }
            }
            item.action = action;
        }
        return item;
    }

    /**
     * item.type must be non-null, since name() is called on it. status comes from the action
     * argument, not from item.action.
     */
    private static ContentValues itemValues(ROItem item, RecordState action) {
        ContentValues values = new ContentValues();
        values.put("item_id", item.itemId);
        values.put("type", item.type.name());
        values.put("correlation_id", item.correlationId);
        values.put("name", item.name);
        values.put("metadata", item.metadata);
        values.put("last_modified_time", item.modifiedUtcTimestamp);
        values.put("sync_id", item.syncId);
        values.put("checksum", item.description);
        values.put("status", action.value());
        return values;
    }

    /**
     * Replaces any mark with the same (item_id, marker_id), overwriting its marker_type,
     * is_unmarked flag and timestamp. Returns the item unchanged.
     */
    public static ROItem insertItemMark(SQLiteDatabase db, ROItem item, ItemMarker itemMark, AuthorType markerType) {
        ContentValues values = new ContentValues();
        values.put("item_id", item.itemId);
        values.put("marker_id", itemMark.markerId);
        values.put("marker_type", markerType.name());
        values.put("is_unmarked", itemMark.isRemoved ? 1 : 0);
        values.put("marked_utc_timestamp", itemMark.markedUtcTimestamp);
        long rowId = db.replaceOrThrow("ItemMarks", "", values);
        UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "updateItemMark rowId: " + rowId);
        return item;
    }

    public static ArrayList<ROProfile> getProfiles(SQLiteDatabase db, String key) {
        ArrayList<ROProfile> profiles = new ArrayList<ROProfile>();
        String tableName = "Profile";
        String whereClause = null;
        String[] sql_args = null;
        // A null key leaves the selection and arguments null, which returns every Profile row.
        if (key != null) {
            whereClause = "key=?";
            sql_args = new String[] { key };
        }
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, null, whereClause, sql_args, null, null, null);
            while (cursor.moveToNext()) {
                profiles.add(profileFromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return profiles;
    }

    public static ROProfile getProfile(SQLiteDatabase db, String key){
        ROProfile profile = null;
        String tableName = "Profile";
        String whereClause = "key=?";
        String[] sql_args = { key };

        Cursor cursor = null;
        try {
            cursor = db.query(tableName, null, whereClause, sql_args, null,
                    null, null);
            // key is the primary key, so at most one row matches. With no match the result is
            // null.
            while (cursor.moveToNext()) {
                profile = profileFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return profile;
    }

    /**
     * Maps one Profile row to an ROProfile; the cursor must already be on a row.
     */
    static ROProfile profileFromCursor(Cursor cursor) {
        ROProfile key = new ROProfile();
        key.key = cursor.getString(cursor.getColumnIndex("key"));
        key.value = cursor.getString(cursor.getColumnIndex("value"));
        key.modifiedUtcTimestamp = cursor.getLong(cursor
                .getColumnIndex("last_modified_time"));
        key.syncId = cursor.getString(cursor.getColumnIndex("sync_id"));
        key.description = cursor.getString(cursor.getColumnIndex("checksum"));
        int navActionVal = cursor.getInt(cursor.getColumnIndex("status"));
        key.action = RecordState.valueOf(navActionVal);
        return key;
    }

    /**
     * replaceOrThrow overwrites a row that shares key or sync_id. action is set on the object only
     * when the row id is not negative.
     */
    public static ROProfile insertProfile(SQLiteDatabase db, ROProfile profile, RecordState action) {
        ContentValues values = new ContentValues();
        values.put("key", profile.key);
        values.put("value", profile.value);
        values.put("last_modified_time", profile.modifiedUtcTimestamp);
        values.put("sync_id", profile.syncId);
        values.put("checksum", profile.description);
        values.put("status", action.value());
        long rowId = db.replaceOrThrow("Profile", "", values);
        UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "createProfile rowId: " + rowId);
        if (rowId >= 0) {
            profile.action = action;
        }
        return profile;
    }

    /**
     * Returns non-deleted markers that match every non-null filter. The label filter is a
     * whole-string, case-insensitive match.
     */
    public static ArrayList<ROMarker> queryMarkers(SQLiteDatabase db, String markerId, AuthorType type, String label) {
        ArrayList<ROMarker> markers = new ArrayList<ROMarker>();
        StringBuilder query = new StringBuilder();
        query.append("is_deleted = 0");
        ArrayList<String> args = new ArrayList<String>();
        if (markerId != null) {
            query.append(" AND marker_id = ?");
            args.add(markerId);
        }
        if (type != null) {
            query.append(" AND type = ?");
            args.add(type.name());
        }
        if (label != null) {
            query.append(" AND label = ? COLLATE NOCASE");
            args.add(label);
        }
        // ORDER BY is appended to the selection text. This works because groupBy, having, orderBy
        // and limit are all null, so nothing follows the WHERE text.
        query.append(" order by label asc");
        String[] sql_args = new String[args.size()];
        args.toArray(sql_args);
        Cursor cursor = null;
        try {
            cursor = db.query(true, "Marker", null, query.toString(), sql_args, null, null, null, null);
            while (cursor.moveToNext()) {
                markers.add(markerFromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return markers;
    }

    /**
     * Returns the last non-deleted marker matching the filters, or null. The label check ignores
     * case while the (type, label) constraint does not, so several rows can match and the last one
     * read wins.
     */
    public static ROMarker getMarker(SQLiteDatabase db, String markerId, String label, AuthorType type) {
        ROMarker marker = null;

        StringBuilder query = new StringBuilder();
        query.append("marker_id != '' AND is_deleted = 0");
        ArrayList<String> args = new ArrayList<String>();
        if (markerId != null) {
            query.append(" AND marker_id = ?");
            args.add(markerId);
        }
        if (label != null) {
            query.append(" AND label = ? COLLATE NOCASE");
            args.add(label);
        }
        if (type != null) {
            query.append(" AND type = ?");
            args.add(type.name());
        }

        String[] sql_args = new String[args.size()];
        args.toArray(sql_args);
        Cursor cursor = null;
        try {
            cursor = db.query("Marker", null, query.toString(), sql_args, null, null, null);
            while (cursor.moveToNext()) {
                marker = markerFromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return marker;
    }

    static ROMarker markerFromCursor(Cursor cursor) {
        ROMarker marker = new ROMarker();
        marker.markerId = cursor.getString(cursor.getColumnIndex("marker_id"));
        marker.label = cursor.getString(cursor.getColumnIndex("label"));
        // Throws IllegalArgumentException if the stored type is not an AuthorType name.
        marker.type = AuthorType.valueOf(cursor.getString(cursor
                .getColumnIndex("type")));
        marker.modifiedUtcTimestamp = cursor.getLong(cursor
                .getColumnIndex("modified_utc_timestamp"));
        marker.isDeleted = (cursor.getInt(cursor.getColumnIndex("is_deleted")) > 0);
        marker.syncId = cursor.getString(cursor.getColumnIndex("sync_id"));
        marker.description = cursor.getString(cursor.getColumnIndex("checksum"));
        int navActionVal = cursor.getInt(cursor.getColumnIndex("status"));
        marker.action = RecordState.valueOf(navActionVal);
        return marker;
    }

    /**
     * A clash on marker_id, sync_id or (type, label) makes replaceOrThrow delete the clashing rows
     * before inserting this one.
     */
    public static ROMarker insertMarker(SQLiteDatabase db, ROMarker marker, RecordState action) {
        ContentValues values = new ContentValues();
        values.put("marker_id", marker.markerId);
        values.put("label", marker.label);
        values.put("type", marker.type.name());
        values.put("modified_utc_timestamp", marker.modifiedUtcTimestamp);
        values.put("is_deleted", marker.isDeleted);
        values.put("sync_id", marker.syncId);
        values.put("checksum", marker.description);
        values.put("status", action.value());
        long rowId = db.replaceOrThrow("Marker", "", values);
        UserLogger.logTrace(UserDatabase.class, LogPriority.debug, "createMarker rowId: " + rowId);
        if (rowId >= 0) {
            marker.action = action;
        }
        return marker;
    }

    public static boolean deleteMarker(SQLiteDatabase db, String markerId) {
        // Delete the marker if present in database.
        String[] whereArgs = markerId != null ? new String[] { markerId } : null;
        int count = db.delete("Marker", "marker_id=?", whereArgs);
        // The ItemMarks rows of the marker are removed only when a Marker row was deleted, and the
        // result is true only in that case.
        boolean deleted = count > 0;
        if(deleted){
            db.delete("ItemMarks", "marker_id=?", whereArgs);
        }
        return deleted;
    }
}
