/*
 * Hosts a ProfileFragment that renders a preferences XML resource chosen by the launching intent,
 * with an optional screen title. The static launchers put the resource id and title into extras
 * keyed by ProfileExtraKey names. onCreate copies the id into the fragment's arguments, defaulting
 * to R.xml.profile, and adds the fragment under a fixed tag. That tag lets onCreateContextMenu
 * forward context-menu callbacks to the fragment, and onBackPressed reads the same extra to decide
 * whether to log analytics.
 */
package com.fenvovel.scout.module.preference.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;

public class ProfileActivity extends ModuleActivity
{
	/**
	 * Used to launch the Profile Options display.
	 */
	public static boolean launchWithFile(Activity activity, int fileId, String title)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ProfileActivity.class);
		// The resource id goes in as an int extra and the title as a string extra; onCreate reads
		// both back under the same enum names.
		intent.putExtra(ProfileExtraKey.profileFileName.name(), fileId);
		intent.putExtra(ProfileExtraKey.profileTitle.name(), title);
		activity.startActivity(intent);
		return true;
	}

	/**
	 * Used to launch the Profile Options display.
	 */
	public static boolean launchMyCar(Activity activity)
	{
		// Shortcut that launches the car profile resource with the localized My Car title.
		return launchWithFile(activity, R.xml.profile_car, activity.getString(R.string.profileMyCarTitle));
	}

	/**
	 * Used to launch the Profile Options display.
	 */
	public static boolean launchWithTitle(Activity activity, String title)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ProfileActivity.class);
		intent.putExtra(ProfileExtraKey.profileFileName.name(), R.xml.profile_car);
		intent.putExtra(ProfileExtraKey.profileTitle.name(), title);
		// Unlike launchWithFile, this starts the screen for a result with request code 5, so the
		// caller's onActivityResult receives the outcome.
		activity.startActivityForResult(intent, 5);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		// The subscription container is hidden for every launch.
		findViewById(R.id.suscriptionContainer).setVisibility(View.GONE);
		// Without a title extra, the title text stays as the layout sets it.
		if(getIntent().getStringExtra(ProfileExtraKey.profileTitle.name()) != null) setTitleText(getIntent().getStringExtra(ProfileExtraKey.profileTitle.name()));
		// On recreation the fragment manager restores the fragment by itself, so adding it again
		// here would stack a duplicate.
		if(savedInstanceState == null)
		{
			Fragment fragment = new ProfileFragment();
			Bundle args = new Bundle();
			args.putInt(ProfileExtraKey.profileFileName.name(),
					getIntent().getIntExtra(ProfileExtraKey.profileFileName.name(), R.xml.profile));
			fragment.setArguments(args);
			getFragmentManager()
					.beginTransaction()
					.replace(R.id.profile_root,
							fragment, fragmentTag)
					.commit();
		}
	}

	@Override
	protected final boolean onActionStarted(String result)
	{
		return true;
	}

	@Override
	protected final void clearCache(String cacheKey)
	{

	}

	@Override
	protected final ModulePresenter createPresenter()
	{
		return new ProfileActivityDelegate(this);
	}

	@Override
	protected final void onClickDelegate(View v)
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results from request codes 0 or 1 close this screen. For example,
		// RESULT_OK with code 1 finishes it, while RESULT_OK with code 5 does not.
		if(resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1))
		{
			finish();
		}
	}

	/**
	 * Must match the tag used when the fragment is added in onCreate, because onCreateContextMenu
	 * looks the fragment up by this value.
	 */
	private final String fragmentTag = "profileFragmentTag";

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// Delegate the context menu callback to the fragment.
		Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
		assert fragment != null;
		fragment.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public void onBackPressed()
	{
		// The analytics back event is logged only when the screen shows the navigation resource.
		if(getIntent().getIntExtra(ProfileExtraKey.profileFileName.name(), R.xml.profile) == R.xml.profile_navigation)
			AnalyticsLogger2.logMapAndNav(UserAction.BACK.name());
		// auto-back to dashboard if this is top-level screen
		if(getParentActivity() == null) DashboardFragmentActivity.launchFrom(this);

		// The default back handling runs after any dashboard launch.
		super.onBackPressed();
		
	}
}
