/*
 * Shows three US map regions as tabs and lets the user download, update, replace, delete, pause,
 * resume or cancel one region's map data. The screen switches between an overview container
 * (download and delete buttons) and a downloader container (progress bar, pause, resume and
 * cancel). showDownloading and showOverview set the downloading flag that onResume checks.
 * Downloads run in MapDataDownloaderService, which gets a Messenger around this activity's
 * handler; onDownloadMessage turns its status messages into view changes. The downloading or
 * paused state is saved under mapDownloadStatus in the mapDownloadPreference file, so
 * restoreDownloadProgress can start or pause the service again when the activity returns. Network
 * checks come from TnConnectivityManager, whose listener is registered only between onResume and
 * onPause.
 */
package com.fenvovel.scout.module.mapdata.overview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.ConnectivityListener;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DownloadStatus;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is used to display overview of cool maps, you can download cool maps from this activity.
 */
public class MapDataOverviewActivity extends ModuleActivity implements ConnectivityListener {

    /**
     * if it's downloading map
     */
    private boolean downloading = false;

    /**
     * download info holder, should not be used in other module
     */
    DownloadProgressInfo progress;

    /**
     * if it was paused.
     */
    boolean wasPaused = false;

    /**
     * download status handler, should not be used in other module
     */
    private Handler handler = new DownloadHandler(this);

    /**
     * fragment tab host, should not be used in other module
     */
    private FragmentTabHost tabHost;

    /**
     * downloader pause button
     */
    Button pauseButton;

    /**
     * downloader resume button
     */
    Button resumeButton;

