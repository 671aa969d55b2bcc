/*
 * Service statuses, each bound at construction to a fixed code string that getStatusCode returns
 * unchanged.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * Status codes of the entity service, as sent in an answer's status code.
 */
public enum EntityServiceStatus {
    OK("12200"),
    ZERO_RESULTS("12204"),
    INVALID_REQUEST("12400"),
    UNKNOWN_ENTITY("12404"),
    MOTHOD_NOT_SUPPORTED("12405"),
    TIMEOUT("12408"),
    UNKNOWN_ERROR("12500"),
    SERVICE_UNAVAILABLE("12503");

    /**
     * Final and set once per constant, so a constant's code never changes at run time.
     */
    private final String statusCode;

    EntityServiceStatus(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
