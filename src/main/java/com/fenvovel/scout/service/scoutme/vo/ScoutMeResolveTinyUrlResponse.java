/*
 * Response holding the long url that a tiny url resolves to. The base response fields are read
 * from JSON first, then longUrl. In a Parcel it comes after the base fields, in the same order on
 * write and read.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoutMeResolveTinyUrlResponse extends BaseServiceResponse {

    private String longUrl;

    /**
     * Creates a new instance of ScoutMeResolveTinyUrlResponse.
     */
    public ScoutMeResolveTinyUrlResponse() {
    }

    public static final Parcelable.Creator<ScoutMeResolveTinyUrlResponse> CREATOR = new ScoutMeResolveTinyUrlResponseCreator();

    protected ScoutMeResolveTinyUrlResponse(Parcel in) {
        super(in);
        longUrl = in.readString();
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.BaseServiceResponse#fromJsonPacket(org.json.JSONObject)
     */
    @Override
    public final void fromJsonPacket(JSONObject jsonResponse) throws JSONException {
        super.fromJsonPacket(jsonResponse);
        ScoutMeResolveTinyUrlResponse scoutMeResolveTinyUrlResponse = this;

        // optString gives an empty string, not null, when the longUrl key is absent.
        scoutMeResolveTinyUrlResponse.longUrl = jsonResponse.optString("longUrl");
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.BaseServiceResponse#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay in step with the read order in the Parcel constructor, or the values land
        // in the wrong fields.
        dest.writeString(longUrl);
    }

}
