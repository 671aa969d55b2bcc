/*
 * An autocomplete field that lets a CompletionListener rewrite the chosen suggestion before it is
 * placed in the box. AutoCompleteTextView calls replaceText when a suggestion is picked, and this
 * override passes the view id and the suggestion text to the listener. It then inserts whatever
 * string the listener returns.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class TnAutoCompleteTextView extends AutoCompleteTextView
{
    private CompletionListener completionListener;

    public TnAutoCompleteTextView(Context context)
    {
        super(context);
    }

    public TnAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TnAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setTextCompletionListener(CompletionListener listener)
    {
        this.completionListener = listener;
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode)
    {
        // Only forwards to the superclass, so filtering is unchanged.
        super.performFiltering(text, keyCode);

    }

    @Override
    protected void replaceText(CharSequence text)
    {
        String newText;
        // Without a listener the suggestion text is used as is.
        if (this.completionListener != null)
        {
            newText = this.completionListener.completeText(this.getId(), text.toString());
        }
        else
        {
            newText = text.toString();
        }

        super.replaceText(newText);
    }

}
