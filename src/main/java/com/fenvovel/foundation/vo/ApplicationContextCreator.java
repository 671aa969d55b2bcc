/*
 * Parcelable factory for ApplicationContext: createFromParcel leaves all reading to
 * ApplicationContext's Parcel constructor, and newArray returns a null-filled array of the
 * requested size.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ApplicationContextCreator implements Parcelable.Creator<ApplicationContext> {
    @Override
    public final ApplicationContext createFromParcel(Parcel source) {
        return new ApplicationContext(source);
    }

    @Override
    public final ApplicationContext[] newArray(int size) {
        return new ApplicationContext[size];
    }
}
