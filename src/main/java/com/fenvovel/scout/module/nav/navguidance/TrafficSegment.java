package com.fenvovel.scout.module.nav.navguidance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.map.vo.GuidanceSegment;

import java.util.ArrayList;

/**
 * Guidance segment with traffic detail; its parcel data is the GuidanceSegment fields followed by
 * the fields below.
 */
public class TrafficSegment extends GuidanceSegment implements Parcelable
{


    /**
     * Latitude of the start node of the route segment.
     */
    public double startLatitude;

    /**
     * Longitude of the start node of the route segment.
     */
    public double startLongitude;

    /**
     * Length of the segment in meters.
     */
    public double lengthMeters;

    /**
     * The travel time for this route segment in seconds.
     */
    public double travelTime;

    /**
     * The index of the first shape point of this route segment
     */
    public int startIndex;

    /**
     * Latitude of the end node of the route segment.
     */
    public double endLatitude;

    /**
     * Longitude of the end node of the route segment.
     */
    public double endLongitude;

    /**
     * The index of the last shape point of this route segment
     */
    public int endIndex;

    /**
     * List of edges inside this route segment
     */
    public ArrayList<TrafficEdge> edges2;

    /**
     * Indicates whether there is hard road closed event for this segment.
     */
    public boolean isClosed;

    ArrayList<TrafficEdgeIncident> cachedIncidents = null;

    /**
     * Builds the flattened incident list of all edges once and caches it; later changes to edges2
     * or to edge incidents are not picked up. edges2 and each edge's incidents must be non-null.
     */
    public final ArrayList<TrafficEdgeIncident> getIncidents()
    {
        if (cachedIncidents == null)
        {
            ArrayList<TrafficEdgeIncident> incidents = new ArrayList<>();
            for (TrafficEdge edge : edges2)
            {
                if (edge.incidents.size() > 0)
                {
                    incidents.addAll(edge.incidents);
                }
            }
            cachedIncidents = incidents;
        }
        return cachedIncidents;
    }

    TrafficSegment(Parcel parcel, byte marker)
    {
        this(parcel);
    }

    private TrafficSegment(Parcel parcel)
    {
        super(parcel);
        // The read order must match writeToParcel: start, length, end, travel time, indices,
        // edges, then the closed flag.
        this.startLatitude = parcel.readDouble();
        this.startLongitude = parcel.readDouble();
        this.lengthMeters = parcel.readDouble();
        this.endLatitude = parcel.readDouble();
        this.endLongitude = parcel.readDouble();
        this.travelTime = parcel.readDouble();
        this.startIndex = parcel.readInt();
        this.endIndex = parcel.readInt();
        this.edges2 = new ArrayList<>();
        parcel.readTypedList(this.edges2, TrafficEdge.CREATOR);
        // The closed flag travels as a byte, 1 for true and 0 for false.
        this.isClosed = parcel.readByte() == 1 ? true : false;
    }

    public TrafficSegment()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeDouble(startLatitude);
        parcel.writeDouble(startLongitude);
        parcel.writeDouble(lengthMeters);
        parcel.writeDouble(endLatitude);
        parcel.writeDouble(endLongitude);
        parcel.writeDouble(travelTime);
        parcel.writeInt(startIndex);
        parcel.writeInt(endIndex);
        parcel.writeTypedList(edges2);
        // Written last, after the edge list, so the read side must also take it last.
        parcel.writeByte((byte)(isClosed ? 1 : 0));
    }

    public static final Parcelable.Creator<TrafficSegment> CREATOR = new TrafficSegmentCreator();
}
