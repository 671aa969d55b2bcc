/*
 * Groups the cell and GPS policy lists with a protocol, version and validity period, and converts
 * them to and from JSON and a Parcel. fromJsonPacket builds each Policy with its list's source
 * before parsing it, because Policy reads attachG or attachC according to that source.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Policies implements JsonPacket {
    public static final Parcelable.Creator<Policies> CREATOR = new PoliciesCreator();
    public ArrayList<Policy> cPolicies = new ArrayList();
    public ArrayList<Policy> gPolicies = new ArrayList();
    public String protocol;
    /**
     * This default holds only until fromJsonPacket runs, which sets 0 when the key is absent.
     */
    private int validityPeriod = 86400;
    private String version;

    public Policies() {
    }

    @Override
    public JSONObject toJsonPacket()
            throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("validityPeriod", this.validityPeriod);
        jSONObject.put("version", (Object) this.version);
        jSONObject.put("protocol", (Object) this.protocol);
        // Empty lists are omitted, so the JSON carries CPolicy or GPolicy only when there is at
        // least one policy.
        if (this.cPolicies != null && this.cPolicies.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            Iterator<Policy> iterator = this.cPolicies.iterator();
            while (iterator.hasNext()) {
                jSONArray.put((Object) iterator.next().toJsonPacket());
            }
            jSONObject.put("CPolicy", (Object) jSONArray);
        }
        if (this.gPolicies != null && this.gPolicies.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            Iterator<Policy> iterator = this.gPolicies.iterator();
            while (iterator.hasNext()) {
                jSONArray.put((Object) iterator.next().toJsonPacket());
            }
            jSONObject.put("GPolicy", (Object) jSONArray);
        }
        return jSONObject;
    }

    public final void fromJsonPacket(JSONObject jSONObject)
            throws JSONException {
        this.validityPeriod = jSONObject.optInt("validityPeriod");
        this.version = jSONObject.optString("version");
        // A missing protocol falls back to "udp", and a missing version becomes an empty string
        // through optString.
        this.protocol = jSONObject.optString("protocol", "udp");
        JSONArray jSONArray = jSONObject.optJSONArray("CPolicy");
        // A missing or empty array leaves the existing list untouched, so parsing into an already
        // used object keeps its old policies.
        if (jSONArray != null && jSONArray.length() > 0) {
            Policy policy;
            int length = jSONArray.length();
            this.cPolicies = new ArrayList(length);
            for (int i = 0; i < length; ++i) {
                policy = new Policy(LocationSource.cell);
                // getJSONObject throws JSONException when an element is not an object, which stops
                // the parse with the lists only partly replaced.
                policy.fromJsonPacket(jSONArray.getJSONObject(i));
                this.cPolicies.add(policy);
            }
        }
        if ((jSONArray = jSONObject.optJSONArray("GPolicy")) != null && jSONArray.length() > 0) {
            Policy policy;
            int length = jSONArray.length();
            this.gPolicies = new ArrayList(length);
            for (int i = 0; i < length; ++i) {
                policy = new Policy(LocationSource.gps);
                policy.fromJsonPacket(jSONArray.getJSONObject(i));
                this.gPolicies.add(policy);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must match the Parcel constructor exactly: validity period,
        // version, protocol, then the cell list and the GPS list.
        parcel.writeInt(this.validityPeriod);
        parcel.writeString(this.version);
        parcel.writeString(this.protocol);
        parcel.writeTypedList(this.cPolicies);
        parcel.writeTypedList(this.gPolicies);
    }

    public Policies(Parcel parcel) {
        this.validityPeriod = parcel.readInt();
        this.version = parcel.readString();
        this.protocol = parcel.readString();
        // readTypedList fills the already initialized lists, rebuilding each entry with
        // Policy.CREATOR.
        parcel.readTypedList(this.cPolicies, Policy.CREATOR);
        parcel.readTypedList(this.gPolicies, Policy.CREATOR);
    }
}
