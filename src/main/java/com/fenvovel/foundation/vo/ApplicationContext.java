/*
 * Carries the calling application's id, name, signature and version as a JSON object, an Android
 * Parcel or a JSON-based string. Values can come in through alias fields: copyAliasesToFields
 * moves appName, secret and version into the main fields, then copyFieldsToAliases mirrors id,
 * signature and version back into appId, appSignature, signature and appVersion. Only the four
 * main fields are serialized, so aliases must be copied before toJsonPacket or writeToParcel to
 * take effect.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationContext implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<ApplicationContext> CREATOR = new ApplicationContextCreator();

    //endregion

    //region Fields

    public String applicationId;

    public String applicationName;

    public String applicationSignature;

    public String applicationVersion;

    /**
     * Aliases of applicationName, applicationSignature, applicationVersion;
     * copyAliasesToFields copies them there.
     */
    public String appName;
    public String secret;
    public String version;
    /** Copies of applicationId, applicationSignature, applicationVersion; copyFieldsToAliases sets them. */
    public String appId;
    public String appSignature, signature;
    public String appVersion;
    /**
     * One-way mirror from the main fields; it has to run again after a main field changes to keep
     * the aliases in step.
     */
    public final void copyFieldsToAliases() {
        this.appId = this.applicationId;
        this.appSignature = this.applicationSignature;
        this.signature = this.applicationSignature;
        this.appVersion = this.applicationVersion;
    }

    public final void copyAliasesToFields() {
        // Each assignment is unconditional, so an unset alias overwrites its field with null;
        // applicationId is never taken from an alias.
        this.applicationName = this.appName;
        this.applicationSignature = this.secret;
        this.applicationVersion = this.version;
        // Runs last so the mirrors reflect the values just copied in; for example secret "s1" ends
        // up in applicationSignature, appSignature and signature.
        copyFieldsToAliases();
    }

    //endregion

    //region Constructor

    public ApplicationContext() {}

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

        // A null value removes the key in Android's org.json, so unset fields are missing from the
        // packet.
        contextJson.put("applicationId", this.applicationId);
        contextJson.put("applicationName", this.applicationName);
        contextJson.put("applicationSignature", this.applicationSignature);
        contextJson.put("applicationVersion", this.applicationVersion);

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
        // The write order fixes the parcel layout; the Parcel constructor reads the same four
        // strings in the same order.
        dest.writeString(this.applicationId);
        dest.writeString(this.applicationName);
        dest.writeString(this.applicationSignature);
        dest.writeString(this.applicationVersion);
    }

    protected ApplicationContext(Parcel in) {
        this.applicationId = in.readString();
        this.applicationName = in.readString();
        this.applicationSignature = in.readString();
        this.applicationVersion = in.readString();
        // Restores the mirrored aliases after unparceling, since the aliases are not in the parcel
        // themselves.
        copyFieldsToAliases();
    }

    //endregion
}
