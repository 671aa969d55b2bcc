/*
 * Parcelable creator for AlertSetupResponse: createFromParcel delegates to its Parcel constructor,
 * and newArray allocates an array of the requested size.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertSetupResponseCreator implements Parcelable.Creator<AlertSetupResponse> {
	@Override
	public final AlertSetupResponse createFromParcel(Parcel parcel) {
		return new AlertSetupResponse(parcel);
	}

	@Override
	public final AlertSetupResponse[] newArray(final int size) {
		return new AlertSetupResponse[size];
	}
}
