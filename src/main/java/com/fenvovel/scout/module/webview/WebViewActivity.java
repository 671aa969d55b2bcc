/*
 * Shows either a remote page or an inline HTML string in an HtmlSdkWebViewContainer. Callers start
 * it through the static launch methods, which pack title, content and options into WebViewExtra
 * keys and remember the calling activity in a static field. onCreate reads those extras to
 * configure orientation, layering, caching, user agent, DOM storage and zoom before loading the
 * content. Actions reported by the WebViewBridge presenter map to WebViewAction names, and the
 * back key logs analytics chosen by the page title and the remembered launcher.
 */
package com.fenvovel.scout.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ButtonAction;
import com.fenvovel.scout.log.OnboardingSource;
import com.fenvovel.scout.log.SubmitAction;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.scout.module.share.ShareMainListActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;
import com.fenvovel.webbridge.NativeServiceHandler;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;
import com.phonegap.api.PluginManager;

/**
 * Activity that displays a web page or html content.
 */
public class WebViewActivity extends ModuleActivity {

    /** used to display the html */
    HtmlSdkWebViewContainer webViewContainer;

    /**
     * Static, so it is shared by every instance and overwritten by each launch call; onBackPressed
     * reads whichever launcher came last.
     */
    private static Activity launchingActivity;
    /** Passed to the entity feedback logging on back */
    private static boolean isFromMap = false;
        /**
         * Turns off caching for this page. An empty agent adds no userAgent extra, so the default
         * user agent is kept.
         */
        public static boolean launchWithUserAgent(Activity sourceActivity, String title, String URL, String agent) {
        Intent intent = ModuleActivity.createIntent(sourceActivity,
                WebViewActivity.class);

        // True only when the caller is a ProfileActivity or SplashActivity.
        intent.putExtra(IntentExtraKey.sourceActivityType.name(), (sourceActivity instanceof ProfileActivity || sourceActivity instanceof SplashActivity));

        intent.putExtra(WebViewExtra.enableCache.name(), false);
        intent.putExtra(WebViewExtra.title.name(), title);
        intent.putExtra(WebViewExtra.content.name(), URL);
        //if set user agent, add it to intent, otherwise not
        if(agent.length() > 0) {
            // onCreate appends this to the default user agent string with no separator, so the
            // value must supply its own leading space.
            intent.putExtra(WebViewExtra.userAgent.name(), agent);
        }

        WebViewActivity.launchingActivity = sourceActivity;

        // launch the intent
        sourceActivity.startActivity(intent);
        return true;
    }


    /**
     * Carries the entity under feedbackEntity and enables caching; the search-related extras are
     * explicitly null and pageIndex is -1.
     */
    public static boolean launchWithEntity(Activity sourceActivity, String title, String URL, Entity entity) {
        Intent intent = ModuleActivity.createIntent(sourceActivity,
                WebViewActivity.class);

        // pack the information into the intent
        intent.putExtra(WebViewExtra.title.name(), title);
        intent.putExtra(WebViewExtra.content.name(), URL);
        intent.putExtra(WebViewExtra.feedbackEntity.name(), entity);
        intent.putExtra(WebViewExtra.anchorStop.name(), (Parcelable)null);
        intent.putExtra(WebViewExtra.searchTerm.name(), (String)null);
        intent.putExtra(WebViewExtra.searchCategory.name(), (Parcelable)null);
        intent.putExtra(WebViewExtra.pageIndex.name(), -1);
        intent.putExtra(WebViewExtra.searchId.name(), (String)null);
        intent.putExtra(WebViewExtra.enableCache.name(), true);

        WebViewActivity.launchingActivity = sourceActivity;

        // launch the intent
        sourceActivity.startActivity(intent);
        return true;
    }

    /**
     * Matched as substrings of the launcher's class name and against the title when logging back
     * presses.
     */
    private final String dashboardActivityName = "DashboardFragmentActivity";
    private final String mapActivityName = "MapActivity";
    private final String feedbackTitle = "Feedback";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false, so orientation is only locked when a caller asks for it.
        boolean portraitOnly = getIntent().getBooleanExtra(WebViewExtra.portraitOnly.name(), false);
        if (portraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.web_view);

        String title = getIntent().getStringExtra(WebViewExtra.title.name());
        if (title != null) {
            setActivityTitle(title);
        }


        // retrieve the view
        webViewContainer = (HtmlSdkWebViewContainer) findViewById(R.id.webViewId);

        // From Honeycomb on, the privacy page (matched case-insensitively) renders its web view on
        // a hardware layer; any other title puts the whole container on a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if(title.equalsIgnoreCase(getResources().getString(R.string.profilePrivacyLabel)))
                webViewContainer.getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            else
                webViewContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The client keeps the progress bar in step with loading and reports load errors through
        // this activity.
        webViewContainer.getWebView().setWebViewClient(new ScoutWebViewClient(webViewContainer, this));
        webViewContainer.getWebView().setTag(Boolean.TRUE);
        webViewContainer.getWebView().setHtmlSdkServiceHandler((NativeServiceHandler) serviceHandler);
        // The page's web plug-ins are answered by the same presenter.
        new PluginManager(webViewContainer.getWebView(), this, (HtmlServiceHandler) presenter);

