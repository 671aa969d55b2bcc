/*
 * Builds analytics events for autosuggest lists, search result pages, one-box opens, suggestion
 * views and category exploration, and passes each one to AnalyticsLogger2.sendUserLogEvent. All
 * state is static. A search id and a timestamp are kept across the paged calls of one search. Ids
 * placed in SessionIdStore link a shown autosuggest list to the search it starts. The autosuggest
 * log writes each keyword item's iid into its CategoryNode's extra field, and logSearch later
 * reads that field back as the autosuggestIid. A category-id-to-label table is loaded once, at
 * class initialization, from EntityManager.
 */
package com.fenvovel.scout.log;

import android.text.TextUtils;

import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.SessionIdStore;
import com.fenvovel.scout.data.store.SessionKey;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.log.Analytics.AutoSuggestLog;
import com.fenvovel.scout.log.Analytics.ExploreCategoryLog;
import com.fenvovel.scout.log.Analytics.OpenOneBoxLog;
import com.fenvovel.scout.log.Analytics.SearchListLogItem;
import com.fenvovel.scout.log.Analytics.SearchLog;
import com.fenvovel.scout.log.Analytics.SearchSuggestionType;
import com.fenvovel.scout.log.Analytics.ViewSuggestionLog;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.onebox.OneboxSuggestion;
import com.fenvovel.scout.module.onebox.SuggestionType;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.SimpleTimeZone;

public final class AnalyticsLogger3 {

    /**
     * Id of the current search. It is regenerated only when a page with offset 0 is logged, and
     * every later page reuses it.
     */
    private static String searchId = "";

    /**
     * Search id that was current before the latest call to the public logSearch. It is saved there
     * before the first page of a new search replaces searchId.
     */
    private static String lastSearchId = "";

    /**
     * GMT time in milliseconds, as a string, taken when the first page of a search was logged. It
     * is appended to every result iid of that search.
     */
    private static String searchTimestamp = "";

    /**
     * Maps category codes to CategoryShortcut names for logExploreCategory. Any code not in the
     * map is logged as MORE.
     */
    private static HashMap<String, String> categoryCodeMap = new HashMap<String, String>();

    /**
     * Maps trimmed category ids to display labels across the whole category tree. resolveCategory
     * uses it to label autosuggest entities.
     */
    private static HashMap<String, String> categoryNames;
    static {
        // Several codes share one shortcut; for example, 50500 and 702 through 705 all map to GAS.
        categoryCodeMap.put("241", CategoryShortcut.COFFEE.name());
        categoryCodeMap.put("226", CategoryShortcut.RESTAURANTS.name());
        categoryCodeMap.put("248", CategoryShortcut.FASTFOOD.name());
        categoryCodeMap.put("374", CategoryShortcut.ATM.name());
        categoryCodeMap.put("50500", CategoryShortcut.GAS.name());
        categoryCodeMap.put("702", CategoryShortcut.GAS.name());
        categoryCodeMap.put("703", CategoryShortcut.GAS.name());
        categoryCodeMap.put("704", CategoryShortcut.GAS.name());
        categoryCodeMap.put("705", CategoryShortcut.GAS.name());
        categoryCodeMap.put("595", CategoryShortcut.LODGING.name());
        categoryCodeMap.put("600", CategoryShortcut.PARKING.name());
        categoryCodeMap.put("588", CategoryShortcut.AIRPORTS.name());
        categoryCodeMap.put("181", CategoryShortcut.MOVIES.name());
        categoryCodeMap.put("221", CategoryShortcut.GROCERY.name());
        categoryCodeMap.put("904090", CategoryShortcut.SHOPPING.name());
    }

    static {
        // Static blocks run in textual order, so this one runs after the code map is filled. It
        // calls EntityManager during class loading, so the first use of this class depends on the
        // category data being available.
        categoryNames = new HashMap<String, String>();
        loadCategoryNames(categoryNames);
    }

    private static void loadCategoryNames(HashMap<String, String> categoryNames) {

        ArrayList<CategoryNode> categories = EntityManager.getInstance().getCategories(EntityCategory.all);
        addCategoryNodes(categoryNames, categories);
    }

    /**
     * Walks the tree depth-first and adds each node before its children. An id that appears again
     * later overwrites the earlier label. Ids are trimmed, and lookups must trim too.
     */
    private static void addCategoryNodes(HashMap<String, String> categoryMap, ArrayList<CategoryNode> categories) {

        if (categories != null) {
            for (CategoryNode node : categories) {
                if (node != null) {
                    categoryMap.put(node.categoryId.trim(), node.displayLabel);
                }

                // A null entry in the list is skipped.
                if (node != null && node.children != null && !node.children.isEmpty()) {
                    addCategoryNodes(categoryMap, node.children);
                }
            }
        }
    }

