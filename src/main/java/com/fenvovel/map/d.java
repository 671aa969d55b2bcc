package com.fenvovel.map;

/**
 * Credentials sent to the map servers: a phone number, b pin, c user id, d carrier, e platform,
 * f version, g device, h build number, i GPS type, j product type, k audio level, l audio language,
 * m icon mode, n units, o preferred locale, p preferred region.
 */
public class d
{
	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
	public String k;
	public String l;
	public String m;
	public String n;
	public String o;
	public String p;
}
