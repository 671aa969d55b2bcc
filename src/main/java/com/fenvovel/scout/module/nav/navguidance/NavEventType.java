package com.fenvovel.scout.module.nav.navguidance;

/**
 * definition of navigation event types.
 */
public enum NavEventType {

	/**
	 * Only one event type is defined here.
	 */
	navGuidanceEvent;
}
