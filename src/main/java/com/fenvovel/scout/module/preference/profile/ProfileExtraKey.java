/*
 * The constant names, taken with name(), serve as intent-extra and fragment-argument keys.
 */
package com.fenvovel.scout.module.preference.profile;

enum ProfileExtraKey
{
	profileFileName,
	profileTitle,
	isTrafficClicked,
	selectCarIcon
}
