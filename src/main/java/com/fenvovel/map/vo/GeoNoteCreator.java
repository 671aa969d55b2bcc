/*
 * Parcelable creator that rebuilds GeoNote objects from a Parcel and makes GeoNote arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class GeoNoteCreator implements Parcelable.Creator<GeoNote> {
  GeoNoteCreator() {
  }

  public GeoNote createFromParcel(Parcel p_source) {
    return new GeoNote(p_source);
  }

  public GeoNote[] newArray(int p_size) {
    // The new array's elements start null.
    return new GeoNote[p_size];
  }
}
