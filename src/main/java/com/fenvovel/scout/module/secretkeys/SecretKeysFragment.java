/*
 * Builds a hidden debug settings screen whose values live in SecretSettingsCache, and pushes some
 * of them straight into LocationService, AppPrefs and the shared preference editor. onCreate loads
 * the XML screen, registers this fragment as listener and fills each preference from the cache,
 * with config-file fallbacks; populateServerConfig rebuilds the server category from the
 * environment list. Edits reach onPreferenceChange and clicks reach onPreferenceClick, which tell
 * preferences apart by key string and write the matching cache entry. Change handling ends by
 * calling markPreferenceUpdated, which sets a flag extra on the host activity's intent, unless a
 * number fails to parse. Expandable sections store their open or closed state in the selected flag
 * of an arrow ImageView, and add or remove preferences built in code.
 */
package com.fenvovel.scout.module.secretkeys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.core.gps.LocationMode;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.prefs.PreferenceEditor;
import com.fenvovel.foundation.util.InterpolatingProperties;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.asset.ApplicationIdConfig;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.config.asset.LocationConfig;
import com.fenvovel.scout.config.asset.PlaceConfig;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.FollowModeSettings;
import com.fenvovel.scout.data.store.FollowModeSettingsHolder;
import com.fenvovel.scout.data.store.RegisterInfo;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.data.store.SettingKey;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One instance serves as both change and click listener for most preferences it finds or builds,
 * so both handlers must compare keys, and a new preference needs its own key branch in the right
 * handler.
 */
