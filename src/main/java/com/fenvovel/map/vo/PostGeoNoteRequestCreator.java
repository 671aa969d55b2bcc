/*
 * Parcelable creator that rebuilds PostGeoNoteRequest objects from a Parcel and allocates
 * PostGeoNoteRequest arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PostGeoNoteRequestCreator implements Parcelable.Creator<PostGeoNoteRequest> {
  PostGeoNoteRequestCreator() {
  }

  public PostGeoNoteRequest createFromParcel(Parcel p_source) {
    return new PostGeoNoteRequest(p_source);
  }

  public PostGeoNoteRequest[] newArray(int p_size) {
    // Elements start null until filled.
    return new PostGeoNoteRequest[p_size];
  }
}
