/*
 * Optional facet data of an Entity: one overview, one opening-hours block and one theater block,
 * plus lists of gas prices, ratings, extra attributes, road edges and reviews.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.NameValue;
import com.fenvovel.entity.service.model.common.Price;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * The facets of an entity.
 */
@Getter
@Setter
public class Facet {
    private FacetOverview overview;

    private FacetOpenHours openHours;

    private List<Price> gasPrice;

    private FacetTheater theater;

    private List<FacetRating> rating;

    private List<NameValue> extraAttributes;

    private List<Edge> edges;

    private List<Review> reviews;

}
