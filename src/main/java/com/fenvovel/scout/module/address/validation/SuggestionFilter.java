/*
 * Connects Android's Filter to AddressSuggestionAdapter. performFiltering runs on the filter's
 * worker thread, posts ShowProgressTask and fetches suggestions synchronously; publishResults
 * posts HideProgressTask and swaps the adapter's list.
 */
package com.fenvovel.scout.module.address.validation;

import android.widget.Filter;

import java.util.ArrayList;

final class SuggestionFilter
	extends Filter
{
	final AddressSuggestionAdapter adapter;
	
	SuggestionFilter(AddressSuggestionAdapter adapter) { this.adapter = adapter; }
	
	@Override
	protected final FilterResults performFiltering(CharSequence constraint)
	{
		FilterResults filterResults = new FilterResults();
		ArrayList<String> matches = null;

		// A null constraint skips both the spinner and the fetch, and yields an empty list.
		if (constraint != null)
		{
			adapter.activity.runOnUiThread(new ShowProgressTask(adapter));
			matches = adapter.fetchSuggestions(constraint.toString());
		}

		else
		{
			matches = new ArrayList<String>();
		}

		filterResults.values = matches;
		filterResults.count = matches.size();

		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results)
	{
		// The hide task runs for every result, including the null-constraint case where no spinner
		// was shown.
		adapter.activity.runOnUiThread(new HideProgressTask(adapter));

		if (results != null)
		{
			adapter.suggestions = (ArrayList<String>)results.values;

			if (results.count > 0)
			{
				adapter.notifyDataSetChanged();
			}
			else
			{
				adapter.notifyDataSetInvalidated();
			}
		}
	}
}
