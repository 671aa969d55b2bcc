package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the action  that occurred when a user
 * performed an action on the navigation panel.
 * 
 *
 */
public enum PanelAction {

	/** the panel is expanded.*/
	EXPAND,
	/** the panel is collapsed.*/
	COLLAPSE,
	/** constant indicate include related item.*/
	ON,
	/** constant indicate exclude related item.*/
	OFF;

}
