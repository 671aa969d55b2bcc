/*
 * A run of LatLon points that share one EdgeStyle.
 */
package com.fenvovel.map.vo;

import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;
import java.util.List;

public final class StyledPath {
  public EdgeStyle style;
  public List<LatLon> points;

  /**
   * Starts with the default style and an empty point list, so neither field is null at first.
   */
  public StyledPath() {
    this.style = EdgeStyle.eEdgeStyle_Default;
    this.points = new ArrayList();
  }
}
