/*
 * Hosts the search box screen. Callers start it through the static launchers, which pack the
 * anchor location, list mode, caller screen and optional prefill entity into intent extras.
 * onCreate shows the free-text search fragment when a network is available and the street/city
 * address fragment when it is not. Typing reaches onSuggestion, whose command completes into
 * merged local and backend suggestions in the list. Tapping a row opens a stored place, starts
 * home/work setup, or runs a search through CommonSearchController, whose "common" completions
 * route to a place list, map, address picker or route planning, or return a result when started
 * for one. The activity's own Intent is the shared store that commands, handlers and UI read and
 * write.
 */
package com.fenvovel.scout.module.onebox;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.entity.bindings.android.micro.dsl.AddressSearchQuery;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.OneboxKeywordItem;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.log.Analytics.SearchSuggestionType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger3;
import com.fenvovel.scout.log.LogScreen;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.address.contact.ContactDialogFragment;
import com.fenvovel.scout.module.address.contact.ContactSearcher;
import com.fenvovel.scout.module.address.validation.AddressCaptureListActivity;
import com.fenvovel.scout.module.common.search.CommonSearchController;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.SearchResponseType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainerBuilder;
import com.fenvovel.scout.module.common.search.vo.SearchPageState;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.place.PlaceCategoryMapper;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.place.list.PlaceListMode;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.QuerySuggestion;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.SuggestionListener;

import java.util.ArrayList;

/**
 * Acts as both the list's row-click listener and the typed-text suggestion listener. Commands run
 * through the ModuleActivity cycle of sendCommand, onCommand, onCommandComplete and
 * onCommandFailed. Names starting with "common" belong to the shared search controller; every
 * other name is parsed as a OneboxRequestType.
 */
public class OneboxActivity extends ModuleActivity implements AdapterView.OnItemClickListener, SuggestionListener {

    /**
     * Created in onCreate before any search can start. Every search path goes through it: category
     * or keyword taps, history keywords, query suggestions, typed addresses and contacts. Commands
     * named "common..." are delegated to it.
     */
    CommonSearchController commonSearchController;

    long requestTimestamp = 0;

    /**
     * Uses request code -1, so launchOnebox calls startActivity and this screen later navigates
     * onward itself instead of returning a result. List mode makes a multi-result search open
     * PlaceListActivity.
     */
    public static boolean start(Activity activity, Entity entity) {
        return startForRequest(activity, entity, -1, OneboxListMode.list);
    }

    /**
     * Keeps the setup-dismiss flag off and passes no prefill entity. A requestCode of 0 or more
     * makes the launch use startActivityForResult, and this screen then hands its pick back to the
     * caller.
     */
    public static boolean startForRequest(Activity activity, Entity entity, int requestCode, OneboxListMode request) {

        return startWithOptions(activity, entity, requestCode, request, false, null);
    }

    /**
     * Pass-through that lets callers also supply the setup-dismiss flag and an entity whose
     * address should prefill the input boxes.
     */
    public static boolean startWithOptions(Activity activity, Entity entity, int requestCode, OneboxListMode request, boolean isDismissSetupHomeWork, Entity preFilEntity) {

        return launchOnebox(activity, entity, requestCode, request, isDismissSetupHomeWork, preFilEntity);
    }

