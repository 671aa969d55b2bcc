package com.fenvovel.scout.module.nav.navguidance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable edge of a traffic segment with its end points, shape-point index range and incidents.
 */
public class TrafficEdge implements Parcelable
{

    /**
     * Latitude of the first node of the Edge.
     */
    public double startLatitude;

    /**
     * Longitude of the first node of the Edge.
     */
    public double startLongitude;

    /**
     * Type of the edge.
     */
    public int edgeType;

    /**
     * Latitude of the last node of the Edge.
     */
    public double endLatitude;

    /**
     * Longitude  of the last node of the Edge.
     */
    public double endLongitude;

    /**
     * Start location index of the edge.
     */
    public int startIndex;

    /**
     * End location index of the edge.
     */
    public int endIndex;

    /**
     * Incidents for this edge.
     */
    public ArrayList<TrafficEdgeIncident> incidents;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeDouble(startLatitude);
        parcel.writeDouble(startLongitude);
        parcel.writeInt(edgeType);
        parcel.writeDouble(endLatitude);
        parcel.writeDouble(endLongitude);
        parcel.writeInt(startIndex);
        parcel.writeInt(endIndex);
        parcel.writeTypedList(incidents);
    }

    public static final Parcelable.Creator<TrafficEdge> CREATOR = new TrafficEdgeCreator();

    /**
     * The byte parameter is ignored and only selects this package-visible overload; it delegates
     * to the private parcel constructor.
     */
    TrafficEdge(Parcel parcel, byte marker)
    {
        this(parcel);
    }

    private TrafficEdge(Parcel parcel)
    {
        this.startLatitude = parcel.readDouble();
        this.startLongitude = parcel.readDouble();
        this.edgeType = parcel.readInt();
        this.endLatitude = parcel.readDouble();
        this.endLongitude = parcel.readDouble();
        this.startIndex = parcel.readInt();
        this.endIndex = parcel.readInt();
        // Always builds a list, so a read edge never has null incidents even if the written list
        // was null.
        this.incidents = new ArrayList<>();
        parcel.readTypedList(this.incidents, TrafficEdgeIncident.CREATOR);
    }

    public TrafficEdge()
    {
    }
}
