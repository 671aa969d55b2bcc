/*
 * Describes who gets a notification: a delivery scheme, an optional reference id and a list of
 * addresses. toJsonPacket nests each RecipientAddress, and the parcel carries the same three
 * fields in a fixed order.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recipient implements JsonPacket {
    public RecipientScheme scheme = RecipientScheme.SEND_FIRST;
    /**
     * This field is private and is assigned only by the Parcel constructor here, so a Recipient
     * built with new Recipient() leaves it out of the JSON.
     */
    private String notificationDataRefId;
    /**
     * Must stay non-null: toJsonPacket iterates it, and the Parcel constructor fills this initial
     * list.
     */
    public ArrayList<RecipientAddress> sendTo = new ArrayList<RecipientAddress>();

    public Recipient() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject object = new JSONObject();

        if (this.scheme != null) {
            object.put("scheme", this.scheme.name());
        }

        if (this.notificationDataRefId != null) {
            object.put("notification_data_ref_id", this.notificationDataRefId);
        }


        JSONArray jsonarray = new JSONArray();
        for (RecipientAddress temp : this.sendTo) {
            jsonarray.put(temp.toJsonPacket());
        }
        // send_to is always present, as [] when no address was added, so a default recipient gives
        // {"scheme":"SEND_FIRST","send_to":[]}.
        object.put("send_to", jsonarray);

        return object;
    }

    @Override
    public String toString() {
        try {
            return this.toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    // Parcelling part
    public static final Parcelable.Creator<Recipient> CREATOR = new RecipientCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // scheme must be non-null because its name is written; the constructor below reads the
        // scheme, the ref id and then the addresses, in this order.
        parcel.writeString(this.scheme.name());
        parcel.writeString(this.notificationDataRefId);
        parcel.writeTypedList(this.sendTo);
    }

    protected Recipient(Parcel parcel) {
        this.scheme = RecipientScheme.valueOf(parcel.readString());
        this.notificationDataRefId = parcel.readString();
        parcel.readTypedList(this.sendTo, RecipientAddress.CREATOR);
    }
}
