/*
 * Request describing one shared ETA update: session, sender, status, ETA, position, speed,
 * accuracy and route, all held as strings. toJsonPacket adds each optional field only when it is
 * non-empty, and always adds source. The Parcel constructor and writeToParcel move all eleven
 * fields, after the base class fields, in one fixed order that both must keep.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScoutMe ETA request.
 * 
 */
public class ScoutMeShareETARequest extends BaseServiceRequest {

	public String session;
	public String name;
	private String uid;
	public String status;
	public String eta;
	public String lat;
	public String lon;
	public String speed;
	public String horizontalAccuracy;
	public String routeId;
	/**
	 * Starts as a fixed client label, but a Parcel rebuild replaces it with the stored value.
	 */
	private String source = "Scout4Android";

	public static final Parcelable.Creator<ScoutMeShareETARequest> CREATOR = new ScoutMeShareETARequestCreator();

	public ScoutMeShareETARequest() {

	}

    protected ScoutMeShareETARequest(Parcel in) {
        super(in);
        session=in.readString();
        name=in.readString();
        uid=in.readString();
        status=in.readString();
        eta=in.readString();
    	lat=in.readString();
    	lon=in.readString();
    	speed=in.readString();
    	horizontalAccuracy=in.readString();
    	routeId=in.readString();
    	source=in.readString();
    }
    
	@Override
	public JSONObject toJsonPacket() {
		try {
			JSONObject packet = super.toJsonPacket();
			// TextUtils.isEmpty treats null and "" alike, so both leave the key out, e.g. a speed
			// of "" sends no speed key.
			if(!TextUtils.isEmpty(session))
				packet.put("session", session);
			// Added in every case, but if source came back null from a Parcel, org.json removes
			// the key instead.
			packet.put("source", source);
			if(!TextUtils.isEmpty(name))
				packet.put("name", name);
			if(!TextUtils.isEmpty(uid))
				packet.put("uid", uid);
			if(!TextUtils.isEmpty(status))
				packet.put("status", status);
			if(!TextUtils.isEmpty(eta))
				packet.put("eta", eta);
			if(!TextUtils.isEmpty(lat))
				packet.put("lat", lat);
			if(!TextUtils.isEmpty(lon))
				packet.put("lon", lon);
			if(!TextUtils.isEmpty(speed))
				packet.put("speed", speed);
			if(!TextUtils.isEmpty(horizontalAccuracy))
				packet.put("horizontalaccuracy", horizontalAccuracy);
			if(!TextUtils.isEmpty(routeId))
				packet.put("routeid", routeId);
			return packet;
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order below must match the reads in the Parcel constructor exactly.
		super.writeToParcel(dest, flags);
		dest.writeString(session);
		dest.writeString(name);
		dest.writeString(uid);
		dest.writeString(status);
		dest.writeString(eta);
		dest.writeString(lat);
		dest.writeString(lon);
		dest.writeString(speed);
		dest.writeString(horizontalAccuracy);
		dest.writeString(routeId);
		dest.writeString(source);
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
