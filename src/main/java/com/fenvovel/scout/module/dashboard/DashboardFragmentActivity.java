/*
 * Runs the home screen by sending named requests through its presenter and redrawing whatever each
 * answer touches. onCreate builds the map, the place and recommendation controllers and the
 * drawer, then posts the dashboard and favourites requests. onActionSucceeded dispatches each
 * finished request by name: it redraws the address, location panels, ETAs, favourites or
 * recommendations, or fills the open place sheet, reading results from prefs or from this
 * activity's intent extras. Map callbacks arrive through MapListener2, and panel taps are moved to
 * the UI thread before being handled. The static fields are shared by every dashboard instance, so
 * the voice-search flag and the commute prompt flag outlive any one screen.
 */
package com.fenvovel.scout.module.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.AnnotationPickable;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.MapEventType;
import com.fenvovel.map.engine.MapListener2;
import com.fenvovel.map.engine.MapRenderMode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.PromptChoice;
import com.fenvovel.scout.data.store.ScoutUserPrefs;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.address.list.AddressListActivity;
import com.fenvovel.scout.module.address.list.AddressListMode;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.b.RecommendationController;
import com.fenvovel.scout.module.dashboard.b.RecommendationExtraKey;
import com.fenvovel.scout.module.dashboard.place.DashboardPoiController;
import com.fenvovel.scout.module.dashboard.place.PlaceDetailFragment;
import com.fenvovel.scout.module.legal.MapInfo;
import com.fenvovel.scout.module.legal.UpgradeInfo;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.module.preference.profile.ProfileFragment;
import com.fenvovel.scout.module.share.ShareMainListActivity;
import com.fenvovel.scout.service.fileDownload.DownloadProgress;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.widget.map.GLMapAddressAnnotation;
import com.fenvovel.scout.widget.map.GLMapCurrentLocAnnotation;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;
import com.fenvovel.scout.widget.map.GLMapPortraitIconAnnotation;
import com.fenvovel.scout.widget.map.GLMapScreenAnnotation;
import com.fenvovel.scout.widget.map.MapAnnotationType;
import com.fenvovel.scout.widget.map.PanelState;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The dashboard, the home screen the splash and most screens return to: the map around the user,
 * the current address (reverse geocoded by the find-me request), home and work with their ETAs,
 * recommendations on the map and the profile drawer.
 */
public class DashboardFragmentActivity extends ModuleActivity implements MapListener2 {
    /** The map's zoom around the user. */
    static final float DASHBOARD_ZOOM = 2f;

    /** Set while a voice search started from the dashboard runs. */
    public static boolean dsrRunning;
    /** The last download progress the downloader reported, or null. */
    static DownloadProgress lastDownload;
    /** A commute-alert prompt answered with "later" may be shown again. */
    static boolean commutePromptShown;

    public GLMapSurfaceView mapView;
    public DashboardPoiController dashboardController;
    RecommendationController recommendationController;
    public GLMapDashboardPOIAnnotation homeAnnotation;
    public GLMapDashboardPOIAnnotation workAnnotation;
    /**
     * Favourite markers now drawn on the map. showFavoriteItems removes each one from mapView
     * before clearing the list, so no marker stays drawn without a reference; the add and remove
     * methods below change only the list.
     */
    public ArrayList<GLMapDashboardPOIAnnotation> favoriteAnnotations = new ArrayList<GLMapDashboardPOIAnnotation>();
    public boolean rgcCleanupPending;
    int reloadCount;
    /**
     * True between hideBottomPanel and showBottomPanel, so closing the drawer restores only a
     * panel that was actually hidden.
     */
    boolean bottomPanelHidden;
    /**
     * The last known zoom, read from the map on resume and after dashboard or find-me answers, and
     * set by onZoomLevelChanged.
     */
    public float zoomLevel;
    public boolean mapLayerEnabled = true;
    /**
     * Recomputed by refreshFavorites; true when home, work or at least one favourite marker
     * exists.
     */
    public boolean hasFavorites;
    public GLMapAddressAnnotation addressAnnotation;
    /**
     * These three panels are created together on the first call of showCurrentLocation that has a
     * fix; until then they are null, which is how that method knows to centre the map.
     */
    public GLMapCurrentLocAnnotation currentLocAnnotation;
    public GLMapPortraitIconAnnotation portraitAnnotation;

