/*
 * A mutable set of public string fields taken by MapClientSupport.setTrafficCredentials; nothing
 * checks them, so any field is null until a caller sets it.
 */
package com.fenvovel.map;

/**
 * Credentials sent to the map servers.
 */
public class ServerCredentials
{
	public String phoneNumber;
	public String pin;
	public String userId;
	public String carrier;
	public String platform;
	public String version;
	public String device;
	public String buildNumber;
	public String gpsType;
	public String productType;
	public String audioLevel;
	public String audioLanguage;
	public String iconMode;
	public String units;
	public String prefLocale;
	public String prefRegion;
}
