/*
 * Hosts SecretKeysFragment inside a ModuleActivity whose screen hooks are all stubbed out. On back
 * it either handles a flagged preference update or closes normally.
 */
package com.fenvovel.scout.module.secretkeys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;

/**
 * Hosts the secret keys fragment.
 */
public class SecretKeysActivity extends ModuleActivity
{
	/**
	 * Starts this activity from the given one and always returns true.
	 */
	public static boolean start(Activity from) 
	{
		Intent intent = new Intent(from, SecretKeysActivity.class);
		from.startActivity(intent);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.secretkeys);
		// On recreation the FragmentManager restores the fragment itself, so adding it again would
		// create a duplicate.
		if(savedInstanceState == null)
		{
			getFragmentManager().beginTransaction()
				.add(R.id.secret_root, new SecretKeysFragment(), "SecretKey")
				.commit();
		}
	}
	
	/**
	 * No presenter is created; the fragment added above supplies the UI.
	 */
	@Override
	protected final ModulePresenter createScreen() { return null; }
	
	@Override
	protected final void onSecretKeySelected(final String secretKeyType) { }
	
	@Override
	protected final void onClickDelegate(View v) { }
	
	@Override
	protected final boolean isSecretKeyVisible(final String type) { return false; }
	
	
	/**
	 * Handles an updated preference before leaving, if one was flagged.
	 */
	@Override
	public void onBackPressed() 
	{
		// The flag comes from the launching intent's extra named by
		// PreferenceUpdateFlag.isPreferenceUpdated. When it is true, super.onBackPressed is not
		// called here.
		if (getIntent().getBooleanExtra(PreferenceUpdateFlag.isPreferenceUpdated.name(), false) == true)
			handlePreferenceUpdate(true);
		else
			super.onBackPressed();
	}
}
