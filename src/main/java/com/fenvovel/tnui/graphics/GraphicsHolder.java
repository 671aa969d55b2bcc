/*
 * Static, non-volatile field that stays null until some code assigns a Graphics.
 */
package com.fenvovel.tnui.graphics;

/**
 * Holds the process-wide graphics.
 */
public final class GraphicsHolder {
	public static Graphics instance;

	private GraphicsHolder() {
	}
}
