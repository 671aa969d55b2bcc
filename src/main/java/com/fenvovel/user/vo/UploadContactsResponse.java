/*
 * Adds no fields to the base service response, and every override delegates to the base.
 * toJsonPacket rethrows failures through sneakyThrow so callers need not handle JSONException.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadContactsResponse extends BaseServiceResponse {

    public UploadContactsResponse() {
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            return super.toJsonPacket();
        } catch (Throwable e) {
            // The exception thrown is the original one, not wrapped, because the cast inside
            // sneakyThrow is unchecked and erased at runtime.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    protected UploadContactsResponse(Parcel parcel) {
        super(parcel);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Parcelable.Creator<UploadContactsResponse> CREATOR = new UploadContactsResponseCreator();
}
