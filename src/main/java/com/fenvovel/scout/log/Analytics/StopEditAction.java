package com.fenvovel.scout.log.Analytics;

/**
 * <code>StopEditAction<code> defines the enum about stop_edit  action need Type.
 * 
 *
 */
public enum StopEditAction {
	/** used as "action" when user wants to add a stop.*/
	ADDSTOP,
	/** used as "action" when user wants to delete a stop. */
	DELETESTOP,
	/** used as "action" when user wants to cancel stop. */
	CANCEL;
}
