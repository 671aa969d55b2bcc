/*
 * Catches the Back key before the input method gets it and reports it to one listener, telling it
 * whether the event is the key release. All other keys go through the normal pre-IME dispatch.
 */
package com.fenvovel.scout.module.searchwidget.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class BackEventLinearLayout extends LinearLayout {
    private BackEventListener backEventListener;

    public BackEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackEventListener(BackEventListener l) {
        backEventListener = l;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Back key events are reported as handled even when no listener is set, so the input
        // method never receives them.
        boolean handle = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backEventListener != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    backEventListener.onBackEvent(true);
                } else {
                    backEventListener.onBackEvent(false);
                }
            }
        } else {
            handle = super.dispatchKeyEventPreIme(event);
        }

        return handle;
    }
}
