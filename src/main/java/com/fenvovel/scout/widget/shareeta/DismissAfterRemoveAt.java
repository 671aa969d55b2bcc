/*
 * Posted by removeViewAt so the suggestion dropdown closes on the field's message queue after a
 * chip is removed.
 */
package com.fenvovel.scout.widget.shareeta;

final class DismissAfterRemoveAt implements Runnable {
    final EtaReceiverGridContainer container;

    DismissAfterRemoveAt(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void run() {
        this.container.autoCompleteView.dismissDropDown();
    }
}
