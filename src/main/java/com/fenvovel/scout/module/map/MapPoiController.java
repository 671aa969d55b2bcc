/*
 * Keeps a search-result list, its map annotations and a paged bottom panel in step.
 * showSearchResults rebuilds the annotation list and pager adapter; each annotation's list index
 * is its page number, and a trailing "more" page past the end asks for further results. Page
 * selection and annotation taps both go through focusAnnotation, which marks one annotation
 * selected and writes it into the activity's intent. The ETA, weather and detail requests read it
 * from there. View work from map callbacks is handed to runOnUiThread or mapView.post.
 */
package com.fenvovel.scout.module.map;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvovel.ad.vo.AdActionType;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.AnnotationPickable;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.map.engine.MapEventType;
import com.fenvovel.map.engine.MapHeadingMode;
import com.fenvovel.map.engine.MapListener2;
import com.fenvovel.map.engine.MapRenderMode;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.MapStyle;
import com.fenvovel.scout.log.ScreenName;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.NotificationExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.FilterViewPager;
import com.fenvovel.scout.widget.MiniPoiSheetState;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.util.ArrayList;

/**
 * The controller of the map screen. Shows the search results as annotations on the map and as
 * pages of the mini POI pager, keeps the map, the pager and the sliding panel in step, and handles
 * the map's events.
 */
final class MapPoiController implements MapListener2, ViewPager.OnPageChangeListener {

    /**
     * Source of views, the intent used as shared state, and postRequest for the detail requests.
     */
    final MapActivity activity;

    /**
     * The mini POI pager and the panel that holds it; both are taken from the activity once its
     * content view is set.
     */
    FilterViewPager miniPoiPager;
    /**
     * Its height feeds the map padding and centre offset while it is shown.
     */
    View miniPoiContainer;

    /**
     * The result annotations on the map, in result order; the index of each is its page.
     */
    private final ArrayList<GLMapEntityAnnotation> entityAnnotations = new ArrayList<GLMapEntityAnnotation>();

    /**
     * Copied into each new adapter; onPageSelected loads details on swipe only while it is
     * EXPANDED.
     */
    private MiniPoiSheetState sheetState = MiniPoiSheetState.COLLAPSED;

    MapPoiController(MapActivity activity) {
        this.activity = activity;
    }

    /**
     * Lazy and repeatable: the fields stay null until the activity has its views, so callers
     * null-check them.
     */
    private void bindViews() {
        if (miniPoiPager == null) {
            miniPoiPager = activity.miniPoiPager;
        }
        if (miniPoiContainer == null) {
            miniPoiContainer = activity.findViewById(R.id.staticMapMiniPoiContainer);
        }
    }

