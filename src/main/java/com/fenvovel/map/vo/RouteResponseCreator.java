/*
 * Parcelable creator that rebuilds RouteResponse objects from a Parcel and makes RouteResponse
 * arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteResponseCreator implements Parcelable.Creator<RouteResponse> {
  RouteResponseCreator() {
  }

  public RouteResponse createFromParcel(Parcel p_source) {
    return new RouteResponse(p_source);
  }

  public RouteResponse[] newArray(int p_size) {
    // Elements start null until filled.
    return new RouteResponse[p_size];
  }
}
