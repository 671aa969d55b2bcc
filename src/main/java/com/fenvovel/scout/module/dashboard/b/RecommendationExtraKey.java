package com.fenvovel.scout.module.dashboard.b;

/**
 * Keys for recommendation extras.
 */
public enum RecommendationExtraKey {
    /**
     * The name is used as the extra key, so its spelling must match whatever code reads it.
     */
    limt,
    radius,
    location,
    recommendationCommonSearchResult
}
