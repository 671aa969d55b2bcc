/*
 * Identifies the device by a unique id, an instance id, ptn and mobile OS, and writes these as a
 * JSON object, an Android Parcel or a JSON-based string. Alias fields can be filled instead and
 * moved into the four main fields by copyAliasesToFields. That call must come before serializing,
 * because only the main fields are written.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceContext implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<DeviceContext> CREATOR = new DeviceContextCreator();

    //endregion

    //region Fields

    public String deviceUid;

    public String instanceId;

    public String ptn;
    
    public String mobileOs;

    /**
     * Aliases of deviceUid, instanceId, ptn, mobileOs;
     * copyAliasesToFields copies them there.
     */
    public String deviceId;
    public String advertisingId;
    public String phoneNumber;
    public String platform;

    /**
     * Every assignment is unconditional, so an alias left null clears its field; for example, with
     * only deviceId set, instanceId, ptn and mobileOs all become null.
     */
    public final void copyAliasesToFields() {
        this.deviceUid = this.deviceId;
        this.instanceId = this.advertisingId;
        this.ptn = this.phoneNumber;
        this.mobileOs = this.platform;
    }
    
    //endregion

    //region Constructor

    public DeviceContext() {

        // Do Nothing
    }

    //endregion

    //region Instance Methods

    @Override
    public String toString() {
        String asString;

        try {

            asString = this.toJsonPacket().toString();
        }
        catch (JSONException exception) {

            asString = super.toString();
        }

        return asString;
    }

    //endregion

    //region JsonPacket Implementation

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject contextJson = new JSONObject();

        // JSON keys are the field names themselves, and Android's org.json drops null fields from
        // the packet.
        contextJson.put("deviceUid", this.deviceUid);
        contextJson.put("instanceId", this.instanceId);
        contextJson.put("ptn", this.ptn);
        contextJson.put("mobileOs", this.mobileOs);

        return contextJson;
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // instanceId is written before deviceUid, unlike the JSON order; the Parcel constructor
        // reads in this same order, so the two must change together.
        dest.writeString(this.instanceId);
        dest.writeString(this.deviceUid);
        dest.writeString(this.ptn);
        dest.writeString(this.mobileOs);
    }

    protected DeviceContext(Parcel in) {
        this.instanceId = in.readString();
        this.deviceUid = in.readString();
        this.ptn = in.readString();
        this.mobileOs = in.readString();
    }

    //endregion
}
