/*
 * Parcelable creator that rebuilds RoadFeature objects from a Parcel and makes RoadFeature arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class RoadFeatureCreator implements Parcelable.Creator<RoadFeature> {
  RoadFeatureCreator() {
  }

  public RoadFeature createFromParcel(Parcel p_source) {
    return new RoadFeature(p_source);
  }

  public RoadFeature[] newArray(int p_size) {
    // Elements start null.
    return new RoadFeature[p_size];
  }
}
