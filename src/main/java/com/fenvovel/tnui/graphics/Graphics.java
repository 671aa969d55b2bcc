/*
 * One-method contract; GraphicsInitializer's version creates a Handler on the main looper.
 */
package com.fenvovel.tnui.graphics;

/**
 * The platform's graphics, initialised once with the first activity.
 */
public interface Graphics {
	void initialize(Object context);
}
