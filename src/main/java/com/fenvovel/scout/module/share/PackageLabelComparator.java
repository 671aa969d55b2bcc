package com.fenvovel.scout.module.share;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * This comparator implementation sorts content by its label.
 */
final class PackageLabelComparator implements Comparator {
	final PackageManager packageManager;
	/**
	 * @param packageManager PackageManager used for loading the labels of the ResolveInfo objects.
	 */
	PackageLabelComparator(PackageManager packageManager) {
		this.packageManager = packageManager;
	}
	@Override
	public final int compare(Object obj1, Object obj2) {
		final ResolveInfo resolveInfo1 = (ResolveInfo) obj1;
		final ResolveInfo resolveInfo2 = (ResolveInfo) obj2;
		// Compares labels by String.compareTo, which is case-sensitive and ignores the locale.
		return resolveInfo1.loadLabel(packageManager).toString().compareTo(resolveInfo2.loadLabel(packageManager).toString());
	}
}
