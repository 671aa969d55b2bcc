/*
 * Every static launcher ends in startWithMode, which packs the category, request id, result
 * container, mode and optional anchor into the intent extras. onCreate reads them back, builds the
 * adapter and, when the container is missing or empty, posts the category request. The outcome
 * comes back through onActionSucceeded or onActionFailed, each of which posts a
 * PlaceListRefreshTask to the UI thread; the failure path first sets the showNoResult extra that
 * updateResultsView reads. The intent is the state these steps share, and a tap either returns the
 * place to the caller or opens the map.
 */
package com.fenvovel.scout.module.place.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestType;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainerBuilder;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;

/**
 * Lists the places of a search. A category without results is searched first (the common
 * category request); a tapped place opens on the map, or, when a caller asked for an address, is
 * returned to it.
 */
public class PlaceListActivity extends ModuleActivity implements AdapterView.OnItemClickListener {

    /**
     * Only passes the class to the inherited setSourceActivityClass; nothing is put on any intent.
     */
    public static void setEntryClass(Class<?> entryClass) {
        setSourceActivityClass(entryClass);
    }

    public static boolean launch(Activity activity, CategoryNode category) {
        // Starts in normal mode without a result code (-1) and without a container, so an empty
        // container is stored and onCreate searches the category.
        return startWithMode(activity, category, null, null, false, PlaceListMode.normal, -1, null);
    }

    public static boolean launch(Activity activity, CategoryNode category, String requestId, CommonSearchResultContainer container) {
        // launchWithResults and the four-argument start both delegate here, so all three behave
        // the same.
        return startWithMode(activity, category, requestId, container, false, PlaceListMode.normal, -1, null);
    }

    public static boolean launchWithResults(Activity activity, CategoryNode category, String requestId, CommonSearchResultContainer container) {
        return launch(activity, category, requestId, container);
    }

    public static boolean start(Activity activity, CategoryNode category, String requestId, CommonSearchResultContainer container) {
        return launch(activity, category, requestId, container);
    }

    public static boolean start(Activity activity, CategoryNode category, String requestId, CommonSearchResultContainer container, Entity anchor) {
        // Same as the four-argument start, except that the anchor entity is also stored under the
        // search anchor key.
        return startWithMode(activity, category, requestId, container, false, PlaceListMode.normal, -1, anchor);
    }

    public static boolean startWithCategory(Activity activity, CategoryNode category, boolean newSearch) {
        // No container is passed, so an empty container is stored whichever value newSearch has.
        return startWithMode(activity, category, null, null, newSearch, PlaceListMode.normal, -1, null);
    }

    /**
     * Opens the list; a request code >= 0 starts it for a result. With newSearch (or no
     * container) the category is searched again.
     */
    public static boolean startWithMode(Activity activity, CategoryNode category, String requestId, CommonSearchResultContainer container,
            boolean newSearch, PlaceListMode mode, int requestCode, Entity anchor) {
        Intent intent = createIntent(activity, PlaceListActivity.class);
        if (category != null) {
            // Runs on the caller's own category object before it is put into the intent.
            category.copyAliasesToFields();
        }
        intent.putExtra(IntentExtraKey.searchCategory.name(), category);
        intent.putExtra(IntentExtraKey.searchRequestId.name(), requestId);
        // An empty container from a fresh builder is stored instead of null; onCreate takes an
        // empty container as its cue to request the category.
        intent.putExtra(IntentExtraKey.searchResultContainer.name(),
                newSearch || container == null ? new CommonSearchResultContainerBuilder().build() : container);
        // The mode travels as its name, and getPlaceListMode turns it back into the enum with
        // valueOf.
        intent.putExtra(PlaceListExtraKey.requestForWhat.name(), mode.name());
        if (anchor != null) {
            intent.putExtra(SearchExtraKey.searchAnchorLocation.name(), anchor);
        }
        // Example: a request code of 3 calls startActivityForResult with 3, so getCallingActivity
        // is non-null in the new activity and a tap returns the place instead of opening the map.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // Always returns true, whatever happened above.
        return true;
    }

    /**
     * Null until onCreate calls refreshResults; replaced whenever refreshResults is called with
     * reload set.
     */
    private PlaceListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_list);
        // The category may be null; then the title keeps its layout text and no request is posted.
        CategoryNode category = getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        TextView title = (TextView) findViewById(R.id.commonTitleTextView);
        if (category != null) {
            // displayTitle is preferred, with displayLabel as the fallback when it is null.
            title.setText(category.displayTitle != null ? category.displayTitle : category.displayLabel);
        }
        ((ListView) findViewById(R.id.placeListListView)).setOnItemClickListener(this);
        // Builds the adapter from whatever the intent holds now, before any request is posted.
        refreshResults(true);
        CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
        // Posts a request only when a category exists and the container is missing or empty;
        // launch(activity, category) stores an empty container, so that path always posts the
        // common category request.
        if (category != null && (container == null || container.isEmpty())) {
            postRequest(SearchRequestType.commonRequestCategory.name());
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new PlaceListSearchFactory(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        // Accepts every request name; nothing is shown when a request starts.
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        // Moves the refresh onto the UI thread, where views may be touched; the flag is true here
        // and false on the failure path.
        runOnUiThread(new PlaceListRefreshTask(this, true));
    }

    @Override
    protected final void onActionFailed(String requestName) {
        // Set before the refresh task is posted, so updateResultsView sees it; nothing in this
        // class clears it afterwards.
        getIntent().putExtra(PlaceListExtraKey.showNoResult.name(), true);
        runOnUiThread(new PlaceListRefreshTask(this, false));
    }

    /** Builds the adapter again from the intent's results when reload is set. */
    final void refreshResults(boolean reload) {
        // Builds a new adapter when reload is set or none exists yet; with reload false and an
        // adapter already present, nothing happens. The adapter's second argument is true only in
        // normal mode.
        if (reload || adapter == null) {
            adapter = new PlaceListAdapter(this, getPlaceListMode() == PlaceListMode.normal);
            ((ListView) findViewById(R.id.placeListListView)).setAdapter(adapter);
        }
    }

    final void updateResultsView() {
        // The flag defaults to false when the extra is absent, and it is set before notifying so
        // the list redraws in the right mode.
        adapter.noResultMode = getIntent().getBooleanExtra(PlaceListExtraKey.showNoResult.name(), false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonSearchResult result = (CommonSearchResult) adapter.getItem(position);
        // A row with no result item is ignored.
        if (result == null) {
            return;
        }
        // Returns the place when the list was started for a result or the mode is selectAddress,
        // even if only one of the two holds.
        if (getCallingActivity() != null || getPlaceListMode() == PlaceListMode.selectAddress) {
            Intent data = new Intent();
            // The tapped result goes back as an entity under the entity key, with RESULT_OK, and
            // the list closes.
            data.putExtra(IntentExtraKey.entity.name(), result.toEntity());
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        CategoryNode category = getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        CommonSearchResultContainer container = getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
        // The map receives the list's own category, request id and container, together with the
        // tapped position.
        MapActivity.launchWithOptions(this, category, (String) null, getIntent().getStringExtra(IntentExtraKey.searchRequestId.name()),
                position, container, true, -1, false);
    }

    private PlaceListMode getPlaceListMode() {
        String mode = getIntent().getStringExtra(PlaceListExtraKey.requestForWhat.name());
        // A missing mode extra means normal; an unknown name makes valueOf throw
        // IllegalArgumentException.
        return mode == null ? PlaceListMode.normal : PlaceListMode.valueOf(mode);
    }
}
