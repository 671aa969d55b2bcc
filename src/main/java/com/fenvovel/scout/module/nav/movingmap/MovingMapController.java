/*
 * Turns map engine callbacks into view changes, analytics events and UI-thread tasks for the
 * moving-map navigation screen, and switches that screen between its display modes. Zoom and touch
 * callbacks share a set of gesture flags so that each finished drag is logged once, as either a
 * pan or a zoom. Render-state callbacks set the map up for navigation on the first completed
 * frame, and on later frames restore the view that suits the current mode. switchMode first leaves
 * the current mode and then configures the GLMapSurfaceView and panels for the target mode,
 * storing its name in the activity's intent. The panel helpers animate the find container and
 * route list in and out, using different offsets for portrait and landscape.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.AnnotationMode;
import com.fenvovel.map.engine.AnnotationPickable;
import com.fenvovel.map.engine.CameraMode;
import com.fenvovel.map.engine.IntIndexTask;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.map.engine.MapEventType;
import com.fenvovel.map.engine.MapHeadingMode;
import com.fenvovel.map.engine.MapListener2;
import com.fenvovel.map.engine.MapRenderMode;
import com.fenvovel.map.engine.ReleaseIndexTask;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.MapStyle;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.log.ScreenName;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.nav.routelist.RouteSummaryAdapter2;
import com.fenvovel.scout.util.RouteGuidance;
import com.fenvovel.scout.widget.map.GLMapIncidentAnnotation;
import com.fenvovel.scout.widget.swipelist.SwipeListView;

/**
 * The controller of Moving Map activity. Handles map events and switches between display modes.
 */
class MovingMapController implements MapListener2 {

    /**
     * Owning activity; every view lookup, the shared zoomState and the miniPoiListener are reached
     * through it, so its layout must already be inflated when any method runs.
     */
    MovingMapActivity activity;

    /**
     * Baseline zoom level from the last onZoomLevelChanged or the last gesture end; touchMove
     * compares the live zoom against it to tell a zoom from a plain pan.
     */
    private float lastZoomLevel;
    /**
     * Wall-clock millis of the last summary toggle caused by a single tap; it is compared against
     * a 500 ms debounce window.
     */
    private long lastSummaryToggleTime;

    /**
     * Takes the initial zoom baseline from the map surface; if the view is not found,
     * lastZoomLevel stays 0 until the first gesture ends.
     */
    public MovingMapController(MovingMapActivity activity) {
        this.activity = activity;
        mapTilted = false;

        GLMapSurfaceView mapView = (GLMapSurfaceView) this.activity.findViewById(R.id.commonMapSurfaceView);
        if (mapView != null) {
            lastZoomLevel = mapView.getZoomLevel();
        }
    }

    /**
     * Set true when a drag swaps the current-location icon to its "away" image; nothing in this
     * class sets it back to false.
     */
    boolean centerLocationShown;
    private boolean mapTilted = false;
    /**
     * True from the first touchMove until touchUp or singleTap; onZoomLevelChanged uses it to
     * choose between pinch-zoom and double-tap analytics.
     */
    private boolean zoomGestureActive = false;
    String logCategory = ScreenName.NAVIGATION.name();
    /**
     * Latches true during a drag once the zoom differs from lastZoomLevel, so the finished gesture
     * is not logged as a pan.
     */
    private boolean zoomChanged = false;
    /**
     * Set by onZoomLevelChanged so that the next gesture end keeps the zoom level recorded there
     * instead of reading it back from the view.
     */
    private boolean zoomLevelUpdated = false;
    /**
     * True until the first gesture end, so the very first drag never counts as a zoom change.
     */
    private boolean firstZoomPending = true;

    // Linear interpolation between startValue and endValue, used by the find panel evaluators.
    static Float interpolate(float fraction, Number startValue, Number endValue) {
        // Worked example: fraction 0.25 from 100 to 200 gives 100 + 100 * 0.25 = 125; fraction 0
        // returns the start and fraction 1 returns the end.
        float start = startValue.floatValue();
        return start + (endValue.floatValue() - start) * fraction;
    }

    @Override
    public final void onZoomLevelChanged(float zoomLevel) {

        // Negative levels clamp to 0. dirty marks a scale that differs from the default, which is
        // 1 when zooming is enabled and 2 otherwise; for example, enabled at 1.5 gives dirty true.
        // A dirty state later stops the moving-map refresh in onMapStateChanged.
        MapZoomState zoomState = activity.zoomState;
        zoomState.zoomScale = zoomLevel < 0 ? 0 : zoomLevel;
        if (zoomState.enabled) {
            zoomState.dirty = zoomState.zoomScale != 1;
        } else {
            zoomState.dirty = zoomState.zoomScale != 2;
        }

        // The view update goes to the UI thread through runOnUiThread, while logging and
        // bookkeeping continue on the calling thread.
        activity.runOnUiThread(new MapZoomRunnable(this, zoomLevel));

        // Without a GPS fix from LocationService the logged location is left unset.
        Location gpsLocation = LocationService.getInstance().getLocation();
        // Without a fix the LatLon keeps its default field values and is logged that way.
        LatLon myLocation = new LatLon();
        if (gpsLocation != null) {
            myLocation.lat = gpsLocation.getLatitude();
            myLocation.lon = gpsLocation.getLongitude();
        }
        // If no touchMove has been seen since the last gesture end, the zoom came from a tap and
        // is logged as a double tap; otherwise it is logged as a pinch.
        if (!zoomGestureActive) {
            AnalyticsLogger2.logDoubleTapZoom(logCategory, zoomLevel, myLocation);
        } else {
            AnalyticsLogger2.logPinchZoom(logCategory, zoomLevel, myLocation);
        }

        // Stores the new baseline and flags it, so that the touchUp which ends this gesture does
        // not overwrite it.
        lastZoomLevel = zoomLevel;
        zoomLevelUpdated = true;
    }

