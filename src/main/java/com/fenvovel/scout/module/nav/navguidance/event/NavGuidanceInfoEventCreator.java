/*
 * Parcelable creator that rebuilds NavGuidanceInfoEvent from a parcel; newArray returns a
 * base-class NavGuidanceEvent array.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

import android.os.Parcel;
import android.os.Parcelable;

final class NavGuidanceInfoEventCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new NavGuidanceInfoEvent(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new NavGuidanceEvent[size];
  }
}
