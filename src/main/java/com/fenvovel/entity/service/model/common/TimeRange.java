/*
 * Holds a from and to text pair, which the converter keeps as unparsed strings.
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Opening time range of a day, e.g. 09:00 to 17:00.
 */
@Getter
@Setter
public class TimeRange {
    private String from;

    private String to;

}
