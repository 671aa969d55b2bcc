/*
 * Shows one of several preference screens, picked by an XML resource id passed in the fragment
 * arguments: a top-level profile list, a car icon picker, navigation settings and general
 * settings. onCreate inflates that XML and drops two entries outside carrier builds. onResume
 * fills the entries of the chosen screen from UserSettings and AppPrefs and registers this
 * fragment as their change listener. onPreferenceTreeClick sends taps to other activities or
 * starts a car model download, and onPreferenceChange writes edits back to UserSettings. The car
 * picker's click handling, download-progress handling and markSelectedCar share
 * selectedCarPreference, modFiles and the selectCarIcon extra on the host activity's intent.
 */
package com.fenvovel.scout.module.preference.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.scout.config.asset.PlaceConfig;
import com.fenvovel.scout.config.lib.CarModel;
import com.fenvovel.scout.config.lib.CarModelGroup;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.BacklightMode;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.MapColorMode;
import com.fenvovel.scout.data.store.MapStyle;
import com.fenvovel.scout.data.store.OfflineDataManager;
import com.fenvovel.scout.data.store.Region;
import com.fenvovel.scout.data.store.RouteType;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.store.VoiceGuidanceMode;
import com.fenvovel.scout.data.store.WeatherCache;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.log.Analytics.DestinationType;
import com.fenvovel.scout.log.Analytics.MapFeatureType;
import com.fenvovel.scout.log.Analytics.PanelAction;
import com.fenvovel.scout.log.Analytics.VehicleIcon;
import com.fenvovel.scout.log.Analytics.FeedbackPromptAction;
import com.fenvovel.scout.log.EntryPoint2;
import com.fenvovel.scout.log.FavoritePlaceType;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.SubmitAction;
import com.fenvovel.scout.log.ToggleState;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.ButtonAction;
import com.fenvovel.scout.log.OnboardingSource;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.commute.CommuteReportsActivity;
import com.fenvovel.scout.module.dashboard.DashboardFlagManager;
import com.fenvovel.scout.module.feedback.FeedbackActivity;
import com.fenvovel.scout.module.feedback.FeedbackMode;
import com.fenvovel.scout.module.legal.LegalUrls;
import com.fenvovel.scout.module.nav.routesetting.RouteSettingActivity;
import com.fenvovel.scout.module.preference.ProfileCarPreference;
import com.fenvovel.scout.module.preference.about.AboutActivity;
import com.fenvovel.scout.module.preference.help.HelpActivity;
import com.fenvovel.scout.module.upsell.SubscriptionStatusActivity;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.scout.module.webview.WebViewActivity;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.service.fileDownload.DownloadProgress;
import com.fenvovel.scout.service.fileDownload.DownloadStatus;
import com.fenvovel.scout.service.fileDownload.DownloadListLoader;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.widget.CategoryPreference;
import com.fenvovel.scout.widget.PreferenceFragmentBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the change listener for the switches and lists wired up in onResume; taps are routed
 * through the onPreferenceTreeClick override rather than onPreferenceClick.
 */
