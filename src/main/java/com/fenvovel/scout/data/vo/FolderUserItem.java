/*
 * Moves a Marker and its count through a Parcel. writeToParcel writes the marker and then the int,
 * and the package-private Parcel constructor must read them back in that same order, using
 * Marker's class loader to rebuild the marker.
 */
package com.fenvovel.scout.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.user.vo.Marker;

/**
 * A user folder (marker) in the favorites list with the number of items tagged with it.
 */
public class FolderUserItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new FolderUserItemCreator();

    public Marker marker;
    public int count;

    public FolderUserItem() {
    }

    FolderUserItem(Parcel in) {
        marker = in.readParcelable(Marker.class.getClassLoader());
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(marker, flags);
        dest.writeInt(count);
    }
}
