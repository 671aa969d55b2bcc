/*
 * Pairs a traffic id with a traffic level and moves them through a Parcel. The id goes first and
 * the level second, the order in which the Parcel constructor reads them back.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONObject;

/**
 * The traffic id and level at one end of a polyline; it travels only through a Parcel.
 */
public class TrafficObj implements JsonPacket {
    public String trafficId;
    public int trafficLevel;

    public TrafficObj() {
    }

    @Override
    public JSONObject toJsonPacket() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trafficId);
        dest.writeInt(trafficLevel);
    }

    protected TrafficObj(Parcel in) {
        // A null trafficId comes back from the Parcel as null.
        trafficId = in.readString();
        trafficLevel = in.readInt();
    }

    public static final Parcelable.Creator<TrafficObj> CREATOR = new TrafficObjCreator();
}
