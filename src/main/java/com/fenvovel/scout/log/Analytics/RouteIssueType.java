package com.fenvovel.scout.log.Analytics;

/**
 * <code>RouteIssueType</code> defines the the enum for route issue type.
 * 
 *
 */
public enum RouteIssueType {

	/**
	 * defines the issue type: "Bad directions".
	 */
	BAD_DIRECTIONS,
	/**
	 * defines the issue type: "Wrong or unexpected guidance".
	 */
	WRONG_GUIDANCE,
	/**
	 * defines the issue type: "map or road data".
	 */
	MAP_ERROR,
	/**
	 * defines the issue type: "Destination incorrect".
	 */
	DEST_INCORRECT,
	/**
	 * defines the issue type: "Not the fastest route".
	 */
	NOT_FASTEST_ROUTE,
	/**
	 * defines the issue type: "Issue not lists as one of the above".
	 */
	ISSUE_NOT_LISTED;
}
