/*
 * Collects the context stamped on a log record (time, ids, OS, connection, app, device, position,
 * account and map details) and turns it into a flat JSON object with snake_case keys. Values are
 * set either directly or through alias fields that copyAliasesToFields moves into the keyed
 * fields. That copy must happen before toJsonPacket, because only keyed fields are written.
 * toJsonPacket replaces each null string with an empty one, adds a bucket array when buckets
 * exist, and spreads the name-value pairs as extra top-level keys. fromJsonPacket reads the fixed
 * keys and the bucket array back.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogContext implements JsonPacket {

    //region Fields

    public long utcTimestamp;

    public String timeZone;

    public String logId;

    public String adId;

    public String regVid;

    public String visitorId;

    public String osVersion;

    public String osName;

    public String connectionType;

    public String carrier;

    public String appId;

    public String appVersion;

    public String build;

    public String deviceOrientation;

    public String accountType;

    public String loginType;

    public String deviceMake;

    public String deviceModel;

    public String gpsState;

    public String mapSource;

    /**
     * currentLat and currentLon are written as JSON numbers and become 0 when read from a packet
     * that lacks them.
     */
    public double currentLat;

    public double currentLon;

    public String offerCode;

    public String billingId;

    public String appStatus;

    public String usageType;

    public String logVersion;

    /**
     * Aliases of the fields above;
     * copyAliasesToFields copies them there.
     */
    public long timestamp;
    public String requestId;
    public String userId;
    public String adsId;
    public String networkType;
    public String carrierName;
    public String applicationId;
    public String versionName;
    public String buildVersion;
    public String orientation;
    public String licenseType;
    public String subscriberType;
    public String manufacturer;
    public String model;
    public double latitude;
    public double longitude;
    public String appState;
    public String mapStorageLocation;

    /**
     * Copies 18 aliases into their keyed fields unconditionally, so an alias left null or zero
     * overwrites its field. The pairings do not follow the names, for example requestId to logId,
     * userId to regVid, licenseType to accountType, subscriberType to loginType and
     * mapStorageLocation to usageType. timeZone, visitorId, osVersion, osName, gpsState,
     * mapSource, offerCode, billingId and logVersion have no alias and must be set directly.
     */
    public final void copyAliasesToFields() {
        this.utcTimestamp = this.timestamp;
        this.logId = this.requestId;
        this.regVid = this.userId;
        this.adId = this.adsId;
        this.connectionType = this.networkType;
        this.carrier = this.carrierName;
        this.appId = this.applicationId;
        this.appVersion = this.versionName;
        this.build = this.buildVersion;
        this.deviceOrientation = this.orientation;
        this.accountType = this.licenseType;
        this.loginType = this.subscriberType;
        this.deviceMake = this.manufacturer;
        this.deviceModel = this.model;
        this.currentLat = this.latitude;
        this.currentLon = this.longitude;
        this.appStatus = this.appState;
        this.usageType = this.mapStorageLocation;
    }

    /**
     * manufacturerId, carId, autoMaker, deviceId and mapVersion are private and assigned only by
     * fromJsonPacket.
     */
    private String manufacturerId;

    private String carId;

    private String autoMaker;

    private String deviceId;

    private String mapVersion;

    /**
     * In toJsonPacket each pair becomes its own top-level key; fromJsonPacket does not read pairs
     * back.
     */
    private ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

    /**
     * fromJsonPacket appends to this list from the bucket array, and toJsonPacket writes it back
     * under the same key when it is non-empty.
     */
    private ArrayList<String> buckets = new ArrayList<String>();

    //endregion

    //region Static Methods

    private static String emptyIfNull(String s) {
        // Lets toJsonPacket write every string key even when unset; as a result a null that goes
        // out and is read back by fromJsonPacket becomes "", not null.
        return s == null ? "" : s;
    }

    //endregion

    //region JsonPacket Implementation

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject logContextJson = new JSONObject();

        // utc_timestamp, current_lat and current_lon are numbers and always present, and every
        // other fixed key holds a string that is empty when the field is null. A NaN or infinite
        // coordinate makes put throw JSONException.
        logContextJson.put("utc_timestamp", this.utcTimestamp);
        logContextJson.put("time_zone", LogContext.emptyIfNull(this.timeZone));
        logContextJson.put("log_id", LogContext.emptyIfNull(this.logId));
        logContextJson.put("ad_id", LogContext.emptyIfNull(this.adId));
        logContextJson.put("reg_vid", LogContext.emptyIfNull(this.regVid));
        logContextJson.put("visitor_id", LogContext.emptyIfNull(this.visitorId));
        logContextJson.put("os_version", LogContext.emptyIfNull(this.osVersion));
        logContextJson.put("os_name", LogContext.emptyIfNull(this.osName));
        logContextJson.put("connection_type", LogContext.emptyIfNull(this.connectionType));
        logContextJson.put("carrier", LogContext.emptyIfNull(this.carrier));
        logContextJson.put("app_id", LogContext.emptyIfNull(this.appId));
        logContextJson.put("app_version", LogContext.emptyIfNull(this.appVersion));
        logContextJson.put("build", LogContext.emptyIfNull(this.build));
        logContextJson.put("device_orientation", LogContext.emptyIfNull(this.deviceOrientation));
        logContextJson.put("account_type", LogContext.emptyIfNull(this.accountType));
        logContextJson.put("login_type", LogContext.emptyIfNull(this.loginType));
        logContextJson.put("device_make", LogContext.emptyIfNull(this.deviceMake));
        logContextJson.put("device_model", LogContext.emptyIfNull(this.deviceModel));
        logContextJson.put("gps_state", LogContext.emptyIfNull(this.gpsState));
        logContextJson.put("map_source", LogContext.emptyIfNull(this.mapSource));
        logContextJson.put("current_lat", this.currentLat);
        logContextJson.put("current_lon", this.currentLon);
        logContextJson.put("offer_code", LogContext.emptyIfNull(this.offerCode));
        logContextJson.put("billing_id", LogContext.emptyIfNull(this.billingId));
        logContextJson.put("app_status", LogContext.emptyIfNull(this.appStatus));
        logContextJson.put("usage_type", LogContext.emptyIfNull(this.usageType));
        logContextJson.put("log_version", LogContext.emptyIfNull(this.logVersion));
        logContextJson.put("manufacturer_id", LogContext.emptyIfNull(this.manufacturerId));
        logContextJson.put("car_id", LogContext.emptyIfNull(this.carId));
        logContextJson.put("auto_maker", LogContext.emptyIfNull(this.autoMaker));
        logContextJson.put("device_id", LogContext.emptyIfNull(this.deviceId));
        logContextJson.put("map_version", LogContext.emptyIfNull(this.mapVersion));

        // The bucket key is added only when the list has at least one entry.
        if (this.buckets != null && this.buckets.size() > 0) {

            JSONArray bucketArr = new JSONArray();

            for (int i = 0; i < this.buckets.size(); i++) {

                String bucketItem = this.buckets.get(i);
                bucketArr.put(bucketItem);
            }

            logContextJson.put("bucket", bucketArr);
        }

        // Pairs share the top-level namespace, so a pair with a fixed key's name, for example
        // "carrier", replaces that key's value, and among pairs with the same name the last one
        // wins.
        if (!this.nameValuePairs.isEmpty()) {

            // A JSONException on any pair ends the loop and is printed; pairs already put stay,
            // later ones are skipped, and the object is still returned.
            try {

                for (NameValuePair nvp : this.nameValuePairs) {

                    logContextJson.put(nvp.name, nvp.value);
                }
            }
            catch (JSONException exception) {

                exception.printStackTrace();
            }
        }

        return logContextJson;
    }

    public final void fromJsonPacket(JSONObject packet) throws JSONException {
        // Absent keys reset fields, numbers to 0 and strings to null, so the object follows the
        // packet rather than merging with earlier values.
        this.utcTimestamp = packet.has("utc_timestamp") ?
                packet.getLong("utc_timestamp") : 0L;
        this.timeZone = packet.has("time_zone") ?
                String.valueOf(packet.getString("time_zone")) : null;
        this.logId = packet.has("log_id") ?
                String.valueOf(packet.getString("log_id")) : null;
        this.adId = packet.has("ad_id") ?
                String.valueOf(packet.getString("ad_id")) : null;
        this.regVid = packet.has("reg_vid") ?
                String.valueOf(packet.getString("reg_vid")) : null;
        this.visitorId = packet.has("visitor_id") ?
                String.valueOf(packet.getString("visitor_id")) : null;
        this.osVersion = packet.has("os_version") ?
                String.valueOf(packet.getString("os_version")) : null;
        this.osName = packet.has("os_name") ?
                String.valueOf(packet.getString("os_name")) : null;
        this.connectionType = packet.has("connection_type") ?
                String.valueOf(packet.getString("connection_type")) : null;
        this.carrier = packet.has("carrier") ?
                String.valueOf(packet.getString("carrier")) : null;
        this.appId = packet.has("app_id") ?
                String.valueOf(packet.getString("app_id")) : null;
        this.appVersion = packet.has("app_version") ?
                String.valueOf(packet.getString("app_version")) : null;
        this.build = packet.has("build") ?
                String.valueOf(packet.getString("build")) : null;
        this.deviceOrientation = packet.has("device_orientation") ?
                String.valueOf(packet.getString("device_orientation")) : null;
        this.accountType = packet.has("account_type") ?
                String.valueOf(packet.getString("account_type")) : null;
        this.loginType = packet.has("login_type") ?
                String.valueOf(packet.getString("login_type")) : null;
        this.deviceMake = packet.has("device_make") ?
                String.valueOf(packet.getString("device_make")) : null;
        this.deviceModel = packet.has("device_model") ?
                String.valueOf(packet.getString("device_model")) : null;
        this.gpsState = packet.has("gps_state") ?
                String.valueOf(packet.getString("gps_state")) : null;
        this.mapSource = packet.has("map_source") ?
                String.valueOf(packet.getString("map_source")) : null;
        this.currentLat = packet.has("current_lat") ?
                packet.getDouble("current_lat") : 0d;
        this.currentLon = packet.has("current_lon") ?
                packet.getDouble("current_lon") : 0d;
        this.offerCode = packet.has("offer_code") ?
                String.valueOf(packet.getString("offer_code")) : null;
        this.billingId = packet.has("billing_id") ?
                String.valueOf(packet.getString("billing_id")) : null;
        this.appStatus = packet.has("app_status") ?
                String.valueOf(packet.getString("app_status")) : null;
        this.usageType = packet.has("usage_type") ?
                String.valueOf(packet.getString("usage_type")) : null;
        this.logVersion = packet.has("log_version") ?
                String.valueOf(packet.getString("log_version")) : null;
        this.manufacturerId = packet.has("manufacturer_id") ?
                String.valueOf(packet.getString("manufacturer_id")) : null;
        this.carId = packet.has("car_id") ?
                String.valueOf(packet.getString("car_id")) : null;
        this.autoMaker = packet.has("auto_maker") ?
                String.valueOf(packet.getString("auto_maker")) : null;
        this.deviceId = packet.has("device_id") ?
                String.valueOf(packet.getString("device_id")) : null;
        this.mapVersion = packet.has("map_version") ?
                String.valueOf(packet.getString("map_version")) : null;

        // Beyond the fixed keys only the bucket array is read; name-value pairs spread into the
        // packet are not recovered, and nameValuePairs is left as it is.
        JSONArray bucketsArr = packet.has("bucket") ?
                packet.getJSONArray("bucket") : null;

        // Items are appended without clearing the list first, so reading two packets into one
        // object keeps the first packet's buckets; for example ["a"] then ["b"] leaves ["a", "b"].
        if (bucketsArr != null && bucketsArr.length() > 0) {

            for (int i = 0; i < bucketsArr.length(); i++) {

                // Each item must be a JSON string; a number or an object fails this cast with
                // ClassCastException.
                String item = (String) bucketsArr.get(i);
                this.buckets.add(item);
            }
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

        // Do Nothing
    }

    //endregion
}
