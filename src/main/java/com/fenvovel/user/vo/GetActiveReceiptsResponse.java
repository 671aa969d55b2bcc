/*
 * Response carrying the active receipts as one string. The string is parsed from the
 * active_receipts key on top of the base response fields and carried through a Parcel after them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActiveReceiptsResponse extends BaseServiceResponse {
    /**
     * Stays null when the JSON has no active_receipts key.
     */
    private String activeReceipts = null;

    public GetActiveReceiptsResponse() {
    }

    protected GetActiveReceiptsResponse(Parcel in) {
        // Base fields first, then the receipts string, in writeToParcel's order.
        super(in);
        activeReceipts = in.readString();
    }

    @Override
    public final void fromJsonPacket(JSONObject jObj) throws JSONException {
        super.fromJsonPacket(jObj);

        // When the key is absent, the previous value is kept rather than reset.
        if (jObj.has("active_receipts")) {
            activeReceipts = jObj.getString("active_receipts");
        }
    }

    public static final Parcelable.Creator<GetActiveReceiptsResponse> CREATOR = new GetActiveReceiptsResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(activeReceipts);
    }
}
