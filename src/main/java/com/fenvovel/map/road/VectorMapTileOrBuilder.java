/*
 * Read-only view of a vector map tile's four repeated fields (polygons, labels, points and roads),
 * shared by the message and its builder in protobuf's MessageOrBuilder pattern. Each field has a
 * list getter, an indexed getter, a count and OrBuilder views of the elements.
 */
package com.fenvovel.map.road;

import java.util.List;


public interface VectorMapTileOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<LineRecord> getPolygonList();
  /**
   * Valid indexes run from 0 to getPolygonCount() - 1.
   */
  LineRecord getPolygon(int index);
  int getPolygonCount();
  List<? extends LineInfoOrBuilder>
      getPolygonOrBuilderList();
  LineInfoOrBuilder getPolygonOrBuilder(
      int index);

  List<TextRecord> getLabelList();
  TextRecord getLabel(int index);
  int getLabelCount();
  List<? extends TextRecordOrBuilder>
      getLabelOrBuilderList();
  TextRecordOrBuilder getLabelOrBuilder(
      int index);

  List<Feature> getPointList();
  Feature getPoint(int index);
  int getPointCount();
  List<? extends FeatureOrBuilder>
      getPointOrBuilderList();
  FeatureOrBuilder getPointOrBuilder(
      int index);

  List<RoadSegment> getRoadList();
  RoadSegment getRoad(int index);
  int getRoadCount();
  List<? extends RoadSegmentOrBuilder>
      getRoadOrBuilderList();
  RoadSegmentOrBuilder getRoadOrBuilder(
      int index);

}
