package com.fenvovel.scout.module.upsell;

/**
 * class to declare the intent key
 */
public enum UpSellEntryPoint {
	// this is intent extra string, indicating if is come from splash
	isFromSplash,

	/**
	 * Intent extra set when the upsell page is opened from route planning.
	 */
	isFromRoutePlanning
}
