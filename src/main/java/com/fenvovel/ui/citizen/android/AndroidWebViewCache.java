/*
 * A raw Hashtable whose values are read back as Strings.
 */
package com.fenvovel.ui.citizen.android;

import java.util.Hashtable;

public class AndroidWebViewCache extends Hashtable {
	private static final long	serialVersionUID	= -2848990367973757290L;

	public String getCacheValue(String key) {
		// Returns null for absent keys; non-String values throw ClassCastException.
		return (String) super.get(key);
	}

}
