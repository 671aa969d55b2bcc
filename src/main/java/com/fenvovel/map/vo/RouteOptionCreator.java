/*
 * Parcelable creator that rebuilds RouteOption objects from a Parcel and makes RouteOption arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteOptionCreator implements Parcelable.Creator<RouteOption> {
  RouteOptionCreator() {
  }

  public RouteOption createFromParcel(Parcel p_source) {
    return new RouteOption(p_source);
  }

  public RouteOption[] newArray(int p_size) {
    // Elements start null.
    return new RouteOption[p_size];
  }
}
