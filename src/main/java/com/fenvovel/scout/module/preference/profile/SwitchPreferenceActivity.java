/*
 * Shows toggles for audio speed alerts, traffic incidents, lane assistance and speed traps, each
 * bound to a string setting in UserSettings. onCreate inflates the layout held in the static
 * layoutId, may reveal the lane-assist row, seeds each switch from its stored value and registers
 * this activity as its listener. onCheckedChanged then writes each toggle back as "true" or
 * "false". Tapping a row container flips its switch, and that change goes through the same
 * listener.
 */
package com.fenvovel.scout.module.preference.profile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;

public class SwitchPreferenceActivity extends ModuleActivity implements CompoundButton.OnCheckedChangeListener
{

	private Switch trafficIncidentSwitch;
	private Switch audioSpeedSwitch;
	private Switch laneAssistSwitch;
	private Switch speedTrapSwitch;
	/**
	 * Static, so every instance shares the layout choice. launch resets it to the alerts layout
	 * after starting the activity, and onCreate, the title switch and onBackPressed all branch on
	 * it.
	 */
	private static int layoutId = R.layout.profile_settings_alerts_warnings;

	public static boolean launch(Activity activity)
	{
		activity.startActivity(createIntent(activity, SwitchPreferenceActivity.class));
		layoutId = R.layout.profile_settings_alerts_warnings;
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		// Show the lane assist container only if the user is a TomTom user.
		if(layoutId == R.layout.profile_settings_alerts_warnings)
		{
			// The container keeps the visibility its layout declares and is only ever made visible
			// here, never hidden.
			View laneAssistContainer = findViewById(R.id.laneAssistContainer);

			UserSettings userSettings = UserSettings.getInstance();

			if(userSettings.isTomTom())
			{
				laneAssistContainer.setVisibility(View.VISIBLE);
			}
		}

		TextView titleView = (TextView) findViewById(R.id.commonTitleTextView);
		switch(layoutId)
		{
			case R.layout.profile_settings_alerts_warnings:
				titleView.setText(getString(R.string.profileTitleWarnings));
				break;
		}

		// Each switch is looked up with a null check, so a layout that lacks that id leaves the
		// switch unconfigured.
		switch(layoutId)
		{
			case R.layout.profile_settings_alerts_warnings:
				audioSpeedSwitch = (Switch) findViewById(R.id.audioSpeedSwitch);
				if(audioSpeedSwitch != null)
				{
					// The listener is set before the initial setChecked, so seeding a true value
					// fires onCheckedChanged and writes "true" back; seeding false on an unchecked
					// switch fires nothing.
					audioSpeedSwitch.setOnCheckedChangeListener(this);
					String showAudioSpeedAlert = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showAudioSpeedAlert);
					// Boolean.valueOf returns true only for "true", ignoring case, so a null or
					// unrecognized stored value shows the switch off.
					audioSpeedSwitch.setChecked(Boolean.valueOf(showAudioSpeedAlert));
				}

				trafficIncidentSwitch = (Switch) findViewById(R.id.trafficIncidentSwitch);
				if(trafficIncidentSwitch != null)
				{
					trafficIncidentSwitch.setOnCheckedChangeListener(this);
					String showTraffic = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showTrafficIncidents);
					trafficIncidentSwitch.setChecked(Boolean.valueOf(showTraffic));
				}

				laneAssistSwitch = (Switch) findViewById(R.id.laneAssistSwitch);
				if(laneAssistSwitch != null)
				{
					laneAssistSwitch.setOnCheckedChangeListener(this);
					String showLaneAssist = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showLaneAssistance);
					laneAssistSwitch.setChecked(Boolean.valueOf(showLaneAssist));
				}

				speedTrapSwitch = (Switch) findViewById(R.id.speedTrapSwitch);
				if(speedTrapSwitch != null)
				{
					speedTrapSwitch.setOnCheckedChangeListener(this);
					String showSpeedTraps = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showSpeedTraps);
					speedTrapSwitch.setChecked(Boolean.valueOf(showSpeedTraps));
				}
				break;
		}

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

	/**
	 * Switch widgets need API 14, and this annotation declares that level for lint.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected final void onClickDelegate(View v)
	{
		switch(v.getId())
		{
			case R.id.audioSpeedContainer:
				// Flipping the switch makes setChecked notify onCheckedChanged, which saves the
				// new value.
				audioSpeedSwitch.setChecked(audioSpeedSwitch.isChecked() ? false : true);
				break;
			case R.id.trafficIncidentContainer:
				trafficIncidentSwitch.setChecked(trafficIncidentSwitch.isChecked() ? false : true);
				break;
			case R.id.laneAssistContainer:
				laneAssistSwitch.setChecked(laneAssistSwitch.isChecked() ? false : true);
				break;
			case R.id.speedTrapSwitch:
				speedTrapSwitch.setChecked(speedTrapSwitch.isChecked() ? false : true);
				break;
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The stored value is String.valueOf of the switch's current state, so it is always "true"
		// or "false", the same strings onCreate parses back with Boolean.valueOf.
		switch(buttonView.getId())
		{
			case R.id.audioSpeedSwitch:
				UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_showAudioSpeedAlert, String.valueOf(audioSpeedSwitch.isChecked()));
				break;
			case R.id.laneAssistSwitch:
				UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_showLaneAssistance, String.valueOf(laneAssistSwitch.isChecked()));
				break;
			case R.id.speedTrapSwitch:
				UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_showSpeedTraps, String.valueOf(speedTrapSwitch.isChecked()));
				break;
			case R.id.trafficIncidentSwitch:
				UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_showTrafficIncidents, String.valueOf(trafficIncidentSwitch.isChecked()));
				break;
		}

	}

	@Override
	public void onBackPressed()
	{
		// Only the alerts layout logs a back event; any other layout goes straight to the default
		// handling.
		switch(layoutId)
		{
			case R.layout.profile_settings_alerts_warnings:
				AnalyticsLogger2.logAlertsWarnings(UserAction.BACK.name());
				break;
		}
		
		super.onBackPressed();
		
		finish();
	}
}
