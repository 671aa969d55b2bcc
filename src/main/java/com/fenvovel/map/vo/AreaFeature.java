/*
 * Holds an area feature's polygons, id, type and name and moves them between processes through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the same four values in the
 * same order: polygon list, id, type name, then name.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A background area feature made of polygons; like LineFeature it travels only through a Parcel,
 * and toJsonPacket returns null.
 */
public class AreaFeature implements JsonPacket {
    /**
     * Starts empty so that readTypedList in the Parcel constructor has a list to fill.
     */
    private ArrayList<Polygon> polygons = new ArrayList<>();

    private String featureId;
    private BlockedAreaType featureType;
    private String featureName;

    public AreaFeature() {
    }

    @Override
    public JSONObject toJsonPacket() {
        return null;
    }

    protected AreaFeature(Parcel in) {
        in.readTypedList(polygons, Polygon.CREATOR);
        featureId = in.readString();
        String type = in.readString();
        // An empty string stands for a null type, because writeToParcel writes "" when featureType
        // is null. A non-empty name that matches no BlockedAreaType constant makes valueOf throw
        // IllegalArgumentException.
        if (type != null && !type.isEmpty()) {
            featureType = BlockedAreaType.valueOf(type);
        }
        featureName = in.readString();
    }

    public static final Parcelable.Creator<AreaFeature> CREATOR = new AreaFeatureCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(polygons);
        dest.writeString(featureId);
        dest.writeString(featureType == null ? "" : featureType.name());
        dest.writeString(featureName);
    }
}
