/*
 * Decides when the dashboard map should show recommended places, and requests them by radius
 * search. refresh() reads the activity's flags and zoom level. It turns recommendations on only
 * when the map layer is enabled, favorites exist, dsrRunning is false and the zoom is below 4. It
 * then uses connectivity, zoom change and map pan to decide whether a new search is needed, writes
 * the center, radius and result limit as intent extras, and dispatches the recommendation request.
 * updateAnnotations() merges a new annotation list with the map. reset() clears the search state.
 * previousZoom, radiusZoom, searchCenter and searchRadius carry state from one refresh call to the
 * next.
 */
package com.fenvovel.scout.module.dashboard.b;

import android.location.Location;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.scout.module.common.search.CommonSearchController;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainerBuilder;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Controls recommendation behaviors for the dashboard activity.
 */
public final class RecommendationController {

    // The activity
    public DashboardFragmentActivity activity;

    // Tracks if the conditions for showing recommendations are currently met
    public boolean recommendationActive = false;

    // Sends recommendation search requests
    private CommonSearchController commonSearchHelper;

    // View references
    private GLMapSurfaceView mapView;

    // Recommendation state
    private float previousZoom;
    /**
     * Zoom level at which searchRadius was last computed; a zoom change of 0.5 or more from it
     * makes refresh compute the radius again.
     */
    private float radiusZoom;
    /**
     * Map center of the last dispatched request. Null means no search has been made yet, which
     * needNewSearch treats as needing one. The same object is overwritten on each later search.
     */
    private LatLon searchCenter;
    /**
     * Viewport extent in meters sent with the request. -1 means it was never computed or the
     * corners could not be mapped, and it forces a recomputation.
     */
    private int searchRadius = -1;

    // Zoom level from which recommendations are disabled
    private static final float RECOMMENDATION_ACTIVE_MAX_ZOOM = 4.0f;

    // Max search results
    private static final int RADIUS_SEARCH_LESS_THAN_2_LIMIT = 40;
    /**
     * Result limit for zooms in [2, 4), against 40 for zooms in [-3, 2).
     */
    private static final int RADIUS_SEARCH_LESS_THAN_4_LIMIT = 10;

    // Radius search
    private static final float RADIUS_SEARCH_LESS_THAN_2_MIN_ZOOM = -3.0f;
    /**
     * These bounds form two half-open bands, [-3, 2) and [2, 4). The upper band ends where
     * recommendations switch off, so any active zoom at or above -3 falls in exactly one band.
     */
    private static final float RADIUS_SEARCH_LESS_THAN_2_MAX_ZOOM = 2.0f;
    private static final float RADIUS_SEARCH_LESS_THAN_4_MIN_ZOOM = 2.0f;
    private static final float RADIUS_SEARCH_LESS_THAN_4_MAX_ZOOM = RECOMMENDATION_ACTIVE_MAX_ZOOM;
    /**
     * Pan allowance in meters per zoom level. needNewSearch lets the map center move zoom × 126 m
     * from the last search center before searching again, e.g. 189 m at zoom 1.5.
     */
    private static final float RADIUS_SEARCH_FACTOR = 126;

    /**
     * The map view is looked up only once here, so the activity's layout holding
     * commonMapSurfaceView must already be set when this controller is built.
     */
    public RecommendationController(DashboardFragmentActivity activity) {
        this.activity = activity;
        mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        commonSearchHelper = new CommonSearchController(activity);
    }

