/*
 * Named request whose name is fixed at construction and may be null.
 */
package com.fenvovel.comm;

/**
 * One request sent to a server; listeners get it back with its outcome.
 */
public class Request {
	private final String name;

	public Request(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
