/*
 * Wraps notification data and the target application as a request. Its JSON and parcel forms hold
 * notifyData, then application; an absent value is left out of the JSON or written to the parcel
 * as null.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyRequest extends BaseServiceRequest {
    private NotifyData notifyData;
    private NotifyApplication application;

    public NotifyRequest() {
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject json = new JSONObject();

            if (notifyData != null) {
                json.put("notifyData", notifyData.toJsonPacket());
            }

            if (application != null) {
                json.put("application", application.toJsonPacket());
            }

            return json;
        } catch (Throwable e) {
            // Rethrows any Throwable, including a checked JSONException, unchanged and undeclared.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String toString() {
        String jsonString = null;

        try {
            // toJsonPacket rethrows JSONException without declaring it
            if (false) {
                throw (JSONException) null;
            }
            jsonString = toJsonPacket().toString();
        } catch (JSONException e) {
            jsonString = super.toString();
        }
        return jsonString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: notifyData first, then application.
        dest.writeParcelable(notifyData, flags);
        dest.writeParcelable(application, flags);
    }

    protected NotifyRequest(Parcel source) {
        // Each nested value is read with its own class's loader so readParcelable can find its
        // creator.
        this.notifyData = source.readParcelable(NotifyData.class
                .getClassLoader());

        this.application = source.readParcelable(NotifyApplication.class
                .getClassLoader());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Parcelable.Creator<NotifyRequest> CREATOR = new NotifyRequestCreator();
}
