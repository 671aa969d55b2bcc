/*
 * Collects the parts of one search, its category, response and query, while the search is in
 * flight, and logs the visible results once through AnalyticsLogger3.logSearch when an activity is
 * shown. Callers arm the state, store the category and response, and later call setActivity or
 * flushSearchResult. A flush does anything only while armed; afterwards it clears the response,
 * category and flag, so each arm leads to at most one log. Trigger point, list mode and the result
 * container are read from the activity's intent. arm, the setters and the flush all synchronize on
 * this object.
 */
package com.fenvovel.scout.log;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.SearchConfig;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.onebox.OneboxListMode;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;

/**
 * Keeps track of Search state.  To be retrieved when it's time to log the
 * search results.
 */
public final class PendingSearchState {

    /**
     * Set by arm and cleared only at the end of a flush; while false, flushSearchResult does
     * nothing.
     */
    private boolean pending = false;

    private String pendingQuery = "";

    /**
     * Together with response, this must be non-null at flush time for anything to be logged; both
     * are cleared after every armed flush.
     */
    CategoryNode category = null;
    EntitySearchResponse response = null;
    /**
     * The query of the pending search.
     */
    public String query = "";
    /**
     * Alias of query; setActivity copies it into query.
     */
    public String searchRequestId = "";

    /**
     * Package-private, so instances are made only inside this package, such as the shared one in
     * PendingSearchHolder.
     */
    PendingSearchState() {
    }

    /**
     * Indicate that we're awaiting search results.
     */
    public void reset() { arm(); }

    /**
     * Arming again before a flush keeps the stored category and response; only the flag changes.
     */
    public void arm() {
        synchronized (this) {
            pending = true;
        }
    }

    /**
     * Stores the selected category of the pending search.
     */
    public void setCategory(final CategoryNode category) {
        synchronized (this) {
            this.category = category;
        }
    }

    /**
     * Stores the response of the pending search.
     */
    public void setResponse(final EntitySearchResponse response) {
        synchronized (this) {
            this.response = response;
        }
    }

    /**
     * Logs the visible results of the pending search and resets the state.
     * If there's no pending search result to flush, this is a quick no-op.
     */
    public void setActivity(Activity context) { query = searchRequestId; flushSearchResult(context); }