    public static void logZoomLevel(float zoomValue) {
        Logger.log(LogPriority.debug, MovingMapController.class, "The latest zoom level ===== " + zoomValue);
    }

    @Override
    public final boolean onMapEvent(int eventType, final AnnotationPickable data, GLMapAnnotation annotation) {

        // The surface is looked up on each event; the touchMove branches below depend on it.
        final GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        // A drag marks a gesture as active and checks whether the zoom has moved away from the
        // baseline.
        if (eventType == MapEventType.touchMove) {
            zoomGestureActive = true;
            float zoomLevel = mapView.getZoomLevel();
            // Example: baseline 14.0 and live zoom 14.5 on a later drag set zoomChanged, which
            // then stays true until the gesture ends. The comparison is exact, so any float
            // difference counts.
            if (!firstZoomPending && lastZoomLevel != zoomLevel && !zoomChanged) {
                zoomChanged = true;
            }
        } else if (eventType == MapEventType.touchUp || eventType == MapEventType.singleTap) {
            GLMapSurfaceView view = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
            // A drag that ended with no zoom change is logged as a pan, with the current zoom, the
            // GPS location and the style name derived from the render mode.
            if (zoomGestureActive && !zoomChanged) {
                if (view != null) {
                    Location gpsLocation = LocationService.getInstance().getLocation();
                    LatLon myLocation = new LatLon();
                    if (gpsLocation != null) {
                        myLocation.lat = gpsLocation.getLatitude();
                        myLocation.lon = gpsLocation.getLongitude();
                    }
                    AnalyticsLogger2.logPanMap(logCategory, view.getZoomLevel(), myLocation, MovingMapController.getMapStyleName(view.getMapRenderMode()));
                }
            }

            // Clears the gesture flags so the next gesture starts fresh.
            zoomGestureActive = false;
            zoomChanged = false;

            // If no zoom callback arrived during the gesture, the baseline is refreshed from the
            // view; otherwise the value stored by onZoomLevelChanged is kept.
            if (!zoomLevelUpdated) {
                lastZoomLevel = view.getZoomLevel();
            }
            zoomLevelUpdated = false;
            // From here on, drags can register zoom changes.
            firstZoomPending = false;
        }

        //Handle traffic incident selection
        if (data != null && data.hasTraffic()) {
            // For picked traffic data, only a clicked event that carries an incident type is
            // consumed and shows that incident. Every other traffic event returns false and skips
            // the summary and pan handling in the else branch.
            switch (eventType) {
                case MapEventType.clicked: {
                    // Copies type, cross streets and message from the picked data into a new
                    // incident object.
                    TrafficIncident incident = new TrafficIncident();
                    incident.incidentType = data.getIncidentType();
                    incident.streetName = data.getCrossStreets();
                    incident.description = data.getMessage();
                    if (incident.incidentType != null) {
                        activity.runOnUiThread(new ShowTrafficIncidentRunnable(this, incident));
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        } else {
            //Toggle summary visibility
            View container;
            // The route-list button that matches the current layout is one of three views whose
            // visibility gates the summary toggle and the drag handling.
            if (activity.isPortraitLayout()) {
                container = activity.findViewById(R.id.movingMap0BottomRouteList);
            } else {
                container = activity.findViewById(R.id.movingMap0BottomRouteListLandscape);
            }

            View searchPanel = activity.findViewById(R.id.movingMap0ResultBar);
            final View deadZone = activity.findViewById(R.id.movingMap0IconMuteBarContainer);
            // Return value of this branch: true means the tap was consumed by an annotation.
            boolean hasEvent = false;
            if (eventType == MapEventType.singleTap) {
                // Tapping an incident annotation that has a type posts a report runnable. Tapping
                // any other annotation posts a mini POI selection.
                if (annotation instanceof GLMapIncidentAnnotation) {
                    GLMapIncidentAnnotation incidentAnno = (GLMapIncidentAnnotation) annotation;
                    final TrafficIncident incident = incidentAnno.incident;
                    if (incident.incidentType != null) {
                        hasEvent = true;
                        activity.runOnUiThread(new ReportTrafficIncidentRunnable(this, incident));
                    }
                } else if (annotation != null) {
                    activity.runOnUiThread(new MiniPoiSelectRunnable(this, annotation));
                    //for the purpose of the action from the user , we consume the event
                    hasEvent = true;
                }
                boolean navigating = activity.isNavigating();
                // Debounce example: a toggle at t=1000 ms ignores a tap at 1400 ms, but a tap at
                // 1600 ms may toggle again.
                if (System.currentTimeMillis() - lastSummaryToggleTime > 500) {
                    // The summary toggles only for an unconsumed tap during navigation, while the
                    // route-list button is shown, the result bar is not visible and the mute bar
                    // container is shown.
                    if (!hasEvent && navigating && container.getVisibility() != View.GONE && searchPanel.getVisibility() != View.VISIBLE && deadZone.getVisibility() != View.GONE) {
                        final View summeryView = activity.findViewById(R.id.current_summery_container);
                        // A visible summary posts CancelTaskRunnable; a hidden one posts
                        // SaveTimestampRunnable. The toggle time is recorded in both cases.
                        if (summeryView.getVisibility() == View.VISIBLE) {
                            activity.runOnUiThread(new CancelTaskRunnable(this));
                        } else {
                            activity.runOnUiThread(new SaveTimestampRunnable(this));
                        }
                        lastSummaryToggleTime = System.currentTimeMillis();
                    }
                }
            } else if (eventType == MapEventType.touchMove) {
                // Same visibility gate as for taps: the hidden views are shown again and their
                // inactivity clock is restarted.
                if (container.getVisibility() != View.GONE && searchPanel.getVisibility() != View.VISIBLE && deadZone.getVisibility() != View.GONE) {
                    HiddenViewTask.show(activity); //show the hidden views if needed.
                    HiddenViewTask.setLastActivityTime(System.currentTimeMillis());
                    final View locationIcon = activity.findViewById(R.id.movingMap0IconMapCurrentLeft);
                    // The icon image is swapped only when no animation is attached or the attached
                    // one has ended.
                    if (locationIcon.getAnimation() == null || locationIcon.getAnimation().hasEnded()) {
                        ((ImageView) locationIcon).setImageResource(R.drawable.center_loc_circle_away);
                    }
                    centerLocationShown = true;
                }

                // Any drag switches the map from following the vehicle to free pan and zoom.
                mapView.setInteractionMode(InteractionMode.panAndZoom); // set back to pan map.

                // Starts the location reset task and stamps it with the current time.
                ResetLocationTask.resetLocation(activity);
                ResetLocationTask.setResetTime(System.currentTimeMillis());
            }
            // Drags and unconsumed taps return false.
            return hasEvent;
        }
    }

    /**
     * Maps the heading mode to an analytics style name. 3D and 3D heading-up give the 3D style, 2D
     * and 2D heading-up give the 2D style, north-up 2D gives the north style, and any other mode,
     * including null, gives an empty string.
     */
    protected static String getMapStyleName(MapHeadingMode mode) {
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

    @Override
    public final void onMapStateChanged(int eventType) {

        GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        // completed1st configures the navigation view once; completed reapplies the view for the
        // current display mode. All other events are ignored.
        switch (eventType) {
            case MapRenderMode.completed1st:
                // The map is centered on the fix, with 0.5F as the second argument, and the
                // vehicle is placed there only when LocationService has a fix. Without one, the
                // center and vehicle position are left as they are.
                Location gpsLocation = LocationService.getInstance().getLocation();
                LatLon newLocation = new LatLon();
                if (gpsLocation != null) {
                    newLocation.lat = gpsLocation.getLatitude();
                    newLocation.lon = gpsLocation.getLongitude();

                    mapView.setMapCenter(newLocation, 0.5F);
                }

                // The shared zoom state is reset before its scale is applied, so the first frame
                // uses the default scale and clears any earlier dirty flag.
                MapZoomState zoomState = activity.zoomState;
                zoomState.reset();
                mapView.setZoomScale(zoomState.getScale(), false);

                // Navigation starts in follow-vehicle mode with the sky hidden.
                mapView.setInteractionMode(InteractionMode.followVehicle);
                activity.updateMapControls();
                mapView.setShowSky(false);
                if (gpsLocation != null) {
                    mapView.updateVehicleLocation(gpsLocation, false, false);
                }
                String vehicleIcon = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_carIcon);

                // The model name from MapEngineConfig gets the ".mod" suffix; a car icon setting
                // with no matching model leaves the style name unset.
                if (MapEngineConfig.getInstance().findModel(vehicleIcon) != null) {
                    mapView.setStyleName(MapEngineConfig.getInstance().findModel(vehicleIcon).name + ".mod");
                }
                mapView.setVehicleMode(AnnotationMode.car);
                mapView.loadConfig("config_nav_view.json");
                // The selected route comes from the intent extra; guidance is built from index 0,
                // and with no route none is set.
                Route currentRoute = activity.getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
                if (currentRoute != null) {
                    mapView.setRouteGuidance(RouteGuidance.buildGuidance(currentRoute, 0));
                }

                mapView.setMultiTouchMode(CameraMode.zoom);
                mapView.setTrafficVisible(false, false);
                addFirstOverlay();
                // Tilt follows mapTilted; the vertical offset of -0.5 is set after the config has
                // loaded.
                if (mapTilted) {
                    mapView.enableTilt();
                } else {
                    mapView.disableTilt();
                }
                mapView.setMapViewVerticalOffset(-0.5);
                break;
            case MapRenderMode.completed:
                // Later frames restore the view that matches the current display mode.
                if (activity.getDisplayMode() == MovingMapViewType.searchResult) {
                    //restore the saved search result region, if any
                    MiniPoiPageChangeListener pageListener = activity.miniPoiListener;
                    // A region is restored only when at least one of the four saved bounds is
                    // non-zero; all zeros mean nothing was saved. The arguments go in the order
                    // maxA, minB, minA, maxB.
                    if (pageListener.minA != 0.0 || pageListener.minB != 0.0 || pageListener.maxA != 0.0 || pageListener.maxB != 0.0) {
                        GLMapSurfaceView resultMapView = (GLMapSurfaceView) pageListener.activity.findViewById(R.id.commonMapSurfaceView);
                        resultMapView.setBoundingBox(pageListener.maxA, pageListener.minB, pageListener.minA, pageListener.maxB, pageListener.getVisibleMapRect(resultMapView));
                    }

                } else if (activity.getDisplayMode() == MovingMapViewType.mapSummary) {
                    // Landscape reserves a top margin for the icon container. For example, an
                    // 800x480 surface with a 48 px margin gives Rect(0, 48, 800, 480); portrait
                    // uses the full surface.
                    int top = isPortrait() ? 0 : activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTopLandscape);
                    final Rect mapSummaryRect = new Rect(0, top,
                            mapView.getWidth(), mapView.getHeight());
                    // While a resize is pending, the surface is resized to its current size and
                    // the rect is applied from a new worker thread instead of directly.
                    if (!mapView.isResizePending()) {
                        mapView.fitRouteInRect(mapSummaryRect);
                    } else {
                        //resize first, the rect is applied from a worker thread
                        mapView.resize(mapView.getWidth(), mapView.getHeight());
                        new Thread(new MapViewDelayedRectRunnable(this, mapView, mapSummaryRect)).start();
                    }
                } else if (activity.getDisplayMode() == MovingMapViewType.movingMap2D
                        || activity.getDisplayMode() == MovingMapViewType.movingMap3D) {
                    // In 2D and 3D moving-map modes the refresh is posted only while the zoom is
                    // at its default scale, so a zoom the user set stays as it is.
                    if (!activity.zoomState.dirty) {
                        activity.runOnUiThread(new MapRefreshRunnable(this, mapView));
                    }
                }

                // Display-mode views and map controls are refreshed on every completed frame,
                // whatever the mode.
                activity.updateDisplayModeViews();
                activity.updateMapControls();
                break;
            default:
                break;
        }
    }

    /**
     * Same as switchMode.
     */
    final void setViewType(MovingMapViewType toType) {
        switchMode(toType);
    }

    /**
     * Leaves the current mode in the first switch and enters toType in the second, then records
     * toType and refreshes the views.
     */
    final void switchMode(MovingMapViewType toType) {

        final MovingMapViewType curType = activity.getDisplayMode();
        boolean mapSummaryShown = false;
        // A null current mode, as on the first call, skips the teardown step.
        if (curType != null) {
            // Switching to the same mode returns before the intent or any view is touched.
            if (curType == toType) {
                return; //nothing changes
            }


            switch (curType) {
                // Leaving the search results hides the mini POI panel and resets the search
                // category to the common request category.
                case searchResult:
                    if (toType != MovingMapViewType.searchResult) {
                        hideMiniPoi();
                        activity.resetSearchCategory(SearchRequestType.commonRequestCategory.name());
                    }
                    break;
                case searchProgress:
                    hideMiniPoi();
                    break;
                // Leaving the summary deselects its button, hides traffic and adds an overlay.
                // mapSummaryShown makes the 2D and 3D setup below run on a worker thread.
                case mapSummary:
                    mapSummaryShown = true;
                    activity.findViewById(R.id.movingMap0IconMapSummary).setSelected(false);
                    GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
                    mapView.setTrafficVisible(false, false);
                    addFirstOverlay();
                    break;
                default:
                    break;
            }
        }

        switch (toType) {
            case searchResult:
                // The search-result layout is built only when the mini POI container is not
                // already visible. The mute bar, summary and stop views are hidden first.
                final View miniPoiContainer = activity.findViewById(R.id.movingMap0MiniPoiContainer);
                if (miniPoiContainer.getVisibility() != View.VISIBLE) {
                    activity.findViewById(R.id.movingMap0IconMuteBarContainer).setVisibility(View.GONE);
                    activity.findViewById(R.id.current_summery_container).setVisibility(View.GONE);
                    activity.findViewById(R.id.movingMap0Stop).setVisibility(View.GONE);

                    // set up the pager only once
                    ViewPager vp = (ViewPager) activity.findViewById(R.id.movingMap0MiniPoiViewPager);
                    // The pager adapter and page listener are attached once. The listener is the
                    // activity's miniPoiListener, whose saved bounds onMapStateChanged reads back.
                    if (vp.getAdapter() == null) {
                        vp.setAdapter(new MovingMapMiniPoiPagerAdapter(activity));
                        vp.setOnPageChangeListener(activity.miniPoiListener);
                    }

                    // The adapter takes the map's current color before any "more" item is added.
                    final MovingMapMiniPoiPagerAdapter adapter = (MovingMapMiniPoiPagerAdapter) vp.getAdapter();
                    adapter.setMapColor(((GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView)).getMapColor());
                    // The "more" item is added only once. It slides the container up, shrinks the
                    // map area by the larger bottom margin and adds the second overlay.
                    if (!adapter.hasMoreItem()) {
                        adapter.addMoreItem();

                        Animation slideUp_inMoreAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_up_in);
                        assert slideUp_inMoreAnimation != null;
                        miniPoiContainer.startAnimation(slideUp_inMoreAnimation);
                        miniPoiContainer.setVisibility(View.VISIBLE);

                        final View mapContainer = activity.findViewById(R.id.commonMapProvider);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0, 0, 0, activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottomWithMore));
                        mapContainer.setLayoutParams(layoutParams);

                        addSecondOverlay();
                    }
                }

                break;

            case searchProgress:
                GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
                // The search-progress view uses the map config, north-up 2D, free panning, zoom capped at 16
                // and no tilt, with the bottom bar hidden.
                mapView.loadConfig("config_map_view.json");
                mapView.setRenderMode(MapHeadingMode.m2dNorthUp);
                mapView.setInteractionMode(InteractionMode.panAndZoom);
                mapView.setVehicleMode(AnnotationMode.car);
                mapView.setTrafficVisible(true, true);
                mapView.setMaxZoomLevel(16);
                mapView.disableTilt();
                // The bottom bar that matches the layout orientation is hidden, and the map area
                // gets the standard bottom margin.
                if (activity.isPortraitLayout()) {
                    activity.findViewById(R.id.movingMap0BottomBarPortrait).setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.landScapeBottomBar).setVisibility(View.GONE);
                }
                final View mapProvider = activity.findViewById(R.id.commonMapProvider);
                FrameLayout.LayoutParams providerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                providerParams.setMargins(0, 0, 0, activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
                mapProvider.setLayoutParams(providerParams);
                break;

            case mapSummary:
                // Summary mode selects its button and switches to a north-up 2D, free-pan view
                // with the map config, then fits the route as in onMapStateChanged.
                activity.findViewById(R.id.movingMap0IconMapSummary).setSelected(true);
                mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
                mapView.setRenderMode(MapHeadingMode.m2dNorthUp);
                mapView.setInteractionMode(InteractionMode.panAndZoom);
                mapView.setVehicleMode(AnnotationMode.car);
                mapView.loadConfig("config_map_view.json");

                int top = isPortrait() ? 0 : activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTopLandscape);
                final Rect mapSummaryRect = new Rect(0, top,
                        mapView.getWidth(), mapView.getHeight());
                if (!mapView.isResizePending()) {
                    mapView.fitRouteInRect(mapSummaryRect);
                } else {
                    //resize first, the rect is applied from a worker thread
                    mapView.resize(mapView.getWidth(), mapView.getHeight());
                    new Thread(new MapViewRectRunnable(this, mapView, mapSummaryRect)).start();
                }

