/*
 * Records where distanceToIncident found the incident: segment, edge, nearest shape point and
 * meters from the segment start.
 */
package com.fenvovel.scout.module.nav.navguidance;

final class IncidentSearchState {
	final IncidentDistanceCalculator owner;
	int segmentIndex;
	int edgeIndex;
	int pointIndex;
	double distance;

	IncidentSearchState(IncidentDistanceCalculator owner) {
		this.owner = owner;
	}
}
