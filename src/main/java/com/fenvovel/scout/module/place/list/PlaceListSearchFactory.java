/*
 * Presenter that routes request ids beginning with "common" to a SearchRequestBuilder built for
 * the same activity, and answers any other id with a new SignInResult.
 */
package com.fenvovel.scout.module.place.list;

import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;

final class PlaceListSearchFactory extends ModulePresenter {
    private SearchRequestBuilder searchEngine;

    public PlaceListSearchFactory(ModuleActivity moduleActivity) {
        super(moduleActivity);
        this.searchEngine = new SearchRequestBuilder(moduleActivity);
    }

    @Override
    public final SignInResult handleRequest(String idOfRequest) {
        // The prefix match is case-sensitive, and a null id throws NullPointerException here.
        if (idOfRequest.startsWith("common")) {
            return searchEngine.buildRequest(idOfRequest);
        }
        return new SignInResult();
    }
}
