/*
 * Carries one commute alert setting as a JSON object and as a Parcelable. toJsonPacket and
 * writeToParcel both emit the camelCase id, type and data fields, and fall back to the snake_case
 * aliases when the camelCase field is null. The Parcel constructor reads the same sequence back,
 * but only into the camelCase fields. Nine values travel in a fixed order, and that order must
 * match between writeToParcel and the Parcel constructor.
 */
package com.fenvovel.scout.module.commute;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class CommuteAlertJson implements JsonPacket {

    String alertId;

    String alertType;

    CommuteAlertData alertData;

    String enabled;

    String hours;

    String minutes;

    String seconds;

    String localTimezone;

    String daysOfWeek;
    /**
     * Aliases of alertId, alertType and alertData, named as their JSON keys; the settings parse sets
     * them and reads back only the times and days.
     */
    String alert_id;
    String alert_type;
    CommuteAlertData alert_data;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // putOpt skips a null value, so a key whose camelCase field and alias are both null is
        // left out of the packet rather than written as JSON null.
        jsonObject.putOpt("alert_id", this.alertId != null ? this.alertId : this.alert_id);
        jsonObject.putOpt("alert_type", this.alertType != null ? this.alertType : this.alert_type);
        CommuteAlertData data = this.alertData != null ? this.alertData : this.alert_data;
        if (data != null) {
            // The nested alert data becomes its own JSON object under "alert_data", and the key is
            // left out when neither data field is set.
            jsonObject.putOpt("alert_data", data.toJsonPacket());
        }
        jsonObject.putOpt("enabled", this.enabled);
        jsonObject.putOpt("hours", this.hours);
        jsonObject.putOpt("minutes", this.minutes);
        jsonObject.putOpt("seconds", this.seconds);
        jsonObject.putOpt("localTimezone", this.localTimezone);
        jsonObject.putOpt("daysOfWeek", this.daysOfWeek);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CommuteAlertJson() {
    }

    /**
     * The reads follow the exact order of writeToParcel, so any field added, removed or moved must
     * change both methods together. Values written from the aliases come back in the camelCase
     * fields, and the aliases stay null after a round trip.
     */
    public CommuteAlertJson(Parcel in) {
        this.alertId = in.readString();
        this.alertType = in.readString();
        this.alertData = in.readParcelable(CommuteAlertData.class.getClassLoader());
        this.enabled = in.readString();
        this.hours = in.readString();
        this.minutes = in.readString();
        this.seconds = in.readString();
        this.localTimezone = in.readString();
        this.daysOfWeek = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alertId != null ? this.alertId : this.alert_id);
        dest.writeString(this.alertType != null ? this.alertType : this.alert_type);
        // The flags are passed through to the nested Parcelable. Writing null here is allowed, and
        // readParcelable then returns null on the other side.
        dest.writeParcelable(this.alertData != null ? this.alertData : this.alert_data, flags);
        dest.writeString(this.enabled);
        dest.writeString(this.hours);
        dest.writeString(this.minutes);
        dest.writeString(this.seconds);
        dest.writeString(this.localTimezone);
        dest.writeString(this.daysOfWeek);
    }

    /**
     * Android looks up this static CREATOR field by name to unmarshal the class. It must stay
     * public and static.
     */
    public static final Parcelable.Creator<CommuteAlertJson> CREATOR = new CommuteAlertJsonCreator();
}
