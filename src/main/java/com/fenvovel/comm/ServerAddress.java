/*
 * Immutable host and port pair; neither value is checked, so any string and any int are accepted.
 */
package com.fenvovel.comm;

/**
 * A server's host and port.
 */
public final class ServerAddress {
	public final String host;
	public final int port;

	public ServerAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}
}