    /**
     * Logs only when all of these hold: query and trigger point are non-empty, category and
     * response are set, and the intent carries a result container whose merged list is non-empty.
     * Every armed call then clears the state, whether or not anything was logged.
     */
    public void flushSearchResult(Activity context) {
        synchronized (this) {
            if (pending) {
                // A null activity skips logging but still reaches the clearing steps below.
                if (context != null) {
                    // the map button was clicked, so this is always supposed to be from showing on map
                    if (context != null && context instanceof MapActivity) {
                        // Writing into the activity's own intent lets the reads further down see
                        // these extras, and they stay on that intent afterwards.
                        OneboxListMode oneboxListMode = OneboxListMode.listForMap;
                        context.getIntent().putExtra(SearchExtraKey.requestForWhat.name(), oneboxListMode.name());
                    }

                    // searches from the onebox are logged with the ONEBOX trigger
                    if (context != null && context instanceof OneboxActivity) {
                        // For onebox screens this replaces any trigger point already in the
                        // intent.
                        context.getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.ONEBOX.name());
                    }

                    Intent intent = context.getIntent();
                    String triggerPoint = intent.getStringExtra(SearchExtraKey.triggerPoint.name());
                    String query = this.query;
                    EntitySearchResponse entitySearchResponse = this.response;
                    CategoryNode categoryNode = this.category;

                    if (
                            !TextUtils.isEmpty(query) &&
                                    !TextUtils.isEmpty(triggerPoint) &&
                                    categoryNode != null &&
                                    entitySearchResponse != null) {

                        // The merged list from this container is what gets sliced and logged; the
                        // response is used to count results.
                        CommonSearchResultContainer container = intent.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                        if (container != null) {
                            // Size of the merged list; stays 0 unless that list is non-empty.
                            int numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether = 0;

                            // number of results that were visible, counted from the end of the merged results
                            int visibleLastIndex = 0;

                            ArrayList mergedResults = container.getMergedResults();
                            if (mergedResults != null &&
                                    !mergedResults.isEmpty()) {
                                numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether =
                                        mergedResults.size();
                                ArrayList<SearchAdvertisement> ads = container.getAdvertisements();
                                ArrayList<SearchResult> actualResults = entitySearchResponse.searchResults;
                                if (actualResults != null) {
                                    // The visible count starts as the number of results in the
                                    // response, before ads are added.
                                    visibleLastIndex = actualResults.size();
                                }

                                if (ads != null && !ads.isEmpty() && actualResults != null) {
                                    int maxVisibleAdResults;
                                    // one ad per started page
                                    boolean isModuloPageSizeZero = actualResults.size() %
                                            SearchConfig.getInstance().getPageSize() == 0;

                                    // This is a ceiling division: 25 results with a page size of
                                    // 10 give 25 / 10 + 1 = 3 ads, while 20 results give exactly
                                    // 2. The page size must be nonzero because it is a divisor.
                                    if (isModuloPageSizeZero) {
                                        maxVisibleAdResults =
                                                actualResults.size() / SearchConfig.getInstance().getPageSize();
                                    } else {
                                        maxVisibleAdResults =
                                                (actualResults.size() / SearchConfig.getInstance().getPageSize()) + 1;
                                    }

                                    // Continuing the example, 25 results plus 3 ads give a visible
                                    // count of 28.
                                    visibleLastIndex += maxVisibleAdResults;
                                }
                                // never more than the merged results
                                if (visibleLastIndex > numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether) {
                                    // With only 20 merged results, the 28 from the example is cut
                                    // to 20, so the slice below never starts before index 0.
                                    visibleLastIndex = numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether;
                                }

                                ArrayList searchResults = new ArrayList<>();
                                // Takes the last visibleLastIndex merged entries: with 40 merged
                                // and 28 visible, indices 12 through 39.
                                for (int i = numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether - visibleLastIndex; i < numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether; i++) {
                                    searchResults.add(mergedResults.get(i));
                                }

                                // valueOf throws IllegalArgumentException when the trigger point
                                // is not a SearchTrigger name; nothing here catches it, so the
                                // clearing steps at the end of this block would not run.
                                SearchTrigger searchTrigger = SearchTrigger.valueOf(triggerPoint);

                                String correctedAddress = null;
                                if (entitySearchResponse.queryResolution != null) {
                                    correctedAddress = entitySearchResponse.queryResolution.rewrittenQuery;
                                }
                                // The offset is the number of merged entries before the visible
                                // slice; 40 merged and 28 visible give 12.
                                int offset = numberOfResultsReceivedFromAllPagesFromAllServicesThatQueriedThatWereAddedTogether - searchResults.size();
                                boolean isListForMap = false;
                                //flag to determine this search is from map or not
                                String requestForWhat = intent.getStringExtra(SearchExtraKey.requestForWhat.name());
                                // isListForMap is true only when requestForWhat equals the
                                // listForMap name, which the MapActivity branch above always sets.
                                if (!TextUtils.isEmpty(requestForWhat)) {
                                    if (requestForWhat.equals(OneboxListMode.listForMap.name())) {
                                        isListForMap = true;
                                    }
                                }

                                //POI search from trigger points
                                AnalyticsLogger3.logSearch
                                        (
                                                searchTrigger,
                                                query,
                                                categoryNode,
                                                searchResults,
                                                categoryNode.displayLabel,
                                                SearchConfig.getInstance().getPageSize(),
                                                offset,
                                                isListForMap
                                        );
                            }
                        }
                    }
                }

                // These resets run for every armed flush, so a new search must call arm again
                // before its results can be logged; query is not cleared here.
                response = null;

                // complete, now I could do another search later on
                pending = false;

                category = null;
            }
        }
    }

}