public class ProfileFragment extends PreferenceFragmentBase implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * The car row most recently tapped in the picker. It is assigned in onPreferenceTreeClick
     * before any download starts and read later by markSelectedCar, showCarDownloadError and
     * updateDownloadState, so those paths depend on a car having been tapped first.
     */
    ProfileCarPreference selectedCarPreference;
    /**
     * File names handed to OfflineDataManager.startDownload; a tap on a model that is not
     * installed appends two entries, for example "tank.mod" and "tank_grey.mod" for a model named
     * tank.
     */
    ArrayList<String> modFiles = new ArrayList<String>();
    /**
     * A view in the host activity's layout, looked up by id when a car is tapped and made visible
     * while its model is fetched.
     */
    private View carDownloadView;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        Bundle arguments = getArguments();
        // The fragment must be created with an arguments bundle holding this resource id; onResume
        // reads the same int again to decide which screen-specific setup to run.
        addPreferencesFromResource(arguments.getInt(ProfileExtraKey.profileFileName.name()));

        //handle pref specific items here
        Preference fusion = findPreference(getString(R.string.profileKeyFusion));
        Preference noSell = findPreference(getString(R.string.profileKeyNoSell));

        // The fusion and do-not-sell entries stay only in carrier builds. findPreference returns
        // null when the loaded XML has no such entry, which is why each removal is null-checked.
        if (!AppPrefs.getInstance().isCarrierBuild()) {
            if (null != fusion) {
                getPreferenceScreen().removePreference(fusion);
            }
            if (null != noSell) {
                getPreferenceScreen().removePreference(noSell);
            }
        }
    }

    /**
     * Created once per fragment with a reference to this instance and passed to
     * DownloadListLoader.load whenever a car model has to be downloaded.
     */
    private Handler downloadHandler = new DownloadHandler(this);

    @Override
    public void onResume() {
        // Runs on every return to the screen, so values changed in activities started from here,
        // such as address setup or upsell, show up again when the user comes back.
        super.onResume();

        int profileFileName = getArguments().getInt(ProfileExtraKey.profileFileName.name());
        switch (profileFileName) {
            // Builds the picker at runtime: one category per CarModelGroup and one
            // ProfileCarPreference per model inside it.
            case R.xml.profile_car: {

                // log car entry
                String carIconName = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_carIcon);
                // getCarIconName turns the stored icon key into an analytics label and falls back
                // to the arrow label when the key is missing or not in its table.
                AnalyticsLogger2.logCarIcon(UserAction.CLICK.name(), getCarIconName(carIconName));

                PreferenceScreen rootScreen = getPreferenceScreen();

                // Names of the car models already downloaded into the "models" area; it is used
                // below to decide which rows count as installed.
                ArrayList<String> downloadedCarIcon = OfflineDataManager.getInstance().getDownloadedCarIcons("models");
                ArrayList<CarModelGroup> carModelGroups = MapEngineConfig.getInstance().loadModelGroups();

                // get current selected car
                String selectedCarIconName = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_carIcon);
                CarModel selectedCarModel = MapEngineConfig.getInstance().findModel(selectedCarIconName);

                for (CarModelGroup carGroup : carModelGroups) {
                    // add category
                    CategoryPreference carCatPref = new CategoryPreference(getActivity());
                    carCatPref.setTitle(carGroup.groupName);
                    rootScreen.addPreference(carCatPref);
                    // add items
                    for (CarModel car : carGroup.models) {
                        ProfileCarPreference carPref = new ProfileCarPreference(getActivity(), car);

                        // A model counts as installed when its name is in the downloaded list or
                        // equals "arrow" in any case, and only an installed row can show as
                        // selected. Example: with "tank" downloaded and saved as the icon, the
                        // tank row is installed and selected, while a model missing from the list
                        // stays uninstalled even if it is the saved one.
                        boolean isInstalled = downloadedCarIcon.contains(car.name) || ("arrow".equalsIgnoreCase(car.name));
                        if (isInstalled) {
                            carPref.setInstalled(true);
                            if (selectedCarModel.name.equals(car.name)) {
                                carPref.setSelected(true);
                            }
                        }
                        // Keying each row by model name is what lets markSelectedCar find it again
                        // with findPreference(car.name).
                        carPref.setKey(car.name);
                        carCatPref.addPreference(carPref);
                    }// for
                } // for
                break;
            }
            case R.xml.profile_navigation: {
                // Each list below copies the saved enum's name into the list, then shows the
                // matching entry label as its summary. This relies on the XML entry values being
                // exactly the enum constant names.
                AnalyticsLogger2.logNavigationSettings(UserAction.CLICK.name());
                ListPreference pref_map_color = (ListPreference) findPreference(getResources().getString(
                        R.string.profileKeyMapColor));
                if (pref_map_color != null) {
                    String map_color = UserSettings.getInstance().getMapColor().name();
                    pref_map_color.setValue(map_color);
                    int index = pref_map_color.findIndexOfValue(map_color);
                    pref_map_color.setSummary(pref_map_color.getEntries()[index]);
                    pref_map_color.setOnPreferenceChangeListener(this);
                }
                ListPreference pref_map_style = (ListPreference) findPreference(getResources().getString(
                        R.string.profileKeyMapStyle));
                if (pref_map_style != null) {
                    String map_style = UserSettings.getInstance().getMapStyle().name();
                    pref_map_style.setValue(map_style);
                    int index = pref_map_style.findIndexOfValue(map_style);
                    pref_map_style.setSummary(pref_map_style.getEntries()[index]);
                    pref_map_style.setOnPreferenceChangeListener(this);
                }
                ListPreference pref_backlight = (ListPreference) findPreference(getResources().getString(
                        R.string.profileKeyBacklight));
                if (pref_backlight != null) {
                    String backlight = UserSettings.getInstance().getBacklight().name();
                    pref_backlight.setValue(backlight);
                    int index = pref_backlight.findIndexOfValue(backlight);
                    pref_backlight.setSummary(pref_backlight.getEntries()[index]);
                    pref_backlight.setOnPreferenceChangeListener(this);
                }
                SwitchPreference audioSpeedAlerts = (SwitchPreference) findPreference(getString(R.string.profileKeyAudioSpeedAlerts));
                if (audioSpeedAlerts != null) {
                    // Boolean.valueOf yields true only for the text "true" in any case, so a
                    // missing or other stored value leaves the switch off.
                    boolean shouldShowAudioAlerts = Boolean.valueOf(UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showAudioSpeedAlert));
                    audioSpeedAlerts.setChecked(shouldShowAudioAlerts);
                    audioSpeedAlerts.setOnPreferenceChangeListener(this);
                }
                SwitchPreference trafficAlert = (SwitchPreference) findPreference(getString(R.string.profileKeyTrafficIncidentAlert));
                if (trafficAlert != null) {
                    boolean showTraffic = Boolean.valueOf(UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showTrafficIncidents));
                    trafficAlert.setChecked(showTraffic);
                    trafficAlert.setOnPreferenceChangeListener(this);
                }
                break;
            }
            case R.xml.profile_settings: {
                //edit Home Work
                Preference editHome = findPreference(getString(R.string.profileKeyEditHome));
                Preference editWork = findPreference(getString(R.string.profileKeyEditWork));
                Entity home = HomeWorkAddresses.getInstance().getHome();
                Entity work = HomeWorkAddresses.getInstance().getWork();
                // With an address saved, the row shows the formatted address under an edit label.
                // Without one, it has no summary and a setup title built from the setupAddress
                // format and the lowercased home label.
                if (home != null){
                    editHome.setSummary(AddressFormatter.formatAddress(home.displayAddress ));
                    editHome.setTitle( R.string.profileEditHomeLabel );
                }else{
                    editHome.setSummary(null);
                    editHome.setTitle( getString(R.string.setupAddress, getString(R.string.homeAddress).toLowerCase()));
                }

                // Same handling as home, using the work address and work labels.
                if( work != null ){
                    editWork.setSummary(AddressFormatter.formatAddress(work.displayAddress ));
                    editWork.setTitle(R.string.profileEditWorkLabel);
                }else{
                    editWork.setSummary( null );
                    editWork.setTitle(getString(R.string.setupAddress, getString(R.string.workAddress).toLowerCase()));
                }

                // fav on map switcher
                SwitchPreference favOnMapSwcr = (SwitchPreference) findPreference(getString(R.string.profileKeyFavOnMapSwitcher));
                if (favOnMapSwcr != null) {
                    // The favorites switch reflects the saved favorites-layer flag, and later
                    // changes go through onPreferenceChange.
                    boolean showFav = UserSettings.getInstance().isFavoritesLayerOn();
                    favOnMapSwcr.setChecked(showFav);
                    favOnMapSwcr.setOnPreferenceChangeListener(this);
                }
                // distance unit
                ListPreference pref_distance_unit = (ListPreference) findPreference(getResources().getString(
                        R.string.profileKeyDistanceUnit));
                if (pref_distance_unit != null) {
                    // The units list follows the same value-then-summary pattern as the navigation
                    // lists, using the UnitsType constant name.
                    String distance_unit = UserSettings.getInstance().getUnitsType().name();
                    pref_distance_unit.setValue(distance_unit);
                    int index = pref_distance_unit.findIndexOfValue(distance_unit);
                    pref_distance_unit.setSummary(pref_distance_unit.getEntries()[index]);
                    pref_distance_unit.setOnPreferenceChangeListener(this);
                }
                // traffic
                SwitchPreference trafficSwitcher = (SwitchPreference) findPreference(getString(R.string.profileKeyMapLayerTraffic));
                if (trafficSwitcher != null) {
                    // showTraffic is the MAP_TRAFFIC entitlement and isClicked is the flag
                    // onPreferenceChange sets when traffic is toggled without that entitlement.
                    boolean showTraffic = AppPrefs.getInstance().getOfferStatus(PremiumFeature.MAP_TRAFFIC);
                    boolean isClicked = getActivity().getIntent().getBooleanExtra(ProfileExtraKey.isTrafficClicked.name(), false);

                    // Three cases. Without the entitlement, the switch is forced off and the flag
                    // cleared. With the entitlement and the flag set, the layer is turned on,
                    // saved, logged and the flag cleared. Otherwise the switch shows the saved
                    // layer setting. Example: toggle without MAP_TRAFFIC sets the flag, the user
                    // completes a purchase in upsell, and on return the switch comes back checked.
                    if (!showTraffic) {
                        trafficSwitcher.setChecked(false);
                        // Clearing the flag here stops an earlier unentitled tap from switching
                        // the layer on during a later resume.
                        getActivity().getIntent().putExtra(ProfileExtraKey.isTrafficClicked.name(), false);
                    } else if (isClicked && showTraffic) {
                        //User just click map traffic to turn on , then purchased
                        trafficSwitcher.setChecked(true);
                        // turn on the map traffic layer
                        UserSettings.getInstance().setTrafficLayer(trafficSwitcher.isChecked());
                        //log with trigger "MapFeatureType.TRAFFIC_INCIDENT_ALERT"
                        logTrafficAlert(true, MapFeatureType.TRAFFIC_INCIDENT_ALERT.name());
                        // Cleared once acted on, so the automatic turn-on happens for just one
                        // resume.
                        getActivity().getIntent().putExtra(ProfileExtraKey.isTrafficClicked.name(), false);
                    } else {
                        // Entitled and no pending tap: the switch simply mirrors the stored
                        // traffic-layer setting.
                        trafficSwitcher.setChecked(UserSettings.getInstance().isTrafficLayerOn());
                    }

                    trafficSwitcher.setOnPreferenceChangeListener(this);
                }

                // satellite
                SwitchPreference satelliteSwitcher = (SwitchPreference) findPreference(getString(R.string.profileKeyMapLayerSatellite));
                if (satelliteSwitcher != null) {
                    // the weather layer state is queried, but the satellite switch always starts off
                    WeatherCache.getInstance().isEnabled();
                    satelliteSwitcher.setChecked(false);
                    // Changes to the satellite switch are handled by onPreferenceChange's default
                    // branch.
                    satelliteSwitcher.setOnPreferenceChangeListener(this);
                }
                break;
            }
            // Screens without setup here, such as the top-level list, rely only on their XML and
            // on the click routing below.
            default:
                break;
        }
    }

    /**
     * Static lookup from stored car icon keys to VehicleIcon analytics labels, built on first use
     * by getCarIconName and shared by all instances.
     */
    private static HashMap<String, String> carNameMap;

    /**
     * Keys are matched exactly, case included. Example: "tank" gives the MAIN_BATTLE_TANK name,
     * while "Tank", an unknown key or null all give the ARROW name.
     */
    private static String getCarIconName(String iconKey) {
        if (null == carNameMap) {
            carNameMap = new HashMap<String, String>();
            carNameMap.put("arrow", VehicleIcon.ARROW.name());
            carNameMap.put("sportsCar", VehicleIcon.SPORTS_CAR.name());
            carNameMap.put("classic", VehicleIcon.CLASSIC_CAR.name());
            carNameMap.put("smallCar", VehicleIcon.COMPACT_CAR.name());
            carNameMap.put("convertable", VehicleIcon.CONVERTIBLE.name());
            carNameMap.put("tank", VehicleIcon.MAIN_BATTLE_TANK.name());
            carNameMap.put("miniVan", VehicleIcon.MINIVAN.name());
            carNameMap.put("monsterTruck", VehicleIcon.MONSTER_TRUCK.name());
            carNameMap.put("motorCycle", VehicleIcon.MOTORCYCLE.name());
            carNameMap.put("muscleCar", VehicleIcon.MUSCLE_CAR.name());
            carNameMap.put("oldSchool", VehicleIcon.OLD_SCHOOL.name());
            carNameMap.put("SUV", VehicleIcon.SUV.name());
            carNameMap.put("spaceShip", VehicleIcon.SPACE_FIGHTER.name());
            carNameMap.put("Santa", VehicleIcon.SANTAS_LID.name());
            carNameMap.put("Elf", VehicleIcon.ELF_CAP.name());
            carNameMap.put("Deer", VehicleIcon.RUDY.name());
            carNameMap.put("NYE", VehicleIcon.NEW_YEAR_TOPPER.name());
            carNameMap.put("Star", VehicleIcon.POLARIS.name());
            carNameMap.put("Frank", VehicleIcon.FRANK.name());
            carNameMap.put("Pumpkin", VehicleIcon.JACKO.name());
            carNameMap.put("SugarSkull", VehicleIcon.SKULL.name());
            carNameMap.put("SpiderCar", VehicleIcon.SPIDER.name());
        }

        String vehicleIcon = null == iconKey ? carNameMap.get("arrow") : carNameMap.get(iconKey);
        // The null and empty check also covers keys missing from the table, so callers always
        // receive a label.
        if (null == vehicleIcon || vehicleIcon.isEmpty()) {
            vehicleIcon = carNameMap.get("arrow");
        }
        return vehicleIcon;
    }

    @Override
    public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference) {
        // Keys are compared against resource strings in this order and the first match wins.
        // Branches that return pass back the result of a launch helper. All other branches fall
        // through to super.onPreferenceTreeClick at the end.
        if (getResources().getString(R.string.profileKeyArrow).equals(preference.getKey())) {
            // The arrow entry opens the car picker screen in a new ProfileActivity, titled with
            // the my-car string.
            ProfileActivity.launchWithTitle(getActivity(), getString(R.string.profileMyCarTitle));
        }

        else if (getResources().getString(R.string.profileKeyUpgrade).equals(preference.getKey())) {
            // Users with an active subscription that is not the lite kind see their subscription
            // status. Everyone else gets the upgrade trigger stored on the intent, upgrade and
            // cart logging, and the upsell screen.
            if (AppPrefs.getInstance().getActiveSubscription() != null && !AppPrefs.isAttLiteSubscription()) {
                SubscriptionStatusActivity.startSubscriptionStatus(getActivity());
            } else {
                getActivity().getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), LogCategory.PROFILE.name());
                AnalyticsLogger2.logUpgradeEntry(LogCategory.PROFILE.name(), UiAction.CLICK.name());
                PurchaseLogger.logAddToCart2(LogCategory.PROFILE.name(), UiAction.CLICK.name());
                UpSellOptionsActivity.startUpsell(getActivity());
            }
        }
        //edit Home Work
        else if (getString(R.string.profileKeyEditHome).equals(preference.getKey())) {
            // The first-time set-up of home also records PROFILE as the trigger and logs an
            // address-setup start. The edit log and launch happen whether or not an address
            // exists.
            if(HomeWorkAddresses.getInstance().getHome() == null){
                AppPrefs.getInstance().setTriggerSetPersistentLocation(EntryPoint2.PROFILE.name());
                AnalyticsLogger2.logAddressSetupStart(UserAction.CLICK.name(), FavoritePlaceType.HOME.name(), EntryPoint2.PROFILE.name());
            }
            AnalyticsLogger2.logEditAddress(UserAction.CLICK.name(), FavoritePlaceType.HOME.name());
            // Home uses 2 here and work uses 3 below; launchForCommute is given the same values
            // for the same address types.
            return AddressSetupActivity.launch(getActivity(), AddressType.home, 2);
        } else if (getString(R.string.profileKeyEditWork).equals(preference.getKey())) {
            if(HomeWorkAddresses.getInstance().getWork() == null){
                AppPrefs.getInstance().setTriggerSetPersistentLocation( EntryPoint2.PROFILE.name());
                AnalyticsLogger2.logAddressSetupStart(UserAction.CLICK.name(), FavoritePlaceType.WORK.name(), EntryPoint2.PROFILE.name());
            }
            AnalyticsLogger2.logEditAddress(UserAction.CLICK.name(), FavoritePlaceType.WORK.name() );
            return AddressSetupActivity.launch(getActivity(), AddressType.work, 3);
        } else if( getString(R.string.profileKeySettingCommuteReports).equals(preference.getKey()) ){
            // Commute reports need both addresses. If home is missing, with or without work, home
            // setup is launched first. If only work is missing, work setup is launched. Only with
            // both set does CommuteReportsActivity open.
            boolean canProceedToCommute = true;
            boolean homeNotSet = HomeWorkAddresses.getInstance().getHome() == null;
            boolean workNotSet = HomeWorkAddresses.getInstance().getWork() == null;
            if( homeNotSet && workNotSet ){
                canProceedToCommute = false;
                AddressSetupActivity.launchForCommute( getActivity(), AddressType.home, 2, true);
            }else if( homeNotSet ){
                canProceedToCommute = false;
                AddressSetupActivity.launchForCommute(getActivity(), AddressType.home, 2, true);
            }else if( workNotSet ){
                canProceedToCommute = false;
                AddressSetupActivity.launchForCommute( getActivity(), AddressType.work, 3, true);
            }

            if( canProceedToCommute ){
                CommuteReportsActivity.launch( getActivity());
            }
        }
        //edit Settings
        else if (getResources().getString(R.string.profileKeySettingCategory).equals(preference.getKey())) {
            // Nested screens are opened by passing their XML id to a new ProfileActivity, whose
            // fragment then runs the matching onResume case.
            ProfileActivity.launchWithFile(getActivity(), R.xml.profile_settings, preference.getTitle().toString());
        }
        //navigation - entry point : settings - navigation
        else if (getResources().getString(R.string.profileKeyNavigationCategory).equals(preference.getKey())) {
            ProfileActivity.launchWithFile(getActivity(), R.xml.profile_navigation, preference.getTitle().toString());
        }
        //route setting
        else if (getResources().getString(R.string.profileKeySettingRouteSetting).equals(preference.getKey())) {
            // Route settings open in their own activity, and the click is logged with PROFILE as
            // the destination type.
            RouteSettingActivity.launch( getActivity());
            AnalyticsLogger2.logRouteSetting( UserAction.CLICK.name(), DestinationType.PROFILE.name() );

        }
        //fav on map
        else if (getResources().getString(R.string.profileKeyFavOnMap).equals(preference.getKey())) {
            ProfileActivity.launchWithFile(getActivity(), R.xml.profile_settings_favorites, preference.getTitle().toString());
        }
        //TPA
        else if (getResources().getString(R.string.profileKeyTPA).equals(preference.getKey())) {
            ProfileActivity.launchWithFile(getActivity(), R.xml.profile_terms_privay_about, preference.getTitle().toString());
        }
        //Warning
        else if (getResources().getString(R.string.profileKeyWarnings).equals(preference.getKey())) {
            AnalyticsLogger2.logWarnings( UserAction.CLICK.name());
            // Warnings open a separate switch screen after the click is logged.
            SwitchPreferenceActivity.launch(getActivity());
        }
        // Rate Scout
        else if (getString(R.string.profileKeyRate).equals(preference.getKey())) {
            // The dashboard flags are updated before the store is opened, so they change even when
            // no app can handle the link.
            DashboardFlagManager.getInstance().enableBothFlagsReversed();
            // The store URI is the rate-link string from resources followed by this app's package
            // name. FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
            Intent openMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.dashboardRateGooglePlayLink) + getActivity().getPackageName()));
            openMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(openMarket);
                // CLICK is logged only after startActivity returns. ActivityNotFoundException
                // means no installed app handles the URI, and that case logs NO and shows a short
                // toast instead.
                AnalyticsLogger2.logRateApp(FeedbackPromptAction.CLICK, EntryPoint2.PROFILE, "");
            } catch (ActivityNotFoundException e) {
                AnalyticsLogger2.logRateApp(FeedbackPromptAction.NO, EntryPoint2.PROFILE, "");
                Toast.makeText(getActivity(), getResources().getString(R.string.profile0rateScoutException), Toast.LENGTH_SHORT).show();
            }

        } //about scout
        else if (getResources().getString(R.string.profileKeyAbout).equals(preference.getKey())) {
            AnalyticsLogger2.logAbout(UserAction.CLICK.name());
            // The About, privacy, do-not-sell, fusion and terms entries all return the launch
            // helper's result instead of reaching super.
            return AboutActivity.launch(getActivity());
        } //privacy
        else if (getResources().getString(R.string.profileKeyPrivacy).equals(preference.getKey())) {
            String privacyUrl = LegalUrls.getInstance().privacyUrl;
            // Each legal page opens in WebViewActivity with a label from resources, a URL from
            // LegalUrls and an empty final argument.
            return WebViewActivity.launchWithUserAgent(getActivity(), getResources().getString(R.string.profilePrivacyLabel), privacyUrl, "");
        } //do not sell
        else if (getResources().getString(R.string.profileKeyNoSell).equals(preference.getKey())) {
            String doNotSellUrl = LegalUrls.getInstance().noSellUrl;
            return WebViewActivity.launchWithUserAgent(getActivity(), getResources().getString(R.string.profileNoSellLabel), doNotSellUrl, "");
        }
        //fusion
        else if(getResources().getString(R.string.profileKeyFusion).equals(preference.getKey())){
            String url = LegalUrls.getInstance().moreUrl;
            AnalyticsLogger2.logFusion( UserAction.CLICK.name() );
            return WebViewActivity.launchWithUserAgent(getActivity(), getResources().getString(R.string.profileFusionLabel), url, "");
        }
        //support info - entry point : settings - others
        else if (getResources().getString(R.string.profileKeySupportInfo).equals(preference.getKey())) {
            HelpActivity.launch(getActivity());
        }
        //Terms and Conditions link
        else if (getResources().getString(R.string.profileKeyToc).equals(preference.getKey())) {
            AnalyticsLogger2.logTermsOfUse(ButtonAction.CLICK.name(), OnboardingSource.PROFILE.name());

            String tocUrl = LegalUrls.getInstance().termsUrl;
            return WebViewActivity.launchWithUserAgent(getActivity(), getResources().getString(R.string.profileTocLabel), tocUrl, "");
        }
        //feedback
        else if (getString(R.string.profileKeyFeedback).equals(preference.getKey())) {

            String feedbackUrl = SecretSettingsCache.getInstance().getSecret("scout.feedback.poi.general");
            feedbackUrl = TextUtils.isEmpty(feedbackUrl) ? PlaceConfig.getInstance().getFeedbackConfig().getProperty("scout.feedback.poi.general") : feedbackUrl;
            feedbackUrl = WebViewBridge.appendClientInfo(feedbackUrl);
            feedbackUrl = WebViewBridge.appendScreenSize(feedbackUrl);
            feedbackUrl = WebViewBridge.appendFeedbackDataUrl(feedbackUrl);

            // Feedback opens FeedbackActivity in GENERAL mode, and the click is logged.
            FeedbackActivity.start(getActivity(), FeedbackMode.GENERAL );
            AnalyticsLogger2.logFeedback(SubmitAction.CLICK);

        } else if (preference instanceof ProfileCarPreference) {

            // car icon
            ProfileCarPreference carPref = ((ProfileCarPreference) preference);
            CarModel carModel = carPref.car;
            // The tapped row is kept for the download callbacks, and its model name goes into the
            // host intent so the error and completion paths can read it back after the
            // asynchronous download.
            selectedCarPreference = carPref;

            getActivity().getIntent().putExtra(ProfileExtraKey.selectCarIcon.name(), carModel.name);
            carDownloadView = getActivity().findViewById(R.id.profile0CarDownLoadView);
            // The download view and the row's downloading state are shown before connectivity is
            // checked.
            carDownloadView.setVisibility(View.VISIBLE);
            carPref.setDownloading(true);

            boolean isOffline = !TnConnectivityManager.getInstance().isNetworkAvailable();
            boolean hasWifi = TnConnectivityManager.getInstance().isWifiAvailable();

            ArrayList<String> downloadedCarIcon = OfflineDataManager.getInstance().getDownloadedCarIcons("models");
            boolean isInstalled = downloadedCarIcon.contains(carModel.name)
                    || ("arrow".equalsIgnoreCase(carModel.name));

            // The error path runs only when there is no network and no Wi-Fi. showCarDownloadError
            // still selects the car if it is already installed, so tapping "arrow" offline still
            // selects it.
            if (isOffline && !hasWifi) {
                showCarDownloadError();
            } else {
                // A model that is not installed starts a download of its two model files under
                // "app/carMod" and loads the style list with downloadHandler. Selection then waits
                // for a FINISHED progress event. An installed model is selected at once.
                if (!isInstalled) {
                    modFiles.add(carModel.name + ".mod");
                    modFiles.add(carModel.name + "_grey.mod");
                    String downloadUrl = OfflineDataManager.getInstance().startDownload("app/carMod", modFiles);
                    DownloadListLoader.getInstance().load("app/carMod/carStyle.json", downloadUrl, "models", getActivity(), downloadHandler);
                }else{
                    markSelectedCar( carModel.name );
                }
                // RESULT_OK is set for the host activity whenever the online branch runs, whether
                // the model was downloaded or already installed.
                getActivity().setResult( Activity.RESULT_OK);

                //Log back from my car
                AnalyticsLogger2.logCarIcon(UserAction.BACK.name(), getCarIconName(selectedCarPreference.car.name));
            }
        }
        // Branches that did not return, including the car tap, end up here.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Walks every model and looks up its row by key. Each installed row is marked installed, and
     * is selected only when its name equals carName; rows that are not installed are left as they
     * are. The value saved and logged comes from selectedCarPreference, so carName should name the
     * tapped car, as the selectCarIcon extra written on the same tap does.
     */
    final void markSelectedCar(String carName) {
        ArrayList<String> downloadedCarIcon = OfflineDataManager.getInstance().getDownloadedCarIcons("models");
        ArrayList<CarModelGroup> carModelGroups = MapEngineConfig.getInstance().loadModelGroups();
        for (CarModelGroup group : carModelGroups) {
            for (CarModel car : group.models) {
                ProfileCarPreference preference = (ProfileCarPreference) findPreference(car.name);
                assert preference != null;
                // The same installed rule as in onResume: downloaded, or named "arrow" in any
                // case.
                boolean isInstalled = downloadedCarIcon.contains(car.name) || ("arrow".equalsIgnoreCase(car.name));
                if (isInstalled) {
                    preference.setInstalled(true);
                    preference.setSelected(preference.car.name.equals(carName));

                    // store and log the selected car
                    if (preference.car.name.equals(carName)) {
                        UserSettings.getInstance().setSetting(SettingKey2.scout_navigation_carIcon, selectedCarPreference.car.name);
                        AnalyticsLogger2.logCarIcon(UserAction.SELECT.name(), getCarIconName(selectedCarPreference.car.name));
                    }

                }
            }
        }
    }

    /**
     * Static table from preference key strings to SettingKey2, filled from resources on the first
     * change and shared afterwards.
     */
    private static HashMap<String, SettingKey2> keySettingMap;

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        SettingKey2 settingKey = SettingKey2.invalid;

        if (preference != null) {
            if (keySettingMap == null) {
                keySettingMap = new HashMap<String, SettingKey2>();
                keySettingMap.put(getString(R.string.profileKeyArrow), SettingKey2.scout_navigation_carIcon);
                keySettingMap.put(getString(R.string.profileKeyAudioGuidanceDirections), SettingKey2.scout_navigation_audioGuidance);
                keySettingMap.put(getString(R.string.profileKeyAudioGuidanceTraffic), SettingKey2.scout_navigation_trafficAudioGuidance);
                keySettingMap.put(getString(R.string.profileKeyBacklight), SettingKey2.scout_navigation_backlight);
                keySettingMap.put(getString(R.string.profileKeyDistanceUnit), SettingKey2.scout_general_units);
                keySettingMap.put(getString(R.string.profileKeyMapColor), SettingKey2.scout_navigation_mapColor);
                keySettingMap.put(getString(R.string.profileKeyMapStyle), SettingKey2.scout_navigation_mapStyle);
                keySettingMap.put(getString(R.string.profileKeySpeedTrap), SettingKey2.scout_navigation_showSpeedTraps);
                keySettingMap.put(getString(R.string.profileKeyAudioSpeedAlerts), SettingKey2.scout_navigation_showAudioSpeedAlert);
                keySettingMap.put(getString(R.string.profileKeyTrafficIncidentAlert), SettingKey2.scout_navigation_showTrafficIncidents);
                keySettingMap.put(getString(R.string.profileKeyLaneAssist), SettingKey2.scout_navigation_showLaneAssistance);
                keySettingMap.put(getString(R.string.profileKeyAudioDuringCall), SettingKey2.scout_navigation_audioDuringCall);
                keySettingMap.put(getString(R.string.profileKeyRegion), SettingKey2.scout_general_region);
                keySettingMap.put(getString(R.string.profileKeyMapLayerTraffic), SettingKey2.scout_map_layer_traffic);
                keySettingMap.put(getString(R.string.profileKeyFavOnMapSwitcher), SettingKey2.scout_map_layer_favorites);
            }

            if (keySettingMap.containsKey(preference.getKey())) {
                settingKey = keySettingMap.get(preference.getKey());
            }
        }

        switch (settingKey) {
            case scout_navigation_audioGuidance:
            // Two checkboxes combine into one VoiceGuidanceMode. While this listener runs, the
            // changed box still holds its old state, so its value is inverted. Example: directions
            // checked and traffic unchecked, then traffic is tapped, giving nav true and traffic
            // !false = true, so directions_traffic. Both checkboxes must exist on the current
            // screen.
            case scout_navigation_trafficAudioGuidance: {
                CheckBoxPreference navPref = (CheckBoxPreference) findPreference(getString(R.string.profileKeyAudioGuidanceDirections));
                CheckBoxPreference trafficPref = (CheckBoxPreference) findPreference(getString(R.string.profileKeyAudioGuidanceTraffic));

                boolean nav = navPref.isChecked();
                boolean traffic = trafficPref.isChecked();

                if (preference.getKey().equals(getString(R.string.profileKeyAudioGuidanceDirections))) {
                    nav = ((CheckBoxPreference) preference).isChecked() ? false : true;
                } else if (preference.getKey().equals(getString(R.string.profileKeyAudioGuidanceTraffic))) {
                    traffic = ((CheckBoxPreference) preference).isChecked() ? false : true;
                }

                if (nav && traffic) {
                    UserSettings.getInstance().setAudioGuidance(VoiceGuidanceMode.directions_traffic);
                } else if (nav) {
                    UserSettings.getInstance().setAudioGuidance(VoiceGuidanceMode.directions_only);
                } else if (traffic) {
                    UserSettings.getInstance().setAudioGuidance(VoiceGuidanceMode.traffic_only);
                } else {
                    UserSettings.getInstance().setAudioGuidance(VoiceGuidanceMode.no_voice);
                }

                // The mode is read back from UserSettings for logging, so the log shows what was
                // stored.
                VoiceGuidanceMode voiceMode = UserSettings.getInstance().getAudioGuidance();
                AnalyticsLogger2.logVoiceGuidance(UserAction.SELECT.name(), voiceMode);
                break;
            }
            case scout_navigation_audioDuringCall: {
                // The value is saved first and then read back through isAudioDuringCall. Audio
                // playback is paused when audio during calls is off.
                UserSettings.getInstance().setSetting(settingKey, newValue.toString());
                boolean unMuted = UserSettings.getInstance().isAudioDuringCall();
                AudioPlayer.getInstance().audioPaused = !unMuted ? true : false;
                break;
            }
            case scout_map_layer_favorites:
                // newValue is a Boolean for switch preferences. The user item cache's suppress
                // flag is set on every toggle, and the new state is logged as ON or OFF.
                UserSettings.getInstance().setFavoritesLayer((Boolean)newValue);
                UserItemCache.getInstance().setSuppressFlag(true);
                AnalyticsLogger2.logFavoritesOnMap( (Boolean)newValue? ToggleState.ON.name():ToggleState.OFF.name());
                break;
            case scout_navigation_routeType:
                UserSettings.getInstance().setRouteType(RouteType.valueOf(newValue.toString()));
                break;
            case scout_map_layer_traffic: {
                // Turning on without the MAP_TRAFFIC entitlement first records the first tap and a
                // trial start time when the tip is due. If any subscription has expired or the
                // traffic trial has expired, the upsell opens with the TRAFFIC_ALERT trigger.
                boolean trafficChecked = (Boolean) newValue;

                if (trafficChecked && !AppPrefs.getInstance().getOfferStatus(PremiumFeature.MAP_TRAFFIC)) {
                    boolean shouldShowTrafficAlertTip = AppPrefs.getInstance().shouldShowMapTrafficTip();
                    if (shouldShowTrafficAlertTip) {
                        AppPrefs.getInstance().setMapTrafficFirstTimeTapped();
                        AppPrefs.getInstance().setMapTrafficFreeTrailStartTime(System.currentTimeMillis());
                    }

                    boolean canStartTrail = !AppPrefs.getInstance().hasExpiredSubscriptions()
                            && !AppPrefs.getInstance().isMapTrafficTrailExpired();
                    if (!canStartTrail) {
                        getActivity().getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), LogCategory.TRAFFIC_ALERT.name());
                        AnalyticsLogger2.logUpgradeEntry(LogCategory.TRAFFIC_ALERT.name(), UiAction.CLICK.name());
                        PurchaseLogger.logAddToCart2(LogCategory.TRAFFIC_ALERT.name(), UiAction.CLICK.name());
                        UpSellOptionsActivity.startUpsell(getActivity());
                    }
                }

                //req : clicked map traffic to turn on , then purchased
                if (!AppPrefs.getInstance().getOfferStatus(PremiumFeature.MAP_TRAFFIC)) {
                    getActivity().getIntent().putExtra(ProfileExtraKey.isTrafficClicked.name(), true);
                    logTrafficAlert(false, MapFeatureType.TRAFFIC_INCIDENT_ALERT.name());
                    return true;
                }
                // With the entitlement, the switch value is saved and logged with its real state.
                UserSettings.getInstance().setTrafficLayer((Boolean) newValue);

                logTrafficAlert((Boolean) newValue, MapFeatureType.TRAFFIC_INCIDENT_ALERT.name());
                break;
            }
            case scout_navigation_backlight:
                // Enum-valued lists parse newValue with valueOf, so the XML entry values must
                // match constant names exactly or valueOf throws IllegalArgumentException.
                UserSettings.getInstance().setBacklight(BacklightMode.valueOf(newValue.toString()));
                break;
            case scout_general_units: {
                UserSettings userSettings = UserSettings.getInstance();
                UnitsType unitsType = UnitsType.valueOf(newValue.toString());
                // Units and region are stored by setting name with the parsed constant's name,
                // which checks the value before it is saved.
                userSettings.setSettingByName(SettingKey2.scout_general_units.name(), unitsType.name());
                break;
            }
            case scout_navigation_mapColor:
                UserSettings.getInstance().setMapColor(MapColorMode.valueOf(newValue.toString()));
                break;
            case scout_navigation_mapStyle:
                UserSettings.getInstance().setMapStyle(MapStyle.valueOf(newValue.toString()));
                break;
            case scout_general_region: {
                UserSettings userSettings = UserSettings.getInstance();
                Region region = Region.valueOf(newValue.toString());
                userSettings.setSettingByName(SettingKey2.scout_general_region.name(), region.name());
                break;
            }
            // Keys without their own case, such as the speed trap, lane assist and alert switches,
            // store newValue as text, for example "true" or "false".
            default:
                UserSettings.getInstance().setSetting(settingKey, newValue.toString());
                break;
        }

        if (preference instanceof ListPreference) {
            ListPreference listPref = (ListPreference) preference;
            // The summary becomes the label of the chosen entry. An index of -1 from an unknown
            // value fails the range check and leaves the summary unchanged.
            int index = listPref.findIndexOfValue((String) newValue);
            if (index >= 0 && index < listPref.getEntries().length) {
                if (listPref.getEntries()[index] != null)
                    preference.setSummary(listPref.getEntries()[index]);
            }

        }
        // Returning true lets the preference keep the new value, including on the early traffic
        // return above.
        return true;
    }

    /**
     * Maps the on/off flag to PanelAction ON or OFF and logs a map-feature event with PROFILE as
     * the entry point and the given trigger.
     */
    private static void logTrafficAlert(boolean isOn, String trigger) {
        String opt = isOn ? PanelAction.ON.name() : PanelAction.OFF.name();
        String entryPoint = EntryPoint2.PROFILE.name();
        AnalyticsLogger2.logMapFeature(opt, entryPoint, trigger);
    }

    /**
     * Returning false leaves the click unhandled here, so normal tree-click handling continues.
     */
    @Override
    public boolean onPreferenceClick(final Preference preference) {
        return false;
    }

    /**
     * Shared by the offline tap path and failed, canceled or lost downloads. It re-checks whether
     * the tapped model is installed. If so, it selects the model named in the selectCarIcon extra.
     * If not, it shows a network toast and clears the row's downloading, selected and installed
     * states.
     */
    final void showCarDownloadError() {
        ArrayList<String> downloadedCarIcon = OfflineDataManager.getInstance().getDownloadedCarIcons("models");
        boolean carInstalled = downloadedCarIcon.contains(selectedCarPreference.car.name)
                || ("arrow".equalsIgnoreCase(selectedCarPreference.car.name));
        if (carInstalled) {
            String selectCarIconType = getActivity().getIntent().getStringExtra(ProfileExtraKey.selectCarIcon.name());
            markSelectedCar(selectCarIconType);
        } else {
            Toast.makeText(getActivity(), getString(R.string.commonNetworkException), Toast.LENGTH_SHORT).show();
            selectedCarPreference.setDownloading(false);
            selectedCarPreference.setSelected(false);
            selectedCarPreference.setInstalled(false);
        }
    }

    // reacts to progress reports of a car model download
    static void updateDownloadState(ProfileFragment fragment, DownloadProgress event) {
        if (!event.finished) {
            switch (event.status) {
                case DownloadStatus.DOWNLOADING:
                    fragment.selectedCarPreference.setDownloading(true);
                    break;
                case DownloadStatus.FAILED:
                    fragment.showCarDownloadError();
                    break;
                case DownloadStatus.CANCELED:
                    fragment.showCarDownloadError();
                    break;
                case DownloadStatus.NETWORK_LOST:
                    fragment.showCarDownloadError();
                    break;
                case DownloadStatus.FINISHED:
                    fragment.markSelectedCar(fragment.getActivity().getIntent().getStringExtra(ProfileExtraKey.selectCarIcon.name()));
                    fragment.selectedCarPreference.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

}
