/*
 * Holds one synced record with its ids, a JSON data payload, a modification time and a checksum,
 * and moves it through JSON and Parcels. fromJson and toJsonPacket use the same key names, and the
 * Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data type for sync record
 */
public class SyncRecord implements JsonPacket {

    public String syncId;
    public String originalId;
    public JSONObject data;
    public long modifiedUtcTimestamp;
    public String checksum;

    public SyncRecord(){}

    public final void fromJson(JSONObject jsonObject) throws JSONException{
        syncId = (jsonObject.has("sync_id")) ? jsonObject.getString("sync_id") : null;
        originalId = (jsonObject.has("original_id")) ? jsonObject.getString("original_id") : null;
        // optJSONObject gives null when data is not an object, so the empty string that
        // toJsonPacket writes for null data reads back as null.
        data = (jsonObject.has("data")) ? jsonObject.optJSONObject("data") : null;
        modifiedUtcTimestamp = (jsonObject.has("modified_utc_timestamp")) ? jsonObject.getLong("modified_utc_timestamp") : 0;
        checksum = (jsonObject.has("checksum")) ? jsonObject.getString("checksum") : null;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("sync_id", (syncId == null) ? "" : syncId);
        jsonObject.put("original_id", (originalId == null) ? "" : originalId);
        // Null text fields and null data become empty strings, so every key is always present in
        // the output.
        jsonObject.put("data", (data == null) ? "" : data);
        jsonObject.put("modified_utc_timestamp", modifiedUtcTimestamp);
        jsonObject.put("checksum", (checksum == null) ? "" : checksum);

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syncId);
        dest.writeString(originalId);
        // Null data is written as an empty string; the Parcel constructor then fails to parse it,
        // catches the JSONException and leaves data null.
        dest.writeString((data == null) ? "" : data.toString());
        dest.writeLong(modifiedUtcTimestamp);
        dest.writeString(checksum);
    }

    public static final Parcelable.Creator<SyncRecord> CREATOR = new SyncRecordCreator();

    protected SyncRecord(Parcel in) {
        this.syncId = in.readString();
        this.originalId = in.readString();
        try {
            this.data = new JSONObject(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.modifiedUtcTimestamp = in.readLong();
        this.checksum = in.readString();
    }

}
