/*
 * Lists the request names that the traffic summary screen sends to its presenter and later
 * receives back as succeeded actions.
 */
package com.fenvovel.scout.module.nav.traffic;

enum TrafficRequest {
    requestIncidentNum,
    requestRoute
}
