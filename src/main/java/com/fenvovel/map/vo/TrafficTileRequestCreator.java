/*
 * Parcelable creator that rebuilds TrafficTileRequest objects from a Parcel and makes
 * TrafficTileRequest arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficTileRequestCreator implements Parcelable.Creator<TrafficTileRequest> {
  TrafficTileRequestCreator() {
  }

  public TrafficTileRequest createFromParcel(Parcel p_source) {
    return new TrafficTileRequest(p_source);
  }

  public TrafficTileRequest[] newArray(int p_size) {
    // Elements start null until filled.
    return new TrafficTileRequest[p_size];
  }
}
