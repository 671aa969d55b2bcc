/*
 * Intent extra keys, used by constant name, for the address type and the two typed fields.
 */
package com.fenvovel.scout.module.address.validation;

public enum AddressCaptureExtra
{
	type,
	streetText,
	cityText
}
