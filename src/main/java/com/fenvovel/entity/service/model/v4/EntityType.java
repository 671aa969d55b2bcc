/*
 * The three kinds an Entity's type field can take.
 */
package com.fenvovel.entity.service.model.v4;

/**
 * Kind of an entity.
 */
public enum EntityType {
    place, address, event;
}
