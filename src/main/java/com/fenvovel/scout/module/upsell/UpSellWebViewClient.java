/*
 * Web view client for the upsell options page. On a load error it hides the page's progress bar
 * and web view if they are showing, then opens a network-error dialog with OK and exit buttons.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.webview.ScoutWebViewClient;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;

/**
 * WebViewClient of the upsell options page.
 */
final class UpSellWebViewClient extends ScoutWebViewClient {

	final UpSellOptionsActivity activity;

	/**
	 * The options activity is kept for its webViewContainer and showDialog; the container and the
	 * host activity go to ScoutWebViewClient.
	 */
	UpSellWebViewClient(UpSellOptionsActivity activity, HtmlSdkWebViewContainer sdkHtmlSDKWebViewCotainer,
	                    Activity hostActivity) {
		super(sdkHtmlSDKWebViewCotainer, hostActivity);
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Each view is null-checked and hidden only while VISIBLE, so INVISIBLE or GONE views are
		// left as they are.
		if (activity.webViewContainer.getProgressBar() != null 
		    && activity.webViewContainer.getProgressBar().getVisibility() == View.VISIBLE) {
			activity.webViewContainer.getProgressBar().setVisibility(View.GONE);
		}
		if (activity.webViewContainer.getWebView() != null && activity.webViewContainer.getWebView().getVisibility() == View.VISIBLE) {
			activity.webViewContainer.getWebView().setVisibility(View.GONE);
		}
		// show the network error dialog
		activity.showDialog("upsellNetworkError",
				R.string.commonNetworkException,
				new int[] { R.string.commonOk, R.string.commonMenuExit },
				false);
	}
}
