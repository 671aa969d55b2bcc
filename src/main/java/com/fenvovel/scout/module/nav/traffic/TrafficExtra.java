/*
 * Names the intent extra key that carries the traffic incident count from the presenter back to
 * the summary screen.
 */
package com.fenvovel.scout.module.nav.traffic;

enum TrafficExtra {
    incidentNum
}
