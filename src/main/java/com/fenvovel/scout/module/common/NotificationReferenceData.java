/*
 * Carries a single reference id for a notify request, serialized either as JSON {"id":...} or as a
 * parcel holding just that string.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReferenceData implements JsonPacket {
    /**
     * This field is private and is set only by the Parcel constructor in this class, so a no-arg
     * instance keeps it null.
     */
    private String id;

    public NotificationReferenceData() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // A null id gives an empty object, so the reference_data array of a notify request can
        // hold {} entries.
        JSONObject object = new JSONObject();

        if (this.id != null) {
            object.put("id", this.id);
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
    public static final Parcelable.Creator<NotificationReferenceData> CREATOR = new NotificationReferenceDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
    }

    protected NotificationReferenceData(Parcel parcel) {
        this.id = parcel.readString();
    }
}
