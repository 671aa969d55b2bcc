/*
 * Posted by requestInputFocus: focuses the field, asks the input method manager to show the soft
 * keyboard for it, and opens the dropdown only when the adapter has suggestions.
 */
package com.fenvovel.scout.widget.shareeta;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class FocusAndShowTask implements Runnable {
    final EtaReceiverGridContainer container;

    FocusAndShowTask(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void run() {
        this.container.autoCompleteView.requestFocus();
        if (this.container.autoCompleteView != null) {
            Context context = this.container.getContext();
            assert context != null;
            ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(this.container.autoCompleteView, 0);
        }
        // SuggestAdapter caps getCount at ten, and zero means the last filter returned nothing.
        if (this.container.autoCompleteView.getAdapter().getCount() > 0) {
            this.container.autoCompleteView.showDropDown();
        }
    }
}
