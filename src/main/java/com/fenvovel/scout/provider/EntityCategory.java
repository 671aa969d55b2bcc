/*
 * Keys choosing which bundled category or airport JSON file EntityManager loads.
 */
package com.fenvovel.scout.provider;

public enum EntityCategory
{
    all,
    dashboard,
    poi,
    event,
    nav,
    airports
}
