/*
 * Carries the parameters of a route calculation: origin, destination, intermediate stops, travel
 * strategy, route options, result count, timeout and a series of flags and numbers. writeToParcel
 * writes the base request first and then every field in one fixed order. The Parcel constructor
 * reads them back in that same order, and booleans travel as 1 or 0 and read as true for any
 * positive int.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;

public class RouteRequest extends BaseServiceRequest {
    public Location origin;
    public Location destination;
    /**
     * Created by both constructors, so callers can add stops without a null check and
     * readTypedList has a list to fill.
     */
    public ArrayList<Location> viaLocations;
    /**
     * Must be set before parceling: writeToParcel calls name() on it, which throws
     * NullPointerException when it is null.
     */
    public RouteStrategy travelMode;
    public RouteOption routeOption;
    public int resultCount;
    public boolean avoidTolls;
    public boolean avoidHighways;
    public boolean avoidFerries;
    public boolean avoidUnpaved;
    public boolean preferScenic;
    public boolean preferFewerTurns;
    /**
     * Private; within this class only the Parcel constructor assigns it.
     */
    private boolean allowUTurns;
    public int timeout;
    public int vehicleSpeed;
    public int priority;
    public int heading;
    public boolean etaOnly;
    public boolean edgeDetail;
    public boolean withTrafficId;
    public boolean overview;
    public int deviationCount;
    public boolean speedLimit;
    public boolean laneInfo;


    public RouteRequest() {
        this.viaLocations = new ArrayList<Location>();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // origin, destination and routeOption may be null; writeParcelable records null and the
        // reader gets null back.
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeTypedList(this.viaLocations);
        // Stored as the constant name; the reader's valueOf throws IllegalArgumentException on a
        // name RouteStrategy lacks.
        dest.writeString(this.travelMode.name());
        dest.writeParcelable(this.routeOption, flags);
        // resultCount, timeout and vehicleSpeed come before the flags, while priority and heading
        // follow allowUTurns; a new field must go at the same position in both methods.
        dest.writeInt(this.resultCount);
        dest.writeInt(this.timeout);
        dest.writeInt(this.vehicleSpeed);
        dest.writeInt(this.avoidTolls ? 1 : 0);
        dest.writeInt(this.avoidHighways ? 1 : 0);
        dest.writeInt(this.avoidFerries ? 1 : 0);
        dest.writeInt(this.avoidUnpaved ? 1 : 0);
        dest.writeInt(this.preferScenic ? 1 : 0);
        dest.writeInt(this.preferFewerTurns ? 1 : 0);
        dest.writeInt(this.allowUTurns ? 1 : 0);
        dest.writeInt(this.priority);
        dest.writeInt(this.heading);
        dest.writeInt(this.etaOnly ? 1 : 0);
        dest.writeInt(this.edgeDetail ? 1 : 0);
        dest.writeInt(this.withTrafficId ? 1 : 0);
        dest.writeInt(this.overview ? 1 : 0);
        dest.writeInt(this.deviationCount);
        dest.writeInt(this.speedLimit ? 1 : 0);
        dest.writeInt(this.laneInfo ? 1 : 0);
    }

    protected RouteRequest(Parcel in) {
        // Base state is read first, matching the super.writeToParcel call at the start of
        // writeToParcel.
        super(in);
        // Created before readTypedList, which fills an existing list.
        this.viaLocations = new ArrayList<Location>();
        this.origin = in.readParcelable(Location.class.getClassLoader());
        this.destination = in.readParcelable(Location.class.getClassLoader());
        in.readTypedList(this.viaLocations, Location.CREATOR);
        this.travelMode = RouteStrategy.valueOf(in.readString());
        this.routeOption = in.readParcelable(RouteOption.class.getClassLoader());
        this.resultCount = in.readInt();
        this.timeout = in.readInt();
        this.vehicleSpeed = in.readInt();
        this.avoidTolls = in.readInt() > 0;
        this.avoidHighways = in.readInt() > 0;
        this.avoidFerries = in.readInt() > 0;
        this.avoidUnpaved = in.readInt() > 0;
        this.preferScenic = in.readInt() > 0;
        this.preferFewerTurns = in.readInt() > 0;
        this.allowUTurns = in.readInt() > 0;
        this.priority = in.readInt();
        this.heading = in.readInt();
        this.etaOnly = in.readInt() > 0;
        this.edgeDetail = in.readInt() > 0;
        this.withTrafficId = in.readInt() > 0;
        this.overview = in.readInt() > 0;
        this.deviationCount = in.readInt();
        this.speedLimit = in.readInt() > 0;
        this.laneInfo = in.readInt() > 0;
    }

    public static final Parcelable.Creator<RouteRequest> CREATOR = new Parcelable.Creator<RouteRequest>() {
        @Override
        public RouteRequest createFromParcel(Parcel source) {
            return new RouteRequest(source);
        }

        @Override
        public RouteRequest[] newArray(int size) {
            return new RouteRequest[size];
        }
    };
}