        // Defaults to true when absent; launchWithUserAgent always sends false.
        boolean enableCache = getIntent().getBooleanExtra(WebViewExtra.enableCache.name(), true);

        webViewContainer.getWebView().setCacheEnabled(enableCache);

        if (getIntent().hasExtra(WebViewExtra.userAgent.name())) {
            // The extra is added to the web view's current agent string rather than replacing it.
            String userAgent = webViewContainer.getWebView().getSettings().getUserAgentString() + getIntent().getStringExtra(WebViewExtra.userAgent.name());
            webViewContainer.getWebView().getSettings().setUserAgentString(userAgent);
        }

        final String url_data = getIntent().getStringExtra(WebViewExtra.content.name());
        if (url_data != null) {
            if (url_data.startsWith("http://") || url_data.startsWith("https://")) {
                /** start load the url from internet */
                webViewContainer.getWebView().loadUrl(url_data);
            }
            else {
                /** load the content as an html string */
                webViewContainer.getWebView().loadDataWithBaseURL("",
                        url_data,
                        getResources().getString(R.string.profile0mimeType),
                        getResources().getString(R.string.profile0encoding), "");
            }
        }
        // DOM storage is only turned off when the extra is present and true; otherwise the web
        // view's setting is left unchanged.
        if (getIntent().hasExtra(WebViewExtra.isSwitchOffDomStorage.name())) {
            if (getIntent().getBooleanExtra(WebViewExtra.isSwitchOffDomStorage.name(), false)) {
                webViewContainer.getWebView().getSettings().setDomStorageEnabled(false);
            }
        }

        // Fits wide pages to the screen and allows pinch zoom without drawing the on-screen zoom
        // buttons.
        webViewContainer.getWebView().getSettings().setUseWideViewPort(true);
        webViewContainer.getWebView().getSettings().setLoadWithOverviewMode(true);
        webViewContainer.getWebView().getSettings().setDisplayZoomControls(false);
        webViewContainer.getWebView().getSettings().setSupportZoom(true);
        webViewContainer.getWebView().getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected final void onClickDelegate(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture passes null to the bridge instead of the returned intent.
        if (requestCode == WebViewBridge.REQUEST_CAPTURE_ADDRESS) {
            ((WebViewBridge) presenter).onAddressCaptured(resultCode == Activity.RESULT_OK ? data : null);
        }
    }

    @Override
    public void onPause() {
        // Pauses the web view before the superclass pause.
        if(webViewContainer != null) {
            webViewContainer.getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected final ModulePresenter createDelegate() {
        return new WebViewBridge(this);
    }


    /**
     * Every URL is accepted.
     */
    @Override
    protected final boolean allowUrl(String url) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String action) {
        // The action string must match a WebViewAction name exactly; any other value makes valueOf
        // throw IllegalArgumentException.
        switch (WebViewAction.valueOf(action)) {
            // go back to the previous activity
            case exit:
                finish();
                break;

            // drive the entity
            case drive:
                // Drive and share both read the entity from the IntentExtraKey.entity extra of
                // this activity's intent.
                Entity entity2Drive = getIntent().getParcelableExtra(IntentExtraKey.entity.name());
                RoutePlanningActivity.launch(this, entity2Drive);
                break;

            // share with...
            case share:
                Entity entity2share = getIntent().getParcelableExtra(IntentExtraKey.entity.name());
                ShareMainListActivity.launch(this, entity2share);
        }
    }

    @Override
    public void  onBackPressed() {
        String title = getIntent().getStringExtra(WebViewExtra.title.name());
        // The feedback title is matched case-sensitively; an app-feedback back event is logged for
        // a dashboard launcher and an entity-feedback back event for a map launcher.
        if (title.equals(feedbackTitle)) {
            String lastActivity = launchingActivity == null ? null : launchingActivity.getClass().getName();
            if (lastActivity != null) {
                if (lastActivity.contains(dashboardActivityName)) {
                    AnalyticsLogger2.logAppFeedback(SubmitAction.BACK);
                } else if (lastActivity.contains(mapActivityName)) {
                    AnalyticsLogger2.logEntityFeedbackBasic(SubmitAction.BACK, isFromMap);
                }
            }
        }
        // Log TOC
        if (title.equalsIgnoreCase(getResources().getString(R.string.profileTocLabel))) {
            String source = OnboardingSource.PROFILE.name();
            // The terms page counts as first-run onboarding when opened from the splash screen,
            // otherwise as opened from the profile.
            if (launchingActivity instanceof SplashActivity) {
                source = OnboardingSource.FTUE.name();
            }
            AnalyticsLogger2.logTermsAndConditions(ButtonAction.BACK.name(), source);
        }
        // Log fusion return
        if (title.equalsIgnoreCase(getResources().getString(R.string.profileFusionLabel))) {
            AnalyticsLogger2.logFusionLink(UserAction.BACK.name());
        }
        // Logging happens before the default back handling finishes the activity.
        super.onBackPressed();
    }

}
