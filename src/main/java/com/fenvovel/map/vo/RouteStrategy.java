/*
 * Routing strategies with codes 1 to 4 read through value().
 */
package com.fenvovel.map.vo;

public enum RouteStrategy {
  /**
   * Codes start at 1, so code is ordinal plus one.
   */
  Fastest(1),
  Shortest(2),
  Pedestrian(3),
  ECO(4);

  private final int code;

  private RouteStrategy(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }
}
