/*
 * Builds the request that reports a traffic incident with the reporting user's id, heading, speed
 * and a data-set name. toJsonPacket writes only these fields into a new JSONObject and does not
 * start from the base request's packet. The Parcel path writes the base state first and then the
 * five fields in a fixed order, which the Parcel constructor reads back.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONObject;

public class ReportIncidentRequest extends BaseServiceRequest {

    private String dataSet;
    private TrafficIncident trafficIncident;
    private String userId;
    private int userHeading;
    private int userSpeed;

    @Override
    public JSONObject toJsonPacket() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // With no incident, the "traffic_incident" key is left out.
            if (this.trafficIncident != null) {
                jsonObject.put("traffic_incident", trafficIncident.toJsonPacket());
            }
            // A null user id is sent as an empty string, so "user_id" is always present.
            jsonObject.put("user_id", (this.userId == null) ? "" : this.userId);
            // Heading and speed are always written, as 0 when never set.
            jsonObject.put("user_heading", userHeading);
            jsonObject.put("user_speed", userSpeed);
            // A null dataSet leaves out "data_set", because JSONObject.put with a null value
            // removes the mapping.
            jsonObject.put("data_set", dataSet);
            return jsonObject;
        } catch (Throwable throwable) {
            // Any JSONException is rethrown unchecked through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader expects exactly this order: base state, incident, user id, heading, speed,
        // data set.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.trafficIncident, flags);
        dest.writeString(this.userId);
        dest.writeInt(this.userHeading);
        dest.writeInt(this.userSpeed);
        dest.writeString(this.dataSet);
    }

    public ReportIncidentRequest() {
    }

    protected ReportIncidentRequest(Parcel in) {
        super(in);
        this.trafficIncident = in.readParcelable(TrafficIncident.class.getClassLoader());
        this.userId = in.readString();
        this.userHeading = in.readInt();
        this.userSpeed = in.readInt();
        this.dataSet = in.readString();
    }

    public static final Parcelable.Creator<ReportIncidentRequest> CREATOR = new Parcelable.Creator<ReportIncidentRequest>() {
        @Override
        public ReportIncidentRequest createFromParcel(Parcel source) {
            return new ReportIncidentRequest(source);
        }

        @Override
        public ReportIncidentRequest[] newArray(int size) {
            return new ReportIncidentRequest[size];
        }
    };

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