    /**
     * downloader progress text
     */
    TextView progressText;

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mapdata_overview);

        // The three downloader views are kept in fields because showPaused, showDownloading,
        // onDownloadMessage and updateDownloadControls switch them again and again.
        pauseButton = (Button) findViewById(R.id.mapDataDownloaderPauseButton);
        resumeButton = (Button) findViewById(R.id.mapDataDownloaderResumeButton);
        progressText = (TextView) findViewById(R.id.mapDataDownloaderProgressTextView);

        // Region and status are read once here; together they decide which tab shows a corner icon
        // and whether the overview or the downloader is shown first.
        MapRegion region = MapDownloadManager.getInstance().getDownloadedRegion();
        MapDownloadManager manager = MapDownloadManager.getInstance();
        DownloadStatus status = manager.getDownloadStatus();
        // setup must run before any addTab; each tab's tag is a MapRegion name, which
        // getCurrentRegionTag callers and MapDataTabListener turn back into a region with
        // MapRegion.valueOf.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager());
        tabHost.getTabWidget().setBackgroundColor(Color.argb(0, 0, 0, 0));
        tabHost.getTabWidget().setDividerDrawable(null);

        // add tabs
        tabHost.addTab(tabHost.newTabSpec(MapRegion.USWestern.name()).setIndicator(createTabIndicator(R.string.mapDataWesternTitle, region == MapRegion.USWestern && status == DownloadStatus.finished)),
                MapDataTabFragment.class, null);
        // As with the western tab, the corner icon shows only when this is the downloaded region
        // and its status is finished; for example, USCentral downloaded but paused gets no icon.
        tabHost.addTab(tabHost.newTabSpec(MapRegion.USCentral.name()).setIndicator(createTabIndicator(R.string.mapDataCentralTitle, region == MapRegion.USCentral && status == DownloadStatus.finished)),
                MapDataTabFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(MapRegion.USEastern.name()).setIndicator(createTabIndicator(R.string.mapDataEasternTitle, region == MapRegion.USEastern && status == DownloadStatus.finished)),
                MapDataTabFragment.class, null);

        // Tab switches go to MapDataTabListener, which logs the selection and calls refreshTab for
        // the new region.
        tabHost.setOnTabChangedListener(new MapDataTabListener(this));

        // With a downloaded region, its tab is selected; a none or finished status shows the
        // overview, and any other status shows the downloader, which sets downloading so onResume
        // restores progress. With no region, the overview opens for the western tab.
        if (region != null) {
            tabHost.setCurrentTabByTag(region.name());
            if (status == DownloadStatus.none || status == DownloadStatus.finished) {
                showOverview(region);
            } else {
                showDownloading(status);
            }
        } else {
            showOverview(MapRegion.USWestern);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The immediate call applies the current network state at once instead of waiting for the
        // next change; removing the listener in onPause keeps callbacks to the resumed period.
        TnConnectivityManager.getInstance().addListener(this);
        onConnectivityChanged(TnConnectivityManager.getInstance().isNetworkAvailable(), TnConnectivityManager.getInstance().isWifiAvailable());

        // downloading is true only after showDownloading and false after showOverview, so the
        // service is restarted or paused here only while the downloader container is on screen.
        if (downloading) {
            restoreDownloadProgress();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TnConnectivityManager.getInstance().removeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the request code passed to startUpsellForResult in onClickDelegate; a successful
        // upsell recreates the activity so tabs and button labels are rebuilt with the new offer
        // status.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            recreate();
        }
    }
    //endregion

    //region Abstract Method implementation

    @Override
    protected final ModulePresenter createController() {
        return new MapDataOverviewPresenter(this);
    }

    @Override
    protected final void onClickDelegate(View v) {
        // The current tab tag is a MapRegion name, so valueOf yields the region that the clicked
        // control applies to.
        MapRegion region = MapRegion.valueOf(getCurrentRegionTag());
        switch (v.getId()) {
            // Deletion is confirmed first; a positive answer in onDialogResult runs deleteMap.
            case R.id.mapDataOverviewDeleteView:
                showMessageDialog(DialogId.deleteDialog.name(), R.string.mapDataDownloadDeleteTip, new int[]{R.string.commonOk, R.string.commonCancel}, true);
                break;
            case R.id.mapDataOverviewDownloadView:

                // getInstance is called before the static getOfferStatus; users without the HYBRID
                // offer are logged, get the openUpgradeTrigger extra on this activity's intent,
                // and go to the upsell screen instead of downloading.
                AppPrefs.getInstance();
                boolean premium = AppPrefs.getOfferStatus(PremiumFeature.HYBRID);
                if (!premium) {
                    AnalyticsLogger2.logOpenUpgrade(LogCategory.DOWNLOAD_MAPS.name(), UiAction.CLICK.name());
                    PurchaseLogger.logAddToCart2(LogCategory.DOWNLOAD_MAPS.name(), UiAction.CLICK.name());
                    getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), LogCategory.DOWNLOAD_MAPS.name());
                    UpSellOptionsActivity.startUpsellForResult(this, 1234);
                    return;
                }

                AnalyticsLogger2.logDownloadMapPartial(Analytics.ContentAction.DOWNLOAD.name(), toAnalyticsRegion(region));
                MapDownloadManager downloadManager = MapDownloadManager.getInstance();

                MapRegion downloadedRegion = downloadManager.getDownloadedRegion();
                // With no region on the device the replaceMap path (nothing to delete) starts the
                // download.
                if (downloadedRegion == null) {
                    postRequest(MapDataAction.replaceMap.name());
                } else {
                    // Same region: an available update runs replaceMap at once with no dialog, and
                    // otherwise the click offers deletion. A different region asks to replace,
                    // naming the region already on the device in the message.
                    if (downloadedRegion == region) {
                        if (downloadManager.isUpdateAvailable()) {
                            executeAction(MapDataAction.replaceMap.name());
                        } else {
                            showMessageDialog(DialogId.deleteDialog.name(), R.string.mapDataDownloadDeleteTip, new int[]{R.string.commonOk, R.string.commonCancel}, true);
                        }
                        // show delete alter dialog.
                    } else {
                        String message = getString(R.string.mapDataDownloadReplaceTip, getRegionButtonText(downloadedRegion));
                        showTextDialog(DialogId.replaceDialog.name(), message, new int[]{R.string.commonOk, R.string.commonCancel});
                    }
                }
                break;
            case R.id.mapDataDownloaderCancelButton:
                // Cancelling is confirmed first; onDialogResult then pauses, clears the saved
                // status and deletes the partial data.
                showMessageDialog(DialogId.cancelDialog.name(), R.string.mapDataDownloadCancelDownload, new int[]{R.string.commonOk, R.string.commonCancel}, true);
                break;
            case R.id.mapDataDownloaderPauseButton:
                // Passing true also stops the service and saves the paused status, unlike the
                // calls made from service messages.
                showPaused(true);
                break;
            case R.id.mapDataDownloaderResumeButton:
                // In downloader mode the overview container is hidden, so updateDownloadControls
                // takes its resume branch; resume goes ahead only with network and enough space
                // for the remaining bytes.
                if (updateDownloadControls(TnConnectivityManager.getInstance().isNetworkAvailable())) {
                    pauseButton.setVisibility(View.VISIBLE);
                    resumeButton.setVisibility(View.GONE);
                    AnalyticsLogger2.logDownloadMapPartial(Analytics.ContentAction.DOWNLOAD.name(), toAnalyticsRegion(region));
                    startDownload();
                }
                break;
        }

    }

    @Override
    public final boolean onDialogOpened(String dialogId) {
        // The dialog id must be a MapDataAction name, because valueOf throws
        // IllegalArgumentException for any other string; deleteMap and replaceMap get a deleting
        // progress dialog, and every id returns true.
        MapDataAction action = MapDataAction.valueOf(dialogId);
        switch (action) {
            case deleteMap:
                showProgressDialog(dialogId, getString(R.string.mapDataDeleting), false);
                break;
            case replaceMap:
                showProgressDialog(dialogId, getString(R.string.mapDataDeleting), false);
                break;
        }
        return true;
    }

    @Override
    protected final void onActionSucceeded(String dialogId) {
        Intent intent = getIntent();

        // Results are acted on only when the intent's isDeletedMapData extra is true; when it is
        // false, every action except getStateInfo shows the delete-failed alert.
        if (intent.getBooleanExtra(MapDataExtraKey.isDeletedMapData.name(), false)) {
            MapRegion region = MapRegion.valueOf(getCurrentRegionTag());
            MapDataAction action = MapDataAction.valueOf(dialogId);
            switch (action) {
                case deleteMap:
                    hideProgressDialog(dialogId);
                    // After a plain delete the whole preference file is cleared, so an empty saved
                    // status later makes restoreDownloadProgress start rather than pause; the
                    // overview for the current tab is then redrawn.
                    SharedPreferences myPrefs = getSharedPreferences(PreferenceFile.mapDownloadPreference.name(), MODE_PRIVATE | MODE_MULTI_PROCESS);
                    myPrefs.edit().clear().commit();
                    showOverview(region);
                    break;
                case replaceMap:
                    hideProgressDialog(dialogId);
                    // all data deleted
                    // delete cool map succeed, refresh tab states.
                    for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
                        View view = tabHost.getTabWidget().getChildAt(i);
                        if (view != null) {
                            View v = view.findViewById(R.id.commonTabIndicatorRightCornerIconView);
                            if (v != null) {
                                v.setVisibility(View.GONE);
                            }
                        }
                    }

                    long oldSize = 0;
                    // The latest-version JSON supplies data_size; null or empty JSON is treated as
                    // a network failure, which is logged and toasted and starts
                    // MapDataOverviewTask.
                    JSONObject jsonObject = MapDownloadManager.getInstance().getLatestVersion(region);
                    if (jsonObject == null || jsonObject.length() == 0) {
                        AnalyticsLogger2.logDownloadMap(Analytics.ContentAction.DOWNLOAD.name(), toAnalyticsRegion(region), ResultStatus.FAIL.name());

                        Toast.makeText(MapDataOverviewActivity.this, R.string.commonNetworkException, Toast.LENGTH_SHORT).show();
                        MapDataOverviewTask.getInstance().start();
                    } else {
                        try {
                            // A JSONException leaves oldSize at 0, so the space check below passes
                            // whenever any space is available.
                            oldSize = jsonObject.getLong("data_size");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        boolean networkAvailable = TnConnectivityManager.getInstance().isNetworkAvailable();
                        boolean wifiAvailable = TnConnectivityManager.getInstance().isWifiAvailable();

                        Logger.log(LogPriority.debug, MapDataTabFragment.class, "isNetworkAvailable: " + networkAvailable + ", isWifiAvailable:" + wifiAvailable);

                        // Three outcomes. With no network, the network error shows and download is
                        // disabled. If available space is not above oldSize*1024 (data_size 2000
                        // needs more than 2,048,000), a failure is logged and download disabled.
                        // Otherwise the downloader is shown and restoreDownloadProgress starts or
                        // pauses the service.
                        if (!TnConnectivityManager.getInstance().isNetworkAvailable()) {
                            // disable download button
                            setNetworkErrorVisible(false);
                        } else if (MapDownloadManager.getInstance().getAvailableSpace() <= oldSize * 1024) {
                            // disable download button
                            AnalyticsLogger2.logDownloadMap(Analytics.ContentAction.DOWNLOAD.name(), toAnalyticsRegion(region), ResultStatus.FAIL.name());
                            setDownloadButtonEnabled(false);
                        } else {
                            // start download task.
                            showDownloading(DownloadStatus.none);
                            restoreDownloadProgress();
                        }
                    }
                    break;
            }
        } else {
            MapDataAction action = MapDataAction.valueOf(dialogId);
            if (action == MapDataAction.getStateInfo) {
                // do nothing
            } else {
                showAlertDialog("", R.string.mapDataDeleteFailed, R.string.commonOk);
            }
        }
    }

    @Override
    public final void onDialogResult(String dialogId, int which) {
        // Only the positive button acts; each dialog id is a DialogId name given in
        // onClickDelegate.
        if (DialogId.deleteDialog.name().equals(dialogId)) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                executeAction(MapDataAction.deleteMap.name());
            }
        } else if (DialogId.replaceDialog.name().equals(dialogId)) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                executeAction(MapDataAction.replaceMap.name());
            }
        } else if (DialogId.cancelDialog.name().equals(dialogId)) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                // Pausing first stops the service and writes paused; clearing the whole file right
                // after removes that entry too; then deleteMap removes the partial data.
                pauseDownload();
                SharedPreferences myPrefs = getSharedPreferences(PreferenceFile.mapDownloadPreference.name(), MODE_PRIVATE | MODE_MULTI_PROCESS);

                // clear preferences
                myPrefs.edit().clear().commit();
                executeAction(MapDataAction.deleteMap.name());
            }
        }
    }

    /**
     * start is true only for the user's pause button, which stops the service and saves paused;
     * from failed, paused and dataBroken messages it is false, so only the views and the manager
     * status change.
     */
    void showPaused(boolean start) {
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.VISIBLE);

        progressText.setText(R.string.mapDataDownloadResume);

        if (start) {
            pauseDownload();
        }

        MapDownloadManager.getInstance().setDownloadStatus(DownloadStatus.paused);

        // fileCount is zeroed so updateProgress shows 0 as the third value while paused; if no
        // downloading message has arrived yet, progress is null and nothing is redrawn.
        if (progress != null) {
            progress.fileCount = 0;
        }

        updateProgress(progress);
    }

    /**
     * Maps each of the three regions to its analytics name; any other region returns the empty
     * string.
     */
    static String toAnalyticsRegion(MapRegion region) {
        String analyticsRegion = "";
        switch (region) {
            case USWestern:
                analyticsRegion = Analytics.Region.WESTERN_US.name();
                break;
            case USCentral:
                analyticsRegion = Analytics.Region.CENTRAL_US.name();
                break;
            case USEastern:
                analyticsRegion = Analytics.Region.EASTERN_US.name();
                break;
        }
        return analyticsRegion;
    }
    //endregion

    //region Toolkit Methods

    @Override
    public void onBackPressed() {
        AnalyticsLogger2.logDownloadMapOnly(Analytics.ContentAction.BACK.name());

        super.onBackPressed();
    }

    /**
     * Shows the downloader container, disables every tab so the region cannot change during a
     * download, and sets downloading so onResume restores progress.
     */
    private void showDownloading(DownloadStatus status) {
        findViewById(R.id.mapDataOverviewContainer).setVisibility(View.GONE);
        findViewById(R.id.mapDataDownloaderContainer).setVisibility(View.VISIBLE);
        {
            // The icon shows only for a finished status with a downloaded region; neither caller
            // passes finished (onCreate passes a status other than none or finished, and
            // onActionSucceeded passes none), so here it is hidden.
            View newView = tabHost.getCurrentTabView();
            if (newView != null) {
                View v = newView.findViewById(R.id.commonTabIndicatorRightCornerIconView);
                if (v != null) {
                    MapDownloadManager manager = MapDownloadManager.getInstance();
                    if (manager.getDownloadedRegion() != null && status == DownloadStatus.finished) {
                        v.setVisibility(View.VISIBLE);
                    } else {
                        v.setVisibility(View.GONE);
                    }
                }
            }
        }
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setEnabled(false);
        }

        // paused shows resume with the resume text; every other status shows pause.
        if (status == DownloadStatus.paused) {
            pauseButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.VISIBLE);

            progressText.setText(R.string.mapDataDownloadResume);
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.GONE);
        }

        downloading = true;
    }

    /**
     * Re-enables every tab, sets the current tab's corner icon from the manager status, shows the
     * overview container and lets refreshTab set the buttons for region; clearing downloading
     * stops onResume from restoring progress.
     */
    private void showOverview(MapRegion region) {
        DownloadStatus status = MapDownloadManager.getInstance().getDownloadStatus();
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setEnabled(true);
        }
        {
            View newView = tabHost.getCurrentTabView();
            if (newView != null) {
                View v = newView.findViewById(R.id.commonTabIndicatorRightCornerIconView);
                if (v != null) {
                    MapDownloadManager manager = MapDownloadManager.getInstance();
                    if (manager.getDownloadedRegion() != null && status == DownloadStatus.finished) {
                        v.setVisibility(View.VISIBLE);
                    } else {
                        v.setVisibility(View.GONE);
                    }
                }
            }
        }

        findViewById(R.id.mapDataOverviewContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.mapDataDownloaderContainer).setVisibility(View.GONE);
        refreshTab(region);

        downloading = false;
    }

    protected final String getCurrentRegionTag() {
        // The tab host is looked up again instead of using the field; the tag is the MapRegion
        // name set in onCreate.
        FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        return tabHost.getCurrentTabTag();
    }

    /**
     * The western title gets the left background, the eastern title the right one, and any other
     * title the center one; showCorner makes the corner icon visible, otherwise the icon keeps its
     * layout visibility.
     */
    private View createTabIndicator(int titleId, boolean showCorner) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View tabView = layoutInflater.inflate(R.layout.common_tab_indicator, null);
        assert tabView != null;
        if (titleId == R.string.mapDataWesternTitle) {
            tabView.findViewById(R.id.commonTabIndicator).setBackgroundResource(R.drawable.tab_indicator_left_bg);
        } else if (titleId == R.string.mapDataEasternTitle) {
            tabView.findViewById(R.id.commonTabIndicator).setBackgroundResource(R.drawable.tab_indicator_right_bg);
        } else {
            tabView.findViewById(R.id.commonTabIndicator).setBackgroundResource(R.drawable.tab_indicator_center_bg);
        }
        TextView tv = (TextView) tabView.findViewById(R.id.commonTabIndicatorTextView);
        tv.setText(titleId);
        if (showCorner) {
            ImageView iv = (ImageView) tabView.findViewById(R.id.commonTabIndicatorRightCornerIconView);
            iv.setVisibility(View.VISIBLE);
        }
        return tabView;
    }

    private String getRegionButtonText(MapRegion region) {
        String text;
        switch (region) {
            case USWestern:
                text = getString(R.string.mapDataWesternButton);
                break;
            case USCentral:
                text = getString(R.string.mapDataCentralButton);
                break;
            case USEastern:
                text = getString(R.string.mapDataEasternButton);
                break;
            // Reached only by a region outside the three cases; it falls back to the western
            // label.
            default:
                text = getString(R.string.mapDataWesternButton);
                break;
        }
        return text;
    }

    /**
     * Returns the latest version's data_size for the region, or 0 for a null region, null JSON, or
     * a missing or non-numeric value; callers multiply the result by 1024 before comparing it with
     * available space.
     */
    private static long getRegionDataSize(MapRegion region) {
        long oldSize = 0;
        if (region != null) {
            JSONObject jsonObject = MapDownloadManager.getInstance().getLatestVersion(region);
            if (jsonObject != null) {
                try {
                    oldSize = jsonObject.getLong("data_size");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return oldSize;
    }

    private void setDownloadButtonEnabled(boolean enable) {
        View view = findViewById(R.id.mapDataOverviewDownloadView);
        View networkView = findViewById(R.id.mapDataOverviewSpaceView);
        // Enabling hides the space view; disabling shows it next to the disabled download view.
        if (enable) {
            view.setEnabled(true);
            networkView.setVisibility(View.GONE);
        } else {
            view.setEnabled(false);
            networkView.setVisibility(View.VISIBLE);
        }
    }

    private void setResumeEnabled(boolean enable) {
        // Disabling also hides the progress text, leaving the resume button greyed out with no
        // label.
        if (enable) {
            resumeButton.setEnabled(true);
            progressText.setVisibility(View.VISIBLE);
        } else {
            resumeButton.setEnabled(false);
            progressText.setVisibility(View.GONE);
        }
    }

    void setNetworkErrorVisible(boolean enable) {
        View view = findViewById(R.id.mapDataOverviewNetworkView);
        View downloadView = findViewById(R.id.mapDataOverviewDownloadView);

        // true means the network is fine: the error is hidden and download enabled. false shows
        // the error, disables download and hides the space view so only the network message is
        // visible.
        if (enable) {
            view.setVisibility(View.GONE);
            downloadView.setEnabled(true);
        } else {
            view.setVisibility(View.VISIBLE);
            downloadView.setEnabled(false);
            // removing space
            findViewById(R.id.mapDataOverviewSpaceView).setVisibility(View.GONE);
        }
    }

    /**
     * Returns whether a download or resume may go ahead, and sets the views to match. In the
     * resume branch, space must exceed data_size*1024 minus the bytes already downloaded; for
     * example, data_size 1000 with 600,000 downloaded needs more than 424,000. When neither branch
     * applies, all download controls are enabled and true is returned.
     */
    boolean updateDownloadControls(boolean isNetworkAvailable) {
        MapRegion tempRegion = MapRegion.valueOf(getCurrentRegionTag());
        View downloadLayout = findViewById(R.id.mapDataOverviewDownloadView);
        View overview = findViewById(R.id.mapDataOverviewContainer);
        TextView downloadButton = (TextView) findViewById(R.id.mapDataOverviewDownloadTextView);

        // Overview mode: with no network the result is false; if the button does not read the
        // reactivate text, available space must exceed data_size*1024.
        if (downloadLayout.getVisibility() == View.VISIBLE && overview.getVisibility() == View.VISIBLE) {
            if (!isNetworkAvailable) {
                setNetworkErrorVisible(false);
                return false;
            }
            // The reactivate label, set by refreshTab for non-premium users with an update, skips
            // the space check entirely.
            if (!downloadButton.getText().toString().equals(getString(R.string.commonReactivate))) {
                long oldSize = getRegionDataSize(tempRegion);
                boolean isSpaceEnough = MapDownloadManager.getInstance().getAvailableSpace() > oldSize * 1024;
                if (!isSpaceEnough) {
                    setNetworkErrorVisible(true);
                    setDownloadButtonEnabled(false);
                    return false;
                }
            }
            setNetworkErrorVisible(true);
            setDownloadButtonEnabled(true);
            return true;
        } else if (resumeButton.getVisibility() == View.VISIBLE) {
            if (!isNetworkAvailable) {
                setNetworkErrorVisible(false);
                setResumeEnabled(false);
                return false;
            } else {
                long downloadedSize = MapDownloadManager.getInstance().getDownloadedSize();
                long oldSize = getRegionDataSize(tempRegion);
                boolean isSpaceEnough = MapDownloadManager.getInstance().getAvailableSpace() > (oldSize * 1024 - downloadedSize);
                if (!isSpaceEnough) {
                    setNetworkErrorVisible(true);
                    setDownloadButtonEnabled(false);
                    setResumeEnabled(false);
                    return false;
                } else {
                    setNetworkErrorVisible(true);
                    setDownloadButtonEnabled(true);
                    setResumeEnabled(true);
                    return true;
                }
            }
        } else {
            setNetworkErrorVisible(true);
            setDownloadButtonEnabled(true);
            return true;
        }
    }

    // accessed by MapDataTabListener
    void refreshTab(MapRegion tabRegion) {
        // Sets the download button text and the delete view by comparing tabRegion with the
        // downloaded region, then checks network and space again.
        MapRegion region = tabRegion;
        MapRegion downloadedRegion = MapDownloadManager.getInstance().getDownloadedRegion();

        View downloadLayout = findViewById(R.id.mapDataOverviewDownloadView);

        // restore status.
        downloadLayout.setVisibility(View.VISIBLE);

        TextView downloadButton = (TextView) findViewById(R.id.mapDataOverviewDownloadTextView);

        if (downloadedRegion == null) {
            // no map downloaded, show download
            downloadButton.setText(getString(R.string.mapDataDownload, getRegionButtonText(region)));

            findViewById(R.id.mapDataOverviewDeleteView).setVisibility(View.GONE);
        } else {
            // For the same region, the download view is hidden when there is no update; with an
            // update, premium users see the update label and others see reactivate. In both cases
            // delete is shown.
            if (downloadedRegion == region) {
                /**
                 * if we show download/delete button, hide download.
                 */
                View deleteLayout = findViewById(R.id.mapDataOverviewDeleteView);

                MapDownloadManager downloadManager = MapDownloadManager.getInstance();

                if (!downloadManager.isUpdateAvailable()) {
                    downloadLayout.setVisibility(View.GONE);
                } else {
                    AppPrefs.getInstance();
                    boolean hybridPremium = AppPrefs.getOfferStatus(PremiumFeature.HYBRID);

                    if (hybridPremium) {
                        downloadButton.setText(R.string.mapDataUpdateButton);
                    } else {
                        downloadButton.setText(R.string.commonReactivate);
                    }
                }

                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                // download to replace downloaded one.
                downloadButton.setText(getString(R.string.mapDataReplace, getRegionButtonText(downloadedRegion)));

                findViewById(R.id.mapDataOverviewDeleteView).setVisibility(View.GONE);
            }
        }

        // This runs last because updateDownloadControls reads the button text and the download
        // view visibility set above.
        updateDownloadControls(TnConnectivityManager.getInstance().isNetworkAvailable());
    }

    /**
     * Rebuilds a progress snapshot from the downloaded size and the downloaded version's data_size
     * multiplied by 1024, then starts or pauses the service based on the saved status.
     */
    private void restoreDownloadProgress() {
        SharedPreferences myPrefs = getSharedPreferences(PreferenceFile.mapDownloadPreference.name(), MODE_PRIVATE | MODE_MULTI_PROCESS);
        String downloadStatus = myPrefs.getString(MapDataExtraKey.mapDownloadStatus.name(), "");

        JSONObject jsonObject = MapDownloadManager.getInstance().getDownloadedVersionInfo();

        DownloadProgressInfo progress = new DownloadProgressInfo();
        progress.fileCount = 0;
        progress.bytesDone = MapDownloadManager.getInstance().getDownloadedSize();
        try {
            progress.bytesTotal = (jsonObject != null ? jsonObject.getLong("data_size") : 0);
            progress.bytesTotal *= 1024;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (progress.bytesDone > 0 && progress.bytesTotal > 0) {
            // totalFiles holds the bar percentage: 3,000,000 of 12,000,000 bytes gives 25. It is
            // drawn only when both sizes are positive, which also avoids dividing by zero.
            progress.totalFiles = (int) (progress.bytesDone * 100 / progress.bytesTotal);
            updateProgress(progress);
        }

        // This DownloadStatus is the package-local enum whose names startDownload and
        // pauseDownload store; an empty or downloading value starts the service, anything else
        // pauses it.
        if (downloadStatus.isEmpty() || com.fenvovel.scout.module.mapdata.overview.DownloadStatus.downloading.name().equals(downloadStatus)) {
            startDownload();
        } else {
            pauseDownload();
        }
    }

    @Override
    public final void onConnectivityChanged(boolean isNetworkAvailable, boolean isWiFiAvailable) {
        // Both branches post a task with runOnUiThread, so view updates run on the UI thread
        // whichever thread calls this.
        if (isNetworkAvailable) {
            runOnUiThread(new NetworkOnlineTask(this));
        } else {
            runOnUiThread(new NetworkOfflineTask(this));
        }
    }

    /**
     * Sizes come from the latest version for the current tab, while restoreDownloadProgress uses
     * the downloaded version info.
     */
    private void startDownload() {
        MapRegion region = MapRegion.valueOf(getCurrentRegionTag());
        long oldSize = 0;
        JSONObject jsonObject = MapDownloadManager.getInstance().getLatestVersion(region);
        try {
            // A missing latest version for the region leaves the size at 0.
            oldSize = (jsonObject != null ? jsonObject.getLong("data_size") : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long downloadedSize = MapDownloadManager.getInstance().getDownloadedSize();
        // Space must exceed the bytes still missing, data_size*1024 minus those already
        // downloaded; without it the download is paused and the download button disabled.
        boolean isSpaceEnough = MapDownloadManager.getInstance().getAvailableSpace() > (oldSize * 1024 - downloadedSize);
        if (isSpaceEnough) {
            // The service is started even without network; only the label and controls differ.
            if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                progressText.setText(R.string.mapDataDownloadProgress);
            } else {
                // disable download button
                updateDownloadControls(false);
            }

            for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
                tabHost.getTabWidget().getChildAt(i).setEnabled(false);
            }

            // The region is passed by enum name, and the handler is wrapped in a Messenger so the
            // service can send status messages back to this activity.
            MapDataDownloaderService.start(this, region.toString(), new Messenger(handler));

            // cache download status.
            SharedPreferences myPrefs = getSharedPreferences(PreferenceFile.mapDownloadPreference.name(), MODE_PRIVATE | MODE_MULTI_PROCESS);

            // Write into file.
            myPrefs.edit().putString(MapDataExtraKey.mapDownloadStatus.name(), com.fenvovel.scout.module.mapdata.overview.DownloadStatus.downloading.name()).commit();
        } else {
            // disable download button
            pauseDownload();
            setDownloadButtonEnabled(false);
        }
    }

    /**
     * Also reached from showPaused, the space failure in startDownload, restoreDownloadProgress
     * and the cancel dialog; each writes paused before the service stops.
     */
    void pauseDownload() {
        // write the pause status to the preference file, then stop service.
        SharedPreferences myPrefs = getSharedPreferences(PreferenceFile.mapDownloadPreference.name(), MODE_PRIVATE | MODE_MULTI_PROCESS);
        // write into file.
        myPrefs.edit().putString(MapDataExtraKey.mapDownloadStatus.name(), com.fenvovel.scout.module.mapdata.overview.DownloadStatus.paused.name()).commit();

        MapDataDownloaderService.stop(this);
    }

    /**
     * totalFiles sets the bar; bytesDone and bytesTotal are always shown in whole MB, and
     * fileCount is shown third, in MB from 1,048,576 upward and in KB below. For example,
     * fileCount 2,500,000 shows 2 and 500,000 shows 488.
     */
    private void updateProgress(DownloadProgressInfo info) {
        if (info != null) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.mapDataDownloaderProgressBar);
            progressBar.setProgress(info.totalFiles);

            TextView speedView = (TextView) findViewById(R.id.mapDataDownloaderSpeedTextView);
            if (info.fileCount >= 1024 * 1024) {
                speedView.setText(getString(R.string.mapDataDownloadProgressDesc, info.bytesDone / 1024 / 1024,
                        info.bytesTotal / 1024 / 1024, info.fileCount / 1024 / 1024));
            } else {
                speedView.setText(getString(R.string.mapDataDownloadProgressKBDesc, info.bytesDone / 1024 / 1024,
                        info.bytesTotal / 1024 / 1024, info.fileCount / 1024));
            }
        }
    }

    static void clearDataCaches() {
        // Starts the map service from ServiceLocator, then applies the embedded entity data
        // through EntityManager.
        ServiceLocator.getInstance().getMapService().start();
        EntityManager.getInstance().applyEmbeddedData();
    }

    // applies a download status update to the downloader views
    void onDownloadMessage(DownloadProgressInfo info) {
        // A cancelled message only zeroes fileCount on the stored progress and redraws it; the
        // stored progress is not replaced.
        if (info.cancelled) {
            if (progress != null) {
                progress.fileCount = 0;
            }
            updateProgress(progress);
        } else {
            switch (info.state) {
                case downloading:
                    // Only downloading messages replace progress, which showPaused and cancelled
                    // messages later redraw. While wasPaused is set, the buttons stay as they are
                    // and the resume text is shown.
                    progress = info;
                    updateProgress(info);
                    if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                        if (!wasPaused) {
                            pauseButton.setVisibility(View.VISIBLE);
                            resumeButton.setVisibility(View.GONE);
                            progressText.setText(R.string.mapDataDownloadProgress);
                        } else {
                            progressText.setText(R.string.mapDataDownloadResume);
                        }
                    } else {
                        updateDownloadControls(false);
                    }
                    break;
                // failed and dataBroken are handled the same way: a toast, the paused views
                // without stopping the service, controls checked against the network, and the
                // mapAndEntityJni cache entry removed.
                case failed:
                    Toast.makeText(this, R.string.mapDataDownloadFailed, Toast.LENGTH_SHORT).show();
                    showPaused(false);
                    updateDownloadControls(TnConnectivityManager.getInstance().isNetworkAvailable());
                    DataStoreRegistry.getInstance().cache.remove("mapAndEntityJni");
                    break;
                case paused:
                    showPaused(false);
                    updateDownloadControls(false);
                    break;
                case noNetwork:
                    updateDownloadControls(false);
                    break;
                case success:
                    Toast.makeText(this, R.string.mapDataDownloadSuccessful, Toast.LENGTH_SHORT).show();
                    // success returns to the overview for the current tab, which also re-enables
                    // every tab and clears downloading.
                    showOverview(MapRegion.valueOf(getCurrentRegionTag()));
                    break;
                case dataBroken:
                    Toast.makeText(this, R.string.mapDataDownloadFailed, Toast.LENGTH_SHORT).show();
                    showPaused(false);
                    updateDownloadControls(TnConnectivityManager.getInstance().isNetworkAvailable());
                    DataStoreRegistry.getInstance().cache.remove("mapAndEntityJni");
                    break;
            }
        }
    }
    //endregion

}
