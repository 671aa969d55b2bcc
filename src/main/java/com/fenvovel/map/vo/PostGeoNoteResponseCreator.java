/*
 * Parcelable creator that rebuilds PostGeoNoteResponse objects from a Parcel and allocates
 * PostGeoNoteResponse arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class PostGeoNoteResponseCreator implements Parcelable.Creator<PostGeoNoteResponse> {
  PostGeoNoteResponseCreator() {
  }

  public PostGeoNoteResponse createFromParcel(Parcel p_source) {
    return new PostGeoNoteResponse(p_source);
  }

  public PostGeoNoteResponse[] newArray(int p_size) {
    // Elements start null until filled.
    return new PostGeoNoteResponse[p_size];
  }
}
