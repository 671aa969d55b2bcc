/*
 * Parcelable creator that rebuilds TrafficFlow objects from a Parcel and makes TrafficFlow arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficFlowCreator implements Parcelable.Creator<TrafficFlow> {
  TrafficFlowCreator() {
  }

  public TrafficFlow createFromParcel(Parcel p_source) {
    return new TrafficFlow(p_source);
  }

  public TrafficFlow[] newArray(int p_size) {
    // Elements start null until filled.
    return new TrafficFlow[p_size];
  }
}
