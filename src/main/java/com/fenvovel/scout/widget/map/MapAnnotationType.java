/*
 * Enumerates eight named annotation kinds as constants, from HOME through DEFAULT, in declaration
 * order.
 */
package com.fenvovel.scout.widget.map;

public enum MapAnnotationType {
    HOME,WORK,ADS,RECOMMENDATION,FAV,RGC,CURRENT_LOCATION,DEFAULT
}
