package com.fenvovel.map.descriptors;

import java.util.List;


public interface RoadSpeedOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasExitName();
  Place getExitName();
  PlaceOrBuilder getExitNameOrBuilder();

  List<Place> getPlaceList();
  Place getPlace(int index);
  int getPlaceCount();
  List<? extends PlaceOrBuilder>
      getPlaceOrBuilderList();
  PlaceOrBuilder getPlaceOrBuilder(
      int index);

  List<RoadNameProto> getOfficialNameList();
  RoadNameProto getOfficialName(int index);
  int getOfficialNameCount();
  List<? extends RoadNameProtoOrBuilder>
      getOfficialNameOrBuilderList();
  RoadNameProtoOrBuilder getOfficialNameOrBuilder(
      int index);

}
