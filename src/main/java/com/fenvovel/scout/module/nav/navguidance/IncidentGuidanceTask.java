/*
 * Builds a spoken incident warning from the handler's last position and dispatches it as a voice
 * event that is queued rather than played at once.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceVoiceEvent;

final class IncidentGuidanceTask implements Runnable {
	final NavGuidanceManager manager;
	final TrafficIncident incident;
	
	IncidentGuidanceTask(final NavGuidanceManager manager, final TrafficIncident incident) {
		this.manager = manager;
		this.incident = incident;
	}
	
	@Override
	public final void run() {
		NavGuidanceHandler guidanceState = manager.guidanceState;
		TrafficIncident incident = this.incident;
		NavIndicator guidance = guidanceState.lastPosition;
		IncidentDistanceCalculator calculator = guidanceState.alertState;
		
		if(incident != null) {
			// A distance of zero or less produces no warning.
			int incidentDist = calculator.distanceToIncident(guidance, incident.sequence);
			
			if (incidentDist > 0) {
				String roadName = null;
				// The street name is preferred; if it is null or empty, the first cross street is
				// used, which may itself be null.
				if(incident.streetName != null && !incident.streetName.isEmpty()) {
					roadName = incident.streetName;
				} else {
					roadName = incident.firstCrossStreet;
				}
				// The event is built only when audio exists for the chosen road name.
				if(GuidanceAudioBuilder.hasAudio(roadName, null, null)) {
					NavGuidanceVoiceEvent event = NavGuidanceAudio.buildIncidentEvent(guidance, 
							incident.incidentType, incidentDist, roadName, incident.secondCrossStreet);
					event.setIncident(incident);
					event.setStage(incidentDist);
					event.playImmediately = false;
					NavGuidanceManager.getInstance().dispatchEvent(event);
				}
			}
		}
	}
}