    /**
     * Builds the launch intent and always returns true. The extras written here are what the rest
     * of this class reads back through getIntent(): anchor entity, list-mode name, dismiss flag,
     * an empty result container, the caller's screen type and the category.
     */
    public static boolean launchOnebox(Activity activity, Entity entity, int requestCode, OneboxListMode request, boolean isDismissSetupHomeWork, Entity preFilEntity) {

        Intent intent = createIntent(activity, OneboxActivity.class);
        // For these three request codes, or a route-planning caller, only SINGLE_TOP is set, so
        // activities above an existing instance stay. Any other caller also gets CLEAR_TOP, which
        // removes activities stacked above an existing instance before it receives the intent in
        // onNewIntent.
        if (requestCode == 6000 || requestCode == 5000 || requestCode == 4000 || activity instanceof RoutePlanningActivity) {

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        } else {

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // Maps the calling activity to a screen type, stored by enum name. onBackPressed reads it
        // back to log where a cancel came from, and the category forwarding below depends on it.
        // Callers of any other class leave it null and write no extra. The instanceof chain is
        // ordered, so the first matching class decides.
        OneboxScreen type = null;
        if (activity != null) {
            if (activity instanceof DashboardFragmentActivity) {
                type = OneboxScreen.Dashboard;
            } else if (activity instanceof PlaceListActivity) {
                type = OneboxScreen.PlaceList;
            } else if (activity instanceof MovingMapActivity) {
                type = OneboxScreen.Navigation;
            } else if (activity instanceof MapActivity) {
                type = OneboxScreen.Map;
            } else if (activity instanceof RoutePlanningActivity) {
                type = OneboxScreen.RoutePlan;
            }
        }

        if (type != null) {
            intent.putExtra(OneboxExtraKey.type.name(), type.name());
        }

        // Carries the navigation-mode flag into the new screen. When it is set, navigateToResult
        // adds a result container to the intent it returns to the caller.
        if (activity.getIntent().getBooleanExtra(IntentExtraKey.isInNavMode.name(), false)) {

            intent.putExtra(IntentExtraKey.isInNavMode.name(), true);
        }

        // The anchor entity is the location every later search runs around. onNewIntent and result
        // code 1 in onActivityResult can replace it.
        intent.putExtra(SearchExtraKey.searchAnchorLocation.name(), entity);
        // Stored as the enum name. onCommandComplete converts it back with OneboxListMode.valueOf
        // to decide where a multi-result list goes.
        intent.putExtra(OneboxExtraKey.requestForWhat.name(), request.name());
        intent.putExtra(OneboxExtraKey.isDismissSetupHomeWork.name(), isDismissSetupHomeWork);
        // Each launch starts with an empty result container, so results from an earlier search do
        // not carry into this one.
        intent.putExtra(IntentExtraKey.searchResultContainer.name(), new CommonSearchResultContainerBuilder().build());

        // Only map, place-list and route-planning callers forward their current search category.
        // buildCategoryNode then reuses it instead of building one from the chosen entity.
        if (type == OneboxScreen.Map || type == OneboxScreen.PlaceList || type == OneboxScreen.RoutePlan) {
            CategoryNode category = activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());

            if (category != null) {

                intent.putExtra(IntentExtraKey.searchCategory.name(), category);
            }
        }

        // The entity is passed only when it has a display address. onResume uses it once to
        // prefill the boxes and then removes it.
        if (preFilEntity != null && preFilEntity.displayAddress != null) {
            intent.putExtra(IntentExtraKey.entity.name(), preFilEntity);
        }

        // A negative request code, such as the -1 from start, launches without expecting a result.
        // Throughout this class, getRequestCode() >= 0 selects the branch that returns a result
        // instead of navigating onward.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setContentView and before any fragment or list callback can trigger a
        // search.
        commonSearchController = new CommonSearchController(this);

        setContentView(R.layout.onebox);

        // Without the container in the layout, no fragments are added and only the list is set up.
        if (findViewById(R.id.oneboxSearchContainer) != null) {
            /**
             * If fragment is restored, the fragment manager automatically restores
             * the fragments added before. If this is a new activity instance, the fragments need to
             * be created
             */
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            OneboxFragment searchFragment;
            OneboxAddressFragment addressFragment;
            // On a fresh start both fragments go into the same container under fixed tags. On a
            // restore the fragment manager has already re-added them, so they are looked up by
            // those tags. updateLoadingState and toggleFragments find them by the same tags.
            if (savedInstanceState == null) {
                /**
                 * Create a new fragment instance.
                 */
                searchFragment = new OneboxFragment();
                addressFragment = new OneboxAddressFragment();
                fragmentTransaction.add(R.id.oneboxSearchContainer,
                        searchFragment, "search_fragment");

                fragmentTransaction.add(R.id.oneboxSearchContainer,
                        addressFragment, "address_fragment");

            } else {
                /**
                 * Get existing fragment.
                 */
                searchFragment = (OneboxFragment) getSupportFragmentManager().findFragmentByTag("search_fragment");
                addressFragment = (OneboxAddressFragment) getSupportFragmentManager().findFragmentByTag("address_fragment");
            }

            // Network state picks the input form. Online shows the single free-text box and
            // offline shows the street/city boxes. The editingTextField extra records which text
            // view is active, and the trigger point records which entry form was used, for code
            // that reads them from the intent.
            if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                fragmentTransaction.hide(addressFragment);
                fragmentTransaction.show(searchFragment);

                getIntent().putExtra(OneboxExtraKey.editingTextField.name(), R.id.commonFilterBoxTextView);
                getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.ONEBOX.name());
            } else {
                fragmentTransaction.show(addressFragment);
                fragmentTransaction.hide(searchFragment);

                getIntent().putExtra(OneboxExtraKey.editingTextField.name(), R.id.oneboxStreetTextView);
                getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.MULTIBOX.name());
            }

            /**
             * Let changes take effects.
             */
            fragmentTransaction.commit();
        }

        // Each row carries its OneboxSuggestion as the view tag, and onItemClick reads it from
        // there. If header views are added, ListView wraps this adapter in a
        // HeaderViewListAdapter, which updateSuggestions handles when refreshing.
        final ListView oneboxListView = (ListView) findViewById(R.id.oneboxListView);

        oneboxListView.setOnItemClickListener(this);
        oneboxListView.setOnScrollListener(new OneboxScrollListener(this));

        oneboxListView.setAdapter(new OneboxAdapter(this));

        // clear search session of search history
        SearchSessionCacheHolder.instance.clearSession();

        // Asks for contact access with request code 9006. Both onRequestPermissionsResult and
        // onContactPermissionResult handle that code by storing whether access is held and
        // refreshing the suggestions.
        requestPermission(Manifest.permission.READ_CONTACTS, 9006);


    }

    @Override
    public void onResume() {
        super.onResume();
        // prefill the search boxes from the entity passed in, if any
        Entity preFilEntity = (Entity) getIntent().getParcelableExtra(IntentExtraKey.entity.name());
        // Prefill runs only when the launch supplied an entity with a display address. Online, the
        // full formatted address goes into the single box. Offline, street and city go into their
        // own boxes, the active field switches to the street box, and each filled box shows its
        // clear button.
        if(preFilEntity!=null && preFilEntity.displayAddress!=null){
            if(TnConnectivityManager.getInstance().isNetworkAvailable()){
                if (preFilEntity != null && preFilEntity.displayAddress != null) {

                    ((EditText) this.findViewById(R.id.commonFilterBoxTextView)).setText(
                            AddressFormatter.formatAddress(preFilEntity.displayAddress));
                    findViewById(R.id.oneboxClearButton).setVisibility(View.VISIBLE);
                }
            }else{
                getIntent().putExtra(OneboxExtraKey.editingTextField.name(), R.id.oneboxStreetTextView);
                if (preFilEntity != null && preFilEntity.displayAddress != null) {

                    ((EditText) this.findViewById(R.id.oneboxStreetTextView)).setText(
                            AddressFormatter.getEntityStreet(preFilEntity));
                    findViewById(R.id.oneboxStreetClearButton).setVisibility(View.VISIBLE);

                    ((EditText) this.findViewById(R.id.oneboxCityTextView)).setText(
                            AddressFormatter.getEntityCity(preFilEntity));
                    findViewById(R.id.oneboxCityClearButton).setVisibility(View.VISIBLE);
                }
            }
            // Removed after use, so a later resume does not overwrite what the user has typed
            // since.
            getIntent().removeExtra(IntentExtraKey.entity.name());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        UserItemCache.getInstance();

        // The clear-history item is shown only while keyword history exists; a null keyword list
        // removes it for this menu pass.
        if (UserItemCache.getOneboxKeywords() == null) {
            menu.removeItem(R.id.clearHistory);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Copies onto the current intent only the extras present in the new one, because this
        // class keeps reading getIntent(), which onNewIntent does not replace. Extras missing from
        // the new intent keep their previous values.
        String key = SearchExtraKey.searchAnchorLocation.name();

        if (intent.hasExtra(key)) {
            getIntent().putExtra(key, (Parcelable) intent.getParcelableExtra(key));
        }

        key = OneboxExtraKey.requestForWhat.name();
        if (intent.hasExtra(key)) {
            getIntent().putExtra(key, intent.getStringExtra(key));
        }

        key = IntentExtraKey.searchResultContainer.name();
        if (intent.hasExtra(key)) {
            getIntent().putExtra(key, (Parcelable) intent.getParcelableExtra(key));
        }
        // This key is copied as an int and read with a default of -1.
        key = "intent.request";
        if (intent.hasExtra(key)) {
            getIntent().putExtra(key, intent.getIntExtra(key, -1));
        }

        // Carries the setup-dismiss flag over only when the new intent has it.
        key = OneboxExtraKey.isDismissSetupHomeWork.name();
        if (intent.hasExtra(key)) {
            getIntent().putExtra(key, intent.getBooleanExtra(OneboxExtraKey.isDismissSetupHomeWork.name(), false));
        }

        // Empties the free-text box so the new launch starts with no leftover text. The null check
        // skips this when the box is not in the layout.
        TextView textView = (TextView) findViewById(R.id.commonFilterBoxTextView);

        if (textView != null) {
            textView.setText("");
        }

        // a new search is started, so the previous search session is cleared
        SearchSessionCacheHolder.instance.clearSession();
    }

    @Override
    protected final void onClickDelegate(View v) {

        EditText filter;

        // Each clear button empties its own box. toggleFragments then re-checks the network, so
        // clearing can switch between the free-text and street/city forms if connectivity changed
        // meanwhile.
        switch (v.getId()) {
            case R.id.oneboxClearButton:

                filter = (EditText) findViewById(R.id.commonFilterBoxTextView);
                filter.setText("");

                toggleFragments();

                break;
            case R.id.oneboxStreetClearButton:

                filter = (EditText) findViewById(R.id.oneboxStreetTextView);
                filter.setText("");

                toggleFragments();
                break;
            case R.id.oneboxCityClearButton:
                filter = (EditText) findViewById(R.id.oneboxCityTextView);
                filter.setText("");

                toggleFragments();

                break;

            default:
                break;
        }
    }

    @Override
    public final void onSuggestion(String keyword) {

        // Cancels any pending suggestion request first, so an older term's results do not come in
        // after the newest. The trimmed term is stored in the intent for the command to read.
        // Example: typing "cof" then "coff" cancels the "cof" request before sending the one for
        // "coff".
        cancelCommand(OneboxRequestType.requestSearchTermSuggestion.name());
        getIntent().putExtra(OneboxExtraKey.searchTerm.name(), keyword.trim());
        // pass search term to background to fetch suggestions
        sendCommand(OneboxRequestType.requestSearchTermSuggestion.name());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 9006: {
                // A denied, empty or null result is stored as false. In both cases the suggestion
                // command is sent again so the list reflects the current permission.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getIntent().putExtra(OneboxExtraKey.isHaveContactPermission.name(), true);
                } else {
                    getIntent().putExtra(OneboxExtraKey.isHaveContactPermission.name(), false);
                }

                sendCommand(OneboxRequestType.requestSearchTermSuggestion.name());
                break;
            }
        }
    }

    @Override
    public final void onContactPermissionResult(int request) {
        super.onContactPermissionResult(request);

        switch (request) {
            case 9006: {
                // This callback for 9006 is treated as access granted, and the suggestions are
                // refreshed with contacts included.
                getIntent().putExtra(OneboxExtraKey.isHaveContactPermission.name(), true);

                sendCommand(OneboxRequestType.requestSearchTermSuggestion.name());
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tag holds the suggestion that the adapter bound to the row.
        OneboxSuggestion suggestion = (OneboxSuggestion) view.getTag();
        // Stored-place types drop any inherited search category, so buildCategoryNode builds one
        // from the tapped entity. Current location passes index -1 and the others 0. Home and work
        // pass longpress=true, so when not started for a result they go straight to route planning
        // instead of the map.
        switch (suggestion.type) {
            case currentLocation:
                Entity entity = (Entity) suggestion.payload;
                getIntent().removeExtra(IntentExtraKey.searchCategory.name());
                openEntity(entity, "LocalSuggestion", "", false, -1, null);
                break;
            case airport:
                entity = (Entity) suggestion.payload;
                getIntent().removeExtra(IntentExtraKey.searchCategory.name());
                openEntity(entity, "LocalSuggestion", "", false, 0, DestinationType.poi);
                break;
            case favorite:
                entity = (Entity) suggestion.payload;
                getIntent().removeExtra(IntentExtraKey.searchCategory.name());
                openEntity(entity, "LocalSuggestion", "", false, 0,DestinationType.favorite);
                break;
            case recent:
                entity = (Entity) suggestion.payload;
                getIntent().removeExtra(IntentExtraKey.searchCategory.name());
                openEntity(entity, "LocalSuggestion", "", false, 0,DestinationType.recent);
                break;
            case home:
                entity = (Entity) suggestion.payload;
                getIntent().removeExtra(IntentExtraKey.searchCategory.name());
                openEntity(entity, "LocalSuggestion", "", true, 0,DestinationType.home);
                break;
            case work:
                entity = (Entity) suggestion.payload;
                getIntent().removeExtra(IntentExtraKey.searchCategory.name());
                openEntity(entity, "LocalSuggestion", "", true, 0,DestinationType.work);
                break;
            case setupHome:
                // Request codes 6 and 7 return to onActivityResult. There the saved address is
                // handed to the caller with a home or work drive type, or, when not started for a
                // result, the box is cleared and suggestions refresh.
                AddressSetupActivity.startSetup(this, AddressType.home, 6);
                break;
            case setupWork:
                AddressSetupActivity.startSetup(this, AddressType.work, 7);
                break;
            case keyword:
            case backendSuggestion:
            case category:

                // Online, a keyword, backend suggestion or category tap becomes a category search.
                // The originator records where the session's search came from, and category taps
                // leave it unchanged.
                if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                    if (suggestion.type == SuggestionType.keyword) {
                        SearchSessionCacheHolder.instance.setOriginator(SearchOriginator.SearchHistory.name());
                    } else if (suggestion.type == SuggestionType.backendSuggestion) {
                        SearchSessionCacheHolder.instance.setOriginator(SearchOriginator.CloudSuggestion.name());
                    }

                    // common
                    CategoryNode categoryNode = (CategoryNode) suggestion.payload;
                    // convert keyword base on category node
                    String querySearch = "";
                    if (categoryNode != null) {
                        if (categoryNode.searchQuery != null && !categoryNode.searchQuery.isEmpty()) {

                            // The query is a list of key=value pairs split on ";". The first pair
                            // whose key is "what", trimmed and in any case, supplies the search
                            // term. Pairs without "=" are skipped. Example: "type=x; what =
                            // coffee" yields "coffee".
                            String[] whatType = categoryNode.searchQuery.split(";");
                            // look for the "what" part of the query
                            if (whatType != null) {
                                for (String keyWords : whatType) {
                                    String[] oneWord = keyWords.split("=");
                                    if (oneWord != null && oneWord.length > 1) {
                                        String whatKey = oneWord[0];
                                        if (whatKey.trim().equalsIgnoreCase("what")) {
                                            querySearch = oneWord[1].trim();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // no "what" keyword, fall back to the display label
                        if (querySearch.isEmpty() && categoryNode.displayLabel != null && !categoryNode.displayLabel.isEmpty()) {
                            querySearch = categoryNode.displayLabel;
                        }
                    }
                    // A term that maps to a known category searches that category but keeps the
                    // suggestion's label for display. Otherwise the suggestion's own node is
                    // searched. An empty term leaves the node unchanged.
                    if (!querySearch.isEmpty()) {
                        CategoryNode temp = PlaceCategoryMapper.findCategoryByKeyword(querySearch);
                        if (temp != null) {
                            // a known category was found; keep the suggestion's display label
                            temp.setDisplayLabel(categoryNode.displayLabel);
                        } else {
                            // no known category, use the suggestion's category node.
                            temp = categoryNode;
                        }
                        categoryNode = temp;
                    }

                    CategoryNode category = categoryNode;

                    // The search runs around the anchor stored at launch, or its later replacement
                    // from onNewIntent or result code 1.
                    Entity searchEntity = (Entity) getIntent().getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());
                    commonSearchController.startSearch(category, null, searchEntity, 0, true, null);

                } else {
                    // Offline, only a backend suggestion acts. Its label is taken as the city, the
                    // form is shown again, and an address search runs with whatever street text is
                    // already typed. Keyword and category taps do nothing offline.
                    if (suggestion.type == SuggestionType.backendSuggestion) {
                        EditText city_editText = (EditText) this.findViewById(R.id.oneboxCityTextView);
                        CategoryNode categoryNode = (CategoryNode) suggestion.payload;
                        city_editText.setText(categoryNode.displayLabel);
                        //toggle
                        toggleFragments();
                        //search
                        searchAddress(((EditText) findViewById(R.id.oneboxStreetTextView)).getText().toString(), categoryNode.displayLabel);
                    }

                }
                break;
            case contact:
                Contact contact = (Contact) suggestion.payload;
                // Address validation for the contact completes as commonRequestAddressValidation
                // in onCommandComplete.
                commonSearchController.startAddressValidation(contact);
                break;
            case keywordHistory:
                OneboxKeywordItem oneboxKeywordItem = (OneboxKeywordItem) suggestion.payload;
                // A history keyword reruns as a fresh term search when it has text.
                if (oneboxKeywordItem != null && oneboxKeywordItem.keyword != null) {
                    searchWithTerm(oneboxKeywordItem.keyword);
                }
                break;
        }

        if (suggestion != null) {
            // Logs the click once the row's action has been started.
            AnalyticsLogger3.logViewSuggestion(UserAction.CLICK);
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {

        return new OneboxPresenter(this);
    }

    @Override
    protected final boolean onCommand(String command) {
        // Runs before a command is carried out. "common" commands are prepared by the search
        // controller, and its answer becomes the handled flag. A suggestion request shows the
        // spinner and passes two null lists, which empties the list while new suggestions load.
        boolean isHandled = true;

        if (command.startsWith("common")) {

            isHandled = commonSearchController.prepareRequest(command);

        } else {
            // Any non-"common" command must be a OneboxRequestType name, because valueOf throws
            // IllegalArgumentException otherwise.
            switch (OneboxRequestType.valueOf(command)) {
                case requestSearchTermSuggestion:

                    updateLoadingState(true);
                    updateSuggestions((ArrayList<OneboxSuggestion>) null, (ArrayList<OneboxSuggestion>) null);

                    break;
                case requestBackendSearchTermSuggestion: {
                    updateLoadingState(true);

                    break;
                }
                default:
                    break;
            }
        }
        return isHandled;
    }

    @Override
    protected final void onCommandComplete(String command) {

        if (command.startsWith("common")) {
            // Every completed "common" command also sends the keyword-save command before its
            // result is routed.
            sendCommand(OneboxRequestType.saveOneboxKeyword.name());
            switch (SearchRequestType.valueOf(command)) {

                case commonRequestCategory:

                    // Search outputs come back as extras on this activity's intent: the searched
                    // category, the result container, the request id and the raw response.
                    Intent intent = getIntent();
                    CategoryNode categoryNode = intent.getParcelableExtra(IntentExtraKey.searchCategory.name());

                    CommonSearchResultContainer searchResultContainer = intent.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                    assert (searchResultContainer != null);

                    String requestId = intent.getStringExtra(IntentExtraKey.searchRequestId.name());

                    EntitySearchResponse response = intent.getParcelableExtra(SearchResponseType.entitySearchResponse.name());

                    if (response != null) {

                        // The response kind picks the route: a query-suggestion picker, a
                        // did-you-mean address picker, a single address opened directly (or a
                        // picker when several), a place list or map, or the typed-terms place list
                        // for MAP.
                        SearchPageState kind = SearchPageState.resolveKind(0, response);
                        switch (kind) {
                            case SUGGESTION:

                                AddressCaptureListActivity.startWithSuggestions(this, response.querySuggestions);
                                break;
                            case DID_YOU_MEAN:

                                AddressCaptureListActivity.startForResult(this, 5, response.searchResults);
                                break;
                            case ADDRESS_WITHOUT_LIST:
                                // With more than one address, the user picks from a list started
                                // with request code 5, and the pick returns to onActivityResult to
                                // be opened. A single result opens at once, logged as
                                // auto-selected unless the session originator is DidYouMean.
                                if (response.searchResults.size() > 1) {
                                    AddressCaptureListActivity.startForResult(this, 5, response.searchResults);
                                    return;
                                }

                                CommonSearchResult item = searchResultContainer.entityResults.get(0);

                                if (!SearchSessionCacheHolder.instance.getOriginator().equalsIgnoreCase(SearchOriginator.DidYouMean.name())) {
                                    openResult(item, "AutoSelectView", requestId, DestinationType.address);
                                } else {
                                    openResult(item, "AddressDidYouMean", requestId, DestinationType.address);
                                }
                                break;
                            case LIST:
                                DestinationType destinationType = DestinationType.poi;//this is for list
                                //checking the count
                                if (searchResultContainer.getMergedResults() != null && searchResultContainer.getMergedResults().size() == 1) {
                                    openResult(searchResultContainer.getMergedResults().get(0), "Search", requestId, destinationType);
                                    return;
                                }
                                // list mode unless the caller asked for something else
                                OneboxListMode request = OneboxListMode.list;

                                // The mode name stored at launch or by onNewIntent replaces the
                                // default list mode.
                                if (getIntent().getStringExtra(OneboxExtraKey.requestForWhat.name()) != null) {
                                    request = OneboxListMode.valueOf(getIntent().getStringExtra(OneboxExtraKey.requestForWhat.name()));
                                }
                                // When started for a result, the result intent is set first and
                                // the keyboard hidden. Address mode, and selectAddress or
                                // addressWithCurrent mode, then continue into a place list that
                                // reuses the same request code. Any other mode finishes and hands
                                // the container back.
                                if (getRequestCode() >= 0) {

                                    Intent tIntent = new Intent();
                                    tIntent.putExtra(IntentExtraKey.searchResultContainer.name(), searchResultContainer);
                                    tIntent.putExtra(IntentExtraKey.searchCategory.name(), categoryNode);
                                    tIntent.putExtra(IntentExtraKey.searchRequestId.name(), requestId);
                                    tIntent.putExtra(IntentExtraKey.driveType.name(), destinationType);
                                    tIntent.putExtra(OneboxExtraKey.requestForWhat.name(), request);

                                    setResult(Activity.RESULT_OK, tIntent);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (getCurrentFocus() != null) // to avoid exception
                                    {

                                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                    }
                                    Entity anchor = getIntent().getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());
                                    //switch the flow
                                    if (request == OneboxListMode.address) {
                                        PlaceListActivity.startWithMode(this, categoryNode, requestId, searchResultContainer, false, PlaceListMode.normal, getRequestCode(),anchor);
                                    }
                                    else if (request == OneboxListMode.selectAddress || request == OneboxListMode.addressWithCurrent) {
                                        PlaceListActivity.startWithMode(this, categoryNode, requestId, searchResultContainer, false, PlaceListMode.selectAddress, getRequestCode(), anchor);
                                    }
                                    else {
                                        finish();
                                    }
                                } else {

                                    // When not started for a result, list mode opens the place
                                    // list around the anchor and listForMap shows the results on
                                    // the map. Other modes do nothing here.
                                    if (request == OneboxListMode.list) {
                                        Entity preSearchLocation = (Entity) getIntent().getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());
                                        PlaceListActivity.start(this, categoryNode, requestId, searchResultContainer, preSearchLocation);
                                    } else if (request == OneboxListMode.listForMap) {
                                        MapActivity.launchWithResults(this, categoryNode, requestId, searchResultContainer, false);
                                    }
                                }

                                break;
                            case MAP:
                                // MAP results open the place list for the typed terms, as built by
                                // openPlaceList.
                                openPlaceList();
                                break;
                            default:
                                break;
                        }

                    }

                    break;

                case commonRequestOrganicAds:
                case commonRequestSponsorAds:
                    // Ad results are not routed here; the controller sends its result broadcast
                    // instead.
                    commonSearchController.sendResultBroadcast();
                    break;
                case commonRequestAddressValidation:
                    // Address validation reads only the raw response. It follows the same kinds as
                    // a category search but opens entities directly, not through the result
                    // container.
                    response = getIntent().getParcelableExtra(SearchResponseType.entitySearchResponse.name());
                    if (response != null) {

                        SearchPageState kind = SearchPageState.resolveKind(0, response);

                        switch (kind) {
                            case SUGGESTION:

                                AddressCaptureListActivity.startWithSuggestions(this, response.querySuggestions);
                                break;
                            case DID_YOU_MEAN:
                                AddressCaptureListActivity.startForResult(this, 5, response.searchResults);

                                break;
                            case ADDRESS_WITHOUT_LIST:
                                if (response.searchResults.size() > 1) {
                                    AddressCaptureListActivity.startForResult(this, 5, response.searchResults);
                                    return;

                                }
                                openEntity(response.searchResults.get(0).entity, "AddressDidYouMean", "", false, 0, DestinationType.address);
                                break;
                            case LIST:
                            case MAP:
                                // For list or map kinds, a stored result list is offered for
                                // picking with request code 3. Without one, the entity stored in
                                // the intent opens as a POI.
                                ArrayList<SearchResult> resultList = getIntent().getParcelableArrayListExtra(IntentExtraKey.searchResultList.name());
                                if (resultList != null) {
                                    AddressCaptureListActivity.startForResult(this, 3, resultList);
                                    return;
                                }
                                openEntity((Entity) getIntent().getParcelableExtra(IntentExtraKey.entity.name()), "", "", false, 0, DestinationType.poi);
                                break;
                            default:
                                break;
                        }
                    }
                    break;

            }

        } else {

            // Both suggestion commands finish the same way: spinner off, then the list is rebuilt
            // from the local and backend items stored in the intent.
            switch (OneboxRequestType.valueOf(command)) {
                case requestSearchTermSuggestion:
                    updateLoadingState(false);
                    updateSuggestions(getIntent().<OneboxSuggestion>getParcelableArrayListExtra(OneboxExtraKey.localSuggestionItems.name()),
                            getIntent().<OneboxSuggestion>getParcelableArrayListExtra(OneboxExtraKey.backendSuggestionItems
                                    .name()));
                    break;
                case requestBackendSearchTermSuggestion: {
                    updateLoadingState(false);
                    updateSuggestions(getIntent().<OneboxSuggestion>getParcelableArrayListExtra(OneboxExtraKey.localSuggestionItems
                                    .name()),
                            getIntent().<OneboxSuggestion>getParcelableArrayListExtra(OneboxExtraKey.backendSuggestionItems
                                    .name()));

                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean isCommandSupported(String command) {

        // Category, organic-ad and sponsor-ad search commands and the backend suggestion command
        // are reported as unsupported regardless of the superclass. Every other command gets the
        // superclass's answer.
        return !SearchRequestType.commonRequestCategory.name().equals(command)
                && !SearchRequestType.commonRequestOrganicAds.name().equals(command)
                && !SearchRequestType.commonRequestSponsorAds.name().equals(command)
                && !OneboxRequestType.requestBackendSearchTermSuggestion.name().equals
                (command) && super.isCommandSupported(command);
    }

    @Override
    protected final void onCommandFailed(String command) {

        if (command.startsWith("common")) {
            switch (SearchRequestType.valueOf(command)) {
                case commonRequestCategory:
                    // A failed category search under request code 5000 only shows a toast and
                    // stays open. Otherwise it opens the place list for the typed terms and closes
                    // this screen.
                    if (5000 == getRequestCode()) {
                        Toast.makeText(this, R.string.validateAddressFail, Toast.LENGTH_SHORT).show();
                    } else {
                        openPlaceList();
                        finish();
                    }
                    break;
            }
        } else {

            // Only a failed suggestion request needs the spinner turned off; other failures leave
            // the UI as is.
            if(OneboxRequestType.valueOf(command).equals(OneboxRequestType.requestSearchTermSuggestion))
                updateLoadingState(false);
        }

    }

    private void openPlaceList() {
        String keyword;
        //searchTerms
        if (!TextUtils.isEmpty(getIntent().getStringExtra(OneboxExtraKey.fullsearchTerms.name()))) {
            keyword = getIntent().getStringExtra(OneboxExtraKey.fullsearchTerms.name());
        } else {
            keyword = getIntent().getStringExtra(OneboxExtraKey.searchTerm.name());
        }

        CategoryNode categoryNode = new CategoryNode();

        // A typed keyword becomes both label and query; with none, the category extra from the
        // intent is reused. Example: after searchAddress with street "A" and city "B", label and
        // query are both "A,B".
        if (!TextUtils.isEmpty(keyword)) {
            categoryNode.setDisplayLabel(keyword);
            categoryNode.displayTitle = getString(R.string.placeListResult);
            categoryNode.searchQuery = keyword;

        } else {
            categoryNode = getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        }

        PlaceListActivity.startWithCategory(this, categoryNode, true);
    }

    private void updateLoadingState(boolean isLoading) {
        // Only the visible form is updated. Loading shows the spinner and hides the clear button,
        // and an empty box also hides the clear button after loading. Example: loading done with
        // an empty search box gives spinner GONE and clear GONE.
        int progressVisiblity = isLoading ? View.VISIBLE : View.GONE;
        int clearVisibility = (isLoading) ? View.GONE : View.VISIBLE;
        OneboxFragment searchFragment = (OneboxFragment) getSupportFragmentManager().findFragmentByTag("search_fragment");

        if (searchFragment != null && searchFragment.isVisible()) {
            TextView filter = (TextView) findViewById(R.id.commonFilterBoxTextView);
            if (filter.getText() == null || filter.getText().length() == 0) {
                clearVisibility = View.GONE;
            }
            findViewById(R.id.oneboxClearButton).setVisibility(clearVisibility);
            ((ProgressBar) findViewById(R.id.commonFilterBoxProgress)).setVisibility(progressVisiblity);
        }

        OneboxAddressFragment addressFragment = (OneboxAddressFragment) getSupportFragmentManager().findFragmentByTag("address_fragment");

        if (addressFragment != null && addressFragment.isVisible()) {
            TextView filter = (TextView) findViewById(R.id.oneboxStreetTextView);
            if (filter.getText() == null || filter.getText().length() == 0) {
                clearVisibility = View.GONE;
            }
            findViewById(R.id.oneboxStreetClearButton).setVisibility(clearVisibility);
            ((ProgressBar) findViewById(R.id.oneboxStreetFilterBoxProgress)).setVisibility(progressVisiblity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act. When started for a result, an entity picked in a child
        // screen goes back to the caller with a built category. Home and work setup (6 and 7) also
        // add the matching drive type, and then this screen closes.
        if (resultCode == Activity.RESULT_OK) {
            if (getRequestCode() >= 0) {
                switch (requestCode) {
                    case 2:
                        handleContactPicked(data);
                        break;
                    case 4:
                        super.onResume();
                        // Code 4 brings back a chosen query suggestion, which
                        // handleQuerySuggestion runs as a new search.
                        handleQuerySuggestion(data);
                        break;
                    default:
                        if (data != null && data.hasExtra(IntentExtraKey.entity.name())) {
                            Entity entity = data.getParcelableExtra(IntentExtraKey.entity.name());
                            CategoryNode category = buildCategoryNode(entity);

                            data.putExtra(IntentExtraKey.searchCategory.name(), category);

                            if (requestCode == 6) {
                                // home
                                DestinationType destinationType = DestinationType.home;
                                data.putExtra(IntentExtraKey.driveType.name(), destinationType);
                            } else if (requestCode == 7) {
                                // work
                                DestinationType destinationType = DestinationType.work;
                                data.putExtra(IntentExtraKey.driveType.name(), destinationType);
                            }

                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                        break;
                }
            } else {
                // When not started for a result: code 1 replaces the search anchor, 2 handles a
                // picked contact, 3 and 5 open the address picked from the lists started in
                // onCommandComplete, 4 runs a query suggestion, and 6 or 7 clear the box and
                // refresh suggestions after home or work setup.
                switch (requestCode) {
                    case 1:
                        if (data != null && data.hasExtra(IntentExtraKey.entity.name())) {
                            Entity tEntity = data.getParcelableExtra(IntentExtraKey.entity.name());
                            getIntent().putExtra(SearchExtraKey.searchAnchorLocation.name(), tEntity);
                        }
                        break;
                    case 2:
                        handleContactPicked(data);
                        break;
                    case 3:
                    case 5:
                        if (data != null && data.hasExtra(IntentExtraKey.entity.name())) {
                            Entity entity = (Entity) data.getParcelableExtra(IntentExtraKey.entity.name());
                            openEntity(entity, "AddressDidYouMean", "", false, 0, DestinationType.address);
                        }
                        break;
                    case 4:
                        super.onResume();
                        handleQuerySuggestion(data);

                        break;
                    case 6: // come from home place setting
                    case 7: // come from work place setting
                        EditText text = (EditText) findViewById(R.id.commonFilterBoxTextView);
                        text.setText("");
                        // refresh the suggestions
                        sendCommand(OneboxRequestType.requestSearchTermSuggestion.name());
                        break;

                    default:
                        break;
                }
            }
        }

    }

    private void handleQuerySuggestion(Intent data) {
        // The query suggestion arrives under the entity key, and nothing happens if it is missing.
        // Its query and label become a fresh category searched around the anchor.
        QuerySuggestion querySuggestion = data.getParcelableExtra(IntentExtraKey.entity.name());
        // COMMON
        if (querySuggestion != null) {

            CategoryNode category = new CategoryNode();
            category.setDisplayLabel(querySuggestion.displayLabel);
            category.searchQuery = querySuggestion.query;
            category.displayTitle = getString(R.string.placeListResult);

            Entity searchEntity = (Entity) getIntent().getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());

            commonSearchController.startSearch(category, null, searchEntity, 0, true, null);
        }
    }

    private void handleContactPicked(Intent data) {
        // The picked contact URI is resolved to its contact entries. Several entries open a
        // selection dialog whose clicks go to OneboxItemClickListener. Exactly one starts address
        // validation at once. None, or a null list, shows a toast.
        ArrayList<Contact> contacts = ContactSearcher.getContact(getContentResolver(), data
                .getData());
        if (contacts != null && !contacts.isEmpty()) {
            if (contacts.size() > 1) {
                ContactDialogFragment contactFragment = new ContactDialogFragment();

                Bundle bundle = new Bundle();

                bundle.putParcelableArrayList("ContactDialogFragment", contacts);

                contactFragment.setArguments(bundle);
                contactFragment.listener = new OneboxItemClickListener(this);
                contactFragment.itemClickListener = contactFragment.listener;
                // Show the Contact Selection Dialog
                contactFragment.show(getSupportFragmentManager(), "ContactDialogFragment");

            } else {
                Contact onlyContact = contacts.get(0);
                commonSearchController.startAddressValidation(onlyContact);
            }
        } else {
            Toast.makeText(this, R.string.contactNotAddressTip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both helpers feed navigateToResult, one with a search result and the other with a bare
     * entity.
     */
    private void openResult(CommonSearchResult result, String drive, String esn, DestinationType driveType) {
        navigateToResult(result, null, drive, esn, false, 0, driveType);
    }

    private void openEntity(Entity entity, String drive, String esn, boolean longpress, int index, DestinationType driveType) {
        navigateToResult(null, entity, drive, esn, longpress, index, driveType);
    }

    /**
     * Navigates to the given entity, according to the activity settings and state and whether the
     * entity is a POI or a search result.
     *
     * @param entity   The entity to navigate to. Can be null when a search result is specified, in
     *                 which case the entity will be extracted from the search result if needed.
     */
    private void navigateToResult(CommonSearchResult searchResult, Entity entity, String drive, String esn, boolean longpress, int i,
            DestinationType driveType) {

        // A search result is turned into an entity only when no entity was given.
        if (entity == null && searchResult != null) {
            entity = searchResult.toEntity();
        }

        // When started for a result, the caller gets the entity, index, drive type and category.
        // In navigation mode it also gets a result container. The keyboard is hidden before
        // finishing.
        if (getRequestCode() >= 0) {

            Intent intent = new Intent();
            intent.putExtra(IntentExtraKey.entity.name(), entity);
            intent.putExtra(IntentExtraKey.entityIndex.name(), i);
            intent.putExtra(IntentExtraKey.driveType.name(),driveType);

            if (getIntent().getBooleanExtra(IntentExtraKey.isInNavMode.name(), false)) {

                // With a search result the list starts empty and gets just that result. Otherwise
                // it is built from the entity, or left empty when both are null.
                ArrayList<CommonSearchResult> resultList = searchResult != null ? new ArrayList<CommonSearchResult>() : (entity != null ? CommonSearchResults.toCommonSearchResults(entity) : new ArrayList<CommonSearchResult>());

                if (searchResult != null) {
                    resultList.add(searchResult);
                }

                CommonSearchResultContainer resultContainer = CommonSearchResultContainer.createFromResults(resultList);
                intent.putExtra(IntentExtraKey.searchResultContainer.name(), resultContainer);
            }

            CategoryNode category = buildCategoryNode(entity);
            intent.putExtra(IntentExtraKey.searchCategory.name(), category);
            setResult(Activity.RESULT_OK, intent);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) // to avoid exception
            {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

            finish();
        } else {

            // When not started for a result, being offline or the longpress path (home and work)
            // goes straight to route planning, with the destination type defaulting to address.
            // Otherwise the entity's detail opens on the map, and the drive type is kept in
            // NavAnalytics for later logging.
            if (!TnConnectivityManager.getInstance().isNetworkAvailable() || longpress) {
                AnalyticsLogger.logEntityEvent(entity, EntityEventType.Drive, -1, esn, drive);
                RoutePlanningActivity.startPlanning(this, entity, driveType==null?DestinationType.address:driveType);
            } else {

                AnalyticsLogger.logEntityEvent(entity, EntityEventType.Detail, -1, esn, drive);

                ArrayList<CommonSearchResult> resultList = searchResult != null ? new ArrayList<CommonSearchResult>() : (entity != null ? CommonSearchResults.toCommonSearchResults(entity) : new ArrayList<CommonSearchResult>());

                if (searchResult != null) {
                    resultList.add(searchResult);
                }

                CommonSearchResultContainer resultContainer = CommonSearchResultContainer.createFromResults(resultList);
                NavAnalytics.destinationType = driveType;
                if (entity != null) {
                    CategoryNode category = buildCategoryNode(entity);
                    MapActivity.launchWithContainer(this, category, esn, resultContainer);

                } else {
                    Toast.makeText(this, R.string.validateAddressFail,Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    private CategoryNode buildCategoryNode(Entity entity) {
        // reuse the category passed in, if any
        CategoryNode category = getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        if (category == null) {
            category = new CategoryNode();
            if (entity != null && entity.name != null && entity.name.trim().length() > 0) {
                category.searchQuery = entity.name;
                category.setDisplayLabel(entity.name);
            } else {
                String street = AddressFormatter.getEntityStreet(entity);
                String city = AddressFormatter.getEntityCity(entity);
                street = street.length() > 0 ? street : (city.length() > 0 ? city : "");
                category.searchQuery = street;
                category.setDisplayLabel(street);
            }
        }
        return category;
    }

    /**
     * Updates suggestions whenever input is updated
     *
     * @param local   List
     * @param backend List
     */
    private void updateSuggestions(ArrayList<OneboxSuggestion> local, ArrayList<OneboxSuggestion> backend) {
        // The merged list is stored under suggestionItems. The list's adapter is then told to
        // refresh, either directly or through its header wrapper.
        ArrayList<OneboxSuggestion> suggestions = OneboxSuggestionMerger.mergeSuggestions(local, backend);
        getIntent().putParcelableArrayListExtra(OneboxExtraKey.suggestionItems.name(), suggestions);

        ListView listView = ((ListView) findViewById(R.id.oneboxListView));
        if (listView.getAdapter() instanceof BaseAdapter)
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        else if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            ((BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                    .notifyDataSetChanged();
        }


        // log the auto suggestion only when suggestions were delivered
        if(local!=null || backend!=null)
        {
            // The clearing call from onCommand passes two nulls, so it is not logged.
            String searchTerm = getIntent().getStringExtra(OneboxExtraKey.searchTerm.name());
            String suggestType = SearchSuggestionType.OTHER.name();
            if(suggestions!=null && !suggestions.isEmpty())
            {
                // The first backendSuggestion decides the logged type. If there is none, or its
                // payload is not a category, the type stays OTHER.
                int count = suggestions.size();
                int i=0;
                for(;i<count;i++)
                {
                    OneboxSuggestion oneboxSuggestion = suggestions.get(i);
                    if(oneboxSuggestion.type == SuggestionType.backendSuggestion)
                    {
                        break;
                    }
                }
                if(i!=count && suggestions.get(i).payload instanceof CategoryNode)
                {
                    String query = ((CategoryNode)suggestions.get(i).payload).searchQuery;
                    if(!TextUtils.isEmpty(query))
                    {
                        // Parses key=value pairs split on ";", keeping only pairs with exactly one
                        // "=". Keys match case-sensitively, and only the whereType value is
                        // trimmed. Example: "whereType=address;what=x" logs DID_YOU_MEAN_ADDRESS,
                        // and "whatType=brand;entity_id=7" logs DID_YOU_MEAN.
                        String []queryKeys = query.split(";");
                        String whereType="";
                        String whatType="";
                        String entityId="";
                        for(String queryKey:queryKeys)
                        {
                            String[] keys = queryKey.split("=");
                            if(keys!=null && keys.length == 2)
                            {
                                String keyName = keys[0];
                                String keyVaule = keys[1];
                                if("whereType".equals(keyName))
                                {
                                    whereType = keyVaule.trim();
                                }
                                else if("whatType".equals(keyName))
                                {
                                    whatType = keyVaule;
                                }
                                else if("entity_id".equals(keyName))
                                {
                                    entityId = keyVaule;
                                }
                            }
                        }

                        if("address".equalsIgnoreCase(whereType))
                        {
                            suggestType = SearchSuggestionType.DID_YOU_MEAN_ADDRESS.name();
                        }
                        else if("brand".equals(whatType) && !TextUtils.isEmpty(entityId))
                        {
                                suggestType = SearchSuggestionType.DID_YOU_MEAN.name();
                        }

                    }
                }
            }

            AnalyticsLogger3.logAutoSuggest(searchTerm,suggestType,suggestions);
        }

    }

    private void toggleFragments() {
        // Re-reads network state and shows the matching form. The fragments are found by the tags
        // given in onCreate.
        final boolean isNetworkAvailable = TnConnectivityManager.getInstance().isNetworkAvailable();

        final OneboxFragment searchFragment = (OneboxFragment) getSupportFragmentManager().findFragmentByTag("search_fragment");
        final OneboxAddressFragment addressFragment = (OneboxAddressFragment) getSupportFragmentManager().findFragmentByTag("address_fragment");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (isNetworkAvailable) {
            fragmentTransaction.hide(addressFragment).show(searchFragment);
        } else {
            fragmentTransaction.hide(searchFragment).show(addressFragment);
        }

        fragmentTransaction.commit();
    }

    protected final void searchWithTerm(String keyword) {
        CategoryNode categoryNode = new CategoryNode();

        // An empty keyword does nothing. A keyword that maps to a known category searches that
        // category with the keyword as its label; otherwise the keyword itself is the query. The
        // keyboard is hidden before the search starts.
        if (!keyword.isEmpty()) {
            CategoryNode temp = PlaceCategoryMapper.findCategoryByKeyword(keyword);
            if (temp != null) {
                temp.setDisplayLabel(keyword);
                categoryNode = temp;
            } else {
                categoryNode.setDisplayLabel(keyword);
                categoryNode.searchQuery = keyword;
                categoryNode.displayTitle = getString(R.string.placeListResult);
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            Entity searchEntity = (Entity) getIntent().getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());

            commonSearchController.startSearch(categoryNode, null, searchEntity, 0, true, null);

        }

    }

    protected final void searchAddress(String street, String city) {
        // Runs only when the street or city has text. The raw street and city are stored before
        // the "@" spacing change below.
        if(!TextUtils.isEmpty(street) || !TextUtils.isEmpty(city)){
            getIntent().putExtra(OneboxExtraKey.street.name(), street);

            getIntent().putExtra(OneboxExtraKey.city.name(), city);

            // put spaces around an "@" inside the street text
            int index = street.indexOf("@");
            // Spacing is added only when at least two characters follow the "@". Example: "A@BC"
            // becomes "A @ BC", while "A@B" stays unchanged.
            if (index!=-1 && index < street.length()-2){
                street = street.substring(0,index).trim() + " @ " + street.substring(index+1).trim();
            }


            AddressSearchQuery addressQuery = new AddressSearchQuery();
            addressQuery.setFirstLine(street);
            addressQuery.setSecondLine(city);

            // The combined terms join street and city with a comma, or use whichever one is
            // present. openPlaceList reads them when the search resolves to MAP or fails. Example:
            // empty street with city "B" gives "B".
            if(TextUtils.isEmpty(city)) {
                getIntent().putExtra(OneboxExtraKey.fullsearchTerms.name(), street);
            }else{
                getIntent().putExtra(OneboxExtraKey.fullsearchTerms.name(), street + (TextUtils.isEmpty(street)?"":",")+ city);
            }

            CategoryNode categoryNode = new CategoryNode();
            CharSequence query = addressQuery.toQuery();
            // The address query formats the two lines, and a null query becomes an empty search
            // string.
            categoryNode.searchQuery = query == null ? "" : query.toString();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            Entity searchEntity = (Entity) getIntent().getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());

            commonSearchController.startSearch(categoryNode, null, searchEntity, 0, true, null);
        }
    }

    @Override
    public void onBackPressed() {
        {

            // Clears the drive type set by navigateToResult so it does not carry into a later
            // navigation.
            NavAnalytics.destinationType = null;

            String urlType = getIntent().getStringExtra(OneboxExtraKey.type.name());

            // Logs the cancel for dashboard, place-list and navigation callers; map and route-plan
            // callers are not logged.
            if (urlType != null && !urlType.isEmpty()) {
                OneboxScreen screen = OneboxScreen.valueOf(urlType);
                if (screen != null) {
                    if (OneboxScreen.PlaceList == screen) {
                        AnalyticsLogger3.logOpenOneBox(UserAction.CANCEL.name(), LogScreen.SRP.name());
                    } else if (OneboxScreen.Dashboard == screen) {
                        AnalyticsLogger3.logOpenOneBox(UserAction.CANCEL.name(), LogScreen.DASHBOARD.name());
                    } else if (OneboxScreen.Navigation == screen) {
                        AnalyticsLogger3.logOpenOneBox(UserAction.CANCEL.name(), LogScreen.NAVIGATION.name());
                    }
                }
            }

            // When there is no previous activity, the dashboard is launched before the default
            // back handling runs.
            if (getPreviousActivity() == null) {
                DashboardFragmentActivity.launchFrom(this);
            }

            super.onBackPressed();

        }
    }

}
