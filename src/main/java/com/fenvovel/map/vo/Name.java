/*
 * Wraps a name's text and phoneme with JSON and Parcel conversion.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name information: text and its phoneme.
 */
public class Name implements JsonPacket{
    
    public String text ;
    public String phoneme ;
    
    public Name() {
    }
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("text", text);
        jsonObj.put("phoneme", phoneme);
        return jsonObj;
    }

    /**
     * Missing keys become empty strings, not null. toJsonPacket leaves out a null field, since
     * org.json's put with null removes the key.
     */
    public final void fromJsonPacket(JSONObject jsonObj) throws JSONException {
        text = jsonObj.has("text") ? jsonObj.getString("text") : "";
        phoneme = jsonObj.has("phoneme") ? jsonObj.getString("phoneme") : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(phoneme);
        
    }

    /**
     * Reads text then phoneme, the order writeToParcel uses.
     */
    protected Name(Parcel in) {
        text = in.readString();
        phoneme = in.readString();
    }

    public static final Parcelable.Creator<Name> CREATOR = new NameCreator();

}
