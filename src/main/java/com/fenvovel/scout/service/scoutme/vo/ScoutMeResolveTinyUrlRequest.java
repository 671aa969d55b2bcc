/*
 * Request carrying one tiny url to resolve. It adds the url to the base JSON packet under the
 * lowercase key tinyurl, and writes it to a Parcel after the base class fields.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoutMeResolveTinyUrlRequest extends BaseServiceRequest {

    private String tinyUrl;

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.BaseServiceRequest#toJsonPacket()
     */
    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject packet = super.toJsonPacket();
            // With a null tinyUrl, org.json removes the key instead of storing a null.
            packet.put("tinyurl", tinyUrl);
            return packet;
        } catch (JSONException e) {
            // Rethrown unchecked so that this method needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.BaseServiceRequest#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields. The Parcel constructor must read in this same order.
        dest.writeString(tinyUrl);
    }

    /**
     * Creates a new instance of ScoutMeResolveTinyUrlRequest.
     */
    public ScoutMeResolveTinyUrlRequest() {
    }

    /**
     * Android reads this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<ScoutMeResolveTinyUrlRequest> CREATOR = new ScoutMeResolveTinyUrlRequestCreator();

    protected ScoutMeResolveTinyUrlRequest(Parcel in) {
        super(in);
        tinyUrl = in.readString();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
