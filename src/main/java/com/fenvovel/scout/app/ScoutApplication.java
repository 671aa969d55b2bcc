/*
 * Application-level startup happens in initialize(). It fills the shared AppInfo, probes whether
 * the navigation engine class can load, and creates native crash-log and font folders, publishing
 * them as system properties. It then wires locale, resources, location, connectivity, telephony,
 * logging and each service's configuration from its provider singleton, and finally records the
 * carrier name and version history. Static flags hand state to ScoutActivity: libraryLoaded picks
 * between the error dialog and the splash screen, and ready lets a later launch close at once.
 */
package com.fenvovel.scout.app;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenvovel.ad.AdManager;
import com.fenvovel.ad.AdServiceException;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.core.lifecycle.ActivityLifecycleDispatcher;
import com.fenvovel.core.lifecycle.BaseApplication;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.app.AppContextHolder;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogConfig;
import com.fenvovel.foundation.log.LogDispatcher;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.map.MapCacheManager;
import com.fenvovel.map.MapException;
import com.fenvovel.notification.NotifyConfigProvider;
import com.fenvovel.positionengine.api.TxNavEngineUser;
import com.fenvovel.scout.config.asset.BrandConfig;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.config.asset.LocationConfig;
import com.fenvovel.scout.provider.AdsConfig;
import com.fenvovel.scout.provider.AlertConfig;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.provider.MapConfig;
import com.fenvovel.scout.provider.NotificationProvider;
import com.fenvovel.scout.provider.SpeechProvider;
import com.fenvovel.scout.provider.UserProvider;
import com.fenvovel.scout.app2.AppInfo;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.AppStateKey;
import com.fenvovel.scout.data.store.ConversionKey;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.MigrationCache;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.answers.SessionEvent;
import com.fenvovel.scout.log.answers.UpgradeField;
import com.fenvovel.scout.service.alert.AlertConfigProvider;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.util.LocaleSetter;
import com.fenvovel.speech.SpeechException;
import com.fenvovel.speech.SpeechHolder;
import com.fenvovel.user.ServiceConfig;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.UserServiceException;

import java.io.File;
import java.util.HashMap;

public class ScoutApplication extends BaseApplication {
    /**
     * Starts true and is set false only inside initialize(), when the engine class cannot be
     * loaded, initialized or linked.
     */
    private static boolean libraryLoaded = true;
    /**
     * Set by ScoutActivity after starting the splash screen and never cleared here.
     */
    private static boolean ready = false;
    private static boolean visible = true;
    /**
     * Holds the stored ads id; a null or empty value makes initialize() start a background fetch.
     */
    static String startupValue;

    public static boolean isReady() {
        return ready;
    }

    public static void markVisible() {
        visible = true;
    }

    public static void markHidden() {
        visible = false;
    }

