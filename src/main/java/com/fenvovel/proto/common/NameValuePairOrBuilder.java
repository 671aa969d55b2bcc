package com.fenvovel.proto.common;

import com.google.b.ej;

/**
 * Protobuf interface {@code com.fenvovel.proto.common.NameValuePair}
 */
public interface NameValuePairOrBuilder extends ej {

  /**
   * One key/value entry; each side has its own has-check.
   */
  boolean hasName();
  String getName();

  boolean hasValue();
  String getValue();
}
