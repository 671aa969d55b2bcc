/*
 * Receives back-key events; isKeyUp is true only on key release.
 */
package com.fenvovel.searchwidget.android;

interface BackEventListener {
	public void handleBackEvent(boolean isKeyUp);
}
