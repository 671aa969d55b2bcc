/*
 * Describes the network link (connection type, carrier, bandwidth and IP) and converts it to a
 * JSON object, an Android Parcel or a JSON-based string. carrierName is an input alias that
 * copyAliasesToFields moves into mobileCarrier, after which copyFieldsToAliases mirrors
 * connectionType and mobileCarrier into dataChannel and carrier. The Parcel constructor also runs
 * the mirroring, so unparceled objects have matching aliases.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkContext implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<NetworkContext> CREATOR = new NetworkContextCreator();

    //endregion

    //region Fields

    public ConnectionType connectionType = ConnectionType.Cellular;

    /**
     * enabled is in neither the JSON packet nor the parcel, so an unparceled object has it false.
     */
    public boolean enabled = false;

    public String mobileCarrier;

    /**
     * ip and bandwidth are package-private, set within this class only by the Parcel constructor,
     * and carried by both serialized forms.
     */
    String ip;

    String bandwidth;

    /**
     * Alias of mobileCarrier;
     * copyAliasesToFields copies it there.
     */
    public String carrierName;
    /** Copies of connectionType and mobileCarrier; copyFieldsToAliases sets them. */
    public ConnectionType dataChannel = ConnectionType.Cellular;
    public String carrier;
    public final void copyFieldsToAliases() {
        this.dataChannel = this.connectionType;
        this.carrier = this.mobileCarrier;
    }

    public final void copyAliasesToFields() {
        // The copy is unconditional, so a null carrierName clears mobileCarrier, and the mirror
        // step then copies that null into carrier.
        this.mobileCarrier = this.carrierName;
        copyFieldsToAliases();
    }

    //endregion

    //region Constructors

    public NetworkContext() {

        // Do nothing
    }

    //endregion

    //region Parcelable Implementation

    protected NetworkContext(Parcel in) {
        // Reads in the order writeToParcel writes: connectionType name, mobileCarrier, bandwidth,
        // ip. The name must match a ConnectionType constant, or valueOf throws
        // IllegalArgumentException.
        this.connectionType = ConnectionType.valueOf(in.readString());
        this.mobileCarrier = in.readString();
        this.bandwidth = in.readString();
        this.ip = in.readString();
        copyFieldsToAliases();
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
        JSONObject networkJson = new JSONObject();

        // connectionType must be non-null here; it starts as Cellular, and both the JSON and the
        // parcel carry its name.
        networkJson.put("connectionType", this.connectionType.name());
        networkJson.put("mobileCarrier", this.mobileCarrier);
        networkJson.put("bandwidth", this.bandwidth);
        networkJson.put("ip", this.ip);

        return networkJson;
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be made in the Parcel constructor as well.
        dest.writeString(this.connectionType.name());
        dest.writeString(this.mobileCarrier);
        dest.writeString(this.bandwidth);
        dest.writeString(this.ip);
    }

    //endregion
}
