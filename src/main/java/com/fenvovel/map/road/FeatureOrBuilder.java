/*
 * Declares the read side of a Feature, which FeatureBuilder implements. Each singular field has a
 * has/get pair, where has reports whether a value was set rather than defaulted. Each repeated
 * field has list, indexed and count getters.
 */
package com.fenvovel.map.road;

import java.util.List;


public interface FeatureOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<Integer> getPointIndexList();
  int getPointIndex(int index);
  int getPointIndexCount();

  boolean hasType();
  PointType getType();

  boolean hasName();
  String getName();

  boolean hasDescription();
  String getDescription();

  boolean hasCode();
  int getCode();

  boolean hasAlias();
  String getAlias();

  List<Integer> getCodesList();
  int getCodes(int index);
  int getCodesCount();

  boolean hasFeatureType();
  FeatureType getFeatureType();

  boolean hasPoint();
  Point getPoint();
  /**
   * Gives read access to the point through the PointOrBuilder type rather than a concrete Point.
   */
  PointOrBuilder getPointOrBuilder();

  List<Segment> getSegmentList();
  Segment getSegment(int index);
  int getSegmentCount();
  List<? extends SegmentOrBuilder>
      getSegmentOrBuilderList();
  SegmentOrBuilder getSegmentOrBuilder(
      int index);

  boolean hasExtra();
  String getExtra();

  List<Long> getValueList();
  long getValue(int index);
  int getValueCount();

  boolean hasWeight();
  long getWeight();

}
