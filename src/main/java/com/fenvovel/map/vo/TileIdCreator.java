/*
 * Parcelable creator that rebuilds TileId objects from a Parcel and makes TileId arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TileIdCreator implements Parcelable.Creator<TileId> {
  TileIdCreator() {
  }

  public TileId createFromParcel(Parcel p_source) {
    return new TileId(p_source);
  }

  public TileId[] newArray(int p_size) {
    // Elements start null.
    return new TileId[p_size];
  }
}
