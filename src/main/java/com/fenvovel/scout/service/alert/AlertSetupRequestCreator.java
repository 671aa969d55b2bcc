/*
 * Parcelable creator for AlertSetupRequest: createFromParcel delegates to its Parcel constructor,
 * and newArray allocates an array of the requested size.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertSetupRequestCreator implements Parcelable.Creator<AlertSetupRequest> {
	@Override
	public final AlertSetupRequest createFromParcel(Parcel parcel) {
		return new AlertSetupRequest(parcel);
	}

	@Override
	public final AlertSetupRequest[] newArray(final int size) {
		return new AlertSetupRequest[size];
	}
}