    private GLMapSurfaceView getMapView() {
        // Looked up on every call rather than cached.
        return (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
    }

    /**
     * Any mode outside the listed ones gives an empty string.
     */
    static String getRenderModeName(MapHeadingMode mode) {
        String style = "";
        if (mode == MapHeadingMode.m3d || mode == MapHeadingMode.m3dHeadingUp) {
            style = MapStyle.MAP_STYLE_3D.toString();
        } else if (mode == MapHeadingMode.m2d || mode == MapHeadingMode.m2dHeadingUp) {
            style = MapStyle.MAP_STYLE_2D.toString();
        } else if (mode == MapHeadingMode.m2dNorthUp) {
            style = MapStyle.MAP_STYLE_2D_NORTH.toString();
        }
        return style;
    }

    /**
     * Replaces the annotations and pages with the results of the container. The page shown is the
     * index saved in the intent, else selectedIndex. New ads refit the map to all results.
     */
    final void showSearchResults(CommonSearchResultContainer container, int selectedIndex, boolean hasNewAds) {
        bindViews();
        GLMapSurfaceView mapView = getMapView();
        // The old annotations leave the map before the list is cleared, or they would stay drawn
        // with no page.
        for (GLMapEntityAnnotation annotation : entityAnnotations) {
            mapView.removeAnnotation(annotation);
        }
        entityAnnotations.clear();

        // An empty result turns the screen back to the map alone.
        if (container == null || container.isEmpty()) {
            activity.runOnUiThread(new RestoreLayoutRunnable(this));
            return;
        }

        ArrayList<CommonSearchResult> results = container.getMergedResults();
        for (int i = 0; i < results.size(); i++) {
            CommonSearchResult result = results.get(i);
            // The index passed in is the annotation's position, which is also its page.
            GLMapEntityAnnotation annotation = new GLMapEntityAnnotation(activity, i, result, result.isSponsorAds());
            entityAnnotations.add(annotation);
            mapView.addAnnotation(annotation);
        }
        // Guards against a container that is not empty yet merges to no results; here
        // restoreLayout runs directly.
        if (entityAnnotations.isEmpty()) {
            restoreLayout();
            return;
        }

        MapMiniPoiPagerAdapter adapter = new MapMiniPoiPagerAdapter(activity);
        adapter.sheetState = sheetState;
        adapter.addAnnotations(entityAnnotations);
        // A "more" page at the end asks for the next results when it is reached.
        if (container.hasMore) {
            // Its page index equals entityAnnotations.size(), which onPageSelected and
            // getCurrentEntityAnnotation use to recognise it.
            adapter.annotations.add(new GLMapMoreAnnotation(activity));
        }
        miniPoiPager.setAdapter(adapter);
        miniPoiPager.setOnPageChangeListener(this);
        if (miniPoiContainer != null) {
            miniPoiContainer.setOnTouchListener(new MiniPoiTouchListener(this));
        }

        int index = activity.getIntent().getIntExtra(MapExtraKey.placeResultCurrentIndex.name(), -1);
        // With three results: a saved index of 5 falls back to selectedIndex, 2 stays 2, 7 becomes
        // 0, and -1 becomes 0.
        if (index < 0 || index >= entityAnnotations.size()) {
            index = selectedIndex < entityAnnotations.size() ? Math.max(selectedIndex, 0) : 0;
        }
        miniPoiPager.setCurrentItem(index, false);
        focusAnnotation(index);

        SearchRequestBuilder.logSearchResults(activity.getIntent(), index, EntityEventType.Impression,
                AdActionType.impression, "MapView", results);

        // New ads refit the map to all results; otherwise the panel state is applied after the map
        // view's next layout pass.
        if (hasNewAds) {
            zoomToAnnotationGroup(entityAnnotations, getCurrentEntityAnnotation());
        } else {
            mapView.post(new PanelStateRunnable(this));
        }

        // The swipe tip is shown once, over the first result set.
        boolean showInstruction = activity.getIntent().getBooleanExtra(MapExtraKey.isDisplaySwipePoiInstruction.name(), false)
                && !activity.isMiniPoiInstructionVisible();
        if (showInstruction) {
            mapView.post(new PoiInstructionRunnable(this, getCurrentEntityAnnotation(), true));
        }
    }

    /**
     * Selects the annotation of a page: it is highlighted on the map and saved in the intent for
     * the detail, weather and ETA requests.
     */
    final void focusAnnotation(int index) {
        bindViews();
        // Out-of-range indices, including the "more" page, change nothing.
        if (index < 0 || index >= entityAnnotations.size()) {
            return;
        }
        GLMapSurfaceView mapView = getMapView();
        for (int i = 0; i < entityAnnotations.size(); i++) {
            // Exactly one annotation ends up selected.
            entityAnnotations.get(i).setSelected(i == index);
        }
        GLMapEntityAnnotation annotation = entityAnnotations.get(index);
        // The later detail, ETA and weather requests read these intent extras to know the chosen
        // place.
        activity.getIntent().putExtra(MapExtraKey.placeResultCurrentIndex.name(), index);
        activity.getIntent().putExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name(), annotation);
        activity.getIntent().putExtra(IntentExtraKey.entity.name(), annotation.searchResult.toEntity());
        mapView.highlightAnnotation(annotation.getId(), true);
        // Skips setCurrentItem when the pager is already there, as it is when called from
        // onPageSelected.
        if (miniPoiPager != null && miniPoiPager.getCurrentItem() != index) {
            miniPoiPager.setCurrentItem(index, false);
        }
        // Every focus asks again for the ETA and weather of the newly chosen place.
        activity.postRequest(MapAction.requestETA.name());
        activity.postRequest(MapAction.requestWeather.name());
    }

