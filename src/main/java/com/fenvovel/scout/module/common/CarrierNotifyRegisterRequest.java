/*
 * Builds the request that registers a device for notifications from four strings (user, device,
 * previous device and app), and turns it into JSON or an Android parcel. toString reuses
 * toJsonPacket. writeToParcel pairs with the protected Parcel constructor, which
 * CarrierNotifyRegisterRequestCreator calls through CREATOR.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.notification.NotifyRegisterRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierNotifyRegisterRequest extends NotifyRegisterRequest {
    private String user;
    private String device;
    private String oldDevice;
    private String app;

    public CarrierNotifyRegisterRequest() {
    }

    /**
     * Stores the given values as they are; any of the four strings may be null, and each null one
     * is left out of the JSON.
     */
    public CarrierNotifyRegisterRequest(ServiceContext serviceContext, String user, String device, String oldDevice, String app) {
        this.serviceContext = serviceContext;
        this.user = user;
        this.device = device;
        this.oldDevice = oldDevice;
        this.app = app;
    }

    @Override
    public final void setUser(String user) {
        this.user = user;
    }

    @Override
    public final String getUser() {
        return this.user;
    }

    @Override
    public final void setDevice(String device) {
        this.device = device;
    }

    @Override
    public final String getDevice() {
        return this.device;
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject object = new JSONObject();
            if (this.user != null) {
                object.put("user_id", this.user);
            }
            if (this.device != null) {
                object.put("device_token", this.device);
            }
            if (this.oldDevice != null) {
                object.put("old_device_token", this.oldDevice);
            }
            if (this.app != null) {
                object.put("app_id", this.app);
            }
            return object;
        } catch (JSONException ex) {
            // rethrow is declared to return a RuntimeException only so this line compiles as a
            // throw; it actually throws the original JSONException unchanged.
            throw rethrow(ex);
        }
    }

    @Override
    public String toString() {
        try {
            if (false) {
                // toJsonPacket rethrows JSONException without declaring it
                throw (JSONException) null;
            }
            return toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    // Parcelling part

    public static final Parcelable.Creator<CarrierNotifyRegisterRequest> CREATOR = new CarrierNotifyRegisterRequestCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only these four strings go into the parcel, and serviceContext is not written; the
        // Parcel constructor must read them back in this exact order.
        parcel.writeString(user);
        parcel.writeString(device);
        parcel.writeString(oldDevice);
        parcel.writeString(app);
    }

    protected CarrierNotifyRegisterRequest(Parcel parcel) {
        this.user = parcel.readString();
        this.device = parcel.readString();
        this.oldDevice = parcel.readString();
        this.app = parcel.readString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
