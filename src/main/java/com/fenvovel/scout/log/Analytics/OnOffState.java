package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the on-off state of some feature.
 * 
 *
 */
public enum OnOffState {

	/** constant indicate the state of "on".*/
	ON, 
	/** constant indicate the state of "off".*/
	OFF;

}
