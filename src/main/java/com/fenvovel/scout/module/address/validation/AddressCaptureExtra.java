package com.fenvovel.scout.module.address.validation;

/**
 * Intent extra keys used by the capture screen.
 */
enum AddressCaptureExtra
{
	type,
	streetText,
	cityText
}
