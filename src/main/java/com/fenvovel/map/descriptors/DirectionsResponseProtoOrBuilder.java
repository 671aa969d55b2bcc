package com.fenvovel.map.descriptors;

import java.util.List;


public interface DirectionsResponseProtoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<RouteProto> getRouteList();
  RouteProto getRoute(int index);
  int getRouteCount();
  List<? extends SectionOrBuilder>
      getRouteOrBuilderList();
  SectionOrBuilder getRouteOrBuilder(
      int index);

}
