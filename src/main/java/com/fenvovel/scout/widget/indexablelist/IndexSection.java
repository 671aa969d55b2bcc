package com.fenvovel.scout.widget.indexablelist;

/**
 * The index section for add on the list.
 * 
 */
public final class IndexSection {
	/** The title of the index section */
	String title;
}
