package com.phonegap;

import android.content.Context;

/**
 * hide() does nothing, so calling it any number of times has no effect.
 */
public class SplashScreen {
	private final Context gap;
	
	public SplashScreen(Context ctx) {
		gap = ctx;
	}

	/**
	 * Remove the SplashScreen
	 * <p>
	 * This method does nothing in this implementation.
	 * 
	 */
	public void hide() {
		// Do nothing
	}
}
