/*
 * Response that holds lists of road, point, area and line features.
 */
package com.fenvovel.map.vo;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

public class VectorMapResponse extends BaseServiceResponse {
    private ArrayList<RoadFeature> roadFeatures;
    private ArrayList<PointFeature> pointFeatures;
    private ArrayList<AreaFeature> areaFeatures;
    private ArrayList<LineFeature> lineFeatures;

    /**
     * Each list is created empty here, so none of the four starts null.
     */
    public VectorMapResponse() {
        this.roadFeatures = new ArrayList<RoadFeature>();
        this.pointFeatures = new ArrayList<PointFeature>();
        this.areaFeatures = new ArrayList<AreaFeature>();
        this.lineFeatures = new ArrayList<LineFeature>();
    }
}
