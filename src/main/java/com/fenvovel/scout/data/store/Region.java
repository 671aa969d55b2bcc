/*
 * Lists the two supported regions: North America and Europe.
 */
package com.fenvovel.scout.data.store;

public enum Region{
    north_america,
    europe,
}
