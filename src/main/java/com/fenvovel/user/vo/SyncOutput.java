/*
 * Carries the result of a sync: the target type, the newest sync timestamp, and the records
 * inserted and updated, on top of the base service response. fromJsonPacket reads each key when
 * present, otherwise falling back to null or 0, and hands each array entry to SyncRecord.fromJson.
 * toJsonPacket leaves out either record list when it is empty. The Parcel form writes the type,
 * timestamp and both lists in the order the Parcel constructor reads them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data type for outgoing syncing
 */
public class SyncOutput extends BaseServiceResponse {

    private SyncTargetType type;
    public long latestSyncTimestamp;

    public ArrayList<SyncRecord> insertedRecords = new ArrayList<>();
    public ArrayList<SyncRecord> updatedRecords = new ArrayList<>();

    public static final Parcelable.Creator<SyncOutput> CREATOR = new SyncOutputCreator();

    public SyncOutput(){}

    protected SyncOutput(Parcel in){
        super(in);

        String typeName = in.readString();
        // A null string marks a missing type, so valueOf is only called on a real constant name.
        type = (typeName != null) ? SyncTargetType.valueOf(typeName) : null;
        latestSyncTimestamp = in.readLong();

        in.readTypedList(insertedRecords, SyncRecord.CREATOR);
        in.readTypedList(updatedRecords, SyncRecord.CREATOR);
    }

    @Override
    final public void fromJsonPacket(final JSONObject jsonObject) throws JSONException {
        super.fromJsonPacket(jsonObject);

        // A missing type key yields null and a missing timestamp yields 0, so a response without
        // them still parses; type text that matches no SyncTargetType constant makes valueOf
        // throw.
        type = (jsonObject.has("type")) ? SyncTargetType.valueOf(jsonObject.getString("type")) : null;
        latestSyncTimestamp = (jsonObject.has("latest_sync_timestamp")) ? jsonObject.getLong("latest_sync_timestamp") : 0;

        // Parsed records are appended to whatever the lists already hold, so calling
        // fromJsonPacket twice on one object keeps the records from both calls.
        if(jsonObject.has("inserted_records")){
            JSONArray insertedRecordArray = jsonObject.getJSONArray("inserted_records");
            for(int i = 0; i < insertedRecordArray.length(); i ++){
                SyncRecord record = new SyncRecord();
                record.fromJson(insertedRecordArray.getJSONObject(i));
                insertedRecords.add(record);
            }
        }

        if(jsonObject.has("updated_records")){
            JSONArray updatedRecordArray = jsonObject.getJSONArray("updated_records");
            for(int i = 0; i < updatedRecordArray.length(); i ++){
                SyncRecord record = new SyncRecord();
                record.fromJson(updatedRecordArray.getJSONObject(i));
                updatedRecords.add(record);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {

        JSONObject jsonObject = super.toJsonPacket();

        // A null type leaves the key out, as fromJsonPacket reads a missing key.
        jsonObject.put("type", (type != null) ? type.name() : null);
        jsonObject.put("latest_sync_timestamp", latestSyncTimestamp);

        // Empty lists leave their keys out; fromJsonPacket then finds no key and adds nothing,
        // which gives the same empty list back.
        if(!insertedRecords.isEmpty()){
            JSONArray insertedRecordsArray = new JSONArray();
            for(SyncRecord record : insertedRecords){
                insertedRecordsArray.put(record.toJsonPacket());
            }
            jsonObject.put("inserted_records", insertedRecordsArray);
        }

        if(!updatedRecords.isEmpty()){
            JSONArray updatedRecordsArray = new JSONArray();
            for(SyncRecord record : updatedRecords){
                updatedRecordsArray.put(record.toJsonPacket());
            }
            jsonObject.put("updated_records", updatedRecordsArray);
        }

        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null type is written as a null string, which the parcel constructor reads back as
        // null.
        dest.writeString((type != null) ? type.name() : null);
        dest.writeLong(latestSyncTimestamp);

        dest.writeTypedList(insertedRecords);
        dest.writeTypedList(updatedRecords);
    }
}
