/*
 * Wraps lists of notifications, recipients and reference data into one notify request, and
 * serializes it to JSON or a parcel. toJsonPacket asks each element for its own JSON.
 * writeToParcel writes the three lists as typed lists, and the Parcel constructor reads them back
 * in the same order using each element type's CREATOR.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.notification.NotifyRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierNotifyRequest extends NotifyRequest {
    /**
     * These empty-list initializers matter for the Parcel constructor, which fills the existing
     * lists in place; the public constructor replaces them with the caller's lists.
     */
    private ArrayList<Notification> notifications = new ArrayList<Notification>();
    private ArrayList<Recipient> recipients = new ArrayList<Recipient>();
    private ArrayList<NotificationReferenceData> referenceData = new ArrayList<NotificationReferenceData>();

    public CarrierNotifyRequest(ServiceContext serviceContext,
                                ArrayList<Notification> notifications,
                                ArrayList<Recipient> recipients,
                                ArrayList<NotificationReferenceData> referenceData) {
        this.serviceContext = serviceContext;
        // The caller's lists are kept by reference, so later changes to them show up in the JSON
        // and the parcel; toJsonPacket iterates all three, so none may be null.
        this.notifications = notifications;
        this.recipients = recipients;
        this.referenceData = referenceData;
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            // All three arrays are always present, so a request with no elements serializes as
            // {"notifications":[],"recipients":[],"reference_data":[]}.
            JSONObject object = new JSONObject();

            {
                JSONArray jarray = new JSONArray();
                for (Notification temp : this.notifications) {
                    jarray.put(temp.toJsonPacket());
                }
                object.put("notifications", jarray);
            }

            {
                JSONArray jarray = new JSONArray();
                for (Recipient temp : this.recipients) {
                    jarray.put(temp.toJsonPacket());
                }
                object.put("recipients", jarray);
            }

            {
                JSONArray jarray = new JSONArray();
                for (NotificationReferenceData temp : this.referenceData) {
                    jarray.put(temp.toJsonPacket());
                }
                object.put("reference_data", jarray);
            }

            return object;
        } catch (JSONException e) {
            // The JSONException escapes unwrapped through the helper below, even though this
            // method declares no checked exception.
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        try {
            if (false) {
                // toJsonPacket rethrows JSONException without declaring it
                throw (JSONException) null;
            }
            return this.toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    // Parcelling part
    public static final Parcelable.Creator<CarrierNotifyRequest> CREATOR = new CarrierNotifyRequestCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(notifications);
        parcel.writeTypedList(recipients);
        parcel.writeTypedList(referenceData);
    }

    protected CarrierNotifyRequest(Parcel parcel) {
        // Reads notifications, recipients, then reference data, matching writeToParcel;
        // serviceContext is not restored here.
        parcel.readTypedList(notifications, Notification.CREATOR);
        parcel.readTypedList(recipients, Recipient.CREATOR);
        parcel.readTypedList(referenceData, NotificationReferenceData.CREATOR);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
