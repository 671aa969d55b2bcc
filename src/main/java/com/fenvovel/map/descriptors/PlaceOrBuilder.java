package com.fenvovel.map.descriptors;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by Place and PlaceBuilder.
 */
public interface PlaceOrBuilder extends MessageOrBuilder {
}
