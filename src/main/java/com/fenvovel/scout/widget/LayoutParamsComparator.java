/*
 * Sorts views by their FilterLayoutParams: non-decor views come before decor views, and each group
 * is in ascending position.
 */
package com.fenvovel.scout.widget;

import android.view.View;

import java.util.Comparator;

final class LayoutParamsComparator implements Comparator {

    LayoutParamsComparator() {
    }

    public final int compare(Object obj, Object obj1) {
        View lhs = (View) obj;
        View rhs = (View) obj1;
        FilterLayoutParams llp = (FilterLayoutParams) lhs.getLayoutParams();
        FilterLayoutParams rlp = (FilterLayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        } else {
            // Example: positions 3 and 1, neither decor, give 2, so the view at position 1 sorts
            // first.
            return llp.position - rlp.position;
        }
    }

}
