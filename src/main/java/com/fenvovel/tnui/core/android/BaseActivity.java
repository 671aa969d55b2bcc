/*
 * Android activity base that sends onKeyDown and onKeyUp through overridable handle methods. By
 * default these fall back to the Activity's own handling, so subclasses override the handle
 * methods rather than the callbacks. It holds the current Screen and a two-element array that
 * receives the root view's window position.
 */
package com.fenvovel.tnui.core.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.fenvovel.tnui.core.Screen;

/**
 * Activity that shows a {@link Screen}; key presses go through handleKeyDown/handleKeyUp, and
 * viewOffsets holds the x/y offset of the screen's content in the window.
 */
public abstract class BaseActivity extends Activity {
	protected Screen screen;
	/**
	 * Index 0 holds x and index 1 holds y, as getLocationInWindow fills them. Both stay 0 until
	 * adjustForActionBar runs with a non-null root.
	 */
	protected int[] viewOffsets = new int[2];

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return handleKeyUp(keyCode, event);
	}

	protected boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	protected boolean handleKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/** Takes the root view's position in the window as the content offset. */
	protected void adjustForActionBar(View root, View header, View footer) {
		// A null root leaves the previous offsets unchanged.
		if (root != null) {
			root.getLocationInWindow(viewOffsets);
		}
	}
}
