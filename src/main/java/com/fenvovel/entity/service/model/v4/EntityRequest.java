/*
 * Abstract base of every entity request, giving each one a user id, a locale and the tndebug flag.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * Fields every entity service request has.
 */
@Getter
@Setter
public abstract class EntityRequest {
    private String userId;

    private String locale;

    private boolean tndebug;

}
