/*
 * Search request: a query placed by a center point, a route of points, a bbox string or a polygon,
 * filtered by brands, categories, radius and match type, paged by offset and limit, and sorted;
 * every field is an object type, so an unset one stays null.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.common.Polygon;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A search for places and addresses.
 */
@Getter
@Setter
public class EntitySearchRequest extends EntityRequest {
    private String query;

    private GeoPoint location;

    private List<GeoPoint> routes;

    private String bbox;

    private Polygon polygon;

    private List<String> brandIds;

    private MatchType matchType;

    private AddressLine addressLine;

    private List<String> addressHiddenElement;

    private Integer radius;

    private List<String> categories;

    private Integer offset;

    private Integer limit;

    private String context;

    private Intent intent;

    private SortType sort;

}
