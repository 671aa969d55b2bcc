/*
 * Represents a route location: coordinates, address, numeric tags and a waypoint type, passed
 * across components as a Parcel in a fixed field order.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

import org.json.JSONObject;

public class Location implements JsonPacket {
    public LatLon latLon ;
    public Address address  ;
    public ArrayList<Long> tags = new ArrayList<Long>();
    /**
     * Starts as WayPointType.Default, so writeToParcel always has a name to write.
     */
    public WayPointType locationType = WayPointType.Default;
    
    
    public Location(){
        
    }
    @Override
    public JSONObject toJsonPacket() {
        return null;
    }

    /**
     * Fields must be read in the order writeToParcel writes them.
     */
    protected Location(Parcel in) {
        latLon = in.readParcelable(LatLon.class.getClassLoader());
        address = in.readParcelable(Address.class.getClassLoader());
        in.readList(tags, Integer.class.getClassLoader());
        // The type travels as its constant name; an unknown name makes valueOf throw
        // IllegalArgumentException.
        locationType = WayPointType.valueOf(in.readString());
    }

    public static final Parcelable.Creator<Location> CREATOR = new LocationCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLon, flags);
        dest.writeParcelable(address, flags);
        dest.writeList(tags);
        dest.writeString(locationType.name());
    }

}
