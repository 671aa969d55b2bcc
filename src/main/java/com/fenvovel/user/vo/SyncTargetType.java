/*
 * Renaming a constant changes the text sent for it.
 */
package com.fenvovel.user.vo;

/**
 * Which record table a sync request covers; sent by name as the "type" of the sync input.
 */
public enum SyncTargetType
{
	ITEMS,
	MARKERS,
	PROFILE
}
