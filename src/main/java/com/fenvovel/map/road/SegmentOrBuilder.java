/*
 * Read-only access to Segment's two fields and their presence, shared by the message and its
 * builder.
 */
package com.fenvovel.map.road;

import java.util.List;


public interface SegmentOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasStart();
  int getStart();

  boolean hasEnd();
  int getEnd();

}
