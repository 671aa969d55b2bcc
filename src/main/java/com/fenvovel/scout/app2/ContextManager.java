/*
 * Builds the context objects attached to outgoing service requests and log records, and answers
 * device, permission and environment queries from a single eagerly created instance.
 * getServiceContext reuses the context cached on the search session when one exists, refreshing
 * its network and application parts and, unless forceUpdate is set, its request part; otherwise it
 * falls back to createServiceContext, which assembles every part from preferences, configuration
 * and system services. createLogContext gathers a flat record of similar data plus network type,
 * orientation, license, map storage and app state. Most methods need the Application held in
 * AppInfo to be set first; getVisitorId and getDeviceInfo instead return empty identifiers while
 * no AppInfo exists.
 */
package com.fenvovel.scout.app2;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.app.AppContextHolder;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.util.TimestampSigner;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ApplicationContext;
import com.fenvovel.foundation.vo.ConnectionType;
import com.fenvovel.foundation.vo.DeviceContext;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.LocationContext;
import com.fenvovel.foundation.vo.LogContext;
import com.fenvovel.foundation.vo.NetworkContext;
import com.fenvovel.foundation.vo.RequestContext;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.TransactionContext;
import com.fenvovel.foundation.vo.UserContext;
import com.fenvovel.scout.config.asset.ApplicationIdConfig;
import com.fenvovel.scout.provider.UserProvider;
import com.fenvovel.scout.app.SessionStateHolder;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.PrefKey;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.data.vo.offer.PremiumFeature;
import com.fenvovel.scout.log.MapStorageLocation;
import com.fenvovel.scout.log.LicenseType;
import com.fenvovel.scout.log.AppState;
import com.fenvovel.scout.log.NetworkType;
import com.fenvovel.scout.log.Orientation;
import com.fenvovel.scout.log.ToggleState2;
import com.fenvovel.scout.module.legal.MapInfo;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.DeviceInfo;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContextManager {

    /**
     * Created eagerly when the class loads, and the private constructor makes it the only
     * instance, which the static helpers reach through this field.
     */
    private static ContextManager instance = new ContextManager();

    /**
     * Stays null until getAppInfo is first called; getDeviceInfo, getVisitorId, hasPermission,
     * getCarrierName and getStoragePath read this field directly rather than through getAppInfo,
     * so they see null before that call.
     */
    private AppInfo appInfo;

    public static ContextManager getInstance() {
        return instance;
    }

    private ContextManager() {
    }

    public AppInfo getAppInfo() {
        // Lazily creates an empty AppInfo whose fields, including application, keep default values
        // until something assigns them, so application-dependent methods need that assignment
        // first.
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        return appInfo;
    }

    /**
     * Checks for a service context on the search session. If one exists, returns a copy with fresh network and application contexts;
     * otherwise creates a new one.
     *
     * @param uri the first requestURI describing the request.
     * @param forceUpdate true to keep the request context of the search session
     * @return ServiceContext retrieved or created
     */
    public ServiceContext getServiceContextFor(String uri) {
        return getServiceContext(uri, false);
    }

    /**
     * Returns a new ServiceContext object on each call, never the cached one. However, the user
     * and device contexts, and any kept transaction, request or location context, are the same
     * objects as in the cached context, so changing them on the result also changes the cached
     * one.
     */
    public ServiceContext getServiceContext(String uri, boolean forceUpdate) { //get a copy for updates to the service context
        ServiceContext serviceContext = null;
        try {

            // A JSONException here is only logged, and the resulting null then leads to building a
            // whole new context below, just as when nothing is cached.
            serviceContext = SearchSessionCacheHolder.instance.getServiceContext();
        } catch (JSONException e) {
            Logger.log(LogPriority.debug, ContextManager.class, "Service service context retrieval from search Session failed", e);
        }
        if (serviceContext == null) {
            serviceContext = createServiceContext(uri);
        } else {
            ServiceContext serviceContextCopy = new ServiceContext();

            //only a few things get updated on every request like network context
            serviceContextCopy.networkContext = createNetworkContext(getAppInfo().application);

            //the rest of these things, we assume the same object everywhere within a search session
            serviceContextCopy.userContext = serviceContext.userContext;
            serviceContextCopy.deviceContext = serviceContext.deviceContext;

            // A cached context without a transaction gets a new one with a fresh id and this uri;
            // otherwise the same transaction id persists across requests in the search session.
            if (serviceContext.transactionContext == null) {
                serviceContextCopy.transactionContext = createTransactionContext(uri);
            } else {
                serviceContextCopy.transactionContext = serviceContext.transactionContext;
            }

            // Rebuilt on every call, so the application version and signed secret reflect current
            // values rather than those at caching time.
            serviceContextCopy.applicationContext = createApplicationContext();

            // For example, two calls with forceUpdate false give two different request ids for
            // their uris, while two calls with true both return the cached id, uri and timestamp.
            if (forceUpdate) {
                serviceContextCopy.requestContext = serviceContext.requestContext;
            } else {
                serviceContextCopy.requestContext = createRequestContext(uri);
            }

            // A null cached location, which createLocationContext yields when no fix was
            // available, is retried here; a non-null one is kept even if the device has since
            // moved.
            if (serviceContext.locationContext == null) {
                serviceContextCopy.locationContext = createLocationContext();
            } else {
                serviceContextCopy.locationContext = serviceContext.locationContext;
            }
            serviceContext = serviceContextCopy;
        }
        return serviceContext;
    }

    /**
     * Creates a new service context for the request.
     *
     * @param uri the first requestURI describing the request.
     * @return ServiceContext created
     */
    public ServiceContext createServiceContext(String uri) {
        ServiceContext context = new ServiceContext();

        context.applicationContext = createApplicationContext();
        context.transactionContext = createTransactionContext(uri);
        context.requestContext = createRequestContext(uri);
        context.networkContext = createNetworkContext(getAppInfo().application);
        // userId falls back to an empty string when not stored, while sessionId is stored as it
        // is, possibly null.
        String userId = AppPrefs.getInstance().getUserId();
        String sessionId = AppPrefs.getInstance().getSessionId();
        UserContext userContext = new UserContext();
        userContext.sessionId = sessionId;
        userContext.userId = userId == null ? "" : userId;
        // getVisitorId may create and persist a new visitor id on first use; getDeviceInfo below
        // reuses the same value as deviceId.
        userContext.visitorId = getVisitorId();
        context.userContext = userContext;
        context.locationContext = createLocationContext();

        // getDeviceInfo also fills the MAC address, platform, OS version and model, but only
        // deviceId and advertisingId are copied into the DeviceContext.
        DeviceInfo deviceInfo = getDeviceInfo();
        DeviceContext deviceContext = new DeviceContext();
        deviceContext.deviceId = deviceInfo.deviceId;
        deviceContext.advertisingId = deviceInfo.advertisingId;
        deviceContext.phoneNumber = AppPrefs.getInstance().getPhoneNumber();
        deviceContext.platform = "ANDROID";
        context.deviceContext = deviceContext;
        // Both alias copies run only after every field of their objects is set, including
        // phoneNumber and platform assigned just above.
        userContext.copyAliasesToFields();
        deviceContext.copyAliasesToFields();

        return context;
    }

    /**
     * Reads the configured application id on each call; the same value fills applicationId in the
     * application and log contexts.
     */
    public static String getAppId() {
        return ApplicationIdConfig.getInstance().applicationId;
    }

    /**
     * Compares the offers' UpsellVersion with the locally configured one, ignoring case, and any
     * mismatch counts as outdated. Missing offers or a missing key leave the remote value empty,
     * so, for example, a local "5" with no offers returns true.
     */
    public boolean isUpsellOutdated() {
        String remoteUpsellVersion = "", localUpsellVersion;
        JSONObject jsonObject = UserProvider.getInstance().getOffers();
        if (jsonObject != null) {
            try {
                remoteUpsellVersion = jsonObject.getString("UpsellVersion");
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        localUpsellVersion = ApplicationIdConfig.getInstance().upsellVersion;

        Logger.log(LogPriority.debug, getClass(), "upsell remoteUpsellVersion:" + remoteUpsellVersion + ",localUpsellVersion:"
                                                    + localUpsellVersion);

        if (!localUpsellVersion.equalsIgnoreCase(remoteUpsellVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDeviceSecret() {
        // Computed on each call by TimestampSigner from the configured application id and
        // application secret; the result is not cached.
        return TimestampSigner.sign(ApplicationIdConfig.getInstance().applicationId, ApplicationIdConfig.getInstance().applicationSecret);
    }

    /**
     * The key sign-up and sign-in send as the application signature: the signed device secret.
     */
    public static String getAppKey() {
        return getDeviceSecret();
    }

    private String macAddress;

    private String appName;

    /**
     * @return the last segment of the application's package name
     */
    public String getAppName() {
        // The result is cached only when non-empty. A package name without a dot yields "" and is
        // recomputed on every call. For example "com.fenvovel.scout" gives "scout".
        if (appName == null || appName.length() == 0) {
            String packageName = instance.getAppInfo().application.getPackageName();
            int index = packageName == null ? -1 : packageName.lastIndexOf('.');
            if (index != -1) {
                appName = packageName.substring(index + 1);
            } else {
                appName = "";
            }
        }
        return appName;
    }

    public static String getUserId() {
        return AppPrefs.getInstance().getSessionId();
    }

    public static String getSessionId() {
        return AppPrefs.getInstance().getRefreshToken();
    }

    public static String getSessionKey() {
        return AppPrefs.getInstance().getUserId();
    }

    /**
     * Builds a new DeviceInfo on each call. deviceId is the visitor id, so it is empty while
     * appInfo has not been created.
     */
    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.advertisingId = AppPrefs.getInstance().getString(PrefKey.k_advertising_id.name());
        info.deviceId = getVisitorId();

        if (appInfo == null) {
            info.macAddress = "";
        } else {
            // Uses the appInfo field directly, so when appInfo exists its application must already
            // be set for the WifiManager lookup.
            WifiManager manager = (WifiManager) appInfo.application.getSystemService(Context.WIFI_SERVICE);
            if (manager.getConnectionInfo() == null) {
                info.macAddress = "";
            } else {
                // The MAC address is read once and cached in the field. A null or empty reading is
                // retried on the next call, and null is reported as an empty string.
                if (macAddress == null || macAddress.isEmpty()) {
                    macAddress = manager.getConnectionInfo().getMacAddress();
                }
                info.macAddress = macAddress == null ? "" : macAddress;
            }
        }

        info.platform = "ANDROID";
        info.osVersion = Build.VERSION.RELEASE;
        info.model = Build.MODEL;
        return info;
    }

    /**
     * API 23 is the level from which dangerous permissions are granted at run time, which is why
     * the checks below return true on older releases.
     */
    public static boolean isMarshmallowOrNewer() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * API 29 is the level from which ACTIVITY_RECOGNITION is a run-time permission, as used by
     * hasActivityPermission.
     */
    public static boolean isQOrNewer() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Reads appInfo directly, so getAppInfo must have been called and its application set before
     * this is used.
     */
    public boolean hasPermission(String permission) {
        return appInfo.application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks both ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION.
     *
     * @return true if has location permissions
     */
    public static boolean hasLocationPermission() {
        if (isMarshmallowOrNewer()) {
            // Either permission alone is enough; for example, coarse granted and fine denied still
            // returns true.
            return instance.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                           || instance.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            return true;
        }
    }

    public static boolean hasActivityPermission() {
        if (isQOrNewer()) {
            return instance.hasPermission(Manifest.permission.ACTIVITY_RECOGNITION);
        } else {
            return true;
        }
    }

    /**
     * @return true if has phone state permission
     */
    public static boolean hasPhoneStatePermission() {
        if (isMarshmallowOrNewer()) {
            return instance.hasPermission(Manifest.permission.READ_PHONE_STATE);
        } else {
            return true;
        }
    }

    /**
     * @return the name of the current network operator
     */
    public String getCarrierName() {
        // Asks the TelephonyManager on each call, whereas createLogContext uses the carrier name
        // stored in AppPrefs.
        TelephonyManager manager = (TelephonyManager) appInfo.application.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    private static String cachedEndpoint;

    /**
     * @return the cached value for the map source defined in the application preferences
     */
    public static String getMapCopyright() {
        return getCachedEndpoint();
    }

    public static String getCachedEndpoint() {
        // The preference is read on every call but used only when the cache is null or blank. Once
        // the cache is filled, later changes to the map source are not seen until
        // setCachedEndpoint is called.
        String mapSource = AppPrefs.getInstance().getMapSource();
        if (cachedEndpoint == null || cachedEndpoint.trim().length() == 0) {
            cachedEndpoint = MapInfo.getInstance().getCopyright(mapSource);
        }
        return cachedEndpoint;
    }

    /**
     * Recomputes the cached value for the given map source.
     *
     * @param mapSource the new source of all map data
     */
    public static void setCachedEndpoint(String mapSource) {
        cachedEndpoint = MapInfo.getInstance().getCopyright(mapSource);
    }

    /**
     * @return the path where we can store files associated with the application
     */
    public String getStoragePath() {
        File mapFileDir = appInfo.application.getExternalFilesDir("");
        // getExternalFilesDir returns null when shared storage is unavailable. The fallback is a
        // "fenvovel" folder at the external storage root.
        return mapFileDir == null ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenvovel" : mapFileDir.getAbsolutePath();
    }

    /**
     * Overwritten by each generateRequestId call, so it holds the id of the most recently built
     * log context.
     */
    public String requestId;

    /**
     * @return the application context to identify the application on this device.
     */
    private ApplicationContext createApplicationContext() {
        ApplicationContext context = new ApplicationContext();

        context.applicationId = ApplicationIdConfig.getInstance().applicationId;
        context.appName = getAppName();
        context.secret = ContextManager.getDeviceSecret();
        // The version is a plain concatenation, so, for example, "5.1" and "123" give "5.1123",
        // and a null part appears as the text "null".
        context.version = getAppInfo().versionName + getAppInfo().buildVersion;
        context.copyAliasesToFields();
        return context;
    }

    /**
     * @param uri the first requestURI describing the request.
     * @return TransactionContext object for the current request
     */
    private static TransactionContext createTransactionContext(String uri) {
        TransactionContext context = new TransactionContext();

        // Each call yields a new random id and the current time in epoch milliseconds.
        context.transactionId = UUID.randomUUID().toString();
        context.uri = uri;
        context.timestamp = System.currentTimeMillis();
        context.copyAliasesToFields();
        return context;
    }

    /**
     * @param uri the first requestURI describing the request.
     * @return RequestContext object for the current request
     */
    private static RequestContext createRequestContext(String uri) {
        RequestContext context = new RequestContext();

        context.requestId = UUID.randomUUID().toString();
        context.uri = uri;
        context.timestamp = System.currentTimeMillis();
        // The time zone is captured at creation, with GMT reported as Europe/London by
        // getTimeZoneId.
        context.timeZone = getTimeZoneId();
        context.copyAliasesToFields();
        return context;
    }

    /**
     * @return LocationContext object with gps location information
     */
    private static LocationContext createLocationContext() {
        // Returns null rather than an empty context when no location is available;
        // getServiceContext treats a cached null as a reason to try again.
        Location location = LocationService.getInstance().getLocation();

        LocationContext context = null;
        if (location != null) {
            context = new LocationContext();
            LatLon latLon = new LatLon();
            latLon.lat = location.getLatitude();
            latLon.lon = location.getLongitude();
            context.latLon = latLon;
            context.bearing = location.getBearing();
            context.speed = location.getSpeed();
            context.copyAliasesToFields();
        }

        return context;
    }

    /**
     * @return an object with all request details
     */
    public final LogContext createLogContext() {
        LogContext context = new LogContext();
        context.timestamp = System.currentTimeMillis();
        context.timeZone = ContextManager.getTimeZoneId();
        // Generating the id here also overwrites the public requestId field.
        context.requestId = generateRequestId();
        context.userId = AppPrefs.getInstance().getUserId();
        context.adsId = AppPrefs.getInstance().getAdsId();
        context.visitorId = getVisitorId();

        context.osVersion = Build.VERSION.RELEASE;
        context.osName = "Android";

        //detect network type
        String networkType = NetworkType.OFFLINE.toString();
        // The network type is chosen in order: Wi-Fi if available, otherwise mobile with its radio
        // subtype, otherwise OFFLINE. The choice depends on availability, not on an active
        // connection.
        ConnectivityManager connManager = (ConnectivityManager) getAppInfo().application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiConn != null && wifiConn.isAvailable()) {
            networkType = NetworkType.WIFI.toString();
        } else {
            ConnectivityManager conManager = (ConnectivityManager) getAppInfo().application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileConn = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileConn != null && mobileConn.isAvailable()) {
                TelephonyManager telephonyManager =
                (TelephonyManager) getAppInfo().application.getSystemService(Context.TELEPHONY_SERVICE);
                // UNKNOWN_CELLULAR is the default, and CDMA, 1xRTT, IDEN and any subtype not
                // listed leave it unchanged. GPRS, EDGE and LTE get their own values, while the
                // listed EHRPD, EVDO, HSPA and UMTS subtypes map to CELLULAR_3G.
                networkType = NetworkType.UNKNOWN_CELLULAR.toString();
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = NetworkType.GPRS.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = NetworkType.EDGE.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = NetworkType.LTE.toString();
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = NetworkType.CELLULAR_3G.toString();
                        break;
                    default:
                        break;
                }
            }
        }
        context.networkType = networkType;
        context.carrierName = AppPrefs.getInstance().getCarrierName();
        context.applicationId = ApplicationIdConfig.getInstance().applicationId;
        context.versionName = getAppInfo().versionName;
        context.buildVersion = getAppInfo().buildVersion;
        // Only a landscape configuration changes the value; undefined, square and any other value
        // report PORTRAIT.
        String defaultOrientation = Orientation.PORTRAIT.name();
        switch (instance.getAppInfo().application.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                defaultOrientation = Orientation.LANDSCAPE.name();
                break;
            case Configuration.ORIENTATION_UNDEFINED:
            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_SQUARE:
            default:
                break;
        }
        context.orientation = defaultOrientation;

        TnSubscription subscription = AppPrefs.getInstance().getActiveSubscription();
        String defaultSubscriptionType = LicenseType.FREE.name();
        // The offer level maps 0 to FREE, 2000 to PROMO and 3000 to PAID. Any other level, such as
        // 1000, and a missing subscription or offer keep the FREE default.
        if (subscription != null && subscription.subscribedOffer != null) {
            if (subscription.subscribedOffer.level == 0) {
                defaultSubscriptionType = LicenseType.FREE.name();
            } else if (subscription.subscribedOffer.level == 2000) {
                defaultSubscriptionType = LicenseType.PROMO.name();
            } else if (subscription.subscribedOffer.level == 3000) {
                defaultSubscriptionType = LicenseType.PAID.name();
            }
        }
        context.licenseType = defaultSubscriptionType;
        context.subscriberType = getSubscriberType();
        context.manufacturer = Build.MANUFACTURER;
        context.model = Build.MODEL;
        // The GPS state is ENABLED only when the location service reports the GPS provider
        // enabled.
        String toggleState = (LocationService.getInstance().isProviderEnabled2(LocationManager.GPS_PROVIDER) ? ToggleState2.ENABLED : ToggleState2.DISABLED).name();
        context.gpsState = toggleState;
        // The stored map source is upper-cased, so it must be non-null here.
        context.mapSource = AppPrefs.getInstance().getMapSource().toUpperCase();
        // With no location fix, both coordinates are 0.
        context.latitude = getCurrentLatitude();
        context.longitude = getCurrentLongitude();

        // The subscription is read from preferences again, and offerCode stays unset when there is
        // no active offer.
        subscription = AppPrefs.getInstance().getActiveSubscription();
        if (subscription != null && subscription.subscribedOffer != null) {
            context.offerCode = subscription.subscribedOffer.offerCode;
        }

        // A billing id is logged only when it is non-zero and the subscriber type is one of the
        // carrier login types, so anonymous users never send it.
        if (AppPrefs.getInstance().getBillingId() != 0 && !getSubscriberType().equals(LoginType.ANONYMOUS.name())) {
            context.billingId = "" + AppPrefs.getInstance().getBillingId();
        }

        boolean isBackground = SessionStateHolder.sessionState.fromBackground;
        String backgroundState = AppState.FOREGROUND.name();
        if (isBackground) {
            backgroundState = AppState.BACKGROUND.name();
        }
        context.appState = backgroundState;
        // ONBOARD is reported only when an offline map is downloaded, the HYBRID feature is paid
        // and the device is offline right now; every other combination reports CLOUD.
        boolean isOfflineMapDownloaded = MapDownloadManager.getInstance().isDownloaded();
        boolean isOfflinePaid = AppPrefs.getInstance().getOfferStatus(PremiumFeature.HYBRID);

        Application application = ContextManager.getInstance().getAppInfo().application;

        if (isOfflineMapDownloaded && isOfflinePaid && ContextManager.createNetworkContext(application).connectionType == ConnectionType.Offline) {
            context.mapStorageLocation = MapStorageLocation.ONBOARD.name();
        } else {
            context.mapStorageLocation = MapStorageLocation.CLOUD.name();
        }
        context.logVersion = "v2";

        context.copyAliasesToFields();
        return context;
    }

    /**
     * regenerate a unique id for a request
     *
     * @return the new request id
     */
    public final String generateRequestId() {
        // A new random UUID on each call, stored in the public field so callers can read the last
        // id after a log context is built.
        requestId = UUID.randomUUID().toString();
        return requestId;
    }

    /**
     * Returns 0 when no location is known, which cannot be told apart from a real fix at latitude
     * 0; getCurrentLongitude behaves the same way.
     */
    public static double getCurrentLatitude() {
        Location location = LocationService.getInstance().getLocation();
        double currentLatitude = 0;
        if (location != null) {
            currentLatitude = location.getLatitude();
        }
        return currentLatitude;
    }

    public static double getCurrentLongitude() {
        Location location = LocationService.getInstance().getLocation();
        double currentLongitude = 0;
        if (location != null) {
            currentLongitude = location.getLongitude();
        }
        return currentLongitude;
    }

    /**
     * @return String representation subscriber type of logged in user
     */
    private static String getSubscriberType() {
        // Only the two carrier login types are reported by name; any other credential type, and
        // missing credentials, report ANONYMOUS.
        String subscriberType = LoginType.ANONYMOUS.name();
        if (AppPrefs.getInstance().getUserCredentials() != null) {
            LoginType loginType = AppPrefs.getInstance().getUserCredentials().type;
            if (loginType == LoginType.ATT_PTN) {
                subscriberType = LoginType.ATT_PTN.name();
            } else if (loginType == LoginType.USCC_PTN) {
                subscriberType = LoginType.USCC_PTN.name();
            }
        }
        return subscriberType;
    }

    /**
     * Holds whatever getVisitorId last read or generated, but it is refreshed from preferences on
     * every call, so it does not act as a cache.
     */
    private String visitorId;

    /**
     * create a visitorId for the current device
     */
    public String getVisitorId() {
        visitorId = AppPrefs.getInstance().getString(PrefKey.k_visitorId.name());
        // This check comes after the preference read, so even a stored visitor id is not returned
        // while appInfo is null.
        if (appInfo == null) {
            return "";
        }

        if (!TextUtils.isEmpty(visitorId)) {
            return visitorId;
        } else {
            // String concatenation turns a null ANDROID_ID into the text "null" instead of
            // failing.
            String deviceId = "" + Settings.Secure.getString(AppContextHolder.getInstance().context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The UUID is built from two 32-bit hashes, one of the device id and one of the
            // current time in milliseconds, so the same ANDROID_ID yields different ids when
            // generated at different times.
            visitorId = new UUID(deviceId.hashCode(), String.valueOf(System.currentTimeMillis()).hashCode()).toString();

            Logger.log(LogPriority.debug, getClass(), "the device UID: %1$s", visitorId);
            // Saved so that every later call returns this same id instead of generating a new one.
            AppPrefs.getInstance().saveString(PrefKey.k_visitorId.name(), visitorId);

            return visitorId;
        }
    }

    /**
     * @param application
     * @return network connection details for a list of requests
     */
    public static NetworkContext createNetworkContext(Application application) {
        NetworkContext context = new NetworkContext();

        // Wi-Fi is considered only when some network is available. An available network without
        // Wi-Fi counts as Cellular, and no network counts as Offline.
        if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
            context.connectionType = ConnectionType.Cellular;
            if (TnConnectivityManager.getInstance().isWifiAvailable()) {
                context.connectionType = ConnectionType.Wifi;
            }
        } else {
            context.connectionType = ConnectionType.Offline;
        }

        // The operator name is read whatever the connection type, including Offline.
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = tm.getNetworkOperatorName();
        context.carrierName = carrierName;
        context.copyAliasesToFields();
        return context;
    }

    /**
     * @return the time zone id, with GMT mapped to Europe/London
     */
    private static String getTimeZoneId() {
        // Uses the default time zone. An id such as "America/Chicago" passes through unchanged,
        // while exactly "GMT" becomes "Europe/London".
        String timeZoneId = Calendar.getInstance(Locale.US).getTimeZone().getID();
        timeZoneId = timeZoneId == null ? "Europe/London" : timeZoneId;
        timeZoneId = (timeZoneId.length() == 3) && timeZoneId.equals("GMT") ? "Europe/London" : timeZoneId;
        return timeZoneId;
    }

    /**
     * @return true if an onboard map is downloaded and there is no network connection.
     */
    public static boolean isOfflineMode() {
        // The same offline test as the ONBOARD check in createLogContext, but without the paid
        // HYBRID condition.
        boolean isDownloadedOnboard = MapDownloadManager.getInstance().isDownloaded();

        NetworkContext networkContext = createNetworkContext(instance.getAppInfo().application);
        boolean offlineMode = networkContext.connectionType == ConnectionType.Offline;
        if (isDownloadedOnboard && offlineMode)
            return true;
        else
            return false;
    }

    /**
     * Checks whether Google Play Services are available on this device.
     */
    public final boolean checkGooglePlayServices() {

        // Any result other than SUCCESS, for example a Play Services version that needs updating,
        // counts as unavailable and is logged as a warning.
        int googleAPIAvailable =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextManager.getInstance().getAppInfo().application);
        if (googleAPIAvailable != ConnectionResult.SUCCESS) {
            // Google Play Services are not available in this device
            Logger.log(LogPriority.warn, getClass(), "Google play service is NOT supported in this device.");
            return false;
        }
        return true;
    }
}
