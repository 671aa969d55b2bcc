/*
 * Asks the owner's activity to show the traffic incident captured at construction, passing false
 * as the second argument.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.map.vo.TrafficIncident;

final class ShowTrafficIncidentRunnable implements Runnable {
    final MovingMapController owner;
    final TrafficIncident incident;

    ShowTrafficIncidentRunnable(MovingMapController owner, TrafficIncident incident) {
        this.owner = owner;
        this.incident = incident;
    }

    public final void run() {
        this.owner.activity.showTrafficIncident(incident, false);
    }
}
