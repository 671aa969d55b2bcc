package com.fenvovel.map.descriptors;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Road and RoadBuilder.
 */
public interface RoadOrBuilder extends MessageOrBuilder {
}
