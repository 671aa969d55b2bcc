/*
 * Guidance event of kind trafficUpdate that carries a list of TrafficSegment values. The list is
 * parceled after the base fields as a typed list and rebuilt with TrafficSegment.CREATOR in the
 * same order.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.scout.module.nav.navguidance.TrafficSegment;

import java.util.ArrayList;

public class NavTrafficUpdateEvent extends NavGuidanceEvent {
  public static final Parcelable.Creator<NavTrafficUpdateEvent> CREATOR = new NavTrafficUpdateEventCreator();
  public ArrayList<TrafficSegment> segments;

  public NavTrafficUpdateEvent(int routeIndex, int pathIndex, int segmentIndex, int edgeIndex) {
    super(NavGuidanceEventType.trafficUpdate, routeIndex, pathIndex, segmentIndex, edgeIndex);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // A null list is written as a marker that createTypedArrayList reads back as null.
    out.writeTypedList(segments);
  }

  protected NavTrafficUpdateEvent(Parcel in) {
    super(in);
    segments = in.createTypedArrayList(TrafficSegment.CREATOR);
  }
}
