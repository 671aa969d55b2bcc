/*
 * Routes an incoming app link, whose details were stored earlier in AppLinksPrefs, to the screen
 * it asks for. handleAppLink reads the stored origin (comingFrom) and branches on it. Widget and
 * plugin links go through routeAppLink, which picks a screen from the stored action. Commute links
 * open the traffic summary, and shortcuts open the map, place board or dashboard. When a link
 * carries addresses, control passes to EntityValidateFragment, which reads the same stored action
 * and addresses, so those preferences must stay set until it runs.
 */
package com.fenvovel.scout.module.applinks;

import android.app.Activity;

import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.log.Analytics.AppEntrySource;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.applinks.shortcut.ShortcutTypes;
import com.fenvovel.scout.module.applinks.validation.EntityValidateFragment;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.nav.traffic.TrafficSummaryActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.place.board.PlaceBoardFragmentActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.preference.profile.ProfileActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

/**
 * Dispatcher AppLinks incoming requests.
 */
public final class AppLinksDispatcher {

    private ModuleActivity activity;

    /**
     * Passes whether the application was already marked ready before this call, then marks it
     * ready. A call made before anything set the flag therefore launches without the fast path,
     * and later calls get it.
     */
    public static void openSplash(Activity activity) {
        SplashActivity.startSplashWithFastLaunch(activity, ScoutApplication.isReady());
        ScoutApplication.setReady();
    }

    /**
     * From the splash screen itself: routes a pending app link as handleAppLink does.
     */
    public static boolean openSplash(SplashActivity activity) {
        return handleAppLink(activity);
    }

    /**
     * Returns false and does nothing when no origin is stored. Otherwise it returns true whichever
     * branch ran, including origins with no case here, and then clears the origin, so a second
     * call with nothing new stored returns false.
     */
    public static boolean handleAppLink(ModuleActivity activity) {
        boolean success = false;
        String simpleName = activity.getLocalClassName();
        simpleName = simpleName.substring(0, simpleName.length() - 8);

        if (AppLinksPrefs.getInstance().getComingFrom() != null) {
            String departure = AppLinksPrefs.getInstance().getUrl();
            switch (AppLinksPrefs.getInstance().getComingFrom()) {
                // A widget link first records the widget as the entry source and then continues
                // into the plugin case, so both end in routeAppLink.
                case searchwidget:
                    AppPrefs.getInstance().setAppActivatedTrigger(AppEntrySource.WIDGET.name());
                    // falls through to start the app link flow
                case plugin:
                    new AppLinksDispatcher().routeAppLink(activity);
                    break;
                // For a commute link the stored URL serves as the departure passed to the traffic
                // summary.
                case commute:
                    TrafficSummaryActivity.startWithDirection(activity, departure);
                    activity.finish();
                    break;
                case shortcut:
                    AppLinksAction type = AppLinksPrefs.getInstance().getSelectType();
                    ArrayList<AppLinksAddress> addrs = AppLinksPrefs.getInstance().getAddresses();
                    // Map and drive shortcuts with stored addresses re-store the action and hand
                    // off to the validation fragment. The break leaves the switch before the
                    // action is cleared and the activity finished, since the fragment reads that
                    // action and is shown on this activity.
                    if (type.equals(ShortcutTypes.SHORTCUT_MAP)) {
                        if (addrs.size() != 0) {
                            AppLinksPrefs.getInstance().setSelectType(type);
                            EntityValidateFragment.show2(activity);
                            break;
                        }
                        ModuleActivity.setSourceActivityClass(activity == null ? null : activity.getClass());
                        MapActivity.launchForEntity(activity, null);
                    } else if (type.equals(ShortcutTypes.SHORTCUT_PLACE_BOARD)) {
                        ModuleActivity.setSourceActivityClass(activity == null ? null : activity.getClass());
                        PlaceBoardFragmentActivity.launch(activity);
                    } else if (type.equals(ShortcutTypes.SHORTCUT_DRIVE)) {
                        if (addrs.size() != 0) {
                            AppLinksPrefs.getInstance().setSelectType(type);
                            EntityValidateFragment.show2(activity);
                            break;
                        }
                        // A drive shortcut without addresses opens the dashboard only when no
                        // guidance session is running; otherwise nothing new is launched and the
                        // activity just finishes.
                        if (!NavGuidanceService.getInstance().isNavigating()) {
                            DashboardFragmentActivity.launchFrom(activity);
                        }
                    }
                    // Reached by every shortcut that did not hand off to validation, including
                    // types matching none of the three checks, which launch nothing.
                    AppLinksPrefs.getInstance().clearSelectType();
                    activity.finish();
                    break;
                default:
                    break;
            }
            success = true;
            AppLinksPrefs.getInstance().clearComingFrom();
        }
        return success;
    }

