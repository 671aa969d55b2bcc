/*
 * Moves one keyword string through a Parcel: writeToParcel writes it and the package-private
 * Parcel constructor reads it back, so the two must change together if a field is added.
 */
package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A keyword the user searched before, offered again as a onebox suggestion.
 */
public class OneboxKeywordItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OneboxKeywordItemCreator();

    public String keyword;

    public OneboxKeywordItem() {
    }

    OneboxKeywordItem(Parcel in) {
        keyword = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
    }
}
