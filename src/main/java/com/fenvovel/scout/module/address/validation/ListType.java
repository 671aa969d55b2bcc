/*
 * Values for the listType extra, marking a list of entities or of query suggestions.
 */
package com.fenvovel.scout.module.address.validation;

public enum ListType
{
	entity,
	suggestion
}
