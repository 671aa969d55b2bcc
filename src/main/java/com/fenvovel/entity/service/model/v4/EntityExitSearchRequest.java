/*
 * Exit search request: a location, the route whose exits are searched and a result limit.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import lombok.Getter;
import lombok.Setter;

/**
 * A search of places near highway exits.
 */
@Getter
@Setter
public class EntityExitSearchRequest extends EntityRequest {
    private GeoPoint location;

    private DtsRoute route;

    private Integer limit;

}
