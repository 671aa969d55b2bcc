/*
 * Parcelable.Creator that rebuilds ScoutMeTinyUrlRequest through its Parcel constructor and makes
 * typed arrays of the requested size.
 */
package com.fenvovel.scout.service.scoutme.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ScoutMeTinyUrlRequestCreator implements Parcelable.Creator {

	@Override
	final public ScoutMeTinyUrlRequest createFromParcel(Parcel source) {
		return new ScoutMeTinyUrlRequest(source);
	}

	@Override
	public final ScoutMeTinyUrlRequest[] newArray(int size) {
		return new ScoutMeTinyUrlRequest[size];
	}

}
