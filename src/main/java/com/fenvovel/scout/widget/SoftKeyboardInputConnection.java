/*
 * Bridges the soft keyboard to the currency field. A backspace never reaches the edit text and
 * instead trims the rightmost digit of the owner's amount, shifts the point left and refreshes the
 * display. A one-character deleteSurroundingText becomes a synthetic backspace, so keyboards that
 * delete that way take the same path.
 */
package com.fenvovel.scout.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Intercepts delete key presses and applies them to the parent CurrencyEditText
 * of the edit text; all other keys are passed on.
 */
final class SoftKeyboardInputConnection extends InputConnectionWrapper
{
    final SoftKeyboardTrackableEditText editText;

    public SoftKeyboardInputConnection(SoftKeyboardTrackableEditText changableEditText,
            InputConnection target)
    {
        // Passing true makes the wrapper mutable, so its target can be replaced later.
        super(target, true);
        editText = changableEditText;
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent event)
    {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && editText.parent != null)
        {
            CurrencyEditText changableEditTextView = editText.parent;
            int len = changableEditTextView.valueBuilder.length();
            // Trace: "73.12" becomes "73.1" and then "7.31". "0.05" becomes "0.0", then ".00",
            // then "0.00", so repeated deletes bottom out at zero.
            changableEditTextView.valueBuilder.delete(len - 1, len);
            changableEditTextView.shiftDecimalPoint(false);
            changableEditTextView.normalizeDigits();
            changableEditTextView.displayView.setText(changableEditTextView.getDisplayValue());
        }
        else
        {
            // Every other key, and a delete arriving while no parent is set, goes to the wrapped
            // connection.
            result = super.sendKeyEvent(event);
        }

        return result;
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength)
    {
        if (beforeLength == 1 && afterLength == 0)
        {
            // When the parent handles the press, the down event returns false, so the && skips the
            // up event and false is returned. With no parent, both events go to the wrapped
            // connection.
            return this
                    .sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        else
        {
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
