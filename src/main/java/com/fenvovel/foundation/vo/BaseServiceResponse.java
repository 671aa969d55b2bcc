/*
 * Base for service response objects: holds a status, the elapsed time, free-form metadata and the
 * deployment mode the response came from, and converts them to and from JSON and an Android
 * Parcel. fromJsonPacket fills the status object field by field from the nested status JSON,
 * including a header map, and leaves top-level fields untouched when their keys are absent. The
 * parcel layout is the order of writes in writeToParcel, which the Parcel constructor mirrors.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseServiceResponse implements JsonPacket {

    //region Fields

    public ServiceStatus status;

    /**
     * -1 is the value kept when no elapsed time has been set or read.
     */
    public long elapsedTime = -1;

    public String metaData = "";

    public DeploymentMode responseSource = DeploymentMode.cloud;

    //endregion

    //region JsonPacket Implementation

    @Override
    public JSONObject toJsonPacket() throws JSONException {

        JSONObject packet = new JSONObject();

        if (this.status != null) {
         
            packet.put("status", this.status.toJsonPacket());
        }

        packet.put("elapsedTime", this.elapsedTime);
        // Null metaData and null responseSource are written as empty strings so both keys are
        // always present, while status is left out entirely when null.
        packet.put("metaData", this.metaData == null ? "" : this.metaData);
        packet.put("responseSource", this.responseSource == null ? "" : this.responseSource.name());

        return packet;
    }

    public void fromJsonPacket(JSONObject packet) throws JSONException {

        // After this call status is never null: a fresh ServiceStatus is created even when the
        // packet has no status key, and an existing one is reused and overwritten in place.
        if (this.status == null) {

            this.status = new ServiceStatus();
        }

        if (packet.has("status")) {

            ServiceStatus serviceStatus = this.status;
            JSONObject statusJson = packet.getJSONObject("status");

            // Missing numeric keys become -1 and missing string keys null, so every status field
            // is reset from this packet rather than merged with earlier values.
            serviceStatus.status = statusJson.has("status") ? statusJson.getInt("status") : -1;
            serviceStatus.message = statusJson.has("message") ? statusJson.getString("message") : null;
            serviceStatus.infoLink = statusJson.has("info_link") ? statusJson.getString("info_link") : null;
            serviceStatus.networkStatus = statusJson.has("network_status") ? statusJson.getInt("network_status") : -1;
            serviceStatus.errorData = statusJson.has("error_data") ? statusJson.getString("error_data") : null;
            // headers is replaced with a new empty map each time a status is read, so earlier
            // headers are dropped even when the packet has none.
            serviceStatus.headers = new HashMap<>();

            if (statusJson.has("headers")) {

                JSONObject headersJson = statusJson.getJSONObject("headers");
                Iterator<String> keys = headersJson.keys();

                while (keys.hasNext()) {

                    String key = keys.next();
                    // Each header value must be a JSON string; any other type fails this cast with
                    // ClassCastException.
                    String value = (String) headersJson.get(key);
                    serviceStatus.headers.put(key, value);
                }
            }
        }

        // For example, a packet holding only elapsedTime 120 sets elapsedTime to 120 and keeps
        // metaData and responseSource as they were.
        if (packet.has("elapsedTime")) {

            this.elapsedTime = packet.getLong("elapsedTime");
        }

        if (packet.has("metaData")) {

            this.metaData = packet.getString("metaData");
        }

        if (packet.has("responseSource")) {

            // The string must name a DeploymentMode constant exactly, or valueOf throws
            // IllegalArgumentException.
            this.responseSource = DeploymentMode.valueOf(packet.getString("responseSource"));
        }
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        dest.writeLong(this.elapsedTime);
        dest.writeString(this.metaData);
        // responseSource must be non-null here, since its name is written and the constructor
        // reads it back through DeploymentMode.valueOf.
        dest.writeString(this.responseSource.name());
    }

    protected BaseServiceResponse(Parcel in) {
        this.status = (ServiceStatus) in.readParcelable(ServiceStatus.class.getClassLoader());
        this.elapsedTime = in.readLong();
        this.metaData = in.readString();
        this.responseSource = DeploymentMode.valueOf(in.readString());
    }

    public BaseServiceResponse() {

        // Leave empty
    }

    //endregion
}
