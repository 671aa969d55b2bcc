/*
 * Extends a traffic incident with one extra float, which is written after the parent's parcel
 * fields and read back in the same position by the parcel constructor, so both sides must keep
 * that order.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.map.vo.TrafficIncident;

public class TrafficEdgeIncident extends TrafficIncident implements Parcelable
{
    public float severity2;

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeFloat(severity2);
    }

    public static final Parcelable.Creator<TrafficEdgeIncident> CREATOR
            = new TrafficEdgeIncidentCreator();

    protected TrafficEdgeIncident(Parcel in)
    {
        super(in);
        severity2 = in.readFloat();
    }

    public TrafficEdgeIncident()
    {

    }
}