    /** Opens the dashboard over the given screen, closing what stands above an existing one. */
    public static void launchFrom(Activity activity) {
        // The new intent copies launchDsr from the calling screen's intent, and defaults to false
        // when that intent has no such extra.
        Intent intent = createIntent(activity, DashboardFragmentActivity.class);
        // A "dsr" app link asks the dashboard to open voice search.
        intent.putExtra(IntentExtraKey.launchDsr.name(), activity.getIntent().getBooleanExtra(IntentExtraKey.launchDsr.name(), false));
        // CLEAR_TOP together with SINGLE_TOP reuses a running dashboard: the screens above it
        // finish, and it receives onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Clearing the flag lets a later showStartupPrompts offer the commute prompt again.
     */
    static void resetAppState() {
        commutePromptShown = false;
    }

    /**
     * Only stores the value, in a static field shared by all dashboard instances.
     */
    static void onDownloadProgress(DownloadProgress download) {
        lastDownload = download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        mapView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        // The map gets its style and this activity as listener before the controllers that draw on
        // it are built.
        mapView.initialize(MapStyleProvider.getInstance(), true);
        mapView.setMapListener(this);
        // showCurrentLocation, refreshFavorites and the place sheet all go through this
        // controller, so it must exist before onResume runs.
        dashboardController = new DashboardPoiController(this);
        // Registered with recursive set to false, so only this manager's own fragments are moved
        // into the sheet, not nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The tapped place's fragment is added without a container: its view fills the sheet.
                if ("commonPoiFragmentTag".equals(f.getTag())) {
                    ViewGroup sheet = (ViewGroup) findViewById(R.id.commonMiniPoiContainer);
                    // Clearing first leaves exactly one place view in the sheet when a new place
                    // replaces the previous one.
                    sheet.removeAllViews();
                    sheet.addView(v);
                }
            }
        }, false);
        // Built after the place controller; onActionSucceeded and onZoomLevelChanged call its
        // refresh.
        recommendationController = new RecommendationController(this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.dashboardDrawer);
        drawer.addDrawerListener(new PanelListener(this));
        // Only on a fresh start: after recreation the platform restores the profile fragment, and
        // replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            // The drawer holds the profile's top screen.
            ProfileFragment profile = new ProfileFragment();
            Bundle args = new Bundle();
            // The preference screen's XML resource id is passed as an argument under the
            // profileFileName key.
            args.putInt(DashboardExtraKey.profileFileName.name(), R.xml.profile);
            profile.setArguments(args);
            // This goes through the platform fragment manager, not the support one, so the
            // lifecycle callback registered above never sees this fragment.
            getFragmentManager().beginTransaction().replace(R.id.dashboardProfileContainer, profile).commit();
        }
        // All five taps reach onClickDelegate through the activity's listener; home and work also
        // get their own long-click listeners.
        findViewById(R.id.dashboardSearchBox).setOnClickListener(this);
        findViewById(R.id.dashboardHome).setOnClickListener(this);
        findViewById(R.id.dashboardWork).setOnClickListener(this);
        findViewById(R.id.dashboardFavorites).setOnClickListener(this);
        findViewById(R.id.dashboardRecents).setOnClickListener(this);
        findViewById(R.id.dashboardHome).setOnLongClickListener(new HomeAddressLongClickListener(this));
        findViewById(R.id.dashboardWork).setOnLongClickListener(new WorkAddressLongClickListener(this));
        ((TextView) findViewById(R.id.commonMapCopyright)).setText(ContextManager.getInstance().getCachedEndpoint());
        // Both requests are posted on every creation; their answers come back in
        // onActionSucceeded, which redraws location, ETAs and favourites.
        postRequest(RequestTarget.buildDashboardRequest.name());
        postRequest(RequestTarget.requestFavDefaultData.name());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The dashboard keeps its state in its own intent; only the voice search request is taken.
        getIntent().putExtra(IntentExtraKey.launchDsr.name(), intent.getBooleanExtra(IntentExtraKey.launchDsr.name(), false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a voice search the dashboard started.
        resetAfterDsr();
        // Home and work markers, the location panels and the ETAs are redrawn from stored prefs on
        // every resume, so changes made on other screens appear without a new request.
        refreshFavorites();
        showCurrentLocation();
        showEtas();
        // Posted, so the startup step runs after onResume returns, on a later pass of the main
        // loop.
        new Handler().post(new StartupStepRunnable(this));
        // The flag is removed before launching so that the next resume does not start voice search
        // again; the startup prompts are skipped on this resume.
        if (getIntent().getBooleanExtra(IntentExtraKey.launchDsr.name(), false)) {
            getIntent().removeExtra(IntentExtraKey.launchDsr.name());
            dsrRunning = true;
            launchDsr();
        } else {
            showStartupPrompts();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Posted, so the runnable runs after this framework callback has returned.
        new Handler().post(new ActivityStateRunnable(this));
    }

    @Override
    protected final void onResumeMap() {
        super.onResumeMap();
        // If mapView is not set yet, the stored zoom keeps its previous value.
        if (mapView != null) {
            zoomLevel = mapView.getZoomLevel();
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        // This presenter runs the requests named in postRequest, and their answers come back
        // through onActionSucceeded.
        return new DashboardRequestBuilder(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
        int id = view.getId();
        if (id == R.id.dashboardFavorites || id == R.id.dashboardRecents) {
            AddressListActivity.launch(this, id == R.id.dashboardFavorites ? AddressListMode.favorite : AddressListMode.recent, -1);
        } else if (id == R.id.dashboardSearchBox) {
            OneboxActivity.start(this, null);
        } else if (id == R.id.dashboardHome || id == R.id.dashboardWork) {
            // A stored home or work address goes straight to route planning; an unset one opens
            // setup with 2 for home and 3 for work, the same values onPanelTapped passes.
            Entity entity = id == R.id.dashboardHome ? HomeWorkAddresses.getInstance().loadHome() : HomeWorkAddresses.getInstance().loadWork();
            if (entity != null) {
                com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity.launch(this, entity,
                        id == R.id.dashboardHome ? com.fenvovel.scout.module.nav.DestinationType.home : com.fenvovel.scout.module.nav.DestinationType.work);
            } else {
                AddressSetupActivity.launch(this, id == R.id.dashboardHome ? AddressType.home : AddressType.work, id == R.id.dashboardHome ? 2 : 3);
            }
        }
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        // Gives the same answer for every request name.
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        // Dispatch is by request name, and any name not matched here falls through to
        // showPlaceAnswer, which drops names it does not know.
        if (RequestTarget.buildDashboardRequest.name().equals(requestName)
                || RequestTarget.requestFindMe.name().equals(requestName)) {
            showCurrentAddress();
            showCurrentLocation();
            showEtas();
            // The zoom is read again because showCurrentLocation may have just centred the map at
            // DASHBOARD_ZOOM on the first fix.
            zoomLevel = mapView.getZoomLevel();
            recommendationController.refresh();
        } else if (RequestTarget.updateCurrentLocationAction.name().equals(requestName)) {
            // The user has moved: the address, the ETAs and the panels follow.
            postRequest(RequestTarget.buildDashboardRequest.name());
        } else if (RequestTarget.requestFavDefaultData.name().equals(requestName)) {
            showFavoriteItems();
        } else if (SearchRequestType.commonRequestRecommendation.name().equals(requestName)) {
            // Results come from the intent extras. A missing container yields an empty list, and
            // updateAnnotations still runs with it, so the previous recommendations are replaced
            // by none.
            CommonSearchResultContainer container = getIntent().getParcelableExtra(RecommendationExtraKey.recommendationCommonSearchResult.name());
            ArrayList<GLMapDashboardPOIAnnotation> recommendations = new ArrayList<GLMapDashboardPOIAnnotation>();
            if (container != null) {
                for (CommonSearchResult result : container.getMergedResults()) {
                    recommendations.add(new GLMapDashboardPOIAnnotation(this, 0, result, MapAnnotationType.RECOMMENDATION));
                }
            }
            recommendationController.updateAnnotations(recommendations);
        } else {
            showPlaceAnswer(requestName);
        }
    }

    /** A detail, review, ad, ETA, weather or theater answer fills its part of the place's sheet. */
    private void showPlaceAnswer(String requestName) {
        PlaceDetailFragment sheet = dashboardController.poiFragment;
        // Answers that arrive while there is no sheet, or before its view exists, are dropped.
        if (sheet == null || sheet.getView() == null) {
            return;
        }
        if (RequestTarget.poiDetail.name().equals(requestName)) {
            sheet.showDescriptionAndHours();
        } else if (RequestTarget.reviewRatings.name().equals(requestName)) {
            sheet.updateReviews(false);
        } else if (RequestTarget.adsDetail.name().equals(requestName)) {
            sheet.showAds();
        } else if (RequestTarget.requestETA.name().equals(requestName)) {
            sheet.showDriveOverride();
        } else if (RequestTarget.requestWeather.name().equals(requestName)) {
            sheet.showWeather();
        } else if (RequestTarget.theaterDetail.name().equals(requestName)) {
            // A theater answer redraws the whole place page rather than one part of it.
            dashboardController.refreshPoiPage();
        }
    }

    /** Home and work with the ETAs the dashboard request worked out from here. */
    private void showEtas() {
        showEta(R.id.dashboardHome, R.string.dashboardHomeEta, ScoutUserPrefsHolder.INSTANCE.getLastHomeEta());
        showEta(R.id.dashboardWork, R.string.dashboardWorkEta, ScoutUserPrefsHolder.INSTANCE.getLastWorkEta());
    }

    private void showEta(int viewId, int labelId, String eta) {
        // The stored ETA is a count of seconds kept as a string. Example: "900" becomes 900000 ms
        // for formatDuration, which is 15 minutes. Null or empty shows the label with an empty
        // time; a non-numeric string makes Long.valueOf throw NumberFormatException.
        String time = eta == null || eta.length() == 0 ? ""
                : DefaultDistanceFormatter.INSTANCE.formatDuration(Long.valueOf(eta) * 1000).toString();
        ((TextView) findViewById(viewId)).setText(getString(labelId, time));
    }

    /**
     * Puts the current location, its panel (resume trip, set up home and work, or the place's
     * actions) and the address panel where the user is.
     */
    final void showCurrentLocation() {
        Location location = LocationService.getInstance().getLocation();
        // With no fix nothing is drawn, and panels from an earlier fix stay where they were.
        if (location == null) {
            return;
        }
        LatLon here = new LatLon();
        here.lat = location.getLatitude();
        here.lon = location.getLongitude();
        if (currentLocAnnotation == null) {
            // The map opens around the user; later moves leave the map where the user put it.
            mapView.setCenterWithZoom(here, DASHBOARD_ZOOM);
            currentLocAnnotation = new GLMapCurrentLocAnnotation(this);
            portraitAnnotation = new GLMapPortraitIconAnnotation(this);
            addressAnnotation = new GLMapAddressAnnotation(this);
        } else {
            // The panels are removed and added again on every call, so a new position or panel
            // state never leaves duplicates on the map.
            mapView.removeAnnotation(currentLocAnnotation);
            mapView.removeAnnotation(portraitAnnotation);
            mapView.removeAnnotation(addressAnnotation);
        }
        Entity address = ScoutUserPrefsHolder.INSTANCE.getLastLocationAddress();
        UserItem suspended = ScoutUserPrefsHolder.INSTANCE.getNavigationSuspendedItem();
        // Order of priority: a suspended navigation gives resume trip, else a missing home or work
        // gives setup, else the address details. Example: home set, work unset and nothing
        // suspended gives SET_UP_HOME_WORK.
        int state = PanelState.DETAIL_INFO;
        if (suspended != null) {
            state = PanelState.RESUME_TRIP;
        } else if (HomeWorkAddresses.getInstance().loadHome() == null || HomeWorkAddresses.getInstance().loadWork() == null) {
            state = PanelState.SET_UP_HOME_WORK;
        }
        currentLocAnnotation.latLon = here;
        portraitAnnotation.latLon = here;
        // The suspended entity is passed exactly when the state is RESUME_TRIP, and null
        // otherwise.
        portraitAnnotation.setPanelState(state, address, suspended == null ? null : suspended.getEntity());
        ArrayList<GLMapScreenAnnotation> screenAnnotations = new ArrayList<GLMapScreenAnnotation>();
        screenAnnotations.add(currentLocAnnotation);
        screenAnnotations.add(portraitAnnotation);
        // AnnotationComparator decides the order in which the two screen annotations are added,
        // not the order of this list.
        Collections.sort(screenAnnotations, new AnnotationComparator(this));
        for (GLMapScreenAnnotation annotation : screenAnnotations) {
            mapView.addAnnotation(annotation);
        }
        // The address panel returns only when the last address has a location; otherwise it stays
        // off the map after the removal above.
        if (address != null && address.location != null) {
            addressAnnotation.setEntity(address, getString(R.string.dashboardDrive));
            mapView.addAnnotation(addressAnnotation);
        }
    }

    /** The user's favourite places on the map. */
    private void showFavoriteItems() {
        for (GLMapDashboardPOIAnnotation annotation : favoriteAnnotations) {
            mapView.removeAnnotation(annotation);
        }
        favoriteAnnotations.clear();
        // A null list from the intent leaves the map with no favourite markers.
        ArrayList<UserItem> items = getIntent().getParcelableArrayListExtra(DashboardExtraKey.userItemList.name());
        if (items != null) {
            for (UserItem item : items) {
                Entity entity = item.getEntity();
                // Items without an entity or a location are skipped, because a marker needs
                // coordinates.
                if (entity != null && entity.location != null) {
                    GLMapDashboardPOIAnnotation annotation = dashboardController.createPoiAnnotation(entity, MapAnnotationType.FAV);
                    favoriteAnnotations.add(annotation);
                    mapView.addAnnotation(annotation);
                }
            }
        }
        // Runs last so that hasFavorites counts the rebuilt list.
        refreshFavorites();
    }

    /**
     * The prompts of the dashboard's start: an app update that the map info offers, else commute
     * alerts once home and work are set, until the user answers never.
     */
    private void showStartupPrompts() {
        UpgradeInfo upgrade = MapInfo.getInstance().upgradeInfo;
        String version = ContextManager.getInstance().getAppInfo().versionName;
        // An upgrade is offered when the map info has a URL and a version whose string differs
        // from the installed versionName; any difference counts, higher or lower.
        if (upgrade != null && upgrade.url != null && upgrade.version != null && !upgrade.version.equals(version)) {
            // The type is compared case-insensitively, and a null type counts as not forced.
            boolean force = UpgradeMode.force.name().equalsIgnoreCase(upgrade.type);
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.dashboardUpgradeTitle)
                    .setMessage(upgrade.summary).setCancelable(!force)
                    .setPositiveButton(R.string.dashboardUpgrade, new OpenUrlClickListener(this, upgrade, force));
            // A forced upgrade cannot be cancelled and has no Later button, so the dialog stays
            // until its positive button is pressed.
            if (!force) {
                builder.setNegativeButton(R.string.dashboardLater, new CancelDialogListener(this));
            }
            builder.show();
        } else if (!commutePromptShown && HomeWorkAddresses.getInstance().loadHome() != null
                && HomeWorkAddresses.getInstance().loadWork() != null
                && !PromptChoice.Never.name().equals(AppPrefs.getCommuteSelect())) {
            // Set before showing, so the commute prompt appears at most once until resetAppState
            // clears it, across dashboard instances because the field is static. When an upgrade
            // dialog shows, the commute prompt waits for a later resume.
            commutePromptShown = true;
            new AlertDialog.Builder(this).setTitle(R.string.dashboardCommutePromptTitle)
                    .setMessage(R.string.dashboardCommutePromptMessage)
                    .setPositiveButton(R.string.commonYes, new CommuteReportsClickListener(this))
                    .setNeutralButton(R.string.dashboardLater, new RemindLaterClickListener(this))
                    .setNegativeButton(R.string.dashboardNever, new NeverClickListener(this))
                    .show();
        }
    }

    @Override
    public final void onZoomLevelChanged(float zoom) {
        // Stored at once on the callback's thread; runOnUiThread queues the view update, or runs
        // it immediately when already on the main thread.
        zoomLevel = zoom;
        runOnUiThread(new ZoomLevelUpdater(this, zoom));
        // This refresh runs on the callback's thread, not through runOnUiThread.
        recommendationController.refresh();
    }

    @Override
    public final void onMapStateChanged(int state) {
        if (state == MapRenderMode.completed1st) {
            runOnUiThread(new CopyrightUpdater(this));
        }
    }

    /** A tap on a place shows its detail; a tap on a panel runs the action tapped. */
    @Override
    public final boolean onMapEvent(int eventType, AnnotationPickable data, final GLMapAnnotation annotation) {
        // Only single taps are handled; every other event, and taps on other annotation types,
        // return false.
        if (eventType != MapEventType.singleTap) {
            return false;
        }
        if (annotation instanceof GLMapDashboardPOIAnnotation) {
            // Place markers are handled directly in this callback, while panel taps are moved to
            // the UI thread below.
            dashboardController.showPoi((GLMapDashboardPOIAnnotation) annotation);
            return true;
        }
        if (annotation instanceof GLMapAddressAnnotation || annotation instanceof GLMapPortraitIconAnnotation) {
            // The runnable captures the final annotation; onPanelTapped touches views and starts
            // activities, so it runs on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPanelTapped(annotation);
                }
            });
            return true;
        }
        return false;
    }

    final void onPanelTapped(GLMapAnnotation annotation) {
        // The address used by drive, like and share is read from prefs at tap time, not taken from
        // the annotation.
        Entity address = ScoutUserPrefsHolder.INSTANCE.getLastLocationAddress();
        // onMapEvent sends only these two panel types here, so the cast holds, and the pressed
        // view id chooses the action.
        int id = annotation instanceof GLMapAddressAnnotation ? ((GLMapAddressAnnotation) annotation).getPressedViewId()
                : ((GLMapPortraitIconAnnotation) annotation).getPressedViewId();
        if (id == R.id.dashboard0RgcPanelDrive) {
            RoutePlanningActivity.launch(this, address);
        } else if (id == R.id.dashboard0RgcPanelLike) {
            // Like and unlike the address: it joins or leaves the favourites on the map.
            if (UserItemCache.getInstance().hasEntityItem(address, InboxFolder.FAVORITE)) {
                UserItemCache.unfavoriteEntity(address);
            } else {
                UserItemCache.getInstance().addEntityBySystem(address, null, InboxFolder.FAVORITE);
            }
            // Requesting favourites again brings onActionSucceeded back to showFavoriteItems,
            // which redraws the markers with the change.
            postRequest(RequestTarget.requestFavDefaultData.name());
        } else if (id == R.id.dashboard0RgcPanelShareLocation || id == R.id.dashboard0PanelMeetMeHere) {
            ShareMainListActivity.launch(this, address);
        } else if (id == R.id.dashboard0CurrentLocationSetUpHome) {
            AddressSetupActivity.launch(this, AddressType.home, 2);
        } else if (id == R.id.dashboard0CurrentLocationSetUpWork) {
            AddressSetupActivity.launch(this, AddressType.work, 3);
        } else if (id == R.id.dashboard0CurrentLocationResumeTripContent) {
            // This view exists only in the RESUME_TRIP state, which is chosen only when the
            // suspended item is non-null.
            RoutePlanningActivity.resumeRoute(this, ScoutUserPrefsHolder.INSTANCE.getNavigationSuspendedItem().getEntity());
        } else if (id == R.id.dashboard0CurrentLocationRemoveResumeTrip) {
            ScoutUserPrefs.clearNavigationSuspended();
            // After the clear, the redraw falls to the home and work setup panel or to the address
            // details.
            showCurrentLocation();
        } else if (id == R.id.dashboard0PanelExplore) {
            OneboxActivity.start(this, null);
        } else if (id == R.id.dashboard0PanelProfile) {
            ((DrawerLayout) findViewById(R.id.dashboardDrawer)).openDrawer(GravityCompat.START);
        } else if (annotation instanceof GLMapScreenAnnotation) {
            // A tap on the icon opens or closes its panel.
            GLMapScreenAnnotation panel = (GLMapScreenAnnotation) annotation;
            // No action id matched. The panel is removed and added again so that the map picks up
            // the flipped flag.
            panel.snapshotFlag = !panel.snapshotFlag;
            mapView.removeAnnotation(panel);
            mapView.addAnnotation(panel);
        }
    }

    private void showCurrentAddress() {
        Entity address = ScoutUserPrefsHolder.INSTANCE.getLastLocationAddress();
        TextView view = (TextView) findViewById(R.id.dashboardCurrentAddress);
        // A null address or display address clears the line, so no stale text is left.
        view.setText(address == null || address.displayAddress == null ? "" : AddressFormatter.formatAddress(address.displayAddress));
    }

    /** Puts home and work back on the map from the stored addresses. */
    final void refreshFavorites() {
        Entity home = HomeWorkAddresses.getInstance().loadHome();
        Entity work = HomeWorkAddresses.getInstance().loadWork();
        // Both markers are removed first so that a cleared home or work disappears; true means
        // home and false means work, and only stored addresses are redrawn.
        dashboardController.removeHomeOrWorkPoi(true);
        dashboardController.removeHomeOrWorkPoi(false);
        if (home != null) {
            dashboardController.showHomeOrWorkPoi(home, true);
        }
        if (work != null) {
            dashboardController.showHomeOrWorkPoi(work, false);
        }
        // Home and work count too. Example: no home, work set and an empty favourites list gives
        // true.
        hasFavorites = home != null || work != null || !favoriteAnnotations.isEmpty();
    }

    /** The profile drawer was closed: the bottom panel it covered comes back. */
    final void onPanelClosed() {
        if (bottomPanelHidden) {
            showBottomPanel();
        }
    }

    /** The app went to the background while a voice search ran. */
    final void onBackgroundState() {
        // Clears the shared flag that onResume sets just before launchDsr.
        dsrRunning = false;
    }

    /**
     * Called at the start of every onResume, so the flag lasts only until the dashboard resumes
     * again.
     */
    public final void resetAfterDsr() {
        dsrRunning = false;
    }

    final void showIncidentDialog(String title, Bitmap icon, String titleText, int titleRes, String message, int messageRes, int[] buttons, boolean cancelable) {
        // Passes every argument unchanged to the inherited showDialog.
        showDialog(title, icon, titleText, titleRes, message, messageRes, buttons, cancelable);
    }

    /** Opens the dialer with the number; the user places the call. */
    public final void makeCall(String phoneNumber) {
        // A null or empty number does nothing; ACTION_DIAL only fills in the dialer, so placing
        // the call is left to the user.
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    /** A place liked on the map counts among the favourites on the map (the caller draws it). */
    public final void addFavoriteAnnotation(GLMapDashboardPOIAnnotation annotation) {
        favoriteAnnotations.add(annotation);
    }

    public final void removeFavoriteAnnotation(GLMapDashboardPOIAnnotation annotation) {
        // Only the list changes; a marker still on the map is then no longer removed by
        // showFavoriteItems.
        favoriteAnnotations.remove(annotation);
    }

    /** Home and work leave the map until refreshFavorites puts them back. */
    public final void removeHomeWorkMarkers() {
        dashboardController.removeHomeOrWorkPoi(true);
        // hasFavorites is not recomputed here.
        dashboardController.removeHomeOrWorkPoi(false);
    }

    /** A nearby search needs the network. */
    public final boolean canSearchNearby() {
        return PlaceUtils.isOnline();
    }

    public final void showSearchUnavailable() {
        // A short toast with the shared network error string.
        Toast.makeText(this, R.string.commonNetworkException, Toast.LENGTH_SHORT).show();
    }

    public final void hideBottomPanel() {
        // Kept in step with bottomPanelHidden, which onPanelClosed checks.
        findViewById(R.id.dashboardBottomPanel).setVisibility(View.GONE);
        bottomPanelHidden = true;
    }

    final void showBottomPanel() {
        // Clearing the flag means a later drawer close leaves the panel as it is.
        findViewById(R.id.dashboardBottomPanel).setVisibility(View.VISIBLE);
        bottomPanelHidden = false;
    }
}
