/*
 * The ad kinds; only UNKNOWN exists, so no other name has a matching constant.
 */
package com.fenvovel.ad.vo;

/**
 * Kind of an advertisement, read by name from the "type" key.
 */
public enum AdType
{
	UNKNOWN
}
