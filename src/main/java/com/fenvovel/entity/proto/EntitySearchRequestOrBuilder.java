/*
 * Read-only view of an entity search request. Scalar fields such as query, limit, offset, rankBy
 * and requestId each pair a getter with a has method. The two repeated fields, categories and
 * route points, have no has method; they are read by index, count or whole list instead.
 */
package com.fenvovel.entity.proto;

import com.google.b.ej;
import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.services.Context;
import com.fenvovel.proto.services.ContextOrBuilder;

import java.util.List;

public interface EntitySearchRequestOrBuilder extends ej {
    /**
     * Index must fall within 0 to getCategoryCount() minus one.
     */
    String getCategory(int i);

    int getCategoryCount();

    List<String> getCategoryList();

    Context getContext();

    ContextOrBuilder getContextOrBuilder();

    String getCurrentLocation();

    String getEntitySource();

    String getGeoSource();

    int getLimit();

    int getOffset();

    String getQuery();

    String getRankBy();

    String getRequestId();

    /**
     * Route points come back as built LatLon values here; the OrBuilder variants below expose the
     * same entries by index or as a list.
     */
    LatLon getRoutePoint(int i);

    int getRoutePointCount();

    List<LatLon> getRoutePointList();

    LatLonOrBuilder getRoutePointOrBuilder(int i);

    List<? extends LatLonOrBuilder> getRoutePointOrBuilderList();

    boolean hasContext();

    boolean hasCurrentLocation();

    boolean hasEntitySource();

    boolean hasGeoSource();

    boolean hasLimit();

    boolean hasOffset();

    boolean hasQuery();

    boolean hasRankBy();

    boolean hasRequestId();
}
