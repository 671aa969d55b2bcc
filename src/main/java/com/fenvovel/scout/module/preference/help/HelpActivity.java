/*
 * Shows the static help layout as a ModuleActivity with no presenter, no click handling and no
 * cache to clear. onActionStarted answers false here, while the About and Profile screens answer
 * true.
 */
package com.fenvovel.scout.module.preference.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;

public class HelpActivity extends ModuleActivity
{
	/**
	 * Starts the screen through the shared createIntent helper and always returns true.
	 */
	public static boolean launch(Activity activity)
	{
		activity.startActivity(createIntent(activity, HelpActivity.class));
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

	@Override
	protected final boolean onActionStarted(String result)
	{
		return false;
	}

	@Override
	protected final void clearCache(String cacheKey)
	{

	}

	@Override
	protected final ModulePresenter createPresenter()
	{
		return null;
	}

	@Override
	protected final void onClickDelegate(View v)
	{

	}
}
