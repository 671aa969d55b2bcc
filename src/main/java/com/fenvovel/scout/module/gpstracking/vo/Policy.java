/*
 * Describes one tracking policy for a cell or GPS source: whether it is enabled, its sampling and
 * interval settings, stop handling, a source-specific attach flag, and the PolicyType combinations
 * it covers. It converts to and from JSON and a Parcel and compares by value. The source decides
 * whether attachG or attachC is read, written and compared. LocationBuffer uses enable to gate
 * recording, stop and maxStop to choose which locations to keep, and sampleSize to thin the
 * drained list.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Policy implements JsonPacket {
    public static final Parcelable.Creator<Policy> CREATOR = new PolicyCreator();
    /**
     * attachC is read, written and compared only when the source is gps; attachG is handled the
     * same way, only for cell.
     */
    public boolean attachC;
    private boolean attachG;
    private int check;
    public boolean enable;
    /**
     * LocationBuffer compares this against Location.getSpeed; a location at or above it is kept
     * even when stop is false.
     */
    public int maxStop;
    /**
     * Starts empty and is replaced whole by fromJsonPacket only when the JSON array is non-empty.
     */
    public ArrayList<PolicyType> policyTypes = new ArrayList();
    public int rInterval;
    private int sInterval;
    /**
     * A value of zero or less makes LocationBuffer.drainLocations fall back to a sample size of
     * 40.
     */
    public int sampleSize;
    public LocationSource source;
    /**
     * When true, LocationBuffer keeps every location regardless of speed.
     */
    public boolean stop;
    private int stopTime;

    public Policy(LocationSource locationSource) {
        this.source = locationSource;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The source string must equal a
     * LocationSource constant name or valueOf throws. It comes first because the last field read
     * depends on it.
     */
    public Policy(Parcel parcel) {
        this.source = LocationSource.valueOf(parcel.readString());
        this.enable = Boolean.valueOf(parcel.readString());
        parcel.readTypedList(this.policyTypes, PolicyType.CREATOR);
        this.sampleSize = parcel.readInt();
        this.rInterval = parcel.readInt();
        this.sInterval = parcel.readInt();
        this.stop = Boolean.valueOf(parcel.readString());
        this.maxStop = parcel.readInt();
        this.stopTime = parcel.readInt();
        this.check = parcel.readInt();
        if (LocationSource.cell == this.source) {
            this.attachG = Boolean.valueOf(parcel.readString());
        }
        if (LocationSource.gps == this.source) {
            this.attachC = Boolean.valueOf(parcel.readString());
        }
    }

    @Override
    public JSONObject toJsonPacket()
            throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("enable", this.enable);
        jSONObject.put("sampleSize", this.sampleSize);
        // The JSON keys use the hyphenated names r-interval and s-interval, which differ from the
        // field names.
        jSONObject.put("r-interval", this.rInterval);
        jSONObject.put("s-interval", this.sInterval);
        jSONObject.put("stop", this.stop);
        jSONObject.put("maxStop", this.maxStop);
        jSONObject.put("stopTime", this.stopTime);
        jSONObject.put("check", this.check);
        if (LocationSource.cell == this.source) {
            jSONObject.put("attachG", this.attachG);
        }
        if (LocationSource.gps == this.source) {
            jSONObject.put("attachC", this.attachC);
        }
        // policyTypes is always written, as an empty array when there are none, unlike Policies,
        // which omits its empty lists.
        if (this.policyTypes != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator<PolicyType> iterator = this.policyTypes.iterator();
            while (iterator.hasNext()) {
                jSONArray.put((Object) iterator.next().toJsonPacket());
            }
            jSONObject.put("policyTypes", (Object) jSONArray);
        }
        return jSONObject;
    }

    public final void fromJsonPacket(JSONObject jSONObject) {
        // Absent keys reset fields, because optBoolean gives false and optInt gives 0; a partial
        // JSON object therefore clears any settings it leaves out.
        this.enable = jSONObject.optBoolean("enable");
        this.sampleSize = jSONObject.optInt("sampleSize");
        this.rInterval = jSONObject.optInt("r-interval");
        this.sInterval = jSONObject.optInt("s-interval");
        this.stop = jSONObject.optBoolean("stop");
        this.maxStop = jSONObject.optInt("maxStop");
        this.stopTime = jSONObject.optInt("stopTime");
        this.check = jSONObject.optInt("check");
        if (LocationSource.cell == this.source) {
            this.attachG = jSONObject.optBoolean("attachG");
        }
        if (LocationSource.gps == this.source) {
            this.attachC = jSONObject.optBoolean("attachC");
        }
        JSONArray jSONArray = jSONObject.optJSONArray("policyTypes");
        // A missing or empty policyTypes array keeps the current list.
        if (jSONArray != null && jSONArray.length() > 0) {
            PolicyType policyType;
            int length = jSONArray.length();
            this.policyTypes = new ArrayList(length);
            for (int i = 0; i < length; ++i) {
                policyType = new PolicyType();
                JSONObject typeObject = jSONArray.optJSONObject(i);
                // Only a case-insensitive "on" sets a flag: "ON" gives true, while "off", "yes" or
                // a missing key give false.
                policyType.main = "on".equalsIgnoreCase(typeObject.optString("main"));
                policyType.wire = "on".equalsIgnoreCase(typeObject.optString("wire"));
                policyType.road = "on".equalsIgnoreCase(typeObject.optString("road"));
                this.policyTypes.add(policyType);
            }
        }
    }

    /**
     * Two policies are equal when source, enable, sampleSize, both intervals, the stop settings
     * and check all match, and the attach flag for their source matches. Their policyTypes must
     * also match element by element in order; a list against null is unequal, and two nulls are
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        boolean typesEqual;
        if (!(object instanceof Policy)) return false;
        Policy policy = (Policy) object;
        if (this.source != policy.source) {
            return false;
        }
        if (this.enable != policy.enable) {
            return false;
        }
        List<PolicyType> list = policy.policyTypes;
        if (this.policyTypes == null && list == null) {
            typesEqual = true;
        } else if (this.policyTypes != null && list != null) {
            if (this.policyTypes.size() != list.size()) {
                typesEqual = false;
            } else {
                int size = this.policyTypes.size();
                typesEqual = true;
                for (int index = 0; index < size; ++index) {
                    if (!this.policyTypes.get(index).equals(list.get(index))) {
                        typesEqual = false;
                        break;
                    }
                }
            }
        } else {
            typesEqual = false;
        }
        if (!typesEqual) {
            return false;
        }
        if (this.sampleSize != policy.sampleSize) {
            return false;
        }
        if (this.rInterval != policy.rInterval) {
            return false;
        }
        if (this.sInterval != policy.sInterval) {
            return false;
        }
        if (this.stop != policy.stop) {
            return false;
        }
        if (this.maxStop != policy.maxStop) {
            return false;
        }
        if (this.stopTime != policy.stopTime) {
            return false;
        }
        if (this.check != policy.check) {
            return false;
        }
        if (LocationSource.cell == this.source && this.attachG != policy.attachG) {
            return false;
        }
        // This line is reached only when everything above matches. For a gps source, attachC
        // decides the result; for any other source, the result is true.
        return LocationSource.gps != this.source || this.attachC == policy.attachC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // source.name() throws if source is null, so every Policy written to a Parcel needs a
        // source.
        parcel.writeString(this.source.name());
        parcel.writeString(Boolean.toString(this.enable));
        parcel.writeTypedList(this.policyTypes);
        parcel.writeInt(this.sampleSize);
        parcel.writeInt(this.rInterval);
        parcel.writeInt(this.sInterval);
        parcel.writeString(Boolean.toString(this.stop));
        parcel.writeInt(this.maxStop);
        parcel.writeInt(this.stopTime);
        parcel.writeInt(this.check);
        // Only the flag for the policy's source is written, which is why the constructor reads
        // source first.
        if (LocationSource.cell == this.source) {
            parcel.writeString(Boolean.toString(this.attachG));
        }
        if (LocationSource.gps == this.source) {
            parcel.writeString(Boolean.toString(this.attachC));
        }
    }
}
