/*
 * Opening hours: a display text, a nullable open24hours flag and the list of regular periods.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.Period;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Opening hours facet.
 */
@Getter
@Setter
public class FacetOpenHours {
    private String displayText;

    private Boolean open24hours;

    private List<Period> regularOpenHours;

}
