package com.fenvovel.map.descriptors;

import java.util.List;

import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.services.Context;
import com.fenvovel.proto.services.ContextOrBuilder;

public interface RouteRequestOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasOrigin();
  LocationProto getOrigin();
  LocationProtoOrBuilder getOriginOrBuilder();

  boolean hasDestination();
  LocationProto getDestination();
  LocationProtoOrBuilder getDestinationOrBuilder();

  boolean hasRouteMode();
  RouteModeProto getRouteMode();

  boolean hasRouteOption();
  RouteOptions getRouteOption();
  RouteOptionsOrBuilder getRouteOptionOrBuilder();

  boolean hasVersion();
  int getVersion();

  boolean hasResultCount();
  int getResultCount();

  boolean hasTimeout();
  int getTimeout();

  List<LatLon> getWaypointList();
  LatLon getWaypoint(int index);
  int getWaypointCount();
  List<? extends LatLonOrBuilder>
      getWaypointOrBuilderList();
  LatLonOrBuilder getWaypointOrBuilder(
      int index);

  boolean hasPreferences();
  RouteOptionsProto getPreferences();
  RouteOptionsProtoOrBuilder getPreferencesOrBuilder();

  boolean hasContext();
  Context getContext();
  ContextOrBuilder getContextOrBuilder();

  boolean hasVehicleSpeed();
  int getVehicleSpeed();

  boolean hasKey();
  String getKey();

  boolean hasTimestamp();
  long getTimestamp();

  boolean hasAvoidTolls();
  boolean getAvoidTolls();

  boolean hasEcoMode();
  EcoMode getEcoMode();

  List<LocationProto> getViaLocationList();
  LocationProto getViaLocation(int index);
  int getViaLocationCount();
  List<? extends LocationProtoOrBuilder>
      getViaLocationOrBuilderList();
  LocationProtoOrBuilder getViaLocationOrBuilder(
      int index);

}
