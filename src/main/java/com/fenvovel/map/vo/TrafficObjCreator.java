/*
 * Parcelable creator that rebuilds TrafficObj objects from a Parcel and makes TrafficObj arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficObjCreator implements Parcelable.Creator<TrafficObj> {
  TrafficObjCreator() {
  }

  public TrafficObj createFromParcel(Parcel p_source) {
    return new TrafficObj(p_source);
  }

  public TrafficObj[] newArray(int p_size) {
    // Elements start null until filled.
    return new TrafficObj[p_size];
  }
}