                // Once the route is fitted, MapViewCenterRunnable is posted to run on the surface
                // 500 ms later.
                mapView.postDelayed(new MapViewCenterRunnable(this, mapView), 500);

                mapView.setMaxZoomLevel(16);
                // The segment overview uses the current segment index from the intent, which
                // defaults to 0 when absent.
                mapView.showSegmentOverview(activity.getIntent().getIntExtra(MovingMapStateKey.currentSegmentIndex.name(), 0));
                mapView.disableTilt();
                addSecondOverlay();
                break;

            case movingMap3D:
            case movingMap2D:
                mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
                // Traffic visibility follows the user's traffic-layer setting for both arguments.
                // The heading mode is heading-up, in 3D or 2D depending on the target.
                mapView.setTrafficVisible(UserSettings.getInstance().isTrafficLayerOn(), UserSettings.getInstance().isTrafficLayerOn());
                final MapHeadingMode headingMode = toType == MovingMapViewType.movingMap3D ? MapHeadingMode.m3dHeadingUp : MapHeadingMode.m2dHeadingUp;
                mapView.setInteractionMode(InteractionMode.followVehicle);
                // Coming from the summary, render setup runs on a worker thread. Otherwise the
                // zoom state is reset and the render mode, scale, vehicle mode and navigation
                // config are applied right away.
                if (mapSummaryShown) {
                    new Thread(new MapRenderSetupRunnable(this, mapView, headingMode)).start();
                } else {
                    MapZoomState zoomState = activity.zoomState;
                    zoomState.reset();
                    mapView.setRenderMode(headingMode);
                    mapView.setZoomScale(zoomState.getScale(), true);
                    mapView.setVehicleMode(AnnotationMode.car);
                    mapView.loadConfig("config_nav_view.json");

                }

