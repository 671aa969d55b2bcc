/*
 * Parcelable creator that rebuilds FeatureName objects from a Parcel and allocates FeatureName
 * arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FeatureNameCreator implements Parcelable.Creator<FeatureName> {
  FeatureNameCreator() {
  }

  public FeatureName createFromParcel(Parcel p_source) {
    // Reading order is set by the FeatureName Parcel constructor.
    return new FeatureName(p_source);
  }

  public FeatureName[] newArray(int p_size) {
    return new FeatureName[p_size];
  }
}
