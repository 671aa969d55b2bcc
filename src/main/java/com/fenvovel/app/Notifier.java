/*
 * A notification shower whose static instance platform code puts in place with setInstance;
 * instance is null until then.
 */
package com.fenvovel.app;

/**
 * Shows the application's status notification; the platform sets its implementation.
 */
public abstract class Notifier {
	public static Notifier instance;

	public static void setInstance(Notifier notifier) {
		instance = notifier;
	}

	public abstract void cancelNotification();

	public abstract void showNotification(String title, String text);
}
