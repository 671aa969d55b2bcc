/*
 * A request naming one alert to delete by its id. The JSON body holds only alert_id, and only when
 * it is set. The Parcel form carries just that id string.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDeleteRequest extends BaseServiceRequest {
    private static String alertIdKey = "alert_id";

    public String alertId;

    public AlertDeleteRequest() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(alertId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public JSONObject toJsonPacket() {
        // Any Throwable, including a JSONException from put, is rethrown unchanged through
        // sneakyThrow, which lets this override drop the checked throws clause.
        try {
            JSONObject jsonObject = new JSONObject();
            if (alertId != null) {
                jsonObject.put(alertIdKey, alertId);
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

    public static final Parcelable.Creator<AlertDeleteRequest> CREATOR = new AlertDeleteRequestCreator();

    /**
     * Only the id is read, matching writeToParcel, which writes nothing else.
     */
    protected AlertDeleteRequest(Parcel in) {
        alertId = in.readString();
    }

    /**
     * The cast to T is erased at run time, so t is thrown as it is, without wrapping. The
     * RuntimeException return type only lets callers write throw sneakyThrow(t); the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
