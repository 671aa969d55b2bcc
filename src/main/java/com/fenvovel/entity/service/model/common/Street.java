/*
 * Holds the parts of a street name; dirs is a list of strings, and formattedName is written as
 * "formatted_name".
 */
package com.fenvovel.entity.service.model.common;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A street name in parts.
 */
@Getter
@Setter
public class Street {
    private List<String> dirs;

    private String body;

    private String type;

    private String formattedName;

}