    /**
     * Re-evaluates recommendations against the activity's current state. Every path ends by
     * storing the current zoom in previousZoom, including the early return, so the next call can
     * detect zooming out.
     */
    public final void refresh() {
        // Zoom 4.0 or higher disables recommendations. Zoom 3.9 with the layer on, favorites
        // present and no DSR is active; 4.0 is not.
        recommendationActive = activity.mapLayerEnabled && activity.hasFavorites &&
                !DashboardFragmentActivity.dsrRunning &&
                !(activity.zoomLevel >= RECOMMENDATION_ACTIVE_MAX_ZOOM);
        if (recommendationActive) {
            boolean connected = TnConnectivityManager.getInstance().isNetworkAvailable()
                    || TnConnectivityManager.getInstance().isWifiAvailable();
            // False whenever offline, so an active controller then just keeps the annotations
            // already shown.
            boolean needNewSearch = needNewSearch(connected);
            if (needNewSearch) {
                int maxResults;
                // Example: zoom 1.5 gives 40 results and zoom 3 gives 10. Zoom -3.5 is in neither
                // band, so no request is sent and only previousZoom is updated.
                if (activity.zoomLevel >= RADIUS_SEARCH_LESS_THAN_2_MIN_ZOOM &&
                        activity.zoomLevel <
                                RADIUS_SEARCH_LESS_THAN_2_MAX_ZOOM) {
                    // Lower zoom levels allow more results
                    maxResults = RADIUS_SEARCH_LESS_THAN_2_LIMIT;
                } else if (activity.zoomLevel >=
                        RADIUS_SEARCH_LESS_THAN_4_MIN_ZOOM && activity.zoomLevel <
                        RADIUS_SEARCH_LESS_THAN_4_MAX_ZOOM) {
                    // Higher zoom levels allow fewer results
                    maxResults = RADIUS_SEARCH_LESS_THAN_4_LIMIT;
                } else {
                    // Zoom level is outside the searchable range
                    previousZoom = activity.zoomLevel;
                    return;
                }

                // The view's center point in lat/lon. It serves as the request location and
                // becomes the new searchCenter.
                double[] latLon = mapView.screenToLatLng(mapView.getWidth() / 2, mapView.getHeight() / 2);
                // The radius is reused across small zoom changes. If it was computed at radiusZoom
                // 1.0, a zoom of 1.4 keeps it and 1.6 recomputes it.
                if (searchRadius == -1) {
                    searchRadius = computeSearchRadius();
                } else if (Math.abs(activity.zoomLevel - radiusZoom) >= 0.5f) {
                    searchRadius = computeSearchRadius();
                }

                // If the corners could not be mapped, the radius stays -1, no request goes out and
                // searchCenter is left unchanged, so a later refresh tries again.
                if (searchRadius != -1) {
                    LatLon center = new LatLon();
                    center.lat = latLon[0];
                    center.lon = latLon[1];

                    // An empty result container is stored under recommendationCommonSearchResult.
                    // The location, radius and limit follow as extras named by
                    // RecommendationExtraKey, and all of them are written before dispatchEvent.
                    CommonSearchResultContainer container = new CommonSearchResultContainerBuilder().build();
                    activity.getIntent().putExtra(RecommendationExtraKey.recommendationCommonSearchResult.name(),
                            container);
                    commonSearchHelper.activity.getIntent().putExtra(RecommendationExtraKey.location.name(), center);
                    commonSearchHelper.activity.getIntent().putExtra(RecommendationExtraKey.radius.name(),
                            searchRadius);
                    commonSearchHelper.activity.getIntent().putExtra(RecommendationExtraKey.limt.name(), maxResults);
                    commonSearchHelper.activity.dispatchEvent(SearchRequestType.commonRequestRecommendation.name());
                    // searchCenter moves only after a request was dispatched, so later pan checks
                    // measure from the last searched center.
                    if (searchCenter == null) {
                        searchCenter = new LatLon();
                    }
                    searchCenter.lat = latLon[0];
                    searchCenter.lon = latLon[1];
                }
            } else {
                // Crossing back above zoom level 2 currently triggers nothing
                boolean readdNonHighlightPois = previousZoom <= RADIUS_SEARCH_LESS_THAN_2_MAX_ZOOM &&
                        activity.zoomLevel > RADIUS_SEARCH_LESS_THAN_2_MAX_ZOOM;
                if (readdNonHighlightPois) {
                }
            }
        } else {
            // When recommendations are inactive, every recommendation annotation is removed from
            // the map; other annotations stay.
            if (mapView.getAnnotations() != null) {
                // Walks a copy, so removing annotations inside the loop cannot change the
                // collection being iterated.
                for (GLMapAnnotation annotation : new ArrayList<>(mapView.getAnnotations())) {
                    if (annotation instanceof GLMapDashboardPOIAnnotation) {
                        if (((GLMapDashboardPOIAnnotation) annotation).isRecommendation()) {
                            mapView.removeAnnotation(annotation);
                        }
                    }
                }
            }
        }
        previousZoom = activity.zoomLevel;
    }

    /**
     * Compute the search radius from the current map viewport, using its top-left, top-right and bottom-left
     * corners.
     *
     * @return The larger of the viewport's width and height in meters.  -1 is returned if the corner
     *         coordinates could not be calculated.
     */
    private int computeSearchRadius() {
        // Stays -1 unless all three corners map to coordinates.
        int radius = -1;

        // Get corner points to compute search radius
        double[] topLeftLatLon = mapView.screenToLatLng(0, 0);
        double[] bottomLeftLatLon = mapView.screenToLatLng(0, mapView.getHeight());
        double[] topRightLatLon = mapView.screenToLatLng(mapView.getWidth(), 0);

        if (topLeftLatLon != null && bottomLeftLatLon != null && topRightLatLon != null) {
            // Compute horizontal distance
            float[] horizontalDistanceMeters = new float[1];
            // Location.distanceBetween writes the distance in meters into the first array element.
            Location.distanceBetween(topLeftLatLon[0], topLeftLatLon[1], topRightLatLon[0],
                    topRightLatLon[1], horizontalDistanceMeters);

            // Compute vertical distance
            float[] verticalDistanceMeters = new float[1];
            Location.distanceBetween(topLeftLatLon[0], topLeftLatLon[1], bottomLeftLatLon[0],
                    bottomLeftLatLon[1], verticalDistanceMeters);

            // Get the largest of the distances around
            radiusZoom = activity.zoomLevel;
            // Example: width 1200.3 m and height 2100.2 m give ceil(2100.2) = 2101. radiusZoom is
            // set only on success, so a failed computation keeps the previous baseline.
            radius = (int) Math.ceil(Math.max(horizontalDistanceMeters[0], verticalDistanceMeters[0]));
        }

        return radius;
    }

