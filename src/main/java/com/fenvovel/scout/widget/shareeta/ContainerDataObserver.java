/*
 * Points the container's suggestions at the adapter's current items after each publish, whether
 * the results were non-empty (onChanged) or empty (onInvalidated), so findContact searches the
 * latest filter results.
 */
package com.fenvovel.scout.widget.shareeta;

import android.database.DataSetObserver;

final class ContainerDataObserver extends DataSetObserver {
    final EtaReceiverGridContainer container;

    ContainerDataObserver(EtaReceiverGridContainer container) {
        this.container = container;
    }

    public final void onChanged() {
        this.container.suggestions = ((SuggestAdapter) this.container.autoCompleteView.getAdapter()).items;
    }

    public final void onInvalidated() {
        this.container.suggestions = ((SuggestAdapter) this.container.autoCompleteView.getAdapter()).items;
    }
}
