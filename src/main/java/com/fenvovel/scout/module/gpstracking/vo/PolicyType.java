/*
 * One combination of main, road and wire flags within a Policy. It is serialized to JSON as "on"
 * or "off" strings and to a Parcel as boolean strings. Its equals also accepts a GpsTrackingState
 * with the same three flags, so a policy type can be matched against the current tracking state.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyType implements JsonPacket {
    public static final Parcelable.Creator<PolicyType> CREATOR = new PolicyTypeCreator();
    /**
     * These flags are package-private and are filled within this package, for example by
     * Policy.fromJsonPacket.
     */
    boolean main;
    boolean road;
    boolean wire;

    @Override
    public boolean equals(Object object) {
        // All three flags are compared for either accepted type; anything else, including null, is
        // unequal.
        if (object instanceof PolicyType || object instanceof GpsTrackingState) {
            if (object instanceof PolicyType) {
                PolicyType policyType = (PolicyType) object;
                if (this.main != policyType.main) return false;
                if (this.wire != policyType.wire) return false;
                if (this.road != policyType.road) return false;
            } else {
                GpsTrackingState gpsTrackingState = (GpsTrackingState) object;
                if (this.main != gpsTrackingState.main) return false;
                if (this.wire != gpsTrackingState.wire) return false;
                if (this.road != gpsTrackingState.road) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        if (this.main) {
            jSONObject.put("main", (Object) "on");
        } else {
            jSONObject.put("main", (Object) "off");
        }
        if (this.wire) {
            jSONObject.put("wire", (Object) "on");
        } else {
            jSONObject.put("wire", (Object) "off");
        }
        if (this.road) {
            jSONObject.put("road", (Object) "on");
            return jSONObject;
        } else {
            jSONObject.put("road", (Object) "off");
            return jSONObject;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel order is main, wire, road, unlike GpsTrackingState's main, road, wire; the
        // Parcel constructor reads this same order.
        parcel.writeString(Boolean.toString(this.main));
        parcel.writeString(Boolean.toString(this.wire));
        parcel.writeString(Boolean.toString(this.road));
    }

    public PolicyType(Parcel parcel) {
        this.main = Boolean.valueOf(parcel.readString());
        this.wire = Boolean.valueOf(parcel.readString());
        this.road = Boolean.valueOf(parcel.readString());
    }

    public PolicyType() {
    }
}
