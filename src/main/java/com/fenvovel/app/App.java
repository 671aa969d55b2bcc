/*
 * The single start call that the hosting activity makes on the application.
 */
package com.fenvovel.app;

/**
 * The application started by the activity through {@link AppHolder}.
 */
public interface App {
	void start();
}
