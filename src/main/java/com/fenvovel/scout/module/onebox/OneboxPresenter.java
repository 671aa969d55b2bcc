/*
 * Handles the one box's requests. Names that start with "common" go to the search request builder,
 * and every other name must be a OneboxRequestType. A suggestion request builds the local list and
 * stores it in the intent, then posts a separate backend request when the term is non-empty and
 * the network is available. That backend request later calls the entity service and stores its
 * results under their own key. The keyword history is kept as a LinkedHashSet, newest first.
 */
package com.fenvovel.scout.module.onebox;

import android.location.Location;
import android.text.TextUtils;

import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;

import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.OneboxKeywordItem;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.address.contact.ContactSearcher;
import com.fenvovel.scout.module.address.contact.SearchType;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsResult;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Presenter of the one box: common search requests go to the search request builder; the one box
 * requests gather the local suggestions for the typed term (home and work, favourites, recents,
 * contacts when the user allowed them, and the keyword history) into the intent, then ask the
 * entity service for its suggestions of the term, and keep the keyword history.
 */
final class OneboxPresenter extends ModulePresenter {
    /** Keywords kept in the history. */
    private static final int MAX_KEYWORDS = 20;
    /** Suggestions asked of the entity service. */
    private static final int MAX_BACKEND_SUGGESTIONS = 10;

    /**
     * Made once per presenter, from the same activity.
     */
    private final SearchRequestBuilder searchBuilder;

    OneboxPresenter(ModuleActivity activity) {
        super(activity);
        this.searchBuilder = new SearchRequestBuilder(activity);
    }

    @Override
    public final SignInResult handleRequest(String request) {
        // Returns the builder's result directly. Any other name goes to OneboxRequestType.valueOf,
        // which throws for an unknown name.
        if (request.startsWith("common")) {
            return searchBuilder.buildRequest(request);
        }
        SignInResult result = new SignInResult();
        // The term is read fresh from the intent on each request, and may be null.
        String term = activity.getIntent().getStringExtra(OneboxExtraKey.searchTerm.name());
        switch (OneboxRequestType.valueOf(request)) {
            case requestSearchTermSuggestion:
                // Contacts are inserted into the local list before it is stored, so the stored
                // list is complete when the backend request is posted.
                ArrayList<OneboxSuggestion> local = localSuggestions(term);
                if (activity.getIntent().getBooleanExtra(OneboxExtraKey.isHaveContactPermission.name(), false)) {
                    addContacts(local, term);
                }
                activity.getIntent().putParcelableArrayListExtra(OneboxExtraKey.localSuggestionItems.name(), local);
                // An empty term or no network leaves the backend suggestions untouched.
                if (!TextUtils.isEmpty(term) && TnConnectivityManager.getInstance().isNetworkAvailable()) {
                    activity.postRequest(OneboxRequestType.requestBackendSearchTermSuggestion.name());
                }
                break;
            case requestBackendSearchTermSuggestion:
                // Calls the service within this handler, and the result replaces any earlier
                // backend list.
                activity.getIntent().putParcelableArrayListExtra(OneboxExtraKey.backendSuggestionItems.name(), backendSuggestions(term));
                break;
            case saveOneboxKeyword:
                saveKeyword(term);
                break;
            case clearKeywordHistory:
                UserItemCache.clearOneboxKeywords();
                break;
        }
        // Every one box request returns a new, empty SignInResult.
        return result;
    }

    private static ArrayList<OneboxSuggestion> localSuggestions(String term) {
        // A null term becomes "", and any other term is trimmed before matching.
        String query = term == null ? "" : term.trim();
        ArrayList<OneboxSuggestion> suggestions = new ArrayList<OneboxSuggestion>();
        Entity home = HomeWorkAddresses.getInstance().getHome();
        Entity work = HomeWorkAddresses.getInstance().getWork();
        // A missing home shows its setup entry only when the box is empty, so typing hides it.
        if (home == null) {
            if (query.length() == 0) {
                suggestions.add(new OneboxSuggestion(SuggestionType.setupHome, null));
            }
        } else if (matches(home, query)) {
            suggestions.add(new OneboxSuggestion(SuggestionType.home, home));
        }
        if (work == null) {
            if (query.length() == 0) {
                suggestions.add(new OneboxSuggestion(SuggestionType.setupWork, null));
            }
        } else if (matches(work, query)) {
            suggestions.add(new OneboxSuggestion(SuggestionType.work, work));
        }
        // The order is home, work, favorites, recents, then keyword history. Contacts are inserted
        // later, just before the history.
        addItems(suggestions, SuggestionType.favorite, InboxFolder.FAVORITE, query);
        addItems(suggestions, SuggestionType.recent, InboxFolder.RECENT_STOP, query);
        LinkedHashSet<String> keywords = UserItemCache.getOneboxKeywords();
        if (keywords != null) {
            for (String keyword : keywords) {
                // Case-insensitive containment using the default locale; for example, "cof"
                // matches "Coffee shop".
                if (query.length() == 0 || keyword.toLowerCase().contains(query.toLowerCase())) {
                    OneboxKeywordItem item = new OneboxKeywordItem();
                    item.keyword = keyword;
                    suggestions.add(new OneboxSuggestion(SuggestionType.keywordHistory, item));
                }
            }
        }
        return suggestions;
    }

