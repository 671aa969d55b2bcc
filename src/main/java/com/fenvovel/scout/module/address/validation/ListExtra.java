/*
 * Intent extra keys, by constant name, for the list screen's items and their kind.
 */
package com.fenvovel.scout.module.address.validation;

enum ListExtra
{
	listType,
	addressCaptureList
}
