/*
 * A LinearLayout that catches the back key before the input method sees it. It reports each back
 * event to an optional listener and always consumes it.
 */
package com.fenvovel.searchwidget.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class CatchBackLineaLayout extends LinearLayout {

	public CatchBackLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CatchBackLineaLayout(Context context)
	{
		super(context);
	}

	private BackEventListener backEventListener;

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (backEventListener != null) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					backEventListener.handleBackEvent(true);
				} else {
					backEventListener.handleBackEvent(false);
				}
			}
			// Returns true even without a listener, so back never reaches the IME or normal
			// dispatch.
			return true;
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public BackEventListener getBackEventListener() {
		return backEventListener;
	}

	public void setBackEventListener(BackEventListener backEventListener) {
		this.backEventListener = backEventListener;
	}	
}
