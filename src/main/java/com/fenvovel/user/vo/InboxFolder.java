package com.fenvovel.user.vo;

/**
 * Gives each inbox folder a fixed integer code from value(), not its ordinal; for example TRASH
 * yields 10, FAVORITE 60.
 */
public enum InboxFolder {
	RECENT_STOP(0x1),
	HOME(0x2),
	WORK(0x3),
	TRASH(0xa),
	SENT(0x14),
	RECEIVED(0x1e),
	DASHBOARD(0x28),
	NAVIGATED(0x32),
	FAVORITE(0x3c),
	NAVIGATION_SUSPENDED(0x46),
	TRIP(0x50),
	;
	
 	private InboxFolder(int code) {
		this.code = code;
	}
	
 	public int value() {
		return code;
	}

	private final int code;
}
