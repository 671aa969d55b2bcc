/*
 * Shows a list of address entities or query suggestions and returns the one the user taps. The
 * static launchers pack the list into an intent extra together with a listType tag. onCreate shows
 * that extra through ResultListAdapter, and onItemClick returns the item at the tapped position
 * under the entity key with RESULT_OK. The screen has no presenter and handles no actions or
 * clicks of its own.
 */
package com.fenvovel.scout.module.address.validation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.module.BaseVisibleFragment;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.QuerySuggestion;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;

public class AddressCaptureListActivity
	extends ModuleActivity
	implements AdapterView.OnItemClickListener
{
	/**
	 * Starts the list for entity results with the caller's request code; always returns true.
	 */
	public static boolean launchForResult(final Activity from, final int requestCode, final ArrayList<SearchResult> result)
	{
		from.startActivityForResult(buildIntent(from, result), requestCode);
		return true;
	}
	
	/**
	 * Fragment launches always use request code 1.
	 */
	public static boolean launchFromFragment(final BaseVisibleFragment from, final ArrayList<SearchResult> result)
	{
		from.startActivityForResult(buildIntent(from.getActivity(), result), 1);
		return true;
	}
	
	/**
	 * Unwraps each SearchResult to its entity and logs an impression whose index is its list
	 * position (0, 1, 2 and so on) under the label AddressDidYouMean. A null result still puts an
	 * empty list into the extra.
	 */
	private static Intent buildIntent(final Activity ctx, final ArrayList<SearchResult> result)
	{
		Intent intent = createIntent(ctx, AddressCaptureListActivity.class);
		
		ArrayList<Entity> entities = new ArrayList<>();
		
		if (result != null)
		{
			int impression = 0;
			
			for (SearchResult r : result)
			{
				entities.add(r.entity);
				
				AnalyticsLogger.logEntityEvent(r.entity, 
								  EntityEventType.Impression, 
								  impression++, 
								  "", 
								  "AddressDidYouMean");
			}
		}
		
		intent.putParcelableArrayListExtra(ListExtra.addressCaptureList.name(), entities);
		intent.putExtra(ListExtra.listType.name(), ListType.entity.name());
		
		return intent;
	}
	
	/**
	 * Suggestion lists are passed as they are, without impression logging, and started with
	 * request code 4.
	 */
	public static boolean launchWithSuggestions(final Activity from, final ArrayList<QuerySuggestion> result)
	{
		Intent intent = createIntent(from, AddressCaptureListActivity.class);
		
		intent.putParcelableArrayListExtra(ListExtra.addressCaptureList.name(), result);
		intent.putExtra(ListExtra.listType.name(), ListType.suggestion.name());
		
		from.startActivityForResult(intent, 4);
		
		return true;
	}
	
	/**
	 * Alias of launchWithSuggestions.
	 */
	public static boolean startWithSuggestions(final Activity from, final ArrayList<QuerySuggestion> result)
	{
		return launchWithSuggestions(from, result);
	}
	
	/**
	 * Alias of launchForResult.
	 */
	public static boolean startForResult(final Activity from, final int requestCode, final ArrayList<SearchResult> result)
	{
		return launchForResult(from, requestCode, result);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_capture_list);
		
		TextView commonTitleTextView = (TextView)findViewById(R.id.commonTitleTextView);
		commonTitleTextView.setText(R.string.addressMultipleMatches);
		
		ListView lv = (ListView)findViewById(R.id.addressCaptureListView);
		lv.setOnItemClickListener(this);
		
		// Read from the same extra as onItemClick, so adapter positions match the returned item.
		ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra(ListExtra.addressCaptureList.name());
		lv.setAdapter(new ResultListAdapter<Parcelable>(this, list));
	}

	/**
	 * With no presenter, the action and click hooks below do nothing.
	 */
	@Override
	protected final ModulePresenter createPresenter() { return null; }

	@Override
	protected final boolean onActionStarted(String action) { return true; }

	@Override
	protected final void onActionSucceeded(String action) { }

	@Override
	protected final void onClickDelegate(View view) { }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		final Intent intent = new Intent();
		// The tapped item goes back as a Parcelable under the entity key, so a suggestion list
		// returns a QuerySuggestion under that key. The DidYouMean originator is recorded in the
		// search session cache before finishing.
		ArrayList<Parcelable> parcels = getIntent().getParcelableArrayListExtra(ListExtra.addressCaptureList.name());
		
		if (parcels != null)
		{
			intent.putExtra(IntentExtraKey.entity.name(), parcels.get(position));
		}
		
		SearchSessionCacheHolder.instance.setSearchOriginator(SearchOriginator.DidYouMean.name());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// getCallingActivity is null when this screen was not started for a result; the dashboard
		// is launched first so that leaving this screen lands there.
		if (getCallingActivity() == null)
		{
			DashboardFragmentActivity.launchFrom(this);
		}
		super.onBackPressed();
	}
}
