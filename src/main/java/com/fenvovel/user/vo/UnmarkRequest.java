/*
 * Adds an item id, item name and owner type to the base user request for its parcel form, writing
 * them after the base fields in the order the constructor reads them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class UnmarkRequest extends BaseUserRequest {

    public String itemId;
    public String itemName;
    public AuthorType ownerType;

    public UnmarkRequest() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(itemId);
        parcel.writeString(itemName);

        // A null owner type is sent as an empty string, which the constructor maps back to null
        // instead of calling valueOf.
        parcel.writeString(ownerType == null ? "" : ownerType.name());
    }

    protected UnmarkRequest(Parcel parcel) {
        super(parcel);
        itemId = parcel.readString();
        itemName = parcel.readString();

        String ownerTypeString = parcel.readString();
        if (!ownerTypeString.isEmpty()) {
            ownerType = AuthorType.valueOf(ownerTypeString);
        }
    }

    public static final Parcelable.Creator<UnmarkRequest> CREATOR = new UnmarkRequestCreator();
}
