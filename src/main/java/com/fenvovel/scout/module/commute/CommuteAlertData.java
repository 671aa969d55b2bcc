/*
 * Carries the source and destination of a commute alert, each with its address id. It can be
 * parcelled between components and written as the JSON object of an alert setting.
 */
package com.fenvovel.scout.module.commute;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "alert_data" of a commute alert setting: its source and destination ("Home" or "Work") and
 * their address ids.
 */
public class CommuteAlertData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CommuteAlertDataCreator();

    public String source;
    public String sourceId;
    public String destination;
    public String destinationId;

    public CommuteAlertData() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: source, sourceId, destination,
     * destinationId. The two methods must change together.
     */
    CommuteAlertData(Parcel in) {
        source = in.readString();
        sourceId = in.readString();
        destination = in.readString();
        destinationId = in.readString();
    }

    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt skips null values, so a missing address id leaves its key out instead of writing
        // JSON null.
        json.putOpt("source", source);
        json.putOpt("sourceId", sourceId);
        json.putOpt("destination", destination);
        json.putOpt("destinationId", destinationId);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(sourceId);
        dest.writeString(destination);
        dest.writeString(destinationId);
    }
}
