/*
 * Orders objects by String.compareTo; both arguments must be non-null Strings, or the cast or the
 * call throws.
 */
package com.fenvovel.scout.data.store;

import java.io.Serializable;
import java.util.Comparator;

final class StringOrderComparator implements Serializable, Comparator<Object> {

	@Override
	public final int compare(Object a, Object b) {
		return ((String)a).compareTo((String)b);
	}
}
