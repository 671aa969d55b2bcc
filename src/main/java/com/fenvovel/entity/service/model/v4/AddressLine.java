/*
 * Holds one optional line number, written as "line_number" and left out when null.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * Which address line the answer formats.
 */
@Getter
@Setter
public class AddressLine {
    private Integer lineNumber;

}
