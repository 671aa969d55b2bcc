/*
 * Rebuilds BuildingBlockRequest objects from an Android Parcel and allocates typed arrays of them
 * for the Parcelable machinery.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class BuildingBlockRequestCreator implements Parcelable.Creator<BuildingBlockRequest> {
  BuildingBlockRequestCreator() {
  }

  public BuildingBlockRequest createFromParcel(Parcel p_source) {
    // The BuildingBlockRequest Parcel constructor does all of the reading.
    return new BuildingBlockRequest(p_source);
  }

  public BuildingBlockRequest[] newArray(int p_size) {
    return new BuildingBlockRequest[p_size];
  }
}
