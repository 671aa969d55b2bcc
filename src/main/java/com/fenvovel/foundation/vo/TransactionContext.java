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
     * transactionName, transactionTimestamp as ContextManager sets them, by its names;
     * copyAliasesToFields moves them there.
     */
    public String uri;
    public long timestamp;

    /**
     * transactionId under the name the search lines read it by; copyAliasesToFields and the parcel set it.
     */
    public String a;
    /** transactionName and transactionTimestamp under the names the http lines read them by; copyFieldsToAliases sets them. */
    public String name;
    public final void copyFieldsToAliases() {
        this.name = this.transactionName;
        this.timestamp = this.transactionTimestamp;
    }

    public final void copyAliasesToFields() {
        this.transactionName = this.uri;
        this.transactionTimestamp = this.timestamp;
        this.a = this.transactionId;
        copyFieldsToAliases();
    }

    public TransactionContext() {
    }

    @Override
    public String toString() {
        String toString;
        try {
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
        this.a = this.transactionId;
        copyFieldsToAliases();
    }
}
