/*
 * A response type with no fields of its own. JSON conversion, parsing and parceling are all handed
 * to BaseServiceResponse, and toString renders the inherited JSON form.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertCommonResponse extends BaseServiceResponse {

    public AlertCommonResponse() {

    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        return super.toJsonPacket();
    }

    @Override
    public String toString() {
        String s;
        try {
            JSONObject jsonObject = toJsonPacket();
            s = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, the base class's toString is used instead.
            s = super.toString();
        }
        return s;
    }


    /**
     * Declared final, so subclasses cannot change how the inherited response fields are parsed.
     */
    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        super.fromJsonPacket(jsonObject);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public static final Parcelable.Creator<AlertCommonResponse> CREATOR = new AlertCommonResponseCreator();

    protected AlertCommonResponse(Parcel in) {
        super(in);
    }
}
