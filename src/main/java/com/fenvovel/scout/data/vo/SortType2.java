/*
 * Names three sort orders with no data or behavior attached.
 */
package com.fenvovel.scout.data.vo;

public enum SortType2 {
    alphabet,
    time,
    distance
}
