/*
 * Callbacks the platform side puts in place, so that application logic can exit, hide the
 * keyboard, force GPS or run code on the UI thread.
 */
package com.fenvovel.app;

import com.fenvovel.tnui.core.Widget;

/**
 * The activity side of the application: what the {@link AppManager} asks of the platform.
 */
public interface AppListener {
	void forceGpsInjection();

	void hideKeyboard(Widget field);

	void exitApp(Object data);

	void exitToBackground(Object data);

	void runOnUi(Runnable r);
}
