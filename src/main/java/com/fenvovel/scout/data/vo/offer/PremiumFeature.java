/*
 * Named premium features; TnOffer stores its premium features as plain strings instead.
 */
package com.fenvovel.scout.data.vo.offer;

public enum PremiumFeature {
    CAR_CONNECT,
    HYBRID,
    MAP_TRAFFIC,
    DSR,
    NAVIGATION,
    COMMUTE_ALERT
}
