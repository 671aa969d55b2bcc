package com.fenvovel.map;

/**
 * A map server host: its name and the two ports that JniTnMapClientSupport hands to the native engine.
 */
public class ServerHost
{
	public String hostname;
	public String longPort;
	public String shortPort;
}
