/*
 * Parcelable creator that rebuilds RoadName objects from a Parcel and makes RoadName arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadNameCreator implements Parcelable.Creator<RoadName> {
  RoadNameCreator() {
  }

  public RoadName createFromParcel(Parcel p_source) {
    return new RoadName(p_source);
  }

  public RoadName[] newArray(int p_size) {
    // Elements start null.
    return new RoadName[p_size];
  }
}
