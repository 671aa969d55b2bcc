/*
 * Driving search along a route: a location, a category and a brand, the route, paging by limit and
 * offset, and a request id, on top of the common fields.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import lombok.Getter;
import lombok.Setter;

/**
 * A driving search: places along a route.
 */
@Getter
@Setter
public class EntityDtsRequest extends EntityRequest {
    private GeoPoint location;

    private String category;

    private String brand;

    private DtsRoute route;

    private Integer limit;

    private Integer offset;

    private String requestId;

}
