/*
 * Kinds of ad request; DEFAULT is the only kind defined.
 */
package com.fenvovel.ad;

public enum AdRequestKind
{
	DEFAULT;
}
