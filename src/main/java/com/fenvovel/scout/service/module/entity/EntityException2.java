/*
 * Checked exception with a message, thrown by EntitySearchApi methods.
 */
package com.fenvovel.scout.service.module.entity;

/**
 * Entity service exception.
 */
public final class EntityException2 extends Exception {

    public EntityException2(String message) {
        super(message);
    }
}
