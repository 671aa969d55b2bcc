/*
 * Parcelable creator for AlertUpdateRequest: createFromParcel delegates to its Parcel constructor,
 * and newArray allocates an array of the requested size.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertUpdateRequestCreator implements Parcelable.Creator<AlertUpdateRequest> {
	@Override
	public final AlertUpdateRequest createFromParcel(Parcel parcel) {
		return new AlertUpdateRequest(parcel);
	}

	@Override
	public final AlertUpdateRequest[] newArray(final int size) {
		return new AlertUpdateRequest[size];
	}
}
