/*
 * A request that creates an alert. Its JSON body nests the Alert's own JSON under the "alert" key
 * when an alert is set. Its Parcel form carries the Alert as a nested parcelable.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertSetupRequest extends BaseServiceRequest {
    public Alert alert;

    public AlertSetupRequest() {

    }

    @Override
    public JSONObject toJsonPacket() {
        // Errors from put or from Alert.toJsonPacket are rethrown unchanged by sneakyThrow, so
        // callers can still receive a JSONException even though none is declared.
        try {
            JSONObject jsonObject = new JSONObject();
            if (alert != null) {
                jsonObject.put("alert", alert.toJsonPacket());
            }
            return jsonObject;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String toString() {
        String s;
        try {
            // toJsonPacket rethrows JSONException without declaring it
            if (false) {
                throw (JSONException) null;
            }
            JSONObject jsonObject = toJsonPacket();
            s = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            s = super.toString();
        }
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(alert, i);
    }

    public static final Parcelable.Creator<AlertSetupRequest> CREATOR = new AlertSetupRequestCreator();

    protected AlertSetupRequest(Parcel in) {
        // Alert's class loader lets readParcelable recreate the nested alert. A null written by
        // writeParcelable reads back as null.
        alert = in.readParcelable(Alert.class.getClassLoader());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
