package com.fenvovel.scout.log.answers;

/**
 * <code>SessionEvent</code> store the SessionEvent values.
 */
public enum SessionEvent {

	/**
	 * Only name() or ordinal() can be used, since these constants carry no label.
	 */
	FTUE,
	SIGN_UP,
	LOGIN,
	SOFTWARE_UPDATE,
	NOTES_ON_CARD;

}
