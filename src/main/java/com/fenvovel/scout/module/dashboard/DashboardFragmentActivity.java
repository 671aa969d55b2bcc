package com.fenvovel.scout.module.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.list.AddressListActivity;
import com.fenvovel.scout.module.address.list.AddressListMode;
import com.fenvovel.scout.module.dashboard.b.RecommendationController;
import com.fenvovel.scout.module.dashboard.place.DashboardPoiController;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.service.fileDownload.DownloadProgress;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;

import java.util.ArrayList;

/**
 * The dashboard, the home screen the splash and most screens return to: the map around the user,
 * the current address (reverse geocoded by the find-me request), home and work with their ETAs,
 * recommendations on the map and the profile drawer.
 */
public class DashboardFragmentActivity extends ModuleActivity {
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
    public ArrayList<GLMapDashboardPOIAnnotation> favoriteAnnotations = new ArrayList<GLMapDashboardPOIAnnotation>();
    public boolean rgcCleanupPending;
    int reloadCount;
    boolean bottomPanelHidden;
    public float zoomLevel;
    public boolean mapLayerEnabled = true;
    public boolean hasFavorites;

    /** Opens the dashboard over the given screen, closing what stands above an existing one. */
    public static void launchFrom(Activity activity) {
        Intent intent = createIntent(activity, DashboardFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    static void resetAppState() {
        commutePromptShown = false;
    }

    static void onDownloadProgress(DownloadProgress download) {
        lastDownload = download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        mapView = (GLMapSurfaceView) findViewById(R.id.commonMapSurfaceView);
        mapView.initialize(MapStyleProvider.getInstance(), true);
        dashboardController = new DashboardPoiController(this);
        recommendationController = new RecommendationController(this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.dashboardDrawer);
        drawer.addDrawerListener(new PanelListener(this));
        findViewById(R.id.dashboardSearchBox).setOnClickListener(this);
        findViewById(R.id.dashboardHome).setOnClickListener(this);
        findViewById(R.id.dashboardWork).setOnClickListener(this);
        findViewById(R.id.dashboardFavorites).setOnClickListener(this);
        findViewById(R.id.dashboardRecents).setOnClickListener(this);
        findViewById(R.id.dashboardHome).setOnLongClickListener(new HomeAddressLongClickListener(this));
        findViewById(R.id.dashboardWork).setOnLongClickListener(new WorkAddressLongClickListener(this));
        ((TextView) findViewById(R.id.commonMapCopyright)).setText(ContextManager.getInstance().getCachedEndpoint());
        postRequest(RequestTarget.buildDashboardRequest.name());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFavorites();
        new Handler().post(new StartupStepRunnable(this));
    }

    @Override
    protected final void onResumeMap() {
        super.onResumeMap();
        if (mapView != null) {
            zoomLevel = mapView.getZoomLevel();
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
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
            Entity entity = id == R.id.dashboardHome ? HomeWorkAddresses.getInstance().loadHome() : HomeWorkAddresses.getInstance().loadWork();
            if (entity != null) {
                com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity.launch(this, entity,
                        id == R.id.dashboardHome ? com.fenvovel.scout.module.nav.DestinationType.home : com.fenvovel.scout.module.nav.DestinationType.work);
            }
        }
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        if (RequestTarget.buildDashboardRequest.name().equals(requestName)
                || RequestTarget.requestFindMe.name().equals(requestName)) {
            showCurrentAddress();
        }
    }

    private void showCurrentAddress() {
        Entity address = ScoutUserPrefsHolder.INSTANCE.getLastLocationAddress();
        TextView view = (TextView) findViewById(R.id.dashboardCurrentAddress);
        view.setText(address == null || address.displayAddress == null ? "" : AddressFormatter.formatAddress(address.displayAddress));
    }

    /** Puts home and work back on the map from the stored addresses. */
    final void refreshFavorites() {
        Entity home = HomeWorkAddresses.getInstance().loadHome();
        Entity work = HomeWorkAddresses.getInstance().loadWork();
        dashboardController.removeHomeOrWorkPoi(true);
        dashboardController.removeHomeOrWorkPoi(false);
        if (home != null) {
            dashboardController.showHomeOrWorkPoi(home, true);
        }
        if (work != null) {
            dashboardController.showHomeOrWorkPoi(work, false);
        }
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
        dsrRunning = false;
    }

    public final void resetAfterDsr() {
        dsrRunning = false;
    }

    final void showIncidentDialog(String title, Bitmap icon, String titleText, int titleRes, String message, int messageRes, int[] buttons, boolean cancelable) {
        showDialog(title, icon, titleText, titleRes, message, messageRes, buttons, cancelable);
    }

    public final void hideBottomPanel() {
        findViewById(R.id.dashboardBottomPanel).setVisibility(View.GONE);
        bottomPanelHidden = true;
    }

    final void showBottomPanel() {
        findViewById(R.id.dashboardBottomPanel).setVisibility(View.VISIBLE);
        bottomPanelHidden = false;
    }
}