    /**
     * Returns true only when connected and one of three holds: the zoom dropped below
     * previousZoom, no search center exists, or the map center moved past the pan threshold.
     * Zooming in without moving past the threshold does not trigger a search.
     */
    private boolean needNewSearch(boolean connected) {
        boolean needSearch = false;

        // Check for the need for a new search
        if (connected) {
            boolean outsideSearchRadius = false;

            // If the zoom level decreased or there was no previous search, perform a new search.
            if (activity.zoomLevel < previousZoom || searchCenter == null) {
                outsideSearchRadius = true;
            }

            // Check if map center is outside previous search center point
            else {
                double[] currentCenterLatLon = mapView.screenToLatLng(mapView.getWidth() / 2,
                        mapView.getHeight() / 2);
                float[] distanceResults = new float[1];
                Location.distanceBetween(searchCenter.lat, searchCenter.lon, currentCenterLatLon[0],
                        currentCenterLatLon[1], distanceResults);

                float newRadius;
                // Zoom at or below 0 uses a fixed 63 m. Otherwise the threshold is zoom × 126;
                // e.g. zoom 2 gives 252 m, so a 300 m pan triggers a search.
                if (activity.zoomLevel <= 0) {
                    newRadius = 63.0f;
                } else {
                    newRadius = activity.zoomLevel * RADIUS_SEARCH_FACTOR;
                }
                if (distanceResults[0] > newRadius) {
                    outsideSearchRadius = true;
                }
            }

            needSearch = outsideSearchRadius;
        }

        return needSearch;
    }

    /**
     * Makes the next active, connected refresh search again. A null searchCenter forces
     * needNewSearch to return true, and -1 forces the radius to be recomputed. Both zoom baselines
     * start from the current zoom.
     */
    public final void reset() {
        previousZoom = activity.zoomLevel;
        searchCenter = null;
        radiusZoom = activity.zoomLevel;
        searchRadius = -1;
    }

    /**
     * Merges a new recommendation list into the map. A recommendation already on the map whose
     * entity id is in the list stays, and its match is deleted from the passed list, which
     * modifies the caller's list. Every other recommendation is removed. Entries left in the list
     * that have a search result are then added, so kept ones are not added twice.
     */
    public final void updateAnnotations(ArrayList<GLMapDashboardPOIAnnotation> recommendationAnnotations) {
        // Remove previous recommendations that are not in the new list
        if (mapView.getAnnotations() != null) {
            for (GLMapAnnotation annotation : new ArrayList<>(mapView.getAnnotations())) {
                if (annotation instanceof GLMapDashboardPOIAnnotation) {
                    if (((GLMapDashboardPOIAnnotation) annotation).isRecommendation()) {
                        // A recommendation that is also in the new list stays on the map
                        if (!removeDuplicateAnnotation((GLMapDashboardPOIAnnotation) annotation,
                                recommendationAnnotations)) {
                            mapView.removeAnnotation(annotation);
                        }
                    }
                }
            }
        }

        for (GLMapDashboardPOIAnnotation poi : recommendationAnnotations) {
            if (poi.searchResult != null) {
                mapView.addAnnotation(poi);
            }
        }
    }

    /**
     * Compares trimmed entity ids and skips list entries without a search result. Only the first
     * match is removed, so a second entry with the same id stays in the list and gets added.
     */
    private static boolean removeDuplicateAnnotation(
            GLMapDashboardPOIAnnotation annotation,
            ArrayList<GLMapDashboardPOIAnnotation> annotations) {
        boolean removed = false;

        // Look for an annotation with the same entity id in the list and remove it
        String itemId = annotation.searchResult.toEntity().entityId.trim();
        for (Iterator<GLMapDashboardPOIAnnotation> iter = annotations.iterator(); iter.hasNext(); ) {
            GLMapDashboardPOIAnnotation searchResultAnnotation = iter.next();
            if (searchResultAnnotation.searchResult != null
                    && searchResultAnnotation.searchResult.toEntity().entityId.trim().equals(itemId)) {
                removed = true;
                // Removing through the iterator deletes the entry without breaking the ongoing
                // iteration.
                iter.remove();
                break;
            }
        }

        return removed;
    }
}
