/*
 * Transaction identity, built like RequestContext but with no time zone. It travels as a JSON
 * packet, through an Android Parcel via CREATOR, and as toString text. Copy methods move values
 * between the three transaction fields and the alias fields, and the Parcel constructor fills a
 * and name.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identifies the transaction a service call belongs to; the timestamp is 0 when unset.
 */
public class TransactionContext implements JsonPacket {
    public String transactionId;
    public String transactionName;
    public long transactionTimestamp;

    /**
     * Aliases of transactionName, transactionTimestamp;
     * copyAliasesToFields copies them there.
     */
    public String uri;
    /**
     * copyAliasesToFields reads this field and copyFieldsToAliases writes it back, so it is both
     * the timestamp alias and its copy.
     */
    public long timestamp;

    /**
     * Copy of transactionId; copyAliasesToFields and the parcel set it.
     */
    public String a;
    /** Copies of transactionName and transactionTimestamp; copyFieldsToAliases sets them. */
    public String name;
    public final void copyFieldsToAliases() {
        this.name = this.transactionName;
        this.timestamp = this.transactionTimestamp;
    }

    /**
     * Copies with no null checks: a null uri sets transactionName to null, and an unset timestamp
     * sets transactionTimestamp to 0.
     */
    public final void copyAliasesToFields() {
        this.transactionName = this.uri;
        this.transactionTimestamp = this.timestamp;
        this.a = this.transactionId;
        // Runs last, so name matches the transactionName just taken from uri.
        copyFieldsToAliases();
    }

    public TransactionContext() {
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
        // A null id or name drops its key from the packet, while transactionTimestamp always
        // appears, as 0 when unset.
        result.put("transactionId", transactionId);
        result.put("transactionName", transactionName);
        result.put("transactionTimestamp", transactionTimestamp);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor.
        dest.writeString(this.transactionId);
        dest.writeString(this.transactionName);
        dest.writeLong(this.transactionTimestamp);
    }

    public static final Parcelable.Creator<TransactionContext> CREATOR = new TransactionContextCreator();

    protected TransactionContext(Parcel in) {
        this.transactionId = in.readString();
        this.transactionName = in.readString();
        this.transactionTimestamp = in.readLong();
        // uri is not written to the Parcel, so it stays null after reading, while a and name are
        // rebuilt from the fields just read.
        this.a = this.transactionId;
        copyFieldsToAliases();
    }
}
