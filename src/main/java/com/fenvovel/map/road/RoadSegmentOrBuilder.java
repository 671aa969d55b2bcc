/*
 * Shared read interface of RoadSegment and RoadSegmentBuilder, adding nothing to MessageOrBuilder.
 */
package com.fenvovel.map.road;

import com.google.protobuf.MessageOrBuilder;

public interface RoadSegmentOrBuilder extends MessageOrBuilder {

}
