package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify an action the user may take within a problem
 * dialog, etc.
 * 
 *
 */
public enum ContentAction {

	/** means a user clicks a new option, but hasn't confirmed it. */
	CLICK,

	/** means a user select a new option in dialog. */
	SELECT,

	/** means a user clicks the Download button in the dialog. */
	DOWNLOAD,

	/**
	 * means a user clicks the back button on the dialog instead as trying to
	 * confirm a change.
	 */
	BACK,

	/** Report of completed download of map data */
	COMPLETED;
}
