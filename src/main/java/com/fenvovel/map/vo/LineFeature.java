/*
 * Holds a background line feature: its polylines plus id, type, name and a timestamp, carried
 * between components as a Parcel. Its fields are private and are filled only by the Parcel
 * constructor.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class LineFeature implements JsonPacket{
    private ArrayList<Polyline> polylines = new ArrayList<>();
    
    private String featureId;
    private BackgroundLineType featureType;
    private String featureName; 
    private long featureTimestamp;
    
    public LineFeature() {
    }
    
    @Override
    public JSONObject toJsonPacket() {
        return null;
    }
    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected LineFeature(Parcel in) {
        in.readTypedList(polylines, Polyline.CREATOR);
        featureId = in.readString();
        String type = in.readString();
        // An empty or null type string leaves featureType null, mirroring the empty string written
        // for a null type.
        if (type != null && !type.isEmpty()) {
            featureType = BackgroundLineType.valueOf(type);
        }
        featureName = in.readString();
        featureTimestamp = in.readLong();
    }

    public static final Parcelable.Creator<LineFeature> CREATOR = new LineFeatureCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(polylines);
        dest.writeString(featureId);
        // A null type is written as an empty string so the reader always finds a string in this
        // slot.
        dest.writeString(featureType == null ? "" : featureType.name());
        dest.writeString(featureName);
        dest.writeLong(featureTimestamp);
    }

}
