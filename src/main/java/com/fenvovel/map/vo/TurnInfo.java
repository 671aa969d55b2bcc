/*
 * Describes a turn: the road types on each side, turn radius, target and nth-turn counts, and
 * per-turn distances. toJsonPacket writes it to JSON and the parcel methods round-trip it; no JSON
 * reader is defined here. radiusInMeter is an alias that only copyAliasesToFields moves into
 * radiusInMeters, which both serializers use.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turn geometry and counters. The JSON form uses GuidanceRoadType names, and the parcel form uses GuidanceRoadType
 * int values.
 */
public class TurnInfo implements JsonPacket {

    public GuidanceRoadType fromRoadType;
    public GuidanceRoadType toRoadType;
    public int radiusInMeters;
    /** Alias of radiusInMeters; copyAliasesToFields copies it there. */
    public int radiusInMeter;
    public int targetNumber;
    public int nthTurn;
    public List<Double> nthTurnDistances;

    public TurnInfo() {
    }

    /**
     * The copy is unconditional, so an unset alias of 0 overwrites a radiusInMeters already set;
     * VectorMapRequest, by contrast, copies only into fields still 0.
     */
    public final void copyAliasesToFields() {
        radiusInMeters = radiusInMeter;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject map = new JSONObject();
        if (this.fromRoadType != null) {
            map.put("from_roadtype", this.fromRoadType.name());
        }

        if (this.toRoadType != null) {
            map.put("to_roadtype", this.toRoadType.name());
        }

        // Radius and both counts are always written, 0 included; only the road types and distances
        // are optional.
        map.put("radius_in_meter", this.radiusInMeters);
        map.put("target_number", this.targetNumber);
        map.put("nth_turn", this.nthTurn);

        if (this.nthTurnDistances != null && !this.nthTurnDistances.isEmpty()) {
            JSONArray array = new JSONArray();
            // Each element is unboxed, so a null entry in nthTurnDistances throws
            // NullPointerException here.
            for (double distance : this.nthTurnDistances) {
                array.put(distance);
            }

            map.put("nth_turn_distances", array);
        }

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
        // Both road types must be non-null before parceling, because value() is called on them
        // directly; toJsonPacket, by contrast, skips nulls.
        dest.writeInt(this.fromRoadType.value());
        dest.writeInt(this.toRoadType.value());
        dest.writeInt(this.radiusInMeters);
        dest.writeInt(this.targetNumber);
        dest.writeInt(this.nthTurn);
        // writeList accepts a null list, and readArrayList returns it as null.
        dest.writeList(this.nthTurnDistances);
    }

    protected TurnInfo(Parcel in) {
        // The result is null if the int matches no GuidanceRoadType, assuming valueOf behaves like
        // PointType.valueOf.
        this.fromRoadType = GuidanceRoadType.valueOf(in.readInt());
        this.toRoadType = GuidanceRoadType.valueOf(in.readInt());
        this.radiusInMeters = in.readInt();
        this.targetNumber = in.readInt();
        this.nthTurn = in.readInt();
        this.nthTurnDistances = in.readArrayList(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<TurnInfo> CREATOR = new TurnInfoCreator();
}
