/*
 * The response to an alert setup, which adds the new alert's id to the fields BaseServiceResponse
 * already handles. Each conversion calls the base class first and then handles alert_id, in both
 * JSON and the Parcel.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertSetupResponse extends BaseServiceResponse {

    private static String alertIdKey = "alert_id";
    public String alertId;

    public AlertSetupResponse() {

    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // alert_id is added only when the base class produced an object and the id is set.
        JSONObject jsonObject = super.toJsonPacket();
        if (jsonObject != null) {
            if (alertId != null) {
                jsonObject.put(alertIdKey, alertId);
            }
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        String s;
        try {
            JSONObject jsonObject = toJsonPacket();
            s = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            s = super.toString();
        }
        return s;
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        super.fromJsonPacket(jsonObject);
        if (jsonObject != null){
            // A missing key sets alertId to null rather than keeping an earlier value.
            alertId = jsonObject.has(alertIdKey) ? jsonObject.getString(alertIdKey) : null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields are written before alertId, and the Parcel constructor reads them in that
        // order, so both sides must change together.
        super.writeToParcel(parcel,i);
        parcel.writeString(alertId);
    }

    public static final Parcelable.Creator<AlertSetupResponse> CREATOR = new AlertSetupResponseCreator();

    protected AlertSetupResponse(Parcel in) {
        super(in);
        alertId = in.readString();
    }

}
