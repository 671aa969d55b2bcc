/*
 * Web view bridge for a common search result page. Page requests whose text starts with "common"
 * go to a SearchRequestBuilder made for the same activity, and any other request gets a fresh
 * SignInResult.
 */
package com.fenvovel.scout.module.dashboard.place;

import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.webview.WebViewBridge;

public final class CommonSearchWebFragment extends WebViewBridge
{
  private CommonSearchResult searchResult;
  private int index;
  private SearchRequestBuilder searchController;

  public CommonSearchWebFragment(ModuleActivity activity, CommonSearchResult searchResult, int index)
  {
    super(activity);
    this.searchResult = searchResult;
    this.index = index;
    this.searchController = new SearchRequestBuilder(activity);
  }

  @Override
  public final SignInResult handleRequest(String request)
  {
    SignInResult ret;
    // The prefix test is case-sensitive, and request must not be null or this call throws.
    if (request.startsWith("common")) {
      ret = this.searchController.buildRequest(request);
    }
    else {
      ret = new SignInResult();
    }

    return ret;
  }
}