    public static String getLastSearchId() {
        return lastSearchId;
    }

    /**
     * Clears the current and previous ids and the stored session SearchID; searchTimestamp is left
     * as it is.
     */
    public static void clearSearchId() {

        searchId = "";
        SessionIdStore.getInstance().removeValue(SessionKey.SearchID);
        lastSearchId = "";
    }

    /**
     * A null action sends nothing.
     */
    public static void logViewSuggestion(UserAction action) {

        if (action != null) {
            ViewSuggestionLog log = new ViewSuggestionLog();
            log.action = action;

            AnalyticsLogger2.sendUserLogEvent(log);
        }
    }

    /**
     * AutoSuggestion Analytics log event.
     *
     * @param propId id passed on to the log
     * @param searchSuggestionType name of a SearchSuggestionType value, may be empty
     * @param list The list of shown suggestions.
     */
    public static void logAutoSuggest(String propId, String searchSuggestionType, List<OneboxSuggestion> list) {

        // A null list sends nothing. Nothing is sent either when every entry is a setupHome,
        // setupWork or contact suggestion.
        if (list != null) {
            // copy the list
            List<OneboxSuggestion> itemsToRemove = new ArrayList<OneboxSuggestion>();
            for (OneboxSuggestion item : list) {
                itemsToRemove.add(item);
            }

            // drop setup home, setup work and contact suggestions
            List<OneboxSuggestion> keepList = new ArrayList<OneboxSuggestion>();
            // keepList gathers the setupHome, setupWork and contact entries, and removeAll then
            // takes them out of itemsToRemove. From then on, itemsToRemove holds the suggestions
            // that get logged.
            for (OneboxSuggestion item : itemsToRemove) {
                if (item.type == SuggestionType.setupHome || item.type == SuggestionType.setupWork
                        || item.type == SuggestionType.contact) {
                    keepList.add(item);
                }
            }
            if (!keepList.isEmpty()) {
                itemsToRemove.removeAll(keepList);
            }

            if (!itemsToRemove.isEmpty()) {

                // One request id and one time value are shared by every item of this list.
                String requestId = ContextManager.getInstance().generateRequestId();
                SimpleTimeZone timeZone = new SimpleTimeZone(0, "GMT");
                Calendar calendar = Calendar.getInstance(timeZone);
                long currentTime = calendar.getTimeInMillis();

                ArrayList<SearchListLogItem> logList = new ArrayList<SearchListLogItem>();
                for (int i = 0; i < itemsToRemove.size(); i++) {
                    SearchListLogItem item = new SearchListLogItem();
                    OneboxSuggestion suggestion = itemsToRemove.get(i);
                    if (suggestion != null) {

                        item.position = i;
                        // The parts are joined as text, so request id "r1", time 1000 and i 2 give
                        // "r110002".
                        item.iid = requestId + currentTime + i;

                        switch (suggestion.type) {
                            case currentLocation:
                            case airport:
                            case favorite:
                            case recent:
                            case home:
                            case work:
                                Entity entity = (Entity) suggestion.payload;
                                item.position = i;
                                if (entity != null) {
                                    item.entityId = entity.entityId;
                                }
                                // A null payload still reaches resolveCategory, which returns ""
                                // in that case.
                                item.categoryId = resolveCategory(entity);
                                item.type = suggestion.type.name().toUpperCase();
                                break;

                            case category:
                                CategoryNode category = (CategoryNode) suggestion.payload;
                                if (category != null) {
                                    item.categoryId = category.categoryId;
                                    item.position = i;
                                    // The label is logged as the term only when the category has
                                    // no id.
                                    if (TextUtils.isEmpty(category.categoryId)) {
                                        item.term = category.displayLabel;
                                    }
                                    item.type = "AUTOSUGGEST";
                                }
                                break;

                            case backendSuggestion:
                            case keyword:
                                CategoryNode suggestPayload = (CategoryNode) suggestion.payload;
                                if (suggestPayload != null) {
                                    // Writing the iid into the payload lets a later logSearch on
                                    // this node report it as autosuggestIid.
                                    suggestPayload.extra = item.iid;
                                    item.entityId = suggestPayload.categoryId;    // category id from autosuggest
                                    item.position = i;
                                    item.term = suggestPayload.displayLabel;
                                    item.type = "AUTOSUGGEST";
                                }
                                break;

                            default:
                                break;
                        }
                    }
                    // Each item is added even when no case matched, so the list indexes line up
                    // with the positions.
                    logList.add(item);
                }

                AutoSuggestLog log = new AutoSuggestLog();
                log.suggestions = logList;

                if (searchSuggestionType != null && !searchSuggestionType.isEmpty()) {
                    // Enum.valueOf throws IllegalArgumentException if the name matches no
                    // SearchSuggestionType constant.
                    log.type3 = SearchSuggestionType.valueOf(searchSuggestionType);
                }

                // The request id is also stored as the session AutoSuggestionID below, which
                // logSearch reads back.
                log.setUserId(requestId);
                log.setTerm(propId);

                // send Analytics log event
                AnalyticsLogger2.sendUserLogEvent(log);

                // store the autosuggest id so that later search logs can refer to it
                SessionIdStore.getInstance().setValue(SessionKey.AutoSuggestionID, requestId);
            }
        }
    }

