package com.fenvovel.scout.module.address.airports;

import android.annotation.SuppressLint;

import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.onebox.OneboxSuggestion;
import com.fenvovel.scout.module.onebox.SuggestionType;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles the module logic for searching for airports.
 *
 */
public final class AirportsModule extends ModulePresenter
{
    /**
     * Create from base class.
     *
     * @param activity The UI context for this module.
     */
    public AirportsModule(ModuleActivity activity)
    {
        super(activity);
    }

    /**
     * Handles events requiring data computes.
     *
     * @param action The action to take when handling a request. Must match a value from the
     * AirportsAction enumeration.
     */
    @Override
    public final SignInResult handleRequest(String action)
    {
        // The returned result is always the default; the suggestions are passed back through the
        // intent instead.
        SignInResult result = new SignInResult();

        switch (AirportsAction.valueOf(action))
        {
            case requestSearchTermSuggestion:
                // gather local suggestions
                String searchTerm = activity.getIntent().getStringExtra(
                    AirportsExtra.searchTerm.name());
                ArrayList<OneboxSuggestion> localSuggestions = new ArrayList<OneboxSuggestion>();
                addMatchingSuggestions(localSuggestions, searchTerm);
                activity.getIntent().putParcelableArrayListExtra(
                    AirportsExtra.localSuggestionItems.name(), localSuggestions);
                break;
        }
        return result;
    }
    
    @SuppressLint("DefaultLocale")
    private static boolean matchesQuery(String target, String query)
    {
        // A null or blank query matches every target.
        boolean matches = query == null || query.trim().length() == 0;
        
        if(!matches && target != null && target.length() != 0)
        {
            // Both sides are upper-cased for a case-insensitive match, and only the query is
            // trimmed.
            int index = target.toUpperCase().indexOf(query.trim().toUpperCase());
            if(index != -1)
            	matches = true;
        }
        
        return matches;
    }

    /**
     * Adds matching suggestions based on the search term into the result set.
     *
     * @param results The results which should have any matches added.
     * @param searchTerm The text to match on.
     */
    private void addMatchingSuggestions(ArrayList<OneboxSuggestion> results, String searchTerm)
    {
        ArrayList<Entity> data = EntityManager.getInstance().getAirports();
        if(data != null)
        {
            // Sorting by distance first keeps the matches in nearest-first order.
            Collections.sort(data, comparator);
            for (Entity suggestion : data)
            {
                // An airport is kept if either its name or its formatted address contains the
                // term.
                if(matchesQuery(suggestion.name, searchTerm)
                        || matchesQuery(AddressFormatter.formatAddress(suggestion.displayAddress), searchTerm))
                {
                    results.add(new OneboxSuggestion(SuggestionType.airport, suggestion));
                }
            }
        }
    }
    
    private DistanceComparator comparator = new DistanceComparator();
}
