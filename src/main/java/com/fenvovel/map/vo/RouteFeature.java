/*
 * Seven route feature flags with no codes; only name and ordinal identify them.
 */
package com.fenvovel.map.vo;

public enum RouteFeature {
  HAS_HIGHWAY,
  HAS_TOLL,
  HAS_FERRY,
  HAS_HOV,
  HAS_TUNNEL,
  HAS_AVOID_SEGMENT,
  HAS_TIME_RESTRICTION;

  private RouteFeature() {
  }
}
