/*
 * Holds a reservation source, a partner id and a deep link, and parcels them in that order. The
 * source enum is written as its constant name and restored with valueOf, so renaming a
 * ReservationSource constant stops parcels written under the old name from being read.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReservationFacet class for parceling and converting to JSON data.
 *
 */
public class ReservationFacet implements JsonPacket {

    public static final Parcelable.Creator<ReservationFacet> CREATOR = new ReservationFacetCreator();

    private ReservationSource source;

    private String partnerId;

    private String deepLink;

    public ReservationFacet() {
    }

    public String toString() {
        try {
            // toJsonPacket() declares no JSONException; this keeps the catch legal
            if (false) {
                throw (JSONException) null;
            }
            return toJsonPacket().toString();
        }
        catch (JSONException e) {
            return super.toString();
        }
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // source must be set before parceling because name() is called on it directly.
        dest.writeString(source.name());
        dest.writeString(partnerId);
        dest.writeString(deepLink);
    }

    protected ReservationFacet(Parcel in) {
        // valueOf throws IllegalArgumentException when the string matches no ReservationSource
        // constant.
        source = ReservationSource.valueOf(in.readString());
        partnerId = in.readString();
        deepLink = in.readString();
    }
}
