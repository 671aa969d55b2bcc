/*
 * Feeds each character typed into the edit field into the owner's amount as a new rightmost digit,
 * then refreshes the display.
 */
package com.fenvovel.scout.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class CurrencyTextWatcher implements TextWatcher
{
    final CurrencyEditText owner;

    CurrencyTextWatcher(CurrencyEditText owner)
    {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable e)
    {
        if (!(e.toString().equals("")))
        {
            // Only the first character counts. For example, "0.05" plus '7' becomes "0.057", then
            // "00.57", then "0.57".
            owner.valueBuilder.append(e.toString().charAt(0));
            owner.shiftDecimalPoint(true);
            owner.normalizeDigits();
            owner.displayView.setText(owner.getDisplayValue());
            // Clearing the field re-enters afterTextChanged with empty text, which the check above
            // ignores.
            owner.editView.setText("");
        }
    }
}
