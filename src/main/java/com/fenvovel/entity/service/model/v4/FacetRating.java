/*
 * One source's rating; the average and the count are primitives, so an unset one reads as 0.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * Rating facet of one source.
 */
@Getter
@Setter
public class FacetRating {
    private String source;

    private double averageRating;

    private int totalCount;

    private String ratingType;

    private String url;

}
