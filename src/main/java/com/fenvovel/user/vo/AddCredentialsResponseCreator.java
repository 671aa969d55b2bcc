/*
 * Rebuilds AddCredentialsResponse objects from a Parcel through their Parcel constructor, and
 * gives Android typed arrays of the requested size.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class AddCredentialsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AddCredentialsResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new AddCredentialsResponse[i];
    }
}
