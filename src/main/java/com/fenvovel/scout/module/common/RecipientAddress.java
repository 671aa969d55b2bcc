/*
 * Holds one delivery address for a recipient: the channel type, the address text and a
 * notification id. It becomes JSON with the keys type, address and notification_id, or a parcel of
 * three strings.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipientAddress implements JsonPacket {
    public RecipientAddressType type = RecipientAddressType.SMS;
    public String address;
    public String notificationId;

    public RecipientAddress() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // Keys appear only for non-null fields, so the default type with address "a" gives
        // {"type":"SMS","address":"a"}.
        JSONObject object = new JSONObject();
        if (this.type != null) {
            object.put("type", this.type.name());
        }

        if (this.address != null) {
            object.put("address", this.address);
        }

        if (this.notificationId != null) {
            object.put("notification_id", this.notificationId);
        }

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
    public static final Parcelable.Creator<RecipientAddress> CREATOR = new RecipientAddressCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // type must be non-null since its name is written; the Parcel constructor reads type,
        // address, then notificationId, in this order.
        parcel.writeString(this.type.name());
        parcel.writeString(this.address);
        parcel.writeString(this.notificationId);
    }

    protected RecipientAddress(Parcel parcel) {
        this.type = RecipientAddressType.valueOf(parcel.readString());
        this.address = parcel.readString();
        this.notificationId = parcel.readString();
    }
}
