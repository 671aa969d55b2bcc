/*
 * Describes an incremental sync request: the target type, the time of the last sync, and the
 * records created and changed since then, on top of the base user request. toJsonPacket always
 * sends fresh_records and updated_records, as empty arrays when there are none. The Parcel form
 * writes type, timestamp and both lists in that order after the base fields; deviceId, userId and
 * token are not written, so they are not carried through a parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data type for incremental sync requests
 */
public class SyncInput extends BaseUserRequest {

    public SyncTargetType type;
    public long lastSyncTimestamp;

    public ArrayList<SyncRecord> freshRecords = new ArrayList<>();
    public ArrayList<SyncRecord> updatedRecords = new ArrayList<>();

    public static final Parcelable.Creator<SyncInput> CREATOR = new SyncInputCreator();

    /**
     * The device id, user id and secure token as SyncManager sets them; the token is sent as
     * secure_token.
     */
    public String deviceId;
    public String userId;
    public String token;

    public SyncInput(){}

    @Override
    public void copyAliasesToFields() {
        super.copyAliasesToFields();
        // secureToken takes the token field only when the base step left it null, so a token
        // already set on the request is kept.
        if (secureToken == null)
            secureToken = token;
    }

    protected SyncInput(Parcel in) {
        super(in);
        // type is expected to be set before writing, since writeToParcel and toJsonPacket both
        // call name() on it; here that name is turned back into the constant.
        type = SyncTargetType.valueOf(in.readString());
        lastSyncTimestamp = in.readLong();

        in.readTypedList(freshRecords, SyncRecord.CREATOR);
        in.readTypedList(updatedRecords, SyncRecord.CREATOR);
    }

    @Override
    @SneakyThrows
    public JSONObject toJsonPacket(){

        JSONObject jsonObject = super.toJsonPacket();
        jsonObject.put("type", type.name());
        jsonObject.put("last_sync_timestamp", lastSyncTimestamp);

        JSONArray freshArray = new JSONArray();
        for(SyncRecord record : freshRecords){
            freshArray.put(record.toJsonPacket());
        }
        jsonObject.put("fresh_records", freshArray);

        JSONArray updatedArray = new JSONArray();
        for(SyncRecord record : updatedRecords){
            updatedArray.put(record.toJsonPacket());
        }
        jsonObject.put("updated_records", updatedArray);

        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type.name());
        dest.writeLong(lastSyncTimestamp);

        dest.writeTypedList(freshRecords);
        dest.writeTypedList(updatedRecords);
    }
}
