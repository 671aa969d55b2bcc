/*
 * How a query was split into what and where, plus the search location that went with it.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import lombok.Getter;
import lombok.Setter;

/**
 * How the service read the query.
 */
@Getter
@Setter
public class QueryResolution {
    private String what;

    private String where;

    private GeoPoint searchLocation;

}
