/*
 * Shows a dollar amount that is entered digit by digit from the right: each typed digit enters at
 * the cents end, and each delete removes the last digit. The amount is held as text in
 * valueBuilder. The text watcher, the input connection and setValue all rewrite it, pass it
 * through shiftDecimalPoint and normalizeDigits, and then refresh displayView. onFinishInflate
 * must run before setValue or any input, because it looks up both child views and wires their
 * listeners.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyEditText extends RelativeLayout
{
    private NumberFormat numberFormat;
    private StringBuilder patternBuilder;
    /**
     * The current amount as plain text, for example "12.34", which CurrencyTextWatcher and
     * SoftKeyboardInputConnection edit directly.
     */
    StringBuilder valueBuilder;
    private int fractionDigits = 2;
    /**
     * Number of digits kept before the point, and normalizeDigits drops any extra leading ones.
     */
    private int integerDigits = 2;
    TextView displayView;
    SoftKeyboardTrackableEditText editView;

    public CurrencyEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initFormat();
        formatValue(0);
    }

    public SoftKeyboardTrackableEditText getEditTextView()
    {
        return editView;
    }

    /**
     * With two integer and two fraction digits, the pattern grows to "##", then to "##." by
     * inserting the point at index integerDigits, then to "##.00". US symbols keep the separator
     * as '.', which indexOf(".") and Float.parseFloat depend on.
     */
    private void initFormat()
    {
        patternBuilder = new StringBuilder();
        for (int i = 0; i < integerDigits; ++i)
        {
            patternBuilder.append('#');
        }
        patternBuilder.insert(integerDigits, '.');
        for (int i = 0; i < fractionDigits; ++i)
        {
            patternBuilder.append('0');
        }
        numberFormat = new DecimalFormat(patternBuilder.toString(), new DecimalFormatSymbols(Locale.US));
    }

    private void formatValue(float value)
    {
        // For 0 the format gives ".00", which normalizeDigits turns into "0.00".
        valueBuilder = new StringBuilder(numberFormat.format(value));
        normalizeDigits();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // In the layout editor the children and listeners are skipped, so displayView stays null
        // there.
        if (!isInEditMode())
        {
            displayView = (TextView) findViewById(R.id.currency_edittext_textview);
            displayView.setText(getDisplayValue());
            displayView.setOnClickListener(new CurrencyDisplayClickListener(this));
            editView = (SoftKeyboardTrackableEditText) findViewById(R.id.currency_edittext_editview);
            editView.setParent(this);
            editView.addTextChangedListener(new CurrencyTextWatcher(this));
            editView.setOnFocusChangeListener(new CurrencyFocusListener(this));
        }
    }

    public String getDisplayValue()
    {
        return "$" + valueBuilder.toString();
    }

    /**
     * Needs onFinishInflate to have set displayView first.
     */
    public void setValue(float value)
    {
        this.formatValue(value);
        this.displayView.setText(getDisplayValue());
    }

    public float getValue()
    {
        float value = 0;
        try
        {
            // "5.73" parses to 5.73f, and a parse failure is logged and leaves 0.
            value = Float.parseFloat(valueBuilder.toString());
        }
        catch (Exception e)
        {
            Logger.log(LogPriority.warn, CurrencyEditText.class, "value format error", e);
        }

        return value;
    }

    /**
     * Requires valueBuilder to contain a point. Shifting right turns "0.005" into "00.05", and
     * shifting left turns "73.1" into "7.31".
     */
    final void shiftDecimalPoint(boolean right)
    {
        int decimalPointIndex = valueBuilder.indexOf(".");
        valueBuilder.deleteCharAt(decimalPointIndex);
        if (right)
        {
            ++decimalPointIndex;
        }
        else
        {
            --decimalPointIndex;
        }
        valueBuilder.insert(decimalPointIndex, '.');
    }

    /**
     * Trims excess integer digits from the front ("573.12" becomes "73.12"), adds a zero before a
     * leading point (".73" becomes "0.73"), and strips leading zeros but keeps one before the
     * point ("00.05" becomes "0.05").
     */
    final void normalizeDigits()
    {
        int decimalPointIndex = valueBuilder.indexOf(".");
        if (decimalPointIndex > integerDigits)
        {
            valueBuilder.delete(0, decimalPointIndex - integerDigits);
        }
        else if (decimalPointIndex == 0)
        {
            valueBuilder.insert(0, '0');
        }

        while (valueBuilder.charAt(0) == '0')
        {
            if (valueBuilder.charAt(1) == '.')
            {
                break;
            }
            valueBuilder.deleteCharAt(0);
        }
    }
}
