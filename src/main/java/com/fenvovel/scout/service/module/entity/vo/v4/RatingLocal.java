/*
 * Parcelable copy of a facet rating: source, average, count, type and link. The source name is
 * normalized during conversion, and the fields move through a Parcel in a fixed order.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.FacetRating;

public class RatingLocal implements Parcelable {
    public String source;
    /**
     * A primitive, so it stays 0.0 when the rating is null; totalCount likewise stays 0.
     */
    public double averageRating;
    public int totalCount;
    private String ratingType;
    public String url;

    public RatingLocal(FacetRating from) {
        if (from != null) {
            // The source name is upper-cased; a null source stays null.
            this.source = (from.getSource() == null) ? null : from.getSource().toUpperCase();
            this.averageRating = from.getAverageRating();
            this.totalCount = from.getTotalCount();
            this.ratingType = from.getRatingType();
            this.url = from.getUrl();
        }
    }

    public static final Creator<RatingLocal> CREATOR = new RatingLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null source, which a null model source also produces, is written as "" and therefore
        // reads back as "".
        dest.writeString((null == source) ? "" : source);
        dest.writeDouble(averageRating);
        dest.writeInt(totalCount);
        dest.writeString((null == ratingType) ? "" : ratingType);
        dest.writeString((null == url) ? "" : url);
    }

    //region construct from Parcel
    protected RatingLocal(Parcel in) {
        // The reads must follow the write order: source, average, count, type, url.
        source = in.readString();
        averageRating = in.readDouble();
        totalCount = in.readInt();
        ratingType = in.readString();
        url = in.readString();
    }
    //endregion
}
