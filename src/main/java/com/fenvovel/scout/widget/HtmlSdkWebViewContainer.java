/*
 * A frame that stacks an HtmlSdkWebView filling the whole area with a ProgressBar centered on top
 * of it. Every constructor funnels into initViews, so both children exist once construction
 * returns. The getters hand them out so callers can load content and show or hide progress. The
 * web view receives this container when it is created.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenvovel.app.android.cingular.R;

public class HtmlSdkWebViewContainer extends FrameLayout {
    private HtmlSdkWebView webView;
    private ProgressBar progressBar;

    public HtmlSdkWebViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public HtmlSdkWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HtmlSdkWebViewContainer(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        webView = new HtmlSdkWebView(this, context);
        // Added first, so the progress bar added next draws above it.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        // The bar is square, and its side in pixels comes from a dimension resource.
        int progressBarWidth = context.getResources().getDimensionPixelSize(R.dimen.webViewProgressBarLargeWidth);
        LayoutParams params =
                new LayoutParams(progressBarWidth,
                        progressBarWidth);
        params.gravity = Gravity.CENTER;
        addView(progressBar, params);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public HtmlSdkWebView getWebView() {
        return webView;
    }
}
