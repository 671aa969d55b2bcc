/*
 * Parcelable creator that rebuilds RouteRequest objects from a Parcel and makes RouteRequest
 * arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteRequestCreator implements Parcelable.Creator<RouteRequest> {
  RouteRequestCreator() {
  }

  public RouteRequest createFromParcel(Parcel p_source) {
    return new RouteRequest(p_source);
  }

  public RouteRequest[] newArray(int p_size) {
    // Elements start null until filled.
    return new RouteRequest[p_size];
  }
}
