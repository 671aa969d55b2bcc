/*
 * Parcelable creator that rebuilds Route objects from a Parcel and makes Route arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteCreator implements Parcelable.Creator<Route> {
  RouteCreator() {
  }

  public Route createFromParcel(Parcel p_source) {
    return new Route(p_source);
  }

  public Route[] newArray(int p_size) {
    // Elements start null.
    return new Route[p_size];
  }
}
