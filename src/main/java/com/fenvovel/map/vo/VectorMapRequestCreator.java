/*
 * Parcelable creator that rebuilds VectorMapRequest objects from a Parcel and makes
 * VectorMapRequest arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class VectorMapRequestCreator implements Parcelable.Creator<VectorMapRequest> {
  VectorMapRequestCreator() {
  }

  public VectorMapRequest createFromParcel(Parcel p_source) {
    return new VectorMapRequest(p_source);
  }

  public VectorMapRequest[] newArray(int p_size) {
    // Elements start null until filled.
    return new VectorMapRequest[p_size];
  }
}