    /**
     * Tests the stored action against each handled value in turn, launches the matching screen and
     * finishes the activity. An action matching none of them falls to the validation fragment at
     * the end.
     */
    private void routeAppLink(ModuleActivity activity) {
        this.activity = activity;
        AppLinksAction type = AppLinksPrefs.getInstance().getSelectType();
        if (AppLinksAction.setupHome == type || AppLinksAction.setupWork == type) {
            if (AppLinksAction.setupHome == type) {
                // Request codes 10 and 11 tell the home and work setup results apart.
                AddressSetupActivity.launchForResult(activity, AddressType.home, 10);
            } else {
                AddressSetupActivity.launchForResult(activity, AddressType.work, 11);
            }
            activity.finish();
            return;
        }

        if (AppLinksAction.driveHome == type || AppLinksAction.driveWork == type) {
            // Either a mobile network or Wi-Fi counts as online; with neither and no offline map
            // installed, the dashboard opens instead of route planning.
            boolean network = TnConnectivityManager.getInstance().isNetworkAvailable()
                    || TnConnectivityManager.getInstance().isWifiAvailable();
            if (!network && !MapDownloadManager.getInstance().hasOfflineMap()) {
                DashboardFragmentActivity.launchFrom(activity);
            } else {
                if (AppLinksAction.driveHome == type) {
                    // A missing saved home or work address also falls back to the dashboard.
                    Entity home = HomeWorkAddresses.getInstance().getHome();
                    if (home != null) {
                        RoutePlanningActivity.launch(activity, home, DestinationType.home);
                    } else {
                        DashboardFragmentActivity.launchFrom(activity);
                    }
                } else {
                    Entity work = HomeWorkAddresses.getInstance().getWork();
                    if (work != null) {
                        RoutePlanningActivity.launch(activity, work, DestinationType.work);
                    } else {
                        DashboardFragmentActivity.launchFrom(activity);
                    }
                }
            }
            activity.finish();
            return;
        }
        if (AppLinksAction.dsr == type) {
            activity.getIntent().putExtra(IntentExtraKey.launchDsr.name(), true);
            DashboardFragmentActivity.launchFrom(activity);
            activity.finish();
            return;
        }

        if (AppLinksAction.goToOneBox == type) {
            OneboxActivity.start(activity, null);
            activity.finish();
            return;
        }

        if (AppLinksAction.unknown == type || AppLinksAction.dashboard == type) {
            DashboardFragmentActivity.launchFrom(activity);
            activity.finish();
            ModuleActivity.setSourceActivityClass(null);
            return;
        }

        if (AppLinksAction.profileMycar == type) {
            ProfileActivity.launchMyCar(activity);
            activity.finish();
            return;
        }

        if (AppLinksAction.search == type) {
            String cat = AppLinksPrefs.getInstance().getSearchCat();
            CategoryNode categoryNode = new CategoryNode();
            // "Gas", in any letter case, maps to a fixed category id with no query text. Any other
            // value becomes both the category name and its free-text query; for example, "Parking"
            // searches for "Parking".
            if (cat.equalsIgnoreCase("Gas")) {
                categoryNode.id = "702";
            } else {
                categoryNode.setName(cat);
                categoryNode.query = cat;
            }
            PlaceListActivity.setEntryClass(PlaceListActivity.class);
            PlaceListActivity.launch(activity, categoryNode);
            activity.finish();
            return;
        }
        // The activity is not finished here, because the fragment is shown on it and takes over
        // from this point.
        EntityValidateFragment.show2(activity);
    }
}
