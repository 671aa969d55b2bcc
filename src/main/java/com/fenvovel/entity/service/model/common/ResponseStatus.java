/*
 * Holds the code and message pair that answers carry; both are kept as strings.
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * The status of an entity service answer: code (e.g. "12200") and message.
 */
@Getter
@Setter
public class ResponseStatus {
    private String code;

    private String message;

}
