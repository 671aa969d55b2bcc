/*
 * Holds one int constant, DEFAULT equal to 1; the private constructor prevents instances.
 */
package com.fenvovel.scout.service.module.entity;

/**
 * Integer constants standing in for enum values.
 */
public final class EntityServiceType {
    public static final int DEFAULT = 1;

    private EntityServiceType() {
    }
}
