/*
 * Hooks a web view's page events to the widgets of the HtmlSdkWebViewContainer that holds it. The
 * progress bar is shown when a page starts and hidden when it finishes or fails. A load error also
 * hides the web view itself, and both load and SSL errors show a network-error toast through the
 * supplied Activity.
 */
package com.fenvovel.scout.module.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.HtmlSdkWebViewContainer;
import com.fenvovel.scout.widget.toast.ToastUtils;
import com.fenvovel.webbridge.TnWebViewClient;

/**
 * Web view client that toggles the progress bar and reports load errors.
 */
public class ScoutWebViewClient extends TnWebViewClient {

    HtmlSdkWebViewContainer webViewContainer;

    /**
     * Used both as the toast context and to resolve the error message string.
     */
    private Activity activity;
    /**
     * The superclass is bound to the container's own web view, so the client must be installed on
     * that same view.
     */
    public ScoutWebViewClient(HtmlSdkWebViewContainer container, Activity scoutActivity) {
        super(container.getWebView());
        webViewContainer = container;
        activity = scoutActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Visibility is checked first so an already hidden bar is left untouched; a container
        // without a progress bar is skipped.
        if(webViewContainer.getProgressBar() != null && webViewContainer.getProgressBar().getVisibility() == View.VISIBLE) {
            webViewContainer.getProgressBar().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Only a GONE bar is made visible, so a bar set INVISIBLE elsewhere stays hidden.
        if(webViewContainer.getProgressBar() != null && webViewContainer.getProgressBar().getVisibility() == View.GONE)
            webViewContainer.getProgressBar().setVisibility(View.VISIBLE);

    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.log(LogPriority.warn, this.getClass(), ">> ScoutWebViewClient onReceivedError errorCode=" + errorCode + "," + failingUrl);
        if(webViewContainer.getProgressBar() != null && webViewContainer.getProgressBar().getVisibility() == View.VISIBLE)
            webViewContainer.getProgressBar().setVisibility(View.GONE);
        // Hiding the web view keeps a broken page off screen; nothing here makes it visible again,
        // so a later successful load stays hidden.
        if(webViewContainer.getWebView() != null && webViewContainer.getWebView().getVisibility() == View.VISIBLE)
            webViewContainer.getWebView().setVisibility(View.GONE);
        ToastUtils.showToast(activity,activity.getString(R.string.commonWebNetworkError));

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.log(LogPriority.warn, this.getClass(), ">> ScoutWebViewClient onReceivedSslError error=" + (error == null ? "SslError is null" : error.toString()));
        // Cancelling aborts the load instead of proceeding past the certificate problem; the user
        // only sees the generic network error toast.
        handler.cancel();
        ToastUtils.showToast(activity,activity.getString(R.string.commonWebNetworkError));
    }
}
