/*
 * Read access to zoomLevel and scaleExponent with presence checks, for message and builder.
 */
package com.fenvovel.map.road;

import java.util.List;


public interface LevelConfigOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasZoomLevel();
  int getZoomLevel();

  boolean hasScaleExponent();
  int getScaleExponent();

}
