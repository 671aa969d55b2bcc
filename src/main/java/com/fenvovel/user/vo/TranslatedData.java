/*
 * Holds one translated item, a JSON payload with a success flag and a data type, written as JSON
 * or to a Parcel. Both forms replace a null payload or type with an empty string, and the Parcel
 * constructor turns an empty string back into null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data type TranslatedData
 */
public class TranslatedData implements JsonPacket {

    public JSONObject jsonData;
    public boolean success;
    public SyncDataType type;

    public TranslatedData(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("json_data", (jsonData == null) ? "" : jsonData);
        jsonObject.put("is_success", success);
        jsonObject.put("type", (type == null) ? "" : type.name());
        return jsonObject;
    }

    @Override
    public String toString() {
        String result;
        try {
            JSONObject json = this.toJsonPacket();
            result = json.toString();
        } catch (final JSONException e) {
            result = super.toString();
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((jsonData == null) ? "" : jsonData.toString());
        dest.writeInt(success ? 1 : 0);
        dest.writeString((type == null) ? "" : type.name());
    }

    public static final Parcelable.Creator<TranslatedData> CREATOR = new TranslatedDataCreator();

    protected TranslatedData(Parcel in) {
        String str = in.readString();
        // Text that does not parse as a JSON object is ignored, leaving jsonData null.
        if(!str.isEmpty()){
            try{
                jsonData = new JSONObject(str);
            }catch(Exception e){}
        }
        // writeToParcel stores the flag as 1 or 0, so any positive int means true.
        success = (in.readInt() > 0) ? true : false;
        str = in.readString();
        if(!str.isEmpty()){
            // Non-empty text is a constant name written by writeToParcel; a name that matches no
            // SyncDataType constant makes valueOf throw.
            type = SyncDataType.valueOf(str);
        }
    }
}
