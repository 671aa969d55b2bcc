/*
 * An edit text that wraps its keyboard input connection in SoftKeyboardInputConnection, so
 * backspaces reach the CurrencyEditText set through setParent. CurrencyEditText calls setParent
 * after inflation, and until then deletes pass straight through.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class SoftKeyboardTrackableEditText extends EditText
{
    CurrencyEditText parent;

    public SoftKeyboardTrackableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SoftKeyboardTrackableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SoftKeyboardTrackableEditText(Context context)
    {
        super(context);
    }

    public void setParent(CurrencyEditText parent)
    {
        this.parent = parent;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // Each connection the keyboard opens gets a new wrapper, which checks parent only when a
        // key arrives.
        return new SoftKeyboardInputConnection(this, super.onCreateInputConnection(outAttrs));
    }
}
