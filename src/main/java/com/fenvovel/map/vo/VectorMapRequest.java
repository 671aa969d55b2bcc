/*
 * Request for a vector map tile by x, y and zoom, extending the base request. copyAliasesToFields
 * fills the main tile fields from x, y and zoom where they are still 0. Only tileX, tileY and
 * zoomLevel go into the Parcel.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

public class VectorMapRequest extends BaseServiceRequest {
    public int tileX;
    public int tileY;
    public int zoomLevel;
    /** Aliases of tileX, tileY and zoomLevel; copyAliasesToFields copies them into those still 0. */
    public int x;
    public int y;
    public int zoom;

    public VectorMapRequest() {
    }

    @Override
    public void copyAliasesToFields() {
        super.copyAliasesToFields();
        // 0 stands for unset, so a genuine tileX of 0 is replaced by x, e.g. tileX 0 and x 5 give
        // tileX 5; the base class's copy runs first.
        if (this.tileX == 0) this.tileX = this.x;
        if (this.tileY == 0) this.tileY = this.y;
        if (this.zoomLevel == 0) this.zoomLevel = this.zoom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.tileX);
        dest.writeInt(this.tileY);
        dest.writeInt(this.zoomLevel);
    }

    protected VectorMapRequest(Parcel in) {
        super(in);
        this.tileX = in.readInt();
        this.tileY = in.readInt();
        this.zoomLevel = in.readInt();
    }

    public static final Parcelable.Creator<VectorMapRequest> CREATOR = new VectorMapRequestCreator();
}
