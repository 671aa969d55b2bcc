/*
 * Request identity that travels as a JSON packet, through an Android Parcel via CREATOR, and as
 * toString text. Three copy methods move values between the four request fields and the alias
 * fields in fixed directions. The Parcel constructor ends by filling the aliases, so an object
 * read from a Parcel already has a, name, timestamp and timezone set.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identifies one request within a transaction; every field may be null, the timestamp is 0 when unset.
 */
public class RequestContext implements JsonPacket {
    public String requestId;
    public String requestName;
    public long requestTimestamp;
    public String requestTimeZone;

    /**
     * Aliases of requestName, requestTimestamp, requestTimeZone;
     * copyAliasesToFields copies them there.
     */
    public String uri;
    /**
     * copyAliasesToFields reads this field and copyFieldsToAliases writes it, so it serves both as
     * an alias and as a copy.
     */
    public long timestamp;
    public String timeZone;

    /**
     * Copy of requestId; copyAliasesToFields and the parcel set it.
     */
    public String a;
    /** Copies of requestName, requestTimestamp, requestTimeZone; copyFieldsToAliases sets them. */
    public String name;
    /**
     * Differs from timeZone only by case: timeZone is an input alias, and timezone is the output
     * copy.
     */
    public String timezone;
    public final void copyFieldsToAliases() {
        this.name = this.requestName;
        this.timestamp = this.requestTimestamp;
        this.timezone = this.requestTimeZone;
    }

    /**
     * Copies with no null checks, so an unset alias overwrites a set field with null or 0; for
     * example uri "search" with timestamp 0 gives requestName "search" and requestTimestamp 0.
     */
    public final void copyAliasesToFields() {
        this.requestName = this.uri;
        this.requestTimestamp = this.timestamp;
        this.requestTimeZone = this.timeZone;
        this.a = this.requestId;
        // Runs last, so the output copies match the values just taken from the aliases.
        copyFieldsToAliases();
    }
    /** Copies the aliases name and timestamp into requestName and requestTimestamp. */
    public final void copyLoggerAliasesToFields() {
        // Unlike copyAliasesToFields, this reads name instead of uri and leaves requestId, a and
        // the time zone alone.
        this.requestName = this.name;
        this.requestTimestamp = this.timestamp;
    }

    public RequestContext() {
    }

    @Override
    public String toString() {
        String toString;
        try {
            // A JSONException falls back to Object's identity text, so toString never throws it.
            toString = toJsonPacket().toString();
        } catch (JSONException e) {
            toString = super.toString();
        }
        return toString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject result = new JSONObject();
        // JSONObject removes a key whose value is null, so unset string fields are missing from
        // the packet, while the timestamp always appears, as 0 when unset.
        result.put("requestId", requestId);
        result.put("requestName", requestName);
        result.put("requestTimestamp", requestTimestamp);
        result.put("requestTimeZone", requestTimeZone);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor.
        dest.writeString(this.requestId);
        dest.writeString(this.requestName);
        dest.writeLong(this.requestTimestamp);
        dest.writeString(this.requestTimeZone);
    }

    public static final Parcelable.Creator<RequestContext> CREATOR = new RequestContextCreator();

    protected RequestContext(Parcel in) {
        this.requestId = in.readString();
        this.requestName = in.readString();
        this.requestTimestamp = in.readLong();
        this.requestTimeZone = in.readString();
        // The aliases are not written to the Parcel: a and the output copies are rebuilt from the
        // fields just read, while uri and timeZone stay null.
        this.a = this.requestId;
        copyFieldsToAliases();
    }
}
