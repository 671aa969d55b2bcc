/*
 * Parcelable copy of an Edge: an id plus two optional distances. It is built from the service
 * model and is written and read back in a fixed field order.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.Edge;

public class EdgeLocal implements Parcelable {
    private String edgeId;
    private Double driveDistance;
    private Double detourDistance;

    /**
     * A null Edge leaves all three fields null.
     */
    public EdgeLocal(Edge from) {
        if (from != null) {
            this.edgeId = from.getEdgeId();
            this.driveDistance = from.getDriveDistance();
            this.detourDistance = from.getDetourDistance();
        }
    }

    public static final Creator<EdgeLocal> CREATOR = new EdgeLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as "", so after a round trip it comes back as an empty string, not
        // null.
        dest.writeString((null == edgeId) ? "" : edgeId);
        // Distances are written as values, so a null distance reads back as null.
        dest.writeValue(driveDistance);
        dest.writeValue(detourDistance);
    }

    //region construct from Parcel
    protected EdgeLocal(Parcel in) {
        edgeId = in.readString();
        // These reads must follow the write order: id, then drive distance, then detour distance.
        driveDistance = (Double) in.readValue(Double.class.getClassLoader());
        detourDistance = (Double) in.readValue(Double.class.getClassLoader());
    }
    //endregion
}
