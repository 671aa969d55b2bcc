/*
 * Android screen that hosts the purchase web page and turns purchase steps into dialogs,
 * navigation and analytics. The page runs in an HtmlSdkWebViewContainer whose service calls go to
 * the UpSellJsHandler presenter, and whose web view is also handed to UpSellEventDispatcher. The
 * purchase, syncPurchase and addCredential actions report back through onActionStarted,
 * onActionFailed and onActionSucceeded; a successful sync may chain into addCredential, and both
 * paths end in showPurchaseResult. Boolean extras recording the screen that opened it decide
 * whether leaving also opens the dashboard.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;
import com.fenvovel.user.vo.LoginType;

public class UpSellOptionsActivity extends ModuleActivity {
    /**
     * Read from the launch intent in onCreate; when true, going back, a purchase success or a
     * network retry path routes through the dashboard or reload.
     */
    private boolean isFromSplash = false;
    /**
     * When true, a failed sync closes this screen without opening the dashboard.
     */
    private boolean isFromRoutePlanning = false;
    HtmlSdkWebViewContainer webViewContainer;
    /**
     * Static, so it is shared by every instance; this class only ever clears it, so after the
     * first progress dialog, later actions show none unless other code sets it back to true.
     */
    protected static boolean purchaseProgressPending = true;
    /**
     * Forwards the caller's openUpgradeTrigger extra and records as boolean extras whether the
     * caller is a ProfileActivity, SplashActivity or RoutePlanningActivity; always returns true.
     */
    public static boolean startUpsell(Activity srcActivity) {
        String source = srcActivity.getIntent().getStringExtra(IntentExtraKey.openUpgradeTrigger.name());
        Intent intent = new Intent();
        intent.setClass(srcActivity, UpSellOptionsActivity.class);
        intent.putExtra(IntentExtraKey.sourceActivityType.name(), srcActivity instanceof ProfileActivity);
        intent.putExtra(IntentExtraKey.openUpgradeTrigger.name(), source);
        intent.putExtra(UpSellEntryPoint.isFromSplash.name(), srcActivity instanceof SplashActivity);
        intent.putExtra(UpSellEntryPoint.isFromRoutePlanning.name(), srcActivity instanceof RoutePlanningActivity);
        srcActivity.startActivity(intent);
        return true;
    }
    /**
     * Sends the same extras as startUpsell but starts for a result, so the caller sees the
     * RESULT_OK set after a successful sync.
     */
    public static boolean startUpsellForResult(Activity srcActivity, int requestCode) {
        String source = srcActivity.getIntent().getStringExtra(IntentExtraKey.openUpgradeTrigger.name());
        Intent intent = new Intent();
        intent.setClass(srcActivity, UpSellOptionsActivity.class);
        intent.putExtra(IntentExtraKey.sourceActivityType.name(), srcActivity instanceof ProfileActivity);
        intent.putExtra(IntentExtraKey.openUpgradeTrigger.name(), source);
        intent.putExtra(UpSellEntryPoint.isFromSplash.name(), srcActivity instanceof SplashActivity);
        intent.putExtra(UpSellEntryPoint.isFromRoutePlanning.name(), srcActivity instanceof RoutePlanningActivity);
        srcActivity.startActivityForResult(intent, requestCode);
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFromSplash = getIntent().getBooleanExtra(UpSellEntryPoint.isFromSplash.name(), false);
        this.isFromRoutePlanning = getIntent().getBooleanExtra(UpSellEntryPoint.isFromRoutePlanning.name(), false);
        Logger.log(LogPriority.debug, getClass(), "Upsell load from local url:" + "Upsell isFromSplash," +  isFromSplash + ",isFromRouteplanning"  + isFromRoutePlanning);
        setContentView(R.layout.web_view_without_title);
        webViewContainer = (HtmlSdkWebViewContainer) this
                .findViewById(R.id.webViewId);
        // The dispatcher's web view is replaced each time this screen is created, so it points at
        // the newest page.
        UpSellEventDispatcher.getInstance().webView = webViewContainer.getWebView();
        // Form data, passwords and web databases are not stored by this web view.
        webViewContainer.getWebView().getSettings().setSaveFormData(false);
        webViewContainer.getWebView().getSettings().setSavePassword(false);
        webViewContainer.getWebView().getSettings().setDatabaseEnabled(false);
        webViewContainer.getWebView().setScrollBarStyle(
                View.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewContainer.getWebView().setVerticalScrollBarEnabled(true);
        webViewContainer.getWebView().setScrollbarFadingEnabled(false);
        webViewContainer.getWebView().setWebViewClient(new UpSellWebViewClient(this, webViewContainer, this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Clearing the cache, disk files included, before loading means the page is fetched anew
        // rather than from a cached copy.
        webViewContainer.getWebView().clearCache(true);
        // presenter is the UpSellJsHandler built by createPresenter, so this cast holds.
        this.webViewContainer.getWebView().setHtmlSdkServiceHandler(
                (UpSellJsHandler) presenter);
        // An outdated bundled page is replaced by the remote copy with client info and screen size
        // appended; otherwise the packaged asset page loads as is.
        if (ContextManager.getInstance().isUpsellOutdated()) {
            String uri = getUpsellUrl(true);
            Logger.log(LogPriority.debug, getClass(), "Upsell load from remote url:" + uri);
            uri = WebViewBridge.appendClientInfo(uri);
            uri = WebViewBridge.appendScreenSize(uri);
            webViewContainer.getWebView().loadUrl(uri);
        } else {
            String uri = getUpsellUrl(false);
            Logger.log(LogPriority.debug, getClass(), "Upsell load from local url:" + uri);
            webViewContainer.getWebView().loadUrl(uri);
        }
    }
    @Override
    protected final void onDialogResult(final String action, final int resultCode) {
        // For the network error dialog, -1 reloads when opened from splash; otherwise, if an
        // application id is stored, it is reset to the context's id and the dashboard opens.
        // Without a stored id, that path does nothing. -2 always reloads.
        if ("upsellNetworkError".equals(action)) {
            if (resultCode == -1) {
                if (this.isFromSplash) {
                    handleNetworkError(false);
                } else {
                    if (AppPrefs.getInstance().getApplicationId() != null && AppPrefs.getInstance().getApplicationId().length() > 0) {
                        AppPrefs.getInstance().setApplicationId(ContextManager.getInstance().getAppId());
                        DashboardFragmentActivity.launchFrom(this);
                        finish();
                    }
                }
            } else if (resultCode == -2) {
                handleNetworkError(false);
            }
        } else if ("confirmPurchase".equalsIgnoreCase(action)) {
            if (resultCode == -1) {
                startAction(UpSellActivityAction.purchase.name());
            }
        } else if ("purchaseSuccess".equalsIgnoreCase(action)) {
            if (resultCode == -1) {
                if (this.isFromSplash) {
                    DashboardFragmentActivity.launchFrom(this);
                }
                setResult(Activity.RESULT_OK);
                this.finish();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the request code, returned intent and result code in this screen's own intent so
        // the activityResult action can read them; key_result_code also lets finish show the
        // success toast.
        getIntent().putExtra("key_request_code", requestCode);
        getIntent().putExtra("key_intent", data);
        getIntent().putExtra("key_result_code", resultCode);
        startAction(UpSellActivityAction.activityResult.name());
    }
    @Override
    protected final ModulePresenter createPresenter() {
        return new UpSellJsHandler(this);
    }
    @Override
    protected final void onClickDelegate(View v) {
        // Do nothing
    }
    @Override
    protected final boolean onActionStarted(String actionType) {
        UpSellActivityAction action = UpSellActivityAction.valueOf(actionType);
        switch (action) {
        case purchase:
            case addCredential:
            case syncPurchase:
            {
                if (purchaseProgressPending) {
                    showProgressDialog("purchase_progress", this.getString(R.string.purchasing), false);
                    purchaseProgressPending = false;
                }
                break;
            }
        }
        return true;
    }
    @Override
    protected final void onActionFailed(String actionType) {
        UpSellActivityAction action = UpSellActivityAction.valueOf(actionType);
        switch (action) {
            case purchase:
            {
                // A failed purchase hides the dialog and logs the failure; the screen stays open
                // on the page.
                hideProgressDialog("purchase_progress");
                PurchaseLogger.logPurchase2(false);
                AnalyticsLogger2.logOpenUpgradeWithSource(getIntent().getStringExtra(
                        IntentExtraKey.openUpgradeTrigger.name()), UiAction.ACCEPT.name(), ResultStatus.FAIL.name());
                Logger.log(LogPriority.debug, getClass(), "Upsell : purchase failed");
                break;
            }
            case addCredential:
            {
                // A failed credential save still shows the purchase result, because the sync
                // before it has already succeeded.
                Logger.log(LogPriority.debug, getClass(), "Upsell : addCredential failed");
                hideProgressDialog("purchase_progress");
                showPurchaseResult();
                break;
            }
            case syncPurchase:
            {
                hideProgressDialog("purchase_progress");
                // A failed sync closes the screen, opening the dashboard first unless it was
                // launched from route planning.
                if (!this.isFromRoutePlanning) {
                    DashboardFragmentActivity.launchFrom(this);
                }
                finish();
                break;
            }
        }
    }
    @Override
    protected final void onActionSucceeded(String actionType) {
        UpSellActivityAction action = UpSellActivityAction.valueOf(actionType);
        switch (action) {
            case purchase:
            {
                // Only logs; the progress dialog stays up.
                Logger.log(LogPriority.debug, getClass(), "Upsell : purchase successful");
                AnalyticsLogger2.logOpenUpgradeWithSource(getIntent().getStringExtra(
                        IntentExtraKey.openUpgradeTrigger.name()), UiAction.ACCEPT.name(), ResultStatus.SUCCESS.name());
                break;
            }
            case addCredential:
            {
                Logger.log(LogPriority.debug, getClass(), "Upsell : addCredential successful");
                // Credentials are saved before the result is shown.
                AppPrefs.getInstance().saveUserCredentials(SessionManager.getInstance().buildCredentials());
                showPurchaseResult();
                break;
            }
            case syncPurchase:
            {
                Logger.log(LogPriority.debug, getClass(), "Upsell : syncPurchase successful");
                PurchaseLogger.logPurchase2(true);
                // RESULT_OK is set before any follow-up, so a caller using startUpsellForResult
                // sees success even if addCredential later fails.
                setResult(Activity.RESULT_OK);
                AnalyticsLogger2.logPlanUpgrade();
                // A paid plan on an anonymous login first runs addCredential, whose success or
                // failure both lead to showPurchaseResult; every other case shows the result at
                // once.
                if (UpSellManager.getInstance().isPaidOffer()) {
                    if (AppPrefs.getInstance().getUserCredentials() != null && AppPrefs.getInstance().getUserCredentials().type == LoginType.ANONYMOUS) {
                        startAction(UpSellActivityAction.addCredential.name());
                    } else {
                        showPurchaseResult();
                    }
                } else {
                    showPurchaseResult();
                }
                break;
            }
        }
    }
    private void showPurchaseResult() {
        // Where isAttCarrier is true, opens PurchaseSucActivity with the splash flag and closes;
        // otherwise a thank-you dialog is chosen from the stored offer code.
        if (AppPrefs.getInstance().isAttCarrier()) {
            hideProgressDialog("purchase_progress");
            getIntent().putExtra(UpSellEntryPoint.isFromSplash.name(), this.isFromSplash);
            PurchaseSucActivity.startPurchaseSuccess(this);
            finish();
        } else {
            String offerCode = AppPrefs.getInstance().getOfferCode();
            // With no stored offer code, no dialog is shown.
            if (!TextUtils.isEmpty(offerCode)) {
                // Requires the stored code to match some offer's sku, since offer is read without
                // a null check.
                TnOffer offer = UpSellManager.getInstance().findOfferByCode(offerCode);
                // The generic message stays for any offer name other than the three OfferType
                // names checked below.
                int purchaseorPromotionMessageIntId = R.string.purchaseSuccessful;
                if (offer.name.equalsIgnoreCase(OfferType.month_promotion.name())) {
                    purchaseorPromotionMessageIntId =  R.string.monthPromotionSuccessfulDesc;
                } else if (offer.name.equalsIgnoreCase(OfferType.month_purchase.name())) {
                    purchaseorPromotionMessageIntId =  R.string.monthPurchaseSuccessfulDesc;
                } else if (offer.name.equalsIgnoreCase(OfferType.day_pass.name())) {
                    purchaseorPromotionMessageIntId =  R.string.dayPassSuccessfulDesc;
                }
                // Confirming this dialog reaches the purchaseSuccess branch of onDialogResult,
                // which sets RESULT_OK and closes.
                showDialog("purchaseSuccess", getString(R.string.ThankYouTitle),
                        R.string.ThankYouTitle, getString(purchaseorPromotionMessageIntId), purchaseorPromotionMessageIntId,
                        new int[] {R.string.commonOk}, false);
            }
        }
    }
    @Override
    public void finish() {
        // The toast appears only when onActivityResult stored RESULT_OK; with no stored result the
        // default 0 differs from RESULT_OK, so no toast is shown.
        if (getIntent().getIntExtra("key_result_code", 0) == Activity.RESULT_OK) {
            runOnUiThread(new PurchaseSuccessToast(this));
        }
        super.finish();
    }
    /**
     * Only en_US and es_MX have a page; any other locale gets the bare base, either the asset root
     * or the remote base URL. Example: remote base B with es_MX gives B plus
     * /app/purchase/android/htmlPurchase/purchase_mx.html.
     */
    private static String getUpsellUrl(final boolean isRemote) {
        String baseUrl = "file:///android_asset";
        if (isRemote) {
            baseUrl = ResourceConfig.getInstance().getResource().getBaseUrl();
        }
        if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase(
                "en_US")) {
            return baseUrl
                    + "/app/purchase/android/htmlPurchase/purchase.html";
        } else if (AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase(
                "es_MX")) {
            return baseUrl
                    + "/app/purchase/android/htmlPurchase/purchase_mx.html";
        }
        return baseUrl;
    }
    @Override
    public final boolean hasKey(String actionType) {
        if ((UpSellActivityAction.purchase.name().equals(actionType) || UpSellActivityAction.syncPurchase.name().equals(actionType))
                && super.hasKey(actionType)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Logs the back tap against the trigger source, and opens the dashboard first when
        // launched from splash.
        String source = getIntent().getStringExtra(IntentExtraKey.openUpgradeTrigger.name());
        AnalyticsLogger2.logOpenUpgrade(source, UiAction.BACK.name());
        PurchaseLogger.logAddToCart2(source, UiAction.BACK.name());
        backPressed = true;
        if(this.isFromSplash) DashboardFragmentActivity.launchFrom(this);
        super.onBackPressed();
    }

    /**
     * After a load error the page is hidden; this shows it again and loads it anew, from the
     * network when clearCache is set.
     */
    private void handleNetworkError(boolean clearCache) {
        webViewContainer.getWebView().setVisibility(View.VISIBLE);
        // Both calls here pass false, so the reload may use cached content.
        if (clearCache) {
            webViewContainer.getWebView().clearCache(true);
        }
        webViewContainer.getWebView().reload();
    }
}
