/*
 * Orders ResolveInfo entries alphabetically by their displayed labels. Each label is loaded
 * through the owning activity's PackageManager at comparison time and compared with case-sensitive
 * String ordering.
 */
package com.fenvovel.scout.module.share;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * This class specifies how ResolveInfo objects will be sorted by their labels.
 */
final class ResolveInfoLabelComparator implements Comparator {
    final ShareFullListActivity activity;
    ResolveInfoLabelComparator(ShareFullListActivity activity) {
        this.activity = activity;
    }
    @Override public final int compare(Object obj1, Object obj2) {
        final ResolveInfo resolveInfo1 = (ResolveInfo) obj1;
        final ResolveInfo resolveInfo2 = (ResolveInfo) obj2;
        // An argument that is not a ResolveInfo fails with ClassCastException.
        return resolveInfo1.loadLabel(activity.getPackageManager()).toString().compareTo(resolveInfo2.loadLabel(activity.getPackageManager()).toString());
    }
}
