/*
 * Holds a price with getters and setters from Lombok; every field except lastUpdateTime may be
 * null and is then left out of JSON.
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * A price, e.g. of a gas grade.
 */
@Getter
@Setter
public class Price {
    private String label;

    private String description;

    private Double amount;

    private String currency;

    private String symbol;

    private String url;

    private String type;

    private String unit;

    /**
     * Primitive, so it is always written, as 0 when never set, under the key "last_update_time".
     */
    private long lastUpdateTime;

}
