/*
 * Result kinds POI, ADDRESS and AD, logged by name for each search item.
 */
package com.fenvovel.scout.log;

public enum SearchResultType {

    POI,
    ADDRESS,
    AD
}
