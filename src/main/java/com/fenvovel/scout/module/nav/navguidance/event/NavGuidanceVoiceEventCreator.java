/*
 * Parcelable creator for NavGuidanceVoiceEvent; it rebuilds the event through its Parcel
 * constructor and makes typed arrays of that class.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

import android.os.Parcel;
import android.os.Parcelable;

final class NavGuidanceVoiceEventCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    return new NavGuidanceVoiceEvent(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new NavGuidanceVoiceEvent[size];
  }
}
