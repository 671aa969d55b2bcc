/*
 * A web view that can expose a string cache to page scripts and that logs an analytics click when
 * some review-site links open externally. enableJsCache creates or empties a JsCacheTable and
 * registers it under the script name TempCache. openExternalUrl calls the base class first and
 * then matches the URL against the review providers. Exceptions from the base onSizeChanged are
 * logged rather than thrown.
 */
package com.fenvovel.scout.widget;

import android.content.Context;
import android.text.TextUtils;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ReviewProvider;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.webbridge.TnWebView;

public final class HtmlSdkWebView extends TnWebView {

    JsCacheTable cache;
    final HtmlSdkWebViewContainer container;

    public HtmlSdkWebView(HtmlSdkWebViewContainer _container, Context context) {
        super(context);
        container = _container;
    }

    public final void setCacheEnabled(boolean flag) { enableJsCache(flag); }

    /**
     * Both setters route to enableJsCache, so either one has the same effect.
     */
    public final void setHtmlSdkEnabled(boolean flag) { enableJsCache(flag); }

    public final void enableJsCache(boolean flag) {
        setHorizontalScrollBarEnabled(false);
        // With false, any existing cache and its registration stay as they are; the method only
        // turns off horizontal scrollbars.
        if (flag) {
            if (cache == null) {
                cache = new JsCacheTable();
            }
            else {
                // Enabling again keeps the same table object but empties it, rather than replacing
                // it.
                cache.clear();
            }
            addJavascriptInterface(cache, "TempCache");
        }
    }

    protected final void onSizeChanged(int i, int j, int k, int l) {
        try {
            super.onSizeChanged(i, j, k, l);
        } catch (Exception exception) {
            Logger.log(LogPriority.error, getClass(), "SDKWebView onSizeChanged exception:", exception);
        }
    }

    public final boolean openExternalUrl(String url) {
        boolean result = super.openExternalUrl(url);
        if (!TextUtils.isEmpty(url)) {
            // Matching on the upper-cased URL makes the host check case-insensitive. The first
            // match wins, and the click is logged whatever the base call returned.
            String upperCaseUrl = url.toUpperCase();
            if (upperCaseUrl.contains("YELP.COM")) {
                AnalyticsLogger2.logOpenExternalLink(UserAction.CLICK.name(), ReviewProvider.Yelp.name());
            } else if (upperCaseUrl.contains("TRIPADVISOR.COM")) {
                AnalyticsLogger2.logOpenExternalLink(UserAction.CLICK.name(), ReviewProvider.TripAdvisor.name());
            }
        }
        return result;
    }
}
