/*
 * Parcelable creator that rebuilds SegementRoadName objects from a Parcel and makes
 * SegementRoadName arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class SegementRoadNameCreator implements Parcelable.Creator<SegementRoadName> {
  SegementRoadNameCreator() {
  }

  public SegementRoadName createFromParcel(Parcel p_source) {
    return new SegementRoadName(p_source);
  }

  public SegementRoadName[] newArray(int p_size) {
    // Elements start null until filled.
    return new SegementRoadName[p_size];
  }
}
