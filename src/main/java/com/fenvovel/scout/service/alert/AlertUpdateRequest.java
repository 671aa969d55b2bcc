/*
 * A request that changes an existing alert, carrying the target alertId and the replacement Alert.
 * The JSON body holds alert_id and a nested alert object, each only when non-null. The Parcel form
 * writes the id, then the alert, in the order the Parcel constructor reads them.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertUpdateRequest extends BaseServiceRequest {

    public String alertId;
    public Alert alert;

    public AlertUpdateRequest() {

    }

    @Override
    public JSONObject toJsonPacket() {
        // Any failure while building is rethrown as the same exception object; nothing is wrapped
        // or logged here.
        try {
            JSONObject jsonObject = new JSONObject();
            if (alertId != null) {
                jsonObject.put("alert_id", alertId);
            }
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
        parcel.writeString(alertId);
        parcel.writeParcelable(alert, i);
    }

    public static final Parcelable.Creator<AlertUpdateRequest> CREATOR = new AlertUpdateRequestCreator();

    protected AlertUpdateRequest(Parcel in) {
        alertId = in.readString();
        alert = in.readParcelable(Alert.class.getClassLoader());

    }

    /**
     * Erasure makes the cast unchecked, so t leaves as itself. The declared return type only
     * allows the throw sneakyThrow(t) form at call sites.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
