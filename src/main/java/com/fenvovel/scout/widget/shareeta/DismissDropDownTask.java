/*
 * Posted by dismissDropDownIfShowing to close the suggestion dropdown when a touch starts on the
 * container.
 */
package com.fenvovel.scout.widget.shareeta;

final class DismissDropDownTask implements Runnable {
    final EtaReceiverGridContainer container;

    DismissDropDownTask(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void run() {
        this.container.autoCompleteView.dismissDropDown();
    }
}
