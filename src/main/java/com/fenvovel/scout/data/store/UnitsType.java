/*
 * Lists the two unit systems a setting can take: imperial and metric.
 */
package com.fenvovel.scout.data.store;

public enum UnitsType {

    imperial, metric
}
