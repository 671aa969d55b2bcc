/*
 * Shows search results as annotations on a GL map with a sliding mini-POI panel of
 * PlaceDetailFragment pages below it, and handles camera, GPS, connectivity and analytics around
 * them. Static launch helpers pack a result container, category, request id, trigger and
 * list-source extras into an Intent. The running activity then uses its own Intent as its state
 * store: onNewIntent, onActivityResult and the action callbacks write updated extras back and read
 * them again later. Panel slide callbacks and module action results go through MapPoiController
 * (mapPresenter), which owns the annotations and zoom, while this class updates the pager pages.
 * Response ids stored in the Intent are compared with the current annotation's index, so a late
 * detail, theater or ratings response only touches the page it was requested for.
 */
package com.fenvovel.scout.module.map;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.ConnectivityListener;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.map.engine.AnnotationMode;
import com.fenvovel.map.engine.CameraMode;
import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.map.engine.MapHeadingMode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.asset.PlaceConfig;
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.GeneralPrefs;
import com.fenvovel.scout.data.store.PoiTipKey;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogScreen;
import com.fenvovel.scout.log.ResultView;
import com.fenvovel.scout.log.ScreenName;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.list.AddressListActivity;
import com.fenvovel.scout.module.address.list.AddressListMode;
import com.fenvovel.scout.module.address.list.ExtraKey;
import com.fenvovel.scout.module.common.NotificationExtraKey;
import com.fenvovel.scout.module.common.search.CommonSearchBroadcastHandler;
import com.fenvovel.scout.module.common.search.CommonSearchController;
import com.fenvovel.scout.module.common.search.CommonSearchResultCallback;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.dsr.DsrActivity;
import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.place.category.PlaceCategoryActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.webview.WebViewActivity;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.ViewUtils;
import com.fenvovel.scout.widget.FilterViewPager;
import com.fenvovel.scout.widget.MiniPoiSheetState;
import com.fenvovel.scout.widget.PanelSlideListener;
import com.fenvovel.scout.widget.SlidingUpPanelLayout;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Registers itself as the connectivity listener, the search-result callback and the panel slide
 * listener, so the callbacks below all run on this activity instance.
 */