    public static void setReady() {
        ready = true;
    }

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected final void initialize() {
        super.initialize();
        AppInfo appInfo = ContextManager.getInstance().getAppInfo();
        appInfo.application = this;
        ActivityLifecycleDispatcher.getInstance().delegate = new AppLifecycleTracker();
        MigrationCache migrationCache = MigrationCache.getInstance();
        getApplicationContext();
        // The labeled block runs its body when the user data is legacy or conversion was already
        // tracked; for a non-legacy user with the flag false, break skips straight to the version
        // split.
        conversionCheck:
        {
            if (!migrationCache.isLegacyUserData()) {
                if (!DataStoreRegistry.getInstance().getOtherPrefsStore().getBoolean(ConversionKey.conversionTracked.name(), false)) {
                    break conversionCheck;
                }
            }
            String prevAppId = AppPrefs.getInstance().getApplicationId();
            ContextManager.getInstance();
            // A changed application id resets conversionTracked to false; prevAppId must be
            // non-null or compareTo throws.
            if (prevAppId.compareTo(ContextManager.getAppId()) != 0) {
                DataStoreRegistry.getInstance().getOtherPrefsStore().putBoolean(ConversionKey.conversionTracked.name(), false);
                DataStoreRegistry.getInstance().getOtherPrefsStore().commit();
            }
        }
        // Splits at the last dot: "7.2.15" gives versionName "7.2" and buildVersion "15"; with no
        // dot the whole string is the version and buildVersion keeps its prior value.
        int dotIndex = versionName.lastIndexOf(".");
        if (dotIndex != -1) {
            appInfo.versionName = versionName.substring(0, dotIndex);
            appInfo.buildVersion = versionName.substring(dotIndex + 1);
        } else {
            appInfo.versionName = versionName;
        }
        appInfo.channel = packageName;
        appInfo.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Class.forName loads and initializes the engine class; a missing class, a failing static
        // initializer or an unlinkable native library each clear libraryLoaded instead of aborting
        // startup.
        try {
            try {
                Class.forName(TxNavEngineUser.class.getName());
                Logger.log(LogPriority.info, ScoutApplication.class, "init TxNavEngineUser" + TxNavEngineUser.class);
            } catch (ClassNotFoundException e) {
                libraryLoaded = false;
            }
        } catch (ExceptionInInitializerError | UnsatisfiedLinkError e2) {
            libraryLoaded = false;
        }

                // Five folders under the cache directory are each created when absent, and their
                // paths, ending in a slash, are published as system properties named after them; a
                // null cache directory turns "/entity_crash_log/" into a root-level path.
                String cacheDirectoryPath = "";
                File appCacheDir = getCacheDir();
                if (appCacheDir != null) {
                    cacheDirectoryPath = appCacheDir.getAbsolutePath();
                }
                String latestCrashLogDir = cacheDirectoryPath + "/entity_crash_log/";
                File crashFile = new File(latestCrashLogDir);
                boolean exist = crashFile.exists();
                if (!exist) {
                    crashFile.mkdirs();
                }
                System.setProperty("entity_crash_log", latestCrashLogDir);
                latestCrashLogDir = cacheDirectoryPath + "/mapmatching_crash_log/";
                crashFile = new File(latestCrashLogDir);
                exist = crashFile.exists();
                if (!exist) {
                    crashFile.mkdirs();
                }
                System.setProperty("mapmatching_crash_log", latestCrashLogDir);
                latestCrashLogDir = cacheDirectoryPath + "/mapservice_crash_log/";
                crashFile = new File(latestCrashLogDir);
                exist = crashFile.exists();
                if (!exist) {
                    crashFile.mkdirs();
                }
                System.setProperty("mapservice_crash_log", latestCrashLogDir);
                latestCrashLogDir = cacheDirectoryPath + "/openglengine_crash_log/";
                crashFile = new File(latestCrashLogDir);
                exist = crashFile.exists();
                if (!exist) {
                    crashFile.mkdirs();
                }
                System.setProperty("openglengine_crash_log", latestCrashLogDir);
                latestCrashLogDir = cacheDirectoryPath + "/freetype_font_path/";
                crashFile = new File(latestCrashLogDir);
                exist = crashFile.exists();
                if (!exist) {
                    crashFile.mkdirs();
                }
                System.setProperty("freetype_font_path", latestCrashLogDir);

        LocaleSetter.applyLocale();
        File filesDirectory = getFilesDir();
        String cacheStorePath = "";
        if (filesDirectory != null) {
            cacheStorePath = filesDirectory.getAbsolutePath();
        }
        // A null files directory leaves the path as just "/res_cache".
        cacheStorePath += "/res_cache";
        // Rejoins the split parts, so "7.2" and "15" become "7.2.15" for the resource manager.
        String str3 = ContextManager.getInstance().getAppInfo().versionName + "." + ContextManager.getInstance().getAppInfo().buildVersion;
        ResourceManager.getInstance().init(this, ContextManager.getInstance().getAppName(), ContextManager.getInstance().getAppId(), str3, cacheStorePath);

        // Loaded ahead of the provider calls below, each of which reads a property from
        // EnvironmentConfig's host environment.
        EnvironmentConfig.getInstance().loadBootstrapEnvironments();
        LocationService.getInstance().init(this, LocationConfig.getInstance().getConfig());
        TnConnectivityManager.getInstance().init(this);
        AppContextHolder phoneStateHolder = AppContextHolder.getInstance();
        // The holder receives the context before it is registered below as the telephony listener,
        // which requires it to be a PhoneStateListener.
        phoneStateHolder.context = this;
        // 32: listen for call state changes
        ((TelephonyManager) getSystemService("phone")).listen(phoneStateHolder, 32);
        this.initLogging();
        // the unreachable throws keep the checked catch clauses valid
        try {
            if (false) {
                throw (EntityException2) null;
            }
            // Each block below hands one service its configuration from the matching provider;
            // when the declared exception is caught, it logs a warning and moves on to the next
            // service.
            EntityConfigHolder.getInstance().properties = EntityManager.getInstance().getEntityConfig();
        } catch (EntityException2 e2) {
            Logger.log(LogPriority.warn, this.getClass(), "init entity service failed.");
        }
        try {
            if (false) {
                throw (AdServiceException) null;
            }
            AdManager.getInstance().config = AdsConfig.getInstance().getAdsConfig();
        } catch (AdServiceException e3) {
            Logger.log(LogPriority.warn, this.getClass(), "init ad service failed.");
        }
        try {
            if (false) {
                throw (MapException) null;
            }
            MapCacheManager.getInstance().config = MapConfig.getInstance().getMapConfig();
            MapCacheManager.getInstance().copyAliasesToFields();
            MapCacheManager.getInstance().initialize(this);
        } catch (MapException e4) {
            Logger.log(LogPriority.warn, this.getClass(), "init map service failed.");
        }
        try {
            if (false) {
                throw (UserServiceException) null;
            }
            // UserProvider builds and caches its ServiceConfig on the first call, setting the user
            // database name and the USER host property.
            ServiceConfig user = UserProvider.getInstance().getUser();
            ServiceHolder.getInstance().init(this, user);
        } catch (UserServiceException e5) {
            Logger.log(LogPriority.warn, this.getClass(), "init user service failed.");
        }
        try {
            if (false) {
                throw (SpeechException) null;
            }
            // SpeechProvider also builds lazily, adding the TTS license, directory and dictionary
            // values from TtsCache when present.
            SpeechHolder.getInstance().config = SpeechProvider.getInstance().getProperties();
        } catch (SpeechException e6) {
            Logger.log(LogPriority.warn, this.getClass(), "init speech service failed.");
        }
        // Both configs are assigned before either copyAliasesToFields call runs.
        NotifyConfigProvider.getInstance().config = NotificationProvider.getInstance().getProperties();
        AlertConfigProvider.getInstance().config = AlertConfig.getInstance().getAlertConfig();
        NotifyConfigProvider.getInstance().copyAliasesToFields();
        AlertConfigProvider.getInstance().copyAliasesToFields();
        // TextUtils.isEmpty treats null and "" alike; the fetch thread is not joined, so
        // initialize() continues without the ads id.
        startupValue = AppPrefs.getInstance().getAdsId();
        if (TextUtils.isEmpty(startupValue)) {
            Thread thread = new Thread(new AdIdFetcher(this));
            thread.start();
        }
        HttpRequester.getInstance().networkChecker = new NetworkChecker(this);
        // Carrier name precedence is the brand config carrierName, then the billingType secret,
        // then the value AppContextHolder reports; a blank brand value with billingType set stores
        // billingType.
        String carrier = BrandConfig.getInstance().getConfig().getProperty("carrierName");
        String str = SecretSettingsCache.getInstance().getSecret("billingType");
        if (carrier != null && carrier.length() > 0) {
            AppPrefs.getInstance().setCarrierName(carrier);
        } else if (str != null && str.length() > 0) {
            AppPrefs.getInstance().setCarrierName(str);
        } else {
            String carrier2 = AppContextHolder.getInstance().getCarrierName();
            AppPrefs.getInstance().setCarrierName(carrier2);
        }
        // Missing keys read as "", so a first run with nothing stored never counts as an update.
        String lastBuild = DataStoreRegistry.getInstance().getAppStateStore().getString(AppStateKey.lastBuildNumber.name(), "");
        String lastVersion = DataStoreRegistry.getInstance().getAppStateStore().getString(AppStateKey.lastClientVersion.name(), "");
        // An update is logged when a stored version or build is non-empty and differs: stored
        // "7.1"/"9" against current "7.2"/"15" sends fromVersion 7.1 and upgradeToVersion 7.2,
        // while a build-only change sends equal from and to versions.
        if ((lastVersion != null && !lastVersion.isEmpty() && !lastVersion.equals(appInfo.versionName)) || (lastBuild != null && !lastBuild.isEmpty() && !lastBuild.equals(appInfo.buildVersion))) {
            AnalyticsLogger2.logSoftwareUpdate(ContextManager.getInstance().getSessionKey());
            Answers.getInstance().logCustom(new CustomEvent(SessionEvent.SOFTWARE_UPDATE.name()).putCustomAttribute(UpgradeField.fromVersion.name(), lastVersion).putCustomAttribute(UpgradeField.upgradeToVersion.name(), appInfo.versionName));
        }
        // Current values are stored after the comparison, each with its own commit, so the next
        // launch compares against this run.
        DataStoreRegistry.getInstance().getAppStateStore().putString(AppStateKey.lastBuildNumber.name(), appInfo.buildVersion);
        DataStoreRegistry.getInstance().getAppStateStore().commit();
        DataStoreRegistry.getInstance().getAppStateStore().putString(AppStateKey.lastClientVersion.name(), appInfo.versionName);
        DataStoreRegistry.getInstance().getAppStateStore().commit();
    }

    /**
     * Resets the dispatcher's config map, installs LogEventFilter, registers one shared LogConfig
     * for every LogType, then starts the logger; any Throwable, errors included, is reduced to a
     * warning so startup continues.
     */
    private void initLogging() {
        try {
            com.fenvovel.foundation.log.Logger logManager = LoggerHolder.logger;
            LogConfig config = com.fenvovel.scout.config.lib.LogConfig.getInstance().getConfig();
            LogEventFilter filter = new LogEventFilter();
            LogDispatcher dispatcher = logManager.dispatcher;
            dispatcher.configs = new HashMap<>();
            dispatcher.filter = filter;
            LogType[] values = LogType.values();
            int length = values.length;
            for (int i = 0; i < length; i++) {
                dispatcher.registerLogConfig(values[i], config);
            }
            LoggerHolder.INSTANCE.start();
        } catch (Throwable e) {
            Logger.log(LogPriority.warn, this.getClass(), "init log failed.");
        }
    }
}
