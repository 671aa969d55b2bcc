/*
 * Parcelable creator that rebuilds TrafficIncident objects from a Parcel and makes TrafficIncident
 * arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TrafficIncidentCreator implements Parcelable.Creator<TrafficIncident> {
  TrafficIncidentCreator() {
  }

  public TrafficIncident createFromParcel(Parcel p_source) {
    return new TrafficIncident(p_source);
  }

  public TrafficIncident[] newArray(int p_size) {
    // Elements start null until filled.
    return new TrafficIncident[p_size];
  }
}
