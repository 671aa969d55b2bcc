/*
 * Single-method contract, implemented by GraphicsInitializer with a Handler on the main looper.
 */
package com.fenvovel.tnui.core;

/**
 * Runs actions on the UI thread.
 */
public interface ActionDispatcher {
	void post(Runnable action);
}
