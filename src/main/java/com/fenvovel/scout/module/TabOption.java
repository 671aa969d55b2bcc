package com.fenvovel.scout.module;

/**
 * Options of a tabbed fragment.
 */
public enum TabOption 
{
	/**
	 * Holds a string resource id; a negative value hides the title.
	 */
	Title,			//int. [0, ]
	/**
	 * Compared against Gravity.BOTTOM; any other value uses the bottom pager.
	 */
	TabGravity,		//Tab location: TOP or BOTTOM
	PagerSwipable,	//boolean, Default: true
}
