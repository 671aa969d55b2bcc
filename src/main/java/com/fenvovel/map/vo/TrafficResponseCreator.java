/*
 * Parcelable creator that rebuilds TrafficResponse objects from a Parcel and makes TrafficResponse
 * arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficResponseCreator implements Parcelable.Creator<TrafficResponse> {
  TrafficResponseCreator() {
  }

  public TrafficResponse createFromParcel(Parcel p_source) {
    return new TrafficResponse(p_source);
  }

  public TrafficResponse[] newArray(int p_size) {
    // Elements start null until filled.
    return new TrafficResponse[p_size];
  }
}