    /**
     * The contacts whose name holds the term, before the keyword history.
     */
    private void addContacts(ArrayList<OneboxSuggestion> suggestions, String term) {
        // An empty term adds no contacts, so contacts appear only once something is typed.
        if (TextUtils.isEmpty(term)) {
            return;
        }
        ArrayList<Contact> contacts = ContactSearcher.searchContacts(activity.getContentResolver(), term.trim(), SearchType.address);
        if (contacts == null) {
            return;
        }
        int at = 0;
        // Finds the first history entry, or the end of the list if there is none. For example,
        // [home, favorite, keywordHistory] gives at = 2.
        while (at < suggestions.size() && suggestions.get(at).type != SuggestionType.keywordHistory) {
            at++;
        }
        for (Contact contact : contacts) {
            // at++ places each contact after the previous one, so the contacts keep the order the
            // searcher returned.
            suggestions.add(at++, new OneboxSuggestion(SuggestionType.contact, contact));
        }
    }

    /**
     * The entity service's suggestions for the term around the current location, as categories
     * that the one box searches when picked; empty when the service fails.
     */
    private static ArrayList<OneboxSuggestion> backendSuggestions(String term) {
        ArrayList<OneboxSuggestion> suggestions = new ArrayList<OneboxSuggestion>();
        // An empty term returns an empty list without calling the service.
        if (TextUtils.isEmpty(term)) {
            return suggestions;
        }
        EntitySuggestionsRequest request = new EntitySuggestionsRequest();
        request.context = ContextManager.getInstance().createServiceContext("EntitySuggestions");
        request.keyword = term.trim();
        request.limit = MAX_BACKEND_SUGGESTIONS;
        Location location = LocationService.getInstance().getLocation();
        // Without a location fix, the request is sent with no currentLocation.
        if (location != null) {
            request.currentLocation = new LatLon();
            request.currentLocation.lat = location.getLatitude();
            request.currentLocation.lon = location.getLongitude();
        }
        EntitySuggestionsResponse response;
        try {
            response = ServiceLocator.getInstance().getEntityService().suggest(request);
        } catch (EntityException2 e) {
            return suggestions;
        }
        if (response != null && response.suggestionResults != null) {
            for (EntitySuggestionsResult result : response.suggestionResults) {
                // Results with no suggestion or with an empty label are skipped.
                if (result.suggestion != null && !TextUtils.isEmpty(result.suggestion.displayLabel)) {
                    CategoryNode node = new CategoryNode();
                    node.setDisplayLabel(result.suggestion.displayLabel);
                    // The node keeps the service's query, while the label goes through the setter.
                    node.searchQuery = result.suggestion.query;
                    suggestions.add(new OneboxSuggestion(SuggestionType.backendSuggestion, node));
                }
            }
        }
        return suggestions;
    }

    private static void addItems(ArrayList<OneboxSuggestion> suggestions, SuggestionType type, InboxFolder folder, String query) {
        // The cache does the matching against the query and sorts the items by time.
        ArrayList<UserItem> items = UserItemCache.getInstance().searchUserItems(query, folder, SortType2.time);
        if (items == null) {
            return;
        }
        for (UserItem item : items) {
            // Items without an entity are skipped, since each row needs an Entity payload.
            if (item.getEntity() != null) {
                suggestions.add(new OneboxSuggestion(type, item.getEntity()));
            }
        }
    }

    private static boolean matches(Entity entity, String query) {
        // An empty query matches every entity.
        if (query.length() == 0) {
            return true;
        }
        String q = query.toLowerCase();
        // Matches on the name or the formatted address, and a null field on either side just fails
        // that test.
        return (entity.name != null && entity.name.toLowerCase().contains(q))
                || (entity.displayAddress != null && AddressFormatter.formatAddress(entity.displayAddress).toLowerCase().contains(q));
    }

    /**
     * Puts the keyword first in the history, keeping at most MAX_KEYWORDS.
     */
    private static void saveKeyword(String term) {
        // TextUtils.isEmpty covers null and "", and the trim check also rejects whitespace-only
        // terms.
        if (TextUtils.isEmpty(term) || term.trim().length() == 0) {
            return;
        }
        LinkedHashSet<String> old = UserItemCache.getOneboxKeywords();
        LinkedHashSet<String> keywords = new LinkedHashSet<String>();
        // The new term goes in first. Because a LinkedHashSet keeps insertion order and ignores
        // duplicates, a repeated keyword moves to the front; for example, old [a, b, c] with the
        // term b gives [b, a, c].
        keywords.add(term.trim());
        if (old != null) {
            Iterator<String> it = old.iterator();
            // Copies older keywords until MAX_KEYWORDS is reached. With 20 stored keywords and a
            // new term, the oldest one drops off. A duplicate does not grow the set, so the loop
            // goes on to the next keyword.
            while (it.hasNext() && keywords.size() < MAX_KEYWORDS) {
                keywords.add(it.next());
            }
        }
        // Replaces the whole stored history with the rebuilt set.
        UserItemCache.setOneboxKeywords(keywords);
    }
}
