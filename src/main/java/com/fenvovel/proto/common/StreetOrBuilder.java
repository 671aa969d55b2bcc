package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Protobuf interface {@code com.fenvovel.proto.common.Street}
 */
public interface StreetOrBuilder
    extends MessageOrBuilder {

  /**
   * <pre>
   * The formatted complete street name.
   * </pre>
   */
  boolean hasFormattedName();
  /**
   * <pre>
   * The formatted complete street name.
   * </pre>
   */
  String getFormattedName();

  /**
   * <pre>
   * tokenized dirs &amp; body &amp; type 
   * </pre>
   */
  List<String>
      getDirsList();
  /**
   * <pre>
   * tokenized dirs &amp; body &amp; type 
   * </pre>
   */
  int getDirsCount();
  /**
   * <pre>
   * tokenized dirs &amp; body &amp; type 
   * </pre>
   */
  String getDirs(int index);

  /**
   * The main name token of the street.
   */
  boolean hasBody();
  String getBody();

  /**
   * The street type token, which is separate from the body.
   */
  boolean hasType();
  String getType();
}
