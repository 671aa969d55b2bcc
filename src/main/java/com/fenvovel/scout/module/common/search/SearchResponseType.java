/*
 * Lists the kinds of search response; entity search is the only one.
 */
package com.fenvovel.scout.module.common.search;

public enum SearchResponseType {
    entitySearchResponse
}
