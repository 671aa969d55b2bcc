/*
 * Response carrying a short url, read from the JSON field tinyUrl or from a Parcel after the base
 * response fields. ScoutMeService fills tinyUrl from the raw body text instead of using this JSON
 * path.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScoutMe tiny url response.
 */
public class ScoutMeTinyUrlResponse extends BaseServiceResponse {

	public String tinyUrl;

	public static final Parcelable.Creator<ScoutMeTinyUrlResponse> CREATOR = new ScoutMeTinyUrlResponseCreator();

	public ScoutMeTinyUrlResponse() {
	}

	/*
	 * @see
	 * com.fenvovel.foundation.vo.BaseServiceResponse#fromJsonPacket(org.
	 * json.JSONObject)
	 */
	@Override
	public final void fromJsonPacket(JSONObject paramJSONObject) throws JSONException {
		super.fromJsonPacket(paramJSONObject);
		// An absent key gives null here, where optString would give an empty string.
		tinyUrl = (paramJSONObject.has("tinyUrl") ? paramJSONObject.getString("tinyUrl") : null);
	}

	/*
	 * @see
	 * com.fenvovel.foundation.vo.BaseServiceResponse#writeToParcel(android
	 * .os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the base fields, matching the read order in the Parcel constructor.
		dest.writeString(tinyUrl);
	}

	protected ScoutMeTinyUrlResponse(Parcel in) {
		super(in);
		tinyUrl = in.readString();
	}
}
