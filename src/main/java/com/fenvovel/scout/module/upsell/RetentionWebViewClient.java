/*
 * Web view client for the retention page that, when a page fails to load, hides the activity's
 * progress bar and web view if they are showing and opens a network error dialog.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.webview.ScoutWebViewClient;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;

/**
 * The custom web view client, will be used to handle error event when web view failed to load and so on
 */
final class RetentionWebViewClient extends ScoutWebViewClient{
	final RetentionOfferActivity activity;

	RetentionWebViewClient(RetentionOfferActivity retentionOfferActivity, HtmlSdkWebViewContainer webViewContainer, Activity activity) {
		super(webViewContainer, activity);
		this.activity = retentionOfferActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Each view is checked for null first, so an error that arrives before the container has
        // built its views only opens the dialog.
        if(activity.webViewContainer.getProgressBar() != null){
            if(activity.webViewContainer.getProgressBar().getVisibility() == View.VISIBLE){
                activity.webViewContainer.getProgressBar().setVisibility(View.GONE);
            }
        }
        if(activity.webViewContainer.getWebView() != null){
            if(activity.webViewContainer.getWebView().getVisibility() == View.VISIBLE){
                activity.webViewContainer.getWebView().setVisibility(View.GONE);
            }
        }
        // The dialog offers OK and exit buttons under the "upsellNetworkError" tag.
        activity.showDialog("upsellNetworkError", R.string.commonNetworkException, new int[]{R.string.commonOk, R.string.commonMenuExit}, false);
	}
}
