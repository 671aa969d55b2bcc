/*
 * The two match types an EntitySearchRequest may ask for.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * How the query is matched.
 */
public enum MatchType {
    exact, fuzzy;
}
