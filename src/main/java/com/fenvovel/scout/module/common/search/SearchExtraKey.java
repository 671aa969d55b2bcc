/*
 * Keys for the intent extras used by the search classes, always used through name(). Renaming a
 * constant changes the key string, so extras written under the old name are no longer found.
 */
package com.fenvovel.scout.module.common.search;

public enum SearchExtraKey {
    commonSearchOffset,
    commonSearchProgressDialog,
    commonRewrittenQuery,
    broadcastSender,
    searchAnchorLocation,
    commonSearchResultList,
    searchRankBy,
    searchRoutePoints,
    contact,
    drivingSearchRequest,
    triggerPoint,
    searchTransactionId,
    requestForWhat,
    street,
    city
}
