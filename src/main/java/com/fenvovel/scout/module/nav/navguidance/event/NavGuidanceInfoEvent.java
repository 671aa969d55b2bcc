/*
 * Guidance event of kind info that carries maneuver, road, distance, timing and position data in
 * public fields set directly by callers. It parcels these after the base fields in a fixed order,
 * and its Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.map.vo.LaneInfo;
import com.fenvovel.map.vo.TurnType;

import java.util.ArrayList;

public class NavGuidanceInfoEvent extends NavGuidanceEvent {
  /**
   * CREATOR is typed for the base class but builds NavGuidanceInfoEvent instances.
   */
  public static final Parcelable.Creator<NavGuidanceEvent> CREATOR = new NavGuidanceInfoEventCreator();
  public String roadName;
  public TurnType turnType;
  public TurnType nextTurnType;
  public int distanceToTurn;
  public int distanceToNextTurn;
  public String nextRoadName;
  public String signText;
  public int exitNumber;
  public int remainingTime;
  public String destinationName;
  public TurnType signTurnType;
  public boolean onHighway;
  public Location currentLocation;
  public boolean offRoute;
  public int speed;
  public int heading;
  public long timestamp;
  public boolean isFinal;
  public Location snappedLocation;
  public ArrayList<LaneInfo> laneInfos;
  public boolean tunnel;
  public int speedLimit;

  /**
   * Always sets the kind to info; the indices come from the caller and the other fields start at
   * Java defaults.
   */
  public NavGuidanceInfoEvent(int routeIndex, int pathIndex, int segmentIndex, int edgeIndex) {
    super(NavGuidanceEventType.info, routeIndex, pathIndex, segmentIndex, edgeIndex);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeString(roadName);
    // A null turn type is written as an empty string, which the reader maps back to null; any
    // other value must be the name of a TurnType constant.
    out.writeString(turnType == null ? "" : turnType.name());
    out.writeString(nextTurnType == null ? "" : nextTurnType.name());
    out.writeInt(distanceToTurn);
    out.writeInt(distanceToNextTurn);
    out.writeString(nextRoadName);
    out.writeString(signText);
    out.writeInt(exitNumber);
    out.writeInt(remainingTime);
    out.writeString(destinationName);
    out.writeString(signTurnType == null ? "" : signTurnType.name());
    // Booleans are sent as 1 or 0 and read back as true for any value above 0.
    out.writeInt(onHighway ? 1 : 0);
    out.writeParcelable(currentLocation, flags);
    out.writeInt(offRoute ? 1 : 0);
    out.writeInt(speed);
    out.writeInt(heading);
    out.writeLong(timestamp);
    out.writeInt(isFinal ? 1 : 0);
    out.writeParcelable(snappedLocation, flags);
  }

  protected NavGuidanceInfoEvent(Parcel in) {
    super(in);
    // The read order must match writeToParcel field by field, or every later value is misread.
    roadName = in.readString();
    String turnTypeName = in.readString();
    turnType = turnTypeName.isEmpty() ? null : TurnType.valueOf(turnTypeName);
    String nextTurnTypeName = in.readString();
    nextTurnType = nextTurnTypeName.isEmpty() ? null : TurnType.valueOf(nextTurnTypeName);
    distanceToTurn = in.readInt();
    distanceToNextTurn = in.readInt();
    nextRoadName = in.readString();
    signText = in.readString();
    exitNumber = in.readInt();
    remainingTime = in.readInt();
    destinationName = in.readString();
    String signTurnTypeName = in.readString();
    signTurnType = signTurnTypeName.isEmpty() ? null : TurnType.valueOf(signTurnTypeName);
    onHighway = in.readInt() > 0;
    currentLocation = in.readParcelable(Location.class.getClassLoader());
    offRoute = in.readInt() > 0;
    speed = in.readInt();
    heading = in.readInt();
    timestamp = in.readLong();
    isFinal = in.readInt() > 0;
    snappedLocation = in.readParcelable(Location.class.getClassLoader());
  }
}
