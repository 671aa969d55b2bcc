/*
 * Theater facet: a show date string and the shows of that date.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Theater facet.
 */
@Getter
@Setter
public class FacetTheater {
    private String showDate;

    private List<Show> show;

}
