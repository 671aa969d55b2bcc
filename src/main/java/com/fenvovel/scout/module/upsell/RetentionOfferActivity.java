/*
 * Hosts the retention-offer web page and reacts to the purchase, sync, cancel and revoke actions
 * that run through the RetentionOfferService presenter. onCreate connects the WebView to
 * UpSellEventDispatcher, to a RetentionWebViewClient and to the presenter. It then loads the page
 * either from the server or from the bundled assets. Action callbacks drive progress dialogs,
 * analytics and AppPrefs flags, and the static retryCount and purchaseInProgress decide when
 * progress appears and when a failed purchase is retried. Each place that finishes the activity
 * first launches the dashboard.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Retention offer activity
 */
public class RetentionOfferActivity extends ModuleActivity {

    /**
     * The boolean extra, stored under the sourceActivityType key, records whether the caller is a
     * ProfileActivity. The method always returns true.
     */
    public static boolean startRetentionOffer(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, RetentionOfferActivity.class);
        intent.putExtra(IntentExtraKey.sourceActivityType.name(), from instanceof ProfileActivity);
        from.startActivity(intent);
        return true;
    }

    HtmlSdkWebViewContainer webViewContainer;

    /**
     * Static, so the count is shared by every instance of this activity. onActionFailed raises it
     * once per scheduled purchase retry, up to 4. onActionStarted treats 0 as the first attempt,
     * and hasKey and onActionFailed treat 4 as the last.
     */
    protected static int retryCount = 0;
    /**
     * Static flag that is set when a purchase or revoke shows its progress dialog. While it is
     * set, later purchase or sync starts add no new dialog.
     */
    protected static boolean purchaseInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_without_title);
        webViewContainer = (HtmlSdkWebViewContainer) findViewById(R.id.webViewId);

        // Gives the dispatcher this page's WebView, so the events it sends reach the page now on
        // screen.
        UpSellEventDispatcher.getInstance().webView = webViewContainer.getWebView();
        // Keeps the WebView from saving form data, passwords or database content on the device.
        webViewContainer.getWebView().getSettings().setSaveFormData(false);
        webViewContainer.getWebView().getSettings().setSavePassword(false);
        webViewContainer.getWebView().getSettings().setDatabaseEnabled(false);
        webViewContainer.getWebView().setWebViewClient(new RetentionWebViewClient(this, webViewContainer, this));
        // setLayerType exists only from Honeycomb on, so older devices skip the switch to software
        // rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The cast expects the presenter to be the RetentionOfferService made by createPresenter.
        webViewContainer.getWebView().setHtmlSdkServiceHandler((RetentionOfferService) presenter);

        // clear cache
        webViewContainer.getWebView().clearCache(true);

        String url;
        boolean isShowOnline = ContextManager.getInstance().isUpsellOutdated();
        if (isShowOnline) {
            url = ResourceConfig.getInstance().getResource().getServerUrl();
            if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("en_US")) {
                url += "/app/purchase/android/retentionOffer/retentionOffer.html";
            } else if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("es_MX")) {
                url += "/app/purchase/android/retentionOffer/retentionOffer_mx.html";
            }

            Logger.log(LogPriority.debug, getClass(), "Retention load from remote url:" + url);
            // Only the remote URL gets the client info and screen size added.
            url = WebViewBridge.appendClientInfo(url);
            url = WebViewBridge.appendScreenSize(url);
            webViewContainer.getWebView().loadUrl(url);
        } else {
            url = "file:///android_asset";
            if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("en_US")) {
                url += "/app/purchase/android/retentionOffer/retentionOffer.html";
            } else if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("es_MX")) {
                url += "/app/purchase/android/retentionOffer/retentionOffer_mx.html";
            }

            Logger.log(LogPriority.debug, getClass(), "Retention load from local url:" + url);
            webViewContainer.getWebView().loadUrl(url);
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        // Must stay a RetentionOfferService, because onCreate casts the presenter to that type for
        // the WebView's service handler.
        return new RetentionOfferService(this);
    }

    @Override
    protected final void onClickDelegate(View clickedView) { }

    @Override
    protected final boolean onActionStarted(String actionName) {
        // valueOf throws IllegalArgumentException for any name that is not a RetentionAction.
        switch (RetentionAction.valueOf(actionName)) {
            case purchaseRetentionOffer:
            case syncPurchase:
                // A progress dialog appears only when nothing is in flight and one of two
                // conditions holds. Either the revoke succeeded and this is the first try
                // (retryCount 0), or a purchase has already succeeded. Later retries reuse the
                // dialog that is already shown.
                if (!purchaseInProgress) {
                    if ((AppPrefs.getInstance().isRevokeSuccess() && retryCount == 0) || AppPrefs.getInstance().isPurchaseSuccess()) {
                        showProgress("retentionOffer_progress", getString(R.string.purchaseRetentionOffer), false);
                        purchaseInProgress = true;
                    }
                }
                break;
            case cancelSubscription:
                showProgress("cancellingSubscription_progress", getString(R.string.cancelling), false);
                break;
            case revokeSubscription:
                // A revoke always shows the purchase progress and sets purchaseInProgress, so
                // purchase or sync starts made while the flag is set add no second dialog.
                showProgress("retentionOffer_progress", getString(R.string.purchaseRetentionOffer), false);
                purchaseInProgress = true;
                break;
            default:
                break;
        }
        // Returns true for every action, including the ones that show nothing.
        return true;
    }

    @Override
    protected final void onActionSucceeded(String actionName) {
        switch (RetentionAction.valueOf(actionName)) {
            case purchaseRetentionOffer:
                AnalyticsLogger2.logOpenUpgradeWithSource(LogCategory.RETENTION.name(), UiAction.ACCEPT.name(), ResultStatus.SUCCESS.name());
                Logger.log(LogPriority.debug, getClass(), "Retention : purchase successful");
                AppPrefs.getInstance().clearCancellationType();
                break;
            case syncPurchase:
                // When the cancellation type is revoke, a successful sync does not end the flow.
                // Another purchase attempt is scheduled 26 seconds later, and the cancel-success
                // notice is suppressed.
                if (AppPrefs.getInstance().getCancellationType().equalsIgnoreCase(SubscriptionAction.revoke.name())) {
                    scheduleRetry(26);
                    AppPrefs.getInstance().setNeedShowCancelSuccess(false);
                } else {
                    Logger.log(LogPriority.debug, getClass(), "Retention : syncPurchase successful");
                    // Otherwise the sync completes the flow: the current session's credentials are
                    // saved and RESULT_OK is set. Upgrade and purchase analytics are logged only
                    // when the purchase-success flag is set.
                    AppPrefs.getInstance().saveUserCredentials(SessionManager.getInstance().buildCredentials());

                    this.setResult(Activity.RESULT_OK);
                    if (AppPrefs.getInstance().isPurchaseSuccess()) {
                        AnalyticsLogger2.logPlanUpgrade();
                        PurchaseLogger.logPurchase2(true);
                    }
                    DashboardFragmentActivity.launchFrom(this);
                    finish();
                }
                break;
            case cancelSubscription:
                Logger.log(LogPriority.debug, getClass(), "Retention : cancelSubscription successful");
                AppPrefs.getInstance().setNeedShowCancelSuccess(true);
                hideProgress("cancellingSubscription_progress");
                DashboardFragmentActivity.launchFrom(this);
                finish();
                break;
            case revokeSubscription:
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onActionFailed(String actionName) {
        switch (RetentionAction.valueOf(actionName)) {
            case purchaseRetentionOffer:
                // retryCount 4 marks the last allowed attempt, so only then is the progress hidden
                // and the failure reported. Trace for a revoke: failures at counts 0 to 3 each
                // schedule a retry in 5 seconds and raise the count. The fifth failure, at count
                // 4, reports and schedules nothing more.
                if (retryCount == 4) {
                    hideProgress("retentionOffer_progress");
                    PurchaseLogger.logPurchase2(false);
                    AnalyticsLogger2.logOpenUpgradeWithSource(LogCategory.RETENTION.name(), UiAction.ACCEPT.name(), ResultStatus.FAIL.name());
                }
                if (AppPrefs.getInstance().getCancellationType().equalsIgnoreCase(SubscriptionAction.revoke.name()) && retryCount < 4) {
                    scheduleRetry(5);
                    retryCount++;
                }
                Logger.log(LogPriority.debug, getClass(), "Retention : purchase failed");
                break;
            case cancelSubscription:
                Logger.log(LogPriority.debug, getClass(), "Retention : cancelSubscription failed");
                hideProgress("cancellingSubscription_progress");
                DashboardFragmentActivity.launchFrom(this);
                finish();
                break;
            case syncPurchase:
                // The progress is hidden only when the revoke-success or purchase-success flag is
                // set, the same flags that let onActionStarted show it.
                if (AppPrefs.getInstance().isRevokeSuccess() || AppPrefs.getInstance().isPurchaseSuccess()) {
                    hideProgress("retentionOffer_progress");
                }

                Logger.log(LogPriority.debug, getClass(), "Retention : syncPurchase failed");
                break;
            case revokeSubscription:
                hideProgress("retentionOffer_progress");
                Logger.log(LogPriority.debug, getClass(), "Retention : revoke failed");
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onDialogResult(String messageId, int id) {
        // On the network-error dialog, the positive button stores the current app id and leaves
        // for the dashboard. The negative button reloads the page without clearing the cache.
        if ("upsellNetworkError".equals(messageId)) {
            if (id == DialogInterface.BUTTON_POSITIVE) {
                AppPrefs.getInstance().setApplicationId(ContextManager.getInstance().getAppId());
                DashboardFragmentActivity.launchFrom(this);
                finish();
            } else if (id == DialogInterface.BUTTON_NEGATIVE) {
                reloadWebView(false);
            }
        }
    }

    @Override
    public final boolean hasKey(String actionName) {

        // The four retention actions are claimed only if the superclass also claims them.
        // purchaseRetentionOffer counts only at retryCount 4, the final attempt.
        return (RetentionAction.cancelSubscription.name().equals(actionName)
                || RetentionAction.revokeSubscription.name().equals(actionName)
                || (RetentionAction.purchaseRetentionOffer.name().equals(actionName) && retryCount == 4)
                || (RetentionAction.syncPurchase.name().equals(actionName)))
                && super.hasKey(actionName);
    }

	private void scheduleRetry(int delayTime){
        Logger.log(LogPriority.debug, getClass(), "Purcahse : retry delayTime"+ delayTime);
        // Each call creates its own one-thread scheduler. PurchaseRetryTask then runs on that pool
        // thread after delayTime seconds, not on the UI thread.
        ScheduledExecutorService scheduler = Executors
                .newScheduledThreadPool(1);
        scheduler.schedule(new PurchaseRetryTask(this), delayTime,
                TimeUnit.SECONDS);
    }

    @Override
    public void onBackPressed() {
      // super.onBackPressed is not called, so the screen closes only through the dashboard paths
      // below. If the revoke has not succeeded, the cancellation type is cleared and
      // cancelSubscription runs. Its success and failure handlers both open the dashboard and
      // finish.
      backPressed = true;
      AnalyticsLogger2.logOpenUpgrade(LogCategory.RETENTION.name(), UiAction.CANCEL.name());
      PurchaseLogger.logAddToCart2(LogCategory.RETENTION.name(), UiAction.CANCEL.name());
    	if(!AppPrefs.getInstance().isRevokeSuccess()){
    		AppPrefs.getInstance().clearCancellationType();
    		performAction(RetentionAction.cancelSubscription.name());
    	}else {
            DashboardFragmentActivity.launchFrom(this);
            finish();
    	}
    }

    /**
     * After a load error the page is hidden; this shows it again and loads it anew, from the
     * network when clearCache is set.
     */
    private void reloadWebView(boolean clearCache) {
        webViewContainer.getWebView().setVisibility(View.VISIBLE);
        if (clearCache) {
            webViewContainer.getWebView().clearCache(true);
        }
        webViewContainer.getWebView().reload();
    }
}
