/*
 * Runs the screen for an active drive on Android. It draws the route on a GL map and keeps
 * separate portrait and landscape copies of every control in step. It turns taps, dialogs and
 * search results into route changes. Much of the shared state lives in this activity's own Intent
 * extras, such as the route, the destination, the path/segment/edge indices and the waypoint and
 * arrival flags, and the methods here read and write them there. Work is started with postEvent:
 * handleEvent reacts as an event starts, and onEventFinished or onEventUpdate handle its outcome,
 * with names starting "common" going to CommonSearchController and all others parsed as NavAction.
 * A drive begins in onResumeMap, either from a route handed over by launch (startEngine) or by
 * rebuilding the last trip (recoverEngine).
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.ConnectivityListener;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.map.engine.DeclinationOverlay;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapImageAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.map.engine.AnnotationMode;
import com.fenvovel.map.engine.VehicleMode;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.BacklightMode;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapStyle;
import com.fenvovel.scout.data.store.ScoutUserPrefs;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.store.SessionIdStore;
import com.fenvovel.scout.data.store.SessionKey;
import com.fenvovel.scout.data.store.SettingKey;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.AnalyticsLogger3;
import com.fenvovel.scout.log.CategoryShortcut;
import com.fenvovel.scout.log.FavoriteAnalytics;
import com.fenvovel.scout.log.LikeAction;
import com.fenvovel.scout.log.LogScreen;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.log.ScreenName;
import com.fenvovel.scout.log.SearchOrigin;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.SubmitAction;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.common.NotificationExtraKey;
import com.fenvovel.scout.module.common.search.CommonSearchController;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.dsr.DsrActivity;
import com.fenvovel.scout.module.gpstracking.controller.StartTrackingTask;
import com.fenvovel.scout.module.gpstracking.controller.TrackingController;
import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.scout.module.map.resource.MapTileSettings;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.NavNotificationManager;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.scout.module.nav.routelist.MapTheme;
import com.fenvovel.scout.module.nav.routelist.RouteSummaryAdapter2;
import com.fenvovel.scout.module.nav.shareeta.ShareEtaActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.onebox.OneboxListMode;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchRequest;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.SearchEdge;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.SearchRoute;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.util.RouteGuidance;
import com.fenvovel.scout.util.ViewUtils;
import com.fenvovel.scout.widget.swipelist.SwipeListView;
import com.fenvovel.scout.widget.toast.ToastUtils;
import com.fenvovel.user.vo.InboxFolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public class MovingMapActivity extends ModuleActivity implements OnTouchListener,OnItemClickListener, ConnectivityListener{
    /**
     * Built in onCreate. handleEvent passes every "common" event to it, and startDrivingSearch
     * puts its request into the Intent of the controller's activity before posting
     * commonDrivingSearch through that activity.
     */
    CommonSearchController commonSearchController;
    /**
     * Time of the last accepted tap on the map summary icon. A tap less than 1000 ms after it is
     * ignored, so taps at 0 ms and 600 ms toggle the summary once, while taps at 0 ms and 1000 ms
     * toggle it twice.
     */
    private long lastSummaryClickTime = 0;
    private long lastEventTime = 0;
    /**
     * Created in onCreate from the orientation at that moment. onConfigurationChanged sets its
     * enabled flag to true only outside landscape. updateRouteView resets it and uses getScale as
     * the zoom level, and applyDeclination truncates the same scale to an int array index.
     */
    MapZoomState zoomState;
    /**
     * The route that startDrivingSearch walks. onItemClick replaces it with the selectedRoute
     * extra and loads pathIndex, segmentIndex and edgeIndex just before calling
     * startDrivingSearch, so a later loadMoreResults page continues from the position stored at
     * that tap.
     */
    private Route currentRoute = new Route();
    /**
     * The vehicle's position inside currentRoute when a category was tapped: an index into
     * route.paths, a guidance segment in that path, and an edge in that segment. onItemClick
     * copies them from the current*Index extras, and a missing extra reads as 0.
     */
    private int pathIndex;
    private int segmentIndex;
    private int edgeIndex;
    /**
     * Replaced in onCreate by the driveType extra that launch stores. getSerializableExtra yields
     * null when the screen starts without that extra, so the address default lasts only until
     * onCreate.
     */
    private DestinationType driveType = DestinationType.address;
    /**
     * Record how the find panel was opened. onBackPressed tests searchFromCategory, then
     * searchFromSubmit, then searchFromNavigation, logs the matching BACK event for the first that
     * is set and clears only that flag. The bottom search button sets searchFromCategory.
     */
    private boolean searchFromNavigation = false;
    private boolean searchFromSubmit = false;
    private boolean searchFromCategory = false;
    /**
     * Pins that updateRouteView adds for the destination (annotation id 0) and the origin (id 1).
     * startNewRoute removes both before it draws a new route, so a detour or a resume does not
     * leave the previous pins on the map.
     */
    private GLMapAnnotation destinationAnnotation;
    private GLMapAnnotation originAnnotation;
    private boolean pendingFlag = false;
    /**
     * Screen name string passed to the analytics calls for focusing the current location and for
     * traffic details.
     */
    String screenName = ScreenName.NAVIGATION.name();
    /**
     * Set on the first touch of the map surface; nothing in this class clears it again.
     */
    boolean mapTouched;

    /**
     * Wall-clock time taken when handleEvent sees startEngine. exitNavigation logs the length of
     * the drive as whole seconds since this value.
     */
    private long navStartTime = 0;

    /**
     * Carries the route from the static launch to the next instance. onCreate copies it into the
     * selectedRoute extra and sets it back to null, so one launch hands over its route only once.
     */
    private static Route pendingRoute;
    /**
     * Incident ids and whether the avoid button was offered, both set by showTrafficIncident. When
     * the "trafficDetail" dialog closes, onDialogResult reads them and passes the ids on as
     * trafficIdsToAvoid.
     */
    private ArrayList<String> trafficIds;
    private boolean showAvoidOption;

    /**
     * Time of the last "press back again" toast. A second back press within 3000 ms of it leaves
     * navigation.
     */
    private long lastBackToastTime;
    long lastRefreshTime = 0;

    /**
     * Default display height, read once in onCreate and not read again on rotation. In landscape
     * the find and route list panels are screenHeight / 2 wide, and the waypoint bar's left margin
     * starts from the same half, so 1920 px gives 960 px panels.
     */
    private int screenHeight = 0;

    /**
     * Starts this screen for a planned route and returns true in every case. The route travels
     * through pendingRoute, and everything else travels as extras keyed by MovingMapStateKey
     * names. After startActivity, clearTaskTo finishes the calling activity unless it is a
     * DashboardFragmentActivity or a subclass of it.
     */
    public static boolean launch(Activity fromActivity, Entity origin, Entity destination, Route route, boolean isDefaultRoute, String routeRequestId, String shareTinyUrl, DestinationType driveType, long etaInRoutePlan) {
        Intent intent = createIntent(fromActivity, MovingMapActivity.class);

        // CLEAR_TOP without SINGLE_TOP finishes an existing instance of this screen and creates it
        // again instead of stacking a second one, so onCreate takes the new route.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MovingMapStateKey.original.name(), origin);
        intent.putExtra(MovingMapStateKey.destination.name(), destination);
        intent.putExtra(MovingMapStateKey.shareEtaTinyUrl.name(), shareTinyUrl);
        intent.putExtra(MovingMapStateKey.driveType.name(), driveType);
        // The route is not put in the Intent here; onCreate moves it from this static field into
        // the selectedRoute extra.
        pendingRoute = route;
        intent.putExtra(MovingMapStateKey.isDefaultRoute.name(), isDefaultRoute);
        intent.putExtra(MovingMapStateKey.routeRequestId.name(), routeRequestId);
        intent.putExtra(MovingMapStateKey.etaInRoutePlan.name(), etaInRoutePlan);

        fromActivity.startActivity(intent);

        clearTaskTo(fromActivity, DashboardFragmentActivity.class);

        return true;
    }

    /**
     * Wires up the screen before any resume work, and the order of steps matters. pendingRoute
     * must reach the Intent before onResumeMap reads selectedRoute. setContentView must run before
     * any findViewById. screenHeight must be known before updateLayout(true) sizes the landscape
     * panels. One MovingMapController serves as modeController, as viewTypeManager and as the map
     * listener, so view-mode requests and map callbacks reach the same object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonSearchController = new CommonSearchController(this);

        // A null pendingRoute also lands here, as a null selectedRoute, and that sends onResumeMap
        // down its recoverEngine path.
        getIntent().putExtra(MovingMapStateKey.selectedRoute.name(), pendingRoute);
        pendingRoute = null;
        driveType = (DestinationType) getIntent().getSerializableExtra(MovingMapStateKey.driveType.name());

        modeController = new MovingMapController(this);
        viewTypeManager = modeController;
        miniPoiListener = new MiniPoiPageChangeListener(this);
        zoomState = new MapZoomState(isPortrait());

        setContentView(R.layout.moving_map);

        // Read before updateLayout because its landscape branches divide this height by two.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        //reset layout by orientation
        updateLayout(true);

        GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        map.setOnTouchListener(this);
        TextView mapCopy = (TextView) findViewById(R.id.commonMapCopyright);
        ContextManager.getInstance();
        mapCopy.setText(ContextManager.getMapCopyright());

        ((ListView) findViewById(R.id.movingMap0FindListView)).setOnItemClickListener(this);

        map.setMapStyle(MapStyleProvider.getDefaultStyle(), true);
        map.setMapListener(modeController);

        // One MovingMapTouchListener serves every bottom button in both orientation trees, plus
        // the voice, keyboard and stop icons. Click handling for the same views is registered
        // separately by setupCommonViews.
        MovingMapTouchListener touchListener = new MovingMapTouchListener(this);
        findViewById(R.id.movingMap0BottomRouteList).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0BottomMute).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0BottomFavorite).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0BottomParking).setOnTouchListener(touchListener);

        findViewById(R.id.movingMap0BottomRouteListLandscape).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0BottomMuteLandscape).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0BottomFavoriteLandscape).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0BottomParkingLandscape).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0IconMapDsr).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0Keyboard).setOnTouchListener(touchListener);
        findViewById(R.id.movingMap0Stop).setOnTouchListener(touchListener);
        setupCommonViews();
    }

    /**
     * Hides only the copies in the current orientation. The other tree keeps its state until a
     * rotation, when updateLayout(false) copies visibility from the tree being left to the one
     * being shown, so the hidden state follows the user across rotations.
     */
    public final void hideShareAndSearch() {
        if (isPortrait()) {
            findViewById(R.id.movingMap0Share).setVisibility(View.GONE);
            findViewById(R.id.movingMap0BottomSearch).setVisibility(View.GONE);
        } else {
            findViewById(R.id.movingMap0ShareLandscape).setVisibility(View.GONE);
            findViewById(R.id.movingMap0BottomSearchLandscape).setVisibility(View.GONE);
        }
    }

    /**
     * Decides how the drive starts each time the map resumes. When the Intent holds both a
     * selected route and a destination, it fills the route list and posts startEngine. Otherwise
     * it falls back to the last trip destination from TripPreferences and posts recoverEngine, or
     * it finishes the screen when there is no destination at all. It then restarts GPS tracking,
     * applies the network state and the backlight window flags, and clears the
     * suspended-navigation marker.
     */
    @Override
    protected final void onResumeMap() {
        super.onResumeMap();

        Entity origin = getIntent().getParcelableExtra(MovingMapStateKey.original.name());
        if (origin != null) {
            Location original = new Location("address");
            original.setLatitude(origin.location.lat);
            original.setLongitude(origin.location.lon);

        } else {
            // Without an origin extra, the last known fix becomes the origin and is written back
            // into the Intent, so that updateRouteView, share ETA and startNewRoute later find an
            // origin entity.
            Location currLocation = LocationService.getInstance().getLastKnownLocation();
            origin = new Entity();
            LatLon latLon = new LatLon();
            latLon.lat = currLocation.getLatitude();
            latLon.lon = currLocation.getLongitude();
            origin.location = latLon;

            getIntent().putExtra(MovingMapStateKey.original.name(), origin);
        }

        Route route = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        Entity dest = getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
        if (route != null && dest != null) {
            SwipeListView summlist = (SwipeListView) findViewById(R.id.movingMap0RouteListListView);
            // The first route list has no old route and no stop entity. The waypoint flag comes
            // from the Intent and is false when missing.
            final RouteSummaryAdapter2 sunAdapter = new RouteSummaryAdapter2(this, route, null, dest, getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false), null);

            // The theme is set before setAdapter so that the first rows draw in the map's current
            // day or night colours.
            sunAdapter.mapTheme = isDayMap() ? MapTheme.DAY : MapTheme.NIGHT;

            summlist.setAdapter(sunAdapter);
            summlist.setOnItemClickListener(sunAdapter);

            // start engine
            postEvent(NavAction.startEngine.name());

        } else {

            // Only a missing destination forces recovery from TripPreferences. A destination
            // without a route is kept, but it still goes to recoverEngine, which routes to
            // TripPreferences' last trip destination through startNewRoute.
            if (dest == null) {
                Entity recovery = TripPreferences.getInstance().getLastTripDestination();
                if (recovery != null) {
                    dest = recovery;
                    getIntent().putExtra(MovingMapStateKey.destination.name(), dest);
                } else {
                    stopAndFinish();
                    return; // nothing we can do without a destination.
                }
            }

            // engine recover
            postEvent(NavAction.recoverEngine.name());
        }

        //start location tracking
        TrackingController.getInstance().setEnabled(true);
        // stopRequested is cleared before the tracking task starts, and a new thread named
        // GpsTrackingClient runs StartTrackingTask on every resume of the map.
        TrackingController tc = TrackingController.getInstance();
        tc.stopRequested = false;
        new Thread(new StartTrackingTask(tc),"GpsTrackingClient").start();
        updateNetworkState(TnConnectivityManager.getInstance().isNetworkAvailable());
        //window flags by backlight setting
        String value = UserSettings.getInstance().getBacklight().name();
        // With always_on, the screen is kept on while this window is visible. Any other backlight
        // mode uses FLAG_TURN_SCREEN_ON instead. In both cases the window shows over the lock
        // screen and dismisses the keyguard. setFlags gets the same value as its mask, so only
        // these bits are set and the other window flags are left as they are.
        if (BacklightMode.always_on.name().equals(value)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // The route list opens without its animation on this screen, and the suspended-navigation
        // marker is cleared now that a drive is running again.
        TripPreferences.getInstance().setRouteListAnimation(false);
        ScoutUserPrefsHolder.INSTANCE.clearNavigationSuspended();
    }

    /**
     * Android calls this instead of recreating the activity when the activity handles the change
     * itself, so the views stay the same objects. updateLayout(false) swaps the visible tree and
     * copies button, ETA and exit-street state across, and updateFindLayout resizes the find
     * panel. The new screen size is stored in the shared AppInfo, and zoomState is enabled only
     * outside landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout(false);
        updateFindLayout();
        ContextManager.getInstance().getAppInfo().screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ContextManager.getInstance().getAppInfo().screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        zoomState.enabled = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only records the first touch on the map surface. Returning false leaves the event
     * unconsumed, so the map still receives it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (v.getId()) {
            case R.id.commonMapSurfaceView:
                if (!mapTouched) {
                    mapTouched = true;
                }
                break;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static
    void setTouchElevation(View v, MotionEvent ev) {

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setTranslationZ(20);
                break;
            case MotionEvent.ACTION_UP:
                v.setTranslationZ(0);
                break;
        }
    }

    /**
     * Lays out both orientation trees for the current orientation. autoResize is true only from
     * onCreate, where the speed-limit, traffic, summary and stop icons get fresh layout params.
     * From onConfigurationChanged it is false, and the method instead copies bottom-button
     * visibility and selection, ETA text and exit-street text from the tree being hidden to the
     * one being shown. Every call also places the waypoint bar, map surface, provider view, find
     * panel, mini POI bar and route list, and refreshes the route list adapter.
     */
    private void updateLayout(boolean autoResize) {
        if (isPortrait()) {
            findViewById(R.id.movingMapPortrait).setVisibility(View.VISIBLE);
            findViewById(R.id.movingMapLandscape).setVisibility(View.GONE);
        } else {
            findViewById(R.id.movingMapPortrait).setVisibility(View.GONE);
            findViewById(R.id.movingMapLandscape).setVisibility(View.VISIBLE);
        }

        if (autoResize) {
            // ajust : IconSpeedLimitView
            LinearLayout iconSpeedLimit = (LinearLayout) findViewById(R.id.movingMap0IconSpeedLimitView);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerWidth), getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerHeight));
            iconParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), 0);
            iconSpeedLimit.setLayoutParams(iconParams);

            LinearLayout iconTrafficView = (LinearLayout) findViewById(R.id.movingMap0IconTrafficView);
            LinearLayout.LayoutParams trafficParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerWidth), getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerHeight));
            trafficParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait);
            trafficParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait);
            iconTrafficView.setLayoutParams(trafficParams);

            View iconStop = findViewById(R.id.movingMap0Stop);
            View iconInformation = findViewById(R.id.current_summery_container);
            LinearLayout.LayoutParams info = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            info.setMargins(getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutMargin));
            iconInformation.setLayoutParams(info);

            LinearLayout.LayoutParams stopItem = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.movingMap0ComboLeftLayoutWidth), getResources().getDimensionPixelOffset(R.dimen.movingMap0ComboLeftLayoutHeight));
            stopItem.setMargins(getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), 0, 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutMarginBottom));
            iconStop.setLayoutParams(stopItem);
        }
        //movingMap0WaypointBar
        final View waypointBar = findViewById(R.id.movingMap0WaypointBar);
        LinearLayout.LayoutParams waypointParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (isPortrait()) {
            waypointParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutMargin));
        } else {
            // The landscape waypoint bar gets a left margin of half the stored screen height,
            // minus one bottom button, plus the padding: 1920 / 2 − 120 + 16 gives 856 px. Its
            // gravity pushes it to the right.
            waypointParams.setMargins(screenHeight / 2 - getResources().getDimensionPixelOffset(R.dimen.movingMap0BottomButtonSize) + getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutPaddingPortrait), getResources().getDimensionPixelOffset(R.dimen.movingMap0IconLayoutMargin));
            waypointParams.gravity = Gravity.RIGHT;
        }
        waypointBar.setLayoutParams(waypointParams);

        //map view margins by orientation
        final View providerView = findViewById(R.id.commonMapProvider);
        // The map surface starts below the title area. The top margin is the portrait title height
        // or the landscape turns-view height, and the bottom margin is the icon container's bottom
        // margin.
        if (isPortrait()) {
            FrameLayout.LayoutParams portraitParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            portraitParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0TitleViewLayoutHeight), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            findViewById(R.id.commonMapSurfaceView).setLayoutParams(portraitParams);
        } else {
            FrameLayout.LayoutParams landScapeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            landScapeParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0MapTitle0TurnsViewHeightLandscape), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            findViewById(R.id.commonMapSurfaceView).setLayoutParams(landScapeParams);
        }

        //map provider view
        FrameLayout.LayoutParams providerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The provider view keeps a top margin here. resetMapProviderLayout later gives it the
        // same bottom margin with a zero top margin.
        providerParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTop), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
        providerView.setLayoutParams(providerParams);

        //movingMap0findContainer
        final View findContainer = findViewById(R.id.movingMap0findContainer);
        final View searchView = findViewById(R.id.movingMap0findContentContainer);
        // In portrait the find content is full width with a fixed height at the bottom-left. In
        // landscape it is screenHeight / 2 wide and full height at the bottom-right, beside the
        // map.
        if (isPortrait()) {
            FrameLayout.LayoutParams findParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.movingMap0FindLayoutHeightPortrait));
            findParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            searchView.setLayoutParams(findParams);
        } else {
            FrameLayout.LayoutParams findParams = new FrameLayout.LayoutParams(screenHeight / 2, LayoutParams.MATCH_PARENT);
            findParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            searchView.setLayoutParams(findParams);
        }
        // In landscape the find container has no margins; in portrait it stops above the icon
        // container's bottom margin.
        if (isPortrait()) {
            FrameLayout.LayoutParams findContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            findContainerParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            findContainer.setLayoutParams(findContainerParams);
        } else {
            FrameLayout.LayoutParams findContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            findContainerParams.setMargins(0, 0, 0, 0);
            findContainer.setLayoutParams(findContainerParams);
        }

        // The turn icon margins depend on whether the result bar is visible, so they are worked
        // out again after every layout change.
        updateTurnBarPadding();

        final View pBottom = findViewById(R.id.movingMap0BottomBarPortrait);
        final View resultBar = findViewById(R.id.movingMap0ResultBar);

        // While the result bar is visible, the bottom bar of the current orientation is hidden;
        // otherwise it is shown.
        if (isPortrait()) {
            pBottom.setVisibility(resultBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            final View lBottom = findViewById(R.id.landScapeBottomBar);
            lBottom.setVisibility(resultBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        // Copy direction: the "_P" views are the portrait ids and the "_H" views the landscape
        // ids, and the branch for the new orientation reads from the other set. Share, parking and
        // favorite copy only visibility. Search, route list and mute also copy their selected
        // state, which carries the mute flag and which panel is open.
        if (!autoResize) {
            //copy bottom button states between portrait and landscape
            final View bottomS_P = findViewById(R.id.movingMap0Share);
            final View bottomF_P = findViewById(R.id.movingMap0BottomSearch);
            final View bottomR_P = findViewById(R.id.movingMap0BottomRouteList);
            final View bottomM_P = findViewById(R.id.movingMap0BottomMute);
            final View bottomP_P = findViewById(R.id.movingMap0BottomParking);
            final View bottomFA_P = findViewById(R.id.movingMap0BottomFavorite);
            //
            final View bottomS_H = findViewById(R.id.movingMap0ShareLandscape);
            final View bottomF_H = findViewById(R.id.movingMap0BottomSearchLandscape);
            final View bottomR_H = findViewById(R.id.movingMap0BottomRouteListLandscape);
            final View bottomM_H = findViewById(R.id.movingMap0BottomMuteLandscape);
            final View bottomP_H = findViewById(R.id.movingMap0BottomParkingLandscape);
            final View bottomFA_H = findViewById(R.id.movingMap0BottomFavoriteLandscape);

            if (isPortrait()) {
                bottomS_P.setVisibility(bottomS_H.getVisibility());
                bottomF_P.setVisibility(bottomF_H.getVisibility());
                bottomF_P.setSelected(bottomF_H.isSelected());
                bottomR_P.setVisibility(bottomR_H.getVisibility());
                bottomR_P.setSelected(bottomR_H.isSelected());
                bottomM_P.setVisibility(bottomM_H.getVisibility());
                bottomM_P.setSelected(bottomM_H.isSelected());
                bottomP_P.setVisibility(bottomP_H.getVisibility());
                bottomFA_P.setVisibility(bottomFA_H.getVisibility());

            } else {
                bottomS_H.setVisibility(bottomS_P.getVisibility());
                bottomF_H.setVisibility(bottomF_P.getVisibility());
                bottomF_H.setSelected(bottomF_P.isSelected());
                bottomR_H.setVisibility(bottomR_P.getVisibility());
                bottomR_H.setSelected(bottomR_P.isSelected());
                bottomM_H.setVisibility(bottomM_P.getVisibility());
                bottomM_H.setSelected(bottomM_P.isSelected());
                bottomP_H.setVisibility(bottomP_P.getVisibility());
                bottomFA_H.setVisibility(bottomFA_P.getVisibility());
            }


            // restore last value
            TextView hArrivalTime = (TextView) findViewById(R.id.arriveTime);
            // The "h" views are the portrait ids (arriveTime, leftTime, leftLength) and the "p"
            // views the landscape ones; the tree being shown takes its text from the other. The
            // divider between time and length appears only when both copied texts are non-empty,
            // so "12 min" with an empty length leaves it hidden.
            TextView hLeftTime = (TextView) findViewById(R.id.leftTime);
            TextView hLeftLength = (TextView) findViewById(R.id.leftLength);
            TextView pArrivalTime = (TextView) findViewById(R.id.arriveTimeLandscape);
            TextView pLeftTime = (TextView) findViewById(R.id.leftTimeLandscape);
            TextView pLeftLength = (TextView) findViewById(R.id.leftLengthLandscape);

            if (isPortrait()) {
                hArrivalTime.setText(pArrivalTime.getText() == null ? "" : pArrivalTime.getText());
                hLeftTime.setText(pLeftTime.getText() == null ? "" : pLeftTime.getText());
                hLeftLength.setText(pLeftLength.getText() == null ? "" : pLeftLength.getText());

                if (!TextUtils.isEmpty(hLeftTime.getText()) && !TextUtils.isEmpty(hLeftLength.getText())) {
                    findViewById(R.id.divideLabelPortrait).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.divideLabelPortrait).setVisibility(View.GONE);
                }
            } else {
                pArrivalTime.setText(hArrivalTime.getText() == null ? "" : hArrivalTime.getText());
                pLeftTime.setText(hLeftTime.getText() == null ? "" : hLeftTime.getText());
                pLeftLength.setText(hLeftLength.getText() == null ? "" : hLeftLength.getText());

                if (!TextUtils.isEmpty(pLeftTime.getText()) && !TextUtils.isEmpty(pLeftLength.getText())) {
                    findViewById(R.id.divideLabel).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.divideLabel).setVisibility(View.GONE);
                }
            }
        }

        //miniPoi container
        final View miniPoiContainer = findViewById(R.id.movingMap0MiniPoiContainer);
        final LinearLayout.LayoutParams miniParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        miniParams.setMargins(0, 0, 0, 0);
        miniPoiContainer.setLayoutParams(miniParams);

        // The mini POI separators show only in landscape. Either view may be missing from the
        // layout, which is why each is null-checked.
        final View miniPoiLeftSeparate = findViewById(R.id.movingMap0MiniPoi0ItemSeparatorLeftView);
        final View miniPoiRightSeparate = findViewById(R.id.movingMap0MiniPoi0ItemSeparatorRightView);
        if (isPortrait()) {
            if (miniPoiLeftSeparate != null) {
                miniPoiLeftSeparate.setVisibility(View.GONE);
            }
            if (miniPoiRightSeparate != null) {
                miniPoiRightSeparate.setVisibility(View.GONE);
            }
        } else {
            if (miniPoiLeftSeparate != null) {
                miniPoiLeftSeparate.setVisibility(View.VISIBLE);
            }
            if (miniPoiRightSeparate != null) {
                miniPoiRightSeparate.setVisibility(View.VISIBLE);
            }
        }

        //update routeList container
        final View routeListContainer = findViewById(R.id.movingMap0RouteListContainer);
        final View transparentViewForRouteList = findViewById(R.id.transparentViewForRouteList);
        LinearLayout.LayoutParams listLayoutParams;
        RelativeLayout.LayoutParams transparentLayoutParams;

        // The route list follows the same split as the find panel: full width under the top margin
        // in portrait, and screenHeight / 2 wide on the right in landscape. The transparent view
        // behind it, whose click closes the list in onClickDelegate, keeps a bottom margin only in
        // portrait.
        if (isPortrait()) {
            listLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            listLayoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTop), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            listLayoutParams.gravity = Gravity.LEFT;

            transparentLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            transparentLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
        } else {
            listLayoutParams = new LinearLayout.LayoutParams(screenHeight / 2, LayoutParams.WRAP_CONTENT);
            listLayoutParams.setMargins(0, 0, 0, 0);
            listLayoutParams.gravity = Gravity.RIGHT;

            transparentLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            transparentLayoutParams.setMargins(0, 0, 0, 0);
        }
        routeListContainer.setLayoutParams(listLayoutParams);
        routeListContainer.setPadding(0, 0, 0, 0);

        transparentViewForRouteList.setLayoutParams(transparentLayoutParams);

        //update route list items
        final SwipeListView historyListView = (SwipeListView) findViewById(R.id.movingMap0RouteListListView);
        // Rows are redrawn for the new width. A null adapter means no route list has been set yet.
        final RouteSummaryAdapter2 adapter = (RouteSummaryAdapter2) historyListView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        //update exit route ui, copy between the portrait and landscape views
        if (!autoResize) {
            // Same copy direction for the exit street name, the toward text and the side-of-street
            // info: the "h" views are the portrait ids and the "p" views the landscape ones.
            final TextView hTurnTightStreetName = (TextView) findViewById(R.id.movingMap0TurnTightStreetNamePortraitView);
            final TextView pTurnTightStreetName = (TextView) findViewById(R.id.movingMap0TurnTightStreetNameViewLandscape);
            final TextView hTurnTightStreetToward = (TextView) findViewById(R.id.movingMap0TurnTightStreetToward);
            final TextView pTurnTightStreetToward = (TextView) findViewById(R.id.movingMap0TurnTightStreetTowardLandscape);
            final TextView hSideofStreetInfo = (TextView) findViewById(R.id.movingMap0SideOfStreetInfo);
            final TextView pSideofStreetInfo = (TextView) findViewById(R.id.movingMap0SideOfStreetInfoLandscape);
            if (isPortrait()) {
                hTurnTightStreetName.setVisibility(pTurnTightStreetName.getVisibility());
                hTurnTightStreetName.setText(pTurnTightStreetName.getText() == null ? "" : pTurnTightStreetName.getText());
                hTurnTightStreetToward.setVisibility(pTurnTightStreetToward.getVisibility());
                hTurnTightStreetToward.setText(pTurnTightStreetToward.getText() == null ? "" : pTurnTightStreetToward.getText());
                hSideofStreetInfo.setVisibility(pSideofStreetInfo.getVisibility());
                hSideofStreetInfo.setText(pSideofStreetInfo.getText() == null ? "" : pSideofStreetInfo.getText());
            } else {
                pTurnTightStreetName.setVisibility(hTurnTightStreetName.getVisibility());
                pTurnTightStreetName.setText(hTurnTightStreetName.getText() == null ? "" : hTurnTightStreetName.getText());
                pTurnTightStreetToward.setVisibility(hTurnTightStreetToward.getVisibility());
                pTurnTightStreetToward.setText(hTurnTightStreetToward.getText() == null ? "" : hTurnTightStreetToward.getText());
                pSideofStreetInfo.setVisibility(hSideofStreetInfo.getVisibility());
                pSideofStreetInfo.setText(hSideofStreetInfo.getText() == null ? "" : hSideofStreetInfo.getText());
            }
        }
        // AnnotationModeReset.mode is set back to 0 at the end of every layout pass.
        AnnotationModeReset.mode = 0;
    }

    /**
     * True only when the map reports DayNightMode.day; any other colour counts as night.
     */
    final boolean isDayMap() {
        return ((GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView)).getMapColor() == DayNightMode.day;
    }

    /**
     * Sizes and fills the find panel according to its tag. A tag equal to EntityCategory.nav,
     * which the bottom search button sets, shows the voice and keyboard bar with its separator and
     * uses the taller find height in portrait. Any other tag hides them and uses the report
     * height. The voice icon is disabled when the current locale is not en_US. The landscape size
     * is left to updateLayout. A CategoryListAdapter in the list is given the map colour.
     */
    private void updateFindLayout() {

        final View findContainer = findViewById(R.id.movingMap0findContainer);
        final View searchView = findViewById(R.id.movingMap0findContentContainer);
        final View bottomBar = findViewById(R.id.movingMap0DsrAndKeyboardBar);
        final View separator = findViewById(R.id.movingMap0IconDsrAboveLine);
        final View findSeparate = findViewById(R.id.find0SeparatorView);
        final GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        boolean isNavPlace = EntityCategory.nav.name().equals(findContainer.getTag());
        boolean isDayMap = isDayMap();
        if (isNavPlace) {
            findSeparate.setBackgroundResource(isDayMap ? R.color.movingMap0MiniPoiBarPanelLineDay : R.color.movingMap0MiniPoiSeparateLineNight);
            separator.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            AppPrefs.getInstance();
            if (!"en_US".equals(AppPrefs.getCurrentLocale())) {
                bottomBar.findViewById(R.id.movingMap0IconMapDsr).setEnabled(false);
            }
        } else {
            separator.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }

        if (isPortrait()) {
            FrameLayout.LayoutParams findParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    isNavPlace ? getResources().getDimensionPixelSize(R.dimen.movingMap0FindLayoutHeightPortrait)
                            : getResources().getDimensionPixelSize(R.dimen.movingMap0ReportLayoutHeightPortrait)
            );
            findParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            findParams.setMargins(0, 0, 0, 0);
            searchView.setLayoutParams(findParams);
        }

        final ListView findListView = ((ListView) findViewById(R.id.movingMap0FindListView));
        {
            if (findListView != null && findListView.getAdapter() instanceof CategoryListAdapter) {
                if (findListView.getAdapter() instanceof CategoryListAdapter) {
                    ((CategoryListAdapter) findListView.getAdapter()).setMapView(map.getMapColor());
                }
            }
        }


    }

    /**
     * Runs updateTurnIconLayout first. It then gives the turn bar and the lane assistance
     * container vertical padding in portrait only; in landscape both paddings are zero.
     */
    private void updateTurnBarPadding() {
        final View turnBarContainer = findViewById(R.id.movingMap0TurnBar);

        //update ui when change from horizontal to portrait
        updateTurnIconLayout();

        if (isPortrait()) {
            turnBarContainer.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0NextNextTurnContainerPaddingPortrait), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0NextNextTurnContainerPaddingPortrait));

        } else {
            turnBarContainer.setPadding(0, 0, 0, 0);
        }

        final View landBarContainer = findViewById(R.id.movingMap0LaneAssistanceContainer);
        if (isPortrait()) {
            landBarContainer.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0NextNextTurnContainerPadding), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0NextNextTurnContainerPadding));
        } else {
            landBarContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets the turn icon area's margins. The top margin is the title height of the current
     * orientation. The bottom margin is the icon container's bottom margin only while the result
     * bar is GONE, and 0 while the result bar is visible or INVISIBLE.
     */
    public final void updateTurnIconLayout() {
        final View turnIconCon = findViewById(R.id.movingMap0TurnIconOutContainer);
        final View resultBar = findViewById(R.id.movingMap0ResultBar);
        if (isPortrait()) {
            FrameLayout.LayoutParams laneParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (resultBar.getVisibility() == View.GONE) {
                laneParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTop), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            } else {
                laneParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTop), 0, 0);
            }
            turnIconCon.setLayoutParams(laneParams);
        } else {
            FrameLayout.LayoutParams laneParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (resultBar.getVisibility() == View.GONE) {
                laneParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0MapTitle0TurnsViewHeightLandscape), 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
            } else {
                laneParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.movingMap0MapTitle0TurnsViewHeightLandscape), 0, 0);
            }
            turnIconCon.setLayoutParams(laneParams);
        }
    }

    /**
     * Any orientation other than landscape, including undefined or square, is treated as portrait.
     */
    final boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The connectivity listener is added in onResume and removed here, so network callbacks arrive
     * only while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        TnConnectivityManager.getInstance().removeListener(this);

    }

    /**
     * Applies again everything that can change while the screen is paused: network state, day or
     * night colours of the bottom bars and, on carrier builds only, the title bars, the find
     * panel, the summary and stop backgrounds, the mute button and the route list theme. Only the
     * mute button of the current orientation is set; the other copy takes the state on rotation.
     */
    @Override
    public void onResume() {
        super.onResume();
        TnConnectivityManager cmgr = TnConnectivityManager.getInstance();
        cmgr.addListener(this);

        updateNetworkState(cmgr.isNetworkAvailable());

        final boolean day = isDayMap();

        final View bottomBar_P = findViewById(R.id.portrait_bottomBar);
        final View bottomBar_L = findViewById(R.id.horizontal_bottomBar);
        final View line_P = findViewById(R.id.portrait_bottomBar_separate_line);
        final View line_L = findViewById(R.id.horizontal_bottomBar_separate_line);
        bottomBar_P.setBackgroundResource(day ? R.color.movingMap0BottomBackgroundColor : R.color.movingMap0NightBackground);
        bottomBar_L.setBackgroundResource(day ? R.color.movingMap0BottomBackgroundColor : R.color.movingMap0NightBackground);
        line_P.setBackgroundResource(day ? R.color.movingMap0TopCuttingLineColor : R.color.movingMap0MiniPoiSeparateLineNight);
        line_L.setBackgroundResource(day ? R.color.movingMap0TopCuttingLineColor : R.color.movingMap0MiniPoiSeparateLineNight);

        AppPrefs.getInstance();
        if (AppPrefs.isCarrierBuild()) {
            final View topBar_P = findViewById(R.id.portrait_title);
            final View topBar_L = findViewById(R.id.horizontal_title);
            topBar_P.setBackgroundResource(day ? R.color.movingMap0TitleTurnIconViewBackground : R.color.movingMap0TitleTurnIconViewNighttimeBackground);
            topBar_L.setBackgroundResource(day ? R.color.movingMap0TitleTurnIconViewBackground : R.color.movingMap0TitleTurnIconViewNighttimeBackground);

        }

        updateFindLayout();

        boolean isDayMap = isDayMap();
        findViewById(R.id.current_summery_container).setBackgroundResource(isDayMap ? R.drawable.round_rectangle_outline : R.drawable.round_rectangle_outline_night);
        findViewById(R.id.movingMap0Stop).setBackgroundResource(isDayMap ? R.drawable.round_button_outline : R.drawable.round_button_outline_night);
        //update mute status
        TripPreferences pref = TripPreferences.getInstance();
        boolean isMuted = pref.isMuted();
        pref.setMuted(isMuted);
        View muteButton = isPortrait() ? findViewById(R.id.movingMap0BottomMute) : findViewById(R.id.movingMap0BottomMuteLandscape);
        muteButton.setSelected(pref.isMuted());

        final SwipeListView summlist = (SwipeListView) findViewById(R.id.movingMap0RouteListListView);
        if (summlist.getAdapter() != null) {
            RouteSummaryAdapter2 adapter = (RouteSummaryAdapter2) summlist.getAdapter();
            adapter.mapTheme = isDayMap() ? MapTheme.DAY : MapTheme.NIGHT;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Undoes the drive's side effects when the screen goes away. Mute resets to false, the
     * navigation notification is hidden, any playing audio stops and the guidance service is told
     * to stop navigation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TripPreferences.getInstance().setMuted(false);

        //need to clear all the notification about navigation
        NavNotificationManager.hideNotification(this);

        AudioPlayer.getInstance().stop();

        NavGuidanceService.getInstance();
        NavGuidanceService.sendStopNavigation();
    }

    /**
     * Runs only when the requested mode differs from the map's current colour. super handles the
     * change first. If the map's colour still differs from mode after that, the summary and stop
     * backgrounds, the category list and the mini POI pager are switched to the resources for
     * mode.
     */
    @Override
    protected final void onMapColorChanged(GLMapSurfaceView source, DayNightMode mode) {
        if (source.getMapColor() != mode) {
            super.onMapColorChanged(source, mode);
            MovingMapController controller = modeController;
            if (source.getMapColor() != mode) {
                controller.activity.findViewById(R.id.current_summery_container)
                        .setBackgroundResource(mode == DayNightMode.day ? R.drawable.round_rectangle_outline : R.drawable.round_rectangle_outline_night);
                controller.activity.findViewById(R.id.movingMap0Stop)
                        .setBackgroundResource(mode == DayNightMode.day ? R.drawable.round_button_outline : R.drawable.round_button_outline_night);
                controller.activity.findViewById(R.id.movingMap0findContainer);
                controller.activity.findViewById(R.id.movingMap0DsrAndKeyboardBar);
                ListView findListView = (ListView) controller.activity.findViewById(R.id.movingMap0FindListView);
                if (findListView != null && findListView.getAdapter() instanceof CategoryListAdapter) {
                    ((CategoryListAdapter) findListView.getAdapter()).setMapView(mode);
                }
                ViewPager pager = (ViewPager) controller.activity.findViewById(R.id.movingMap0MiniPoiViewPager);
                if (pager != null && pager.getAdapter() instanceof MovingMapMiniPoiPagerAdapter) {
                    ((MovingMapMiniPoiPagerAdapter) pager.getAdapter()).setMapColor(mode);
                }
            }
        }
    }

    /**
     * The display mode is stored in the Intent as an enum name. A missing extra gives null, and
     * any string that is not a MovingMapViewType name makes valueOf throw.
     */
    final MovingMapViewType getMapDisplayMode() {
        String mode = getIntent().getStringExtra(MovingMapStateKey.mapDisplayMode.name());
        return mode == null ? null : MovingMapViewType.valueOf(mode);
    }

    /**
     * True for movingMap2D, movingMap3D and searchProgress. mapSummary and an unset mode give
     * false.
     */
    final boolean isRouteMode() {
        MovingMapViewType mode = getMapDisplayMode();
        return mode == MovingMapViewType.movingMap2D ||
                mode == MovingMapViewType.movingMap3D ||
                mode == MovingMapViewType.searchProgress;
    }

    /**
     * Reads the user's map style on each call: maps_3d gives movingMap3D, and any other style
     * gives movingMap2D.
     */
    static MovingMapViewType getDefaultDisplayMode() {
        return UserSettings.getInstance().getMapStyle() == MapStyle.maps_3d ? MovingMapViewType.movingMap3D : MovingMapViewType.movingMap2D;
    }

    /*
     * If the route list or the find list is shown, hide it.
     * If the mini POI list is shown, go back to the normal map (or the map summary).
     * If the map summary is shown, go back to the normal map.
     * Otherwise ask about ending the detour or exit navigation.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressedDelegate()) {
            return;
        }

        final View findBar = findViewById(R.id.movingMap0findContainer);
        final View miniPoiBar = findViewById(R.id.movingMap0MiniPoiContainer);
        final View routeListBar = findViewById(R.id.movingMap0RouteListContainer);
        final View mapIconSummary = findViewById(R.id.movingMap0IconMapSummary);
        if (routeListBar.getVisibility() == View.VISIBLE) {
            modeController.setRouteListVisible(false);
            NavAnalytics.clearSwipe();
        } else if (findBar.getVisibility() == View.VISIBLE) {
            //movingMap0findContainer
            modeController.setFindContainerVisible(false);
            if (searchFromCategory) {
                NavAnalytics.logOpenDts(UserAction.BACK);
                searchFromCategory = false;
            } else if (searchFromSubmit) {
                NavAnalytics.logReportNavIssue(SubmitAction.BACK);
                searchFromSubmit = false;
            } else if (searchFromNavigation) {
                NavAnalytics.logReportTraffic(SubmitAction.BACK, Analytics.ScreenArea.NAVIGATION);
                searchFromNavigation = false;
            }
        } else if (miniPoiBar.getVisibility() == View.VISIBLE) {
            //MiniPoiContainer
            if (getIntent().getBooleanExtra(MovingMapStateKey.isOnMapSummaryBeforeSearch.name(), false)) {
                // The flag was written by the bottom search button and records whether mapSummary
                // was showing when the find panel opened. It is removed once used, so a later back
                // press returns to the default mode.
                modeController.switchMode(MovingMapViewType.mapSummary);
                getIntent().removeExtra(MovingMapStateKey.isOnMapSummaryBeforeSearch.name());
            } else {
                // Leaving the mini POI list hides the result bar. The waypoint search bar comes
                // back only in waypoint mode, when the search did not start from the turn list,
                // did start from a mini POI (a missing flag counts as yes) and the trip has not
                // arrived.
                final View waypointBar = findViewById(R.id.movingMap0ResultBar);
                if (waypointBar.getVisibility() == View.VISIBLE) {
                    waypointBar.setVisibility(View.GONE);
                }
                // show the waypoint bar again
                if (getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false) &&
                        !getIntent().getBooleanExtra(MovingMapStateKey.isFromTurnList.name(), false) &&
                        getIntent().getBooleanExtra(MovingMapStateKey.isFromMiniPoi.name(), true) &&
                        !getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false)) {
                    final View waypointSearchBar = findViewById(R.id.movingMap0WaypointBar);
                    if (waypointSearchBar.getVisibility() == View.GONE) {
                        waypointSearchBar.setVisibility(View.VISIBLE);
                    }
                }
                updateTurnBarPadding();
                modeController.switchMode(getDefaultDisplayMode());
                // Backing out of category results logs a cancelled DTS open and a CANCEL waypoint
                // edit, using the category id and label that onItemClick or showListResult stored.
                if (searchFromCategory) {
                    NavAnalytics.logOpenDts(UserAction.CANCEL);
                    searchFromCategory = false;
                    String categoryId = getIntent().getStringExtra(MovingMapStateKey.selectedCategoryID.name());
                    CategoryShortcut categoryShortcut = toCategoryShortcut(getIntent().getStringExtra(MovingMapStateKey.selectedCategoryLabel.name()));
                    NavAnalytics.logWaypoint(Analytics.StopEditAction.CANCEL,
                            categoryId,
                            categoryShortcut
                    );
                }
            }
        } else if (mapIconSummary.isSelected()) {
            modeController.switchMode(getDefaultDisplayMode());
        } else {

            // A detour is active. When both the detour stop and the pre-detour destination are
            // known, the dialog names the pre-detour destination by its name, or by its formatted
            // address when the name is empty. After arrival it asks resumeTrip; before arrival it
            // asks endDetour. Without a pre-detour destination it falls back to the plain exitNav
            // question. onDialogResult handles all three answers.
            if (ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest() != null) {
                final Entity detourEntity = ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest();
                final Entity lastDetourDest = ScoutUserPrefsHolder.INSTANCE.getLastTripDestBeforeDetour();
                if (detourEntity != null && lastDetourDest != null) {
                    boolean mArrivied = getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false);
                    String showInString = lastDetourDest.name;
                    if (showInString == null || showInString.isEmpty()) {
                        showInString = AddressFormatter.formatAddress(lastDetourDest.displayAddress);
                    }
                    if (mArrivied) {
                        showDialog(DetourExitType.resumeTrip.name(), getString(R.string.navMovingMapResumeTrip, showInString), new int[]{R.string.commonYes, R.string.commonNo});
                    } else {
                        showDialog(DetourExitType.endDetour.name(), getString(R.string.navMovingMapEndDetour, showInString), new int[]{R.string.commonYes, R.string.commonNo});
                    }
                } else {
                    showDialog(DetourExitType.exitNav.name(), R.string.navMovingMapEndTrip, new int[]{R.string.commonYes, R.string.commonNo}, true);
                }
            } else {
                // No detour. After arrival one press exits. Before arrival the first press shows a
                // toast and a second press within 3000 ms exits, so presses at 0 ms and 2500 ms
                // exit, while presses at 0 ms and 3500 ms show the toast twice. Exiting before
                // arrival saves the pre-detour destination as suspended navigation. Every exit
                // stops GPS tracking and opens the dashboard when no return state is set, then
                // finishes.
                boolean isArrived = getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false);
                if (isArrived || (System.currentTimeMillis() - lastBackToastTime) < 3000) {
                    if (!isArrived) {
                        ScoutUserPrefs.saveNavigationSuspended(ScoutUserPrefsHolder.INSTANCE.getLastTripDestBeforeDetour());
                    }
                    TrackingController tc = TrackingController.getInstance();
                    tc.setEnabled(false);
                    if (getReturnState() == null) {
                        DashboardFragmentActivity.launchFrom(this);
                    }
                    stopAndFinish();
                    // exitNavigation runs after stopAndFinish. finish only asks for the screen to
                    // close, so the Intent extras that exitNavigation reads are still there.
                    exitNavigation(Analytics.NavigationEndType.EXIT, true);
                } else {
                    Toast.makeText(this, R.string.navMovingMapEndTripToastMessage, Toast.LENGTH_SHORT).show();
                    lastBackToastTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Clears the controller's centerLocationShown flag.
     */
    public final void resetCenterLocation() {
        modeController.centerLocationShown = false;
    }

    /**
     * Handles the clicks registered by setupCommonViews, with the portrait and landscape twins of
     * a button sharing one case. Any other id only hides the open panels.
     */
    @Override
    protected final void onClickDelegate(View view) {

        switch (view.getId()) {

            case R.id.movingMap0IconMapSummary: {
                long start = System.currentTimeMillis();
                // The icon's selected state is the summary flag itself, so a selected icon means
                // mapSummary is showing. Leaving the summary restores the default mode, shows
                // HiddenViewTask again and stamps the current time as its last activity.
                if (start - lastSummaryClickTime >= 1000) {
                    view.setSelected(!view.isSelected());

                    if (view.isSelected()) {
                        modeController.switchMode(MovingMapViewType.mapSummary);
                    } else {
                        modeController.switchMode(getDefaultDisplayMode());
                        HiddenViewTask.show(MovingMapActivity.this);
                        HiddenViewTask.setLastActivityTime(System.currentTimeMillis());
                    }

                    lastSummaryClickTime = start;
                }
                break;
            }

            case R.id.movingMap0IconMapDsr:
                AnalyticsLogger2.logOpenVoice(UserAction.CLICK, LogScreen.NAVIGATION);
                launchDsr();
                break;

            case R.id.movingMap0ShareLandscape:
            case R.id.movingMap0Share: {
                final Entity original = getIntent().getParcelableExtra(MovingMapStateKey.original.name());
                final Entity destination = getIntent().getParcelableExtra(MovingMapStateKey.destination.name());

                final Route route = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
                assert route != null;
                // Time to destination comes from the live extra when it is present. -1 means there
                // is none yet, and the code falls back to the planned travel time: a travelTime of
                // 900 s gives 900000 ms, which is logged as 900 s.
                int currentTtdMs = getIntent().getIntExtra(MovingMapStateKey.currentTimeToDestinationInMilliSeconds.name(), -1);
                if (currentTtdMs < 0) {
                    currentTtdMs = route.routeInfo.travelTime * 1000;
                }

                AnalyticsLogger2.logShareEta(UserAction.CLICK, destination.entityId, currentTtdMs / 1000);
                ShareEtaActivity.startShareEta(this, original, destination, currentTtdMs);
                // After the share screen starts, the panels close and the map returns to the
                // default mode.
                modeController.hidePanels();
                // recover status
                modeController.switchMode(getDefaultDisplayMode());
                break;
            }
            case R.id.movingMap0Stop: {
                // Stopping before arrival saves the last trip address as suspended navigation. The
                // dashboard opens only when no return state is set; then the screen finishes and a
                // STOP end is logged.
                if (!getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false)) {
                    Entity oldEntity = ScoutUserPrefsHolder.INSTANCE.getLastTripAddress();
                    if (oldEntity != null) {
                        ScoutUserPrefs.saveNavigationSuspended(oldEntity);
                    }
                }
                if (getReturnState() == null) {
                    DashboardFragmentActivity.launchFrom(this);
                }
                getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
                stopAndFinish();
                exitNavigation(Analytics.NavigationEndType.STOP, true);
                break;
            }
            case R.id.movingMap0RouteListSwipeViewBack: {
                // A swipe on a route list row asks to avoid that row's segment. The row's tag is
                // the GuidanceSegment, and the extras mark the reroute as a DETOUR coming from the
                // turn list, not from a mini POI. When startDetour finishes, onEventFinished shows
                // a "cannot avoid" dialog unless guidanceSegmentDetourFlag has been set by then.
                logNavigationSummary("NavigationPause");

                getIntent().putExtra(MovingMapStateKey.guidanceSegmentToAvoid.name(), (GuidanceSegment) view.getTag());
                getIntent().putExtra(MovingMapStateKey.isFromTurnList.name(), true);
                getIntent().putExtra(MovingMapStateKey.isFromMiniPoi.name(), false);
                getIntent().putExtra(MovingMapStateKey.deviationCause.name(), "DETOUR");
                getIntent().putExtra(MovingMapStateKey.rerouteTriggerType.name(), Analytics.RouteEventType.DETOUR);
                postEvent(NavAction.startDetour.name());
                NavAnalytics.logAlterRoute(Analytics.RouteSwipeAction.DETOUR);
                break;
            }
            case R.id.movingMap0BottomRouteList:
            case R.id.movingMap0BottomRouteListLandscape:
                // Opening the route list first closes the find panel, so this tap never leaves
                // both open. A second tap closes the list.
                if (findViewById(R.id.movingMap0RouteListContainer).getVisibility() == View.GONE) {
                    modeController.setFindContainerVisible(false);
                    modeController.setRouteListVisible(true);
                } else {
                    modeController.setRouteListVisible(false);
                }
                break;
            case R.id.movingMap0BottomMute:
            case R.id.movingMap0BottomMuteLandscape: {

                // The button's selected state is the mute flag. Muting also stops any prompt that
                // is playing right away, and the tap counts as activity for HiddenViewTask.
                long currTime = System.currentTimeMillis();
                HiddenViewTask.setLastActivityTime(currTime);
                boolean isMuted = !view.isSelected();
                view.setSelected(isMuted);

                TripPreferences.getInstance().setMuted(isMuted);

                if (isMuted) {
                    AudioPlayer.getInstance().stop();
                }
                NavAnalytics.logMuteVoice(isMuted ? Analytics.MuteAction.MUTE : Analytics.MuteAction.UNMUTE);
                break;
            }
            case R.id.movingMap0BottomFavorite:
            case R.id.movingMap0BottomFavoriteLandscape: {

                //addOrRemoveFavorite
                modeController.hidePanels();
                // In waypoint mode the button acts on the detour stop from ScoutUserPrefsHolder,
                // not on the trip's destination extra. A selected button means the entity is
                // already a favorite, so a tap removes it; otherwise the tap adds it to the
                // FAVORITE folder. A null entity does nothing, and the suppress flag is set after
                // either change.
                Entity entity =(getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false)) ?
                        ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest() :
                        ((Entity) getIntent().getParcelableExtra(MovingMapStateKey.destination.name()));

                if (entity != null) {
                    if (view.isSelected()) {
                        //remove favorite
                        UserItemCache.getInstance();
                        UserItemCache.unfavoriteEntity(entity);
                        Toast.makeText(this, R.string.placeRemoveFavorite, Toast.LENGTH_SHORT).show();
                        logFavoriteAction(entity, LikeAction.UNLIKE);
                        view.setSelected(false);
                    } else {
                        //add favorite
                        UserItemCache.getInstance().addEntity(entity, null, InboxFolder.FAVORITE);
                        assert entity != null;
                        Toast.makeText(this, R.string.placeAddFavorite, Toast.LENGTH_SHORT).show();
                        view.setSelected(true);
                        logFavoriteAction(entity, LikeAction.LIKE);
                    }

                    UserItemCache.getInstance();
                    UserItemCache.setSuppressFlag(true);

                }
                break;
            }
            case R.id.movingMap0BottomParking:
            case R.id.movingMap0BottomParkingLandscape: {
                // Works as a toggle. Deselecting returns to the default mode, but only when a
                // display mode is stored. Selecting starts a category search along the route with
                // the nav category whose id is "600". It opens a fresh search session marked as a
                // nearby category search from an arrival recommendation, passes the points ahead
                // from buildRoutePoints and sets isSearchParkingAtDest, which is removed again
                // when startDetour finishes.
                if (view.isSelected()) {
                    view.setSelected(false);
                    if (getMapDisplayMode() != null) {
                        modeController.switchMode(getDefaultDisplayMode());
                    }
                } else {
                    view.setSelected(true);
                    //search parking
                    CategoryNode category = CategoryNode.findById(EntityManager.getInstance().getCategories(EntityCategory.nav), "600");

                    SearchSessionCacheHolder.instance.clearSearchSession();
                    SearchSessionCacheHolder.instance.setOriginator(SearchOriginator.NearbyCategorySearch.name());

                    getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.ARRIVAL_RECOMMENDATION.name());
                    Intent intent = getIntent();
                    intent.putExtra(MovingMapStateKey.isSearchParkingAtDest.name(), true);

                    // The search itself runs through the common controller, so its result arrives
                    // in onEventFinished under a "common" event name.
                    commonSearchController.search(category, null, 0, buildRoutePoints());

                    modeController.switchMode(MovingMapViewType.searchProgress);
                }
                break;
            }
            case R.id.deleteOrUndoContainer: {
                ImageView deleteUndo = (ImageView) findViewById(R.id.deleteOrUndo);
                // The content description serves as the button's state. Only the "delete" text
                // acts, and it flips to "undo", so further taps do nothing until onEventFinished
                // for startDetour sets "delete" again. A delete resumes the trip toward the
                // destination before the detour and logs DELETESTOP.
                if (deleteUndo.getContentDescription().equals(getResources().getString(R.string.navWaypointDelete))) {
                    deleteUndo.setContentDescription(getResources().getString(R.string.navWaypointUndo));
                    getIntent().putExtra(MovingMapStateKey.isFromWayPointDelete.name(), true);
                    resumeAfterWaypoint();
                    //waypoint related
                    String categoryId = getIntent().getStringExtra(MovingMapStateKey.selectedCategoryID.name());
                    CategoryShortcut categoryShortcut = toCategoryShortcut(getIntent().getStringExtra(MovingMapStateKey.selectedCategoryLabel.name()));
                    NavAnalytics.logWaypoint(Analytics.StopEditAction.DELETESTOP,
                            categoryId,
                            categoryShortcut
                    );
                }
                break;
            }
            case R.id.movingMap0BottomSearch:
            case R.id.movingMap0BottomSearchLandscape: {
                final EntityCategory adapterType = EntityCategory.nav;

                final View findBar = findViewById(R.id.movingMap0findContainer);
                // A find panel that is open with another list is closed and its tag checked before
                // the tag is replaced; the tap then toggles the panel. Opening records whether
                // mapSummary was showing, closes the route list, installs a fresh category adapter
                // and sizes the panel through updateFindLayout, which reads the new tag.
                if (findBar.getVisibility() == View.VISIBLE && !adapterType.name().equals(findBar.getTag())) {
                    findBar.setVisibility(View.GONE);
                    MovingMapController.checkNavTag(findBar);
                }

                findBar.setTag(adapterType.name());

                if (findBar.getVisibility() == View.GONE) {

                    //movingMap0findContainer
                    getIntent().putExtra(MovingMapStateKey.isOnMapSummaryBeforeSearch.name(), getMapDisplayMode() == MovingMapViewType.mapSummary);

                    modeController.setRouteListVisible(false);

                    final ListView findListView = ((ListView) findViewById(R.id.movingMap0FindListView));
                    // The adapter is new on each opening, and the rows it shows carry the type tag
                    // that onItemClick checks.
                    findListView.setAdapter(new CategoryListAdapter(this, adapterType));

                    updateFindLayout();

                    modeController.setFindContainerVisible(true);

                    if (adapterType == EntityCategory.nav) {
                        searchFromCategory = true;
                        NavAnalytics.logOpenDts(UserAction.CLICK);
                    }

                } else {
                    modeController.setFindContainerVisible(false);
                }
                break;
            }
            case R.id.movingMap0IconMapCurrent: {
                modeController.hidePanels();

                // Follow-vehicle mode is set only once a currentVehicleLocation extra exists. The
                // centre icon and the centre flag are reset in every case.
                Location location = (Location) getIntent().getParcelableExtra(MovingMapStateKey.currentVehicleLocation.name());
                if (location != null) {
                    GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
                    map.setInteractionMode(InteractionMode.followVehicle);
                    AnalyticsLogger2.logFocusCurrLocation(screenName, map.getZoomLevel(), MovingMapController.getMapStyleName(map.getMapRenderMode()));
                }
                final View centerView = findViewById(R.id.movingMap0IconMapCurrentLeft);
                resetCenterLocation();
                ViewUtils.clearAnimation(centerView);

                ((ImageView) centerView).setImageResource(R.drawable.center_loc_circle_on);
                HiddenViewTask.setLastActivityTime(System.currentTimeMillis());
                break;
            }
            case R.id.movingMap0Keyboard: {
                //launchKeyboard
                modeController.hidePanels();
                getIntent().putExtra(IntentExtraKey.isInNavMode.name(), true);
                // Request code 12 comes back through onActivityResult, which turns a successful
                // keyboard search into showListResult.
                OneboxActivity.launchOnebox(this, null, 12, OneboxListMode.list, false, null);

                AnalyticsLogger3.logOpenOneBox(UserAction.CLICK.name(), LogScreen.NAVIGATION.name());
                break;
            }
            case R.id.movingMap0CancelResults: {
                onBackPressed();
                break;
            }
            case R.id.movingMap0IconTrafficView: {//current traffic incident
                postEvent(NavAction.playIncidentAudio.name());
                modeController.hidePanels();
                // Opened from the icon, the incident dialog is actionable and offers avoid and
                // ignore. The incident is the one stored in currentTrafficIncident.
                showTrafficIncident((TrafficIncident) getIntent().getParcelableExtra(MovingMapStateKey.currentTrafficIncident.name()), true);
                break;
            }
            case R.id.movingMap0TitleTurnContainer:
            case R.id.movingMap0TitleTurnContainerLandscape: {
                postEvent(NavAction.replayAudio.name());
                break;
            }
            case R.id.resumeButton: {
                postEvent(NavAction.replayAudio.name());
                // In waypoint mode this also leaves the waypoint and resumes the trip toward the
                // destination before the detour.
                if (getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false)) {
                    resumeAfterWaypoint();
                } else {
                    postEvent(NavAction.replayAudio.name());
                }
                break;
            }
            case R.id.transparentViewForRouteList: {
                modeController.setRouteListVisible(false);
                break;
            }
            default:
                modeController.hidePanels();
                break;
        }
    }

    /**
     * Works like the keyboard button, but goes through DsrActivity with request code 11 and the
     * route points ahead, so voice results also arrive in onActivityResult.
     */
    @Override
    protected final void onVoiceRequest() {
        modeController.hidePanels();
        getIntent().putExtra(IntentExtraKey.isInNavMode.name(), true);
        DsrActivity.launch(this, buildRoutePoints(), 11);
    }

    /**
     * Logs a favorite change with the distance to the entity in miles: 1609 m × 0.000621371192 is
     * about 1.0 mile. Nothing is logged when the entity or the action is null.
     */
    private static void logFavoriteAction(Entity entity, LikeAction action) {
        if (entity != null && action != null) {
            // meters to miles
            double d = DistanceUtils.distanceToLocation(entity.location, LocationService.getInstance().getLastKnownLocation()) * 0.000621371192;
            FavoriteAnalytics.logAddFavorite(action, SearchOrigin.ARRIVAL_RECOMMENDATION.name(),
                    entity.entityId,
                    d);
        }

    }

    /**
     * Builds and shows the dialog for one incident; a null incident shows nothing. Speed traps,
     * speed cameras and traffic cameras, matched in any letter case, get their own title and no
     * detail event. Every other type opens a "trafficDetail" dialog, and its type and text are
     * saved in the Intent for onDialogResult. isActionable chooses the avoid and ignore buttons
     * over a single OK.
     */
    final void showTrafficIncident(TrafficIncident incident, boolean isActionable) {
        if (incident != null) {
            int title;
            boolean enableDetail;

            if ("SPEED TRAP".equalsIgnoreCase(incident.incidentType) ||
                    "SPEED CAMERA".equalsIgnoreCase(incident.incidentType)) {
                title = R.string.mapTrafficSpeedTrapTitle;
                enableDetail = false;
            } else if ("TRAFFIC CAMERA".equalsIgnoreCase(incident.incidentType)) {
                title = R.string.mapTrafficCameraTitle;
                enableDetail = false;
            } else {
                title = R.string.mapTrafficIncidentTitle;
                enableDetail = true;
            }

            // The text is the street name, or, when that is blank, the first cross street plus " @
            // " and the second. A newline follows only if that part has text, then the incident
            // description. A blank street, cross streets "Main St" and "5th Ave" and description
            // "Stalled car" give "Main St @ 5th Ave\nStalled car".
            String description = incident.streetName == null ? "" : incident.streetName;

            if (description.trim().isEmpty()) {
                description = incident.firstCrossStreet;
                if (description == null) {
                    description = "";
                }
                if (incident.secondCrossStreet != null && !incident.secondCrossStreet.isEmpty()) {
                    description += " @ " + incident.secondCrossStreet;
                }
            }

            if (description.trim().length() > 0) {
                description += "\n";
            }

            if (incident.description != null) {
                description += incident.description;
            }

            MapEngineConfig.getInstance();
            Bitmap icon = MapEngineConfig.getTrafficIcon(incident.incidentType);
            if (enableDetail) {
                getIntent().putExtra(NotificationExtraKey.incidentType.name(), incident.incidentType);
                getIntent().putExtra(NotificationExtraKey.trafficMessage.name(), description);
                AnalyticsLogger2.logTrafficDetails(UserAction.CLICK.name(), incident.incidentType, description, screenName);
            }

            if (isActionable) {
                showAvoidOption = true;
                trafficIds = incident.trafficIds;
                // An empty event name is used for camera dialogs, and onDialogResult matches none
                // of its branches against it.
                showDialog(enableDetail ? "trafficDetail" : "", icon, "", title, description, 0, new int[]{R.string.navMovingMap0TrafficAvoid, R.string.navMovingMap0IgnoreDetour}, true);
            } else {
                showAvoidOption = false;
                showDialog(enableDetail ? "trafficDetail" : "", icon, "", title, description, 0, new int[]{R.string.commonOk}, true);
            }
        }
    }

    /**
     * The next page of a search along the route, from the given offset.
     */
    final void loadMoreResults(CategoryNode category, String brandCode, int offset) {
        startDrivingSearch(category, brandCode, offset);
    }

    /**
     * Back to the map's default mode when a search shows nothing.
     */
    final void showNoResults() {
        modeController.switchMode(getDefaultDisplayMode());
    }

    /**
     * Searches along the road ahead in pages of 10, starting at offset. It walks currentRoute from
     * the stored vehicle position, skipping the current edge and those before it, and sends each
     * edge that has edge ids until the summed length passes earlyStop. It returns false with a
     * toast when no edge qualifies. Otherwise it stores the category, brand and WAYPOINT trigger
     * in the Intent, puts the request into the search controller's activity Intent and posts
     * commonDrivingSearch; the result arrives in onEventFinished.
     */
    public final boolean startDrivingSearch(CategoryNode category, final String brandCode, int offset) {

        DrivingSearchRequest request = new DrivingSearchRequest();
        request.context = ContextManager.getInstance().createServiceContext("EntityDriveTimeSearch");
        request.brandCode = brandCode;
        request.categoryId = category == null ? null : category.categoryId;
        request.offset = offset;
        request.limit = 10;

        SearchRoute route = new SearchRoute();

        ArrayList<SearchEdge> dse = new ArrayList();

        // currentRoute and the three indices must already be set by onItemClick; loadMoreResults
        // reuses them for later pages.
        Path settlePath = currentRoute.paths.get(pathIndex);

        // collect the edges ahead of the vehicle up to about 20 miles
        int dis = 0, earlyStop = 32180;
        for (int i = segmentIndex; i < settlePath.getSegments().size(); i++) {
            GuidanceSegment current = settlePath.getSegments().get(i);
            for (int j = 0; j < current.edges.size(); j++) {
                // In the segment the vehicle is on, the edges up to and including edgeIndex are
                // behind it. With segmentIndex 4 and edgeIndex 2 the walk starts at segment 4,
                // edge 3, and every later segment starts at edge 0.
                if (i == segmentIndex && j <= edgeIndex)
                    continue;


                Edge entry = current.edges.get(j);
                // Edges without ids still count toward the distance, but they are not sent.
                if (entry.edgeIds == null || entry.edgeIds.size() <= 0) {
                    dis += entry.length;
                    if (dis > earlyStop) {
                        break;
                    }
                    continue;
                }
                // Each sent edge gets its own copy of the id list, while shapePoints refers to the
                // edge's own point list. travelSpeed comes from the edge, and its length is cast
                // to int.
                SearchEdge dentry = new SearchEdge();
                ArrayList edgeIds = new ArrayList<>();
                for (int k = 0; k < entry.edgeIds.size(); k++) {
                    edgeIds.add(entry.edgeIds.get(k));
                }
                dentry.edgeIds = edgeIds;
                dentry.edgeType = "RT_LOCAL";
                dentry.shapePoints = entry.points;
                dentry.travelSpeed = entry.speed;
                dentry.length = (int) entry.length;

                dse.add(dentry);

                // The edge that pushes the total past earlyStop is still included. The inner break
                // leaves only the edge loop; the check after that loop ends the segment loop as
                // well.
                dis += entry.length;
                if (dis > earlyStop) {
                    break;
                }
            }
            if (dis > earlyStop)
                break;
        }

        // An empty edge list means nothing is sent, and the caller gets false, so onItemClick does
        // not switch to searchProgress.
        if (dse.size() == 0) {
            Toast.makeText(this, R.string.commonEntityServiceNothingFound, Toast.LENGTH_SHORT).show();
            return false;
        }

        route.edges = dse;
        request.route = route;

        Location location = LocationService.getInstance().getLastKnownLocation();
        LatLon latLon = new LatLon();
        latLon.lat = location.getLatitude();
        latLon.lon = location.getLongitude();
        // The request's location is the last known fix, not a point on the route.
        request.location = latLon;

        getIntent().putExtra(IntentExtraKey.searchCategory.name(), category);
        getIntent().putExtra(MovingMapStateKey.brandCode.name(), brandCode);
        getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.WAYPOINT.name());
        CommonSearchController searchController = this.commonSearchController;
        Intent searchIntent = searchController.activity.getIntent();
        searchIntent.putExtra(SearchExtraKey.drivingSearchRequest.name(), request);
        // commonSearchOffset is written as 0 for every page; the page position travels in
        // request.offset.
        searchIntent.putExtra(SearchExtraKey.commonSearchOffset.name(), 0);
        searchController.activity.postEvent(SearchRequestType.commonDrivingSearch.name());

        return true;
    }

    /**
     * Handles a tap in the category list. Without a mobile network or wifi it only shows a dialog.
     * Rows whose type tag is nav map their position to the nav category at the same index, so the
     * list order must match EntityManager's order. After arrival in waypoint mode, the search runs
     * on the stop-to-destination route from its start, with all three indices reset to 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TnConnectivityManager connManager = TnConnectivityManager.getInstance();
        if (!connManager.isNetworkAvailable() && !connManager.isWifiAvailable()) {
            showDialog("", R.string.navMovingMapSearchWithoutNetwork, R.string.commonOk);
            return;
        }

        // Marks this as a category search; onActivityResult sets the same extra to true for text
        // and voice results.
        getIntent().putExtra("isCommonSearch", false);
        String type = (String) view.getTag(R.string.navListTagKeyType);

        if (EntityCategory.nav.name().equals(type)) { // search category
            CategoryNode category = EntityManager.getInstance().getCategories(EntityCategory.nav).get(position);

            if (getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false) && getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false)) {

                getIntent().putExtra(MovingMapStateKey.selectedRoute.name(), (Parcelable) getIntent().getParcelableExtra(MovingMapStateKey.stop2DestRoute.name()));
                getIntent().putExtra(MovingMapStateKey.currentPathIndex.name(), 0);
                getIntent().putExtra(MovingMapStateKey.currentSegmentIndex.name(), 0);
                getIntent().putExtra(MovingMapStateKey.currentEdgeIndex.name(), 0);
            }

            // selectedRoute may have just been replaced above, and the indices read next match
            // that route.
            currentRoute = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());

            if (currentRoute != null) {
                pathIndex = getIntent().getIntExtra(MovingMapStateKey.currentPathIndex.name(), 0);
                segmentIndex = getIntent().getIntExtra(MovingMapStateKey.currentSegmentIndex.name(), 0);
                edgeIndex = getIntent().getIntExtra(MovingMapStateKey.currentEdgeIndex.name(), 0);

                boolean sentService = true;
                // Category "1000001" skips the driving search but still counts as sent, so the map
                // still switches to searchProgress.
                if (!"1000001".equals(category.categoryId)) {
                    sentService = startDrivingSearch(category, null, 0);
                }

                modeController.setFindContainerVisible(false);
                if (sentService) {
                    modeController.switchMode(MovingMapViewType.searchProgress);
                }

                // HiddenViewTask is cancelled, and the chosen category id and label are stored for
                // the analytics that run when the results are cancelled or a stop is deleted.
                HiddenViewTask.getInstance().cancel(true);

                NavAnalytics.logOpenDtsWithQuery(UserAction.SELECT, category.categoryId);

                getIntent().putExtra(MovingMapStateKey.selectedCategoryID.name(), category.categoryId);
                getIntent().putExtra(MovingMapStateKey.selectedCategoryLabel.name(), category.displayLabel);
                // The switch to search progress above drops the category that startDrivingSearch stored.
                getIntent().putExtra(IntentExtraKey.searchCategory.name(), category);
            }
        }
    }

    /**
     * The connectivity callback may arrive on any thread. RefreshRunnable carries both flags to
     * the UI thread, because the work it leads to touches views.
     */
    @Override
    public final void onNetworkStateChanged(boolean isNetworkAvailable, boolean isWifi) {
        runOnUiThread(new RefreshRunnable(this, isNetworkAvailable, isWifi));
    }

    /**
     * Enables search and parking in both trees only when there is a network. It shows the
     * "searching network" bubble only when both the network and a downloaded map are missing, lets
     * the mini POI pager load more only while online, and closes the find panel when offline.
     */
    protected final void updateNetworkState(boolean isNetworkAvailable) {
        setViewEnabled(findViewById(R.id.movingMap0BottomSearch), isNetworkAvailable);
        setViewEnabled(findViewById(R.id.movingMap0BottomSearchLandscape), isNetworkAvailable);
        setViewEnabled(findViewById(R.id.movingMap0BottomParking), isNetworkAvailable);
        setViewEnabled(findViewById(R.id.movingMap0BottomParkingLandscape), isNetworkAvailable);

        getIntent().getParcelableExtra(MovingMapStateKey.destination.name());

        TextView searching = (TextView) findViewById(R.id.movingMap0SearchingNetwork);
        if (searching != null) {
            final MapDownloadManager cm = MapDownloadManager.getInstance();
            boolean isMapVisibile = cm.isDownloaded();

            if (!isNetworkAvailable && !isMapVisibile) {
                boolean isDayMap = isDayMap();
                // The bubble takes the day or night drawable and text colour from the map's
                // current colour when it appears.
                searching.setBackgroundResource(isDayMap ? R.drawable.searching_network_bubble_day : R.drawable.searching_network_bubble_night);
                searching.setTextColor(isDayMap ? getResources().getColor(R.color.searchingNetworkText_day_color) : getResources().getColor(R.color.searchingNetworkText_night_color));
                searching.setVisibility(View.VISIBLE);
            } else {
                searching.setVisibility(View.GONE);
            }
        }

        if (miniPoiListener != null) {
            miniPoiListener.canLoadMore = isNetworkAvailable;
        }

        if (!isNetworkAvailable && modeController != null) {
            modeController.setFindContainerVisible(false);
        }
    }

    /**
     * Sets both clickable and enabled. A null view, such as an id that is not in this layout, is
     * ignored.
     */
    private static void setViewEnabled(final View view, boolean e) {
        if (view != null) {
            view.setClickable(e);
            view.setEnabled(e);
        }
    }

    /**
     * This screen's presenter is a MovingMapActionHandler bound to this activity.
     */
    @Override
    protected final ModulePresenter createPresenter() {
        return new MovingMapActionHandler(this);
    }

    /**
     * startDetour is passed to runEvent directly instead of the default start handling, and the
     * stored detour stop is cleared as it begins. When startDetour finishes, onEventFinished falls
     * back to the last trip address if no detour stop has been stored by then.
     */
    @Override
    protected final void onEventStarted(String event) {
        if (NavAction.startDetour.name().equals(event)) {
            runEvent(event);
            ScoutUserPrefsHolder.INSTANCE.clearLastTripDetourDest();
        } else {
            super.onEventStarted(event);
        }

    }

    /**
     * Applies the answers from the dialogs raised by onBackPressed and showTrafficIncident, chosen
     * by event name.
     */
    @Override
    protected final void onDialogResult(String event, int which) {
        // exitNav with YES works like the stop button: a drive left before arrival is saved as
        // suspended navigation before the screen finishes. NO does nothing.
        if (event.equals(DetourExitType.exitNav.name()) && (which == Dialog.BUTTON_POSITIVE)) {
            if (!getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false)) {
                Entity oldEntity = ScoutUserPrefsHolder.INSTANCE.getLastTripAddress();
                if (oldEntity != null) {
                    ScoutUserPrefs.saveNavigationSuspended(oldEntity);
                }
            }
            stopAndFinish();
        } else if (event.equals(DetourExitType.endDetour.name())) {
            switch (which) {
                // endDetour with NO: the detour stop replaces the pre-detour destination. Trip
                // state is cleared, the stop is saved as the pre-detour destination and as
                // suspended navigation, the end is logged as ARRIVAL or EXIT, and the screen
                // finishes. With no stop stored, the screen only finishes.
                case Dialog.BUTTON_NEGATIVE: {//NO
                    Entity recent = ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest();
                    if (recent != null) {
                        ScoutUserPrefsHolder.INSTANCE.clearTripState();
                        ScoutUserPrefsHolder.INSTANCE.setLastTripDestBeforeDetour(recent);
                        ScoutUserPrefsHolder.INSTANCE.setLastUpdateTime(0);
                        exitNavigation(getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false) ?
                                Analytics.NavigationEndType.ARRIVAL :
                                Analytics.NavigationEndType.EXIT, true);
                        ScoutUserPrefs.saveNavigationSuspended(recent);
                    }
                    stopAndFinish();
                    break;
                }
                // endDetour with YES: the stop is dropped, and resumeTripBeforeDetour routes back
                // to the pre-detour destination, with WAYPOINT_DELETED as the trigger.
                // exitNavigation runs with closeSearch false, so the search id is kept.
                case Dialog.BUTTON_POSITIVE: {//YES
                    getIntent().putExtra(MovingMapStateKey.rerouteTriggerType.name(), Analytics.RouteEventType.WAYPOINT_DELETED);
                    resumeAfterWaypoint();

                    //waypoint related
                    String categoryId = getIntent().getStringExtra(MovingMapStateKey.selectedCategoryID.name());
                    CategoryShortcut categoryShortcut = toCategoryShortcut(getIntent().getStringExtra(MovingMapStateKey.selectedCategoryLabel.name()));
                    exitNavigation(
                            getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false) ?
                                    Analytics.NavigationEndType.ARRIVAL :
                                    Analytics.NavigationEndType.EXIT, false);
                    NavAnalytics.logWaypoint(Analytics.StopEditAction.DELETESTOP,
                            categoryId,
                            categoryShortcut
                    );
                    break;
                }

            }
        } else if (event.equals(DetourExitType.resumeTrip.name())) {
            switch (which) {
                case Dialog.BUTTON_NEGATIVE:
                    stopAndFinish();
                    break;
                // resumeTrip after arriving at a stop: YES reroutes to the pre-detour destination
                // with RESUME_FROM_WP as the trigger, and NO finishes the screen.
                case Dialog.BUTTON_POSITIVE: {
                    getIntent().putExtra(MovingMapStateKey.rerouteTriggerType.name(), Analytics.RouteEventType.RESUME_FROM_WP);
                    resumeAfterWaypoint();

                }
            }
        } else if (event.equals("trafficDetail")) {
            // When avoid was offered, the positive button (avoid) reroutes and the negative one
            // (ignore) closes. Without it only OK exists, and a positive answer closes. Any other
            // code that is not negative counts as avoid. Avoiding turns the incident type into the
            // deviation cause, so " Road Works " becomes "Road_Works", and posts startDetour.
            if ((showAvoidOption || which != Dialog.BUTTON_POSITIVE) && which != Dialog.BUTTON_NEGATIVE) { //avoid
                getIntent().putStringArrayListExtra(MovingMapStateKey.trafficIdsToAvoid.name(), trafficIds);

                final String incidentType = getIntent().getStringExtra(NotificationExtraKey.incidentType.name());
                getIntent().putExtra(MovingMapStateKey.deviationCause.name(), incidentType.trim().replace(" ", "_"));
                getIntent().putExtra(MovingMapStateKey.rerouteTriggerType.name(), Analytics.RouteEventType.DEVIATION);

                postEvent(NavAction.startDetour.name());
                NavAnalytics.logAlterRoute(Analytics.RouteSwipeAction.DETOUR);
            } else {  //close
                final String incidentType = getIntent().getStringExtra(NotificationExtraKey.incidentType.name());
                final String trafficMessage = getIntent().getStringExtra(NotificationExtraKey.trafficMessage.name());
                AnalyticsLogger2.logTrafficDetails(UserAction.CLOSE.name(), incidentType, trafficMessage, screenName);
            }

        }
    }

    /**
     * Reacts as a posted event starts and returns whether it was handled: search events return the
     * controller's answer, and nav events always return true. startEngine stamps navStartTime;
     * startDetour and resumeTripBeforeDetour show a "getting route" progress keyed by the event
     * name.
     */
    @Override
    protected final boolean handleEvent(String eventName) {
        boolean ret = true;
        // Events starting with "common" belong to the search controller. All others must be
        // NavAction names, or valueOf throws.
        if (eventName.startsWith("common")) {
            ret = commonSearchController.handleRequest(eventName);
        } else {
            switch (NavAction.valueOf(eventName)) {
                case startEngine: {
                    navStartTime = System.currentTimeMillis();
                    break;
                }
                case startDetour: {
                    String progress = getString(R.string.navRoutePlanningGettingRoute);
                    showProgress(eventName, progress, true);
                    break;
                }
                case resumeTripBeforeDetour: {
                    String progress = getString(R.string.navRoutePlanningGettingRoute);
                    showProgress(eventName, progress, true);
                    break;
                }
                default:
                    break;
            }
        }

        return ret;
    }

    /**
     * Gives the provider view the same bottom margin that updateLayout uses, but a zero top
     * margin.
     */
    public final void resetMapProviderLayout() {
        final View providerView = findViewById(R.id.commonMapProvider);
        FrameLayout.LayoutParams providerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        providerParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginBottom));
        providerView.setLayoutParams(providerParams);
    }

    /**
     * Handles the result of a finished event. resultsShown is cleared first and set again only for
     * ad results.
     */
    @Override
    protected final void onEventFinished(String eventName) {
        resultsShown = false;
        if (eventName.startsWith("common")) {
            switch (SearchRequestType.valueOf(eventName)) {
                case commonRequestCategory:
                case commonDrivingSearch:
                    CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                    // An empty result list returns to the default mode with a toast; otherwise the
                    // container goes to the mini POI pager as ordinary results.
                    if (container != null && container.entityResults.size() == 0) {
                        modeController.switchMode(getDefaultDisplayMode());
                        Toast.makeText(this, R.string.commonEntityServiceZeroResults, Toast.LENGTH_SHORT).show();
                    } else {
                        miniPoiListener.showResults(container, false);
                    }
                    break;
                // Sponsored results are shown as ads, set resultsShown and clear the controller's
                // pending state; organic ad results only set the flag and clear the pending state.
                case commonRequestSponsorAds: {
                    resultsShown = true;
                    commonSearchController.clearPending();
                    CommonSearchResultContainer sad = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                    miniPoiListener.showResults(sad, true);
                    break;
                }
                case commonRequestOrganicAds: {
                    resultsShown = true;
                    commonSearchController.clearPending();
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (NavAction.valueOf(eventName)) {
                // startEngine calls updateRouteView(false), which keeps the zoom, declination and
                // guidance the map already has; it only adds the pins, picks the mode and logs the
                // start.
                case startEngine: {
                    updateRouteView(false);
                    break;
                }
                case startDetour: {
                    getIntent().removeExtra(MovingMapStateKey.isSearchParkingAtDest.name());
                    GuidanceSegment deviationSegment = getIntent().getParcelableExtra(MovingMapStateKey.guidanceSegmentToAvoid.name());
                    // When a segment was to be avoided and guidanceSegmentDetourFlag is not set,
                    // the user is told and no new route is applied. Otherwise the new route goes
                    // to the detour stop or, without one, to the last trip address. In every case
                    // the avoid extras are removed, so the next detour starts without them.
                    if (deviationSegment != null && !getIntent().getBooleanExtra(MovingMapStateKey.guidanceSegmentDetourFlag.name(), false)) {
                        showDialog("", "", 0, getString(R.string.navSegmentCanNotAvoid), 0, new int[]{R.string.commonOk}, true);
                    } else {

                        Entity recent = ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest();
                        if (recent == null) {
                            recent = ScoutUserPrefsHolder.INSTANCE.getLastTripAddress();
                        }
                        // add way point callback
                        if (getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false) &&
                                !getIntent().getBooleanExtra(MovingMapStateKey.isFromTurnList.name(), false) &&
                                getIntent().getBooleanExtra(MovingMapStateKey.isFromMiniPoi.name(), true)) {

                            // A detour chosen from mini POI results in waypoint mode swaps the
                            // result bar for the waypoint bar. The bar shows the stop's name and a
                            // delete button whose content description deleteOrUndoContainer reads
                            // as its state.
                            final View waypointBar = findViewById(R.id.movingMap0ResultBar);
                            if (waypointBar.getVisibility() == View.VISIBLE) {
                                waypointBar.setVisibility(View.GONE);
                            }
                            final View waypointSearchBar = findViewById(R.id.movingMap0WaypointBar);
                            if (waypointSearchBar.getVisibility() == View.GONE) {
                                ((TextView) waypointSearchBar.findViewById(R.id.movingMap0WaypointAddress)).setText(recent.name);
                                ImageView deleteUndo = (ImageView) waypointSearchBar.findViewById(R.id.deleteOrUndo);
                                deleteUndo.setImageResource(R.drawable.navigation_search_delete);
                                deleteUndo.setContentDescription(getResources().getString(R.string.navWaypointDelete));
                                waypointSearchBar.setVisibility(View.VISIBLE);
                            }

                            updateTurnBarPadding();
                        }

                        // startNewRoute applies the newRoute extra only if it exists, so when no
                        // route came back only the destination and isStartNewRoute are recorded.
                        startNewRoute(recent);
                    }
                    getIntent().removeExtra(MovingMapStateKey.trafficIdsToAvoid.name());
                    getIntent().removeExtra(MovingMapStateKey.guidanceSegmentToAvoid.name());
                    getIntent().removeExtra(MovingMapStateKey.guidanceSegmentDetourFlag.name());
                    break;
                }
                case resumeTripBeforeDetour: {
                    // Returning to the trip hides the waypoint bar, the resume button and the
                    // favorite button. mapDisplayMode and the waypoint flag are removed before
                    // startNewRoute, so the route list it builds is not in waypoint mode. The
                    // bottom bar of the current orientation is then restored with share, route
                    // list, search and mute shown and parking hidden.
                    final View waypointSearchBar = findViewById(R.id.movingMap0WaypointBar);
                    if (waypointSearchBar.getVisibility() == View.VISIBLE) {
                        waypointSearchBar.setVisibility(View.GONE);
                    }

                    final View resumeButtonContainerBar = findViewById(R.id.resumeButtonContainer);
                    if (resumeButtonContainerBar.getVisibility() == View.VISIBLE) {
                        resumeButtonContainerBar.setVisibility(View.GONE);
                    }

                    final View favBtn = isPortrait() ? findViewById(R.id.movingMap0BottomFavorite) : findViewById(R.id.movingMap0BottomFavoriteLandscape);
                    if (favBtn.getVisibility() == View.VISIBLE) {
                        favBtn.setVisibility(View.GONE);
                    }

                    Entity lastEntity = ScoutUserPrefsHolder.INSTANCE.getLastTripDestBeforeDetour();
                    getIntent().removeExtra(MovingMapStateKey.mapDisplayMode.name());
                    getIntent().removeExtra(MovingMapStateKey.isWaypointMode.name());
                    startNewRoute(lastEntity);
                    View bottomBar = null;
                    if (isPortrait()) {
                        findViewById(R.id.movingMap0Share).setVisibility(View.VISIBLE);
                        final View routeList = findViewById(R.id.movingMap0BottomRouteList);
                        routeList.setVisibility(View.VISIBLE);
                        routeList.setSelected(false);
                        findViewById(R.id.movingMap0BottomSearch).setVisibility(View.VISIBLE);
                        bottomBar = findViewById(R.id.movingMap0BottomBarPortrait);
                        View mute = bottomBar.findViewById(R.id.movingMap0BottomMute);
                        View park = bottomBar.findViewById(R.id.movingMap0BottomParking);
                        mute.setVisibility(View.VISIBLE);
                        park.setVisibility(View.GONE);
                        findViewById(R.id.information).setVisibility(View.VISIBLE);

                    } else {
                        findViewById(R.id.movingMap0ShareLandscape).setVisibility(View.VISIBLE);
                        final View routeList = findViewById(R.id.movingMap0BottomRouteListLandscape);
                        routeList.setVisibility(View.VISIBLE);
                        routeList.setSelected(false);
                        findViewById(R.id.movingMap0BottomSearchLandscape).setVisibility(View.VISIBLE);
                        bottomBar = findViewById(R.id.landScapeBottomBar);
                        View mute = bottomBar.findViewById(R.id.movingMap0BottomMuteLandscape);
                        View park = bottomBar.findViewById(R.id.movingMap0BottomParkingLandscape);
                        mute.setVisibility(View.VISIBLE);
                        park.setVisibility(View.GONE);
                        findViewById(R.id.informationLandscape).setVisibility(View.VISIBLE);
                    }

                    // The bottom bar is shown again when it had been hidden, for example while the
                    // result bar was open.
                    if (bottomBar.getVisibility() == View.GONE) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                // Shows results from text or voice search, or a stored container. The category, if
                // any, is saved for analytics, with an empty label when there is none. A missing
                // or empty container returns to the default mode with a toast.
                case showListResult: {//show list result

                    CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());

                    CategoryNode node = getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
                    if (node != null) {
                        getIntent().putExtra(MovingMapStateKey.selectedCategoryID.name(), node.categoryId);
                        getIntent().putExtra(MovingMapStateKey.selectedCategoryLabel.name(), node.displayLabel);
                    } else {
                        getIntent().putExtra(MovingMapStateKey.selectedCategoryLabel.name(), "");
                    }

                    if (container == null || container.isEmpty()) {
                        modeController.switchMode(getDefaultDisplayMode());
                        Toast.makeText(this, R.string.commonEntityServiceZeroResults, Toast.LENGTH_SHORT).show();
                    } else {
                        miniPoiListener.showResults(container, false);
                    }
                    break;
                }
                // For a resume without a handed-over route: it loads the vehicle model named after
                // the user's car icon setting plus ".mod", the navigation view config and no sky,
                // then routes to the last trip destination. mapDisplayMode is removed first, so
                // the old mode does not carry over to the new route.
                case recoverEngine: {
                    GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
                    String carIcon = UserSettings.getInstance().getValue(SettingKey2.scout_navigation_carIcon);
                    map.loadVehicleModel(MapEngineConfig.getInstance().getCarIcon(carIcon).name + ".mod");
                    map.setVehicleMode(AnnotationMode.car);
                    map.loadConfig("config_nav_view.json");
                    map.setShowSky(false);
                    Entity lastDestination = TripPreferences.getInstance().getLastTripDestination();
                    getIntent().removeExtra(MovingMapStateKey.mapDisplayMode.name());
                    startNewRoute(lastDestination);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * resultsShown is cleared here as it is in onEventFinished. A search update drops the "more"
     * entry from the mini POI pager and returns to the default mode. A startDetour update clears
     * the detour stop and the waypoint, segment and traffic extras.
     */
    @Override
    protected final void onEventUpdate(String event) {
        super.onEventUpdate(event);
        resultsShown = false;
        if (event.startsWith("common")) {
            switch (SearchRequestType.valueOf(event)) {
                case commonRequestCategory:
                case commonDrivingSearch:
                    ViewPager vPager = (ViewPager) findViewById(R.id.movingMap0MiniPoiViewPager);
                    if (vPager.getAdapter() instanceof MovingMapMiniPoiPagerAdapter) {
                        ((MovingMapMiniPoiPagerAdapter) vPager.getAdapter()).removeMoreItem();
                    }
                    break;
                default:
                    break;
            }
            modeController.switchMode(getDefaultDisplayMode());
        } else {
            switch (NavAction.valueOf(event)) {
                case startDetour:
                    if (ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest() != null) {
                        ScoutUserPrefsHolder.INSTANCE.clearLastTripDetourDest();
                    }
                    getIntent().removeExtra(MovingMapStateKey.isWaypointMode.name());
                    getIntent().removeExtra(MovingMapStateKey.guidanceSegmentToAvoid.name());
                    getIntent().removeExtra(MovingMapStateKey.trafficIdsToAvoid.name());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Results with request codes 11 (voice, from onVoiceRequest) and 12 (keyboard) merge their
     * data into this Intent, set isCommonSearch to true and go through showListResult. Code 10
     * with OK shows a toast and keeps a non-empty tiny URL, which stopAndFinish later uses for its
     * share update. Code 10 when cancelled restores the stored display mode, or the default one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                case 12:
                    //Text Search/DSR was successful, request the pois
                    getIntent().putExtras(data);
                    getIntent().putExtra("isCommonSearch", true);
                    modeController.setFindContainerVisible(false);
                    modeController.switchMode(MovingMapViewType.searchProgress);
                    postEvent(NavAction.showListResult.name());
                    break;
                case 10: {
                    ToastUtils.showToast(this,
                            getString(R.string.shareEtaSent));
                    String tinyUrl = data.getStringExtra(IntentExtraKey.tinyUrl.name());
                    if (!TextUtils.isEmpty(tinyUrl)) {
                        getIntent().putExtra(MovingMapStateKey.shareEtaTinyUrl.name(), tinyUrl);
                    }
                    modeController.switchMode(getDefaultDisplayMode());
                    break;
                }
            }
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 10: {
                    // restore the display mode if sharing the eta is canceled
                    if (getMapDisplayMode() != null) {
                        modeController.switchMode(getMapDisplayMode());
                    } else {
                        modeController.switchMode(getDefaultDisplayMode());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Makes a freshly calculated route current. It always records the destination and
     * isStartNewRoute; the rest runs only when a newRoute extra is present, and that extra is
     * removed so the same route is not applied twice. It moves the route to selectedRoute, swaps
     * the pins, clears old search results so that updateRouteView does not reopen them, resets the
     * tile settings, rebuilds the route list and redraws with updateRouteView(true).
     */
    private void startNewRoute(Entity destination) {
        getIntent().putExtra(MovingMapStateKey.isStartNewRoute.name(), true);
        getIntent().putExtra(MovingMapStateKey.destination.name(), destination);
        Route route = getIntent().getParcelableExtra(MovingMapStateKey.newRoute.name());
        if (route != null) {
            getIntent().removeExtra(MovingMapStateKey.newRoute.name());
            getIntent().putExtra(MovingMapStateKey.selectedRoute.name(), route);
            getIntent().putExtra(MovingMapStateKey.isDefaultRoute.name(), true);

            final GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
            //remove the old destination and origin annotations
            if (destinationAnnotation != null)
                map.removeAnnotation(destinationAnnotation);
            if (originAnnotation != null)
                map.removeAnnotation(originAnnotation);

            //clear search results
            getIntent().removeExtra(IntentExtraKey.searchResultContainer.name());
            Entity origin = getIntent().getParcelableExtra(MovingMapStateKey.original.name());
            Location originLoc = NavSessionStore.toLocation(origin);
            Location destLoc = NavSessionStore.toLocation(destination);
            try {
                // Map data usage is logged from the route distance and the two end locations; a
                // JSONException is logged at debug level and does not stop the route change.
                AnalyticsLogger.logMapDataUsage(route.routeInfo.distance, originLoc, destLoc);
            } catch (JSONException je) {
                Logger.log(LogPriority.debug, ContextManager.class, "Log Map Data Usage failed", je);
            }
            MapTileSettings.instance.reset();

            final SwipeListView summlist = (SwipeListView) findViewById(R.id.movingMap0RouteListListView);
            final Route oldRoute = (Route) getIntent().getParcelableExtra(MovingMapStateKey.stop2DestRoute.name());
            // In waypoint mode the route list's destination is the pre-detour destination from
            // ScoutUserPrefsHolder; otherwise it is the given destination. Both lists take the old
            // route from stop2DestRoute and the stop from stopEntity.
            final RouteSummaryAdapter2 adapter = getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false) ?
                    new RouteSummaryAdapter2(this, route, oldRoute, ScoutUserPrefsHolder.INSTANCE.getLastTripDestBeforeDetour(), getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false), (Entity) getIntent().getParcelableExtra(MovingMapStateKey.stopEntity.name())) :
                    new RouteSummaryAdapter2(this, route, oldRoute, destination, getIntent().getBooleanExtra(MovingMapStateKey.isWaypointMode.name(), false), (Entity) getIntent().getParcelableExtra(MovingMapStateKey.stopEntity.name()));

            adapter.mapTheme = isDayMap() ? MapTheme.DAY : MapTheme.NIGHT;
            summlist.setAdapter(adapter);
            summlist.setOnItemClickListener(adapter);

            updateRouteView(true);
            // Cleared once the new route is on screen.
            routeRefreshPending = false;

            if (route != null && origin != null && destination != null) {
                NavAnalytics.logNavStart(origin, destination, route.routeInfo.distance, route.routeInfo.travelTime, 0);
            }

        }
    }

    /**
     * Returns to the default mode, forgets the detour stop and posts resumeTripBeforeDetour, whose
     * completion routes back to the pre-detour destination.
     */
    private void resumeAfterWaypoint() {
        modeController.switchMode(getDefaultDisplayMode());
        ScoutUserPrefsHolder.INSTANCE.clearLastTripDetourDest();
        postEvent(NavAction.resumeTripBeforeDetour.name());
    }

    /**
     * Installs the declination overlay. Outside junction view, the table's array is used as it is.
     * In junction view a copy is made, and only its entry at the current zoom scale, truncated to
     * int, takes the junction value, so a scale of 3.7 replaces index 3.
     */
    protected final void applyDeclination() {
        double[] vals = null;

        boolean inJunctionView = getIntent().getBooleanExtra(MovingMapStateKey.isInJunctionView.name(), false);
        double[] dz = DeclinationTable.getDeclination().value();
        if (inJunctionView) {
            vals = new double[dz.length];
            System.arraycopy(dz, 0, vals, 0, dz.length);
            vals[(int) zoomState.getScale()] = DeclinationTable.junction.value()[0];
        }
        GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        map.setDeclination(new DeclinationOverlay(map, vals == null ? dz : vals));
    }

    /**
     * Sets a vertical offset of -0.5 in movingMap2D, movingMap3D and searchProgress, and 0.0 in
     * mapSummary. With no stored mode, nothing changes.
     */
    protected final void applyMapVerticalOffset() {
        if (getMapDisplayMode() != null) {
            double mapViewVerticalOffset = isRouteMode() ? -0.5 : 0.0;
            ((GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView)).setMapViewVerticalOffset(mapViewVerticalOffset);
        }
    }

    /**
     * Redraws the screen for the selected route. updateColor true, which startNewRoute passes,
     * also resets zoom and declination, sets follow-vehicle mode and builds guidance from the
     * route's start. Every call resets the path index, adds the destination and origin pins, opens
     * stored search results or the default mode, logs the start, and shows the title bar.
     */
    private void updateRouteView(boolean updateColor) {
        final GLMapSurfaceView map = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);

        if (updateColor) {
            zoomState.reset();
            map.setZoomLevel(zoomState.getScale(), false);

            applyDeclination();

            // reset to follow-vehicle mode
            map.setInteractionMode(InteractionMode.followVehicle);

            // Guidance is built from the selectedRoute extra starting at index 0, so the Intent
            // must already hold the new route.
            map.setRouteGuidance(RouteGuidance.buildGuidance((Route) getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name()), 0));
        }

        getIntent().putExtra(MovingMapStateKey.currentPathIndex.name(), 0);

        final Entity dest = getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
        assert dest != null;
        if (dest != null) {
            // Each call adds new pins; startNewRoute removes the previous ones before it calls
            // this.
            destinationAnnotation = new GLMapImageAnnotation(MovingMapActivity.this, 0, BitmapFactory.decodeResource(getResources(), R.drawable.map_destination_icon_unfocused), dest.location);
            map.addAnnotation(destinationAnnotation);
        }

        final Entity ori = getIntent().getParcelableExtra(MovingMapStateKey.original.name());
        assert ori != null;
        if (ori != null) {
            originAnnotation = new GLMapImageAnnotation(MovingMapActivity.this, 1, BitmapFactory.decodeResource(getResources(), R.drawable.map_origin_small_icon_unfocused), ori.location);
            map.addAnnotation(originAnnotation);
        }
        final CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
        ArrayList<CommonSearchResult> list;
        // Stored search results with at least one merged entry are reopened through showListResult
        // instead of the default mode.
        if (container != null && (list = container.getMergedResults()) != null && !list.isEmpty()) {
            modeController.setFindContainerVisible(false);
            modeController.switchMode(MovingMapViewType.searchProgress);
            postEvent(NavAction.showListResult.name());
        } else {
            modeController.switchMode(getDefaultDisplayMode());
        }

        MapTileSettings.stats.enabled = true;

        Location originLocation = NavSessionStore.toLocation(ori);
        Location destLocation = NavSessionStore.toLocation(dest);

        RouteStrategy style = NavSessionStore.getRouteStyle();
        String routeId = getIntent().getStringExtra(MovingMapStateKey.routeRequestId.name());

        final Route route = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        assert route != null;
        // Planned duration in minutes is travel time plus traffic delay, in seconds, divided by
        // 60: 1500 + 300 = 1800 s gives 30.0.
        float duration = (route.routeInfo.travelTime + route.routeInfo.trafficDelay) / 60f;

        try {
            AnalyticsLogger.logNavigationStart(originLocation, destLocation, dest, style.name(), routeId, duration, route.routeInfo.distance);
        } catch (JSONException je) {
            Logger.log(LogPriority.debug, ContextManager.class, "Log Navigation Event failed", je);
        }

        View title = null;

        if (isPortrait()) {
            title = findViewById(R.id.movingMapTitle);
        } else {
            title = findViewById(R.id.movingMapTitleLandscape);
        }

        // When the title of the current orientation was hidden, showing it also shows mute and
        // hides parking in the same orientation.
        if (title.getVisibility() == View.GONE) {
            title.setVisibility(View.VISIBLE);
            View mute = isPortrait() ? findViewById(R.id.movingMap0BottomMute) : findViewById(R.id.movingMap0BottomMuteLandscape);
            View park = isPortrait() ? findViewById(R.id.movingMap0BottomParking) : findViewById(R.id.movingMap0BottomParkingLandscape);
            park.setVisibility(View.GONE);
            mute.setVisibility(View.VISIBLE);
        }
        HiddenViewTask.show(MovingMapActivity.this);
        HiddenViewTask.setLastActivityTime(System.currentTimeMillis());
        NavNotificationManager.resetStopNavEngineFlag();
        lastRefreshTime = 0;
    }

    public final void quitNav() {
        stopAndFinish();
    }

    /**
     * Ends the session and closes the screen. When a share-ETA tiny URL is stored, updateShareEta
     * runs with that URL and isStopped set to true. Then the session store is closed and the drive
     * type is saved and flushed, with address used when analytics has none, before finish.
     */
    public final void stopAndFinish() {
        String tinyUrl = getIntent().getStringExtra(MovingMapStateKey.shareEtaTinyUrl.name());
        //update the tinyurl for the alter eta;
        if (tinyUrl != null && !tinyUrl.isEmpty()) {
            getIntent().putExtra(IntentExtraKey.tinyUrl.name(), tinyUrl);
            getIntent().putExtra(MovingMapStateKey.isStopped.name(), true);

            runEvent(NavAction.updateShareEta.name());
            postEvent(NavAction.updateShareEta.name());
        }
        NavSessionStore.endSession(this);
        SessionIdStore.getInstance();
        DestinationType destinationType = NavAnalytics.destinationType;
        destinationType = destinationType == null ? DestinationType.address : destinationType;
        // remember the last drive type
        DataStoreRegistry.getInstance().getLogIdDao().put(SessionKey.LastDriveType.name(), destinationType.name());
        // Flushed right away so the saved drive type does not depend on a later write.
        DataStoreRegistry.getInstance().getLogIdDao().flush();

        finish();
    }

    /**
     * Returns up to 80 rounded points along the road ahead, or null without a selected route. It
     * starts at the stored path, segment, edge and point, and takes one point per edge: the stored
     * point on the first edge and point 0 on the rest. It stops after the edge that pushes the
     * summed length past 30000.
     */
    private ArrayList<LatLon> buildRoutePoints() {
        final Route route = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        if (route != null) {

            int pathIndex = getIntent().getIntExtra(MovingMapStateKey.currentPathIndex.name(), 0);
            int segmentIndex = getIntent().getIntExtra(MovingMapStateKey.currentSegmentIndex.name(), 0);
            int edgeIndex = getIntent().getIntExtra(MovingMapStateKey.currentEdgeIndex.name(), 0);
            int pointIndex = getIntent().getIntExtra(MovingMapStateKey.currentPointIndex.name(), 0);

            Path settlePath = route.paths.get(pathIndex);

            ArrayList<LatLon> points = new ArrayList();
            // US symbols keep the decimal separator a dot, so parseDouble can read the formatted
            // text in any locale. ".00000" keeps five decimals, so 37.4219999 becomes 37.422. If
            // formatting or parsing throws, the raw values are kept.
            DecimalFormat df = new DecimalFormat(".00000", new DecimalFormatSymbols(Locale.US));

            int length = 0;
            for (int i = segmentIndex; i < settlePath.getSegments().size(); i++) {
                GuidanceSegment current = settlePath.getSegments().get(i);
                for (int j = (i == segmentIndex) ? edgeIndex : 0; j < current.edges.size(); j++) {
                    Edge entry = current.edges.get(j);

                    int pos = (i == segmentIndex && j == edgeIndex) ? pointIndex : 0;
                    // A stored point index at or past the end of the first edge's points falls
                    // back to 0, so an index of 7 on an edge with 5 points uses point 0.
                    pos = (pos >= entry.points.size()) ? 0 : pos;

                    LatLon latLon = entry.points.get(pos), nLatLon = new LatLon();

                    try {
                        nLatLon.lat = Double.parseDouble(df.format(latLon.lat));
                        nLatLon.lon = Double.parseDouble(df.format(latLon.lon));
                    } catch (Throwable e) {
                        nLatLon.lat = latLon.lat;
                        nLatLon.lon = latLon.lon;
                    }

                    points.add(nLatLon);

                    length += entry.length;
                    if (length > 30000) {
                        break;
                    }
                }
                if (length > 30000) {
                    break;
                }
            }
            // keep at most 80 points
            ArrayList<LatLon> nPoints = new ArrayList();
            // Lists of 80 or fewer points are copied whole.
            if (points.size() <= 80) {
                nPoints.addAll(points);
            } else {
                // Longer lists are thinned by an integer step: 200 points give step 2, and indices
                // 0, 2, 4 and so on are taken until 80 are collected.
                int step = points.size() / 80;
                step = step > 0 ? step : 1;
                for (int i = 0; i <= points.size(); i += step) {
                    nPoints.add(points.get(i));
                    if (nPoints.size() >= 80)
                        break;
                }
            }
            return nPoints;
        }
        return null;
    }

    final void endNavigation(Analytics.NavigationEndType endType, boolean closeSearch) {
        exitNavigation(endType, closeSearch);
    }

    /**
     * Logs the end of navigation without closing anything; closeSearch also clears the search id.
     * Distance travelled is the route distance minus the last distanceToDestination extra, so
     * 12000 − 3500 gives 8500; a missing extra counts the whole route.
     */
    public final void exitNavigation(Analytics.NavigationEndType endType, boolean closeSearch) {
        if (closeSearch) {
            AnalyticsLogger3.clearSearchId();
        }

        logNavigationSummary("NavigationExit");

        int routeDistance = 0, distanceTravelled = 0;
        Route route = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        if (route != null && route.routeInfo != null) {
            int distanceLeft = getIntent().getIntExtra(MovingMapStateKey.distanceToDestination.name(), 0);
            routeDistance = route.routeInfo.distance;
            distanceTravelled = routeDistance - distanceLeft;
        }
        // Whole seconds since startEngine was handled.
        int duration = (int) ((System.currentTimeMillis() - navStartTime) / 1000);
        NavAnalytics.logNavEnd(endType, distanceTravelled, duration);
    }

    final void logNavigationEvent(String logType) {
        logNavigationSummary(logType);
    }

    /**
     * Logs a summary for logType using the guidance service's live distance left and its start
     * time. Duration is in minutes, so 90000 ms gives 1.5. Distance is the route distance minus
     * the distance left, with a route without info counting as 0.
     */
    final void logNavigationSummary(String logType) {
        String routeId = getIntent().getStringExtra(MovingMapStateKey.routeRequestId.name());
        Route route = getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        int totalRouteDistance = (route != null && route.routeInfo != null) ? route.routeInfo.distance : 0;
        NavGuidanceService.getInstance();
        int distanceToDest = NavGuidanceService.getDistanceToDestination();
        NavGuidanceService.getInstance();
        long startTime = NavGuidanceService.getStartTime();
        float duration = (System.currentTimeMillis() - startTime) / (60f * 1000);
        int distanceTravelled = totalRouteDistance - distanceToDest;
        try {
            AnalyticsLogger.logNavigationSummary(logType, routeId, duration, distanceTravelled);
        } catch (JSONException je) {
            Logger.log(LogPriority.debug, ContextManager.class, "Log Navigation exit failed", je);
        }
    }

    final CategoryShortcut getCategoryShortcut(String categoryLabel) {
        return toCategoryShortcut(categoryLabel);
    }

    /**
     * Maps a category label back to an analytics shortcut by comparing it with the localized
     * resource strings, so the label must be the text shown in the current language. A null or
     * unmatched label gives MORE.
     */
    public final CategoryShortcut toCategoryShortcut(String categoryLabel) {
        String label = categoryLabel;
        if (label == null) {
            return CategoryShortcut.MORE;
        }

        if (label.equals(getResources().getString(R.string.navSearchCoffee))) {
            return CategoryShortcut.COFFEE;
        } else if (label.equals(getResources().getString(R.string.Fastfood))) {
            return CategoryShortcut.FASTFOOD;
        } else if (label.equals(getResources().getString(R.string.dashboardGas))) {
            return CategoryShortcut.GAS;
        } else if (label.equals(getResources().getString(R.string.navSearchRestaurants))) {
            return CategoryShortcut.RESTAURANTS;
        } else if (label.equals(getResources().getString(R.string.navMovingMapSearchParking))) {
            return CategoryShortcut.PARKING;
        } else if (label.equals(getResources().getString(R.string.navSearchLodging))) {
            return CategoryShortcut.LODGING;
        } else if (label.equals(getResources().getString(R.string.navSearchGrocery))) {
            return CategoryShortcut.GROCERY;
        } else if (label.equals(getResources().getString(R.string.navSearchShopping))) {
            return CategoryShortcut.SHOPPING;
        } else if (label.equals(getResources().getString(R.string.navSearchMovies))) {
            return CategoryShortcut.MOVIES;
        } else if (label.equals(getResources().getString(R.string.dashboardAirports))) {
            return CategoryShortcut.AIRPORTS;
        } else if (label.equals(getResources().getString(R.string.navSearchATM))) {
            return CategoryShortcut.ATM;
        }

        return CategoryShortcut.MORE;
    }

    /**
     * The screen's view-mode controller and map listener, created in onCreate; panel and mode
     * changes throughout this class go through it.
     */
    MovingMapController modeController;
    /**
     * The same controller as modeController.
     */
    MovingMapController viewTypeManager;
    /**
     * Shows search results in the mini POI pager. updateNetworkState lets it load more only while
     * online.
     */
    MiniPoiPageChangeListener miniPoiListener;
    /**
     * Set to true by onEventFinished only when ad results arrive; every finished or updated event
     * clears it first.
     */
    boolean resultsShown = false;
    /**
     * Cleared by startNewRoute once a new route is on screen.
     */
    boolean routeRefreshPending;
    /**
     * When the first arrival update came, 0 until then; navigation ends a minute later.
     */
    long arrivalTime;
    /**
     * Set once the arrival has been handled and logged for this screen.
     */
    boolean arrivalLogged;

    /**
     * Navigation returns to the root screen: the screen it was started from is closed unless it
     * is that root.
     */
    private static void clearTaskTo(Activity fromActivity, Class<? extends Activity> rootActivity) {
        // isInstance also matches subclasses of the root class.
        if (!rootActivity.isInstance(fromActivity)) {
            fromActivity.finish();
        }
    }

    /**
     * The buttons whose clicks onClickDelegate handles.
     */
    private void setupCommonViews() {
        // Ids that are not in the inflated layout are skipped, so a button present in only one
        // orientation's tree still registers.
        int[] clickableIds = {R.id.movingMap0IconMapSummary, R.id.movingMap0IconMapDsr, R.id.movingMap0ShareLandscape,
                R.id.movingMap0Share, R.id.movingMap0Stop, R.id.movingMap0RouteListSwipeViewBack, R.id.movingMap0BottomRouteList,
                R.id.movingMap0BottomRouteListLandscape, R.id.movingMap0BottomMute, R.id.movingMap0BottomMuteLandscape,
                R.id.movingMap0BottomFavorite, R.id.movingMap0BottomFavoriteLandscape, R.id.movingMap0BottomParking,
                R.id.movingMap0BottomParkingLandscape, R.id.deleteOrUndoContainer, R.id.movingMap0BottomSearch,
                R.id.movingMap0BottomSearchLandscape, R.id.movingMap0IconMapCurrent, R.id.movingMap0Keyboard,
                R.id.movingMap0CancelResults, R.id.movingMap0IconTrafficView, R.id.movingMap0TitleTurnContainer,
                R.id.movingMap0TitleTurnContainerLandscape, R.id.resumeButton, R.id.transparentViewForRouteList};
        for (int id : clickableIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Nothing on this screen takes a back press before the panels that onBackPressed closes.
     */
    private boolean onBackPressedDelegate() {
        return false;
    }

    /**
     * Asks the map to draw again after the views around it changed.
     */
    final void refreshMapView() {
        ((GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView)).updateMap();
    }

    // The names the map screen's helper classes call these members by.
    static void handleViewTouch(View v, MotionEvent ev) { setTouchElevation(v, ev); }
    final boolean isPortraitLayout() { return isPortrait(); }
    /**
     * All three answer with isRouteMode, so searchProgress counts as navigating and mapSummary
     * does not.
     */
    final boolean isNavigating() { return isRouteMode(); }
    final boolean isNavigationMode() { return isRouteMode(); }
    final boolean isNavigationActive() { return isRouteMode(); }
    /**
     * All three only work out the turn icon margins again.
     */
    final void updateMapControls() { updateTurnIconLayout(); }
    final void updateBottomBarItems() { updateTurnIconLayout(); }
    final void refreshBottomBar() { updateTurnIconLayout(); }
    /**
     * Three names for getMapDisplayMode; each can return null when no mode is stored.
     */
    final MovingMapViewType getDisplayMode() { return getMapDisplayMode(); }
    final MovingMapViewType getViewType() { return getMapDisplayMode(); }
    final MovingMapViewType getMapViewType() { return getMapDisplayMode(); }
    final void updateDisplayModeViews() { applyMapVerticalOffset(); }
    final void resetSearchCategory(String requestName) { cancelRequest(requestName); }
    final boolean isInForeground() { return isActive(); }
    final void logNavigationEnd(Analytics.NavigationEndType endType, boolean closeSearch) { exitNavigation(endType, closeSearch); }
    /**
     * endNavigation() with no arguments finishes the screen through stopAndFinish, while
     * endNavigation(endType, closeSearch) only logs the end.
     */
    final void endNavigation() { stopAndFinish(); }
    final void logEvent(String logType) { logNavigationSummary(logType); }
    final void updateJunctionView() { applyDeclination(); }
    final void hideBottomBanner() { hideShareAndSearch(); }
    final void refresh(boolean isNetworkAvailable) { updateNetworkState(isNetworkAvailable); }
    final boolean isDayMode() { return isDayMap(); }
}
