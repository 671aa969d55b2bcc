/*
 * Tracks when the app moves between foreground and background from activity start and stop
 * callbacks, and starts or stops app-wide services and analytics at those moments.
 * onActivityStarted records the activity, tags its screen, and while wasBackgrounded is set runs
 * the return-to-foreground work: launch counting, throttled syncs, and starting the session, GPS,
 * logging, connectivity and navigation service. onActivityStopped drops the activity's records.
 * Once none remain, it logs a pause, stops those services unless navigation is active, and sets
 * wasBackgrounded again. Flags in the shared SessionStateHolder.sessionState decide when launch,
 * resume and pause events are logged.
 */
package com.fenvovel.scout.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationMode;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.lifecycle.ActivityLifecycleDispatcher;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppExitKey;
import com.fenvovel.scout.data.store.AppExitPrefsHolder;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.AppStateKey;
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.DownloadStatus;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.data.store.UsageKey;
import com.fenvovel.scout.data.vo.logevent.LogEventBuilder;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.log.MapCameraMode;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.SyncRequest2;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.dsr.DsrActivity;
import com.fenvovel.scout.module.gpstracking.controller.TrackingController;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.NavNotificationManager;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.scout.module.nav.navguidance.NavLogOption;
import com.fenvovel.scout.module.nav.navguidance.NavServiceBinderTask;
import com.fenvovel.scout.module.nav.navguidance.StopServiceTask;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.place.category.PlaceCategoryActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.scout.service.dataversion.DataVersionChecker;
import com.fenvovel.scout.service.dataversion.DataVersionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLifecycleTracker extends ActivityLifecycleDispatcher {

    /**
     * Started activities in start order. A non-dialog start clears the list, so it holds the
     * latest full-screen activity plus any dialog-themed ones above it; empty means nothing of the
     * app is visible.
     */
    private List<ActivityRecord> activityRecords = new ArrayList<ActivityRecord>();
    /**
     * Starts true so the first onActivityStarted runs the foreground setup. It is cleared at the
     * end of that block and set again when activityRecords empties on a stop.
     */
    public boolean wasBackgrounded = true;
    /**
     * -1 makes the first five-minute check pass, since the current time minus -1 always exceeds
     * 300000 ms.
     */
    private long lastSyncTime = -1;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Null when the theme lookup fails, which counts as not a dialog.
        String themeName = getActivityThemeName(activity);
        ActivityRecord newRecord = new ActivityRecord(activity.toString());
        // A full-screen start replaces earlier records. Starting A, then dialog D, then B leaves
        // only B's record.
        if (!TextUtils.isEmpty(themeName) && themeName.toLowerCase().contains("dialog")) {
            newRecord.isDialog = true;
        } else {
            activityRecords.clear();
        }
        activityRecords.add(newRecord);

        // The first matching instanceof wins; unmatched activities stay OTHER. The chosen name is
        // saved as the activated display screen.
        Analytics.ScreenName currentScreen = Analytics.ScreenName.OTHER;
        if (activity instanceof DashboardFragmentActivity) {
            currentScreen = Analytics.ScreenName.DASHBOARD;
        } else if (activity instanceof PlaceCategoryActivity) {
            currentScreen = Analytics.ScreenName.SRP;
        } else if (activity instanceof MapActivity) {
            currentScreen = Analytics.ScreenName.PLACE_DETAILS;
        } else if (activity instanceof MovingMapActivity) {
            currentScreen = Analytics.ScreenName.NAVIGATION;
        } else if (activity instanceof PlaceListActivity) {
            currentScreen = Analytics.ScreenName.EXPLORE_CATEGORY;
        } else if (activity instanceof RoutePlanningActivity) {
            currentScreen = Analytics.ScreenName.ROUTE;
        }
        AppPrefs.getInstance().setAppActivatedDisplayScreen(currentScreen.name());

        if (wasBackgrounded) {
            // No app-activated event is logged while SplashActivity.isFtueRequired() is true; the
            // rest of the foreground work still runs.
            if (!SplashActivity.isFtueRequired()) {
                AppPrefs.getInstance().setAppActivatedTrigger(Analytics.AppEntrySource.BACKGROUND.name());
                AnalyticsLogger2.logAppActivated(Analytics.LaunchType.FOREGROUND);
            }
            ScoutApplication.markVisible();
            // A launch counts only if more than 3600000 ms (one hour) have passed since the last
            // recorded one. A return 1800000 ms after it neither counts nor moves the timestamp,
            // and a missing key reads as -1, so it always counts.
            int times = AppUsageStatsHolder.INSTANCE.getNewLaunchTimes();
            long lastLaunchTimeInMilliS = DataStoreRegistry.getInstance().getUsageStore()
                    .getLong(UsageKey.KEY_LAST_LAUNCH_TIME.name(), -1L);
            if (System.currentTimeMillis() - lastLaunchTimeInMilliS > 3600000) {
                ++times;
                DataStoreRegistry.getInstance().getUsageStore()
                        .putLong(UsageKey.KEY_LAST_LAUNCH_TIME.name(), System.currentTimeMillis());
                DataStoreRegistry.getInstance().getUsageStore().commit();
                AppUsageStatsHolder.INSTANCE.setNewLaunchTimes(times);
            }

            // Logged in means the stored user id is non-null and non-empty.
            boolean login = false;
            if (AppPrefs.getInstance().getUserId() != null && AppPrefs.getInstance().getUserId().length() > 0) {
                login = true;
            }
            if (login) {
                boolean isNavigating = NavGuidanceService.getInstance().isNavigating();
                // The navigation notification is kept while guidance is running.
                if (!isNavigating) {
                    NavNotificationManager.hideNotification(activity);
                }

                // Only a ModuleActivity can send the sync requests. Other activities skip them
                // without touching lastSyncTime, so a later ModuleActivity start in the same
                // return still syncs.
                if (activity instanceof ModuleActivity) {
                    // Sync at most once every 5 minutes.
                    if ((System.currentTimeMillis() - lastSyncTime) > (60000 * 5)) {
                        // The timestamp is taken before sending. A return 240000 ms later is
                        // inside the 300000 ms window and skips all four requests.
                        lastSyncTime = System.currentTimeMillis();
                        ModuleActivity moduleActivity = (ModuleActivity)activity;
                        moduleActivity.sendRequest(SyncRequest2.requestSyncPurchase.name());
                        moduleActivity.sendRequest(SyncRequest2.requestSyncUserInfo.name());

                        // The upsell check is left out during navigation; the purchase and
                        // user-info syncs still go out.
                        if (!isNavigating) {
                            moduleActivity.sendRequest(SyncRequest2.requestCheckShowUpsell.name());
                        }

                        DataVersionChecker.getInstance().startCheck((DataVersionListener) null);
                    }
                }
            }

            // These are the services onActivityStopped stops, but only when not navigating. Here
            // they are started on every return regardless.
            SessionManager2.getInstance().start();
            // This does nothing without location permission.
            configureGpsSource();

            LoggerHolder.logger.start();
            TnConnectivityManager.getInstance().start();
            ResourceManager.getInstance().checkVersion();
            // The secret must equal "true" exactly, since the comparison is case-sensitive against
            // Boolean.TRUE.toString().
            boolean flagEnableNavLog = ContextManager.getInstance().getAppInfo().isLogEnabled()
                    || Boolean.TRUE.toString().equals(SecretSettingsCache.getInstance().getSecret("navLogEnabled"));
            // The navigation service is started and bound only when ScoutApplication reports its
            // library loaded.
            if (ScoutApplication.isLibraryLoaded()) {
                NavGuidanceService nav = NavGuidanceService.getInstance();
                Context context = activity.getApplicationContext();

                Intent startIntent = new Intent(context, NavGuidanceService.class);
                startIntent.putExtra(NavLogOption.enableNavLog.name(), flagEnableNavLog);
                // From Android 8.0 a service started while the app may be in background must use
                // startForegroundService, and the service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(startIntent);
                    Logger.log(LogPriority.debug, NavGuidanceService.class, "startForegroundService()");
                } else {
                    context.startService(startIntent);
                }

                // Binding runs on a new thread, off the main thread that delivers this callback.
                Thread t = new Thread(new NavServiceBinderTask(nav, context));
                t.start();
            }

            // The bucket sync is skipped during navigation and for an empty user id.
            if (!NavGuidanceService.getInstance().isNavigating()) {
                String userId = AppPrefs.getInstance().getUserId();
                if (userId != null && !userId.isEmpty()) {
                    new LaunchConfigSyncTask().execute(userId);    //sync the active bucket from server.
                }
            }
            // Cleared last, so a second start without a stop in between skips this whole block.
            wasBackgrounded = false;
        }

        // Nothing in this class resets launchLogged, so this block runs at most once per
        // SessionState instance.
        if (!SessionStateHolder.sessionState.launchLogged) {
            SessionStateHolder.sessionState.launchLogged = true;
            // This makes the resume block below, on this same call, count the run but skip
            // ApplicationResumed.
            SessionStateHolder.sessionState.resumedFromBackground = true;
            ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("ApplicationLaunched");
            LogEventBuilder logEvent = new LogEventBuilder();
            logEvent.serviceContext = serviceContext;
            logEvent.eventName = serviceContext.requestContext.requestName;
            logEvent.attributes = new JSONObject();
            EventLogger.logEvent(logEvent.build());

            SessionState.setCrashlyticsUser();

            // A missing key defaults to true. False means the last session was never marked as a
            // normal exit, so it is counted as a crash.
            boolean isExitAppNormal = DataStoreRegistry.getInstance().getExitStore()
                    .getBoolean(AppExitKey.isExitAppNormal.name(), true);
            if (!isExitAppNormal) {
                int crashTimes = DataStoreRegistry.getInstance().getExitStore()
                        .getInt(AppExitKey.crashTimes.name(), 0);
                // Negative stored counts are clamped before the increment: -3 becomes 0, then 1.
                crashTimes = (crashTimes < 0) ? 0 : crashTimes;
                crashTimes++;

                DataStoreRegistry.getInstance().getExitStore().putInt(AppExitKey.crashTimes.name(), crashTimes);
                DataStoreRegistry.getInstance().getExitStore().commit();
            }
            // This session is marked abnormal until something else marks it normal, which drives
            // the check above on the next launch.
            AppExitPrefsHolder.INSTANCE.setExitAppNormal(false);
            ServiceContext sct = ContextManager.getInstance().
                    createServiceContext("ApplicationSessionStarted");
            String carrier = ContextManager.getInstance().getCarrierName();
            JSONObject logAttr = new JSONObject();
            // A JSONException is only logged; the event is still sent with whatever attributes
            // were set.
            try {
                logAttr.put("home_carrier", carrier);
            } catch (JSONException e) {
                Logger.log(LogPriority.debug, SessionStateHolder.sessionState.getClass(),
                        "Error when creating activity launched log", e);
            }

            com.fenvovel.scout.data.vo.logevent.LogEventBuilder le =
                    new com.fenvovel.scout.data.vo.logevent.LogEventBuilder();
            le.serviceContext = sct;
            le.eventName = sct.requestContext.requestName;
            le.attributes = logAttr;
            EventLogger.logEvent(le.build());
        }

        // True on the first start because SessionState starts with it true. It is set true again
        // by each stop that empties activityRecords.
        if (SessionStateHolder.sessionState.resumeLogPending) {
            SessionStateHolder.sessionState.resumeLogPending = false;
            boolean resumedFromBackground = SessionStateHolder.sessionState.resumedFromBackground;

            JSONObject attributes = new JSONObject();
            // The run count goes up and is committed on every resume, e.g. stored 4 becomes 5,
            // even when ApplicationResumed is not logged.
            int runCount = DataStoreRegistry.getInstance().getStateStore().getInt(AppStateKey.runCount.name(), 0) + 1;
            DataStoreRegistry.getInstance().getStateStore().putInt(AppStateKey.runCount.name(), runCount);
            DataStoreRegistry.getInstance().getStateStore().commit();
            try {
                attributes.put("run_count", runCount);
            } catch (JSONException e) {
                Logger.log(LogPriority.debug, SessionStateHolder.sessionState.getClass(),
                        "Error when creating activity resumed log", e);
            }
            // On the launch call resumedFromBackground was just set true, so only later resumes
            // log ApplicationResumed.
            if (!resumedFromBackground) {
                ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("ApplicationResumed");
                LogEventBuilder logEvent = new LogEventBuilder();
                logEvent.serviceContext = serviceContext;
                logEvent.eventName = serviceContext.requestContext.requestName;
                logEvent.attributes = attributes;
                EventLogger.logEvent(logEvent.build());
            }
            SessionStateHolder.sessionState.resumedFromBackground = false;
            SessionStateHolder.sessionState.fromBackground = false;
        }

    }

    @Override
    public final void onActivityRestarted(Activity activity) {
        // This reverses the tracking disable done in onActivityStopped; applyState runs only when
        // the state actually changes.
        TrackingController trackingController = TrackingController.getInstance();
        trackingController.inBackground = false;
        if (!trackingController.state.enabled) {
            trackingController.state.enabled = true;
            trackingController.applyState();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Walking backwards lets it.remove() delete every record matching this activity's string,
        // including duplicates, without skipping any.
        ListIterator<ActivityRecord> it = activityRecords.listIterator(activityRecords.size());
        while (it.hasPrevious()) {
            ActivityRecord record = it.previous();
            if (record.activityName.equals(activity.toString())) {
                it.remove();
            }
        }

        // Deactivation is logged only when the top running task is not this app. backPressed wins,
        // then initialized; initialized is cleared so CLOSE is logged once, and the BACKGROUND
        // "Others" case applies only when the dispatcher is not already in background.
        if (!isAppInForeground(activity)) {
            boolean backPressed = ActivityLifecycleDispatcher.instance.backPressed;
            boolean inBackground = ActivityLifecycleDispatcher.instance.inBackground;
            boolean appInitialized = ActivityLifecycleDispatcher.instance.initialized;
            if (backPressed) {
                AnalyticsLogger2.logAppDeactivated(Analytics.SessionEndReason.BACKGROUND, "Back Button");
            } else if (appInitialized) {
                AnalyticsLogger2.logAppDeactivated(Analytics.SessionEndReason.CLOSE, "Others");
                ActivityLifecycleDispatcher.instance.initialized = false;
            } else if (!inBackground) {
                AnalyticsLogger2.logAppDeactivated(Analytics.SessionEndReason.BACKGROUND, "Others");
            }
        }

        // Android starts the next activity before stopping the previous one. With A then B
        // started, A's stop finds only B's record and does nothing here; B's stop empties the list
        // and runs the background work.
        if (activityRecords.size() == 0) {
            String packageName = activity.getClass().getPackage().getName();
            if (packageName.contains("scout")) {
                if (packageName.indexOf("searchwidget") != -1) {
                }
            }

            // This guard logs ApplicationPaused once per background cycle; onActivityStarted
            // clears it again.
            if (!SessionStateHolder.sessionState.resumeLogPending) {
                SessionStateHolder.sessionState.resumeLogPending = true;

                PowerManager powerManager = (PowerManager)ContextManager.getInstance().
                        getAppInfo().application.getSystemService(Context.POWER_SERVICE);
                // The screen state is captured at pause time; true here means the screen was off.
                SessionStateHolder.sessionState.fromBackground = !powerManager.isScreenOn();

                NavGuidanceService.getInstance().isNavigating();

                DownloadStatus downloadStatus = DownloadStatus.none;
                // Any exception from the download manager is swallowed, and the status stays none.
                try {
                    MapDownloadManager mgr = MapDownloadManager.getInstance();
                    downloadStatus = mgr.getDownloadStatus();
                } catch (Exception e) {
                }

                ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("ApplicationPaused");
                LogEventBuilder logEvent = new LogEventBuilder();
                logEvent.serviceContext = serviceContext;
                logEvent.eventName = serviceContext.requestContext.requestName;
                EventLogger.logEvent(logEvent.build());
            }

            // When the dashboard stops while its dsrRunning flag is set, it is reset and a
            // follow-me end is logged with the BACKGROUND camera mode.
            if (activity instanceof DashboardFragmentActivity && DashboardFragmentActivity.dsrRunning) {
                DashboardFragmentActivity dh = (DashboardFragmentActivity)activity;
                dh.resetAfterDsr();
                AnalyticsLogger2.logFollowMeEnd(MapCameraMode.BACKGROUND.name());
            }

            ScoutApplication.markHidden();
            // The count stops at 6: 5 becomes 6, and 6 stays 6.
            int visits = AppPrefs.getInstance().getBackToForeTimes();
            if (visits < 6) {
                visits++;
            }
            AppPrefs.getInstance().setBackToForeTimes(visits);

            boolean isNavigating = NavGuidanceService.getInstance().isNavigating();

            // While navigating, location, logging, connectivity, resources, the navigation service
            // and the session are all left running.
            if (!isNavigating) {
                LocationService.getInstance().stop();
                LoggerHolder.logger.stop();
                TnConnectivityManager.getInstance().stop();
                ResourceManager.getInstance().stop();
                NavGuidanceService nav = NavGuidanceService.getInstance();
                Context context = activity.getApplicationContext();
                // The service is stopped on a new thread, matching how it is bound on start.
                Thread t = new Thread(new StopServiceTask(nav, context));
                t.start();

                SessionManager2.getInstance().stop();
                if (activity instanceof DsrActivity) {
                    ((DsrActivity)activity).cancelRecognition();
                }
            }
            // This is set even while navigating, so the next start reruns the foreground setup,
            // including starting services that are already running.
            wasBackgrounded = true;
            TrackingController trackingController = TrackingController.getInstance();
            // onActivityRestarted re-enables this.
            trackingController.inBackground = true;
            if (trackingController.state.enabled) {
                trackingController.state.enabled = false;
                trackingController.applyState();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    /**
     * Starts location only with permission. A non-empty "gpsConfig" secret must name a
     * LocationMode constant exactly, or valueOf throws IllegalArgumentException; without it, real
     * mode starts with no extra settings.
     */
    public static void configureGpsSource() {
        if (ContextManager.getInstance().hasLocationPermission()) {
            String mode = SecretSettingsCache.getInstance().getSecret("gpsConfig");
            if (!TextUtils.isEmpty(mode)) {
                String alongRouteGpsTime = SecretSettingsCache.getInstance().getSecret("alongRouteGpsSpeed");
                String ip = SecretSettingsCache.getInstance().getSecret("MViewer_IP");
                String latitude = SecretSettingsCache.getInstance().getSecret("LatOfDefaultLocation");
                String longitude = SecretSettingsCache.getInstance().getSecret("LonOfDefaultLocation");
                LocationService.getInstance().start(LocationMode.valueOf(mode), alongRouteGpsTime, ip, latitude, longitude);
            } else {
                LocationService.getInstance().start(LocationMode.real, null, null, null, null);
            }
        }
    }

    /**
     * Reads the package of the top activity in the most recent running task. It returns false for
     * a null activity, a missing ActivityManager, an empty task list or any exception.
     */
    private static boolean isAppInForeground(Activity activity) {
        boolean isAppContinue = false;
        if (null != activity) {
            ActivityManager activityManager = (ActivityManager)activity.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                try {
                    List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
                    String packageName = "";
                    if (null != list && !list.isEmpty()) {
                        ComponentName componentName = list.get(0).topActivity;
                        packageName = componentName.getPackageName();
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        // Substring match on the package name, so any package containing
                        // "com.fenvovel.app" counts as in the foreground.
                        isAppContinue = packageName.contains("com.fenvovel.app");
                    }
                } catch (Exception e) {
                }
            }
        }
        return isAppContinue;
    }

    /**
     * An activity with no theme of its own has theme id 0, whose lookup throws NotFoundException,
     * so the result is null. A missing activity entry also gives null.
     */
    private static String getActivityThemeName(Activity activity) {
        String themeName = null;
        try {
            ActivityInfo actInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            int themeId = actInfo.theme;
            themeName = activity.getResources().getResourceEntryName(themeId);
        } catch (Resources.NotFoundException e) {
        } catch (PackageManager.NameNotFoundException e) {
        }
        return themeName;
    }

}
