/*
 * Lets the user enter a street and city for the home or work address, with suggestions while
 * typing, then validates the entry. The Done button, or any editor action on the city field,
 * copies both fields into this activity's own intent and starts the validation action. On success
 * the same intent holds either several matches, picked on AddressCaptureListActivity, or one
 * entity. finishWithEntity stores the entity in the chosen slot and starts a backend sync, whose
 * success closes the screen with RESULT_OK.
 */
package com.fenvovel.scout.module.address.validation;

import android.app.Activity;
import com.fenvovel.scout.module.address.AddressType;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.searchwidget.receiver.SearchWidgetReceiver;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.widget.CompletionListener;
import com.fenvovel.scout.widget.TnAutoCompleteTextView;

import java.util.ArrayList;

public class AddressCaptureActivity
		extends ModuleActivity
		implements TextWatcher, TextView.OnEditorActionListener, CompletionListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_capture);

		Entity prominentAddress = null;

		TextView commonTitleTextView = (TextView)findViewById(R.id.commonTitleTextView);

		// Only home and work exist; prominentAddress stays null when nothing is stored for the
		// slot, which leaves both fields empty.
		switch (getAddressType())
		{
			case home:
			{
				commonTitleTextView.setText(R.string.addressHomePageTitle);
				prominentAddress = HomeWorkAddresses.getInstance().getHome();
				break;
			}

			case work:
			{
				commonTitleTextView.setText(R.string.addressWorkPageTitle);
				prominentAddress = HomeWorkAddresses.getInstance().getWork();
				break;
			}
		}

        TnAutoCompleteTextView streetView =
			(TnAutoCompleteTextView)findViewById(R.id.addressCaptureStreetView);
		TnAutoCompleteTextView cityView =
			(TnAutoCompleteTextView)findViewById(R.id.addressCaptureCityView);

        streetView.setTextCompletionListener(this);
        cityView.setTextCompletionListener(this);

        // The fields are prefilled before the text watchers are attached, so onTextChanged does
        // not run for the prefill; the Done state is therefore computed directly below.
        if ( prominentAddress != null )
        {
        	String street = AddressFormatter.getEntityStreet( prominentAddress );
        	String city = AddressFormatter.getEntityCity ( prominentAddress );

        	cityView.setText( city );
        	streetView.setText( street );
        }

		cityView.setOnEditorActionListener(this);

		streetView.addTextChangedListener(this);
        streetView.setAdapter(
			new AddressSuggestionAdapter(this, R.id.addressCaptureStreetView));

        cityView.addTextChangedListener(this);
        cityView.setAdapter(
			new AddressSuggestionAdapter(this, R.id.addressCaptureCityView));

        TextView tv = (TextView) findViewById(R.id.addressCaptureDoneButton);
        tv.setText(R.string.commonDone);
        tv.setEnabled(false);

        assert cityView != null;
        assert cityView.getText() != null;

        tv.setEnabled(cityView.getText().toString().trim().length() > 0);
	}

	@Override
	protected final void onClickDelegate(final View view)
	{
		switch (view.getId())
		{
			// Clearing the Editable fires onTextChanged, which disables Done once the city is
			// empty.
			case R.id.addressCaptureCityClearButton:
			{
				AutoCompleteTextView cityView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureCityView);
				cityView.getText().clear();
				break;
			}

			case R.id.addressCaptureStreetClearButton:
			{
				AutoCompleteTextView streetView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureStreetView);
				streetView.getText().clear();
				break;
			}

			case R.id.addressCaptureDoneButton:
			{
				AutoCompleteTextView streetView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureStreetView);
				AutoCompleteTextView cityView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureCityView);

				// The typed texts go into this activity's own intent, not a new one; the same
				// intent later carries the validation outcome read in onActionSucceeded.
				getIntent().putExtra(AddressCaptureExtra.streetText.name(),
								  	 streetView.getText().toString());
				getIntent().putExtra(AddressCaptureExtra.cityText.name(),
								  	 cityView.getText().toString());

				runAction(AddressCaptureAction.requestAddressValidation.name());
				break;
			}
		}
	}

	@Override
	protected final ModulePresenter createPresenter()
	{
		return new AddressValidationModule(this);
	}

	@Override
	protected final boolean onActionStarted(final String action)
	{
		// valueOf throws IllegalArgumentException for a string that names no AddressCaptureAction;
		// only validation shows a progress dialog, and every action returns true.
		switch (AddressCaptureAction.valueOf(action))
		{
			case requestAddressValidation:
			{
				showProgressDialog(action, getString(R.string.addressValidating), true);
				break;
			}

			default:
			{
				break;
			}
		}

		return true;
	}

	@Override
	protected final void onActionSucceeded(final String action)
	{
		switch (AddressCaptureAction.valueOf(action))
		{
			case requestAddressValidation:
			{
				final ArrayList<SearchResult> result =
					getIntent().getParcelableArrayListExtra(
						IntentExtraKey.searchResultList.name());

				// Several matches go to the list screen for a pick, and its answer returns through
				// onActivityResult, which ignores the request code. Without a list,
				// finishWithEntity(null) falls back to the entity extra on this intent.
				if (result != null)
				{
					AddressCaptureListActivity.launchForResult(this, getRequestCode(), result);
				}

				else
				{
					finishWithEntity(null);
				}
				break;
			}

			case syncBackend:
			{
				// syncBackend is started only by finishWithEntity after a home or work address is
				// stored, so its success is what closes the screen.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				break;
			}
		}
	}

	/**
	 * Returns the text to use for a chosen suggestion and tags the field with Boolean.TRUE. For
	 * the street field the label is split at its first ", ": "12 Main St, Springfield, IL" returns
	 * "12 Main St" and sets the city to "Springfield, IL". "12 Main St, " has nothing after the
	 * separator, so the city text is left as it was.
	 */
	@Override
	public final String completeText(final int autoCompleteTextViewId, final String selectedItem)
	{
		View view = findViewById(autoCompleteTextViewId);

		view.setTag(Boolean.TRUE);

		String ret = selectedItem;

		if (autoCompleteTextViewId == R.id.addressCaptureStreetView)
		{
			int i = selectedItem.indexOf(", ");
			if (i != -1)
			{
				AutoCompleteTextView cityView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureCityView);

				cityView.setTag(Boolean.TRUE);
				ret = selectedItem.substring(0, i);
				if (i + ", ".length() < selectedItem.length())
				{
					cityView.setText(selectedItem.substring(i + ", ".length()));
				}
			}
		}

		return ret;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled; a cancelled pick leaves this screen open for another try.
		// When the result is RESULT_OK, data is expected to be non-null.
		if (resultCode == Activity.RESULT_OK)
		{
			finishWithEntity((Entity)data.getParcelableExtra(IntentExtraKey.entity.name()));
		}
	}

	/**
	 * A given entity wins over the entity extra on this intent, and with neither the result is
	 * RESULT_CANCELED. For home or work, the entity is stored, the saved address id is blanked,
	 * the sync time is zeroed and the search widget is refreshed before syncBackend starts. Those
	 * branches return without calling finish(), which onActionSucceeded calls after the sync.
	 */
	private void finishWithEntity(final Entity entity)
	{
		Entity displayEntity = entity;

		if (displayEntity == null)
		{
			displayEntity = (Entity)getIntent().getParcelableExtra(IntentExtraKey.entity.name());
		}

		final Intent returnIntent = new Intent();

		if (displayEntity != null)
		{
			AddressType addressType = getAddressType();

			// If we are setting the home or work address, then we will process
			//	the entity right here, so there is no need to return the entity
			//	to the launcher.
			//
			if (addressType == AddressType.home)
			{
				HomeWorkAddresses.getInstance().setHome(displayEntity);
				ScoutUserPrefsHolder.INSTANCE.setHomeAddressId("");
	        	ScoutUserPrefsHolder.INSTANCE.setAddressSyncTime(0L);
	        	refreshSearchWidget();

	        	runAction(AddressCaptureAction.syncBackend.name());

	        	return;
			}

			else if (addressType == AddressType.work)
			{
				HomeWorkAddresses.getInstance().setWork(displayEntity);
				ScoutUserPrefsHolder.INSTANCE.setWorkAddressId("");
	        	ScoutUserPrefsHolder.INSTANCE.setAddressSyncTime(0L);
	        	refreshSearchWidget();

	    		Toast.makeText(this, R.string.addressWorkSetSuccessful,
						   	   Toast.LENGTH_SHORT).show();

	        	runAction(AddressCaptureAction.syncBackend.name());

	        	return;
			}
			else
			{
				returnIntent.putExtra(IntentExtraKey.entity.name(), displayEntity);
				setResult(Activity.RESULT_OK, returnIntent);
			}
		}

		else
		{
			setResult(Activity.RESULT_CANCELED);
		}

		finish();
	}

	private void refreshSearchWidget()
	{
		Intent intentWidget = new Intent(this, SearchWidgetReceiver.class);
	    sendBroadcast(intentWidget);
	}

	/**
	 * Enum.valueOf throws NullPointerException when the type extra is missing and
	 * IllegalArgumentException when it names no constant.
	 */
	private AddressType getAddressType()
	{
		return AddressType.valueOf(
			getIntent().getStringExtra(AddressCaptureExtra.type.name()));
	}

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
		// Not implemented
    }

    /**
     * Registered on both fields, but Done depends only on the city having non-blank text; the
     * street may stay empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    	TnAutoCompleteTextView cityView =
			(TnAutoCompleteTextView) findViewById(R.id.addressCaptureCityView);
    	TextView tv = (TextView) findViewById(R.id.addressCaptureDoneButton);

    	if ( cityView.getText().toString().trim().length() > 0 )
    	{
    		tv.setEnabled(true);
    	}
    	else
    	{
    		tv.setEnabled(false);
    	}
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    	// Not implemented
    }

	/**
	 * Only the city field has this listener. Any editor action on it, whatever its actionId,
	 * starts the same validation as Done and returns true to consume the event; other views return
	 * false.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean ret = false;

		switch (v.getId())
		{
			case R.id.addressCaptureCityView:
			{
				final AutoCompleteTextView streetView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureStreetView);
				final AutoCompleteTextView cityView =
					(AutoCompleteTextView)findViewById(R.id.addressCaptureCityView);

		        assert streetView != null;
		        assert cityView != null;
		        assert streetView.getText() != null;
		        assert cityView.getText() != null;

        		getIntent().putExtra(AddressCaptureExtra.streetText.name(),
        							 streetView.getText().toString());
		        getIntent().putExtra(AddressCaptureExtra.cityText.name(),
		        					 cityView.getText().toString());

				runAction(AddressCaptureAction.requestAddressValidation.name());
				ret = true;
		        break;
			}
		}

		return ret;
	}
}
