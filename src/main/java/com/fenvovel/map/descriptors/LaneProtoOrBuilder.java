package com.fenvovel.map.descriptors;

import java.util.List;


public interface LaneProtoOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasHighlight();
  HighlightType getHighlight();

  boolean hasPattern();
  LanePattern getPattern();

  boolean hasPreferred();
  boolean getPreferred();

}
