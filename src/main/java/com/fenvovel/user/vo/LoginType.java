package com.fenvovel.user.vo;

/**
 * Login type codes are fixed numbers returned by value(). The first nine step by ten; the prefixed
 * variants use consecutive codes starting at a hundred, and each one mirrors an earlier type as
 * its comment notes.
 */
public enum LoginType {
	// using email and password to login or register
	EMAIL_PASSWORD(0xa),
	// using 3rd party access token to login or register
	EXTERNAL_ACCESS_TOKEN(0x14),
	// using phone number and cv token from carrier SDK to login or register
	SCOUT_PTN(0x1e),
	// using device guid to login
	ANONYMOUS(0x28),
	// using token from fenvovel sso
	FENVOVEL_SSO_TOKEN(0x32),
	// for facebook login
	FACEBOOK_ACCESS_TOKEN(0x3c),
	// for google plus login
	GOOGLEPLUS_ACCESS_TOKEN(0x46),
	// a phone number from AT&T that is connected to the user's device.
	ATT_PTN(0x50),
	// a USCC phone number linked to the user's device.
	USCC_PTN(0x5a),
	// same as LoginType #1 EMAIL_PASSWORD
	SGL_EMAIL_PASSWORD(0x64),
	// same as LoginType #6
	SGL_FACEBOOK_ACCESS_TOKEN(0x65),
	// same as LoginType #7
	SGL_GOOGLEPLUS_ACCESS_TOKEN(0x66),
	/**
	 * Ends the constant list; every code above must stay unique because value() is the only link
	 * to it.
	 */
	;
	
 	private LoginType(int code) {
		this.code = code;
	}
	
 	public int value() {
		return code;
	}

	private final int code;

}
