package com.fenvovel.map.descriptors;

import java.util.List;


public interface EdgeProtoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<String> getIdList();
  String getId(int index);
  int getIdCount();

  boolean hasPoints();
  String getPoints();

  boolean hasLength();
  double getLength();

  boolean hasSpeedLimit();
  double getSpeedLimit();

  boolean hasLabel();
  String getLabel();

  boolean hasHeading();
  int getHeading();

  boolean hasRoadClass();
  com.fenvovel.map.road.RoadType getRoadClass();

  boolean hasLevel();
  int getLevel();

}
