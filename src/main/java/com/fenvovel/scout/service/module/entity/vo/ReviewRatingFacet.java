/*
 * Holds a list of ReviewRatingFacetData entries and parcels it as one typed list. Each element's
 * own writeToParcel writes it, and ReviewRatingFacetData.CREATOR rebuilds it.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * ReviewRatingFacet class for parceling and converting to JSON data.
 *
 */
public class ReviewRatingFacet implements JsonPacket {

    public static final Parcelable.Creator<ReviewRatingFacet> CREATOR = new ReviewRatingFacetCreator();

    private ArrayList<ReviewRatingFacetData> ratings = new ArrayList<ReviewRatingFacetData>();

    public ReviewRatingFacet() {
    }

    protected ReviewRatingFacet(Parcel in) {
        // Fills the list created at declaration, so the field is non-null whether or not any
        // entries were written.
        in.readTypedList(ratings, ReviewRatingFacetData.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ratings);
    }

}
