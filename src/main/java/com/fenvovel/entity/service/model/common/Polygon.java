/*
 * Wraps a point list, which is written as a JSON array of GeoPoint objects.
 */
package com.fenvovel.entity.service.model.common;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * An area given by its corner points.
 */
@Getter
@Setter
public class Polygon {
    private List<GeoPoint> points;

}
