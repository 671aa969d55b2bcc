/*
 * Sends both adapter notifications, change and invalidation, to the pager's dataSetChanged, so the
 * pager handles either one the same way.
 */
package com.fenvovel.scout.widget;

import android.database.DataSetObserver;

final class DataSetChangeObserver extends DataSetObserver {

    final FilterViewPager pager;

    private DataSetChangeObserver(FilterViewPager filterviewpager) {
        pager = filterviewpager;
    }

    DataSetChangeObserver(FilterViewPager filterviewpager, byte b) {
        this(filterviewpager);
    }

    public final void onChanged() {
        pager.dataSetChanged();
    }

    public final void onInvalidated() {
        pager.dataSetChanged();
    }
}
