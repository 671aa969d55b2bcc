/*
 * Records the outcome of a service call: an application-level status and message, plus the HTTP
 * status code, error body and headers that applyResponse copies from an HttpResult. toJsonPacket
 * renders these fields as JSON with snake_case keys, and toString reuses that output.
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import com.fenvovel.foundation.http.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStatus implements JsonPacket {
    public int status;
    /**
     * Copy of status; searchDriving, fetchEntityDetails and fetchOrganicAds set it.
     */
    public int statusCode;
    public String message;
    String infoLink;
    /**
     * Stays -1 until applyResponse stores a real HTTP status, so -1 means no response has been
     * applied yet.
     */
    public int networkStatus = -1; // http response status code
    public String errorData; // http error body
    public HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * headers takes the result's own map object without copying it. errorData changes only when
     * the response carries an error body, so an earlier value is kept otherwise.
     */
    public final void applyResponse(HttpResult r) {
        this.networkStatus = r.statusCode;
        this.headers = r.headers;
        if (null != r.errorBody)
            this.errorData = new String(r.errorBody);
    }

    @Override
    public String toString() {
        String toString;
        try {
            toString = toJsonPacket().toString();
        } catch (JSONException e) {
            toString = super.toString();
        }
        return toString;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("status", status);
        result.put("status_code", statusCode);
        // message, info_link and error_data are left out of the output when null, because
        // JSONObject.put with a null value removes the key.
        result.put("message", message);
        result.put("info_link", infoLink);
        result.put("network_status", networkStatus);
        result.put("error_data", errorData);
        // The header map is wrapped in a JSONObject so headers nest as an object rather than a
        // string.
        result.put("headers", new JSONObject(headers));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor. headers is written as a
        // Serializable HashMap and cast back to that type on read.
        dest.writeInt(this.status);
        dest.writeInt(this.statusCode);
        dest.writeString(this.message);
        dest.writeString(this.infoLink);
        dest.writeInt(this.networkStatus);
        dest.writeString(this.errorData);
        dest.writeSerializable(this.headers);
    }

    public static final Parcelable.Creator<ServiceStatus> CREATOR = new ServiceStatusCreator();

    protected ServiceStatus(Parcel in) {
        this.status = in.readInt();
        this.statusCode = in.readInt();
        this.message = in.readString();
        this.infoLink = in.readString();
        this.networkStatus = in.readInt();
        this.errorData = in.readString();
        this.headers = (HashMap<String, String>) in.readSerializable();
    }

    public ServiceStatus() {
    }
}
