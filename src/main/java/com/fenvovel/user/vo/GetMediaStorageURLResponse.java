/*
 * Response saying where a media file lives: read and write URLs, a media id, and how many seconds
 * the write URL stays valid. fromJsonPacket and toJsonPacket map these to snake_case keys on top
 * of the base fields. The Parcel methods carry the same four values in the same order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMediaStorageURLResponse extends BaseServiceResponse {
    private String readUrl;
    private String writeUrl;
    private String mediaId;
    /**
     * Zero when the server sends no expiry, since a long field defaults to 0.
     */
    private long writeUrlExpiresInSecs;

    @Override
    public final void fromJsonPacket(JSONObject jObj) throws JSONException {
        super.fromJsonPacket(jObj);
        // A missing string key resets its field to null, so reparsing a reused object drops stale
        // values.
        this.readUrl = jObj.has("read_url") ? jObj.getString("read_url") : null;
        this.writeUrl = jObj.has("write_url") ? jObj.getString("write_url") : null;
        this.mediaId = jObj.has("media_id") ? jObj.getString("media_id") : null;
        // Unlike the strings, a missing expiry keeps the earlier value.
        if (jObj.has("write_url_expires_in_secs")) {
            this.writeUrlExpiresInSecs = jObj.getLong("write_url_expires_in_secs");
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jObj = super.toJsonPacket();
        if (this.readUrl != null) {
            jObj.put("read_url", readUrl);
        }

        if (this.writeUrl != null) {
            jObj.put("write_url", writeUrl);
        }

        if (this.mediaId != null) {
            jObj.put("media_id", mediaId);
        }

        // Always written, even when zero, whereas null strings are left out.
        jObj.put("write_url_expires_in_secs", writeUrlExpiresInSecs);

        return jObj;
    }

    public static final Parcelable.Creator<GetMediaStorageURLResponse> CREATOR = new GetMediaStorageURLResponseCreator();

    public GetMediaStorageURLResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(readUrl);
        dest.writeString(writeUrl);
        dest.writeString(mediaId);
        dest.writeLong(writeUrlExpiresInSecs);
    }

    protected GetMediaStorageURLResponse(Parcel in) {
        super(in);
        // Reads the same four values in writeToParcel's order, after the base fields.
        readUrl = in.readString();
        writeUrl = in.readString();
        mediaId = in.readString();
        writeUrlExpiresInSecs = in.readLong();
    }
}
