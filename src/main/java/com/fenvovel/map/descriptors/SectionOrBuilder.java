package com.fenvovel.map.descriptors;

import java.util.List;


public interface SectionOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasInfo();
  Place getInfo();
  PlaceOrBuilder getInfoOrBuilder();

  List<PathIndicesProto> getPathList();
  PathIndicesProto getPath(int index);
  int getPathCount();
  List<? extends PathIndicesOrBuilder>
      getPathOrBuilderList();
  PathIndicesOrBuilder getPathOrBuilder(
      int index);

  List<RoadInfo> getSegmentList();
  RoadInfo getSegment(int index);
  int getSegmentCount();
  List<? extends HighlightOrBuilder>
      getSegmentOrBuilderList();
  HighlightOrBuilder getSegmentOrBuilder(
      int index);

  boolean hasEnabled();
  boolean getEnabled();

}
