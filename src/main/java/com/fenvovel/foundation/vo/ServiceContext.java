/*
 * Bundles seven optional context sections (application, user, transaction, network, request,
 * location, device) and moves them between live fields, a JSON object and a Parcel. toJsonPacket
 * writes each non-null section under its field name, and toString reuses that JSON. fromJsonPacket
 * reads the same keys back: it builds a fresh section object for each key that is present and
 * leaves the fields of absent keys as they were. writeToParcel and the Parcel constructor must
 * agree on one fixed section order, because Parcel data carries no field names.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceContext implements JsonPacket {
    /**
     * Any section may be null. A null section is left out of the JSON and parceled as a null
     * marker, which reads back as null.
     */
    public ApplicationContext applicationContext;
    public UserContext userContext;
    public TransactionContext transactionContext;
    public NetworkContext networkContext;
    public RequestContext requestContext;
    public LocationContext locationContext;
    public DeviceContext deviceContext;

    public ServiceContext() {
    }

    @Override
    public String toString() {
        String toString;
        // If any section fails to serialize, this falls back to Object's identity string, so
        // toString itself never throws JSONException.
        try {
            toString = toJsonPacket().toString();
        } catch (JSONException e) {
            toString = super.toString();
        }
        return toString;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // Starts empty, so a context with all seven sections null serializes to {}.
        JSONObject result = new JSONObject();
        if (applicationContext != null) {
            // Each section nests its own JSON under the same top-level key that fromJsonPacket
            // checks with has().
            result.put("applicationContext", applicationContext.toJsonPacket());
        }
        if (userContext != null) {
            result.put("userContext", userContext.toJsonPacket());
        }
        if (transactionContext != null) {
            result.put("transactionContext", transactionContext.toJsonPacket());
        }
        if (networkContext != null) {
            result.put("networkContext", networkContext.toJsonPacket());
        }
        if (requestContext != null) {
            result.put("requestContext", requestContext.toJsonPacket());
        }
        if (locationContext != null) {
            result.put("locationContext", locationContext.toJsonPacket());
        }
        if (deviceContext != null) {
            result.put("deviceContext", deviceContext.toJsonPacket());
        }
        return result;
    }

    /**
     * Only sections whose key is present are replaced, each with a new object, so nothing is
     * merged into an earlier section object. A section whose key is absent keeps its current
     * value, including a section set by an earlier call.
     */
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        if (json.has("applicationContext")) {
            applicationContext = new ApplicationContext();
            JSONObject applicationJson = json.getJSONObject("applicationContext");
            // All four application keys are required. If one is missing, getString throws
            // JSONException; at that point applicationContext already holds the new, partly filled
            // object, and no later section is read.
            applicationContext.applicationId = applicationJson.getString("applicationId");
            applicationContext.applicationName = applicationJson.getString("applicationName");
            applicationContext.applicationSignature = applicationJson.getString("applicationSignature");
            applicationContext.applicationVersion = applicationJson.getString("applicationVersion");
            // Runs only after all four fields are set, so the aliases receive the freshly parsed
            // values.
            applicationContext.copyFieldsToAliases();
        }
        if (json.has("userContext")) {
            userContext = new UserContext();
            JSONObject userJson = json.getJSONObject("userContext");
            // Each user key is optional, and a missing key gives null rather than an exception. No
            // alias copy follows here, so sessionId and visitorId stay null on the new object.
            userContext.secureToken = userJson.has("secureToken") ? userJson.getString("secureToken") : null;
            userContext.userId = userJson.has("userId") ? userJson.getString("userId") : null;
            userContext.instanceId = userJson.has("instanceId") ? userJson.getString("instanceId") : null;
            userContext.geoSource = userJson.has("geoSource") ? userJson.getString("geoSource") : null;
        }
        if (json.has("transactionContext")) {
            transactionContext = new TransactionContext();
            JSONObject transactionJson = json.getJSONObject("transactionContext");
            transactionContext.transactionId = transactionJson.has("transactionId") ? transactionJson.getString("transactionId") : null;
            transactionContext.transactionName = transactionJson.has("transactionName") ? transactionJson.getString("transactionName") : null;
            // A missing transactionTimestamp becomes 0L.
            transactionContext.transactionTimestamp = transactionJson.has("transactionTimestamp") ? transactionJson.getLong("transactionTimestamp") : 0L;
            transactionContext.copyFieldsToAliases();
        }
        if (json.has("networkContext")) {
            networkContext = new NetworkContext();
            JSONObject networkJson = json.getJSONObject("networkContext");
            // connectionType keeps its default when the key is absent. When the key is present,
            // its text must match a constant name exactly: "Wifi" works, but "wifi" or the code
            // "12" makes valueOf throw IllegalArgumentException.
            if (networkJson.has("connectionType")) {
                networkContext.connectionType = ConnectionType.valueOf(networkJson.getString("connectionType"));
            }
            networkContext.mobileCarrier = networkJson.has("mobileCarrier") ? networkJson.getString("mobileCarrier") : null;
            networkContext.bandwidth = networkJson.has("bandwidth") ? networkJson.getString("bandwidth") : null;
            networkContext.ip = networkJson.has("ip") ? networkJson.getString("ip") : null;
            networkContext.copyFieldsToAliases();
        }
        if (json.has("requestContext")) {
            requestContext = new RequestContext();
            JSONObject requestJson = json.getJSONObject("requestContext");
            requestContext.requestId = requestJson.has("requestId") ? requestJson.getString("requestId") : null;
            requestContext.requestName = requestJson.has("requestName") ? requestJson.getString("requestName") : null;
            // A missing requestTimestamp becomes 0L, the same default used for
            // transactionTimestamp.
            requestContext.requestTimestamp = requestJson.has("requestTimestamp") ? requestJson.getLong("requestTimestamp") : 0L;
            requestContext.requestTimeZone = requestJson.has("requestTimeZone") ? requestJson.getString("requestTimeZone") : null;
            requestContext.copyFieldsToAliases();
        }
        if (json.has("locationContext")) {
            locationContext = new LocationContext();
            JSONObject locationJson = json.getJSONObject("locationContext");
            // position is created only when its key is present, and LatLon parses its own nested
            // object.
            if (locationJson.has("position")) {
                locationContext.position = new LatLon();
                locationContext.position.fromJsonPacket(locationJson.getJSONObject("position"));
            }
            locationContext.heading = locationJson.has("heading") ? locationJson.getDouble("heading") : null;
            // A missing speed reads as 0.0.
            locationContext.speed = locationJson.has("speed") ? locationJson.getDouble("speed") : 0.0;
        }
        if (json.has("deviceContext")) {
            deviceContext = new DeviceContext();
            JSONObject deviceJson = json.getJSONObject("deviceContext");
            // Unlike the other sections, a missing device key defaults to an empty string rather
            // than null.
            deviceContext.deviceUid = deviceJson.has("deviceUid") ? deviceJson.getString("deviceUid") : "";
            deviceContext.instanceId = deviceJson.has("instanceId") ? deviceJson.getString("instanceId") : "";
            deviceContext.ptn = deviceJson.has("ptn") ? deviceJson.getString("ptn") : "";
            deviceContext.mobileOs = deviceJson.has("mobileOs") ? deviceJson.getString("mobileOs") : "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Swapping two lines
        // on either side would load one section's data into another section's field.
        dest.writeParcelable(this.applicationContext, flags);
        dest.writeParcelable(this.userContext, flags);
        dest.writeParcelable(this.transactionContext, flags);
        dest.writeParcelable(this.networkContext, flags);
        dest.writeParcelable(this.requestContext, flags);
        dest.writeParcelable(this.locationContext, flags);
        dest.writeParcelable(this.deviceContext, flags);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it calls the protected Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<ServiceContext> CREATOR = new ServiceContextCreator();

    protected ServiceContext(Parcel in) {
        // Each section is read with its own class's loader so readParcelable can resolve the
        // concrete type that was written.
        this.applicationContext = in.readParcelable(ApplicationContext.class.getClassLoader());
        this.userContext = in.readParcelable(UserContext.class.getClassLoader());
        this.transactionContext = in.readParcelable(TransactionContext.class.getClassLoader());
        this.networkContext = in.readParcelable(NetworkContext.class.getClassLoader());
        this.requestContext = in.readParcelable(RequestContext.class.getClassLoader());
        this.locationContext = in.readParcelable(LocationContext.class.getClassLoader());
        this.deviceContext = in.readParcelable(DeviceContext.class.getClassLoader());
    }

}
