package com.fenvovel.scout.module.nav.navguidance;

/**
 * the actions for {@link NavGuidanceService} to handle.
 */
public enum NavAction {

	/**
	 * Ordinals index ActionSwitchMap and travel as msg.what, so order changes alter the message
	 * codes.
	 */
	startNavigation, stopNavigation, replayAudio, playRouteAudio, registerListener, unRegisterListener, playIncidentAudio,
}
