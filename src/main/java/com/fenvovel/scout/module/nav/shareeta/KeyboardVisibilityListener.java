package com.fenvovel.scout.module.nav.shareeta;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tracks whether the soft keyboard appears to be shown, based on the content height after each
 * layout pass.
 */
final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareEtaActivity activity;
    final View view;
    private boolean keyboardShown;

    KeyboardVisibilityListener(ShareEtaActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        this.keyboardShown = false;
    }

    @Override
    public final void onGlobalLayout() {
        // A large difference between the root view and the content view means the soft keyboard is shown.
        final int heightDiff = view.getRootView().getHeight() - view.getHeight();
        // A height gap over 100 pixels counts as the keyboard being shown. The value is in raw
        // pixels and is not scaled by density.
        if (heightDiff > 100) {
            keyboardShown = true;
        } else if (keyboardShown) {
            keyboardShown = false;
        }
    }
}
