/*
 * A parcelable value object with public fields: nine strings followed by three ints. writeToParcel
 * writes them in that order and the protected Parcel constructor reads them back in the same
 * order, so a new field must go at the same position in both. The no-argument constructor leaves
 * the strings null and the ints 0 until the parser fills them.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deal of a DealsFacet; DealsFacet.parseJson fills its fields.
 */
public class DealsDetail implements Parcelable {
    public String dealId;
    public String name;
    public String description;
    public String text;
    public String url;
    public String imageSmall;
    public String imageMedium;
    public String imageLarge;
    /** The image the place screens show: the medium one. */
    public String imageUrl;
    public int amount;
    public int start;
    public int end;

    public static final Parcelable.Creator<DealsDetail> CREATOR = new DealsDetailCreator();

    public DealsDetail() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    protected DealsDetail(Parcel in) {
        dealId = in.readString();
        name = in.readString();
        description = in.readString();
        text = in.readString();
        url = in.readString();
        imageSmall = in.readString();
        imageMedium = in.readString();
        imageLarge = in.readString();
        imageUrl = in.readString();
        // The three ints follow all nine strings; reading them in a different order would shift
        // every later value.
        amount = in.readInt();
        start = in.readInt();
        end = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(dealId);
        out.writeString(name);
        out.writeString(description);
        out.writeString(text);
        out.writeString(url);
        out.writeString(imageSmall);
        out.writeString(imageMedium);
        out.writeString(imageLarge);
        out.writeString(imageUrl);
        // Written after the strings, to match the read order in the Parcel constructor.
        out.writeInt(amount);
        out.writeInt(start);
        out.writeInt(end);
    }
}
