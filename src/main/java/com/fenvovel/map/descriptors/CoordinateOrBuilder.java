package com.fenvovel.map.descriptors;

import java.util.List;


public interface CoordinateOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasFromRoadType();
  RoadType getFromRoadType();

  boolean hasToRoadType();
  RoadType getToRoadType();

  boolean hasX();
  int getX();

  boolean hasY();
  int getY();

  boolean hasRoundaboutExitIndex();
  int getRoundaboutExitIndex();

  boolean hasRoundaboutAngle();
  int getRoundaboutAngle();

}
