/*
 * Holds two optional strings; EntityJsonConverter leaves out whichever is null.
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * A named value (a phone number, a link, an attribute).
 */
@Getter
@Setter
public class NameValue {
    private String name;

    private String value;

}
