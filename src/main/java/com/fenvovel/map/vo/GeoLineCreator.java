/*
 * Parcelable creator that rebuilds GeoLine objects from a Parcel and makes GeoLine arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoLineCreator implements Parcelable.Creator<GeoLine> {
  GeoLineCreator() {
  }

  public GeoLine createFromParcel(Parcel p_source) {
    return new GeoLine(p_source);
  }

  public GeoLine[] newArray(int p_size) {
    // The new array's elements start null.
    return new GeoLine[p_size];
  }
}
