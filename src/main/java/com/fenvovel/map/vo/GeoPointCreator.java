/*
 * Parcelable creator that rebuilds GeoPoint objects from a Parcel and makes GeoPoint arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoPointCreator implements Parcelable.Creator<GeoPoint> {
  GeoPointCreator() {
  }

  public GeoPoint createFromParcel(Parcel p_source) {
    return new GeoPoint(p_source);
  }

  public GeoPoint[] newArray(int p_size) {
    // The new array's elements start null.
    return new GeoPoint[p_size];
  }
}
