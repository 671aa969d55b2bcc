/*
 * Callback for Back key events, where keyUp is true only for the key release.
 */
package com.fenvovel.scout.module.searchwidget.activity;

public interface BackEventListener {
    void onBackEvent(boolean keyUp);
}
