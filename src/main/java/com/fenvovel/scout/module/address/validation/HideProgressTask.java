/*
 * Runs on the UI thread after a suggestion fetch ends. It hides the field's progress bar and shows
 * the clear button only while the field has text. The city views are used when the adapter's view
 * id is the city field, and the street views for any other id.
 */
package com.fenvovel.scout.module.address.validation;

import android.view.View;
import android.widget.ProgressBar;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.TnAutoCompleteTextView;

final class HideProgressTask implements Runnable
{
	final AddressSuggestionAdapter adapter;
	
	HideProgressTask(AddressSuggestionAdapter adapter) { this.adapter = adapter; }
	
	@Override
	public final void run()
	{
		ProgressBar pb =
			(ProgressBar)adapter.activity.findViewById(
				(adapter.viewId == R.id.addressCaptureCityView) ?
						R.id.addressCaptureCityProgress : R.id.addressCaptureStreetProgress);

		pb.setVisibility(View.GONE);

		View cb =
			adapter.activity.findViewById(
				(adapter.viewId == R.id.addressCaptureCityView) ?
						R.id.addressCaptureCityClearButton : R.id.addressCaptureStreetClearButton);

		TnAutoCompleteTextView tv =
			(TnAutoCompleteTextView)adapter.activity.findViewById(
				(adapter.viewId == R.id.addressCaptureCityView) ?
						R.id.addressCaptureCityView : R.id.addressCaptureStreetView);

		final String text = tv.getText().toString();
		// An empty field hides the clear button, since there is nothing to clear.
		if (text != null && text.length() > 0)
		{
			cb.setVisibility(View.VISIBLE);
		}

		else
		{
			cb.setVisibility(View.GONE);
		}
	}
}
