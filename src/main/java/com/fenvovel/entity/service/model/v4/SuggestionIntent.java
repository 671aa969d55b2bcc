/*
 * Intents of suggestion requests, a subset of the values in Intent.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * Intent of a suggestion request.
 */
public enum SuggestionIntent {
    around, city;
}