public class SecretKeysFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * Inflated only to reach the arrow image inside it; this class never adds it to the screen.
     */
    private View dropdownView;
    /**
     * Its selected state is the open or closed flag for the application-id and server-edit rows;
     * populateServerConfig reads it, so a rebuild re-adds those rows while it stays selected.
     */
    private ImageView moreArrowImage;

    /**
     * Server setting names used three ways: as cache keys, as property names read from the host
     * environment, and as keys of the generated edit rows. Switching environment clears exactly
     * these keys from the cache.
     */
    private static String[] configKeys = {"USER", "ENTITY", "MAP", "ADS", "SPEECH", "VECTORMAP", "TRAFFICTILE", "MAPDATA",
            "WEATHER", "RASTER_MAP_URL", "SCOUT4A_SERVER", "BILLING"};

    /**
     * Each preference shows its cached value when that value is non-empty, otherwise a default
     * from config or nothing, and is wired to this fragment's listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findPreference call, since all the rows below come from this XML.
        addPreferencesFromResource(R.xml.secret);

        //find more arrow image view
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dropdownView = inflater.inflate(R.layout.secret_dropdown_more, null);
        moreArrowImage = (ImageView) dropdownView.findViewById(R.id.more0arrowImageView);

        Preference more = findPreference(getString(R.string.more));
        if (more != null) {
            more.setOnPreferenceClickListener(this);
        }

        // Runs after moreArrowImage is assigned because populateServerConfig reads the arrow's
        // selected state to decide whether to add the application-id rows.
        populateServerConfig();
        // The MViewer, speed and default-location rows are set up only inside this block, so they
        // stay unfilled when the GPS list is missing from the XML.
        ListPreference gpsConfigList = (ListPreference) findPreference(getString(R.string.keyGPSConfigCategory)); // GPS config list
        if (gpsConfigList != null) {
            String selectedValue = SecretSettingsCache.getInstance().get("gpsConfig");
            gpsConfigList.setOnPreferenceChangeListener(this);
            if (!TextUtils.isEmpty(selectedValue)) {
                gpsConfigList.setValue(selectedValue);
            }
            gpsConfigList.setSummary(gpsConfigList.getValue());

            EditTextPreference mviewerText = (EditTextPreference) findPreference(getString(R.string.keyMViewerIP));//MviewerConfig list
            if (mviewerText != null) {
                String mViewerValue = SecretSettingsCache.getInstance().get("MViewer_IP");
                // With no cached address the LocationService config property
                // location.mviewer.server.url is shown instead; that fallback is only displayed,
                // not written to the cache.
                mviewerText.setText(TextUtils.isEmpty(mViewerValue) ? LocationService.getInstance().config.getProperty("location.mviewer.server.url") : mViewerValue);
                mviewerText.setSummary(mviewerText.getText());
                mviewerText.setOnPreferenceChangeListener(this);
            }
            EditTextPreference timerText = (EditTextPreference) findPreference(getString(R.string.keyAlongRouteGpsSpeed));//AlongRouteGpsSpeed
            if (timerText != null) {
                String alongRouteGpsSpeed = SecretSettingsCache.getInstance().get("alongRouteGpsSpeed");
                // Speed shows the string "0" when nothing is cached.
                timerText.setText(TextUtils.isEmpty(alongRouteGpsSpeed) ? "0" : alongRouteGpsSpeed);
                timerText.setSummary(timerText.getText());
                timerText.setOnPreferenceChangeListener(this);
            }
            Preference defaultGPS = findPreference(getString(R.string.keySetDefaultLocation));//DefaultLocation
            if (defaultGPS != null) {
                String lat = SecretSettingsCache.getInstance().get("LatOfDefaultLocation");
                String lon = SecretSettingsCache.getInstance().get("LonOfDefaultLocation");
                // The config anchor is used only when both coordinates are missing. It is split at
                // its first comma and both halves are trimmed, so an anchor of "12.5 , -7.25"
                // gives lat "12.5" and lon "-7.25".
                if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)) {
                    String anchor = LocationConfig.getInstance().getProperties().getProperty("location.default.anchor").trim();
                    int index = anchor.indexOf(",");
                    lat = anchor.substring(0, index).trim();
                    lon = anchor.substring(index + 1).trim();
                }
                defaultGPS.setSummary(lat + " , " + lon);
            }
        }

        EditTextPreference mockPtnText = (EditTextPreference) findPreference(getString(R.string.keyMockPtn));// mock up ptn
        if (mockPtnText != null) {
            // Shown exactly as cached; the cut to the last ten characters happens only when the
            // value is edited.
            String storedMockPtnText = SecretSettingsCache.getInstance().get("mockPtn");
            mockPtnText.setText(storedMockPtnText);
            mockPtnText.setSummary(mockPtnText.getText());
            mockPtnText.setOnPreferenceChangeListener(this);
        }

        Preference logAnalyticPref = findPreference(getString(R.string.keyLogAnalytic)); // log & analytic
        if (logAnalyticPref != null) {
            logAnalyticPref.setOnPreferenceClickListener(this);
        }

        Preference crash = findPreference(getString(R.string.keyCrashLytics));
        if (crash != null) {
            crash.setOnPreferenceClickListener(this);
        }

        //Add ZoomEnabelSwitch
        String zoomButtonEnabledStr = SecretSettingsCache.getInstance().get("zoomButtonEnabled");
        // Checkbox states are stored as the strings "true" and "false", so only an exact "true"
        // checks the box; null or any other text leaves it unchecked.
        CheckBoxPreference zoomButtonEnable = (CheckBoxPreference) findPreference(getString(R.string.keyZoomSwitch));
        assert zoomButtonEnable != null;
        zoomButtonEnable.setOnPreferenceChangeListener(this);
        zoomButtonEnable.setChecked(Boolean.TRUE.toString().equals(zoomButtonEnabledStr));

        //Add Map Resource Path
        String mapResourcePathBtnEnabledStr = SecretSettingsCache.getInstance().get("mapResourcePathEnabled");
        CheckBoxPreference mapResourcePathBtnEnable = (CheckBoxPreference) findPreference(getString(R.string.keyMapEngineResourcePath));
        assert mapResourcePathBtnEnable != null;
        mapResourcePathBtnEnable.setOnPreferenceChangeListener(this);
        mapResourcePathBtnEnable.setChecked(Boolean.TRUE.toString().equals(mapResourcePathBtnEnabledStr));

        Preference loggerPref = findPreference(getString(R.string.keyLoggerSetting)); // logger setting
        if (loggerPref != null) {
            loggerPref.setOnPreferenceClickListener(this);
        }

        Preference followMode = findPreference(getString(R.string.keyFollowMode));// follow mode
        if (followMode != null) {
            followMode.setOnPreferenceClickListener(this);
        }

        Preference clearCacheFile = findPreference(getString(R.string.keyClearStorage)); //clear StorageAllData
        if (clearCacheFile != null) {
            clearCacheFile.setOnPreferenceClickListener(this);
        }

        Preference dumpFileList = findPreference(getString(R.string.dumpfiles));// dump files
        if (dumpFileList != null)
            dumpFileList.setOnPreferenceClickListener(this);
    }

    //populate server configuration
    private void populateServerConfig() {
        // Rebuilds the server category from scratch: it clears the category, adds the environment
        // list, fills that list from EnvironmentConfig and applies the cached selection, and
        // appends the application-id and server edit rows when the more arrow is selected. It is
        // called from onCreate, after an environment change, and when the more section collapses.
        PreferenceCategory categoryServer = (PreferenceCategory) findPreference(getString(R.string.keyServerConfigCategory));

        if (categoryServer != null) {
            categoryServer.removeAll();

            // add the environment list
            Activity activity = getActivity();
            if (activity != null) {
                ListPreference listPref = new ListPreference(activity);
                listPref.setTitle(R.string.titleEnvironmentList);
                listPref.setKey(getString(R.string.keyEnvironmentList));

                listPref.setOnPreferenceChangeListener(this);

                listPref.setDialogTitle(R.string.titleEnvironmentList);

                categoryServer.addItemFromInflater(listPref);
            }

            ResourceManager resourceManager = ResourceManager.getInstance();
            try {
                // Each rebuild also deletes the ResourceManager cache directory; a failure is
                // printed and the rebuild continues.
                resourceManager.deleteRecursively(new File(resourceManager.cacheDir));
            } catch (Exception e) {
                e.printStackTrace();
            }


            ListPreference listPref = (ListPreference) categoryServer.findPreference(getString(R.string.keyEnvironmentList)); // EnvironmentListBox
            String selectedValue = SecretSettingsCache.getInstance().get("environmentConfig");
            String[] envKeys = EnvironmentConfig.getInstance().getEnvironmentNames();

            // Labels and values are the same environment names, so the cached environmentConfig
            // value is the name itself.
            listPref.setEntries(envKeys);
            listPref.setEntryValues(envKeys);

            // With no stored environment the list shows no selection, and getApplicationIdType
            // below is skipped.
            if (selectedValue != null) {
                listPref.setValue(selectedValue);
                listPref.setSummary(selectedValue);
            }

            if (listPref != null) {
                listPref.setOnPreferenceChangeListener(this);
                categoryServer.addPreference(listPref);
            }

            if (selectedValue != null) {
                // Called only for its side effect, which writes production or non-production under
                // applicationId in the cache.
                getApplicationIdType(selectedValue);
            }

            // add ApplicationId preference
            if (moreArrowImage != null) {
                if (moreArrowImage.isSelected()) {
                    moreArrowImage.setImageResource(R.drawable.arrow_up);
                    addApplicationIdPreference();
                } else {
                    moreArrowImage.setImageResource(R.drawable.arrow_down);
                }
            }
        }
    }

    /**
     * Maps an environment name to an application type and records it under applicationId in the
     * cache. Only prod and prod_lollipop count as production, with case ignored: "PROD" gives
     * production, "staging" gives non-production. The name must be non-null because
     * equalsIgnoreCase is called on it.
     */
    private static String getApplicationIdType(String environmentKey) {
        String applicationType = "non-production";
        if (environmentKey.equalsIgnoreCase("prod") || environmentKey.equalsIgnoreCase("prod_lollipop")) {
            applicationType = "production";
            SecretSettingsCache.getInstance().put("applicationId", "production");
        } else {
            applicationType = "non-production";
            SecretSettingsCache.getInstance().put("applicationId", "non-production");
        }
        return applicationType;
    }


    //add ApplicationId preference
    private void addApplicationIdPreference() {
        // Appends an application-id row whose summary is the id for the cached environment's type,
        // then the server edit rows. It depends on environmentConfig being cached, because
        // getApplicationIdType needs a non-null name.
        PreferenceCategory categoryServer = (PreferenceCategory) findPreference(getString(R.string.keyServerConfigCategory));
        //add application ID preference
        String selectedValue = SecretSettingsCache.getInstance().get("environmentConfig");
        Preference preference = new Preference(getActivity());
        preference.setTitle(R.string.titleApplicationIdList);
        preference.setKey(getString(R.string.keyApplicationIdList));
        preference.setOnPreferenceChangeListener(this);
        categoryServer.addItemFromInflater(preference);
        //set ApplicationId list current environment type
        String environmentType = getApplicationIdType(selectedValue);
        Preference applicationIdListBox = categoryServer.findPreference(getString(R.string.keyApplicationIdList));
        applicationIdListBox.setSummary(ApplicationIdConfig.getInstance().getApplicationId(environmentType));
        addServerEditPreferences(categoryServer, EnvironmentConfig.getInstance().getHostEnvironment());
    }

    /**
     * Adds one editable row per configKeys entry. A cached override wins; otherwise the host
     * environment property is used; a key with neither is left out. For example, with nothing
     * cached for MAP but MAP defined in the host properties, the MAP row shows the host value.
     */
    private void addServerEditPreferences(PreferenceCategory categoryServer, InterpolatingProperties properties) {
        if (properties == null || getActivity() == null) return;

        for (String key : configKeys) {
            String value = SecretSettingsCache.getInstance().get(key);

            // An empty cached string counts as missing, the same as null.
            if ((value == null || value.length() == 0) && properties.containsKey(key)) {
                value = properties.getProperty(key);
            }
            else if ((value == null || value.length() == 0)) {
                continue; // just don't show the preference
            }

            Activity activity = getActivity();
            assert activity != null;
            final EditTextPreference pref = new EditTextPreference(activity);
            pref.setTitle(key);
            pref.setKey(key);
            pref.setText(value);
            pref.setSummary(value);
            pref.setOnPreferenceChangeListener(this);

            categoryServer.addItemFromInflater(pref);
        }
    }

    /**
     * Returning false tells the framework not to store newValue or update the widget, so each
     * branch saves to its own store and sets text, summary or checked state itself. The branches
     * are separate ifs tested in sequence, and a key can match at most one of them.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        //editable text preference
        if (preference instanceof EditTextPreference) {
            if (getString(R.string.keyMViewerIP).equals(preference.getKey())) {//MViewerIP
                SecretSettingsCache.getInstance().put("MViewer_IP", newValue.toString());
                // Besides being cached, the new address is handed to LocationService at once, and
                // the speed below is handed over the same way as text.
                LocationService.getInstance().setMviewerUrl(newValue.toString());
                preference.setSummary(newValue.toString());
                ((EditTextPreference) preference).setText(newValue.toString());
            } else if (getString(R.string.keyAlongRouteGpsSpeed).equals(preference.getKey())) {//AlongRouteGpsSpeed
                SecretSettingsCache.getInstance().put("alongRouteGpsSpeed", newValue.toString());
                LocationService.getInstance().setSpeed(newValue.toString());
                preference.setSummary(newValue.toString());
                ((EditTextPreference) preference).setText(newValue.toString());
            } else if (getString(R.string.keyMockPtn).equals(preference.getKey())) {//MockupPtnNumber
                String mockupPtnText = newValue.toString();
                SecretSettingsCache.getInstance().put("mockPtn", mockupPtnText);
                preference.setSummary(mockupPtnText);
                ((EditTextPreference) preference).setText(mockupPtnText);
                // get last 10 char as the phone number
                String numberStr = mockupPtnText;
                // Values longer than ten characters are cut to their last ten for AppPrefs, while
                // the cache and summary keep the full text: "ab1234567890" becomes phone number
                // "1234567890". Shorter or empty values pass through unchanged.
                if (!TextUtils.isEmpty(mockupPtnText) && (!TextUtils.isEmpty(mockupPtnText))) {
                    if (mockupPtnText.length() > 10) {
                        numberStr = mockupPtnText.substring(mockupPtnText.length() - 10);
                    }
                }

                AppPrefs.getInstance().setPhoneNumber(numberStr);
            } else {
                // Generic branch used by the server edit rows. The text is read from the dialog's
                // EditText instead of newValue and cached under the row's own key, which overrides
                // the host value the next time the rows are built.
                EditTextPreference textPreference = (EditTextPreference) preference;
                String text = null;
                if (textPreference.getEditText() != null && textPreference.getEditText().getText() != null) {
                    try {
                        text = textPreference.getEditText().getText().toString();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                if (text != null) {
                    SecretSettingsCache.getInstance().put(textPreference.getKey(), text);
                }
                // When no text can be read, the cache is left alone and the summary is cleared.
                textPreference.setSummary(text);
            }
        }

        if (getString(R.string.keyApplicationIdList).equals(preference.getKey())) {//ApplicationIdList
            preference.setSummary(newValue.toString());
            SecretSettingsCache.getInstance().put("applicationId", newValue.toString());
        }

        if (getString(R.string.keyEnvironmentList).equals(preference.getKey())) { //EnvironmentListBox
            //Clear all store data
            DataStoreRegistry.getInstance().clearAll();

            //set current selected preference summary
            preference.setSummary(newValue.toString());
            SecretSettingsCache.getInstance().put("environmentConfig", newValue.toString());

            //reSwitch Environment
            SecretSettingsCache.getInstance().clearKeys(configKeys);
            PlaceConfig placeConfig = PlaceConfig.getInstance();
            placeConfig.cachedProperties = null;
            placeConfig.feedbackConfig = placeConfig.cachedProperties;
            placeConfig.cachedServerProperties = null;
            placeConfig.poiConfig = placeConfig.cachedServerProperties;
            placeConfig.cachedEnvironment = null;
            placeConfig.commonSearchConfig = placeConfig.cachedEnvironment;
            EnvironmentConfig environmentConfig = EnvironmentConfig.getInstance();
            environmentConfig.cachedEnvironments = null;
            environmentConfig.environmentHosts = environmentConfig.cachedEnvironments;
            environmentConfig.cachedHostEnvironment = null;
            environmentConfig.hostEnvironment = environmentConfig.cachedHostEnvironment;
            environmentConfig.reloadEnvironments();
            environmentConfig.reloadHostEnvironment();

            // reset GPS config list
            ListPreference gpsConfig = (ListPreference) findPreference(getString(R.string.keyGPSConfigCategory));
            if (gpsConfig != null) {
                // Resets the displayed GPS choice to the first entry and blanks its summary.
                gpsConfig.setValueIndex(0);
                gpsConfig.setSummary("");
            }

            // reset MOCK up ptn
            EditTextPreference mockUpPtn = (EditTextPreference) findPreference(getString(R.string.keyMockPtn));
            if (mockUpPtn != null) {
                mockUpPtn.setText("");
                mockUpPtn.setSummary("");
            }
            // Rebuilding comes last so that the environment list and server rows reflect the
            // reloaded configuration.
            populateServerConfig();
        }

        if (getString(R.string.keyGPSConfigCategory).equals(preference.getKey())) {//GPSConfigList
            preference.setSummary(newValue.toString());
            SecretSettingsCache.getInstance().put("gpsConfig", newValue.toString());
            //reset gps config list
            ListPreference gpsConfigList = (ListPreference) findPreference(getString(R.string.keyGPSConfigCategory)); // GPS config list
            if (gpsConfigList != null) {
                if (!TextUtils.isEmpty(newValue.toString())) {
                    gpsConfigList.setValue(newValue.toString());
                }
                gpsConfigList.setSummary(gpsConfigList.getValue());
            }

            //start GPSService
            //check permission
            if (ContextManager.getInstance().hasLocationPermission()) {
                LocationService.getInstance().stop();
                String acceleratedString = SecretSettingsCache.getInstance().get("alongRouteGpsSpeed");
                String mviewerIP = SecretSettingsCache.getInstance().get("MViewer_IP");
                String latitude = SecretSettingsCache.getInstance().get("LatOfDefaultLocation");
                String longitude = SecretSettingsCache.getInstance().get("LonOfDefaultLocation");
                LocationService.getInstance().start(LocationMode.valueOf(newValue.toString()), acceleratedString, mviewerIP, latitude, longitude);
            }
        }

        if (getString(R.string.keyFollowModeZoomLevel).equalsIgnoreCase(preference.getKey())) {
            FollowModeSettings followModeSettings = FollowModeSettingsHolder.INSTANCE;
            // Non-numeric input is ignored; the dialog does no validation.
            float zoomLevel;
            try {
                zoomLevel = Float.valueOf(newValue.toString());
            } catch (NumberFormatException e) {
                return false;
            }
            PreferenceEditor preferenceEditor = DataStoreRegistry.getInstance().getPreferenceEditor();
            String zoomLevelKey = SettingKey.followModeZoomLevel.name();
            // The zoom is written as a float through the editor's inner editor field and then
            // committed; the angle below goes through the editor's own putInt.
            preferenceEditor.editor.putFloat(zoomLevelKey, zoomLevel);
            DataStoreRegistry.getInstance().getPreferenceEditor().commit();
            preference.setSummary(newValue.toString());
        }

        if (getString(R.string.keyFollowModeAngle).equalsIgnoreCase(preference.getKey())) {
            FollowModeSettings followModeSettings = FollowModeSettingsHolder.INSTANCE;
            int angle;
            try {
                angle = Integer.valueOf(newValue.toString());
            } catch (NumberFormatException e) {
                return false;
            }
            DataStoreRegistry.getInstance().getPreferenceEditor().putInt(SettingKey.followModeAngle.name(), angle);
            DataStoreRegistry.getInstance().getPreferenceEditor().commit();
            preference.setSummary(newValue.toString());
        }

        if (getString(R.string.keyNavEngineLog).equals(preference.getKey())) {//NavEngineLog
            CheckBoxPreference checkBoxPreferenceNavEngine = (CheckBoxPreference) preference;
            // Because the method returns false the box does not toggle by itself, so it is flipped
            // here and its new state cached as "true" or "false". The zoom, resource path and QA
            // boxes below follow the same pattern.
            checkBoxPreferenceNavEngine.setChecked(!checkBoxPreferenceNavEngine.isChecked());
            SecretSettingsCache.getInstance().put("navLogEnabled", Boolean.toString(checkBoxPreferenceNavEngine.isChecked()));

        }

        if (getString(R.string.keyZoomSwitch).equals(preference.getKey())) {//ZoomSwitch
            CheckBoxPreference checkBoxPreferenceZoom = (CheckBoxPreference) preference;
            checkBoxPreferenceZoom.setChecked(!checkBoxPreferenceZoom.isChecked());
            SecretSettingsCache.getInstance().put("zoomButtonEnabled", Boolean.toString(checkBoxPreferenceZoom.isChecked()));
        }

        if (getString(R.string.keyMapEngineResourcePath).equals(preference.getKey())) {//mapResourcePath
            CheckBoxPreference checkBoxMapResPath = (CheckBoxPreference) preference;
            checkBoxMapResPath.setChecked(!checkBoxMapResPath.isChecked());
            SecretSettingsCache.getInstance().put("mapResourcePathEnabled", Boolean.toString(checkBoxMapResPath.isChecked()));
        }

        if (getString(R.string.keyQATest).equals(preference.getKey())) {//QATest
            CheckBoxPreference checkBoxQAMode = (CheckBoxPreference) preference;
            checkBoxQAMode.setChecked(!checkBoxQAMode.isChecked());
            SecretSettingsCache.getInstance().put("QA_Test", Boolean.toString(checkBoxQAMode.isChecked()));
        }

        // Every branch that did not return early reaches this line, as do keys that match no
        // branch.
        markPreferenceUpdated();

        return false;
    }

    /**
     * Returns false so the framework still runs its default click handling, which starts the
     * intent attached to the logger row. The follow mode, log and analytics, and logger sections
     * each open on one click and close on the next.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (getString(R.string.keyCrashLytics).equals(preference.getKey())) {//CrashLytics
            // Clicking the crash row throws on purpose, so nothing after this line runs.
            throw new RuntimeException("Simulated run time crash!!");
        }
        if (getString(R.string.keyClearStorage).equals(preference.getKey())) {// ClearStorageAllData
            // This is the same store wipe an environment switch performs, but the cache and server
            // rows are left as they are.
            DataStoreRegistry.getInstance().clearAll();
            markPreferenceUpdated();
        }
        if (getString(R.string.more).equals(preference.getKey()) && moreArrowImage != null) {//more
            // The selected state is flipped first, so it already holds the new open or closed
            // state. Collapsing rebuilds the whole server category instead of removing individual
            // rows.
            moreArrowImage.setSelected(!moreArrowImage.isSelected());
            if (moreArrowImage.isSelected()) {
                moreArrowImage.setImageResource(R.drawable.arrow_up);
                addApplicationIdPreference();
            } else {
                moreArrowImage.setImageResource(R.drawable.arrow_down);
                populateServerConfig();
            }
        }

        if (getString(R.string.keyFollowMode).equals(preference.getKey())) {//FollowMode
            Activity activity = getActivity();
            // Arrow views are looked up in the activity's layout; when one is absent, the click
            // changes nothing in that section.
            ImageView imageViewfollowModeArrow = (ImageView) activity.findViewById(R.id.followMe0arrowImageView);

            if (imageViewfollowModeArrow != null) {
                //set current arrow status
                imageViewfollowModeArrow.setSelected(!imageViewfollowModeArrow.isSelected());
                if (imageViewfollowModeArrow.isSelected()) {
                    imageViewfollowModeArrow.setImageResource(R.drawable.arrow_up);
                    // Each expand creates fresh rows from the current FollowModeSettingsHolder
                    // values, and collapsing removes everything in the category, so rows are never
                    // duplicated across toggles.
                    PreferenceCategory followMeCategory = (PreferenceCategory) findPreference(getString(R.string.keyCategoryFollowMode));
                    //FollowModeZoomLevel
                    Activity activityLocal = getActivity();
                    final EditTextPreference editTextFollowModeZoomLevel = new EditTextPreference(activityLocal);
                    editTextFollowModeZoomLevel.setTitle(R.string.TitleFollowModeZoomLevel);
                    editTextFollowModeZoomLevel.setKey(getString(R.string.keyFollowModeZoomLevel));
                    editTextFollowModeZoomLevel.setText(String.valueOf(FollowModeSettingsHolder.INSTANCE.getFollowModeZoomLevel()));
                    editTextFollowModeZoomLevel.setSummary(editTextFollowModeZoomLevel.getText());
                    editTextFollowModeZoomLevel.setOnPreferenceChangeListener(this);
                    editTextFollowModeZoomLevel.setOnPreferenceClickListener(this);
                    followMeCategory.addItemFromInflater(editTextFollowModeZoomLevel);

                    //FollowModeAngle
                    Activity activityFollowModeAngle = getActivity();
                    final EditTextPreference editFollowModeAngle = new EditTextPreference(activityFollowModeAngle);
                    editFollowModeAngle.setTitle(R.string.TitleFollowModeAngle);
                    editFollowModeAngle.setKey(getString(R.string.keyFollowModeAngle));
                    editFollowModeAngle.setText(String.valueOf(FollowModeSettingsHolder.INSTANCE.getFollowModeAngle()));
                    editFollowModeAngle.setSummary(editFollowModeAngle.getText());
                    editFollowModeAngle.setOnPreferenceChangeListener(this);
                    editFollowModeAngle.setOnPreferenceClickListener(this);
                    followMeCategory.addItemFromInflater(editFollowModeAngle);
                } else {
                    imageViewfollowModeArrow.setImageResource(R.drawable.arrow_down);
                    PreferenceCategory key_category_follow_mode = (PreferenceCategory) findPreference(getString(R.string.keyCategoryFollowMode));
                    if (key_category_follow_mode != null) {
                        key_category_follow_mode.removeAll();
                    }
                }
            }
        }

        if (getString(R.string.keyLogAnalytic).equals(preference.getKey())) {// log & analytics
            Activity activity = getActivity();
            ImageView imageViewLogAnalytic = (ImageView) activity.findViewById(R.id.analytic0arrowImageView);
            if (imageViewLogAnalytic != null) {
                //set current arrow status
                imageViewLogAnalytic.setSelected(!imageViewLogAnalytic.isSelected());
                if (imageViewLogAnalytic.isSelected()) {
                    imageViewLogAnalytic.setImageResource(R.drawable.arrow_up);
                    PreferenceCategory categoryLog = (PreferenceCategory) findPreference(getString(R.string.keyCategoryLogAnalytic));
                    //NavEngineLog
                    Activity preferenceActivity = getActivity();
                    final CheckBoxPreference checkLogNavEngine = new CheckBoxPreference(preferenceActivity);
                    String navLogEnabled = SecretSettingsCache.getInstance().get("navLogEnabled");
                    checkLogNavEngine.setTitle(getString(R.string.titleNavEngineLog));
                    checkLogNavEngine.setKey(getString(R.string.keyNavEngineLog));
                    checkLogNavEngine.setOnPreferenceChangeListener(this);
                    // Checked states come from the same cache strings that onPreferenceChange
                    // writes, so the boxes show what was last saved.
                    checkLogNavEngine.setChecked(Boolean.TRUE.toString().equals(navLogEnabled));
                    categoryLog.addItemFromInflater(checkLogNavEngine);

                    //QA Test
                    Activity qaActivity = getActivity();
                    final CheckBoxPreference checkQATest = new CheckBoxPreference(qaActivity);
                    checkQATest.setTitle(getString(R.string.titleQATest));
                    checkQATest.setKey(getString(R.string.keyQATest));
                    String qaTestEnabled = SecretSettingsCache.getInstance().get("QA_Test");
                    checkQATest.setOnPreferenceChangeListener(this);
                    checkQATest.setOnPreferenceClickListener(this);
                    checkQATest.setChecked(Boolean.TRUE.toString().equals(qaTestEnabled));
                    categoryLog.addItemFromInflater(checkQATest);

                } else {
                    imageViewLogAnalytic.setImageResource(R.drawable.arrow_down);
                    //PreferenceCategory key_Log_Analytic
                    PreferenceCategory key_Log_Analytic = (PreferenceCategory) findPreference(getString(R.string.keyCategoryLogAnalytic));
                    if (key_Log_Analytic != null) {
                        key_Log_Analytic.removeAll();
                    }
                }
            }

        }// log & analytics


        if (getString(R.string.keyLoggerSetting).equals(preference.getKey())) {//Logger
            Activity loggerActivity = getActivity();
            ImageView imageViewLoggerArrow = (ImageView) loggerActivity.findViewById(R.id.logger0arrowImageView);
            if (imageViewLoggerArrow != null) {
                //set current arrow status
                imageViewLoggerArrow.setSelected(!imageViewLoggerArrow.isSelected());
                if (imageViewLoggerArrow.isSelected()) {
                    imageViewLoggerArrow.setImageResource(R.drawable.arrow_up);
                    PreferenceCategory categoryLog = (PreferenceCategory) findPreference(getString(R.string.keyCategoryLoggerSetting));
                    //Add Logger Setting
                    Activity loggerPreferenceActivity = getActivity();
                    final Preference loggerPreference = new Preference(loggerPreferenceActivity);
                    loggerPreference.setTitle(R.string.keyLogger);
                    loggerPreference.setKey(getString(R.string.titleLogger));
                    // setPersistent(false) keeps this row from writing its own shared-preference
                    // value.
                    loggerPreference.setPersistent(false);
                    loggerPreference.setIntent(new Intent("com.fenvovel.intent.action.SecretKeyLogger"));
                    loggerPreference.setOnPreferenceChangeListener(this);
                    loggerPreference.setOnPreferenceClickListener(this);
                    categoryLog.addItemFromInflater(loggerPreference);

                    //Add Visitor ID
                    Activity visitorIdActivity = getActivity();
                    // The visitor and registration rows are display-only: they get no listeners,
                    // only a summary holding the current id.
                    final Preference visitorIdPreference = new Preference(visitorIdActivity);
                    visitorIdPreference.setTitle("Visitor_Id");
                    visitorIdPreference.setKey(getString(R.string.keyVisitorId));
                    visitorIdPreference.setSummary(ContextManager.getInstance().getVisitorId());
                    categoryLog.addItemFromInflater(visitorIdPreference);

                    //Add Register Token ID
                    Activity registrationTokenActivity = getActivity();
                    final Preference registrationTokenPreference = new Preference(registrationTokenActivity);
                    registrationTokenPreference.setTitle("Registration_Token");
                    registrationTokenPreference.setKey(getString(R.string.keyRegistrationToken));
                    registrationTokenPreference.setSummary(RegisterInfo.getInstance().getRegisterId());
                    categoryLog.addItemFromInflater(registrationTokenPreference);

                } else {
                    imageViewLoggerArrow.setImageResource(R.drawable.arrow_down);

                    //PreferenceCategory key_Log_Analytic
                    PreferenceCategory key_Log_Analytic = (PreferenceCategory) findPreference(getString(R.string.keyCategoryLoggerSetting));
                    if (key_Log_Analytic != null) {
                        key_Log_Analytic.removeAll();
                    }

                }
            }
        }//Logger end

        if (getString(R.string.dumpfiles).equals(preference.getKey())) {// dumpfiles

            LibraryCopier.getInstance();
            // Copies the whole app data directory into the external cache under dumpfile/ plus a
            // 14-digit timestamp running from year to second, so each dump lands in a new folder.
            String dataDir = "/data/data/" + ContextManager.getInstance().getAppInfo().application.getPackageName() ;
            File f = new File (dataDir);
            LibraryCopier.getInstance();
            File outputDir = ContextManager.getInstance().getAppInfo().application.getExternalCacheDir();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            outputDir = new File(outputDir.getAbsolutePath() + "/dumpfile/" + formatter.format(date));

            LibraryCopier.getInstance().copyDirectory(f, outputDir);
            Toast.makeText(ContextManager.getInstance().getAppInfo().application
                    , "Dump is finished", Toast.LENGTH_LONG).show();

            markPreferenceUpdated();

       }

        // A click on the row keyed by keyLogger only sets the update flag.
        if (getString(R.string.keyLogger).equals(preference.getKey())) {
            markPreferenceUpdated();
        }

        return false;
    }


    /**
     * Records a change by putting a true boolean extra, keyed by the enum name
     * isPreferenceUpdated, on the host activity's intent, so code holding that intent can see that
     * settings changed. It needs the fragment to be attached, because getActivity() is
     * dereferenced.
     */
    private void markPreferenceUpdated() {
        getActivity().getIntent().putExtra(PreferenceUpdateFlag.isPreferenceUpdated.name(), true);
    }
}
