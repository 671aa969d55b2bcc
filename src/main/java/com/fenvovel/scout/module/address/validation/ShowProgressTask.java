/*
 * Posted to the UI thread when a suggestion fetch starts. It shows the field's progress bar and
 * hides its clear button until HideProgressTask restores it. City views are used for the city
 * field, and street views for any other view id.
 */
package com.fenvovel.scout.module.address.validation;

import android.view.View;
import android.widget.ProgressBar;

import com.fenvovel.app.android.cingular.R;

final class ShowProgressTask implements Runnable
{
	final AddressSuggestionAdapter adapter;
	
	ShowProgressTask(AddressSuggestionAdapter adapter) { this.adapter = adapter; }
	
	@Override
	public final void run()
	{
		ProgressBar pb =
			(ProgressBar)adapter.activity.findViewById(
				(adapter.viewId == R.id.addressCaptureCityView) ?
						R.id.addressCaptureCityProgress : R.id.addressCaptureStreetProgress);

		pb.setVisibility(View.VISIBLE);

		View cb =
			adapter.activity.findViewById(
				(adapter.viewId == R.id.addressCaptureCityView) ?
						R.id.addressCaptureCityClearButton : R.id.addressCaptureStreetClearButton);

		cb.setVisibility(View.GONE);		
	}
}
