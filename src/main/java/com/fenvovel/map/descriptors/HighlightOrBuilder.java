package com.fenvovel.map.descriptors;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by RoadInfo and its builder.
 */
public interface HighlightOrBuilder extends MessageOrBuilder
{
}