    /**
     * Returns the label of the first entity category whose trimmed id has a non-empty label. It
     * returns "Others" when none matches, and "" for a null entity.
     */
    private static String resolveCategory(Entity entity) {

        // look up category id in all categories map and return whatever is found, if nothing found use "Others"
        String category = "";
        if (entity != null) {
            ArrayList<String> categoryIds = entity.categories;

            if (categoryIds != null) {
                for (String categoryId : categoryIds) {
                    category = categoryNames.get(categoryId.trim());
                    if (!TextUtils.isEmpty(category)) {
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(category)) {
                category = "Others";
            }
        }

        return category;
    }

    public static void logOpenOneBox(String action, String displayScreen) {

        if (action != null && !action.isEmpty() && displayScreen != null && !displayScreen.isEmpty()) {
            OpenOneBoxLog log = new OpenOneBoxLog();
            // Both strings must be non-empty, and an action name that matches no UserAction
            // constant throws from valueOf.
            log.action = UserAction.valueOf(action);
            log.displayScreen = displayScreen;

            AnalyticsLogger2.sendUserLogEvent(log);
        }
    }

    public static void logExploreCategory(UserAction action, String categoryId, String display) {


        if (action != null) {
            // A null id becomes "" so that trim works, and the empty string then falls back to
            // MORE.
            if (categoryId == null) {
                categoryId = "";
            }
            ExploreCategoryLog log = new ExploreCategoryLog();
            log.action = action;
            log.categoryId = categoryId;

            String category = CategoryShortcut.MORE.name();
            // The id is trimmed before lookup, so " 702 " is logged as GAS, while an unknown code
            // stays MORE.
            String name = categoryCodeMap.get(categoryId.trim());
            if (name != null && !name.isEmpty()) {
                category = name;
            }
            log.category = category;

            log.display = display;

            AnalyticsLogger2.sendUserLogEvent(log);
        }
    }

    /**
     * Returns the static map itself, so changes made by callers affect later logExploreCategory
     * lookups.
     */
    public static HashMap<String, String> getCategoryCodeMap(){

        return categoryCodeMap;
    }


    /**
     * Public API for the logging Search Result List.
     */
    public static void logSearch(SearchTrigger searchTrigger, String transactionId, CategoryNode category, ArrayList<SearchResult> results, String searchTerm,
            int impressionLimit, int offset) {

        // A null results list sends nothing.
        if (results != null) {

            ArrayList<CommonSearchResult> list = new ArrayList<CommonSearchResult>();

            if (!TextUtils.isEmpty(searchId)) {
                // Saved before the overload runs, because an offset of 0 there replaces searchId.
                lastSearchId = searchId;
            }

            // this will fill the search results list by converting each search result item from SearchResult to CommonSearchResult
            CommonSearchResults.addSearchResults(list, results);

            // showOnMap is always true here, so this path always logs a display of MAP.
            logSearch(searchTrigger, transactionId, category, list, searchTerm, impressionLimit, offset, true);
        }
    }

    /**
     * A null trigger sends nothing. The first page must be logged with offset 0 before later
     * pages; otherwise those pages carry the previous search's id and timestamp.
     */
    public static void logSearch(SearchTrigger searchTrigger, String transactionId, CategoryNode category, List<CommonSearchResult> list, String term,
            int impressionLimit, int offset, boolean showOnMap) {

        if (searchTrigger != null) {

            if (offset == 0) {
                // generate a new search id and timestamp for the first page
                searchId = ContextManager.getInstance().generateRequestId();
                SimpleTimeZone timeZone = new SimpleTimeZone(0, "GMT");
                Calendar calendar = Calendar.getInstance(timeZone);
                long currentTime = calendar.getTimeInMillis();
                searchTimestamp = String.valueOf(currentTime);
            }

            SearchLog log = new SearchLog();
            log.trigger = searchTrigger;
            log.transactionId = transactionId;
            log.geocodingSource = AppPrefs.getInstance().getAddressSource();

            // set autosuggest ids if they exist
            if (category != null && category.extra != null && !category.extra.isEmpty()) {
                // log autosuggestId
                String autosuggestId = SessionIdStore.getInstance().getValue(SessionKey.AutoSuggestionID);
                log.autosuggestId = autosuggestId;

                // log autosuggestIid of the source item that triggered this search
                log.autosuggestIid = category.extra;  // stores id of source item of search in extra
            }

            // set category or term
            if (!TextUtils.isEmpty(term)) {
                log.term = term;
            } else if (category != null) {
                log.categoryId = category.categoryId;
                log.category = category.displayLabel;
                log.subcategory = joinSubcategories(category);
            }

            // set search list of results
            log.srpList = buildSearchListItems(list, offset);

            // set speech id
            if (SearchTrigger.VOICE == searchTrigger) {
                String speechId = SessionIdStore.getInstance().getValue(SessionKey.SpeechID);
                log.parentLogId = speechId;
            }

            // When showOnMap is false, WAYPOINT gives MAP and every other trigger gives LIST. When
            // showOnMap is true, the result is MAP in all cases.
            String display = ResultView.LIST.name();
            if (SearchTrigger.WAYPOINT == searchTrigger) {
                display = ResultView.MAP.name();
            }

            String resultView = null;
            if (showOnMap) {
                resultView = ResultView.MAP.name();
            } else {
                resultView = display;
            }
            log.display = resultView;

            log.impressionLimit = impressionLimit;

            log.searchId = searchId;

            // set the search id on the log of the first page
            if (offset == 0) {
                log.setUserId(searchId);
            }
            AnalyticsLogger2.sendUserLogEvent(log);

            // store the search id
            SessionIdStore.getInstance().setValue(SessionKey.SearchID, searchId);
        }
    }

    /**
     * This function will convert the result sets to the search list items format used by the analytics log.
     */
    private static List<SearchListLogItem> buildSearchListItems(List<CommonSearchResult> list, int offset) {

        // Returns null, not an empty list, when there are no results.
        List<SearchListLogItem> searchList = null;
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            searchList = new ArrayList<SearchListLogItem>();
            for (int i = 0; i < size; i++) {
                CommonSearchResult commonResult = list.get(i);
                Entity item = commonResult.toEntity();

                SearchListLogItem logItem = new SearchListLogItem();
                if (commonResult.isSponsorAds()) {
                    // For example, searchId "s9", i 2 and timestamp "5000" give "s925000".
                    logItem.iid = searchId + i + searchTimestamp;          // create new iid using search id and time for sponsored ads results
                    logItem.type = SearchResultType.AD.name();
                } else {
                    // A result whose toEntity() returns null has no entity id in its iid.
                    logItem.iid = (item != null ? item.entityId : "") + searchTimestamp;
                    String type = SearchResultType.POI.name();
                    if (item != null && item.entityKind != null && item.entityKind == EntityKind.Address) {
                        type = SearchResultType.ADDRESS.name();
                    }
                    logItem.type = type;
                }

                // Writes the iid back into the caller's result object, so callers see the key that
                // was logged.
                commonResult.key = logItem.iid;         // also store the identity key in the common search result
                // With offset 20, the fourth item on the page (i 3) is logged at position 23.
                logItem.position = offset + i;      // supports paging through the list
                if (item != null) {
                    logItem.entityId = item.entityId;
                    logItem.categoryId = joinTags(item.categories);
                }
                searchList.add(logItem);
            }
        }

        return searchList;
    }

    /**
     * Joins the entries with single spaces, so ["12","34"] gives "12 34"; a null or empty list
     * gives "".
     */
    private static String joinTags(ArrayList<String> list) {

        StringBuilder sb = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (String s : list) {
                sb.append(" ").append(s);
            }
        }

        return sb.toString().trim();
    }

    /**
     * Joins the ids of the direct children with spaces. It gives "" when the category or its
     * children are null or empty.
     */
    private static String joinSubcategories(CategoryNode category) {

        StringBuilder sb = new StringBuilder();
        if (category != null) {
            ArrayList<CategoryNode> children = category.children;
            if (children != null && !children.isEmpty()) {
                for (CategoryNode node : children) {
                    sb.append(" ").append(node.categoryId);
                }
            }
        }

        return sb.toString().trim();
    }

}
