/*
 * Response with no fields of its own beyond BaseServiceResponse. toString prints its JSON form, or
 * the Object identity string when serialization throws JSONException.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;

public class ImportClientDataResponse extends BaseServiceResponse {
    public static final Parcelable.Creator<ImportClientDataResponse> CREATOR = new ImportClientDataResponseCreator();

    public ImportClientDataResponse() {
    }


    protected ImportClientDataResponse(Parcel in) {
        super(in);
    }
    
    @Override
    public String toString() {
        try {
            return this.toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }
}
