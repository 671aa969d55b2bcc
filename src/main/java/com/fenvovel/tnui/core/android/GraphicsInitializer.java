/*
 * Android implementation of Graphics and ActionDispatcher that posts actions to a Handler on the
 * main looper. Actions therefore run on the UI thread, in the order they were posted.
 */
package com.fenvovel.tnui.core.android;

import android.os.Handler;
import android.os.Looper;

import com.fenvovel.tnui.core.ActionDispatcher;
import com.fenvovel.tnui.graphics.Graphics;

/**
 * Android graphics: posts actions to the main thread.
 */
public final class GraphicsInitializer implements Graphics, ActionDispatcher {
	private Handler handler;

	@Override
	public final void initialize(Object context) {
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public final void post(Runnable action) {
		// Creates the Handler lazily, so post also works when it is called before initialize.
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(action);
	}
}
