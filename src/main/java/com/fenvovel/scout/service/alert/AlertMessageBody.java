/*
 * Carries three strings in two forms. toJsonPacket writes them under type, text and user_id and
 * skips the null ones, while writeToParcel and the Parcel constructor move all three in the fixed
 * order type, text, userId.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message an alert channel pushes: its type, its text and the user it is for; null fields are
 * left out of the JSON.
 */
public class AlertMessageBody implements JsonPacket {
    /**
     * JSON member names used only by toJsonPacket.
     */
    private static String typeKey = "type";
    private static String textKey = "text";
    private static String userIdKey = "user_id";

    public String type;
    public String text;
    public String userId;

    public AlertMessageBody(String type, String text, String userId) {
        this.type = type;
        this.text = text;
        this.userId = userId;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // Example: type x, a null text and userId 7 give an object with only the type and user_id
        // members.
        JSONObject jsonObject = new JSONObject();
        if (type != null) {
            jsonObject.put(typeKey, type);
        }
        if (text != null) {
            jsonObject.put(textKey, text);
        }
        if (userId != null) {
            jsonObject.put(userIdKey, userId);
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel strings keep null, so null fields survive a parcel round trip even though the
        // JSON form drops them.
        parcel.writeString(type);
        parcel.writeString(text);
        parcel.writeString(userId);
    }

    public static final Parcelable.Creator<AlertMessageBody> CREATOR = new AlertMessageBodyCreator();

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected AlertMessageBody(Parcel in) {
        type = in.readString();
        text = in.readString();
        userId = in.readString();
    }
}
