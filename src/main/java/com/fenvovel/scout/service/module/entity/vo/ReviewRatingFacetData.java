/*
 * Links a ReviewSource with its StarRatingStatistics and parcels both: the source as its enum
 * constant name, then the statistics as a nested Parcelable. The Parcel constructor reads them in
 * the same order, and toString renders the empty object that toJsonPacket returns.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReviewRatingFacetData class for parceling and converting to JSON data.
 *
 */
public class ReviewRatingFacetData implements JsonPacket {

    public static final Parcelable.Creator<ReviewRatingFacetData> CREATOR = new ReviewRatingFacetDataCreator();

    private ReviewSource source;

    private StarRatingStatistics statistics;

    public ReviewRatingFacetData() {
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
        // source must be non-null here, since name() is called on it.
        dest.writeString(source.name());
        dest.writeParcelable(statistics, flags);
    }

    protected ReviewRatingFacetData(Parcel in) {
        // valueOf turns the name back into a constant and throws for any string that is not a
        // ReviewSource name.
        source = ReviewSource.valueOf(in.readString());
        statistics = in.readParcelable(StarRatingStatistics.class.getClassLoader());
    }

}
