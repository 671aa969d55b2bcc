/*
 * Parcelable creator that rebuilds TrafficIdsRequest objects from a Parcel and makes
 * TrafficIdsRequest arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficIdsRequestCreator implements Parcelable.Creator<TrafficIdsRequest> {
  TrafficIdsRequestCreator() {
  }

  public TrafficIdsRequest createFromParcel(Parcel p_source) {
    return new TrafficIdsRequest(p_source);
  }

  public TrafficIdsRequest[] newArray(int p_size) {
    // Elements start null until filled.
    return new TrafficIdsRequest[p_size];
  }
}
