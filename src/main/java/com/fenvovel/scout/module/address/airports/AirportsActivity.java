/*
 * Shows a searchable list of airports and acts on the one the user picks. The filter box feeds an
 * AirportsTextWatcher, and the list is backed by a SuggestionAdapter. Requests go out by action
 * name to the AirportsModule built in createModule, and handleResult receives the same action
 * name. Data moves through this activity's Intent extras: onSuggestion stores searchTerm, the
 * module writes localSuggestionItems, handleResult merges them into suggestionItems, and the
 * adapter reloads from that extra when notified. Tapping an item either returns the entity to the
 * caller or opens route planning or the map.
 */
package com.fenvovel.scout.module.address.airports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ProfileType;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.Analytics.SearchCategory;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.onebox.OneboxSuggestion;
import com.fenvovel.scout.module.onebox.OneboxSuggestionMerger;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.SuggestionListener;

import java.util.ArrayList;

public class AirportsActivity extends ModuleActivity implements AdapterView.OnItemClickListener, SuggestionListener
{
    /**
     * Sets up the filter box and the airport list and requests the first suggestions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.airports_list);

        // The text watcher and updateClearButton both read this field, so it must be assigned here
        // before either runs.
        clearButton = findViewById(R.id.oneboxClearButton);

        final EditText searchField = (EditText) findViewById(R.id.commonFilterBoxTextView);
        searchField.addTextChangedListener(new AirportsTextWatcher(this));
        ListView suggestionListView = (ListView) findViewById(R.id.airportsListListView);
        suggestionListView.setOnItemClickListener(this);
        suggestionListView.setAdapter(new SuggestionAdapter(this));

        // On a first launch there is usually no searchTerm extra yet, and
        // AirportsModule.matchesQuery treats a null query as a match, so every airport is listed.
        requestData(AirportsAction.requestSearchTermSuggestion.name());
    }

    @Override
    protected final void onClickDelegate(View currentView)
    {
        // Emptying the field fires the text watcher, which hides this button and queues a new
        // suggestion request for the empty term.
        switch (currentView.getId())
        {
            case R.id.oneboxClearButton:
                ((EditText) findViewById(R.id.commonFilterBoxTextView)).setText("");
                break;
        }
    }

    @Override
    public final void onSuggestion(String query)
    {
        // The module reads this extra to filter, and the adapter reads it for highlighting and the
        // no-results message. It must therefore be stored before the request is made.
        getIntent().putExtra(AirportsExtra.searchTerm.name(), query);
        requestData(AirportsAction.requestSearchTermSuggestion.name());
    }

    @Override
    protected final ModulePresenter createModule()
    {
        return new AirportsModule(this);
    }

    @Override
    protected final boolean updateClearButton(String startText)
    {
        final EditText searchField = (EditText) findViewById(R.id.commonFilterBoxTextView);
        // The startText argument is ignored; visibility follows the field's current length.
        clearButton.setVisibility(searchField.length() > 0 ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    protected final void onPostRequest(String action)
    {
        // The dashboard flag is reset after logging, so only one tab-bar event is logged per
        // dashboard launch. It is logged either here with a count of 0 or in handleResult with the
        // local suggestion count, whichever sees the flag first.
        if (getIntent().getBooleanExtra(IntentExtraKey.isFromDashboard.name(), false))
        {
            AnalyticsLogger2.logTabBar(UserAction.CLICK.name(),
                    ProfileType.DEFAULT.name(), SearchCategory.AIRPORTS.name(), 0);
            //reset event
            getIntent().putExtra(IntentExtraKey.isFromDashboard.name(), false);
        }
        super.onPostRequest(action);
    }

    @Override
    protected final void handleResult(String action)
    {
        // valueOf throws IllegalArgumentException for any name that is not an AirportsAction
        // constant.
        switch (AirportsAction.valueOf(action))
        {
            case requestSearchTermSuggestion:
                clearButton.setVisibility(((EditText) findViewById(R.id.commonFilterBoxTextView)).length() > 0 ? View.VISIBLE
                    : View.GONE);
                // merge the suggestions and save to intent extra
                ArrayList<OneboxSuggestion> localSuggestions = getIntent().getParcelableArrayListExtra(
                    AirportsExtra.localSuggestionItems.name());
                if (getIntent().getBooleanExtra(IntentExtraKey.isFromDashboard.name(), false))
                {
                    AnalyticsLogger2.logTabBar(UserAction.CLICK.name(),
                            ProfileType.DEFAULT.name(), SearchCategory.AIRPORTS.name(), localSuggestions.size());
                    //reset event
                    getIntent().putExtra(IntentExtraKey.isFromDashboard.name(), false);
                }
                // A null second argument means only the module's local airport matches are merged.
                ArrayList<OneboxSuggestion> mergedSuggestions = OneboxSuggestionMerger.mergeSuggestions(localSuggestions,
                    null);
                // The adapter reads this extra, not localSuggestionItems, when it is notified
                // below.
                getIntent().putParcelableArrayListExtra(AirportsExtra.suggestionItems.name(), mergedSuggestions);
                // update list display
                ListView suggestionList = (ListView) findViewById(R.id.airportsListListView);
                // SuggestionAdapter overrides notifyDataSetChanged to reload from suggestionItems.
                // Without this call the list keeps showing the previous results.
                if (suggestionList.getAdapter() instanceof BaseAdapter)
                {
                    ((BaseAdapter) suggestionList.getAdapter()).notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Returns the chosen airport to the caller, or opens route planning or the map for it.
     */
    @Override
    public void onItemClick(AdapterView<?> searchView, View gridItemView,
        int position, long id)
    {
        // The adapter tags each airport row with its OneboxSuggestion, whose payload is the
        // Entity.
        Entity entity = (Entity)((OneboxSuggestion)gridItemView.getTag()).payload;
        // A non-negative request code means a caller is waiting for a result, so the entity is
        // sent back instead of navigating.
        if (getRequestCode() >= 0)
        {
            Intent data = new Intent();
            data.putExtra(IntentExtraKey.entity.name(), entity);
            setResult(Activity.RESULT_OK, data);
            // The keyboard is hidden before finishing so it does not linger over the caller's
            // screen.
            final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
            {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            finish();
        }
        else
        {
            // Offline, the app goes straight to route planning. Online, the map opens with a
            // container that holds just this one entity.
            if (!TnConnectivityManager.getInstance().isNetworkAvailable())
            {
                AnalyticsLogger.logEntityEvent(entity, EntityEventType.Drive, -1, "", "LocalSuggestion");
                RoutePlanningActivity.launch(this, entity, DestinationType.poi);
            }
            else
            {
                AnalyticsLogger.logEntityEvent(entity, EntityEventType.Detail, -1, "", "LocalSuggestion");
                MapActivity.launchWithContainer(this, null, "",
                        CommonSearchResultContainer.createFromResults(CommonSearchResults.toCommonSearchResults(entity)));
            }
        }
    }
    
	@Override
	public void onBackPressed()
	{
        // The back event is logged before the base class handles the back press.
        AnalyticsLogger2.logTabBarDefaultIndex(UserAction.BACK.name(),
        		ProfileType.DEFAULT.name(), SearchCategory.AIRPORTS.name());
		super.onBackPressed();
	}
	
    /**
     * UI elements
     */
    View clearButton;
}
