/*
 * Focus handler for the edit field: gaining focus makes the owning layout perform a click, and
 * losing focus does nothing.
 */
package com.fenvovel.scout.widget;

import android.view.View;

final class CurrencyFocusListener implements View.OnFocusChangeListener
{
    final CurrencyEditText owner;

    CurrencyFocusListener(CurrencyEditText owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            owner.performClick();
        }
    }
}
