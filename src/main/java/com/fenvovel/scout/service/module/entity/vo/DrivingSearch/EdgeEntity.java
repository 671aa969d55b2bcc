/*
 * Pairs one entity with the edge it was found on, plus its drive and detour distances, as parsed
 * from the "entities" array of an edge result. The same snake_case keys are used when writing
 * JSON. The Parcel constructor reads the four fields in the order writeToParcel writes them.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class EdgeEntity implements JsonPacket {
    String edgeId;
    String entityId;
    double driveDistance;
    double detourDistance;

    public EdgeEntity() {

    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("edge_id", edgeId);
        json.put("entity_id", entityId);
        json.put("drive_distance", driveDistance);
        json.put("detour_distance", detourDistance);
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJsonPacket().toString();
        } catch (JSONException e) {
            // JSONObject.put throws JSONException for a NaN or infinite double, so a bad distance
            // falls back to Object.toString instead of failing.
            return super.toString();
        }
    }

    public static final Parcelable.Creator<EdgeEntity> CREATOR = new EdgeEntityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(edgeId);
        dest.writeString(entityId);
        dest.writeDouble(driveDistance);
        dest.writeDouble(detourDistance);
    }

    protected EdgeEntity(Parcel in) {
        edgeId = in.readString();
        entityId = in.readString();
        driveDistance = in.readDouble();
        detourDistance = in.readDouble();
    }
}
