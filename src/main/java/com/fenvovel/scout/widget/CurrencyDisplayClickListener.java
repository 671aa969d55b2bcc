/*
 * Click handler for the currency display text: a tap moves input focus to the owner's editView so
 * keystrokes can start arriving.
 */
package com.fenvovel.scout.widget;

import android.view.View;

final class CurrencyDisplayClickListener implements View.OnClickListener
{
    final CurrencyEditText owner;

    CurrencyDisplayClickListener(CurrencyEditText owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        owner.editView.requestFocus();
    }
}
