package com.fenvovel.map.descriptors;

import java.util.List;


public interface BoundsOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasMinLat();
  double getMinLat();

  boolean hasMinLon();
  double getMinLon();

  boolean hasMaxLat();
  double getMaxLat();

  boolean hasMaxLon();
  double getMaxLon();

}
