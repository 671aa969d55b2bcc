/*
 * One show: its name and its show times as strings.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A show of a theater.
 */
@Getter
@Setter
public class Show {
    private String showName;

    private List<String> showTime;

}
