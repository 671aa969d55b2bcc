package com.fenvovel.scout.log.Analytics;

/**
 * <code>AccountAction<code> defines the enum about account action need Type.
 *
 */
public enum AccountAction {
	/** register */
	REGISTER,
	/** login */
	LOGIN,
	/** add_credentials */
	ADD_CREDENTIALS;
}
