/*
 * Read access to a protobuf name-value pair message, with presence checks for each string field.
 */
package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code com.fenvovel.proto.common.NameValuePair}
 */
public interface NameValuePairOrBuilder extends MessageOrBuilder {

  boolean hasName();
  String getName();

  boolean hasValue();
  String getValue();
}
