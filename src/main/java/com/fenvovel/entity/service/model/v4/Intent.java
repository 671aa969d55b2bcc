/*
 * Intents shared by search and reverse geocoding requests.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * Intent of a search or reverse geocoding request.
 */
public enum Intent {
    around, recommendation, city;
}
