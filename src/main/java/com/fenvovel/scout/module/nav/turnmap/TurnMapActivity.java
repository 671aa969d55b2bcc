/*
 * Shows a static turn-by-turn preview of a chosen route on a map, with a pager of turns, arrow
 * buttons to step through them, and an upsell that switches to live navigation after purchase.
 * startTurnMap puts the endpoints and route metadata on the intent and keeps the route itself in a
 * static field. onCreate builds the map and pager and then asks the TurnMapLoader presenter to
 * load data. onActionSucceeded draws the annotations and the route once loading finishes. The
 * route and the pager position survive recreation through saved instance state, and onDestroy
 * stops audio and stops guidance unless the upgrade handed over to the moving map.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.map.engine.GLMapImageAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.store.WeatherCache;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.RouteGuidance;

public class TurnMapActivity extends ModuleActivity {
    TurnMapPagerController turnPanel;
    /**
     * Set after a successful upsell so that onDestroy leaves guidance running for the moving map.
     */
    private boolean upgraded = false;
    /**
     * The pager position to restore after recreation. 0 means start at the first turn, and no
     * restore is done.
     */
    private int currentArrowIndex = 0;
    /**
     * Static because the route is passed outside the intent. startTurnMap sets it, a saved bundle
     * restores it, and every instance shares the last value.
     */
    static Route route;

    @Override
    protected final ModulePresenter createPresenter() {
        return new TurnMapLoader(this);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP makes Android reuse an existing instance instead of stacking a
     * second one. The static route is set before startActivity, so it is ready when loading reads
     * it. The method always returns true.
     */
    public static boolean startTurnMap(Activity originActivity, Entity from, Entity to, Route route, int selectedRouteIndex, boolean isDefaultRoute, String routeRequestId) {
        Intent intent = createIntent(originActivity, TurnMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(TurnMapExtra.original.name(), from);
        intent.putExtra(TurnMapExtra.destination.name(), to);
        intent.putExtra(TurnMapExtra.isDefaultRoute.name(), isDefaultRoute);
        intent.putExtra(TurnMapExtra.routeRequestId.name(), routeRequestId);
        intent.putExtra(TurnMapExtra.selectedRouteIndex.name(), selectedRouteIndex);

        TurnMapActivity.route = route;
        originActivity.startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring from the bundle covers a restart of the process, in which the static route
        // would start out null.
        if (savedInstanceState != null) {
            TurnMapActivity.route = savedInstanceState.getParcelable(TurnMapExtra.selectedRoute.name());
            currentArrowIndex = savedInstanceState.getInt(TurnMapExtra.arrowPosition.name());
        }

        setContentView(R.layout.turn_map);
        // This must follow setContentView because it looks up a view in the layout.
        updateMiniTurnLayout();

        GLMapSurfaceView mapView = (GLMapSurfaceView)findViewById(R.id.commonMapSurfaceView);

        mapView.initialize(MapStyleProvider.getInstance(), false);
        turnPanel = new TurnMapPagerController(this);
        // The pager controller also serves as the map listener, so map events reach the turn
        // panel.
        mapView.setMapListener(turnPanel);
        TextView mapCopyrightLabel = (TextView)findViewById(R.id.commonMapCopyright);
        mapCopyrightLabel.setText(ContextManager.getInstance().getCachedEndpoint());
        View directionBar = findViewById(R.id.directionMapBarContainer);
        // The blocker consumes every touch that reaches the direction bar, so no touch falls
        // through to the map underneath.
        directionBar.setOnTouchListener(new TurnMapTouchBlocker(this));
        AppPrefs appPrefs = AppPrefs.getInstance();
        // Users who already own the navigation offer do not see the free-user banner.
        boolean hasOfferAlready = appPrefs.getOfferStatus(PremiumFeature.NAVIGATION);
        if (hasOfferAlready) {
            View freeUserBanner = findViewById(R.id.directionMap0FreeUserBanner);
            freeUserBanner.setVisibility(View.GONE);
        }
        // Annotations and the route are drawn only after this request succeeds, in
        // onActionSucceeded.
        requestLoadData();
    }

    protected final void requestLoadData() {
        executeRequest(TurnMapAction.loadData.name());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the container height again because the dimension resource can differ per
        // configuration.
        updateMiniTurnLayout();
    }

    private void updateMiniTurnLayout() {
        View container = findViewById(R.id.directionMap0MiniTurnContainer);
        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, getResources().getDimensionPixelSize(R.dimen.directionMapTurnContainerLayoutHeight));
        container.setLayoutParams(layoutParameters);
    }

    @Override
    protected final void onClickDelegate(View clickedView) {
        int id = clickedView.getId();
        switch (id) {
            case R.id.directionMapLeftArrow:
                // Steps back one page only when not on the first page. The explicit listener calls
                // update the panel as if a swipe had settled, where state 0 means idle.
                if (turnPanel.viewPager.getCurrentItem() > 0) {
                    turnPanel.viewPager.setCurrentItem(turnPanel.viewPager.getCurrentItem() - 1);
                    turnPanel.onPageScrollStateChanged(0);
                    turnPanel.onPageSelected(turnPanel.viewPager.getCurrentItem());
                }
                break;
            case R.id.directionMapRightArrow:
                // The bound is getCount itself. On the last page the requested index equals
                // getCount, ViewPager clamps it back to the last page, and the listener calls
                // re-select that page.
                if (turnPanel.viewPager.getCurrentItem() < turnPanel.viewPager.getAdapter().getCount()) {
                    turnPanel.viewPager.setCurrentItem(turnPanel.viewPager.getCurrentItem() + 1);
                    turnPanel.onPageScrollStateChanged(0);
                    turnPanel.onPageSelected(turnPanel.viewPager.getCurrentItem());
                }
                break;

            case R.id.id_check_out:
                String logValue = LogCategory.STATIC_NAV.name();
                getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), logValue);
                AnalyticsLogger2.logOpenUpgrade(logValue, UiAction.CLICK.name());
                PurchaseLogger.logAddToCart2(logValue, UiAction.CLICK.name());
                // Request code 3002 links the upsell result to the matching branch in
                // onActivityResult.
                UpSellOptionsActivity.startUpsellForResult(this, 3002);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // After a successful purchase with a route present, this stops static guidance,
            // launches live navigation with the same endpoints, route and request id, logs the
            // start and finishes. Without a route, only the upgraded flag changes.
            case 3002:
                if (resultCode == RESULT_OK) {
                    // Set before finish so that onDestroy does not stop guidance after the moving
                    // map has taken over.
                    upgraded = true;
                    if (route != null) {
                        Entity entity = getIntent().getParcelableExtra(TurnMapExtra.original.name());
                        Entity destination = getIntent().getParcelableExtra(TurnMapExtra.destination.name());
                        int selectedRouteIndex = getIntent().getIntExtra(TurnMapExtra.selectedRouteIndex.name(), 0);
                        String routeRequestId = getIntent().getStringExtra(TurnMapExtra.routeRequestId.name());
                        NavGuidanceService.getInstance().sendStopNavigation();
                           MovingMapActivity.launch(this,
                                   entity,
                                   destination,
                                   route,
                                   getIntent().getBooleanExtra(TurnMapExtra.isDefaultRoute.name(), false),
                                   routeRequestId,
                                   getIntent().getStringExtra(TurnMapExtra.shareEtaTinyUrl.name()),
                                   DestinationType.address, 0L);

                        NavAnalytics.logNavStart(entity, destination, route.routeInfo.distance, route.routeInfo.travelTime, selectedRouteIndex);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the static route and the pager position that onCreate restores. turnPanel is set
        // in onCreate, which runs before any save.
        outState.putParcelable(TurnMapExtra.selectedRoute.name(), route);

        int currentItem = turnPanel.viewPager.getCurrentItem();
        outState.putInt(TurnMapExtra.arrowPosition.name(), currentItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final boolean onActionStarted(String action) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String request) {
        // valueOf throws for any request name that is not a TurnMapAction constant.
        TurnMapAction requestValue = TurnMapAction.valueOf(request);
        switch (requestValue) {
            case loadData:
                GLMapSurfaceView mapView = (GLMapSurfaceView)findViewById(R.id.commonMapSurfaceView);

                boolean trafficOn = UserSettings.getInstance().isTrafficLayerOn();
                WeatherCache.getInstance();
                WeatherCache.isEnabled();

                // The traffic layer follows the user setting, which is passed for both arguments.
                mapView.setTrafficVisible(trafficOn, trafficOn);
                mapView.setZoomLevel((float)1, true);

                Entity destination = getIntent().getParcelableExtra(TurnMapExtra.destination.name());
                // Java asserts do nothing unless assertions are enabled, so a missing destination
                // fails at destination.location with a NullPointerException.
                assert destination != null;
                GLMapImageAnnotation destAnnotation = new GLMapImageAnnotation(this, 0, BitmapFactory.decodeResource(getResources(), R.drawable.map_destination_icon_unfocused), destination.location);

                mapView.addAnnotation(destAnnotation);
                Entity original = getIntent().getParcelableExtra(TurnMapExtra.original.name());
                assert original != null;
                if (original != null) {
                    GLMapImageAnnotation originAnnotation = new GLMapImageAnnotation(this, 0, BitmapFactory.decodeResource(getResources(), R.drawable.map_origin_icon_unfocused), original.location);
                    mapView.addAnnotation(originAnnotation);
                }
                // Starts from the device location and replaces it with the origin's coordinates
                // when an origin exists, so the map centers on the start of the route.
                Location startLocation = LocationService.getInstance().getLocation();
                if (original != null) {
                    startLocation = new Location("address");
                    startLocation.setLatitude(original.location.lat);
                    startLocation.setLongitude(original.location.lon);
                }

                mapView.moveTo(startLocation, true, true);
                // Draws the guidance built from the static route, starting at index 0.
                mapView.showRoute(RouteGuidance.buildGuidance(route, 0));

                // Restores the saved pager position only now, after data has loaded; index 0 needs
                // no restore.
                if (currentArrowIndex > 0) {
                    turnPanel.viewPager.setCurrentItem(currentArrowIndex);
                    turnPanel.onPageScrollStateChanged(0);
                    turnPanel.onPageSelected(currentArrowIndex);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer player = AudioPlayer.getInstance();
        player.stop();
        // CANCEL is logged on every destroy, with the route index taken from the intent, or 0 when
        // it is absent.
        if (!upgraded) NavGuidanceService.getInstance().sendStopNavigation();
        NavAnalytics.logStaticNavDirection(UserAction.CANCEL, getIntent().getIntExtra(TurnMapExtra.selectedRouteIndex.name(), 0));
    }


}
