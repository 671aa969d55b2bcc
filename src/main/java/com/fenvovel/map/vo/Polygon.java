/*
 * Holds a polygon as a list of vertex ids plus an orientation type, carried between components as
 * a Parcel.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class Polygon implements JsonPacket {
    
    private ArrayList<Integer> vertexIds = new ArrayList<>();
    private Orientation polygonType;
    
    public Polygon() {
        
    }
    
    @Override
    public JSONObject toJsonPacket() {
        return null;
    }
    
    protected Polygon(Parcel in) {
        in.readList(vertexIds, Integer.class.getClassLoader());
        // An empty or null type string leaves polygonType null, matching writeToParcel's empty
        // string for a null type.
        String type = in.readString();
        if (type != null && !type.isEmpty()) {
            polygonType = Orientation.valueOf(type);
        }
    }
    public static final Parcelable.Creator<Polygon> CREATOR = new PolygonCreator();
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes vertex ids first and type second, the order the Parcel constructor reads.
        dest.writeList(vertexIds);
        dest.writeString(polygonType == null ? "" : polygonType.name());
    }

}
