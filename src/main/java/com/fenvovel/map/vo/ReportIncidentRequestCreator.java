/*
 * Parcelable creator that rebuilds ReportIncidentRequest objects from a Parcel and allocates
 * ReportIncidentRequest arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportIncidentRequestCreator implements Parcelable.Creator<ReportIncidentRequest> {
  ReportIncidentRequestCreator() {
  }

  public ReportIncidentRequest createFromParcel(Parcel p_source) {
    return new ReportIncidentRequest(p_source);
  }

  public ReportIncidentRequest[] newArray(int p_size) {
    // Elements start null until filled.
    return new ReportIncidentRequest[p_size];
  }
}
