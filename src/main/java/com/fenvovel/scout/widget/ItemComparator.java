/*
 * Orders PageItemInfo objects by ascending position, and any other type fails the casts.
 */
package com.fenvovel.scout.widget;

import java.util.Comparator;

final class ItemComparator implements Comparator
{
    @Override
    public final int compare(Object a, Object b)
    {
        PageItemInfo lhs = (PageItemInfo) a;
        PageItemInfo rhs = (PageItemInfo) b;
        return lhs.position - rhs.position;
    }
}
