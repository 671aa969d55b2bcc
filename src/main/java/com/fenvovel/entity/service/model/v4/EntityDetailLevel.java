/*
 * The two detail levels an EntityDetailRequest may name in its detailLevel field.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * How much detail an entity detail answer holds.
 */
public enum EntityDetailLevel {
    basic, full;
}
