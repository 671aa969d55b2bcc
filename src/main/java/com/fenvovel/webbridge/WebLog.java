/*
 * Holds a replaceable LogDelegate that setDelegate keeps non-null; the logging methods take no
 * arguments and do nothing.
 */
package com.fenvovel.webbridge;

public final class WebLog {
	private static LogDelegate delegate = new NoOpLogDelegate();

	public static void setDelegate(LogDelegate d) {
		if (d != null) {
			delegate = d;
		}
	}
	
	public static void logPageEvent() {}
	public static void logError() {}
    public static void logSslError() {}

}
