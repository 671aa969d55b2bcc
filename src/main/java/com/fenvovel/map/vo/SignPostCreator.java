/*
 * Parcelable creator that rebuilds SignPost objects from a Parcel and makes SignPost arrays.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class SignPostCreator implements Parcelable.Creator<SignPost> {
  SignPostCreator() {
  }

  public SignPost createFromParcel(Parcel p_source) {
    return new SignPost(p_source);
  }

  public SignPost[] newArray(int p_size) {
    // Elements start null.
    return new SignPost[p_size];
  }
}