public class MapActivity extends ModuleActivity
        implements ConnectivityListener, CommonSearchResultCallback, PanelSlideListener {


    /**
     * Records whether the panel was collapsed the last time updatePanelState synced with the
     * layout; that is the only place it is written after construction.
     */
    private boolean panelCollapsed;
    private View mapCurrentButton;
    /**
     * Pager of PlaceDetailFragment pages. clearPagerAdapter sets its adapter to null whenever a
     * new result set is about to be shown, so every method that reaches into a page first checks
     * for a null adapter.
     */
    FilterViewPager miniPoiPager;
    SlidingUpPanelLayout slidingLayout;
    /**
     * Handles every action whose name starts with "common"; handleAction, onActionSucceeded and
     * onActionFinished route those names here instead of parsing them as MapAction.
     */
    protected CommonSearchController commonSearchHelper;

    /**
     * Set true only when the second common-search case succeeds, and reset to false at the start
     * of every onActionSucceeded and onActionFinished call; the list-toggle analytics event
     * reports its current value.
     */
    boolean searchRequested;

    /**
     * Starts at NetworkState.INITIAL, so the first connectivity report that differs from it runs
     * the state runnable. After that it only flips between CONNECTED and DISCONNECTED.
     */
    int mapMode;
    private BroadcastReceiver adsReceiver;
    /**
     * Armed when GPS is off on resume or in the fourth map action case. The first vehicle location
     * that arrives afterwards disarms it, sets the default zoom without animation and starts the
     * sprite thread, instead of doing a plain animated pan.
     */
    private boolean needsInitialZoom;
    /**
     * Request id taken from ContextManager when a poiDetail action succeeds; it is also copied
     * into the Intent under NotificationExtraKey.detailLogId.
     */
    private String detailLogId;
    /**
     * Chooses the direction of the next location-icon blink in updateLocationButton: false gives 1
     * to 0 alpha, true gives 0 to 1. It turns true after the first visible-panel call and back to
     * false when the panel is hidden.
     */
    private boolean iconFadeIn;
    private MapPoiController mapPresenter;
    /**
     * Compared with PoiInstructionMode.PAGER and SLIDE_PANEL to decide which control the
     * instruction overlay locked. hideMiniPoiInstruction unlocks the pager or the sliding panel
     * according to it, and hideOverlayViews hides the overlay only in pager mode.
     */
    int poiInstructionMode;

    /**
     * Static, so the 25-second gap between "GPS unavailable" toasts holds across every MapActivity
     * instance in the process, not just this one.
     */
    private static long lastGpsToastTime;

    /**
     * Resets the view references and flags; the views themselves are only looked up in onCreate.
     */
    public MapActivity()
    {
        super();
        panelCollapsed = false;
        mapCurrentButton = null;
        miniPoiPager = null;
        needsInitialZoom = false;
        slidingLayout = null;
        mapMode = NetworkState.INITIAL;
        searchRequested = false;
    }

    /**
     * Wraps one entity in a single-result container. Ads are listened for only when the entity is
     * non-null. Request code -1 starts the map without expecting a result, and index -1 leaves out
     * the index extra.
     */
    public static boolean launchForEntity(Activity activity, Entity entity)
    {
        return launchWithOptions(activity, null, null, null, -1, CommonSearchResultContainer
                .createFromResults(CommonSearchResults.toCommonSearchResults(entity)), (entity != null), -1, false);
    }

    /**
     * The -1 is passed into launchWithIndex's requestCode slot, so the map starts without a
     * result, and listenForAds is passed as that method's searchOverview flag. Inside
     * launchWithIndex, listenForAds is always true.
     */
    public static boolean launchForCategory(Activity activity, CategoryNode category,
            String cmsContentVersion, CommonSearchResultContainer results,
            boolean listenForAds)
    {
        int currentSearchResultIndex = -1;
        return launchWithIndex(activity, category, cmsContentVersion,
                results, currentSearchResultIndex, listenForAds);
    }

    /**
     * Has the same effect as launchForCategory with the same arguments.
     */
    public static boolean launchWithResults(Activity activity, CategoryNode category,
            String cmsContentVersion, CommonSearchResultContainer results,
            boolean listenForAds)
    {
        return launchForCategory(activity, category, cmsContentVersion, results, listenForAds);
    }

    /**
     * Index 0 is written as placeResultCurrentIndex, since only negative indexes are left out. Ads
     * are listened for, and with request code -1 no result is expected.
     */
    public static boolean launchWithContainer(Activity activity, CategoryNode category,
            String cmsContentVersion, CommonSearchResultContainer results)
    {
        int currentSearchResultIndex = 0;
        boolean listenForAds = true;
        return launchWithOptions(activity, category, (String) null, cmsContentVersion,
                currentSearchResultIndex, results, listenForAds, -1, false);
    }

    /**
     * A non-empty searchText is stored under MapExtraKey.gasPrice. Request code -1 means
     * startActivity is used rather than startActivityForResult.
     */
    public static boolean launchWithRequest(Activity activity, CategoryNode category,
            String searchText, String cmsContentVersion, int currentSearchResultIndex,
            CommonSearchResultContainer results)
    {
        boolean listenForAds = true;
        int requestCode = -1;
        return launchWithOptions(activity, category, searchText, cmsContentVersion,
                currentSearchResultIndex, results, listenForAds, requestCode, false);
    }

    /**
     * Request code 7000 starts the map for a result. onBackPressed checks for this code and then
     * returns an empty RESULT_OK Intent without the container and category extras.
     */
    public static boolean launchForEntityWithTimeout(final Activity activity, Entity entity)
    {
        Activity activity1 = activity;
        int currentSearchResultIndex = -1;
        boolean listenForAds = true;
        int requestCode = 7000;
        return launchWithOptions(activity1, null, (String) null, (String) null,
                currentSearchResultIndex, CommonSearchResultContainer
                .createFromResults(CommonSearchResults
                        .toCommonSearchResults(entity)), listenForAds, requestCode, false);
    }

    /**
     * Index -1 leaves out the index extra, and ads are always listened for. A non-negative
     * requestCode starts the map for a result.
     */
    public static boolean launchWithIndex(Activity activity, CategoryNode category,
            String cmsContentVersion, CommonSearchResultContainer results,
            int requestCode, boolean searchOverview)
    {
        int currentSearchResultIndex = -1;
        boolean listenForAds = true;
        return launchWithOptions(activity, category, (String) null, cmsContentVersion,
                currentSearchResultIndex, results, listenForAds, requestCode, searchOverview);
    }

    /**
     * Every overload ends here. The method returns true in all cases, including when the caller is
     * already a MapActivity, where it does nothing at all.
     */
    public static boolean launchWithOptions(Activity activity, CategoryNode category,
            String searchText, String cmsContentVersion, int currentSearchResultIndex,
            CommonSearchResultContainer results, boolean listenForAds,
            int requestCode, boolean searchOverview)
    {
        // Launching from inside a MapActivity starts nothing; the results passed in are not
        // delivered anywhere by this method.
        if (!(activity instanceof MapActivity))
        {
            // Derives the list source from the caller. An AddressListActivity with a non-empty
            // type extra gives recent, or favorite when the type names AddressListMode.favorite.
            // OneboxActivity and PlaceListActivity give searchResultList, and any other caller
            // gives none. Enum valueOf throws IllegalArgumentException if the type extra is not an
            // AddressListMode name.
            String widget = null;
            if (activity instanceof AddressListActivity)
            {
                String listType = activity.getIntent().getStringExtra(ExtraKey.type.name());
                if ((listType != null) && (!(listType.isEmpty())))
                {
                    widget = ListSourceType.recent.name();
                    if (AddressListMode.valueOf(listType) == AddressListMode.favorite)
                    {
                        widget = ListSourceType.favorite.name();
                    }
                }
            }
            else if (!((activity instanceof OneboxActivity))
                    && !((activity instanceof PlaceListActivity)))
            {
                widget = null;
            }
            else
            {
                widget = ListSourceType.searchResultList.name();
            }

            // Uses the same AddressListActivity rule, mapped to RECENT or FAVORITE, then ONEBOX,
            // VOICE or CATEGORY by caller class. A PlaceListActivity caller gets no trigger here
            // and falls back to its own placeDetailsTrigger extra below.
            String placeDetailsTrigger = null;
            if (activity instanceof AddressListActivity)
            {
                String listType = activity.getIntent().getStringExtra(ExtraKey.type.name());
                if ((listType != null) && (!(listType.isEmpty())))
                {
                    placeDetailsTrigger = SearchTrigger.RECENT.name();
                    if (AddressListMode.valueOf(listType) == AddressListMode.favorite)
                    {
                        placeDetailsTrigger = SearchTrigger.FAVORITE.name();
                    }
                }
            }
            else if ((activity instanceof OneboxActivity))
            {
                placeDetailsTrigger = SearchTrigger.ONEBOX.name();
            }
            else if ((activity instanceof DsrActivity))
            {
                placeDetailsTrigger = SearchTrigger.VOICE.name();
            }
            else if ((activity instanceof PlaceCategoryActivity))
            {
                placeDetailsTrigger = SearchTrigger.CATEGORY.name();
            }
            if (placeDetailsTrigger == null)
            {
                placeDetailsTrigger = activity.getIntent().getStringExtra(
                        MapExtraKey.placeDetailsTrigger.name());
            }

            Intent intent = createIntent(activity, MapActivity.class);

            // Both panel flags are copied from the caller's own Intent rather than taken as
            // parameters, so a caller forwards whatever it was launched with and defaults to
            // false.
            boolean isFromPlaceList = activity.getIntent().getBooleanExtra(
                    MapExtraKey.isFromPlaceList.name(), false);

            boolean isNeedMiniPoiExpand = activity.getIntent().getBooleanExtra(
                    MapExtraKey.isNeedMiniPoiExpand.name(), false);
            intent.putExtra(MapExtraKey.isNeedMiniPoiExpand.name(), isNeedMiniPoiExpand);
            intent.putExtra(IntentExtraKey.searchResultContainer.name(), results);
            intent.putExtra(MapExtraKey.isFromPlaceList.name(), isFromPlaceList);
            intent.putExtra(IntentExtraKey.searchCategory.name(), category);
            intent.putExtra(MapExtraKey.listenForAdsBroadcast.name(), listenForAds);
            intent.putExtra(MapExtraKey.showPlacesOverview.name(), searchOverview);

            // The free search text is stored under the gasPrice key, and only when it is neither
            // null nor empty.
            if (!(TextUtils.isEmpty(searchText)))
            {
                intent.putExtra(MapExtraKey.gasPrice.name(), searchText);
            }
            if (widget != null && !(widget.isEmpty()))
            {
                intent.putExtra(MapExtraKey.type.name(), widget);
            }
            if (placeDetailsTrigger != null && !(placeDetailsTrigger.isEmpty()))
            {
                intent.putExtra(MapExtraKey.placeDetailsTrigger.name(), placeDetailsTrigger);
            }
            // Forwards the caller's trigger point so search analytics in the map keep the original
            // entry point.
            String triggerName = activity.getIntent().getStringExtra(
                    SearchExtraKey.triggerPoint.name());
            if (!(TextUtils.isEmpty(triggerName)))
            {
                intent.putExtra(SearchExtraKey.triggerPoint.name(), triggerName);
            }
            // Negative indexes are left out; readers of placeResultCurrentIndex in this class
            // default it to -1.
            if (currentSearchResultIndex >= 0)
            {
                intent.putExtra(MapExtraKey.placeResultCurrentIndex.name(), currentSearchResultIndex);
            }
            // setFlags replaces all flags on the Intent with this raw value instead of adding to
            // any set by createIntent.
            intent.setFlags(603979776);
            // The CMS content version is stored as searchRequestId. It is read back under that key
            // for the list-toggle analytics event and for PlaceListActivity.launch.
            if (cmsContentVersion != null)
            {
                intent.putExtra(IntentExtraKey.searchRequestId.name(), cmsContentVersion);
            }
            // With a non-negative code the caller gets onActivityResult. Otherwise the map starts
            // with no result, and overridePendingTransition(0, 0) turns off the transition
            // animation.
            if (requestCode >= 0)
            {
                activity.startActivityForResult(intent, requestCode);
            }
            else
            {
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The presenter is created before setContentView because the surface view is given
        // mapPresenter as its map listener right after the layout is inflated.
        super.onCreate(savedInstanceState);

        mapPresenter = new MapPoiController(this);
        commonSearchHelper = new CommonSearchController(this);

        final Intent intent = getIntent();

        boolean isNeedMiniPoiExpand = intent
                .getBooleanExtra(MapExtraKey.isNeedMiniPoiExpand.name(), false);

        setContentView(R.layout.static_map);

        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // A colour of 0 is fully transparent in ARGB, so the map under the panel is not dimmed as
        // the panel slides over it.
        slidingLayout.setCoveredFadeColor(0);
        slidingLayout.setEnableDragViewTouchEvents(true);
        slidingLayout.setIsTransparent(true);
        slidingLayout.setPanelSlideListener(this);

        GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        surfaceView.setMapStyle(MapStyleProvider.getDefault(), true);
        surfaceView.setMapListener(this.mapPresenter);
        // getDefaultZoomLevel later returns this 4, which is used by the result zoom in
        // onActivityResult, the vehicle zoom in the action cases and the one-result zoom of
        // default minus one (3).
        surfaceView.setDefaultZoomLevel(4f);

        mapCurrentButton = findViewById(R.id.staticMap0IconMapCurrent);
        mapCurrentButton.setSelected(false);

        updateTitleViews();

        ((TextView) findViewById(R.id.commonMapCopyright)).setVisibility(View.GONE);

        TextView endpoint = (TextView) findViewById(R.id.staticMap0LocalIconContainer)
                .findViewById(R.id.staticMap0IconCopyright);
        ContextManager.getInstance();
        endpoint.setText(ContextManager.getCachedEndpoint());

        miniPoiPager = (FilterViewPager) findViewById(R.id.staticMap0MiniPoiViewPager);
        // A limit of 1 keeps the pages on each side of the current one alive, so the neighbours
        // that the ninth action case asks for through instantiateItem are normally already added.
        miniPoiPager.setOffscreenPageLimit(1);
        int pageMargin = getResources().getDimensionPixelOffset(
                R.dimen.staticMap0MiniPoi0PagerMargin);
        miniPoiPager.setPageMargin(pageMargin);

        // Starts the data load before the click listeners are attached and before the panel state
        // is chosen; its result comes back through onActionSucceeded.
        startAction(MapAction.loadData.name());
        initModuleViews();

        boolean isFromPlaceList = intent.getBooleanExtra(
                MapExtraKey.isFromPlaceList.name(), false);

        // Exactly one opening state is chosen. Expand wins over the place-list path, which defers
        // work by 1000 ms through a UiThreadTimerTask holding its Timer. Every other launch starts
        // collapsed.
        if (isNeedMiniPoiExpand)
        {
            slidingLayout.setSlideState(MiniPoiSheetState.EXPANDED);
        }
        else if (isFromPlaceList)
        {
            final Timer timer = new Timer();
            UiThreadTimerTask timerTask = new UiThreadTimerTask(this, timer);
            timer.schedule(timerTask, 1000);
        }
        else
        {
            slidingLayout.setSlideState(MiniPoiSheetState.COLLAPSED);
        }
    }

    /**
     * Called when other UI should take over the map. It hides the mini-POI instruction only in
     * pager mode, then hides the local icon container and the map provider view if they are
     * showing.
     */
    @Override
    public final void hideOverlayViews()
    {
        if (slidingLayout != null)
        {
            boolean isMiniPoiInstructionVisable = isMiniPoiInstructionVisible()
                    && this.poiInstructionMode == PoiInstructionMode.PAGER;
            if (isMiniPoiInstructionVisable)
            {
                hideMiniPoiInstruction();
            }
        }

        View iconContainer = findViewById(R.id.staticMap0LocalIconContainer);
        if (iconContainer.getVisibility() == View.VISIBLE)
        {
            iconContainer.setVisibility(View.GONE);
        }

        View provider = findViewById(R.id.commonMapProvider);
        if (provider.getVisibility() == View.VISIBLE)
        {
            provider.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the map padding each time the user lets go of the panel, because the panel's
     * visible height may have changed.
     */
    @Override
    public void onPanelReleased(View panel)
    {
        this.mapPresenter.updatePanelPadding();
    }

    /**
     * The state is pushed to the presenter first, so the zoom and padding that follow use the
     * collapsed layout. Follow-vehicle mode is dropped so the camera stays on the annotation group
     * instead of snapping back to the vehicle. The location button is then selected and starts
     * blinking.
     */
    @Override
    public void onPanelCollapsed(View panel)
    {
        this.mapPresenter.updateMiniPoiState(MiniPoiSheetState.COLLAPSED);

        switchFromFollowVehicle();

        this.mapPresenter.zoomToAnnotationGroup(this.mapPresenter.getEntityAnnotations(),
                this.mapPresenter.getCurrentEntityAnnotation());
        updateLocationButton(true);
        this.mapPresenter.updatePanelPadding();
        this.mapPresenter.logPanelStateChange();
    }

    /**
     * The annotation is read before the state update and used both to zoom to that single
     * annotation (no group) and to open its details.
     */
    @Override
    public void onPanelExpanded(View panel)
    {

        GLMapEntityAnnotation annotation = this.mapPresenter.getCurrentEntityAnnotation();
        this.mapPresenter.updateMiniPoiState(MiniPoiSheetState.EXPANDED);

        switchFromFollowVehicle();

        this.mapPresenter.zoomToAnnotationGroup(null, annotation);
        updateLocationButton(true);
        this.mapPresenter.updatePanelPadding();
        this.mapPresenter.logPanelStateChange();

        // Details are requested only when the page's progress wheel is hidden, the presenter
        // reports a POI category and the current entity is not highlighted. The wheel is shown
        // first; hideDetailProgress hides it again when the detail action finishes.
        View wheel = panel.findViewById(R.id.detailProgressBar);
        if (wheel != null && wheel.getVisibility() == View.GONE && !this.mapPresenter.isNonPoiCategory())
        {
            if (!this.mapPresenter.getCurrentEntity().highlighted)
            {
                wheel.setVisibility(View.VISIBLE);
                this.mapPresenter.openPoiDetail(annotation);
            }
        }
    }

    /** The panel settles expanded, anchored or collapsed only (MiniPoiSheetState), never hidden. */
    @Override
    public void onPanelHidden()
    {
    }

    /**
     * Like the expanded case, but without the location button or detail request: the presenter
     * state is updated, follow mode is dropped and the camera zooms to the current annotation
     * alone.
     */
    @Override
    public void onPanelAnchored(View panel)
    {
        this.mapPresenter.updateMiniPoiState(MiniPoiSheetState.ANCHORED);

        switchFromFollowVehicle();

        GLMapEntityAnnotation annotation = this.mapPresenter.getCurrentEntityAnnotation();
        mapPresenter.zoomToAnnotationGroup(null, annotation);
        mapPresenter.updatePanelPadding();
        mapPresenter.logPanelStateChange();
    }

    /**
     * Registration here is paired with removal in onPause, so connectivity callbacks and ad
     * broadcasts arrive only while the activity is in the foreground.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        TnConnectivityManager.getInstance().addListener(this);

        boolean isDataRequired = getIntent()
                .getBooleanExtra(MapExtraKey.listenForAdsBroadcast.name(), false);

        // The ads receiver is created fresh on every resume and only when the Intent's
        // listenForAdsBroadcast flag is true at that moment. onNewIntent and onActivityResult can
        // change that flag.
        if (isDataRequired)
        {
            this.adsReceiver = new CommonSearchBroadcastHandler(this);

            IntentFilter adsFilter = new IntentFilter();
            adsFilter.addAction("com.fenvovel.commonsearch.ads");
            registerReceiver(this.adsReceiver, adsFilter);
        }

        // Pushes the current state straight away so mapMode is correct before the first change
        // callback. Network and wifi go into parameters named wifi and mobile, which is harmless
        // because onConnectivityChanged only ORs them.
        onConnectivityChanged(TnConnectivityManager.getInstance().isNetworkAvailable(),
                TnConnectivityManager.getInstance().isWifiAvailable());

        // With GPS off, the first vehicle location that arrives later is treated as an initial fix
        // and sets the default zoom.
        if (!isGpsAvailable())
        {
            needsInitialZoom = true;
        }
    }

    /**
     * Paired with onResume: the listener is removed and the ads receiver unregistered.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        TnConnectivityManager.getInstance().removeListener(this);

        boolean isDataRequired = getIntent()
                .getBooleanExtra(MapExtraKey.listenForAdsBroadcast.name(), false);

        // The flag is read again here and may differ from its value at resume, so the null check
        // keeps unregisterReceiver from running when no receiver was registered. The field is
        // cleared so a second pause does not unregister twice.
        if (isDataRequired)
        {
            if (adsReceiver != null)
            {
                unregisterReceiver(adsReceiver);
                adsReceiver = null;
            }
        }
    }

    /**
     * The views whose clicks onClickDelegate and handleViewClick handle.
     */
    private void initModuleViews()
    {
        int[] clickableIds = {R.id.commonTitleIconButton, R.id.staticMap0IconMapCurrent,
                R.id.staticMap0IconMapMode, R.id.gotButton};
        for (int id : clickableIds)
        {
            View view = findViewById(id);
            // Ids missing from the inflated layout are skipped rather than failing.
            if (view != null)
            {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Back first brings an expanded or anchored panel down to its collapsed state.
     */
    private boolean consumeBackPress()
    {
        // Returns false when the panel is hidden or already collapsed, so onBackPressed moves on
        // to the instruction overlay and then to leaving the screen.
        if (slidingLayout != null && slidingLayout.isPanelShown()
                && !MiniPoiSheetState.COLLAPSED.equals(slidingLayout.getSlideState()))
        {
            slidingLayout.collapsePanel();
            return true;
        }
        return false;
    }

    /**
     * Offline, the map can show no new results: a toast says so once per change.
     */
    final void setMapModeState(boolean online)
    {
        // Online calls show nothing; the toast appears on every offline call.
        if (!online)
        {
            Toast.makeText(this, R.string.commonNetworkException, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the dialer with the number; the user places the call.
     */
    final void callPhoneNumber(String phoneNumber)
    {
        // A null or empty number does nothing. Otherwise ACTION_DIAL opens the dialer with a tel:
        // URI, which needs no call permission.
        if (!TextUtils.isEmpty(phoneNumber))
        {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    /**
     * Only checks that the GPS provider is enabled. An enabled provider may still have no fix,
     * which is why callers also check the age of the last location.
     */
    private boolean isGpsAvailable()
    {
        return LocationService.getInstance().isProviderEnabled2(LocationManager.GPS_PROVIDER);
    }

    /**
     * Panel moves, the 3D toggle and result zooms all call this so the camera keeps the position
     * they set instead of following the vehicle. Any mode other than followVehicle is left as it
     * is.
     */
    private void switchFromFollowVehicle()
    {
        GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);

        if (InteractionMode.followVehicle.equals(surfaceView.getInteractionMode()))
        {
            surfaceView.setInteractionMode(InteractionMode.panAndZoom);
        }
    }

    /**
     * Merges incoming ad or search results into the container stored in the Intent and shows them.
     * The stored container is returned in every case; the second map action case uses it to choose
     * the zoom.
     */
    @Override
    public final CommonSearchResultContainer onSearchResultReceived(
            CommonSearchResultContainer searchResults)
    {
        CommonSearchResultContainer stockResults = (CommonSearchResultContainer) getIntent().getParcelableExtra(
                IntentExtraKey.searchResultContainer.name());

        assert (stockResults != null);

        // A null result means no broadcast has delivered anything yet, so the stored results are
        // shown again from page 0 without the new-ads flag.
        if (searchResults == null)
        {
            this.mapPresenter.showSearchResults(stockResults, 0, false);
            updatePanelState();
        }
        else
        {
            boolean hasNewAds = false;

            if (searchResults != null)
            {
                // Counts as new when either the result count or the ad count differs. For example,
                // stored 5 results and 0 ads against incoming 5 results and 1 ad gives true.
                hasNewAds = (stockResults.getResultCount() != searchResults.getResultCount())
                        || (stockResults.getAdvertisementCount() != searchResults
                        .getAdvertisementCount());
            }

            // Even with identical counts, results are redrawn when the pager has no adapter or no
            // pages, for example right after clearPagerAdapter.
            if ((hasNewAds) || (miniPoiPager == null) || (miniPoiPager.getAdapter() == null)
                    || (miniPoiPager.getAdapter().getCount() <= 0))
            {
                // When a starting page was requested and the ad count changed to a non-zero value,
                // the stored index moves up by one. In the example above, index 2 becomes 3.
                // Without ads, or with a negative index, it is left alone.
                int propagateSelection = getIntent().getIntExtra(
                        MapExtraKey.placeResultCurrentIndex.name(), -1);
                if (propagateSelection >= 0
                        && stockResults.getAdvertisementCount() != searchResults
                        .getAdvertisementCount())
                {
                    if (searchResults.getAdvertisementCount() > 0)
                    {
                        getIntent().putExtra(MapExtraKey.placeResultCurrentIndex.name(),
                                propagateSelection + 1);
                    }
                }

                // The merge is applied to the container read from the Intent, and that merged
                // container is both displayed and returned.
                stockResults.merge(searchResults);

                this.mapPresenter.showSearchResults(stockResults, 0, hasNewAds);
                updatePanelState();
            }
        }
        return stockResults;
    }

    @Override
    public final void onConnectivityChanged(boolean isWifiEnabled, boolean isMobileEnabled)
    {
        // Any link, wifi or mobile, counts as connected, and only a change of mode does any work.
        // Repeated reports of the same state are ignored.
        int newMode = 0;
        if ((isWifiEnabled) || (isMobileEnabled))
        {
            newMode = NetworkState.CONNECTED;
        }
        else
        {
            newMode = NetworkState.DISCONNECTED;
        }

        if (this.mapMode != newMode)
        {
            this.mapMode = newMode;

            // runOnUiThread runs the state runnable at once when already on the UI thread and
            // otherwise posts it there, because this callback can come from the connectivity
            // manager.
            MapStateRunnable wifiWarningAction = new MapStateRunnable(this);
            runOnUiThread(wifiWarningAction);

            // When the network returns, the map reloads so tiles that failed while offline are
            // fetched again.
            if (this.mapMode == NetworkState.CONNECTED)
            {
                GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
                surfaceView.reloadMap();
            }
        }
    }

    public final CommonSearchController getCommonSearchHelper()
    {
        return commonSearchHelper;
    }

    /**
     * Tells the presenter the current zoom after a configuration change, such as rotation, so
     * anything that depends on zoom is recomputed for the new layout. The local icons then fade in
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);

        this.mapPresenter.onZoomLevelChanged(surfaceView.getZoomLevel());

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        if (animation != null)
        {
            findViewById(R.id.staticMap0LocalIconContainer).startAnimation(animation);
        }
    }

    /**
     * Records the GPS loss in the usage statistics before showing the "getting GPS" toast; each
     * caller gets both.
     */
    private void showGpsWaitToast()
    {
        AppUsageStatsHolder.INSTANCE.setLostGps();
        Toast.makeText(this, R.string.commonGettingGps, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the three map buttons; the instruction overlay's got button is handled in
     * handleViewClick. Analytics from this screen report PLACE_DETAILS as the screen name.
     */
    @Override
    protected final void onClickDelegate(View view)
    {
        String screenName = ScreenName.PLACE_DETAILS.name();
        int id = view.getId();
        switch (id)
        {
            // Opens the list view with the same category, results and request id this map was
            // given, so both screens show one result set.
            case R.id.commonTitleIconButton:
            {
                CategoryNode category = (CategoryNode) getIntent().getParcelableExtra(
                        IntentExtraKey.searchCategory.name());
                CommonSearchResultContainer results = (CommonSearchResultContainer) getIntent()
                        .getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                String cmsContentVersion = getIntent().getStringExtra(
                        IntentExtraKey.searchRequestId.name());
                AnalyticsLogger2.logMapListToggle(UserAction.CLICK.name(), ResultView.LIST.name(),
                        cmsContentVersion, this.searchRequested);
                PlaceListActivity
                        .launch(this, category, cmsContentVersion, results);
                break;
            }
            case R.id.staticMap0IconMapCurrent:
            {
                // A vehicle location passed in the Intent takes priority over the location
                // service's last fix.
                Location lastKnown = (Location) getIntent().getParcelableExtra(
                        MapExtraKey.vehicleLocation.name());
                if (lastKnown == null)
                {
                    lastKnown = LocationService.getInstance().getLocation();
                }

                // A fix older than 30 minutes (1000 * 60 * 30 = 1,800,000 ms) counts like no fix.
                // For example, a fix taken 31 minutes ago shows the GPS wait toast instead of
                // following.
                if ((lastKnown == null)
                        || (System.currentTimeMillis() - lastKnown.getTime() > 1000l * 60l * 30))
                {
                    showGpsWaitToast();
                }
                else
                {
                    GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
                    surfaceView.setInteractionMode(InteractionMode.followVehicle);
                    // Passing false stops the blink and unselects the button, since the camera now
                    // follows the vehicle.
                    updateLocationButton(false);

                    AnalyticsLogger2.logFocusCurrLocation(screenName, surfaceView.getZoomLevel(),
                            MapPoiController.getRenderModeName(surfaceView.getMapRenderMode()));
                }

                break;
            }
            case R.id.staticMap0IconMapMode:
            {
                switchFromFollowVehicle();

                GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
                ImageView view3D = (ImageView) view
                        .findViewById(R.id.staticMap0IconMapCurrentRight);

                // The selected state is the 3D mode. Each click flips it, and the branch below
                // reads the new value.
                view.setSelected(!view.isSelected());

                if (view.isSelected())
                {
                    if ((surfaceView != null) && (view3D != null))
                    {
                        // The zoom is truncated to an int before the perspective is applied.
                        surfaceView.setPerspective((int) surfaceView.getZoomLevel(), -26.0D);
                        view3D.setImageResource(R.drawable.map_icon_map_summary_exit_unfocused);
                    }

                    Entity currentDestination = this.mapPresenter.getCurrentEntity();
                    if (currentDestination != null)
                    {
                        // Builds a bounding box over the device location and the current entity,
                        // so both are in view when entering 3D. This is skipped when there is no
                        // entity or no device location.
                        Location destination = new Location("");
                        assert (currentDestination != null);
                        destination.setLatitude(currentDestination.location.lat);
                        destination.setLongitude(currentDestination.location.lon);
                        Location source = LocationService.getInstance().getLocation();

                        GLMapSurfaceView mapView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
                        if (mapView != null && source != null)
                        {
                            int padding = getResources().getDimensionPixelSize(
                                    R.dimen.staticMapOverViewPadding);
                            // The rectangle's bottom edge is the full map height, minus the
                            // collapsed panel height when the panel is shown and collapsed. The
                            // top edge always allows for the collapsed panel. For example, with
                            // height 1000, padding 40 and collapsed height 120, a collapsed panel
                            // gives a top of 160 and a bottom of 1000 - 120 - 40 = 840.
                            int bottom = mapView.getHeight();

                            SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

                            int collapsedPanelPadding = getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.staticMap0MiniPoiContainerCollapsedHeight);

                            if (slidingLayout != null)
                            {
                                if (!slidingLayout.isPanelShown())
                                {
                                    bottom = mapView.getHeight();
                                }
                                else
                                {
                                    MiniPoiSheetState slideState = slidingLayout.getSlideState();
                                    if (MiniPoiSheetState.COLLAPSED.equals(slideState))
                                    {
                                        bottom = mapView.getHeight() - collapsedPanelPadding;
                                    }
                                }
                            }
                            Rect padRect = new Rect(padding, padding + collapsedPanelPadding,
                                    mapView.getWidth() - padding, bottom - padding);

                            // The arguments are top = larger latitude, left = smaller longitude,
                            // bottom = smaller latitude, right = larger longitude. For example,
                            // points (37.4, -122.1) and (37.8, -122.4) give top 37.8, left -122.4,
                            // bottom 37.4, right -122.1.
                            mapView.zoomToRegion(
                                    Math.max(source.getLatitude(), destination.getLatitude()),
                                    Math.min(source.getLongitude(), destination.getLongitude()),
                                    Math.min(source.getLatitude(), destination.getLatitude()),
                                    Math.max(source.getLongitude(), destination.getLongitude()),
                                    padRect);

                            mapView.setMultiTouchMode(CameraMode.panAndZoom);

                            // The camera is updated once the region, touch mode and vehicle sprite
                            // settings have all been applied.
                            mapView.updateCamera();
                            mapView.setVehicleDisplay(AnnotationMode.sprite, true);
                        }
                    }
                    AnalyticsLogger2.logMapViewMode(screenName,
                            com.fenvovel.scout.log.Analytics.MapViewMode.Type_3D.toString());
                }
                else
                {
                    // Leaving 3D switches back to the 2D heading mode and zooms back to the whole
                    // annotation group with the current one selected.
                    if ((surfaceView != null) && (view3D != null))
                    {
                        surfaceView.setRenderMode(MapHeadingMode.m2d);
                        view3D.setImageResource(R.drawable.map_icon_map_summary_unfocused);
                    }
                    mapPresenter.zoomToAnnotationGroup(
                            mapPresenter.getEntityAnnotations(),
                            mapPresenter.getCurrentEntityAnnotation());
                    AnalyticsLogger2.logMapViewMode(screenName,
                            com.fenvovel.scout.log.Analytics.MapViewMode.Type_2D.toString());
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Because the activity is reused, each extra in the new Intent is copied into the original
     * Intent that every other method reads. Extras the new Intent lacks keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        String keyName = IntentExtraKey.searchResultContainer.name();

        if (intent.hasExtra(keyName))
        {
            getIntent().putExtra(keyName,
                    (Parcelable) intent.getParcelableExtra(keyName));
        }

        keyName = IntentExtraKey.searchCategory.name();
        // A new category changes the title, so the title views are refreshed straight away.
        if (intent.hasExtra(keyName))
        {
            getIntent().putExtra(keyName,
                    (Parcelable) intent.getParcelableExtra(keyName));
            updateTitleViews();
        }

        // The new ads flag only takes effect at the next onResume, where the receiver is
        // registered.
        keyName = MapExtraKey.listenForAdsBroadcast.name();
        if (intent.hasExtra(keyName))
        {
            getIntent().putExtra(keyName,
                    intent.getBooleanExtra(keyName, false));
        }

        keyName = IntentExtraKey.searchRequestId.name();
        if (intent.hasExtra(keyName))
        {
            getIntent().putExtra(keyName,
                    intent.getStringExtra(keyName));
        }

        // New results replace the pager contents. The adapter is cleared first, the requested
        // index is copied when present, and the new container is shown from page 0.
        if (intent.hasExtra(IntentExtraKey.searchResultContainer.name()))
        {
            clearPagerAdapter();
            keyName = MapExtraKey.placeResultCurrentIndex.name();
            if (intent.hasExtra(keyName))
            {
                int value = intent.getIntExtra(keyName, -1);
                getIntent().putExtra(keyName, value);
            }
            CommonSearchResultContainer container = (CommonSearchResultContainer) intent
                    .getParcelableExtra(IntentExtraKey.searchResultContainer
                    .name());
            this.mapPresenter.showSearchResults(container, 0, false);
            updatePanelState();
        }

        if (intent.hasExtra(IntentExtraKey.searchResultList.name()))
        {
            ArrayList list = intent
                    .getParcelableArrayListExtra(IntentExtraKey.searchResultList
                    .name());
            getIntent().putExtra(IntentExtraKey.searchResultList.name(),
                    list);
        }
        // Runs even when no results came in, so the panel state matches whatever container the
        // Intent now holds.
        updatePanelState();
    }

    @Override
    public void onBackPressed()
    {
        // Back is used up in steps: first the panel collapses, then the instruction overlay
        // closes, and only after that does the screen close with a result.
        if (consumeBackPress())
        {
            return;
        }

        View poiInstruction = findViewById(R.id.miniPoiInstruction);
        if (poiInstruction.getVisibility() == View.VISIBLE)
        {
            hideMiniPoiInstruction();
            return;
        }

        Intent result = new Intent();
        // A caller that started the map with request code 7000 gets an empty RESULT_OK Intent.
        // Every other caller gets the current results and category back.
        if (getRequestCode() != 7000)
        {
            result.putExtra(
                    IntentExtraKey.searchResultContainer.name(),
                    (Parcelable) getIntent().getParcelableExtra(
                    IntentExtraKey.searchResultContainer.name()));

            result.putExtra(
                    IntentExtraKey.searchCategory.name(),
                    (Parcelable) getIntent().getParcelableExtra(
                    IntentExtraKey.searchCategory.name()));

            ArrayList searchResultList = result
                    .getParcelableArrayListExtra(IntentExtraKey.searchResultList.name());

            getIntent().putExtra(IntentExtraKey.searchResultList.name(),
                    searchResultList);
        }

        setResult(Activity.RESULT_OK, result);

        // With no parent module, the dashboard is started before this activity finishes, so
        // leaving the map opens the dashboard.
        if (getParentModule() == null)
        {
            DashboardFragmentActivity.launchFrom(this);
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request codes 3000, 5000 and 1 that came back OK are handled. The zoom
        // is reset to default with animation even when no data came back.
        if ((3000 == requestCode || 5000 == requestCode || 1 == requestCode)
                && resultCode == Activity.RESULT_OK)
        {

            GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);

            surfaceView.setZoomLevel(surfaceView.getDefaultZoomLevel(), true);

            if (data != null)
            {
                CommonSearchResultContainer container = null;

                // A single entity takes priority over a returned container. It is wrapped into a
                // one-result container and stored at once.
                if (data.hasExtra(IntentExtraKey.entity.name()))
                {
                    container = CommonSearchResultContainer
                            .createFromResults(CommonSearchResults.toCommonSearchResults(
                            (Entity) data.getParcelableExtra(IntentExtraKey.entity.name())));

                    getIntent().putExtra(
                            IntentExtraKey.searchResultContainer.name(),
                            container);
                }
                else if (data.hasExtra(IntentExtraKey.searchResultContainer.name()))
                {
                    container = (CommonSearchResultContainer) data.getParcelableExtra(IntentExtraKey.searchResultContainer
                            .name());
                }

                // When no category comes back, the key is overwritten with an empty string, so the
                // earlier category no longer applies to the title.
                if (data.hasExtra(IntentExtraKey.searchCategory.name()))
                {
                    getIntent().putExtra(
                            IntentExtraKey.searchCategory.name(),
                            (Parcelable) data.getParcelableExtra(IntentExtraKey.searchCategory.name()));
                }
                else
                {
                    getIntent().putExtra(IntentExtraKey.searchCategory.name(), "");
                }

                if (data.hasExtra(IntentExtraKey.searchRequestId.name()))
                {
                    getIntent().putExtra(IntentExtraKey.searchRequestId.name(),
                            data.getStringExtra(IntentExtraKey.searchRequestId.name()));
                }

                if (data.hasExtra(IntentExtraKey.driveType.name()))
                {
                    getIntent().putExtra(IntentExtraKey.driveType.name(),
                            data.getSerializableExtra(MapExtraKey.driveType.name()));
                }

                // A page is selected only for request code 1 when the result names an entity
                // index; otherwise the first page is selected. For example, an entityIndex of 3
                // selects and focuses page 3.
                int selectedItem = 0;
                if (1 == requestCode && data.hasExtra(IntentExtraKey.entityIndex.name()))
                {
                    selectedItem = data.getIntExtra(IntentExtraKey.entityIndex.name(), 0);
                }

                // Old pages are dropped before new results are shown, even when no container came
                // back.
                clearPagerAdapter();

                if (container != null)
                {
                    // The new results turn ads listening on and clear the starting index, so a
                    // later onSearchResultReceived does not move the page number.
                    getIntent().putExtra(IntentExtraKey.searchResultContainer.name(),
                            container);
                    getIntent().putExtra(MapExtraKey.listenForAdsBroadcast.name(),
                            true);
                    getIntent().putExtra(MapExtraKey.placeResultCurrentIndex.name(),
                            -1);
                    this.mapPresenter.showSearchResults(container, selectedItem,
                            false);

                    this.mapPresenter.focusAnnotation(selectedItem);
                }
                updateTitleViews();

                // The panel is reset before updatePanelState reads its slide state for the new
                // results.
                if (slidingLayout != null)
                {
                    slidingLayout.resetPanel();
                }
                updatePanelState();
            }
        }
    }

    /**
     * MapDataLoader runs the module actions started with startAction; their outcomes come back to
     * handleAction, onActionSucceeded and onActionFinished by action name.
     */
    @Override
    protected final ModulePresenter createController()
    {
        return new MapDataLoader(this);
    }

    /**
     * The boolean tells the framework whether a network error should be shown. Common-search names
     * let the helper decide, and map actions always answer true.
     */
    @Override
    protected final boolean handleAction(String actionName)
    {
        boolean showErrorOnNetworkUnavailable = true;

        if (actionName.startsWith("common"))
        {
            showErrorOnNetworkUnavailable = this.commonSearchHelper.handleAction(actionName);
        }
        else
        {
            // valueOf throws IllegalArgumentException for any name that is neither
            // "common"-prefixed nor a MapAction constant. The case numbers come from the
            // MapSwitchMaps table, not from the enum's ordinal directly.
            MapAction action = MapAction.valueOf(actionName);
            switch (MapSwitchMaps.$SwitchMap$com$fenvovel$scout$module$map$MapAction[action.ordinal()])
            {
                case 1:
                {
                    // The progress dialog is keyed by the action name.
                    showProgressDialog(actionName,
                            getString(R.string.addressValidating),
                            true);
                    break;
                }
                default:
                    break;
            }
        }

        return showErrorOnNetworkUnavailable;
    }

    /**
     * The API 17 target covers isDestroyed, which Activity gained at that level.
     */
    @Override
    @TargetApi(17)
    protected final void onActionSucceeded(String actionName)
    {
        this.searchRequested = false;
        if (actionName.startsWith("common"))
        {
            switch (MapSwitchMaps.$SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType[SearchRequestType.valueOf(actionName).ordinal()])
            {
                // After the helper finishes, map data is reloaded unless the activity is already
                // destroyed. The return here skips the helper completion call after the switch.
                case 1:
                {
                    getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());

                    this.commonSearchHelper.onRequestCompleted();

                    if (!(isDestroyed()))
                    {
                        startAction(MapAction.loadData.name());
                    }

                    return;
                }
                // Marks that a search was requested, so the next list-toggle event reports true,
                // until the next action callback resets the flag.
                case 2:
                    this.searchRequested = true;
                    this.commonSearchHelper.onRequestCompleted();
                    break;
                case 3:
                    break;
                // Unknown request types return without notifying the helper.
                default:
                    return;
            }
            this.commonSearchHelper.onRequestCompleted();
        }
        else
        {
            GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);

            MapAction action = MapAction.valueOf(actionName);
            switch (MapSwitchMaps.$SwitchMap$com$fenvovel$scout$module$map$MapAction[action.ordinal()])
            {
                // Rebuilds the screen from the stored container: the pager is cleared, the title
                // and panel are refreshed and the results are shown from page 0. The trigger for
                // later place-detail analytics is then set to RGC.
                case 1:
                {
                    clearPagerAdapter();
                    updateTitleViews();
                    updatePanelState();
                    CommonSearchResultContainer container = (CommonSearchResultContainer) getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                    this.mapPresenter.showSearchResults(container, 0, false);
                    getIntent().putExtra(MapExtraKey.placeDetailsTrigger.name(),
                            SearchTrigger.RGC.name());

                    break;
                }
                case 2:
                {
                    // Merges any results broadcast so far, then positions the camera from the
                    // merged container and the best known location.
                    CommonSearchResultContainer searchResults = onSearchResultReceived(CommonSearchBroadcastHandler.getCurrentCommonSearchResultContainer());
                    Location lastKnown = (Location) getIntent()
                            .getParcelableExtra(MapExtraKey.vehicleLocation.name());
                    if (lastKnown == null)
                    {
                        lastKnown = LocationService.getInstance().getLocation();
                    }
                    boolean gpsOld = false;
                    boolean containerEmpty = false;

                    // The gpsOld flag here decides whether to set a zoom. It is true for no
                    // results or exactly one result, and false for more than one, where the result
                    // zoom is kept. containerEmpty additionally tells moveToLocation that there is
                    // nothing to show.
                    if ((searchResults == null) || (searchResults.isEmpty()))
                    {
                        gpsOld = true;
                        containerEmpty = true;
                    }
                    else if ((searchResults.getResultCount() > 1))
                    {
                        gpsOld = false;
                    }
                    else
                    {
                        gpsOld = true;
                    }

                    if (lastKnown != null)
                    {
                        // A fix older than 24 hours (86,400,000 ms) is not used for position. The
                        // map moves to the service's map center, the vehicle is hidden and the
                        // wait toast is shown. For a set zoom, that is the maximum zoom minus one.
                        if (System.currentTimeMillis() - lastKnown.getTime() > 24 * 60 * 60 * 1000)
                        {
                            if (gpsOld)
                            {
                                surfaceView.setZoomLevel(surfaceView.getMaxZoomLevel() - 1, true);
                            }
                            surfaceView.moveToLocation(LocationService.getInstance().getMapCenter(), true, containerEmpty);
                            surfaceView.setVehicleMode(AnnotationMode.disable);
                            showGpsWaitToast();
                        }
                        else if (!isGpsAvailable())
                        {
                            showGpsWaitToast();
                            if (gpsOld)
                            {
                                surfaceView.setZoomLevel(surfaceView.getDefaultZoomLevel(), true);
                            }
                            surfaceView.moveToLocation(lastKnown, true, containerEmpty);
                            surfaceView.setVehicleMode(AnnotationMode.disable);
                        }
                        else
                        {
                            if (gpsOld)
                            {
                                // With GPS on, a single result zooms one step wider than default
                                // (3 with the default of 4) and an empty container uses the
                                // default. Only an empty container turns on vehicle following.
                                if (searchResults != null && searchResults.getResultCount() == 1)
                                {
                                    surfaceView.setZoomLevel(surfaceView.getDefaultZoomLevel() - 1, true);
                                }
                                else
                                {
                                    surfaceView.setZoomLevel(surfaceView.getDefaultZoomLevel(), true);
                                }
                            }
                            surfaceView.moveToLocation(lastKnown, true, containerEmpty);
                            if (containerEmpty)
                            {
                                surfaceView.setInteractionMode(InteractionMode.followVehicle);

                                mapCurrentButton.setSelected(false);
                            }
                        }
                    }

                    // Focuses the annotation for whatever page the pager currently shows.
                    this.mapPresenter.focusAnnotation(this.miniPoiPager.getCurrentItem());

                    break;
                }
                case 3:
                {
                    boolean gpsError = getIntent().getBooleanExtra(MapExtraKey.isGpsError.name(), false);
                    // GPS errors show a toast at most once per 25 seconds. For example, after a
                    // toast at time t the next error toasts only when more than t + 25,000 ms has
                    // passed, and the lost-GPS statistic is updated only when a toast is shown.
                    if (gpsError)
                    {
                        if (System.currentTimeMillis() - lastGpsToastTime > 25000)
                        {
                            Toast.makeText(this, R.string.commonGpsUnavailable,
                                    Toast.LENGTH_SHORT).show();
                            lastGpsToastTime = System.currentTimeMillis();
                            AppUsageStatsHolder.INSTANCE
                                    .setLostGps();
                        }
                        break;
                    }
                    Location lastKnown = (Location) getIntent()
                            .getParcelableExtra(MapExtraKey.vehicleLocation.name());
                    if (lastKnown != null)
                    {
                        updateVehicleLocation(surfaceView, lastKnown);
                        // The first fix after the zoom was armed sets the default zoom without
                        // animation and animates the vehicle sprite on a separate thread. Later
                        // fixes simply pan to the vehicle with animation.
                        if (needsInitialZoom)
                        {
                            needsInitialZoom = false;
                            surfaceView.setZoomLevel(surfaceView.getDefaultZoomLevel(), false);
                            Thread animThread = new Thread(new VehicleSpriteRunnable(this, surfaceView, lastKnown));
                            animThread.start();
                        }
                        else
                        {
                            surfaceView.moveToLocation(lastKnown, true, false);
                        }
                    }
                    break;
                }
                case 4:
                    // When GPS goes off, the initial zoom is armed again and the vehicle marker is
                    // hidden until a fix returns.
                    if (!isGpsAvailable())
                    {
                        needsInitialZoom = true;
                        surfaceView.setVehicleMode(AnnotationMode.disable);
                    }
                    break;
                case 5:
                {
                    final String feedbackPoiDetailKey = "scout.feedback.poi.detail.url";
                    // A URL from the secret settings takes priority. When it is missing or empty,
                    // the property of the same name from the place feedback config is used.
                    String feedbackPoiDetailUrl = SecretSettingsCache.getInstance().getSecret(feedbackPoiDetailKey);
                    if (TextUtils.isEmpty(feedbackPoiDetailUrl))
                    {
                        final String feedbackURLConfigFile = PlaceConfig.getInstance().getFeedbackConfig().getProperty(feedbackPoiDetailKey);
                        feedbackPoiDetailUrl = feedbackURLConfigFile;
                    }
                    // Client info is appended first, then screen size, then feedback data, because
                    // each call wraps the result of the one inside it.
                    feedbackPoiDetailUrl = WebViewBridge.appendFeedbackDataUrl(WebViewBridge.appendScreenSize(WebViewBridge.appendClientInfo(feedbackPoiDetailUrl)));
                    Entity poiFeedbackEntity = (Entity) getIntent().getParcelableExtra(IntentExtraKey.entity.name());
                    String title = getResources().getString(R.string.feedbackTitle);

                    WebViewActivity.launchWithEntity(this, title, feedbackPoiDetailUrl, poiFeedbackEntity);

                    break;
                }
                case 6:
                {
                    updateWeatherInfo();
                    break;
                }
                case 7:
                {
                    updateDriveText();
                    break;
                }
                // The next three cases only touch the pager when the response belongs to the
                // annotation still selected. An annotation index that differs from the stored
                // response id means the user has moved on, and the response is ignored.
                case 8:
                {
                    if (miniPoiPager != null)
                    {
                        hideDetailProgress();
                        GLMapEntityAnnotation mapAnnotation = this.mapPresenter
                                .getCurrentEntityAnnotation();

                        int poiDetailResponseId = getIntent().getIntExtra(
                                MapExtraKey.poiDetailResponseId.name(), -1);

                        if (mapAnnotation == null ||
                                mapAnnotation.getIndex() != poiDetailResponseId)
                        {
                            break;
                        }

                        if (miniPoiPager.getAdapter() == null)
                        {
                            break;
                        }

                        PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                                .getAdapter().instantiateItem(
                                miniPoiPager, miniPoiPager.getCurrentItem());
                        if (fragment != null && fragment.isAdded())
                        {
                            // Loads only the ad facets of the current page; the ninth case loads
                            // full facets.
                            fragment.loadAdFacets();
                        }
                    }
                    break;
                }
                case 9:
                {
                    if (miniPoiPager != null)
                    {
                        hideDetailProgress();
                        GLMapEntityAnnotation mapAnnotation = this.mapPresenter
                                .getCurrentEntityAnnotation();

                        int poiDetailResponseId = getIntent().getIntExtra(
                                MapExtraKey.poiDetailResponseId.name(), -1);

                        if (mapAnnotation == null || mapAnnotation.getIndex() != poiDetailResponseId)
                        {
                            break;
                        }

                        if (miniPoiPager.getAdapter() == null)
                        {
                            break;
                        }

                        int currentPagerIndex = miniPoiPager.getCurrentItem();
                        PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                                .getAdapter().instantiateItem(
                                miniPoiPager, miniPoiPager.getCurrentItem());

                        if (fragment != null && fragment.isAdded())
                        {
                            // The request id is recorded only when this case was reached by the
                            // poiDetail action.
                            if (actionName.equalsIgnoreCase(MapAction.poiDetail.name()))
                            {
                                detailLogId = ContextManager.getInstance().requestId;
                                getIntent().putExtra(
                                        NotificationExtraKey.detailLogId.name(), detailLogId);
                            }
                            fragment.loadFacets();
                        }

                        // The left neighbour loads when the index is above 0. The right neighbour
                        // loads only when the index is above 0 and below the last page. With 5
                        // pages: index 0 loads page 0 only, index 2 loads pages 1 to 3, and index
                        // 4 loads pages 3 and 4.
                        if (currentPagerIndex > 0)
                        {
                            PlaceDetailFragment leftFragment = (PlaceDetailFragment) miniPoiPager
                                    .getAdapter().instantiateItem(
                                    miniPoiPager, currentPagerIndex - 1);
                            if (leftFragment != null && leftFragment.isAdded())
                            {
                                leftFragment.loadFacets();
                            }
                        }

                        if (currentPagerIndex > 0 && currentPagerIndex < miniPoiPager.getAdapter()
                                .getCount() - 1)
                        {
                            PlaceDetailFragment rightFragment = (PlaceDetailFragment) miniPoiPager
                                    .getAdapter().instantiateItem(
                                    miniPoiPager, currentPagerIndex + 1);
                            if (rightFragment != null && rightFragment.isAdded())
                            {
                                rightFragment.loadFacets();
                            }
                        }
                    }
                    break;
                }
                case 10:
                {
                    GLMapEntityAnnotation mapAnnotation = this.mapPresenter.getCurrentEntityAnnotation();

                    int poiDetailResponseId = getIntent().getIntExtra(
                            MapExtraKey.poiDetailResponseId.name(), -1);

                    // The adapter check comes before the response id check. A theater page
                    // response defaults to id 0 when the Intent lacks it.
                    if (miniPoiPager.getAdapter() == null)
                    {
                        break;
                    }

                    if (mapAnnotation == null || mapAnnotation.getIndex() != poiDetailResponseId)
                    {
                        break;
                    }

                    PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                            .getAdapter().instantiateItem(
                            miniPoiPager, miniPoiPager.getCurrentItem());

                    if (fragment != null && fragment.isAdded())
                    {
                        if (fragment.theaterPager != null)
                        {
                            int responseId = getIntent()
                                    .getIntExtra(MapExtraKey.theaterPageResponseId.name(), 0);
                            fragment.refreshTheaterPage(responseId);
                        }
                    }
                    break;
                }
                case 11:
                {
                    if (miniPoiPager != null)
                    {
                        GLMapEntityAnnotation mapAnnotation = this.mapPresenter
                                .getCurrentEntityAnnotation();

                        int responseId = getIntent().getIntExtra(
                                MapExtraKey.poiRatingsResponseId.name(), -1);

                        // Ratings are refreshed only when the ratings response id matches the
                        // selected annotation's index.
                        if (mapAnnotation == null ||
                                mapAnnotation.getIndex() != responseId)
                        {
                            break;
                        }
                        refreshRatings();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Writes the selected annotation's label and category into the current page's weather row. It
     * returns without change unless the pager, adapter, annotation and fragment all match.
     */
    public final void updateWeatherInfo()
    {
        if (miniPoiPager == null)
        {
            return;
        }

        if (miniPoiPager.getAdapter() == null)
        {
            return;
        }

        if ((miniPoiPager.getAdapter() instanceof MapMiniPoiPagerAdapter) == false)
        {
            return;
        }

        GLMapEntityAnnotation mapAnnotation = this.mapPresenter.getCurrentEntityAnnotation();
        if (mapAnnotation == null)
        {
            return;
        }

        // The annotation and the visible page must refer to the same position, so text is never
        // written onto a different POI's page.
        if (mapAnnotation.getIndex() != miniPoiPager.getCurrentItem())
        {
            return;
        }

        PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                .getAdapter().instantiateItem(
                miniPoiPager, miniPoiPager.getCurrentItem());
        if (fragment == null || fragment.isAdded() == false)
        {
            return;
        }

        if ((fragment.annotation instanceof GLMapEntityAnnotation) == false)
        {
            return;
        }

        // The row appears only when both the label and the category are non-empty. For example,
        // label "72" and category "sunny" show "72" followed by the temperature string, and pass
        // "sunny" into the weather icon name format.
        String temperatureFacet = ((GLMapEntityAnnotation) fragment.annotation).label;
        String isTemperatureValid = ((GLMapEntityAnnotation) fragment.annotation).category;

        boolean temperatureValid = temperatureFacet != null && !temperatureFacet.isEmpty()
                && isTemperatureValid != null && !isTemperatureValid.isEmpty();
        String iconName = null;

        if (temperatureValid)
        {
            fragment.rootView.findViewById(R.id.placeDetailWeather)
                    .setVisibility(View.VISIBLE);

            ((TextView) fragment.rootView.findViewById(
                    R.id.placeDetailWeatherText)).setText(
                    temperatureFacet + fragment.getString(R.string.temperature));

            iconName = fragment.getString(R.string.placeWeatherIconName,
                    isTemperatureValid);
        }

        // pendingText holds the icon name last applied to this fragment, so the drawable is only
        // looked up and set again when the name changes.
        boolean iconValid = iconName != null && !iconName.isEmpty() && !iconName
                .equals(fragment.pendingText);

        if (iconValid)
        {
            fragment.pendingText = iconName;
            int iconResId = fragment
                    .getResources().getIdentifier(
                    fragment.pendingText, "drawable",
                    fragment.getActivity()
                            .getPackageName());

            ImageView trafficIconView = (ImageView) fragment.rootView
                    .findViewById(R.id.placeDetailWeatherIcon);
            trafficIconView.setImageResource(iconResId);
        }
    }

    /**
     * Copies the annotation's detail text into the current page's drive text, with the same
     * page-matching guards as updateWeatherInfo. Empty or null text leaves the previous text in
     * place.
     */
    public final void updateDriveText()
    {
        if (miniPoiPager == null)
        {
            return;
        }

        if (miniPoiPager.getAdapter() == null)
        {
            return;
        }

        if ((miniPoiPager.getAdapter() instanceof MapMiniPoiPagerAdapter) == false)
        {
            return;
        }

        GLMapEntityAnnotation mapAnnotation = this.mapPresenter.getCurrentEntityAnnotation();
        if (mapAnnotation == null)
        {
            return;
        }

        if (mapAnnotation.getIndex() != miniPoiPager.getCurrentItem())
        {
            return;
        }

        PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                .getAdapter().instantiateItem(
                miniPoiPager, miniPoiPager.getCurrentItem());
        if (fragment == null || fragment.isAdded() == false)
        {
            return;
        }

        if ((fragment.annotation instanceof GLMapEntityAnnotation) == false)
        {
            return;
        }

        String driveText = ((GLMapEntityAnnotation) fragment.annotation).detail;

        if (driveText != null && !driveText.isEmpty())
        {
            TextView view = (TextView) fragment.rootView
                    .findViewById(R.id.placeDetail0DriveText);
            view.setText(driveText);
        }
    }

    /**
     * Unlike the weather and drive updates, this method does not check the annotation or adapter
     * type; the eleventh action case does the response id check before calling it.
     */
    public final void refreshRatings()
    {
        if (miniPoiPager == null)
        {
            return;
        }

        if (miniPoiPager.getAdapter() == null)
        {
            return;
        }

        PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                .getAdapter().instantiateItem(
                miniPoiPager, miniPoiPager.getCurrentItem());
        if (fragment == null || fragment.isAdded() == false)
        {
            return;
        }

        fragment.refreshReviews(Boolean.valueOf(true));
    }

    /**
     * Clears the reviews on the current page. onActionFinished calls it when the ratings response
     * id matches the selected annotation.
     */
    public final void refreshDetailPanel()
    {
        if (miniPoiPager == null)
        {
            return;
        }

        if (miniPoiPager.getAdapter() == null)
        {
            return;
        }

        PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                .getAdapter().instantiateItem(
                miniPoiPager, miniPoiPager.getCurrentItem());
        if (fragment == null || fragment.isAdded() == false)
        {
            return;
        }

        fragment.clearReviews();
    }

    @Override
    protected final void onActionFinished(String actionName)
    {
        // The flag is reset here as well, so a failed or finished action also leaves the next
        // list-toggle event reporting false.
        this.searchRequested = false;
        if (actionName.startsWith("common"))
        {
            switch (MapSwitchMaps.$SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType[SearchRequestType.valueOf(actionName).ordinal()])
            {
                case 1:
                    if (miniPoiPager == null)
                    {
                        return;
                    }

                    if (miniPoiPager.getAdapter() == null)
                    {
                        return;
                    }

                    if ((miniPoiPager.getAdapter() instanceof MapMiniPoiPagerAdapter) == false)
                    {
                        return;
                    }

                    MapMiniPoiPagerAdapter adapter = (MapMiniPoiPagerAdapter) miniPoiPager
                            .getAdapter();
                    // When the common action finishes, any "more" placeholder pages are taken off
                    // the adapter, and the adapter is notified so the pager drops them.
                    if (adapter.hasMoreAnnotation())
                    {
                        adapter.removeMoreAnnotations();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
        else
        {
            MapAction action = MapAction.valueOf(actionName);
            switch (MapSwitchMaps.$SwitchMap$com$fenvovel$scout$module$map$MapAction[action.ordinal()])
            {
                // After this break, control reaches the ratings check below the switch, as the
                // eleventh case does. The ninth and tenth cases return before it.
                case 8:
                    hideDetailProgress();
                    break;
                case 9:
                    hideDetailProgress();
                    return;
                // Refreshes the theater page whenever an annotation is selected, with no response
                // id comparison in this path.
                case 10:
                {
                    hideDetailProgress();
                    GLMapEntityAnnotation mapAnnotation = this.mapPresenter.getCurrentEntityAnnotation();

                    if (miniPoiPager.getAdapter() == null)
                    {
                        return;
                    }

                    if (mapAnnotation == null)
                    {
                        return;
                    }

                    PlaceDetailFragment fragment = (PlaceDetailFragment) miniPoiPager
                            .getAdapter().instantiateItem(
                            miniPoiPager, miniPoiPager.getCurrentItem());

                    if (fragment != null && fragment.isAdded())
                    {
                        if (fragment.theaterPager != null)
                        {
                            int responseId = getIntent()
                                    .getIntExtra(MapExtraKey.theaterPageResponseId.name(), 0);
                            fragment.refreshTheaterPage(responseId);
                        }
                    }
                    return;
                }
                case 11:
                    break;
                default:
                    return;
            }

            // Shared by the eighth and eleventh cases: the detail panel's reviews are cleared only
            // when the ratings response id matches the selected annotation.
            if (miniPoiPager != null)
            {
                GLMapEntityAnnotation mapAnnotation = this.mapPresenter
                        .getCurrentEntityAnnotation();

                int responseId = getIntent().getIntExtra(
                        MapExtraKey.poiRatingsResponseId.name(), -1);

                if (mapAnnotation != null &&
                        mapAnnotation.getIndex() == responseId)
                {
                    refreshDetailPanel();
                }
            }
        }
    }

    /**
     * Pages are found by the tag "page_item_tag_" followed by their position. Only the current
     * page's progress bar is hidden, and only if it is still visible.
     */
    private void hideDetailProgress()
    {
        if (miniPoiPager != null)
        {
            int currentPagerIndex = miniPoiPager.getCurrentItem();
            View pagerContainer = miniPoiPager.findViewWithTag("page_item_tag_"
                    + currentPagerIndex);
            if (pagerContainer != null)
            {
                View detailView = pagerContainer.findViewById(R.id.detailProgressBar);
                if (detailView != null)
                {
                    if (detailView.getVisibility() == View.VISIBLE)
                    {
                        detailView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected final void applyMapColor(GLMapSurfaceView surfaceView, DayNightMode colorMode)
    {
        // Skips reapplying a day or night colour the map already uses, so repeated mode reports do
        // not restyle the map.
        if (surfaceView.getMapColor() != colorMode)
        {
            super.applyMapColor(surfaceView, colorMode);
        }
    }

    /**
     * true selects the location button and blinks its left icon, unless an earlier blink is still
     * running. false unselects it and stops the blink.
     */
    public final void updateLocationButton(boolean searchPanelVisible)
    {
        if (this.mapCurrentButton != null)
        {
            View icon = findViewById(R.id.staticMap0IconMapCurrentLeft);
            if (searchPanelVisible)
            {
                this.mapCurrentButton.setSelected(true);
                AlphaAnimation fadeAnim;

                // The first call after a false call fades from 1 to 0 with 6 repeats, and later
                // calls fade from 0 to 1 with 5 repeats, each pass lasting 500 ms. fillAfter keeps
                // the last alpha once the blink ends.
                if ((icon.getAnimation() == null) || (icon.getAnimation().hasEnded()))
                {
                    boolean fadeIn = iconFadeIn;
                    if (icon != null)
                    {
                        if (fadeIn)
                        {
                            fadeAnim = new AlphaAnimation(0.0F, 1.0F);
                        }
                        else
                        {
                            fadeAnim = new AlphaAnimation(1.0F, 0.0F);
                        }
                        fadeAnim.setDuration(500);
                        fadeAnim.setRepeatCount((fadeIn) ? 5 : 6);
                        fadeAnim.setRepeatMode(2);
                        fadeAnim.setFillAfter(true);
                        icon.clearAnimation();
                        icon.startAnimation(fadeAnim);
                    }
                }
                iconFadeIn = true;
            }

            if (!searchPanelVisible)
            {
                iconFadeIn = false;
                this.mapCurrentButton.setSelected(false);
                ViewUtils.clearAnimation(icon);
            }
        }
    }

    /**
     * Non-empty results show the sliding panel after the presenter is synced to the layout's
     * current slide state. A null or empty container restores the plain map layout instead.
     */
    private void updatePanelState()
    {
        CommonSearchResultContainer container = (CommonSearchResultContainer) getIntent().getParcelableExtra(
                IntentExtraKey.searchResultContainer.name());
        if ((container != null) && (!container.isEmpty()))
        {
            if (this.slidingLayout != null)
            {
                this.mapPresenter.updateMiniPoiState(this.slidingLayout.getSlideState());
                this.panelCollapsed = MiniPoiSheetState.COLLAPSED
                        .equals(this.slidingLayout.getSlideState());
            }
            this.mapPresenter.showSlidingPanel();
        }
        else
        {
            this.mapPresenter.restoreLayout();
        }
    }

    /**
     * The list button is shown only with both a category and a container whose results plus ads
     * exceed 1. For example, 1 result and 1 ad shows it, while 1 result and 0 ads hides it. The
     * image is only set when the button becomes visible.
     */
    private void updateTitleViews()
    {
        CommonSearchResultContainer container = (CommonSearchResultContainer) getIntent().getParcelableExtra(
                IntentExtraKey.searchResultContainer.name());
        CategoryNode category = (CategoryNode) getIntent().getParcelableExtra(
                IntentExtraKey.searchCategory.name());

        ImageView listIcon = (ImageView) findViewById(R.id.commonTitleIconButton);
        if (listIcon != null)
        {
            if ((category != null) && (container != null))
            {
                boolean hasListSearch = false;

                if (container.entityResults != null)
                {
                    int resultCount = container.entityResults.size();
                    int adCount = container.getAdvertisements().size();

                    hasListSearch = (resultCount + adCount) > 1;
                }

                if (hasListSearch)
                {
                    if (listIcon.getVisibility() != View.VISIBLE)
                    {
                        listIcon.setImageResource(R.drawable.title_icon_list_unfocused);
                        listIcon.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    listIcon.setVisibility(View.GONE);
                }
            }
            else
            {
                listIcon.setVisibility(View.GONE);
            }
        }

        // The title prefers displayTitle when the category has both an id and a display title,
        // then displayLabel, and otherwise stays empty.
        String title = "";
        if (category != null)
        {
            if ((category.categoryId != null) && (category.displayTitle != null))
            {
                title = category.displayTitle;
            }
            else if (category.displayLabel != null)
            {
                title = category.displayLabel;
            }
        }

        TextView oneboxView = (TextView) findViewById(R.id.commonOneboxTextView);
        if (oneboxView != null)
            oneboxView.setText(title);
    }

    /**
     * Detaching the adapter drops every page, so the next showSearchResults starts from an empty
     * pager and no stale fragment receives a response.
     */
    final void clearPagerAdapter()
    {
        if ((miniPoiPager != null) && (miniPoiPager.getAdapter() != null))
            miniPoiPager.setAdapter(null);
    }

    @Override
    protected final void logTypeClick()
    {
        // The type extra holds the ListSourceType name set at launch. Search result lists log the
        // SRP screen, recent and favorite lists log place details, and with no type nothing is
        // logged.
        String type = getIntent().getStringExtra(MapExtraKey.type.name());
        if (!(TextUtils.isEmpty(type)))
        {
            ListSourceType sourceType = ListSourceType.valueOf(type);
            if (sourceType == ListSourceType.searchResultList)
            {
                AnalyticsLogger2.logOpenVoice(UserAction.CLICK, LogScreen.SRP);
            }
            else if ((sourceType == ListSourceType.recent)
                    || (sourceType == ListSourceType.favorite))
            {
                AnalyticsLogger2.logOpenVoice(UserAction.CLICK, LogScreen.PLACE_DETAILS);
            }
        }
    }

    @Override
    protected final void onDialogClosed(String dialogTag, int resultCode)
    {
        super.onDialogClosed(dialogTag, resultCode);

        // Logs only when the traffic detail dialog closes with -1, the value of
        // Activity.RESULT_OK, using the incident type and message from the notification extras.
        if (("trafficDetail".equals(dialogTag))
                && (resultCode == -1))
        {
            String incidentType = getIntent().getStringExtra(
                    NotificationExtraKey.incidentType.name());
            String severity = getIntent().getStringExtra(
                    NotificationExtraKey.trafficMessage.name());
            AnalyticsLogger2.logTrafficDetails(UserAction.CLOSE.name(), incidentType,
                    severity,
                    ScreenName.PLACE_DETAILS.name());
        }
    }

    /**
     * Removes the instruction overlay and unlocks what it locked: map touch always, then pager
     * scrolling or panel sliding depending on poiInstructionMode. Slide-panel mode also records
     * the tip as seen.
     */
    public final void hideMiniPoiInstruction()
    {
        View poiInstructionEntry = findViewById(R.id.miniPoiInstruction);

        View poiInstructionTitle = findViewById(R.id.poiInstructionTitlePart);
        View poiInstructionMapLayer = findViewById(R.id.poiInstructionMapPart);
        GLMapSurfaceView surfaceView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        if (poiInstructionEntry.getVisibility() == View.VISIBLE)
        {
            surfaceView.setTouchDisabled(false);
            poiInstructionEntry.setVisibility(View.GONE);
            poiInstructionTitle.setVisibility(View.GONE);
            poiInstructionMapLayer.setVisibility(View.GONE);

            if (this.poiInstructionMode == PoiInstructionMode.PAGER)
            {
                if (miniPoiPager != null)
                {
                    miniPoiPager.setDisableScroll(false);
                }
            }
            else if (this.poiInstructionMode == PoiInstructionMode.SLIDE_PANEL)
            {
                markSwipeInstructionSeen();
                slidingLayout.setSlidingEnabled(true);
            }
        }

        // The drive button is made clickable again even when the overlay was already hidden.
        View driveButton = findViewById(R.id.placeDetail0Drive);
        if (driveButton != null)
        {
            driveButton.setClickable(true);
        }
    }

    public final void markSwipeInstructionSeen()
    {
        // A missing extra defaults to true, so the preference is written unless this Intent
        // already recorded the tip as seen. The extra is then set to false so later calls skip the
        // write and commit.
        if (getIntent().getBooleanExtra(
                MapExtraKey.isDisplaySwipePoiInstruction.name(),
                true))
        {
            GeneralPrefs
                    .getInstance();
            DataStoreRegistry.getInstance().getEntertainmentPreferencesStore().putBoolean(PoiTipKey.swipe_poi_instruction
                    .name(), false);

            DataStoreRegistry.getInstance().getEntertainmentPreferencesStore().commit();
            getIntent().putExtra(MapExtraKey.isDisplaySwipePoiInstruction.name(), false);
        }
    }

    /**
     * Throws if the layout has no miniPoiInstruction view; onBackPressed and handleViewClick rely
     * on it being present.
     */
    public final boolean isMiniPoiInstructionVisible()
    {
        return findViewById(R.id.miniPoiInstruction).getVisibility() == View.VISIBLE;
    }

    /**
     * While the instruction overlay is up, every click counts as handled and only the got button
     * does anything, by dismissing the overlay. Otherwise the click goes to the superclass.
     */
    @Override
    public final boolean handleViewClick(View view)
    {
        boolean handled = true;
        if (isMiniPoiInstructionVisible())
        {
            if (view.getId() == R.id.gotButton)
            {
                hideMiniPoiInstruction();
            }
        }
        else
        {
            handled = super.handleViewClick(view);
        }

        return handled;
    }
}
