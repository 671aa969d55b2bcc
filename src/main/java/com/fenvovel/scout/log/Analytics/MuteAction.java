package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the action that a user performed to mute or
 * un-mute the audible announcements.
 * 
 *
 */
public enum MuteAction {

	/** It is a mute action. */
	MUTE,

	/** It is a unmute action. */
	UNMUTE;

}
