/*
 * A checked exception that carries an EntityServiceStatus beside its message and optional cause.
 * The status is fixed at construction and may be null, since it is not checked.
 */
package com.fenvovel.entity.bindings.android;

import com.fenvovel.entity.service.model.v4.EntityServiceStatus;

/**
 * Thrown when an entity service call fails; status says how.
 */
public class EntityException extends Exception {
    /**
     * Fixed version number for Java serialization of this exception.
     */
    private static final long serialVersionUID = 1L;

    private final EntityServiceStatus status;

    public EntityException(EntityServiceStatus status, String message) {
        super(message);
        this.status = status;
    }

    public EntityException(EntityServiceStatus status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public EntityServiceStatus getStatus() {
        return status;
    }
}
