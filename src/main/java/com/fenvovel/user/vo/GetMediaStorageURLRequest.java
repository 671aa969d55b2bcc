/*
 * Request for a storage URL for a media file, identified by its file extension and media type. In
 * JSON, both go out as strings, with an empty string for a missing value. In a Parcel, the media
 * type travels as its enum name, with an empty string for null, and the constructor turns that
 * back into null.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMediaStorageURLRequest extends BaseUserRequest {
    private String /*file_extension*/ fileExtension;
    private MediaType /*media_type*/ mediaType;

    public static final Parcelable.Creator<GetMediaStorageURLRequest> CREATOR= new GetMediaStorageURLRequestCreator();

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jObj = super.toJsonPacket();
            // Example: a null extension and a null type give file_extension "" and media_type "",
            // so both keys are always present.
            jObj.put("file_extension", fileExtension == null ? "" : fileExtension);
            jObj.put("media_type", mediaType == null ? "" : mediaType.name());
            return jObj;
        } catch (JSONException e) {
            throw GetMediaStorageURLRequest.<RuntimeException>sneakyThrow(e);
        }
    }


    public GetMediaStorageURLRequest() {
    }
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(fileExtension);
        // An empty string stands for null so the reader can tell no type apart from a real name.
        dest.writeString(mediaType == null ? "" : mediaType.name());
	}
	
	protected GetMediaStorageURLRequest(Parcel in) {
		super(in);
		fileExtension = in.readString();
		String mediaTypeName = in.readString();
        // An empty name leaves mediaType null. Any other name must match a MediaType constant, or
        // valueOf throws IllegalArgumentException.
        if (!mediaTypeName.isEmpty()) {
            mediaType = MediaType.valueOf(mediaTypeName);
        }
	}

    // Rethrows the checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
