/*
 * Static helper that hands a key event to a screen's root view. It returns false without
 * dispatching when the root is not an Android View or the event is null.
 */
package com.fenvovel.tnui.core.android;

import android.view.KeyEvent;
import android.view.View;

/**
 * Passes key presses to a screen's views.
 */
public final class KeyHandler {
	private KeyHandler() {
	}

	/** Returns true when a view under root consumed the key. */
	public static boolean dispatch(Object root, int keyCode, KeyEvent event) {
		if (!(root instanceof View) || event == null) {
			return false;
		}
		return ((View) root).dispatchKeyEvent(event);
	}
}
