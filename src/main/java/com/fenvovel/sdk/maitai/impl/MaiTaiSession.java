/*
 * Stores the state of one request from a calling application: an active flag on the eagerly
 * created singleton, plus static data and request URI strings.
 */
package com.fenvovel.sdk.maitai.impl;

/**
 * A request from another application (MaiTai): the launch data and the request URI it sent, and
 * whether the caller still waits for a response.
 */
public final class MaiTaiSession {
	private static final MaiTaiSession instance = new MaiTaiSession();

	/**
	 * Static fields, shared by the whole process rather than held by the singleton, and kept until
	 * overwritten.
	 */
	private static String data;
	private static String requestUri;

	private boolean active;

	private MaiTaiSession() {
	}

	public static MaiTaiSession getInstance() {
		return instance;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public static String getData() {
		return data;
	}

	public static void setData(String value) {
		data = value;
	}

	public static String getRequestUri() {
		return requestUri;
	}

	public static void setRequestUri(String value) {
		requestUri = value;
	}
}
