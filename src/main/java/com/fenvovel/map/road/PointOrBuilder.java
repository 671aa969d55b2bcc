/*
 * Read access to Point's repeated int32 values, for message and builder.
 */
package com.fenvovel.map.road;

import java.util.List;


public interface PointOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<Integer> getValueList();
  int getValue(int index);
  int getValueCount();

}