                // The zoom cap of 16 and the current segment are applied on both paths; the logged
                // value is the zoom state's scale.
                mapView.setMaxZoomLevel(16);
                MovingMapController.logZoomLevel(activity.zoomState.getScale());
                mapView.setCurrentSegment(activity.getIntent().getIntExtra(MovingMapStateKey.currentSegmentIndex.name(), 0));

                // Tilt is enabled only for 3D when mapTilted is set; 2D always disables it.
                if (toType == MovingMapViewType.movingMap3D && mapTilted) {
                    mapView.enableTilt();
                } else {
                    mapView.disableTilt();
                }

                break;

            default:
                break;
        }
        // The new mode is stored by name under mapDisplayMode in the activity's intent before the
        // display-mode views update.
        activity.getIntent().putExtra(MovingMapStateKey.mapDisplayMode.name(), toType.name());
        activity.updateDisplayModeViews();

    }

    /**
     * Each setter returns early if its panel is already hidden, so calling this when both are
     * closed does nothing.
     */
    final void hidePanels() {

        setFindContainerVisible(false);
        setRouteListVisible(false);
    }

    /**
     * On arrival the open panels close; unless the user has touched the map, it goes back to
     * following the vehicle.
     */
    final void onArrival(boolean mapTouched) {
        hidePanels();
        if (!mapTouched) {
            ((GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView)).setInteractionMode(InteractionMode.followVehicle);
        }
    }

    static void checkNavTag(View findContainer) {
        EntityCategory.nav.name().equals(findContainer.getTag());
    }

    /**
     * Runs only when the requested state differs from whether the container is currently VISIBLE,
     * so repeated calls do not restart the animation.
     */
    final void setFindContainerVisible(boolean visible) {

        final View findContainer = activity.findViewById(R.id.movingMap0findContainer);
        if (visible != (findContainer.getVisibility() == View.VISIBLE)) {
            checkNavTag(findContainer);
            final View findContentContainer = activity.findViewById(R.id.movingMap0findContentContainer);
            // The container tag picks the fractions: nav uses 0.375 and 37%, any other tag uses
            // 0.625 and 62%.
            boolean navTag = EntityCategory.nav.name().equals(findContainer.getTag());

            if (visible) {
                // The container is made visible before the animation starts so that the animation
                // can be seen.
                findContainer.setVisibility(View.VISIBLE);

                AnimatorSet animatorSet = new AnimatorSet();

                // Portrait pivots on the bottom edge at the tag's x fraction; landscape pivots on
                // the left edge at the tag's y fraction.
                if (isPortrait()) {
                    findContentContainer.setPivotX(navTag ? 0.375f : 0.625f);
                    findContentContainer.setPivotY(1f);
                } else {
                    findContentContainer.setPivotX(0f);
                    findContentContainer.setPivotY(navTag ? 0.375f : 0.625f);
                }

                // Portrait slides in from translationX 2000 through WidthEvaluator. Landscape
                // keeps X at 0 and takes its offset from the Y evaluator.
                ValueAnimator animator1 = ObjectAnimator.ofFloat(findContentContainer, "translationX", isPortrait() ? 2000f : 0f, 0f);
                animator1.setDuration(300);
                if (isPortrait()) {
                    animator1.setEvaluator(new WidthEvaluator(this, findContentContainer, navTag));
                }

                // Y always starts at 2000. Portrait uses HeightEvaluator; landscape uses
                // ViewHeightFloatEvaluator, which receives the tag.
                ValueAnimator animator2 = ObjectAnimator.ofFloat(findContentContainer, "translationY", 2000f, 0f);
                animator2.setDuration(300);
                animator2.setEvaluator(isPortrait() ? new HeightEvaluator(this, findContentContainer) : new ViewHeightFloatEvaluator(this, findContentContainer, navTag));

                ValueAnimator animator3 = ObjectAnimator.ofFloat(findContentContainer, "scaleX", 0f, 1f);
                animator3.setDuration(300);

                ValueAnimator animator4 = ObjectAnimator.ofFloat(findContentContainer, "scaleY", 0f, 1f);
                animator4.setDuration(300);

                ObjectAnimator animator5 = ObjectAnimator.ofFloat(findContainer, "alpha", 0.1f, 1.0f);
                animator5.setDuration(300);

                // All five 300 ms animators run together: slide, scale from 0 to 1, and fade of
                // the outer container from 0.1 to 1.
                animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5);
                animatorSet.start();
            } else {
                AnimatorSet animatorSet = new AnimatorSet();


                // On hide, portrait X moves to 37% or 62% of the width using integer math; a width
                // of 400 gives 148 or 248. Landscape X stays at 0.
                ValueAnimator animator1 = ObjectAnimator.ofFloat(findContentContainer, "translationX", 0f, isPortrait() ? (navTag ? 37 * findContentContainer.getWidth() / 100 : 62 * findContentContainer.getWidth() / 100) : 0f);
                animator1.setDuration(100);

                // On hide, portrait Y drops by the full height; landscape Y moves by 37% or 62% of
                // the height.
                ValueAnimator animator2 = ObjectAnimator.ofFloat(findContentContainer, "translationY", 0f, isPortrait() ? findContentContainer.getHeight() : (navTag ? 37 * findContentContainer.getHeight() / 100 : 62 * findContentContainer.getHeight() / 100));
                animator2.setDuration(100);

                ValueAnimator animator3 = ObjectAnimator.ofFloat(findContentContainer, "scaleX", 1.0f, 0.0f);
                animator3.setDuration(100);

                ValueAnimator animator4 = ObjectAnimator.ofFloat(findContentContainer, "scaleY", 1.0f, 0.0f);
                animator4.setDuration(100);

                ObjectAnimator animator5 = ObjectAnimator.ofFloat(findContainer, "alpha", 1.0f, 0.0f);
                animator5.setDuration(100);

                animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5);
                // The visibility of the outer container is not changed here; it is handed to a
                // ViewVisibilityAnimatorListener on the 100 ms set.
                animatorSet.addListener(createHideAnimatorListener(findContainer));
                animatorSet.start();
            }

            // The search button that matches the layout orientation mirrors the requested
            // visibility.
            if (activity.isPortraitLayout()) {
                activity.findViewById(R.id.movingMap0BottomSearch).setSelected(visible);
            } else {
                activity.findViewById(R.id.movingMap0BottomSearchLandscape).setSelected(visible);
            }
        }
    }

    final void setRouteListVisible(boolean visible) {

        final View routeListContainer = activity.findViewById(R.id.movingMap0RouteListContainer);
        // As with the find panel, this only runs when the requested state differs from whether the
        // container is currently VISIBLE.
        if (visible != (routeListContainer.getVisibility() == View.VISIBLE)) {

            // The swipe state is cleared only on hide.
            if (!visible) {
                NavAnalytics.clearSwipe();
            }

            // During navigation, the summary fades out and HiddenViewTask is cancelled on both
            // show and hide.
            if (activity.isNavigating()) {
                fadeOutSummary();
                HiddenViewTask.getInstance().cancel(true);
            }

            final SwipeListView routeListView = (SwipeListView) activity.findViewById(R.id.movingMap0RouteListListView);
            // The list slides between its top padding and the container height minus that padding.
            // Example: height 900 and padding 100 move it between y=100 and y=800. A fromY of 0 or
            // less, as before layout, starts the show from 1000.
            int distance = routeListContainer.getPaddingTop();
            int fromY = routeListContainer.getHeight() - distance;
            if (isPortrait()) {
                if (visible) {
                    routeListContainer.setVisibility(View.VISIBLE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator1 = ObjectAnimator.ofFloat(routeListView, "y", fromY > 0 ? fromY : 1000, distance);
                    animator1.setDuration(300);

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(routeListContainer, "alpha", 0f, 1f);
                    animator2.setDuration(300);

                    // The alpha fade and the y slide play together for 300 ms.
                    animatorSet.play(animator2).with(animator1);
                    animatorSet.start();
                } else {
                    //clear the selected states.
                    RouteSummaryAdapter2 adapter = (RouteSummaryAdapter2) routeListView.getAdapter();
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator1 = ObjectAnimator.ofFloat(routeListView, "y", distance, fromY);
                    animator1.setDuration(150);
                    // The hide listener is attached to the slide animator, not to the set.
                    animator1.addListener(createHideAnimatorListener(routeListContainer));

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(routeListContainer, "alpha", 1f, 0f);
                    animator2.setDuration(150);

                    animatorSet.play(animator2).with(animator1);
                    animatorSet.start();
                }
                activity.findViewById(R.id.movingMap0BottomRouteList).setSelected(visible);
            } else {

                // Landscape runs the same animations; only the route-list button id differs.
                if (visible) {
                    routeListContainer.setVisibility(View.VISIBLE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator1 = ObjectAnimator.ofFloat(routeListView, "y", fromY > 0 ? fromY : 1000, distance);
                    animator1.setDuration(300);

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(routeListContainer, "alpha", 0f, 1f);
                    animator2.setDuration(300);

                    animatorSet.play(animator2).with(animator1);
                    animatorSet.start();
                } else {
                    //clear the selected states.
                    RouteSummaryAdapter2 adapter = (RouteSummaryAdapter2) routeListView.getAdapter();
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator1 = ObjectAnimator.ofFloat(routeListView, "y", distance, fromY);
                    animator1.setDuration(150);
                    animator1.addListener(createHideAnimatorListener(routeListContainer));

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(routeListContainer, "alpha", 1f, 0f);
                    animator2.setDuration(150);

                    animatorSet.play(animator2).with(animator1);
                    animatorSet.start();
                }
                activity.findViewById(R.id.movingMap0BottomRouteListLandscape).setSelected(visible);
            }

            // The transparent view behind the list is shown only while the list is visible.
            activity.findViewById(R.id.transparentViewForRouteList).setVisibility(visible ? View.VISIBLE : View.GONE);

        }
    }

    public final void fadeOutSummary() {

        // Nothing fades while the mini POI container is visible.
        if (activity.findViewById(R.id.movingMap0MiniPoiContainer).getVisibility() != View.VISIBLE) {
            // One Animation instance is shared by the summary and stop views. Its listener is
            // attached after the summary has started it, and it receives both views.
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
            View summeryView = activity.findViewById(R.id.current_summery_container);
            if (summeryView != null) {
                summeryView.startAnimation(anim);
            }

            View stopView = activity.findViewById(R.id.movingMap0Stop);
            anim.setAnimationListener(new RouteListHideListener(this, summeryView, stopView));
            View view;
            if (activity.isPortraitLayout()) {
                view = activity.findViewById(R.id.movingMap0BottomFavorite);
            } else {
                view = activity.findViewById(R.id.movingMap0BottomFavoriteLandscape);
            }
            // Only when the favorite button is gone are the bottom bar items refreshed, and then
            // only if a bottom bar view exists.
            if (view.getVisibility() == View.GONE) {
                view = isPortrait() ? activity.findViewById(R.id.movingMap0BottomBarPortrait) : activity.findViewById(R.id.landScapeBottomBar);
                if (view != null) {
                    activity.updateBottomBarItems();
                }
                // The stop view fades with the same animation only when it is visible and the
                // route-list button is shown.
                if (stopView != null && stopView.getVisibility() == View.VISIBLE) {
                    if (isPortrait()) {
                        if (activity.findViewById(R.id.movingMap0BottomRouteList).getVisibility() != View.GONE) {
                            stopView.startAnimation(anim);
                        }
                    } else {
                        if (activity.findViewById(R.id.movingMap0BottomRouteListLandscape).getVisibility() != View.GONE) {
                            stopView.startAnimation(anim);
                        }
                    }
                }
            }
        }
    }

    private boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait. This
        // check reads the device configuration, while isPortraitLayout is asked of the activity.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Map update callbacks need no work here.
     */
    @Override
    public final void onMapUpdated() {
    }

    private void hideMiniPoi() {

        // Hide the mini POI interface if it is shown.

        final View view = activity.findViewById(R.id.movingMap0MiniPoiContainer);
        // Runs only when the mini POI container is not GONE; it restores the bottom bar and mute
        // bar and refreshes the bar items.
        if (view.getVisibility() != View.GONE) {
            if (activity.isPortraitLayout()) {
                activity.findViewById(R.id.movingMap0BottomBarPortrait).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.landScapeBottomBar).setVisibility(View.VISIBLE);
            }
            activity.refreshBottomBar();

            activity.findViewById(R.id.movingMap0IconMuteBarContainer).setVisibility(View.VISIBLE);

            GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);

            Animation slideDownMoreAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_up_in);
            assert slideDownMoreAnimation != null;
            view.startAnimation(slideDownMoreAnimation);
            view.setVisibility(View.GONE);
            final View searchResultBar = activity.findViewById(R.id.movingMap0ResultBar);
            if (searchResultBar.getVisibility() == View.VISIBLE) {
                searchResultBar.setVisibility(View.GONE);
            }

            // The "more" item is removed and every adapter annotation is taken off the map before
            // the adapter is detached, because the annotation list is read through the adapter.
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.movingMap0MiniPoiViewPager);
            MovingMapMiniPoiPagerAdapter adapter = (MovingMapMiniPoiPagerAdapter) pager.getAdapter();
            if (adapter != null) {
                adapter.removeMoreItem();
                for (GLMapAnnotation anno : adapter.annotations) {
                    mapView.removeAnnotation(anno);
                }
            }
            pager.setAdapter(null);

            //parking button
            View parkingBtn;
            if (activity.isPortraitLayout()) {
                parkingBtn = activity.findViewById(R.id.movingMap0BottomParking);
            } else {
                parkingBtn = activity.findViewById(R.id.movingMap0BottomParkingLandscape);
            }
            // The parking button matching the layout is deselected if it exists in the current
            // layout.
            if (parkingBtn != null) {
                parkingBtn.setSelected(false);
            }

            // After the summary fades, HiddenViewTask is cancelled and the search extras and
            // current result index are removed from the intent.
            fadeOutSummary();

            HiddenViewTask.getInstance().cancel(true);
            activity.getIntent().removeExtra(IntentExtraKey.searchResultContainer.name());
            activity.getIntent().removeExtra(IntentExtraKey.searchResultList.name());
            activity.getIntent().removeExtra(IntentExtraKey.searchCategory.name());
            activity.getIntent().removeExtra(MovingMapStateKey.placeResultCurrentIndex.name());
            // Traffic is hidden and the first overlay is added again, as when leaving the summary.
            mapView.setTrafficVisible(false, false);
            addFirstOverlay();
            // The turn icon container gets a top margin that depends on orientation and the
            // standard bottom margin.
            final View turnIconOutContainer = activity.findViewById(R.id.movingMap0TurnIconOutContainer);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (activity.isPortraitLayout()) {
                layoutParams.setMargins(0, activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTop), 0, activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            } else {

                layoutParams.setMargins(0, activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0MapTitle0TurnsViewHeightLandscape), 0, activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            }
            turnIconOutContainer.setLayoutParams(layoutParams);


        }
    }

    /**
     * Wraps the given view in a ViewVisibilityAnimatorListener with a byte argument of 0.
     */
    private Animator.AnimatorListener createHideAnimatorListener(View findContainer) {
        return new ViewVisibilityAnimatorListener(this, findContainer, (byte) 0);
    }

    /**
     * Each call builds and adds a new IntIndexTask overlay with the standard gesture type.
     */
    private void addFirstOverlay() {
        GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        IntIndexTask overlay = new IntIndexTask(mapView, GestureType.standard);
        mapView.addOverlay(overlay);
    }

    /**
     * Each call builds and adds a new ReleaseIndexTask overlay with the standard gesture type; it
     * is used when search results or the summary are shown.
     */
    private void addSecondOverlay() {
        GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
        ReleaseIndexTask overlay = new ReleaseIndexTask(mapView, GestureType.standard);
        mapView.addOverlay(overlay);
    }


}
