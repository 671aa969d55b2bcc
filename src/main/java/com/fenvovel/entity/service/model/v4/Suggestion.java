/*
 * A suggestion made of a label string and a query string.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * A query suggestion.
 */
@Getter
@Setter
public class Suggestion {
    private String label;

    private String query;

}
