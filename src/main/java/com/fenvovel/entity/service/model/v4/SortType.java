/*
 * Sort orders an EntitySearchRequest may ask for.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * Order of search results.
 */
public enum SortType {
    best_match, distance, price;
}
