/*
 * Models one notification: a type, an id, a list of data entries, an optional display context and
 * a persisted flag. toJsonPacket nests each NotificationData and the context as JSON objects.
 * writeToParcel and the Parcel constructor carry the same fields plus persisted, which the JSON
 * omits.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification implements JsonPacket {
    public NotificationType type = NotificationType.NEW_NOTIFICATION;
    public String id;
    /**
     * The initializer keeps this list non-null, so the Parcel constructor can fill it and
     * toJsonPacket can iterate it.
     */
    public ArrayList<NotificationData> data = new ArrayList<NotificationData>();
    public NotificationContext context;
    private boolean persisted;

    protected Notification(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them; valueOf throws if the stored
        // name is not a NotificationType constant.
        this.type = NotificationType.valueOf(parcel.readString());
        this.id = parcel.readString();
        parcel.readTypedList(this.data, NotificationData.CREATOR);
        this.context = parcel.readParcelable(NotificationContext.class.getClassLoader());
        // Any positive int counts as true, and writeToParcel writes 1 or 0.
        this.persisted = parcel.readInt() > 0;
    }

    public Notification() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject object = new JSONObject();

        if (this.type != null) {
            object.put("type", this.type.name());
        }

        if (this.id != null) {
            object.put("id", this.id);
        }

        JSONArray jsonarray = new JSONArray();
        for (NotificationData temp : this.data) {
            jsonarray.put(temp.toJsonPacket());
        }
        // The data array is always emitted, as [] when empty, while type, id and context appear
        // only when they are non-null.
        object.put("data", jsonarray);

        if (this.context != null) {
            object.put("context", this.context.toJsonPacket());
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
    public static final Parcelable.Creator<Notification> CREATOR = new NotificationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // type must be non-null here, since its name is written and later read back with valueOf.
        parcel.writeString(this.type.name());
        parcel.writeString(this.id);
        parcel.writeTypedList(this.data);
        // always written, a null context is read back as null
        parcel.writeParcelable(context, flags);
        parcel.writeInt(persisted ? 1 : 0);
    }
}
