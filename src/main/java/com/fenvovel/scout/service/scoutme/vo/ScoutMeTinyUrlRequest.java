/*
 * Request for a short url, holding product and data tokens, an optional name, context, client
 * version, ptn and uid. It also holds alias fields that copyAliasesToFields merges into those.
 * ScoutMeService runs that merge and then reads the fields directly to build its query. Only the
 * seven main fields go to JSON and to a Parcel, so the aliases are lost in a Parcel unless they
 * are merged first.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScoutMe tiny url request.
 */
public class ScoutMeTinyUrlRequest extends BaseServiceRequest {

	public String productToken;
	public String dataToken;
	public String name;
	/**
	 * Sent under the name context, both in JSON and in the ScoutMeService query.
	 */
	public String context2;
	public String clientVer;
	public String ptn;
	public String uid;
	/**
	 * Aliases of dataToken, ptn, uid, productToken and context2;
	 * copyAliasesToFields copies those set into those fields.
	 */
	public String query;
	public String phoneNumber;
	public String userId;
	public String token;
	public String requestType;

	public ScoutMeTinyUrlRequest() {
	}

	@Override
	public void copyAliasesToFields() {
		// Base aliases are merged first. Then each non-null alias here overwrites its field, e.g.
		// with phoneNumber and ptn both set, ptn ends equal to phoneNumber. A null alias keeps the
		// field as it is.
		super.copyAliasesToFields();
		if (query != null) dataToken = query;
		if (phoneNumber != null) ptn = phoneNumber;
		if (userId != null) uid = userId;
		if (token != null) productToken = token;
		if (requestType != null) context2 = requestType;
	}

	public static final Parcelable.Creator<ScoutMeTinyUrlRequest> CREATOR = new ScoutMeTinyUrlRequestCreator();

	@Override
	public JSONObject toJsonPacket() {
		try {
			JSONObject packet = super.toJsonPacket();
			// A null value makes org.json drop that key, so unset fields are missing from the
			// packet.
			packet.put("productToken", productToken);
			packet.put("dataToken", dataToken);
			packet.put("name", name);
			packet.put("context", context2);
			packet.put("clientVer", clientVer);
			packet.put("ptn", ptn);
			packet.put("uid ", uid);
			return packet;
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same seven-field order as the Parcel constructor reads.
		super.writeToParcel(dest, flags);
		dest.writeString(productToken);
		dest.writeString(dataToken);
		dest.writeString(name);
		dest.writeString(context2);
		dest.writeString(clientVer);
		dest.writeString(ptn);
		dest.writeString(uid);
	}

	protected ScoutMeTinyUrlRequest(Parcel in) {
		super(in);
		productToken = in.readString();
		dataToken = in.readString();
		name = in.readString();
		context2 = in.readString();
		clientVer = in.readString();
		ptn = in.readString();
		uid = in.readString();
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
