/*
 * Holds one traffic flow reading: an id, measured speed, level, report time and free-flow speed.
 * It writes these to JSON and round-trips them through a Parcel. It has no JSON reader;
 * TrafficResponse fills its fields while parsing.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficFlow implements JsonPacket {
    public String trafficId;
    public double speedInMps;
    public int trafficLevel;
    /**
     * Package-private, so TrafficResponse in this package can set these directly; code in other
     * packages can't reach them.
     */
    long reportTime;
    double freeFlowSpeedInMps;

    public TrafficFlow() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject map = new JSONObject();
        map.put("traffic_id", this.trafficId);
        map.put("speed_in_mps", this.speedInMps);
        map.put("traffic_level", this.trafficLevel);
        map.put("report_time", this.reportTime);
        map.put("free_flow_speed_in_mps", this.freeFlowSpeedInMps);

        return map;
    }

    @Override
    public String toString() {
        String result;
        try {
            result = this.toJsonPacket().toString();
        } catch (JSONException e) {
            result = super.toString();
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor; writeString accepts a null trafficId, and
        // readString returns it as null.
        dest.writeString(this.trafficId);
        dest.writeDouble(this.speedInMps);
        dest.writeInt(this.trafficLevel);
        dest.writeLong(this.reportTime);
        dest.writeDouble(this.freeFlowSpeedInMps);
    }

    protected TrafficFlow(Parcel in) {
        this.trafficId = in.readString();
        this.speedInMps = in.readDouble();
        this.trafficLevel = in.readInt();
        this.reportTime = in.readLong();
        this.freeFlowSpeedInMps = in.readDouble();
    }

    public static final Parcelable.Creator<TrafficFlow> CREATOR = new TrafficFlowCreator();
}
