package com.fenvovel.map.descriptors;

import java.util.List;


public interface RoadNameProtoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasName();
  Place getName();
  PlaceOrBuilder getNameOrBuilder();

  boolean hasShortName();
  Place getShortName();
  PlaceOrBuilder getShortNameOrBuilder();

}
