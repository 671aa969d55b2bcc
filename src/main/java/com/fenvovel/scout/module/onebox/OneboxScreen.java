/*
 * Five screen names; no behavior is attached to them here.
 */
package com.fenvovel.scout.module.onebox;

enum OneboxScreen {
    Dashboard,
    PlaceList,
    Navigation,
    Map,
    RoutePlan,
}
