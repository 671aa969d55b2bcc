/*
 * Supplies autocomplete suggestions for one address field, street or city, chosen by the view id
 * given at construction. SuggestionFilter calls fetchSuggestions off the UI thread and then swaps
 * the suggestions list, which getCount and getItem read in place of ArrayAdapter's own storage.
 * Each fetch makes a blocking entity-suggestion service call and logs a service event with the
 * query, location and count. The progress tasks also read the activity and view id to find this
 * field's progress bar and clear button.
 */
package com.fenvovel.scout.module.address.validation;

import android.app.Activity;
import android.location.Location;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsResult;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.SearchScope;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressSuggestionAdapter
	extends ArrayAdapter
	implements Filterable
{
	/**
	 * Replaced as a whole by SuggestionFilter.publishResults; starts empty, so nothing is offered
	 * before the first fetch.
	 */
	ArrayList<String> suggestions;

	Activity activity;

	/**
	 * Either addressCaptureStreetView or addressCaptureCityView; it selects which labels are kept
	 * and which progress views are toggled.
	 */
	int viewId;

	public AddressSuggestionAdapter(Activity context, int viewId)
	{
		super(context, android.R.layout.simple_dropdown_item_1line);
		this.activity = context;
		this.viewId = viewId;
		suggestions = new ArrayList<String>();
	}

	@Override
	public final int getCount()
	{
		return suggestions.size();
	}

	@Override
	public final Object getItem(int index)
	{
		return suggestions.get(index);
	}

	/**
	 * Blocks on a service call, so it runs only from the filter's worker thread. Asks for at most
	 * 10 city/state scoped suggestions, near the current location when one is known. A non-OK
	 * status returns an empty list. An exception is logged, skips the event log and returns
	 * whatever was collected so far.
	 */
	final ArrayList<String> fetchSuggestions(final String constraint)
	{
		ArrayList< String > results = new ArrayList< String >();

		EntitySuggestionsRequest er = new EntitySuggestionsRequest();
		ServiceContext sc = ContextManager.getInstance().createServiceContext("EntitySuggestions");
		er.context = sc;
		er.keyword = constraint;
		er.suggestionType = SearchScope.CITYSTATE;
		Location location = LocationService.getInstance().getLocation();

		if (location != null)
		{
			LatLon gl = new LatLon();
			gl.lat = location.getLatitude();
			gl.lon = location.getLongitude();
			er.currentLocation = gl;
		}

		er.limit = 10;
		try
		{
			JSONObject logEvent = new JSONObject();
			logEvent.put("query", (er.keyword == null ? "" : er.keyword));
			// Without a location, the logged coordinates are 0 and 0.
			logEvent.put("lat", (location == null ? 0 : location.getLatitude()));
			logEvent.put("lon", (location == null ? 0 : location.getLongitude()));
			logEvent.put("type", "ALL");

			EntitySuggestionsResponse userSDSearchResponse = ServiceLocator.getInstance().getEntityService().getEntitySuggestions(er);

			final int statusCode = userSDSearchResponse.status.status;
			if (statusCode == ResponseStatus2.OK.value())
			{
				logEvent.put("count", userSDSearchResponse.suggestionResults.size() );

				if (!userSDSearchResponse.suggestionResults.isEmpty())
				{
					for (final EntitySuggestionsResult suggestion : userSDSearchResponse.suggestionResults)
					{
						final String text = suggestion.suggestion.displayLabel;
						// Number of ", " separators in the label
						final int count = (text.length() - text.replace(", ", "").length()) / 2;
						// "12 Main St, Springfield, IL" loses 4 characters, so its count is 4 / 2
						// = 2 and it fits the street field; "Springfield, IL" has a count of 1 and
						// fits the city field. Duplicate labels are dropped, and a label with no
						// separator is never kept.
						if (!results.contains(text))
						{
							if (this.viewId == R.id.addressCaptureStreetView && count > 1)
							{
								results.add(text);
							}
							else if (this.viewId == R.id.addressCaptureCityView && count > 0 && count < 2)
							{
								results.add(text);
							}
						}
					}
				}
			}
			else
			{
				logEvent.put("count", 0);
			}

			SearchOriginator originator = SearchOriginator.searchOriginatorFromClass(sc, AddressCaptureActivity.class.getName(), 0);

			ServiceEventBuilder eventBuilder = new ServiceEventBuilder();
			eventBuilder.context = sc;
			eventBuilder.domain = LogDomain.places;
			eventBuilder.statusCode = statusCode;
			eventBuilder.data = logEvent;
			eventBuilder.originator = originator.name();
			eventBuilder.elapsedTime = userSDSearchResponse.elapsedTime;
			eventBuilder.metaData = userSDSearchResponse.metaData;
			EventLogger.log(eventBuilder.build());
		}
		catch (EntityException2 ex)
		{
			// A service failure is logged as a warning and the empty list is returned.
			Logger.log(LogPriority.warn, getClass(), "buildSuggestionRequest", ex);
		}
		catch (JSONException e)
		{
			Logger.log(  LogPriority.error, getClass(), "buildSuggestionRequest", e );
		}

		return results;
	}

	@Override
	public final Filter getFilter()
	{
		// Returns a new filter on each call, each bound to this adapter.
		return new SuggestionFilter(this);
	}
}
