/*
 * Three constants with no state; a stored value must match one of these names to be read back.
 */
package com.fenvovel.scout.module.map;

/**
 * The list a map screen was opened from, stored under MapExtraKey.type and read back by
 * MapActivity.logTypeClick.
 */
enum ListSourceType {
    recent,
    favorite,
    searchResultList
}
