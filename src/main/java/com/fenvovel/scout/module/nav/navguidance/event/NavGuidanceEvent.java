/*
 * Base for navigation guidance events that are passed between components as Android Parcelables.
 * It holds the event kind and four route position indices, all set at construction. It also holds
 * location, incident, secondary incident, stage and flags values that are set afterwards.
 * writeToParcel writes these fields in a fixed order, and the Parcel constructor reads them back
 * in the same order. Subclasses write their own fields after calling super and read them after
 * super(in), so both sides must be changed together.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.map.vo.TrafficIncident;

public abstract class NavGuidanceEvent implements Parcelable {
  /**
   * eventType must be non-null before writeToParcel, because that method calls name() on it.
   */
  protected NavGuidanceEventType eventType;
  protected int routeIndex;
  protected int pathIndex;
  protected int segmentIndex;
  protected int edgeIndex;

  protected Location location;
  protected TrafficIncident incident;
  protected TrafficIncident secondaryIncident;
  protected int stage;
  protected int flags;

  public NavGuidanceEvent(final NavGuidanceEventType eventType, final int routeIndex, final int pathIndex, final int segmentIndex, final int edgeIndex) {
    this.eventType = eventType;
    this.routeIndex = routeIndex;
    this.pathIndex = pathIndex;
    this.segmentIndex = segmentIndex;
    this.edgeIndex = edgeIndex;
  }

  public final Location getLocation() {
    return location;
  }

  public final void setLocation(Location location) {
    this.location = location;
  }

  public final NavGuidanceEventType getEventType() {
    return eventType;
  }

  public final int getRouteIndex() {
    return routeIndex;
  }

  public final int getPathIndex() {
    return pathIndex;
  }

  public final int getSegmentIndex() {
    return segmentIndex;
  }

  public final int getEdgeIndex() {
    return edgeIndex;
  }

  public final TrafficIncident getIncident() {
    return incident;
  }

  public final void setIncident(TrafficIncident incident) {
    this.incident = incident;
  }

  public final TrafficIncident getSecondaryIncident() {
    return secondaryIncident;
  }

  public final void setSecondaryIncident(TrafficIncident secondaryIncident) {
    this.secondaryIncident = secondaryIncident;
  }

  public final int getStage() {
    return stage;
  }

  public final void setStage(int stage) {
    this.stage = stage;
  }

  /**
   * setNavLocation and setDistance are aliases; setDistance stores its value in stage.
   */
  public final void setNavLocation(Location location) {
    setLocation(location);
  }

  public final void setDistance(int distance) {
    setStage(distance);
  }

  /**
   * Does nothing here; subclasses override it to move alias fields into the fields that get
   * parceled.
   */
  public void copyAliasesToFields() {
  }

  public final void setFlags(int flags) {
    this.flags = flags;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(eventType.name());
    out.writeInt(routeIndex);
    out.writeInt(pathIndex);
    out.writeInt(segmentIndex);
    out.writeInt(edgeIndex);
    out.writeParcelable(location, flags);
    out.writeParcelable(incident, flags);
    out.writeParcelable(secondaryIncident, flags);
    out.writeInt(stage);
    out.writeInt(this.flags);
  }

  protected NavGuidanceEvent(Parcel in) {
    // valueOf throws if the string names no NavGuidanceEventType constant.
    this.eventType = NavGuidanceEventType.valueOf(in.readString());
    routeIndex = in.readInt();
    pathIndex = in.readInt();
    segmentIndex = in.readInt();
    edgeIndex = in.readInt();
    location = in.readParcelable(Location.class.getClassLoader());
    incident = in.readParcelable(TrafficIncident.class.getClassLoader());
    secondaryIncident = in.readParcelable(TrafficIncident.class.getClassLoader());
    stage = in.readInt();
    flags = in.readInt();
  }
}
