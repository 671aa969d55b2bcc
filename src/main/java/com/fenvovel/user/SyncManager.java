/*
 * Pushes local Item, Marker and Profile rows marked new or updated to the cloud sync endpoint and
 * merges the server's reply back into SQLite. Each public sync method first builds a SyncInput
 * from the matching table and copies the caller's identity fields onto it. It then sends the input
 * through postSync and replaces local rows inside one transaction. Any exception during the merge,
 * including one caused by postSync returning null, rolls the transaction back and returns an
 * InternalError status. postSync reads its URL from ServiceHolder's config, so ServiceHolder.init
 * must have run first.
 */
package com.fenvovel.user;

import static com.fenvovel.user.UserLogger.logTrace;
import static com.fenvovel.user.UserLogger.logTraceWithError;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.SyncInput;
import com.fenvovel.user.vo.SyncOutput;
import com.fenvovel.user.vo.SyncRecord;
import com.fenvovel.user.vo.SyncRequest;
import com.fenvovel.user.vo.SyncResponse;
import com.fenvovel.user.vo.SyncTargetType;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

class SyncManager {

    /**
     * Reads Item rows whose status is new or update, converts each into a SyncRecord, and sorts it
     * into the fresh list or the updated list by its action. An empty table gives a SyncInput with
     * two empty lists.
     */
    private static SyncInput buildItemInput(SQLiteDatabase localDatabase) {
        SyncInput syncInput = new SyncInput();
        ArrayList<ROItem> items = new ArrayList<ROItem>();

        ArrayList<String> selectionArgs = new ArrayList<String>();
        // The status values are turned into strings so they can be bound as selection arguments.
        selectionArgs.add("" + RecordState.RECORD_NEW.value());
        selectionArgs.add("" + RecordState.RECORD_UPDATE.value());
        String[] tempArray = new String[selectionArgs.size()];
        selectionArgs.toArray(tempArray);
        // Runs a distinct query over all columns with no grouping or limit, ordered by sync_id, so
        // records go up in sync_id order.
        Cursor cursor = localDatabase.query(true, "Item", null, " status = ? OR status = ?", tempArray,
                null, null, "sync_id", null);
        while (cursor.moveToNext()) {
            items.add(UserDatabase.itemFromCursor(cursor));
        }

        // Marks are loaded only when at least one item exists, which avoids an extra query when
        // there is nothing to sync.
        if (items.size() > 0) {
            UserDatabase.loadMarksForItems(localDatabase, items);
        }
        cursor.close();

        ArrayList<SyncRecord> freshRecords = new ArrayList<SyncRecord>();
        ArrayList<SyncRecord> updatedRecords = new ArrayList<SyncRecord>();
        for (ROItem item : items) {
            SyncRecord record = new SyncRecord();
            // The sync id is read from name2 and the checksum from description, so the copy into
            // those alias fields has to happen first.
            item.copySyncFieldsToAliases();
            record.syncId = item.name2;
            record.checksum = item.description;
            try {
                record.data = item.toJsonPacket();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            record.modifiedUtcTimestamp = item.modifiedTimestamp;

            // A record whose action is neither RECORD_NEW nor RECORD_UPDATE is built but added to
            // neither list.
            switch (item.action) {
                case RECORD_NEW:
                    freshRecords.add(record);
                    break;
                case RECORD_UPDATE:
                    updatedRecords.add(record);
                    break;
            }
        }

        syncInput.type = SyncTargetType.ITEMS;
        syncInput.freshRecords = freshRecords;
        syncInput.updatedRecords = updatedRecords;

        return syncInput;
    }

    private static SyncInput buildMarkerInput(SQLiteDatabase localDatabase) {
        SyncInput syncInput = new SyncInput();
        ArrayList<ROMarker> markers = new ArrayList<ROMarker>();

        // Applies the same new-or-update filter as the other builders, but puts the status values
        // into the SQL text in quotes instead of binding them. Unlike items, markers load no
        // marks.
        Cursor cursor = localDatabase.query(true, "Marker", null, "status ='" + RecordState.RECORD_NEW.value()
                + "' OR status = '" + RecordState.RECORD_UPDATE.value() + "'", null, null, null, "sync_id", null);
        while (cursor.moveToNext()) {
            markers.add(UserDatabase.markerFromCursor(cursor));
        }
        cursor.close();

        ArrayList<SyncRecord> freshRecords = new ArrayList<SyncRecord>();
        ArrayList<SyncRecord> updatedRecords = new ArrayList<SyncRecord>();
        for (ROMarker marker : markers) {
            SyncRecord record = new SyncRecord();
            marker.copySyncFieldsToAliases();
            // Markers take their sync id from name, not name2.
            record.syncId = marker.name;
            record.checksum = marker.description;
            try {
                record.data = marker.toJsonPacket();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            record.modifiedUtcTimestamp = marker.modifiedTimestamp;

            switch (marker.action) {
                case RECORD_NEW:
                    freshRecords.add(record);
                    break;
                case RECORD_UPDATE:
                    updatedRecords.add(record);
                    break;
            }
        }

        syncInput.type = SyncTargetType.MARKERS;
        syncInput.freshRecords = freshRecords;
        syncInput.updatedRecords = updatedRecords;

        return syncInput;
    }

    /**
     * Follows the item pattern on the Profile table with bound status arguments. Like markers, it
     * takes the sync id from name and loads no marks.
     */
    private static SyncInput buildProfileInput(SQLiteDatabase localDatabase) {
        SyncInput syncInput = new SyncInput();
        ArrayList<ROProfile> profiles = new ArrayList<ROProfile>();

        ArrayList<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add("" + RecordState.RECORD_NEW.value());
        selectionArgs.add("" + RecordState.RECORD_UPDATE.value());
        String[] tempArray = new String[selectionArgs.size()];
        selectionArgs.toArray(tempArray);

        Cursor cursor = localDatabase.query(true, "Profile", null, " status = ? OR status = ?", tempArray, null, null,
                "sync_id", null);
        while (cursor.moveToNext()) {
            profiles.add(UserDatabase.profileFromCursor(cursor));
        }
        cursor.close();

        ArrayList<SyncRecord> freshRecords = new ArrayList<SyncRecord>();
        ArrayList<SyncRecord> updatedRecords = new ArrayList<SyncRecord>();
        for (ROProfile profile : profiles) {
            SyncRecord record = new SyncRecord();
            profile.copySyncFieldsToAliases();
            record.syncId = profile.name;
            record.checksum = profile.description;
            try {
                record.data = profile.toJsonPacket();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            record.modifiedUtcTimestamp = profile.modifiedTimestamp;

            switch (profile.action) {
                case RECORD_NEW:
                    freshRecords.add(record);
                    break;
                case RECORD_UPDATE:
                    updatedRecords.add(record);
                    break;
            }
        }

        syncInput.type = SyncTargetType.PROFILE;
        syncInput.freshRecords = freshRecords;
        syncInput.updatedRecords = updatedRecords;

        return syncInput;
    }

    /**
     * Sends locally changed items, then writes back the items the server returns. The response has
     * the server status and the latest sync timestamp on success, or InternalError if the merge
     * fails.
     */
    public static SyncResponse syncItems(SQLiteDatabase localDatabase, SyncRequest request) {
        // Must run before the request fields are read below, so that they reflect the request's
        // alias values.
        request.copyAliasesToFields();
        SyncResponse syncResponse = new SyncResponse();

        // prepare sync with sync input
        SyncInput syncInput = buildItemInput(localDatabase);
        // The identity and timestamp are copied onto the input after it is built, because the
        // builder fills only the type and the record lists.
        syncInput.lastSyncTimestamp = request.lastSyncTimestamp;
        syncInput.context = request.context;
        syncInput.deviceId = request.deviceId;
        syncInput.userId = request.userId;
        syncInput.token = request.token;

        // sync to cloud
        SyncOutput syncOutput = postSync(syncInput, request);

        // merge sync output to local database with transaction
        try {
            // If postSync returned null, the first loop below throws NullPointerException inside
            // this try. A network or parse failure therefore ends in the InternalError status.
            localDatabase.beginTransaction();
            // Server-updated records replace the local row that has the same syncId.
            for (SyncRecord record : syncOutput.updatedRecords) {
                ROItem item = new ROItem();
                item.fromJsonPacket(record.data);
                // The checksum, sync id and timestamp from the record envelope overwrite anything
                // fromJsonPacket set. copyAliasesToSyncFields then moves these alias values into
                // the sync fields that get stored.
                item.description = record.checksum;
                item.name2 = record.syncId;
                item.modifiedTimestamp = record.modifiedUtcTimestamp;
                item.copyAliasesToSyncFields();

                SyncDatabase.replaceItemBySyncId(localDatabase, record.syncId, item);
            }

            for (SyncRecord record : syncOutput.insertedRecords) {
                ROItem item = new ROItem();
                item.fromJsonPacket(record.data);
                item.description = record.checksum;
                item.name2 = record.syncId;
                item.modifiedTimestamp = record.modifiedUtcTimestamp;
                item.copyAliasesToSyncFields();

                // The row is found by originalId, while the item written carries record.syncId, so
                // an inserted record can take on a different id than the one it had locally.
                SyncDatabase.replaceItemBySyncId(localDatabase, record.originalId, item);
            }

            // The transaction is marked successful only after both loops finish, so one failed
            // record rolls back every replacement in this call.
            localDatabase.setTransactionSuccessful();

            syncResponse.status = syncOutput.status;
            // The status and timestamp are copied only on a successful merge. The catch below
            // replaces the status, and in that case syncTimestamp is left as the new SyncResponse
            // held it.
            syncResponse.syncTimestamp = syncOutput.latestSyncTimestamp;
        } catch (Exception e) {
            logTraceWithError(SyncManager.class, LogPriority.error, "syncItems failed.", e);

            ServiceStatus serviceStatus = new ServiceStatus();
            serviceStatus.status = ErrorCode.InternalError.value();
            syncResponse.status = serviceStatus;
        } finally {
            // endTransaction commits if the transaction was marked successful and otherwise rolls
            // it back. It runs on every path that got past beginTransaction.
            localDatabase.endTransaction();
        }

        return syncResponse;
    }

    /**
     * Same flow as syncItems, but on the Marker table. The sync id goes into name, and marks are
     * not loaded.
     */
    public static SyncResponse syncMarkers(SQLiteDatabase localDatabase, SyncRequest request) {
        request.copyAliasesToFields();
        SyncResponse syncResponse = new SyncResponse();

        // prepare sync with sync input
        SyncInput syncInput = buildMarkerInput(localDatabase);
        syncInput.lastSyncTimestamp = request.lastSyncTimestamp;
        syncInput.context = request.context;
        syncInput.deviceId = request.deviceId;
        syncInput.userId = request.userId;
        syncInput.token = request.token;

        // sync to cloud
        SyncOutput syncOutput = postSync(syncInput, request);

        // merge sync output to local database with transaction
        try {
            localDatabase.beginTransaction();
            for (SyncRecord record : syncOutput.updatedRecords) {
                ROMarker marker = new ROMarker();
                marker.fromJsonPacket(record.data);
                marker.description = record.checksum;
                marker.name = record.syncId;
                marker.modifiedTimestamp = record.modifiedUtcTimestamp;
                marker.copyAliasesToSyncFields();

                SyncDatabase.replaceMarkerBySyncId(localDatabase, record.syncId, marker);
            }

            for (SyncRecord record : syncOutput.insertedRecords) {
                ROMarker marker = new ROMarker();
                marker.fromJsonPacket(record.data);
                marker.description = record.checksum;
                marker.name = record.syncId;
                marker.modifiedTimestamp = record.modifiedUtcTimestamp;
                marker.copyAliasesToSyncFields();

                // New markers are found by originalId, in the same way as inserted items.
                SyncDatabase.replaceMarkerBySyncId(localDatabase, record.originalId, marker);
            }

            localDatabase.setTransactionSuccessful();

            syncResponse.status = syncOutput.status;
            syncResponse.syncTimestamp = syncOutput.latestSyncTimestamp;
        } catch (Exception e) {
            logTraceWithError(SyncManager.class, LogPriority.error, "syncMarkers failed.", e);

            ServiceStatus serviceStatus = new ServiceStatus();
            serviceStatus.status = ErrorCode.InternalError.value();
            syncResponse.status = serviceStatus;
        } finally {
            localDatabase.endTransaction();
        }

        return syncResponse;
    }

    /**
     * Same flow as syncItems, but on the Profile table, with the sync id stored in name.
     */
    public static SyncResponse syncProfiles(SQLiteDatabase localDatabase, SyncRequest request) {
        request.copyAliasesToFields();
        SyncResponse syncResponse = new SyncResponse();

        // prepare sync with sync input
        SyncInput syncInput = buildProfileInput(localDatabase);
        syncInput.lastSyncTimestamp = request.lastSyncTimestamp;
        syncInput.context = request.context;
        syncInput.deviceId = request.deviceId;
        syncInput.userId = request.userId;
        syncInput.token = request.token;

        // sync to cloud
        SyncOutput syncOutput = postSync(syncInput, request);

        // merge sync output to local database with transaction
        try {
            localDatabase.beginTransaction();
            for (SyncRecord record : syncOutput.updatedRecords) {
                ROProfile profile = new ROProfile();
                profile.fromJsonPacket(record.data);
                profile.description = record.checksum;
                profile.name = record.syncId;
                profile.modifiedTimestamp = record.modifiedUtcTimestamp;
                profile.copyAliasesToSyncFields();

                SyncDatabase.replaceProfileBySyncId(localDatabase, record.syncId, profile);
            }

            for (SyncRecord record : syncOutput.insertedRecords) {
                ROProfile profile = new ROProfile();
                profile.fromJsonPacket(record.data);
                profile.description = record.checksum;
                profile.name = record.syncId;
                profile.modifiedTimestamp = record.modifiedUtcTimestamp;
                profile.copyAliasesToSyncFields();

                // New profiles are found by originalId and written with the syncId assigned by the
                // server.
                SyncDatabase.replaceProfileBySyncId(localDatabase, record.originalId, profile);
            }

            localDatabase.setTransactionSuccessful();

            syncResponse.status = syncOutput.status;
            syncResponse.syncTimestamp = syncOutput.latestSyncTimestamp;
        } catch (Throwable e) {
            logTraceWithError(SyncManager.class, LogPriority.error, "syncProfiles failed.", e);

            ServiceStatus serviceStatus = new ServiceStatus();
            serviceStatus.status = ErrorCode.InternalError.value();
            syncResponse.status = serviceStatus;
        } finally {
            localDatabase.endTransaction();
        }

        return syncResponse;
    }

    // posts the sync input to the cloud; returns null on failure or an empty reply
    private static SyncOutput postSync(SyncInput syncInput, SyncRequest syncRequest) {
        // The start time is used only for the elapsed-time log in the finally block.
        long beginTime = System.currentTimeMillis();

        SyncOutput syncOutput = null;
        byte[] data;
        try {
            logTrace(SyncManager.class, LogPriority.debug, "start sync request to cloud.");

            // If ServiceHolder.init was never called, config is null here. The
            // NullPointerException is caught below, and the method returns null.
            StringBuilder builder = new StringBuilder(
                    ServiceHolder.getInstance().config.getProperty("service.user.cloud.sync.url"));

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("content-type", "application/json; charset=UTF-8");
            // The request body is the SyncInput's JSON packet, encoded as UTF-8.
            StringEntity syncEntity = new StringEntity(syncInput.toJsonPacket().toString(), "UTF-8");

            logTrace(SyncManager.class, LogPriority.debug, "sync url: " + builder.toString());

            // The caller's context goes with the POST, and only the response body bytes are kept.
            data = HttpRequester.getInstance().post(builder.toString(), headers, syncRequest.context,
                    syncEntity).body;

            // A null or zero-length body skips parsing, and the method falls through to return
            // null.
            if (data != null && data.length > 0) {
                syncOutput = new SyncOutput();

                String output = new String(data);
                JSONObject outputJsonObj = new JSONObject(output);
                syncOutput.fromJsonPacket(outputJsonObj);

                // The finally block still runs on this return, so the elapsed time is logged on
                // every path.
                return syncOutput;
            }
        } catch (Throwable t) {
            // JSON parse errors and HTTP failures both end up here. They are logged, and the
            // method returns null instead of throwing.
            logTraceWithError(SyncManager.class, LogPriority.error, "sync failed", t);
        } finally {
            long endTime = System.currentTimeMillis();
            logTrace(SyncManager.class, LogPriority.debug,
                    "finish sync request to cloud, and cost time is " + (endTime - beginTime));
        }

        return null;
    }
}
