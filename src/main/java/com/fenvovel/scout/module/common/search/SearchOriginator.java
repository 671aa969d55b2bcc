/*
 * Lists the places a search can start from and maps the class name of the calling screen to one of
 * them. Entry screens always record their originator in SearchSessionCacheHolder.cache and start a
 * new session. Result screens reuse the cached originator and start a session only when none
 * exists on the first page. The Onebox screen keeps a cached originator only if it is in the
 * tracked list, and otherwise falls back to Onebox.
 */
package com.fenvovel.scout.module.common.search;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.dsr.DsrActivity;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.place.board.PlaceBoardFragmentActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Where a search was started from.
 */
public enum SearchOriginator {
    Onebox, DashboardCategorySearch, Contacts, LocalSuggestion, SearchHistory, NearbyCategorySearch,
    NearbySearch, CategorySearch, DidYouMean, DSR, CloudSuggestion, AddressBoard, Profile,
    AppLinks, Unknown;

    /**
     * An originator in this list survives a Onebox search: it is returned as-is without starting a
     * new session.
     */
    private static List<SearchOriginator> trackedOriginators = new ArrayList<SearchOriginator>();

    static {
        trackedOriginators.add(DidYouMean);
        trackedOriginators.add(SearchHistory);
        trackedOriginators.add(CloudSuggestion);
        trackedOriginators.add(Contacts);
    }

    public static SearchOriginator searchOriginatorFromClass(ServiceContext context, String className, int searchOffset) throws JSONException {
        SearchOriginator originator = Unknown;
        if (OneboxActivity.class.getName().equals(className)) {
            String existingSearchOriginator = SearchSessionCacheHolder.cache.getSearchOriginator();
            if (existingSearchOriginator == null || existingSearchOriginator.length() == 0) {
                existingSearchOriginator = Unknown.name();
            }
            // valueOf throws IllegalArgumentException if the cached string is not a constant name;
            // an empty or null value is turned into Unknown first.
            originator = SearchOriginator.valueOf(existingSearchOriginator);
            // Example: a cached SearchHistory is returned unchanged. A cached Profile is replaced
            // by Onebox, and a new session starts.
            if (!trackedOriginators.contains(originator)) {
                SearchSessionCacheHolder.cache.setSearchOriginator(Onebox.name());
                SearchSessionCacheHolder.cache.startSession(context);
                originator = Onebox;
            }
        } else if (DashboardFragmentActivity.class.getName().equals(className)) {
            // Each entry screen overwrites the cached originator and starts a new session on every
            // call.
            SearchSessionCacheHolder.cache.setSearchOriginator(DashboardCategorySearch.name());
            SearchSessionCacheHolder.cache.startSession(context);
            originator = DashboardCategorySearch;
        } else if (DsrActivity.class.getName().equals(className)) {
            SearchSessionCacheHolder.cache.setSearchOriginator(DSR.name());
            SearchSessionCacheHolder.cache.startSession(context);
            originator = DSR;
        } else if (PlaceBoardFragmentActivity.class.getName().equals(className)) {
            SearchSessionCacheHolder.cache.setSearchOriginator(NearbyCategorySearch.name());
            SearchSessionCacheHolder.cache.startSession(context);
            originator = NearbyCategorySearch;
        } else if (PlaceListActivity.class.getName().equals(className) || MapActivity.class.getName().equals(className) || AddressSetupActivity.class.getName().equals(className) || MovingMapActivity.class.getName().equals(className)) {
            String existingSearchOriginator = SearchSessionCacheHolder.cache.getSearchOriginator();
            if (existingSearchOriginator == null || existingSearchOriginator.length() == 0) {
                existingSearchOriginator = Unknown.name();
            }

            // A session is started only for offset 0 with no current session, so paging through
            // results keeps the existing session.
            if (searchOffset == 0 && SearchSessionCacheHolder.cache.getSession() == null) {
                SearchSessionCacheHolder.cache.startSession(context);
            }

            originator = SearchOriginator.valueOf(existingSearchOriginator);
        } else if (AppLinks.name().equals(className)) {
            SearchSessionCacheHolder.cache.startSession(context);
            originator = AppLinks;
        }

        // A class name that matches no branch returns Unknown and leaves the session cache
        // untouched.
        return originator;
    }
}
