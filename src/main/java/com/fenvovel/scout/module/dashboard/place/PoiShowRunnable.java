/*
 * Shows a place in the mini sheet on the UI thread, as posted by DashboardPoiController.showPoi.
 * It adds a new PlaceDetailFragment for the annotation, makes the sheet visible, hides the bottom
 * panel, saves the annotation as current and records the fragment on the controller. When a
 * network or Wi‑Fi is available and the annotation has an address, it dispatches follow-up
 * requests for details, ratings, ETA and weather as needed. It finally logs an analytics event for
 * recommended places.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.location.Location;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.dashboard.DashboardRequest;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.MiniPoiSheetState;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;
import com.fenvovel.scout.widget.map.MapAnnotationType;

final class PoiShowRunnable implements Runnable {

    final DashboardPoiController controller;
    final GLMapDashboardPOIAnnotation annotation;

    PoiShowRunnable(DashboardPoiController controller, GLMapDashboardPOIAnnotation annotation) {
        this.controller = controller;
        this.annotation = annotation;
    }

    @Override
    public final void run() {
        GLMapDashboardPOIAnnotation currentAnnotion = annotation;
        MiniPoiSheetState state = MiniPoiSheetState.COLLAPSED;

        PlaceDetailFragment fragment = PlaceDetailFragment.newInstance(currentAnnotion, controller.activity);
        // The fragment's map mode follows the annotation's type.
        fragment.mapMode = currentAnnotion.type;

        FragmentTransaction transaction = controller.activity.getSupportFragmentManager().beginTransaction();
        // The fragment is added without a container, under a tag. commit() only schedules the
        // transaction, so the fragment may not be attached yet when it becomes poiFragment;
        // refreshPoiPage checks isAdded before using it.
        transaction.add(fragment, "commonPoiFragmentTag");
        transaction.commit();

        View poiContainer = controller.activity.findViewById(R.id.commonMiniPoiContainer);
        poiContainer.setVisibility(View.VISIBLE);

        controller.activity.hideBottomPanel();
        // Saved before any request is dispatched, because the getCurrentEntity calls below read
        // the saved annotation.
        controller.saveCurrentAnnotation(currentAnnotion);
        controller.poiFragment = fragment;

        boolean connected = TnConnectivityManager.getInstance().isNetworkAvailable() || TnConnectivityManager
                .getInstance().isWifiAvailable();
        if (connected) {
            final GLMapDashboardPOIAnnotation annotation = currentAnnotion;
            // Follow-up requests need connectivity and an address; offline, the sheet is shown
            // without them.
            if (null != annotation && null != annotation.getAddress()) {

                controller.saveCurrentAnnotation(annotation);

                // Get entity details if the entity being shown is highlighted
                boolean isHighlighted = annotation != null
                        && (annotation.isRecommendation()
                        || annotation.isFav()
                        || annotation.type == MapAnnotationType.DEFAULT);
                if (isHighlighted) {
                    // The entity's isHighlighted flag is read as "details already loaded". For
                    // sponsored results, adsDetail is dispatched before poiDetail.
                    boolean hasDetails = controller.getCurrentEntity().isHighlighted;
                    if (!hasDetails) {
                        final CommonSearchResult theSearchResult = annotation.searchResult;
                        if (theSearchResult.isSponsorAds()) {
                            controller.activity.dispatchEvent(DashboardRequest.adsDetail.name());
                        }

                        controller.activity.dispatchEvent(DashboardRequest.poiDetail.name());
                    }

                    // Review ratings are requested whenever the entity is not marked, whether or
                    // not details were requested.
                    boolean eligibleForReview = !controller.getCurrentEntity().isMarked
                            && annotation != null;
                    if (eligibleForReview) {
                        controller.activity.dispatchEvent(DashboardRequest.reviewRatings.name());
                    }
                }

                // Get ETA if the point being shown is not the current location and is at a suitable distance
                boolean isNotCurrentLocation = annotation != null && !annotation.isCurrentLocation();
                if (isNotCurrentLocation) {
                    // ETA is requested only when the annotation has no detail yet and the distance
                    // is strictly between 750 m and 1000 km. At 500 m nothing is sent; at 20 km a
                    // request goes out.
                    if (annotation.detail == null) {
                        Entity currentEntity = controller.getCurrentEntity();
                        boolean isDistanceEnoughToComputeETA = false;
                        if (currentEntity != null) {
                            Location myLocation = LocationService.getInstance().getLocation();
                            int distanceToEntity = DistanceUtils.distanceToLocation(currentEntity.location,
                                    myLocation);
                            isDistanceEnoughToComputeETA = distanceToEntity > 750
                                    && distanceToEntity < DistanceUtils.kilometersToMeters(1000.0);
                        }
                        if (isDistanceEnoughToComputeETA && annotation != null) {
                            controller.activity.dispatchEvent(DashboardRequest.requestETA.name());
                        }
                    }
                }

                // Get weather info if the entity isn't current location
                boolean isPoi = annotation != null && !annotation.isCurrentLocation();
                if (isPoi) {
                    // Weather is requested when either the category or the label is still missing.
                    if (annotation.category == null || annotation.label == null) {
                        controller.activity.dispatchEvent(DashboardRequest.requestWeather.name());
                    }
                }
            }
        }

        // Logged for every recommendation regardless of connectivity. Ads are logged with a null
        // id. The category comes from the entity's first category, with empty strings when no
        // lookup matches, and the distance is measured from the device location.
        if (annotation.isRecommendation()) {
            GLMapDashboardPOIAnnotation showedPoi = annotation;

            if (showedPoi != null) {
                String type = SearchTrigger.DASHBOARD_RECOMMENDATION.name();
                String id = showedPoi.isAds() ? null : "" + showedPoi.searchResult.toEntity().entityId;
                String locationExternalId = showedPoi.searchResult.key;
                CategoryNode categoryNode = PlaceUtils.findCategory(showedPoi
                        .searchResult.toEntity().categories.get(0));
                Location myLocation = LocationService.getInstance().getLocation();
                double distance = DistanceUtils.distanceToLocation(showedPoi.latLon, myLocation);

                String catId = categoryNode != null ? categoryNode.categoryId : "";
                String catName = categoryNode != null ? categoryNode.displayLabel : "";
                if (type != null && !type.isEmpty()) {
                    AnalyticsLogger2.logPlaceDetails(type, id, locationExternalId, showedPoi.isAds(), catName,
                            catId, distance);
                }
            }
        }
    }
}
