/*
 * Holds one day label with its list of TimeRange; openTimes is written under the key "open_times".
 */
package com.fenvovel.entity.service.model.common;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * The opening times of one day.
 */
@Getter
@Setter
public class Period {
    private String day;

    private List<TimeRange> openTimes;

}
