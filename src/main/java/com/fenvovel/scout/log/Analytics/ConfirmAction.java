package com.fenvovel.scout.log.Analytics;

/**
 * <code>ConfirmAction</code> defines the confirm activity info.
 *
 */
public enum ConfirmAction {

	/**
	 * <code>CLICK</code>  means to represent the enum 
	 * when a user selects a different option, but not confirmed yet.
	 */
	CLICK,
	
	/**
	 * <code>CONFIRM</code> means to represent the enum 
	 * when choice confirmed.
	 */
	CONFIRM,
	
	/**
	 * <code>BACK</code> means to represent the enum 
	 * when user chooses a different option, then backs to re-evaluate.
	 */
	BACK;
}
