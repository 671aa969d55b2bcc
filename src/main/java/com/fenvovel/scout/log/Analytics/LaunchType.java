package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the "type" of app launch.
 * 
 *
 */
public enum LaunchType {

	/** means FTUE launch */
	FTUE,
	/** means subsequent launch */
	SUBSEQUENT,
	/** means foreground launch */
	FOREGROUND;

}
