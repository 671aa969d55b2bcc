package com.fenvovel.scout.log.Analytics;

/**
 * <code>RatingPromptAction</code> defines the callback action of rate app.
 *
 */
public enum RatingPromptAction {

	/** the rate popup screen is shown. */
	POPUP,
	
	/** the user postpones the rate popup screen. */
	LATER, 
	
	/** after a user clicks NO thanks button in rate popup screen, 
	 * rate popup will never pop up again. */
	NEVER_SHOW,
	
	/** when a user clicks YES button in rate popup screen. */
	YES,
	
	/** when a user clicks CANCEL button in rate popup screen. */
	CANCEL;
}
