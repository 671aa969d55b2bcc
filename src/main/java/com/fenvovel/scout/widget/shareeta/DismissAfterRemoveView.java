/*
 * Posted by removeView so the suggestion dropdown closes on the field's message queue after a chip
 * is removed.
 */
package com.fenvovel.scout.widget.shareeta;

final class DismissAfterRemoveView implements Runnable {
    final EtaReceiverGridContainer container;

    DismissAfterRemoveView(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void run() {
        this.container.autoCompleteView.dismissDropDown();
    }
}
