/*
 * Carries a building block tile request between processes. The base request fields go first
 * through super, then x, y and zoom in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

/**
 * Request for one 3D building block tile given by x (column), y (row) and zoom.
 */
public class BuildingBlockRequest extends BaseServiceRequest {
    public int x;
    public int y;
    public int zoom;
    /** x and y as the cloud service reads them; the request job copies x and y here. */
    public int column;
    public int row;

    public BuildingBlockRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // column and row are not written, so a request rebuilt from a Parcel has both at 0 until
        // they are copied again.
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.zoom);
    }

    protected BuildingBlockRequest(Parcel in) {
        super(in);
        this.x = in.readInt();
        this.y = in.readInt();
        this.zoom = in.readInt();
    }

    public static final Parcelable.Creator<BuildingBlockRequest> CREATOR = new BuildingBlockRequestCreator();
}
