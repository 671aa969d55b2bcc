package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * <pre>
 * Structure for the latitude longitude
 * </pre>
 *
 * Protobuf interface {@code com.fenvovel.proto.common.LatLon}
 */
public interface LatLonOrBuilder extends MessageOrBuilder {

  /**
   * <pre>
   * latitude value
   * </pre>
   */
  boolean hasLat();
  /**
   * <pre>
   * latitude value
   * </pre>
   */
  double getLat();

  /**
   * <pre>
   * longitude value
   * </pre>
   */
  boolean hasLon();
  /**
   * <pre>
   * longitude value
   * </pre>
   */
  double getLon();
}
