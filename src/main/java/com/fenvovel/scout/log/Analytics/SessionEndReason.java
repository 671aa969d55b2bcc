package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the reason that the App session ended.
 * 
 *
 */
public enum SessionEndReason {

	/** means the close reason */
	CLOSE,
	/** means the background reason */
	BACKGROUND,
	/** means the crash reason */
	CRASH,
	/** means the other reason */
	OTHER;

}
