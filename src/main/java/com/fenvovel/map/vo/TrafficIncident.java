/*
 * Describes one traffic incident: affected traffic and edge ids, type, severity, location, street
 * context and a few numeric details. fromJsonPacket reads optional keys and falls back to null,
 * Severity.NONE or 0. toJsonPacket writes back only non-default values, apart from incident_type.
 * The parcel methods carry every field except sequence in one fixed order, and TrafficResponse
 * assigns sequence itself.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficIncident implements JsonPacket {
    public ArrayList<String> trafficIds = new ArrayList<String>();
    public ArrayList<String> edgeIds = new ArrayList<String>();
    public String incidentType;
    /**
     * NONE doubles as "absent": fromJsonPacket sets it when the key is missing and toJsonPacket
     * omits the key for it.
     */
    public Severity severity = Severity.NONE;
    public LatLon location;
    public String description;
    public String streetName;
    public String firstCrossStreet;
    public String secondCrossStreet;
    /**
     * 0 means unset to toJsonPacket for eventCode, endTime and speed, so a real value of 0 is
     * never written to JSON.
     */
    private int eventCode;
    private long endTime;
    private int speed;
    /**
     * Set by TrafficResponse from a shared counter before parsing. Neither JSON nor the parcel
     * carries it, so an unparceled incident has sequence 0.
     */
    public int sequence;

    public TrafficIncident() {
    }

    /**
     * The id lists are appended to, not replaced; every scalar field is overwritten and falls back
     * to its default when its key is missing.
     */
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("traffic_id")) {
            JSONArray jsonArray = jsonObject.getJSONArray("traffic_id");
            for (int j = 0; j < jsonArray.length(); j++) {
                this.trafficIds.add(jsonArray.getString(j));
            }
        }

        if (jsonObject.has("edge_id")) {
            JSONArray jsonArray = jsonObject.getJSONArray("edge_id");
            for (int j = 0; j < jsonArray.length(); j++) {
                this.edgeIds.add(jsonArray.getString(j));
            }
        }

        this.incidentType = jsonObject.has("incident_type") ? jsonObject.getString("incident_type") : null;

        // Severity.valueOf(String) is the enum name lookup, so the text must match a constant name
        // exactly, case included, or IllegalArgumentException is thrown.
        this.severity = jsonObject.has("incident_severity") ? Severity.valueOf(jsonObject.getString("incident_severity")) : Severity.NONE;

        if (jsonObject.has("incident_location")) {
            this.location = new LatLon();
            this.location.fromJsonPacket(jsonObject.getJSONObject("incident_location"));
        }

        this.description = jsonObject.has("description") ? jsonObject.getString("description") : null;

        this.streetName = jsonObject.has("street_name") ? jsonObject.getString("street_name") : null;

        this.firstCrossStreet = jsonObject.has("first_cross_street") ? jsonObject.getString("first_cross_street") : null;

        this.secondCrossStreet = jsonObject.has("second_cross_street") ? jsonObject.getString("second_cross_street") : null;

        this.eventCode = jsonObject.has("event_code") ? jsonObject.getInt("event_code") : 0;

        // A missing end_time leaves 0, which toJsonPacket treats as unset.
        this.endTime = jsonObject.has("end_time") ? jsonObject.getLong("end_time") : 0;

        this.speed = jsonObject.has("speed") ? jsonObject.getInt("speed") : 0;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject map = new JSONObject();

        // The fields are public, so outside code may have replaced a list with null; this check
        // covers that.
        if (this.trafficIds != null && !this.trafficIds.isEmpty()) {
            JSONArray trafficIdArray = new JSONArray();
            for (String trafficId : this.trafficIds) {
                trafficIdArray.put(trafficId);
            }

            map.put("traffic_id", trafficIdArray);
        }

        if (this.edgeIds != null && !this.edgeIds.isEmpty()) {
            JSONArray edgeIdArray = new JSONArray();
            for (String edgeId : this.edgeIds) {
                edgeIdArray.put(edgeId);
            }

            map.put("edge_id", edgeIdArray);
        }

        // Put unconditionally, but a null value removes the key, so a null incidentType still
        // leaves incident_type out.
        map.put("incident_type", this.incidentType);

        if (this.severity != Severity.NONE) {
            map.put("incident_severity", this.severity);
        }

        if (this.location != null) {
            map.put("incident_location", this.location.toJsonPacket());
        }

        if (this.description != null) {
            map.put("description", this.description);
        }

        if (this.streetName != null) {
            map.put("street_name", this.streetName);
        }

        if (this.firstCrossStreet != null) {
            map.put("first_cross_street", this.firstCrossStreet);
        }

        if (this.secondCrossStreet != null) {
            map.put("second_cross_street", this.secondCrossStreet);
        }

        // Zero marks these three ints as unset, e.g. speed 0 is dropped, and it reads back as 0
        // anyway.
        if (this.eventCode != 0) {
            map.put("event_code", this.eventCode);
        }

        if (this.endTime != 0) {
            map.put("end_time", this.endTime);
        }

        if (this.speed != 0) {
            map.put("speed", this.speed);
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
        // Order must match the Parcel constructor field by field; sequence is not written.
        dest.writeStringList(this.trafficIds);
        dest.writeStringList(this.edgeIds);
        dest.writeString(this.incidentType);
        // Severity travels as its constant name and is rebuilt with valueOf on the reading side.
        dest.writeString(this.severity.name());
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.description);
        dest.writeString(this.streetName);
        dest.writeString(this.firstCrossStreet);
        dest.writeString(this.secondCrossStreet);
        dest.writeInt(this.eventCode);
        dest.writeLong(this.endTime);
        dest.writeInt(this.speed);
    }

    protected TrafficIncident(Parcel in) {
        // readStringList fills the lists made by the field initializers, which run before this
        // constructor body.
        in.readStringList(this.trafficIds);
        in.readStringList(this.edgeIds);
        this.incidentType = in.readString();
        this.severity = Severity.valueOf(in.readString());
        this.location = in.readParcelable(LatLon.class.getClassLoader());
        this.description = in.readString();
        this.streetName = in.readString();
        this.firstCrossStreet = in.readString();
        this.secondCrossStreet = in.readString();
        this.eventCode = in.readInt();
        this.endTime = in.readLong();
        this.speed = in.readInt();
    }

    public static final Parcelable.Creator<TrafficIncident> CREATOR = new TrafficIncidentCreator();
}
