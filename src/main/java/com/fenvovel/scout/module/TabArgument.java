package com.fenvovel.scout.module;

/**
 * Per-tab arguments of a tabbed fragment.
 */
public enum TabArgument 
{
	/**
	 * Each value names an array in the arguments bundle, one element per tab, all of equal length.
	 */
	Tag,
	Header,
	Fragment,
	FragArgs,
}
