/*
 * Holds a polyline as vertex ids plus lists of traffic objects at its start and end, carried
 * between components as a Parcel. LineFeature and PointFeature embed it.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class Polyline implements JsonPacket {
    private ArrayList<Integer> vertexIds = new ArrayList<Integer>();
    private ArrayList<TrafficObj> startTraffic = new ArrayList<TrafficObj>();
    private ArrayList<TrafficObj> endTraffic = new ArrayList<TrafficObj>();
    
    public Polyline() {
        
    }
    
    @Override
    public JSONObject toJsonPacket() {
        return null;
    }
    /**
     * Reads the three lists in the same order writeToParcel writes them; they are appended to the
     * lists created by the field initialisers.
     */
    protected Polyline(Parcel in) {
        in.readList(vertexIds, Integer.class.getClassLoader());
        in.readTypedList(startTraffic, TrafficObj.CREATOR);
        in.readTypedList(endTraffic, TrafficObj.CREATOR);
    }

    public static final Parcelable.Creator<Polyline> CREATOR = new PolylineCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList pairs with readTypedList using TrafficObj.CREATOR, so both traffic lists
        // must hold TrafficObj instances.
        dest.writeList(vertexIds);
        dest.writeTypedList(startTraffic);
        dest.writeTypedList(endTraffic);
    }

}
