/*
 * Carries the user, device and application for device registration, and serializes them to JSON
 * with null members left out. The Parcel methods write and read user, then device, then
 * application, an order both sides must keep.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyRegisterRequest extends BaseServiceRequest {
    private String user;
    private String device;

    private NotifyApplication application;

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject json = new JSONObject();

            if (getUser() != null) {
                json.put("user", getUser());
            }

            if (getDevice() != null) {
                json.put("device", getDevice());
            }

            if (application != null) {
                json.put("application", application.toJsonPacket());
            }

            return json;
        } catch (Throwable e) {
            // sneakyThrow rethrows the caught Throwable unchanged, so a JSONException leaves this
            // method even though none is declared.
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
        dest.writeString(getUser());
        dest.writeString(getDevice());
        dest.writeParcelable(application, flags);
    }

    public NotifyRegisterRequest() {
    }

    protected NotifyRegisterRequest(Parcel source) {
        this.setUser(source.readString());
        this.setDevice(source.readString());

        // readParcelable uses NotifyApplication's class loader to find its creator; a null written
        // by writeParcelable reads back as null.
        this.application = source.readParcelable(NotifyApplication.class
                .getClassLoader());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Parcelable.Creator<NotifyRegisterRequest> CREATOR = new NotifyRegisterRequestCreator();
}
