/*
 * Pairs a root view, typed as Object, with its Controller. BaseActivity keeps one as its screen.
 */
package com.fenvovel.tnui.core;

/**
 * A screen shown by the activity: its root view and its controller.
 */
public interface Screen {
	Object getRootView();

	Controller getController();
}
