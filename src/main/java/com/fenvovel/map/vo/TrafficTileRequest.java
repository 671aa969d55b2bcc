/*
 * Service request for one traffic tile; it adds a TileId to the base request fields and writes it
 * to a Parcel after them.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

public class TrafficTileRequest extends BaseServiceRequest {
    public TileId tileId;

    public TrafficTileRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null tileId is allowed; writeParcelable writes a null marker that the constructor
        // reads back as null.
        dest.writeParcelable(this.tileId, flags);
    }

    protected TrafficTileRequest(Parcel in) {
        super(in);
        this.tileId = in.readParcelable(TileId.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrafficTileRequest> CREATOR = new TrafficTileRequestCreator();
}
