/*
 * Parcelable creator that turns a Parcel back into an Edge and makes Edge arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class EdgeCreator implements Parcelable.Creator<Edge> {
  EdgeCreator() {
  }

  public Edge createFromParcel(Parcel p_source) {
    return new Edge(p_source);
  }

  public Edge[] newArray(int p_size) {
    // Elements start null; a negative size throws NegativeArraySizeException.
    return new Edge[p_size];
  }
}
