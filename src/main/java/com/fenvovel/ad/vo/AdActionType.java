/*
 * The ad action kinds; their constant names are the values sent, so renaming one changes what is
 * sent.
 */
package com.fenvovel.ad.vo;

/**
 * User action reported for an ad, sent by name as the event's "event" value.
 */
public enum AdActionType
{
	unknown,
	impression,
	details,
	call,
	navigation,
	share
}
