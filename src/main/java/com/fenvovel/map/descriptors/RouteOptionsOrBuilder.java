package com.fenvovel.map.descriptors;

import java.util.List;


public interface RouteOptionsOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasAvoidFerries();
  boolean getAvoidFerries();

  boolean hasAvoidTunnels();
  boolean getAvoidTunnels();

  boolean hasAvoidCarpoolLanes();
  boolean getAvoidCarpoolLanes();

  boolean hasAvoidUnpavedRoads();
  boolean getAvoidUnpavedRoads();

  boolean hasAvoidCountryBorders();
  boolean getAvoidCountryBorders();

  boolean hasAvoidSeasonalRoads();
  boolean getAvoidSeasonalRoads();

  boolean hasAvoidTrafficJams();
  boolean getAvoidTrafficJams();

  boolean hasAvoidSharpTurns();
  boolean getAvoidSharpTurns();

  boolean hasAvoidUTurns();
  boolean getAvoidUTurns();

  List<String> getAvoidedAreaIdList();
  String getAvoidedAreaId(int index);
  int getAvoidedAreaIdCount();

  List<String> getAvoidedEdgeIdList();
  String getAvoidedEdgeId(int index);
  int getAvoidedEdgeIdCount();

  List<String> getPreferredEdgeIdList();
  String getPreferredEdgeId(int index);
  int getPreferredEdgeIdCount();

  List<String> getAvoidedRoadIdList();
  String getAvoidedRoadId(int index);
  int getAvoidedRoadIdCount();

}