    final ArrayList<GLMapEntityAnnotation> getEntityAnnotations() {
        return entityAnnotations;
    }

    /**
     * The annotation of the page shown, or null when the page is the "more" page or there are no
     * results.
     */
    final GLMapEntityAnnotation getCurrentEntityAnnotation() {
        bindViews();
        if (miniPoiPager == null || miniPoiPager.getAdapter() == null) {
            return null;
        }
        int index = miniPoiPager.getCurrentItem();
        // The "more" page sits at index size(), so it gives null.
        return index >= 0 && index < entityAnnotations.size() ? entityAnnotations.get(index) : null;
    }

    final Entity getCurrentEntity() {
        GLMapEntityAnnotation annotation = getCurrentEntityAnnotation();
        return annotation != null ? annotation.searchResult.toEntity() : null;
    }

    /**
     * True when the current result is no place (an address or an event), which has no details to
     * load.
     */
    final boolean isNonPoiCategory() {
        Entity entity = getCurrentEntity();
        // No current entity counts as non-POI, so no detail request is made.
        return entity == null || entity.entityKind != EntityKind.POI;
    }

    /**
     * Asks for the details of the annotation; an ad asks the ad service, a place the entity service.
     */
    final void openPoiDetail(GLMapEntityAnnotation annotation) {
        if (annotation == null) {
            return;
        }
        // Saved so the request handlers know which annotation to load.
        activity.getIntent().putExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name(), annotation);
        if (annotation.searchResult.isSponsorAds()) {
            activity.postRequest(MapAction.adsDetail.name());
        } else {
            activity.postRequest(MapAction.poiDetail.name());
            activity.postRequest(MapAction.reviewRatings.name());
        }
    }

    /**
     * Shows the page of the annotation; when the panel was already expanded its details are asked
     * for at once.
     */
    final void showAnnotationDetail(GLMapAnnotation annotation, boolean isPanelExpanded) {
        // Only result annotations have pages; anything else is ignored.
        if (!(annotation instanceof GLMapEntityAnnotation)) {
            return;
        }
        // An annotation not in the list is not focused, but its details may still be requested
        // below.
        int index = entityAnnotations.indexOf(annotation);
        if (index >= 0) {
            focusAnnotation(index);
        }
        if (isPanelExpanded && !isNonPoiCategory()) {
            openPoiDetail((GLMapEntityAnnotation) annotation);
        }
    }

    final void updateMiniPoiState(MiniPoiSheetState state) {
        bindViews();
        sheetState = state;
        // The field covers adapters built later, and the current adapter is updated too.
        if (miniPoiPager != null && miniPoiPager.getAdapter() instanceof MapMiniPoiPagerAdapter) {
            ((MapMiniPoiPagerAdapter) miniPoiPager.getAdapter()).sheetState = state;
        }
    }

    /**
     * Fits the map to the group and the current annotation, or centres it on the current one
     * alone when group is null. The fit leaves out the part of the map the panel covers.
     */
    final void zoomToAnnotationGroup(ArrayList<GLMapEntityAnnotation> group, GLMapEntityAnnotation current) {
        GLMapSurfaceView mapView = getMapView();
        if (mapView == null) {
            return;
        }
        // With fewer than two annotations the map only pans to the current one, so a single result
        // never triggers a bounding-box zoom.
        if (group == null || group.size() < 2) {
            if (current != null && current.latLon != null) {
                mapView.panTo(current.latLon, 0.5F);
            }
            return;
        }

        // The bounds start inverted so the first point sets all four. Points (40,-74) and (41,-73)
        // give north 41, south 40, west -74 and east -73.
        double north = -90, south = 90, west = 180, east = -180;
        for (GLMapEntityAnnotation annotation : group) {
            LatLon point = annotation.latLon;
            if (point != null) {
                north = Math.max(north, point.lat);
                south = Math.min(south, point.lat);
                west = Math.min(west, point.lon);
                east = Math.max(east, point.lon);
            }
        }
        // This holds only when no annotation had a position.
        if (north < south) {
            return;
        }
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.staticMapOverViewPadding);
        // The bottom edge is raised by the panel's height, so results are fitted into the part of
        // the map still visible.
        Rect padRect = new Rect(padding, padding, mapView.getWidth() - padding,
                mapView.getHeight() - getPanelHeight() - padding);
        // Switching to pan-and-zoom first takes the map out of follow-vehicle mode before the box
        // is set.
        mapView.setInteractionMode(InteractionMode.panAndZoom);
        mapView.setBoundingBox(north, west, south, east, padRect);
        mapView.updateCamera();
    }

    private int getPanelHeight() {
        bindViews();
        // A hidden container or panel covers nothing, so the height is zero.
        if (miniPoiContainer == null || miniPoiContainer.getVisibility() != View.VISIBLE
                || activity.slidingLayout == null || !activity.slidingLayout.isPanelShown()) {
            return 0;
        }
        // When collapsed, the height is a fixed dimension rather than the view's measured height.
        if (MiniPoiSheetState.COLLAPSED.equals(activity.slidingLayout.getSlideState())) {
            return activity.getResources().getDimensionPixelSize(R.dimen.staticMap0MiniPoiContainerCollapsedHeight);
        }
        return miniPoiContainer.getHeight();
    }

    /**
     * Moves the map's centre up by the part of the map that the panel covers.
     */
    final void updatePanelPadding() {
        GLMapSurfaceView mapView = getMapView();
        if (mapView != null) {
            // Half the covered height recentres the map in the uncovered area; a 400 px panel
            // gives an offset of 200.0.
            mapView.setMapViewVerticalOffset(getPanelHeight() / 2.0);
        }
    }

    final void logPanelStateChange() {
        GLMapEntityAnnotation annotation = getCurrentEntityAnnotation();
        if (annotation == null) {
            return;
        }
        Entity entity = annotation.searchResult.toEntity();
        Location location = LocationService.getInstance().getLocation();
        // Distance is 0 when there is no location fix.
        double distance = location != null ? DistanceUtils.distanceToLocation(annotation.latLon, location) : 0;
        CategoryNode category = activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        // An empty category id is logged when the intent holds no search category.
        AnalyticsLogger2.logResizeDetail(UserAction.SCROLL.name(), sheetState.name(), distance,
                category != null ? category.categoryId : "", annotation.searchResult.isSponsorAds(), entity.entityId);
    }

    final void showSlidingPanel() {
        bindViews();
        if (miniPoiContainer != null && miniPoiContainer.getVisibility() != View.VISIBLE) {
            miniPoiContainer.setVisibility(View.VISIBLE);
        }
        activity.hideOverlayViews();
        // The map padding is reapplied after the panel becomes visible.
        activity.runOnUiThread(new PanelPaddingRunnable(this));
    }

    /**
     * Back to the map alone: no results, no panel.
     */
    final void restoreLayout() {
        bindViews();
        if (miniPoiContainer != null) {
            miniPoiContainer.setVisibility(View.GONE);
        }
        if (activity.slidingLayout != null) {
            activity.slidingLayout.resetPanel();
        }
        // The local icon is shown again once the panel is gone.
        activity.findViewById(R.id.staticMap0LocalIconContainer).setVisibility(View.VISIBLE);
        updatePanelPadding();
    }

    @Override
    public final void onZoomLevelChanged(float zoomLevel) {
        // Zoom UI changes go through runOnUiThread.
        activity.runOnUiThread(new MapZoomRunnable(this, zoomLevel));
        // Logged only with a fix, and the centre logged is the device position, not the map
        // centre.
        Location location = LocationService.getInstance().getLocation();
        if (location != null) {
            LatLon center = new LatLon();
            center.lat = location.getLatitude();
            center.lon = location.getLongitude();
            AnalyticsLogger2.logPinchZoom(ScreenName.PLACE_DETAILS.name(), zoomLevel, center);
        }
    }

    @Override
    public final boolean onMapEvent(int eventType, AnnotationPickable data, GLMapAnnotation annotation) {
        // Traffic data is handled here: a click on an incident opens its dialog, and any other
        // traffic event returns false.
        if (data != null && data.hasTraffic()) {
            if (eventType == MapEventType.clicked && data.getIncidentType() != null) {
                showIncident(data.getIncidentType(), data.getCrossStreets(), data.getMessage());
                return true;
            }
            return false;
        }
        if (eventType == MapEventType.singleTap && annotation instanceof GLMapEntityAnnotation) {
            final GLMapAnnotation tapped = annotation;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Whether the panel is expanded is checked when the runnable runs, not when
                    // the tap happened.
                    showAnnotationDetail(tapped, activity.slidingLayout != null && activity.slidingLayout.isPanelExpanded());
                }
            });
            return true;
        }
        if (eventType == MapEventType.touchMove) {
            // A drag leaves follow-vehicle mode, which the location button shows.
            GLMapSurfaceView mapView = getMapView();
            // Dragging leaves follow-vehicle mode; the runnable updates the location button to
            // match.
            if (InteractionMode.followVehicle.equals(mapView.getInteractionMode())) {
                mapView.setInteractionMode(InteractionMode.panAndZoom);
                activity.runOnUiThread(new LocationButtonRunnable(this));
            }
        }
        // False lets the map engine handle the event as well.
        return false;
    }

    private void showIncident(String incidentType, String streets, String message) {
        int title;
        // Incident types are matched case-insensitively; anything unmatched gets the generic
        // incident title.
        if ("SPEED TRAP".equalsIgnoreCase(incidentType) || "SPEED CAMERA".equalsIgnoreCase(incidentType)) {
            title = R.string.mapTrafficSpeedTrapTitle;
        } else if ("TRAFFIC CAMERA".equalsIgnoreCase(incidentType)) {
            title = R.string.mapTrafficCameraTitle;
        } else {
            title = R.string.mapTrafficIncidentTitle;
        }
        // Streets "Main St" and message "Lane closed" give "Main St\nLane closed"; blank streets
        // add no newline.
        String description = streets == null ? "" : streets;
        if (description.trim().length() > 0) {
            description += "\n";
        }
        if (message != null) {
            description += message;
        }
        // The incident type and text go into the intent for the dialog.
        activity.getIntent().putExtra(NotificationExtraKey.incidentType.name(), incidentType);
        activity.getIntent().putExtra(NotificationExtraKey.trafficMessage.name(), description);
        AnalyticsLogger2.logTrafficDetails(UserAction.CLICK.name(), incidentType, description, ScreenName.PLACE_DETAILS.name());
        MapEngineConfig.getInstance();
        Bitmap icon = MapEngineConfig.getTrafficIcon(incidentType);
        activity.runOnUiThread(new IncidentDialogRunnable(this, "trafficDetail", icon, title, description));
    }

    @Override
    public final void onMapStateChanged(int state) {
        // Only the first complete render applies the panel state.
        if (state == MapRenderMode.completed1st) {
            activity.runOnUiThread(new PanelStateRunnable(this));
        }
    }

    @Override
    public final void onMapUpdated() {
        bindViews();
        if (miniPoiContainer != null) {
            activity.runOnUiThread(new MiniPoiInvalidateRunnable(this));
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions at or past the list size are the "more" page.
        if (position >= entityAnnotations.size()) {
            // The "more" page: the next results are asked for.
            CategoryNode category = activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
            CommonSearchResultContainer container = activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
            if (category != null && container != null && container.hasMore) {
                // The current result count is passed as the offset for the next search.
                activity.getCommonSearchHelper().startSearch(category, null, container.getResultCount());
            }
            return;
        }
        focusAnnotation(position);
        GLMapEntityAnnotation annotation = entityAnnotations.get(position);
        // A swipe pans to that one annotation instead of refitting the whole group.
        zoomToAnnotationGroup(null, annotation);
        CommonSearchResultContainer container = activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
        if (container != null) {
            // The container remembers the page, and impressions are logged for it.
            container.setCurrentPage(position);
            SearchRequestBuilder.logSearchResults(activity.getIntent(), position, EntityEventType.Impression,
                    AdActionType.impression, "MapView", container.getMergedResults());
        }
        // With the sheet expanded, each swipe loads the new place's details at once.
        if (MiniPoiSheetState.EXPANDED.equals(sheetState) && !isNonPoiCategory()) {
            openPoiDetail(annotation);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Padding is recomputed only once a swipe settles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.runOnUiThread(new PanelPaddingRunnable(this));
        }
    }
}
