/*
 * Rebuilds CommuteAlertJson objects from a Parcel and allocates typed arrays of them for Android
 * parceling.
 */
package com.fenvovel.scout.module.commute;

import android.os.Parcel;
import android.os.Parcelable;

final class CommuteAlertJsonCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new CommuteAlertJson(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CommuteAlertJson[size];
  }
}
