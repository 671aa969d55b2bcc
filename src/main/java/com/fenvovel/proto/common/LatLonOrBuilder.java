package com.fenvovel.proto.common;

import com.google.b.ej;

/**
 * <pre>
 * Structure for the latitude longitude
 * </pre>
 *
 * Protobuf interface {@code com.fenvovel.proto.common.LatLon}
 */
public interface LatLonOrBuilder extends ej {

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
