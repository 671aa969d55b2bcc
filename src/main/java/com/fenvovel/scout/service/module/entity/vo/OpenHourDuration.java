/*
 * Holds an open flag with start and end strings for a time span that travels in a Parcel. The flag
 * is written as the string "true" or "false" rather than as a boolean, and the Parcel constructor
 * reads the three values back in write order.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONObject;

/**
 * OpenHourDuration class for parceling and converting to JSON data.
 *
 */
public class OpenHourDuration implements JsonPacket {

    public static final Parcelable.Creator<OpenHourDuration> CREATOR = new OpenHourDurationCreator();

    private boolean open;

    private String start;

    private String end;

    public OpenHourDuration() {
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(open ? "true" : "false");
        dest.writeString(start);
        dest.writeString(end);
    }

    protected OpenHourDuration(Parcel in) {
        // Only the exact string "true" restores open; any other written string gives false.
        open = in.readString().equals("true");
        start = in.readString();
        end = in.readString();
    }

}
