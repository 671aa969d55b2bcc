package com.fenvovel.map.descriptors;

import java.util.List;


public interface RoadSignOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<RoadNameProto> getAlternateNameList();
  RoadNameProto getAlternateName(int index);
  int getAlternateNameCount();
  List<? extends RoadNameProtoOrBuilder>
      getAlternateNameOrBuilderList();
  RoadNameProtoOrBuilder getAlternateNameOrBuilder(
      int index);

  List<RoadNameProto> getOfficialNameList();
  RoadNameProto getOfficialName(int index);
  int getOfficialNameCount();
  List<? extends RoadNameProtoOrBuilder>
      getOfficialNameOrBuilderList();
  RoadNameProtoOrBuilder getOfficialNameOrBuilder(
      int index);

  List<RoadNameProto> getRouteNumberList();
  RoadNameProto getRouteNumber(int index);
  int getRouteNumberCount();
  List<? extends RoadNameProtoOrBuilder>
      getRouteNumberOrBuilderList();
  RoadNameProtoOrBuilder getRouteNumberOrBuilder(
      int index);

}
