/*
 * Parcelable creator that rebuilds TurnInfo objects from a Parcel and makes TurnInfo arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TurnInfoCreator implements Parcelable.Creator<TurnInfo> {
  TurnInfoCreator() {
  }

  public TurnInfo createFromParcel(Parcel p_source) {
    return new TurnInfo(p_source);
  }

  public TurnInfo[] newArray(int p_size) {
    // Elements start null.
    return new TurnInfo[p_size];
  }
}
