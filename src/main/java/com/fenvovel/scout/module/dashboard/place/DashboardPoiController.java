/*
 * Keeps the dashboard's selected place as a parcelable extra on the activity's intent rather than
 * in a field. saveCurrentAnnotation writes it, getCurrentAnnotation and getCurrentEntity read it
 * back, and isPoiDetailShowing compares its entity id with the stored detail response id. Showing
 * and hiding the mini place sheet are posted to the UI thread as PoiShowRunnable and
 * PoiHideRunnable, which use this controller's activity and fields. The controller also adds and
 * removes home and work annotations, recording them on the activity, and feeds theater data into
 * the detail fragment's pager.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;
import com.fenvovel.scout.widget.map.MapAnnotationType;

import java.util.ArrayList;

/**
 * Controls interaction with POIs on the map.
 */
public final class DashboardPoiController {

    public DashboardFragmentActivity activity;

    /**
     * The fragment last created by PoiShowRunnable; refreshPoiPage uses it only while it is
     * attached.
     */
    public PlaceDetailFragment poiFragment;

    public GLMapDashboardPOIAnnotation selectedAnnotation = null;

    public DashboardPoiController(DashboardFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Pushes the current fragment entity's theater list into the theater pager and redraws the
     * visible page. Does nothing without an attached fragment, a pager and an adapter.
     */
    public final void refreshPoiPage() {
        if (poiFragment != null && poiFragment.isAdded()) {
            if (poiFragment.theaterPager != null) {
                int lastResponseId = activity.getIntent().getIntExtra(DashboardExtraKey.theaterPageResponseId
                        .name(), 0);
                int currentPage = poiFragment.theaterPager.getCurrentItem();

                TheaterPagerAdapter theaterAdapter = (TheaterPagerAdapter) poiFragment.theaterPager.getAdapter();
                if (null != theaterAdapter) {
                    Entity entity = poiFragment.searchResult.toEntity();
                    FacetLocal facet = entity.facet;
                    // Only a non-empty theater list replaces the adapter's list; a null facet or
                    // an empty list keeps the old one.
                    if (facet != null && !facet.theaters.isEmpty()) {
                        theaterAdapter.theaters = facet.theaters;
                    }
                    TheaterFragment fragment = (TheaterFragment) theaterAdapter.getTheaterFragment(poiFragment
                            .theaterPager, currentPage);

                    // The page is redrawn only when the stored theaterPageResponseId (default 0)
                    // equals the current page index. A stored 2 with page 2 showing redraws; page
                    // 3 does not.
                    if (null != fragment && lastResponseId == currentPage) {
                        fragment.showTheater(theaterAdapter.getTheater(currentPage));
                    }
                }
            }
        }
    }

    /**
     * A request has filled in the current annotation (details, ETA or weather): it is saved again
     * and redrawn on the map, unless another place was shown meanwhile (its address is no longer
     * oldName).
     */
    public final void refreshAnnotation(String oldName) {
        final GLMapDashboardPOIAnnotation annotation = getCurrentAnnotation();
        // A null oldName skips the address check, so any saved annotation is then refreshed.
        if (annotation == null || (oldName != null && !oldName.equals(annotation.getAddress()))) {
            return;
        }
        saveCurrentAnnotation(annotation);
        final GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        if (mapView != null) {
            // The redraw goes through runOnUiThread, so callers may be on any thread; on the UI
            // thread it runs at once.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapView.refreshAnnotation(annotation);
                }
            });
        }
    }

    public final boolean isPoiDetailShowing() {
        String lastDetailId = activity.getIntent().getStringExtra(DashboardExtraKey.poiDetailResponseId.name());
        Entity entity = getCurrentEntity();

        // True only when both a detail response id and a current entity exist and their ids match,
        // so setPoiDetailResponseId(null) makes it false.
        return entity != null &&
                lastDetailId != null &&
                lastDetailId.equals(entity.entityId);
    }

    public final void showPoi(final GLMapDashboardPOIAnnotation annotation) {
        // A null annotation is ignored. Otherwise the runnable captures the annotation and shows
        // it later on the UI thread.
        if (annotation != null) {
            activity.runOnUiThread(new PoiShowRunnable(this, annotation));
        }
    }

    public final boolean isMiniPoiVisible() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return activity.findViewById(R.id.commonMiniPoiContainer).getVisibility() == View.VISIBLE;
    }

    public final void hidePoi() {
        activity.runOnUiThread(new PoiHideRunnable(this));
    }

    /**
     * Saves an annotation as the dashboard's current annotation.  If
     * <code>annotation</code> is <code>null</code>, the current annotation is cleared.
     *
     * @param annotation the annotation.  <b>Can be null.</b>
     */
    public final void saveCurrentAnnotation(GLMapDashboardPOIAnnotation annotation) {
        // Removing first means a null argument leaves no stale annotation behind.
        activity.getIntent().removeExtra(DashboardExtraKey.placeResultCurrentAnnotation.name());

        if (annotation != null) {
            activity.getIntent().putExtra(DashboardExtraKey.placeResultCurrentAnnotation.name(), annotation);
        }
    }

    /**
     * Gets the currently loaded poi annotation.
     *
     * @return a GLMapDashboardPOIAnnotation, or <code>null</code> if there is no poi currently loaded.
     */
    public final GLMapDashboardPOIAnnotation getCurrentAnnotation() {
        return (GLMapDashboardPOIAnnotation) activity.getIntent().
                getParcelableExtra(DashboardExtraKey.placeResultCurrentAnnotation.name());
    }

    public final Entity getCurrentEntity() {
        GLMapDashboardPOIAnnotation annotation = getCurrentAnnotation();

        // Null when no annotation has been saved.
        return annotation != null ?
                annotation.searchResult.toEntity() :
                null;
    }

    public final void setPoiDetailResponseId(String lastDetailId) {
        if (lastDetailId != null) {
            activity.getIntent().putExtra(DashboardExtraKey.poiDetailResponseId.name(), lastDetailId);
        } else {
            activity.getIntent().removeExtra(DashboardExtraKey.poiDetailResponseId.name());
        }
    }

    /**
     * Uses the first search result the entity converts to, so the conversion must yield at least
     * one result.
     */
    public final GLMapDashboardPOIAnnotation createPoiAnnotation(Entity home, MapAnnotationType type) {
        ArrayList<CommonSearchResult> results = CommonSearchResults.toCommonSearchResults(home);
        CommonSearchResult searchResult = results.get(0);
        return new GLMapDashboardPOIAnnotation(activity, 0, searchResult, type);
    }

    public final void showHomeOrWorkPoi(Entity homeOrWork, boolean home) {
        GLMapSurfaceView mapView =(GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        MapAnnotationType type = home ? MapAnnotationType.HOME : MapAnnotationType.WORK;
        GLMapDashboardPOIAnnotation annotation = createPoiAnnotation(homeOrWork, type);
        mapView.addAnnotation(annotation);

        if (home) {
            // Stored on the activity so removeHomeOrWorkPoi can later remove this exact annotation
            // from the map.
            activity.homeAnnotation = annotation;
        } else {
            activity.workAnnotation = annotation;
        }
    }

    public final void removeHomeOrWorkPoi(boolean home) {
        GLMapSurfaceView mapView =(GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);

        if (home) {
            GLMapDashboardPOIAnnotation homeAnnotation = activity.homeAnnotation;
            // Does nothing when no annotation is stored. Clearing the reference makes a repeated
            // removal harmless.
            if (homeAnnotation != null) {
                mapView.removeAnnotation(homeAnnotation);
                activity.homeAnnotation = null;
            }
        } else {
            GLMapDashboardPOIAnnotation workAnnotation = activity.workAnnotation;
            if (workAnnotation != null) {
                mapView.removeAnnotation(workAnnotation);
                activity.workAnnotation = null;
            }
        }
    }
}
