/*
 * Posted by onEditorAction to close the suggestion dropdown and then hide the soft keyboard for
 * the field.
 */
package com.fenvovel.scout.widget.shareeta;

final class HideKeyboardTask implements Runnable {
    final EtaReceiverGridContainer container;

    HideKeyboardTask(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void run() {
        this.container.autoCompleteView.dismissDropDown();
        this.container.hideKeyboard();
    }
}
