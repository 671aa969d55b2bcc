/*
 * Driving search narrowed to one brand: a location, the route to follow and a result limit, on top
 * of the common request fields.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import lombok.Getter;
import lombok.Setter;

/**
 * A driving search by brand filter.
 */
@Getter
@Setter
public class EntityDtsFilterRequest extends EntityRequest {
    private GeoPoint location;

    private String brand;

    private DtsRoute route;

    private Integer limit;

}
