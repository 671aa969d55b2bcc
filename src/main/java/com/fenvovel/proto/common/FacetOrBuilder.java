package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code com.fenvovel.proto.common.Facet}
 */
public interface FacetOrBuilder extends MessageOrBuilder {

  /**
   * <pre>
   * the type of the facet like: 'poi'
   * </pre>
   */
  boolean hasType();
  /**
   * <pre>
   * the type of the facet like: 'poi'
   * </pre>
   */
  String getType();

  /**
   * Data for the facet, stored as a string whose format depends on its type.
   */
  boolean hasFacetData();
  String getFacetData();
}
