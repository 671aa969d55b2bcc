/*
 * Routes web view request URLs: those beginning with "common" are turned into a SignInResult by a
 * SearchRequestBuilder built from the same activity, and all others get a fresh default
 * SignInResult.
 */
package com.fenvovel.scout.module.map;

import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.webview.WebViewBridge;

/**
 * Handles web view requests, passing those that start with "common" to the SearchRequestBuilder.
 */
public final class CommonSearchUrlHandler extends WebViewBridge {
    private CommonSearchResult searchResult;
    private int resultIndex;
    private SearchRequestBuilder searchHelper;

    public CommonSearchUrlHandler(ModuleActivity moduleActivity, CommonSearchResult result, int index) {
        super(moduleActivity);
        searchResult = result;
        resultIndex = index;
        searchHelper = new SearchRequestBuilder(moduleActivity);
    }

    @Override
    public final SignInResult handleRequest(String url) {
        if (url.startsWith("common")) {
            return this.searchHelper.buildRequest(url);
        }
        return new SignInResult();
    }
}
