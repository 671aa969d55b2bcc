/*
 * Brand discovery request: a location, an optional category filter, a radius and a result limit on
 * top of the common request fields.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Brands found around a location.
 */
@Getter
@Setter
public class EntityDiscoverBrandRequest extends EntityRequest {
    private GeoPoint location;

    private List<String> categories;

    private Integer radius;

    private Integer limit;

}
