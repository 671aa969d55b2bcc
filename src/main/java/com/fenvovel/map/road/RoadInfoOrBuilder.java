/*
 * Read-side type implemented by RoadInfoBuilder; it adds nothing to MessageOrBuilder.
 */
package com.fenvovel.map.road;

import com.google.protobuf.MessageOrBuilder;

public abstract interface RoadInfoOrBuilder extends MessageOrBuilder {
}
