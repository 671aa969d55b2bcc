/*
 * Parcelable creator that rebuilds RouteInfo objects from a Parcel and makes RouteInfo arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteInfoCreator implements Parcelable.Creator<RouteInfo> {
  RouteInfoCreator() {
  }

  public RouteInfo createFromParcel(Parcel p_source) {
    return new RouteInfo(p_source);
  }

  public RouteInfo[] newArray(int p_size) {
    // Elements start null.
    return new RouteInfo[p_size];
  }
}
