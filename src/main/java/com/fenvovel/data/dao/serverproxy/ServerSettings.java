/*
 * Each settings object owns its own Info and Account. MiscDao fills number from the signed-in
 * phone number.
 */
package com.fenvovel.data.dao.serverproxy;

/**
 * Settings of the user's account on the server.
 */
public final class ServerSettings {
	public final Info info = new Info();

	public static final class Info {
		public final Account account = new Account();
	}

	public static final class Account {
		public String number;
	}
}
