/*
 * Empty interface that LineInfoBuilder implements, adding nothing to MessageOrBuilder.
 */
package com.fenvovel.map.road;

import com.google.protobuf.MessageOrBuilder;

public abstract interface LineInfoOrBuilder
  extends MessageOrBuilder
{}
