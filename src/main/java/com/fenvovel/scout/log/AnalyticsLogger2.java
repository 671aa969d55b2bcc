/*
 * Builds analytics records for app events and hands them to a logging pipeline. Each public log
 * method fills one record type from its arguments and from shared stores (user settings, app
 * prefs, session ids, the context manager). Along the way it scales metre distances to miles and
 * turns stored enum settings into the report's own names. Records take one of three routes:
 * sendLog for UserLogEvent records, sendPacket for other JsonPacket records, or an explicit
 * toJsonPacket call followed by sendJsonEvent. Every route, including the follow-me methods that
 * call it directly, ends in dispatchLogEvent. That method either queues the JSON on a local
 * uploader, when the QA_Test secret is "true", or passes it to the shared logger.
 */
package com.fenvovel.scout.log;

import android.location.Location;

import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.LogContext;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.BacklightMode;
import com.fenvovel.scout.data.store.MapColorMode;
import com.fenvovel.scout.data.store.Region;
import com.fenvovel.scout.data.store.RouteType;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.data.store.SessionIdStore;
import com.fenvovel.scout.data.store.SessionKey;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.store.VoiceGuidanceMode;
import com.fenvovel.scout.data.store.WeatherCache;
import com.fenvovel.scout.data.vo.offer.TnOffer;
import com.fenvovel.scout.data.vo.offer.TnSubscription;
import com.fenvovel.scout.log.Analytics.AboutNavigatorLog;
import com.fenvovel.scout.log.Analytics.AlertsWarningsLog;
import com.fenvovel.scout.log.Analytics.AppActivatedLog;
import com.fenvovel.scout.log.Analytics.AppDeactivatedLog;
import com.fenvovel.scout.log.Analytics.AppFeedbackLog;
import com.fenvovel.scout.log.Analytics.AppPermissionsLog;
import com.fenvovel.scout.log.Analytics.AppSettingsLog;
import com.fenvovel.scout.log.Analytics.AudioGuidanceLog;
import com.fenvovel.scout.log.Analytics.CommuteAlertLog;
import com.fenvovel.scout.log.Analytics.CommuteAlertPromptLog;
import com.fenvovel.scout.log.Analytics.CommuteAlertReceivedLog;
import com.fenvovel.scout.log.Analytics.CommuteAlertSetupLog;
import com.fenvovel.scout.log.Analytics.CommuteAlertTimeLog;
import com.fenvovel.scout.log.Analytics.CustomNavIconLog;
import com.fenvovel.scout.log.Analytics.DoubleTapZoomLog;
import com.fenvovel.scout.log.Analytics.DownloadMapLog;
import com.fenvovel.scout.log.Analytics.EditPersistentLocationLog;
import com.fenvovel.scout.log.Analytics.EntityCallLog;
import com.fenvovel.scout.log.Analytics.EntityFeedbackLog;
import com.fenvovel.scout.log.Analytics.FocusCurrLocationLog;
import com.fenvovel.scout.log.Analytics.FollowMeEnd;
import com.fenvovel.scout.log.Analytics.FollowMeStart;
import com.fenvovel.scout.log.Analytics.FtueSplashScreenLog;
import com.fenvovel.scout.log.Analytics.FusionLinkLog;
import com.fenvovel.scout.log.Analytics.MapAndNavLog;
import com.fenvovel.scout.log.Analytics.MapAttributesShortcutLog;
import com.fenvovel.scout.log.Analytics.MapListToggleLog;
import com.fenvovel.scout.log.Analytics.MapStyleDimensionLog;
import com.fenvovel.scout.log.Analytics.OpenExternalLinkLog;
import com.fenvovel.scout.log.Analytics.OpenProfileLog;
import com.fenvovel.scout.log.Analytics.OpenUpgradeLog;
import com.fenvovel.scout.log.Analytics.OpenVoiceLog;
import com.fenvovel.scout.log.Analytics.PanMapLog;
import com.fenvovel.scout.log.Analytics.PersistentLocationLog;
import com.fenvovel.scout.log.Analytics.PinDetailsLog;
import com.fenvovel.scout.log.Analytics.PinchZoomLog;
import com.fenvovel.scout.log.Analytics.PlaceDetailsLog;
import com.fenvovel.scout.log.Analytics.PlacesOnMapLog;
import com.fenvovel.scout.log.Analytics.PlanCancelLog;
import com.fenvovel.scout.log.Analytics.PlanUpgradeLog;
import com.fenvovel.scout.log.Analytics.RateAppLog;
import com.fenvovel.scout.log.Analytics.ResizeDetailLog;
import com.fenvovel.scout.log.Analytics.ResumeRouteLog;
import com.fenvovel.scout.log.Analytics.RouteOptionLog;
import com.fenvovel.scout.log.Analytics.SavePersistentLocationLog;
import com.fenvovel.scout.log.Analytics.SetPersistentLocationLog;
import com.fenvovel.scout.log.Analytics.ShareETALog;
import com.fenvovel.scout.log.Analytics.ShareLog;
import com.fenvovel.scout.log.Analytics.SharePlaceLog;
import com.fenvovel.scout.log.Analytics.SoftwareUpdateLog;
import com.fenvovel.scout.log.Analytics.SpeechLog;
import com.fenvovel.scout.log.Analytics.SwipeDetailLog;
import com.fenvovel.scout.log.Analytics.TabBarLog;
import com.fenvovel.scout.log.Analytics.TermsAndConditionsLog;
import com.fenvovel.scout.log.Analytics.TrafficDetailsLog;
import com.fenvovel.scout.log.Analytics.UserLoginLog;
import com.fenvovel.scout.log.Analytics.ViewCommuteReportLog;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.DistanceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds analytics log records and sends them to the log service.
 */
public class AnalyticsLogger2 {

  /**
   * The region argument is stored in type10; the record goes out through sendLog, which copies
   * aliases and serialises it.
   */
  public static void logOpenExternalLink(String action, String region) {
    OpenExternalLinkLog log = new OpenExternalLinkLog();
    log.action = action;
    log.type10 = region;

    sendLog(log);
  }

  /**
   * Only the arguments are recorded; no settings or session ids are read, so the caller must
   * supply the eta and incident count it wants reported.
   */
  public static void logCommuteAlert(String type4, String action, String entityId, double eta, int numberOfIncidents){
    CommuteAlertLog log = new CommuteAlertLog();
    log.action = action;
    log.type4 = type4;
    log.entityId = entityId;
    log.eta = eta;
    log.numberOfIncidents = numberOfIncidents;

    sendLog(log);
  }

  /**
   * Same shape as logCommuteAlert, but the first argument lands in type18 of a
   * ViewCommuteReportLog.
   */
  public static void logViewCommuteReport(String type18, String action, String entityId, double eta, int numberOfIncidents){
    ViewCommuteReportLog log = new ViewCommuteReportLog();
    log.action = action;
    log.type18 = type18;
    log.entityId = entityId;
    log.eta = eta;
    log.numberOfIncidents = numberOfIncidents;

    sendLog(log);
  }

  /**
   * No action field is set here, unlike the other commute-alert records; only type5, entity, eta
   * and incident count are filled.
   */
  public static void logCommuteAlertReceived(String type5, String entityId, double eta, int numberOfIncidents){
    CommuteAlertReceivedLog log = new CommuteAlertReceivedLog();
    log.type5 = type5;
    log.entityId = entityId;
    log.eta = eta;
    log.numberOfIncidents = numberOfIncidents;

    sendLog(log);
  }

  /**
   * Arguments are stored by position: the first goes into action and the second into size. The
   * factor 0.000621371192 scales metres to miles, so 1609.344 m is logged as about 1.0. The search
   * id is read from the session store at call time, so it reflects the most recent search rather
   * than one passed by the caller.
   */
  public static void logSwipeDetail(String size, String whereFrom, double distanceMeter, String category, boolean sponsored, String entityId) {
    SwipeDetailLog log = new SwipeDetailLog();
    log.action = size;
    log.size = whereFrom;
    log.distance = 0.000621371192 * distanceMeter;
    log.category = category;
    log.isSponsored = sponsored;
    log.entityId = entityId;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);

    sendLog(log);
  }

  /**
   * Same mapping as logSwipeDetail except the first argument goes to action and the second to size
   * directly; distance is converted from metres to miles, and the search id comes from the session
   * store.
   */
  public static void logResizeDetail(String action, String size, double distanceMeter, String category, boolean sponsored, String entityId) {
    ResizeDetailLog log = new ResizeDetailLog();
    log.action = action;
    log.size = size;
    log.distance = 0.000621371192 * distanceMeter;
    log.category = category;
    log.isSponsored = sponsored;
    log.entityId = entityId;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);

    sendLog(log);
  }

  /**
   * The search id is read before the record is built; the display screen argument ends up in the
   * action field, and distance is in miles (for example, 500 m becomes about 0.31).
   */
  public static void logEntityCall(String displayScreen, double distanceMeter, String category, boolean isSponsored, String entityId) {
    String searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
    EntityCallLog log = new EntityCallLog();
    log.action = displayScreen;
    log.distance = 0.000621371192 * distanceMeter;
    log.category = category;
    log.sponsored = isSponsored;
    log.entityId = entityId;
    log.searchId = searchId;

    sendLog(log);
  }

  /**
   * Sends nothing unless there is an active subscription that has a subscribed offer. Renewal
   * cycle stays an empty string when the offer has no pay period or its unit is none of month, day
   * or year. The price string must parse as a double, for example "4.99" becomes 4.99; otherwise
   * Double.valueOf throws NumberFormatException.
   */
  public static void logPlanUpgrade() {
    AppPrefs appPrefs = AppPrefs.getInstance();
    TnSubscription tnSubscription = AppPrefs.getActiveSubscription();
    if (tnSubscription != null) {
      PlanUpgradeLog log = new PlanUpgradeLog();
      TnOffer tnOffer = tnSubscription.subscribedOffer;
      if (tnOffer != null) {
        String renewalCycle = "";
        if (tnOffer.payPeriod != null) {
          switch (tnOffer.payPeriod.unit) {
            case MONTH:
              renewalCycle = SubscriptionPeriod.MONTHLY.name();
              break;
            case DAY:
              renewalCycle = SubscriptionPeriod.DAILY.name();
              break;
            case YEAR:
              renewalCycle = SubscriptionPeriod.ANNUAL.name();
              break;
          }
        }
        double price = Double.valueOf(tnOffer.price.value);

        // Level 0 maps to FREE, 2000 to PROMO and 3000 to PAID; any other level keeps the FREE
        // default set here, so for example level 1000 is reported as FREE.
        String licenseType = LicenseType.FREE.name();
        if (tnOffer.level == 0) {
          licenseType = LicenseType.FREE.name();
        } else if (tnOffer.level == 2000) {
          licenseType = LicenseType.PROMO.name();
        } else if (tnOffer.level == 3000) {
          licenseType = LicenseType.PAID.name();
        }
        log.type13 = licenseType;
        log.renewalCycle = renewalCycle;
        log.price = price;
        log.startTime = tnSubscription.startTime;
        log.expiryTime = tnSubscription.endTime;
        log.newOfferCode = tnOffer.offerCode;

        sendLog(log);
      }
    }
  }

  /**
   * Delegates with a null source, so the status field of the record is left null.
   */
  public static void logOpenUpgrade(String entryPoint, String action) {
    logOpenUpgradeWithSource(entryPoint, action, null);
  }

  public static void logOpenUpgradeWithSource(String entryPoint, String action, String source) {
    OpenUpgradeLog log = new OpenUpgradeLog();
    // The entry point is recorded as the trigger and the optional source as the status.
    log.trigger = entryPoint;
    log.action = action;
    log.status = source;
    sendLog(log);
  }

  /**
   * Arguments are stored by position, not by name. The first goes into trigger, the second into
   * entityId and the third into iid. The sixth goes into categoryId. Distance is scaled from
   * metres to miles, and the search id comes from the session store.
   */
  public static void logPlaceDetails(String action, String trigger, String entityId, boolean isSponsored, String category, String iid, double distanceMeter) {
    PlaceDetailsLog log = new PlaceDetailsLog();
    log.trigger = action;
    log.entityId = trigger;
    log.iid = entityId;
    log.isSponsored = isSponsored;
    log.category = category;
    log.categoryId = iid;
    log.distance = 0.000621371192 * distanceMeter;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);

    sendLog(log);
  }

  /**
   * Delegates with a null reason, so status is left null.
   */
  public static void logPlanCancel(String displayScreen) {
    logPlanCancelWithReason(displayScreen, null /*reason*/);
  }

  public static void logPlanCancelWithReason(String displayScreen, String reason) {
    PlanCancelLog log = new PlanCancelLog();
    log.action = displayScreen;
    log.status = reason;

    sendLog(log);
  }

  public static void logAboutNavigator(String action) {
    AboutNavigatorLog log = new AboutNavigatorLog();
    log.action = action;

    sendLog(log);
  }

  public static void logFusionLink(String action) {
    FusionLinkLog log = new FusionLinkLog();
    log.action = action;

    sendLog(log);
  }

  /**
   * A null mode, or a mode not listed in the switch, keeps the TRAFFIC_ONLY default. no_voice is
   * reported as NONE.
   */
  public static void logAudioGuidance(String trigger, VoiceGuidanceMode audioModeType) {
    AudioGuidanceLog log = new AudioGuidanceLog();
    log.action = trigger;
    String audioModeString = MapOverlayMode.TRAFFIC_ONLY.name();
    if (audioModeType != null) {
      switch (audioModeType) {
        case traffic_only:
          audioModeString = MapOverlayMode.TRAFFIC_ONLY.name();
          break;
        case directions_traffic:
          audioModeString = MapOverlayMode.DIRECTIONS_AND_TRAFFIC.name();
          break;
        case directions_only:
          audioModeString = MapOverlayMode.DIRECTIONS_ONLY.name();
          break;
        case no_voice:
          audioModeString = MapOverlayMode.NONE.name();
          break;
      }
    }
    log.audioModeType = audioModeString;

    sendLog(log);
  }

  /**
   * Each setting's boolean is turned into ON or OFF. The speed-trap field is filled only for
   * non-carrier builds; on carrier builds it keeps whatever the record's default is.
   */
  public static void logAlertsWarnings(String action) {
    AlertsWarningsLog log = new AlertsWarningsLog();
    log.action = action;
    log.audioSpeedAlert = toOnOffName(UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showAudioSpeedAlert));
    log.trafficSetting = toOnOffName(UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showTrafficIncidents));
    if (!AppPrefs.getInstance().isCarrierBuild()) {
      log.speedTrap = toOnOffName(UserSettings.getInstance().getBooleanSetting(SettingKey2.scout_navigation_showSpeedTraps));
    }

    sendLog(log);
  }

  /**
   * Shared helper that turns a flag into the ToggleState name, true giving "ON" and false giving
   * "OFF".
   */
  private static String toOnOffName(boolean flag) {
    return flag ? ToggleState.ON.name() : ToggleState.OFF.name();
  }

  /**
   * Delegates with no predefined strategy or options, so both are read from user settings.
   */
  public static void logRouteOption(String displayScreen, String action) {
    logRouteOptionDetail(displayScreen, action, null, null);
  }

  /**
   * The first argument is stored in action and the second in displayScreen. A null strategy falls
   * back to the user's stored route type. Otherwise only Pedestrian yields PEDESTRIAN, and every
   * other strategy yields AUTOMOBILE.
   */
  public static void logRouteOptionDetail(String displayScreen, String action, RouteStrategy predefinedStrategy, RouteOption predefinedOptions) {
    RouteOptionLog log = new RouteOptionLog();

    log.action = displayScreen;
    log.displayScreen = action;
    if (predefinedStrategy == null) {
      log.mode = toRouteTypeName(UserSettings.getInstance().getRouteType());
    } else {
      log.mode = predefinedStrategy == RouteStrategy.Pedestrian ?
          TravelMode.PEDESTRIAN.name() :
          TravelMode.AUTOMOBILE.name();
    }
    // A null options object is replaced with the user's stored route options, so the four avoid
    // flags below are always taken from some non-null source unless the settings call itself
    // returns null.
    if (predefinedOptions == null) {
      predefinedOptions = UserSettings.getInstance().getRouteOptions();
    }
    log.avoidHighway = predefinedOptions.avoidHighways ? ToggleState.ON.name() : ToggleState.OFF.name();
    log.avoidTolls = predefinedOptions.avoidTolls ? ToggleState.ON.name() : ToggleState.OFF.name();
    log.avoidFerries = predefinedOptions.avoidFerries ? ToggleState.ON.name() : ToggleState.OFF.name();
    log.avoidCarpoolLanes = predefinedOptions.avoidCarpool ? ToggleState.ON.name() : ToggleState.OFF.name();

    sendLog(log);
  }

  /**
   * Only pedestrian yields PEDESTRIAN; fastest, any other route type, and null all give
   * AUTOMOBILE.
   */
  private static String toRouteTypeName(RouteType routeType) {
    String mode = TravelMode.AUTOMOBILE.name();
    if (routeType != null) {
      switch (routeType) {
        case fastest:
          mode = TravelMode.AUTOMOBILE.name();
          break;
        case pedestrian:
          mode = TravelMode.PEDESTRIAN.name();
          break;
        default:
          mode = TravelMode.AUTOMOBILE.name();
          break;
      }
    }
    return mode;
  }

  /**
   * Overload for route strategies; it forwards to the public toTravelModeName so both paths share
   * one mapping.
   */
  private static String toRouteTypeName(RouteStrategy routeType) {
    return toTravelModeName(routeType);
  }

  /**
   * A null strategy or anything other than Pedestrian gives AUTOMOBILE.
   */
  public static String toTravelModeName(RouteStrategy routeType) {
    String mode = TravelMode.AUTOMOBILE.name();
    if (routeType != null) {
      switch (routeType) {
        case Pedestrian:
          mode = TravelMode.PEDESTRIAN.name();
          break;
        default:
          mode = TravelMode.AUTOMOBILE.name();
          break;
      }
    }
    return mode;
  }

  /**
   * Takes a snapshot of the current map and navigation settings, each converted by a helper below;
   * those helpers switch on the value, so none of the settings may be null.
   */
  public static void logMapAndNav(String action) {
    MapAndNavLog log = new MapAndNavLog();
    log.action = action;
    log.mapColor = toDayNightModeName(UserSettings.getInstance().getMapColor());
    log.backlight = toScreenTimeoutName(UserSettings.getInstance().getBacklight());
    log.mode = toRouteTypeName(UserSettings.getInstance().getRouteType());
    log.region = toRegionName(UserSettings.getInstance().getRegion());
    log.units = toDistanceUnitName(UserSettings.getInstance().getUnitsType());
    log.mapStyle = toMapStyleName(UserSettings.getInstance().getMapStyle());

    sendLog(log);
  }

  /**
   * The action name and type6 are recorded as given.
   */
  public static void logCommuteAlertTime(String actionName, String type6) {
    CommuteAlertTimeLog log = new CommuteAlertTimeLog();
    log.action = actionName;
    log.type6 = type6;

    sendLog(log);
  }

  /**
   * Stored by position: the first argument goes to action, then the second to fourth go to
   * homeToWork, homeToWorkAlert and workToHome. The fifth goes to workToHomeAlert.
   */
  public static void logCommuteAlertSetup(String naIhomeWork, String alertName, String naIwork, String naIhome, String naIalert){
    CommuteAlertSetupLog log = new CommuteAlertSetupLog();
    log.action = naIhomeWork;
    log.homeToWork = alertName;
    log.homeToWorkAlert = naIwork;
    log.workToHome = naIhome;
    log.workToHomeAlert = naIalert;

    sendLog(log);
  }

  /**
   * The first argument is recorded as the action and the second as the new navigation icon.
   */
  public static void logCustomNavIcon(String naIcurrentIcon, String newIcon){
    CustomNavIconLog log = new CustomNavIconLog();
    log.action = naIcurrentIcon;
    log.navIcon = newIcon;
    sendLog(log);
  }

  /**
   * Convenience form with neither region nor status, both left null in the record.
   */
  public static void logDownloadMapOnly(String action) {
    logDownloadMap(action, null /*region*/,null /*status*/);
  }

  /**
   * Convenience form with a region but no status.
   */
  public static void logDownloadMapPartial(String action, String region) {
    logDownloadMap(action, region /*region*/, null /*status*/);
  }

  public static void logDownloadMap(String action, String region, String status) {
    DownloadMapLog log = new DownloadMapLog();
    log.action = action;
    log.region = region;
    log.status = status;

    sendLog(log);
  }

  /**
   * Switching on a null enum throws NullPointerException, so displayType must not be null. Any
   * unlisted unit keeps the IMPERIAL default. toString is used here rather than name.
   */
  private static String toDistanceUnitName(UnitsType displayType) {
    String unit = UnitSystem.IMPERIAL.toString();
    switch (displayType) {
      case imperial:
        unit = UnitSystem.IMPERIAL.toString();
        break;
      case metric:
        unit = UnitSystem.METRIC.toString();
        break;
    }
    return unit;
  }

  /**
   * metric-style mapping for the map colour: automatic, nighttime and daytime map one to one. An
   * unlisted value stays AUTOMATIC. The argument must be non-null because it is switched on.
   */
  private static String toDayNightModeName(MapColorMode mapColorMode) {
    String dayNight = DayNightMode.AUTOMATIC.name();
    switch (mapColorMode) {
      case automatic:
        dayNight = DayNightMode.AUTOMATIC.name();
        break;
      case nighttime:
        dayNight = DayNightMode.NIGHTTIME.name();
        break;
      case daytime:
        dayNight = DayNightMode.DAYTIME.name();
        break;
    }
    return dayNight;
  }

  /**
   * The parameter is the stored setting's MapStyle, fully qualified because the unqualified
   * MapStyle here is the report enum. maps_2d and maps_3d map to the 2D and 3D names; an unlisted
   * value stays 2D.
   */
  private static String toMapStyleName(com.fenvovel.scout.data.store.MapStyle mapStyle) {
    String mapStyleString = MapStyle.MAP_STYLE_2D.toString();
    switch (mapStyle) {
      case maps_2d:
        mapStyleString = MapStyle.MAP_STYLE_2D.toString();
        break;
      case maps_3d:
        mapStyleString = MapStyle.MAP_STYLE_3D.toString();
        break;
    }
    return mapStyleString;
  }

  /**
   * Stored backlight modes map one to one onto the screen-wake names; an unlisted mode keeps
   * DEVICE_DEFAULT, and a null mode throws when switched on.
   */
  private static String toScreenTimeoutName(BacklightMode backlightMode) {
    String screenTimeout = ScreenWakeMode.DEVICE_DEFAULT.name();
    switch (backlightMode) {
      case device_default:
        screenTimeout = ScreenWakeMode.DEVICE_DEFAULT.name();
        break;
      case on_at_turns:
        screenTimeout = ScreenWakeMode.ON_AT_TURNS.name();
        break;
      case always_on:
        screenTimeout = ScreenWakeMode.ALWAYS_ON.name();
        break;
    }
    return screenTimeout;
  }

  /**
   * Only north_america is listed and the default is also NORTH_AMERICA, so any non-null region is
   * reported as NORTH_AMERICA.
   */
  private static String toRegionName(Region region) {
    String regionString = TimeZoneRegion.NORTH_AMERICA.name();
    switch (region) {
      case north_america:
        regionString = TimeZoneRegion.NORTH_AMERICA.name();
        break;
    }
    return regionString;
  }

  public static void logAppSettings() {
    // The traffic layer flag is read live. The camera, satellite and speed-trap fields are fixed
    // to OFF, and the gas type is fixed to REGULAR.
    String trafficSetting = UserSettings.getInstance().isTrafficLayerOn() ? ToggleState.ON.name() : ToggleState.OFF.name();
    String cameraSetting = ToggleState.OFF.name();

    WeatherCache.getInstance();
    WeatherCache.isEnabled();
    String satelliteSetting = ToggleState.OFF.name();

    // These three settings are read as strings and compared to "true" ignoring case, so "TRUE"
    // counts as on and any other text as off. Each setting must return a non-null string.
    String laneAssistString = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showLaneAssistance).equalsIgnoreCase("true") ? ToggleState.ON.name() : ToggleState.OFF.name();
    String visualOverspeedAlert = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showTrafficIncidents).equalsIgnoreCase("true") ? ToggleState.ON.name() : ToggleState.OFF.name();
    String audioOverspeedAlert = UserSettings.getInstance().getSetting(SettingKey2.scout_navigation_showAudioSpeedAlert).equalsIgnoreCase("true") ? ToggleState.ON.name() : ToggleState.OFF.name();
    String spTrapSetting = ToggleState.OFF.name();

    String gasType = ServiceTier.REGULAR.name();

    AppSettingsLog log = new AppSettingsLog();
    log.trafficSetting = trafficSetting;
    log.cameraSetting = cameraSetting;
    log.satelliteSetting = satelliteSetting;
    log.region = toRegionName(UserSettings.getInstance().getRegion());
    // The locale must be non-null. Only "es_MX", in any case, is reported as SPANISH; every other
    // locale is reported as ENGLISH.
    log.language = AppPrefs.getInstance().getCurrentLocale().equalsIgnoreCase("es_MX") ? Language.SPANISH.name() : Language.ENGLISH.name();
    log.units = toDistanceUnitName(UserSettings.getInstance().getUnitsType());

    // The stored route type is first converted by UserSettings.toMapRouteType, and the matching
    // toRouteTypeName overload then gives the travel mode name.
    log.mode = toRouteTypeName(UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType()));
    log.mapColor = toDayNightModeName(UserSettings.getInstance().getMapColor());
    log.mapStyle = toMapStyleName(UserSettings.getInstance().getMapStyle());
    log.backlight = toScreenTimeoutName(UserSettings.getInstance().getBacklight());
    log.laneAssist = laneAssistString;
    log.visualSpeedAlert = visualOverspeedAlert;
    log.audioSpeedAlert = audioOverspeedAlert;
    log.speedTrap = spTrapSetting;
    log.gasType = gasType;

    sendLog(log);
  }

  /**
   * Mode and additional info are set to null explicitly, so only the registration id carries a
   * value.
   */
  public static void logSoftwareUpdate(String legacyRegVid) {
    SoftwareUpdateLog log = new SoftwareUpdateLog();
    log.legacyRegVid = legacyRegVid;
    log.mode = null;
    log.additionalInfo = null;

    sendLog(log);
  }

  /**
   * Passes -1 as the number of listed items, which marks that no count was given.
   */
  public static void logTabBarDefaultIndex(String action, String displayScreen, String type16) {
    logTabBar(action, displayScreen, type16, -1);
  }

  public static void logTabBar(String action, String displayScreen, String type16, int numberOfListedItems) {
    TabBarLog log = new TabBarLog();
    log.action = action;
    log.type16 = type16;
    log.displayScreen = displayScreen;
    log.numberOfListedItems = numberOfListedItems;

    sendLog(log);
  }

  public static void logResumeRoute(String action) {
    ResumeRouteLog log = new ResumeRouteLog();
    log.action = action;
    // The route id is the context manager's current request id, read at the moment of logging.
    log.routeId = ContextManager.getInstance().requestId;

    sendLog(log);
  }

  public static void logMapAttributesShortcut(String action, String displayScreen, String type9) {
    MapAttributesShortcutLog log = new MapAttributesShortcutLog();
    log.action = action;
    log.type9 = type9;
    log.displayScreen = displayScreen;
    sendLog(log);
  }

  /**
   * Delegates with a null old entity id, for saves that replace nothing.
   */
  public static void logSavePersistentLocationNoExtra(String type14, String entityId, String alwaysSendEta,
                                                      String status) {
    logSavePersistentLocation(type14, entityId, alwaysSendEta, status, null);
  }

  /**
   * The first argument is stored in type14. numberOfPeople is fixed at 0, and the search id comes
   * from the session store.
   */
  public static void logSavePersistentLocation(String action, String entityId, String alwaysSendEta,
                                               String status, String oldEntityId) {
    SavePersistentLocationLog log = new SavePersistentLocationLog();
    log.entityId = entityId;
    log.type14 = action;
    log.alwaysSendEta = alwaysSendEta;
    log.status = status;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
    log.oldEntityId = oldEntityId;
    log.numberOfPeople = 0;

    sendLog(log);
  }

  public static void logEditPersistentLocation(String action, String type7) {
    EditPersistentLocationLog log = new EditPersistentLocationLog();
    log.action = action;
    log.type7 = type7;
    sendLog(log);
  }

  /**
   * The third argument is stored in trigger, not in a display-screen field.
   */
  public static void logSetPersistentLocation(String action, String type15, String displayScreen) {
    SetPersistentLocationLog log = new SetPersistentLocationLog();
    log.action = action;
    log.type15 = type15;
    log.trigger = displayScreen;
    sendLog(log);
  }

  public static void logPlacesOnMap(String action) {
    PlacesOnMapLog log = new PlacesOnMapLog();
    log.action = action;

    sendLog(log);
  }

  /**
   * The type is matched ignoring case, and equalsIgnoreCase returns false for null. For example
   * "road hazard" becomes HAZARDS, while null or "flood" becomes MISCELLANEOUS.
   */
  public static void logTrafficDetails(String action, String type17, String description, String displayScreen) {
    TrafficDetailsLog log = new TrafficDetailsLog();
    log.action = action;
    log.type17 = "CONGESTION".equalsIgnoreCase(type17) ? TrafficReportType.CONGESTION.name() :
        "CONSTRUCTION".equalsIgnoreCase(type17) ? TrafficReportType.CONSTRUCTION.name() :
            "ACCIDENT".equalsIgnoreCase(type17) ? TrafficReportType.ACCIDENT.name() :
                "ROAD HAZARD".equalsIgnoreCase(type17) ? TrafficReportType.HAZARDS.name() :
                    "POLICE".equalsIgnoreCase(type17) ? TrafficReportType.POLICE.name() :
                        "CONGESTION".equalsIgnoreCase(type17) ? TrafficReportType.CONGESTION.name() :
                            TrafficReportType.MISCELLANEOUS.name();
    log.description = description;
    log.displayScreen = displayScreen;

    sendLog(log);
  }

  /**
   * The entity id is stored in iid; distance goes from metres to miles and the search id comes
   * from the session store.
   */
  public static void logPinDetails(String action, String entityId, double distanceMeter, boolean isSponsored) {
    PinDetailsLog log = new PinDetailsLog();
    log.action = action;
    log.iid = entityId;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
    log.distance = 0.000621371192 * distanceMeter;
    log.isSponsored = isSponsored;

    sendLog(log);
  }

  /**
   * Stored by position: the screen into display, the caller's search id into searchId, and the
   * boolean flag into the sponsored field.
   */
  public static void logMapListToggle(String action, String displayScreen, String searchIdenitifier, boolean isSecondTap) {
    MapListToggleLog log = new MapListToggleLog();
    log.action = action;
    log.display = displayScreen;
    log.searchId = searchIdenitifier;
    log.sponsored = isSecondTap;

    sendLog(log);
  }

  /**
   * Alias that forwards unchanged to logMapStyleDimension.
   */
  public static void logMapViewMode(String displayScreen, String action) {
    logMapStyleDimension(displayScreen, action);
  }

  public static void logMapStyleDimension(String displayScreen, String action) {
    MapStyleDimensionLog log = new MapStyleDimensionLog();
    log.displayScreen = displayScreen;
    log.action = action;

    sendLog(log);
  }

  /**
   * The location argument is stored in type12.
   */
  public static void logPersistentLocation(String naIlocation, String action) {
    PersistentLocationLog log = new PersistentLocationLog();
    log.type12 = naIlocation;
    log.action = action;

    sendLog(log);
  }

  /**
   * The zoom and map style are recorded as the caller passes them; nothing is read from settings
   * here.
   */
  public static void logFocusCurrLocation(String displayScreen, float normalizedZoom, String mapStyle) {
    FocusCurrLocationLog log = new FocusCurrLocationLog();
    log.displayScreen = displayScreen;
    log.zoomLevel = normalizedZoom;
    log.mapStyle = mapStyle;

    sendLog(log);
  }

  /**
   * The centroid must be non-null because its lat and lon are read directly.
   */
  public static void logPinchZoom(String displayScreen, float normalizedZoom, LatLon aCentroidLatLon) {
    PinchZoomLog log = new PinchZoomLog();
    log.displayScreen = displayScreen;
    log.zoomLevel = normalizedZoom;
    log.centroidLat = aCentroidLatLon.lat;
    log.centroidLon = aCentroidLatLon.lon;

    sendLog(log);
  }

  /**
   * Same fields as logPinchZoom, recorded as a double-tap record; the centroid must be non-null.
   */
  public static void logDoubleTapZoom(String displayScreen, float normalizedZoom, LatLon aCentroidLatLon) {
    DoubleTapZoomLog log = new DoubleTapZoomLog();
    log.displayScreen = displayScreen;
    log.zoomLevel = normalizedZoom;
    log.centroidLat = aCentroidLatLon.lat;
    log.centroidLon = aCentroidLatLon.lon;

    sendLog(log);
  }

  /**
   * Adds the map style to the zoom and centroid fields; the centroid must be non-null.
   */
  public static void logPanMap(String displayScreen, float normalizedZoom, LatLon centroidLatlon, String mapStyle) {
    PanMapLog log = new PanMapLog();
    log.displayScreen = displayScreen;
    log.zoomLevel = normalizedZoom;
    log.centroidLat = centroidLatlon.lat;
    log.centroidLon = centroidLatlon.lon;
    log.mapStyle = mapStyle;

    sendLog(log);
  }

  /**
   * A null causedBy is recorded as an empty string. Stored credentials from app prefs are used
   * when present. Otherwise credentials are built by the session manager, and its buildCredentials
   * is called once for the key and again for the type.
   */
  public static void logUserLogin(String loginEvent, String status, String causedBy) throws JSONException {
    UserLoginLog log = new UserLoginLog();
    log.loginEvent = loginEvent;
    log.status = status;
    log.causedBy = (causedBy == null) ? "" : causedBy;

    if (AppPrefs.getInstance().getUserCredentials() != null) {
      log.credentialKey = AppPrefs.getInstance().getUserCredentials().key;
      log.credentialType = CarrierAnalyticsMapper.toAnalyticsType(AppPrefs.getInstance().getUserCredentials().type).toString();
    } else {
      log.credentialKey = SessionManager.getInstance().buildCredentials().key;
      log.credentialType = CarrierAnalyticsMapper.toAnalyticsType(SessionManager.getInstance().buildCredentials().type).toString();
    }

    sendLog(log);
  }

  /**
   * The stored trigger and display screen are copied only when present, then both are cleared
   * after reading. The next activation therefore reports only values stored after this one. This
   * record skips sendLog and goes straight to sendJsonEvent with a fixed event and schema name.
   */
  public static void logAppActivated(Analytics.LaunchType launchType) {
    AppActivatedLog log = new AppActivatedLog();
    if (AppPrefs.getInstance().getAppActivatedTrigger() != null) {
      log.trigger = AppPrefs.getInstance().getAppActivatedTrigger();
    }
    if (launchType != null) {
      log.launchType = launchType.name();
    }
    if (AppPrefs.getInstance().getAppActivatedDisplayScreen() != null) {
      log.displayScreen = AppPrefs.getInstance().getAppActivatedDisplayScreen();
    }

    AppPrefs.getInstance()
        .clearAppActivatedTrigger();
    AppPrefs.getInstance()
        .clearAppActivatedDisplayScreen();

    sendJsonEvent(log.toJsonPacket(), EventType.APP_ACTIVATED.name(), AnalyticsEventName.AppActivated.name());
  }

  public static void logAppDeactivated(Analytics.SessionEndReason trigger, String causedBy) {
    AppDeactivatedLog log = new AppDeactivatedLog();
    if (trigger != null) {
      log.trigger = trigger.name();
    }
    log.causedBy = causedBy;

    // Starts from an empty object, so if serialisation fails an empty JSON object is still sent
    // under this event name.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.APP_DEACTIVATED.name(), AnalyticsEventName.AppDeactivated.name());
  }

  /**
   * A null action leaves the field unset; a serialisation failure sends an empty object.
   */
  public static void logCommuteAlertPrompt(Analytics.RatingPromptAction action) {
    CommuteAlertPromptLog log = new CommuteAlertPromptLog();
    if (action != null) {
      log.action = action.name();
    }

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.COMMUTE_ALERT_PROMPT.name(), AnalyticsEventName.CommuteAlertPrompt.name());
  }

  /**
   * The description must be non-null because isEmpty is called on it; an empty description leaves
   * the field unset.
   */
  public static void logRateApp(Analytics.FeedbackPromptAction action, EntryPoint2 trigger, String description) {
    RateAppLog log = new RateAppLog();
    if (action != null) {
      log.action = action.name();
    }
    if (trigger != null) {
      log.trigger = trigger.name();
    }
    if (!description.isEmpty()) {
      log.description = description;
    }

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.RATE_APP.name(), AnalyticsEventName.RateApp.name());
  }

  /**
   * The trigger is always the BUTTON voice-input type.
   */
  public static void logSpeech(String vendor, String recognizedCommand, ResultStatus status) {
    SpeechLog log = new SpeechLog();
    log.trigger = Analytics.VoiceInputType.BUTTON.name();
    log.recognizedCommand = recognizedCommand;

    if (vendor != null) {
      log.vendor = vendor;
    }
    if (status != null) {
      log.status = status.name();
    }

    // Starts as null here, so a serialisation failure passes null on to dispatchLogEvent.
    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.SPEECH.name(), AnalyticsEventName.Speech.name());

    // Runs after the event is sent, recording the current request id as the speech session id for
    // later records to pick up.
    SessionIdStore.getInstance()
        .setValue(SessionKey.SpeechID, ContextManager.getInstance()
            .requestId);
  }

  /**
   * Null action or screen leave the corresponding field unset; both are converted with name().
   */
  public static void logOpenVoice(UserAction action, LogScreen displayScreen) {
    OpenVoiceLog log = new OpenVoiceLog();
    if (action != null) {
      log.action = action.name();
    }
    if (displayScreen != null) {
      log.displayScreen = displayScreen.name();
    }

    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.OPEN_VOICE.name(), AnalyticsEventName.OpenVoice.name());
  }

  public static void logTermsAndConditions(String action, String trigger) {
    TermsAndConditionsLog log = new TermsAndConditionsLog();
    log.action = action;
    log.trigger = trigger;

    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.TERMS_AND_CONDITIONS.name(), AnalyticsEventName.TermsAndConditions.name());
  }

  /**
   * The share type is always SMS. Duration is turned into minutes, so 90 seconds is logged as eta
   * 1.5. The route id comes from the current navigation route.
   */
  public static void logShareEta(UserAction action, String entityId, long durationSeconds) {
    ShareETALog log = new ShareETALog();
    if (action != null) {
      log.action = action.name();
    }
    log.shareType = ShareChannel.SMS.name();
    log.eta = durationSeconds / 60.0;
    if (entityId != null) {
      log.entityId = entityId;
    }
    log.routeId = NavAnalytics.getCurrentRouteId();

    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.SHARE_ETA.name(), AnalyticsEventName.ShareETA.name());
  }

  /**
   * The log context is created before the record is built and passed straight to dispatchLogEvent,
   * bypassing sendJsonEvent. The current request id is stored as the follow-me start id.
   */
  public static void logFollowMeStart() {
    LogContext logContext = ContextManager.getInstance()
        .createLogContext();

    FollowMeStart log = new FollowMeStart();
    log.followMeStartId = ContextManager.getInstance()
        .requestId;

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    dispatchLogEvent(jsonObject, EventType.FOLLOW_ME_START.name(), AnalyticsEventName.FollowMeStart.name(), logContext);
  }

  /**
   * Uses the current request id as followMeStartId. Matching a start record therefore relies on
   * that id being unchanged since logFollowMeStart ran.
   */
  public static void logFollowMeEnd(String trigger) {
    LogContext logContext = ContextManager.getInstance()
        .createLogContext();

    FollowMeEnd log = new FollowMeEnd();
    log.followMeStartId = ContextManager.getInstance()
        .requestId;
    log.trigger = trigger;

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    dispatchLogEvent(jsonObject, EventType.FOLLOW_ME_END.name(), AnalyticsEventName.FollowMeEnd.name(), logContext);
  }

  /**
   * An ETA share records eta 0.0 and the current route id. Given an entity, distance is measured
   * from the device's current location and scaled to miles. Destination coordinates are filled
   * only when the entity has a location. The recipient count is left null.
   */
  public static void logShare(ShareContentType itemShared, ShareChannel channel, Entity entity) {
    ShareLog log = new ShareLog();
    if (itemShared != null) {
      log.trigger = itemShared.name();
    }
    if (channel != null) {
      log.shareType = channel.name();
    }
    if (itemShared == ShareContentType.ETA) {
      log.eta = 0.0;
      log.routeId = NavAnalytics.getCurrentRouteId();
    }
    if (entity != null) {
      log.entityId = entity.entityId;
      Location location = LocationService.getInstance().getLocation();
      log.distance = DistanceUtils.distanceToLocation(entity.location, location) * 0.000621371192;
      if (entity.location != null) {
        log.destLat = entity.location.lat;
        log.destLon = entity.location.lon;
      }
    }
    log.recipientCount = null;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.SHARE.name(), AnalyticsEventName.Share.name());
  }

  /**
   * Each enum or id argument is copied only when non-null; the search id is always read from the
   * session store.
   */
  public static void logSharePlace(UserAction action, ShareChannel channel, SearchOrigin displayScreen, String entityId) {
    SharePlaceLog log = new SharePlaceLog();
    if (action != null) {
      log.action = action.name();
    }
    if (channel != null) {
      log.shareType = channel.name();
    }
    if (displayScreen != null) {
      log.displayScreen = displayScreen.name();
    }
    if (entityId != null) {
      log.entityId = entityId;
    }
    log.searchId = SessionIdStore.getInstance()
        .getValue(SessionKey.SearchID);

    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    sendJsonEvent(jsonObject, EventType.SHARE_PLACE.name(), AnalyticsEventName.SharePlace.name());
  }

  /**
   * Only the action is set; description, followup, notes and status are nulled explicitly.
   */
  public static void logAppFeedback(SubmitAction action) {
    AppFeedbackLog log = new AppFeedbackLog();
    if (action != null) {
      log.action = action.name();
    }
    log.description = null;
    log.followup = null;
    log.notes = null;
    log.status = null;

    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    sendJsonEvent(jsonObject, EventType.APP_FEEDBACK.name(), AnalyticsEventName.AppFeedback.name());
  }

  /**
   * Forwards with no entity id, category or category id and a zero distance, so distance is logged
   * as 0.0 miles.
   */
  public static void logEntityFeedbackBasic(SubmitAction action, boolean isSponsored) {
    logEntityFeedback(action, isSponsored, null, 0.0, null, null);
  }

  /**
   * Distance goes from metres to miles. Description, notes and status are nulled explicitly. The
   * search id comes from the session store.
   */
  public static void logEntityFeedback(SubmitAction action, boolean isSponsored,
                                       String entityId, double distanceMeter, String categoryId, String category) {
    EntityFeedbackLog log = new EntityFeedbackLog();
    if (action != null) {
      log.action = action.name();
    }
    log.description = null;
    log.notes = null;
    log.entityId = entityId;
    log.distance = 0.000621371192 * distanceMeter;
    log.categoryId = categoryId;
    log.category = category;
    log.sponsored = isSponsored;
    log.searchId = SessionIdStore.getInstance().getValue(SessionKey.SearchID);
    log.status = null;

    JSONObject jsonObject = null;
    try {
      jsonObject = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    sendJsonEvent(jsonObject, EventType.ENTITY_FEEDBACK.name(), AnalyticsEventName.EntityFeedback.name());
  }

  /**
   * Goes through sendPacket, so the record is dropped with a warning if it cannot be serialised.
   */
  public static void logOpenProfile(String action) {
    OpenProfileLog log = new OpenProfileLog();
    log.action = action;

    AnalyticsLogger2.sendPacket(log, EventType.OPEN_PROFILE, AnalyticsEventName.OpenProfile);
  }

  /**
   * A serialisation failure leaves the packet null, and the null is still passed to sendJsonEvent.
   */
  public static void logFtueSplashScreen(String action) {
    FtueSplashScreenLog log = new FtueSplashScreenLog();
    log.action = action;
    JSONObject jsonPacket = null;
    try {
      jsonPacket = log.toJsonPacket();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    AnalyticsLogger2.sendJsonEvent(
        jsonPacket,
        EventType.FTUE_SPLASH_SCREEN.name(),
        AnalyticsEventName.FtueSplashScreen.name());
  }

  /**
   * All four arguments must be non-null since name() is called on each. Aliases are copied here
   * explicitly because sendPacket, unlike sendLog, does not do it.
   */
  public static void logAppPermissions(PermissionResponse action, PermissionType permissionType, ActivationSource trigger, EntryPoint displayScreen) {
    AppPermissionsLog log = new AppPermissionsLog();
    log.action = action.name();
    log.type2 = permissionType.name();
    log.trigger = trigger.name();
    log.displayScreen = displayScreen.name();

    log.copyAliasesToFields();
    AnalyticsLogger2.sendPacket(log, EventType.APP_PERMISSIONS, AnalyticsEventName.AppPermissions);
  }

  /**
   * Creates a fresh log context from the context manager for each event before dispatching.
   */
  public static void sendJsonEvent(JSONObject jsonObject, String eventName, String schemaDefinition) {
    LogContext logContext = ContextManager.getInstance()
        .createLogContext();

    dispatchLogEvent(jsonObject, eventName, schemaDefinition, logContext);
  }

  /**
   * The QA path is taken only when the QA_Test secret equals "true". There the event is queued
   * only if the context, JSON, event name and schema are all present and non-empty. The event
   * name, schema name and serialised context are written into the JSON itself. If any of those
   * puts fail the event is dropped. The non-QA path passes everything, including a null JSON, to
   * the shared logger with a Logshed service context.
   */
  private static void dispatchLogEvent(JSONObject jsonObject, String eventName, String schemaDefinition, LogContext logContext) {
    boolean isQAWorkflow = Boolean.TRUE.toString()
        .equals(SecretSettingsCache.getInstance()
            .getSecret("QA_Test"));
    ServiceContext serviceContext = ContextManager.getInstance()
        .createServiceContext("Logshed");
    if (isQAWorkflow) {
      UsageLogUploader uploader = UsageLogUploader.getInstance();
      if (logContext != null && jsonObject != null && eventName != null && !eventName.isEmpty()
          && schemaDefinition != null && !schemaDefinition.isEmpty()) {
        boolean failed = false;
        try {
          jsonObject.put("event_name", eventName);
          jsonObject.put("schema_definition", schemaDefinition);
          jsonObject.put("log_context", logContext.toJsonPacket());
        } catch (Exception e) {
          failed = true;
        }
        if (!failed) {
          try {
            uploader.queue.add(jsonObject);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // start the two upload workers on first use
          if (!uploader.started) {
            new Thread(uploader, "logshed1").start();
            new Thread(uploader, "logshed2").start();
            uploader.started = true;
          }
        }
      }
    } else {
      LoggerHolder.logger.logEvent(logContext, jsonObject, eventName, schemaDefinition, serviceContext);
    }
  }

  /**
   * Serialisation failures are logged as a warning and the event is not sent; only a non-null
   * object reaches sendJsonEvent.
   */
  public static void sendPacket(JsonPacket jsonPacket, EventType eventType, AnalyticsEventName eventName) {
    JSONObject jsonObject = null;

    try {
      jsonObject = jsonPacket.toJsonPacket();
    } catch (JSONException e) {
      Logger.log(LogPriority.warn, AnalyticsLogger2.class, "JsonPacket to JSONObject failed", e);
    }

    if (jsonObject != null) {
      sendJsonEvent(jsonObject, eventType.name(), eventName.name());
    }
  }

  /**
   * Alias kept for callers; it forwards to sendLog.
   */
  public static void sendUserLogEvent(UserLogEvent event) {
    sendLog(event);
  }

  /**
   * Aliases are copied into fields before serialising, so the JSON reflects them. A failed
   * serialisation is warned about and nothing is sent. A non-empty userId on the event replaces
   * the context's log id. The event's verbose and compact JSON builders supply the event and
   * schema names. Any exception from dispatch is caught and logged as a warning.
   */
  public static void sendLog(UserLogEvent event) {
    event.copyAliasesToFields();
    JSONObject jsonObject = null;

    try {
      jsonObject = event.toJsonPacket();
    } catch (JSONException e) {
      Logger.log(LogPriority.warn, AnalyticsLogger2.class, "JsonPacket to JSONObject failed", e);
    }

    if (jsonObject != null) {
      try {
        final LogContext logContext = ContextManager.getInstance().createLogContext();
        if (event.userId != null && !event.userId.isEmpty()) {
          logContext.logId = event.userId;
        }
        dispatchLogEvent(jsonObject, event.buildVerboseJson(), event.buildCompactJson(), logContext);
      } catch (Exception e) {
        Logger.log(LogPriority.warn, AnalyticsLogger2.class, "log failed", e);
      }
    }
  }

  // The profile screen's names for the logs above.

  public static void logCarIcon(String action, String navIcon) {
    // Forwards unchanged to logCustomNavIcon.
    logCustomNavIcon(action, navIcon);
  }

  public static void logNavigationSettings(String action) {
    // Sends a full map-and-navigation settings snapshot with this action.
    logMapAndNav(action);
  }

  public static void logUpgradeEntry(String entryPoint, String action) {
    logOpenUpgrade(entryPoint, action);
  }

  public static void logAddressSetupStart(String action, String type, String displayScreen) {
    // The type argument becomes type15 and the display screen becomes the trigger.
    logSetPersistentLocation(action, type, displayScreen);
  }

  public static void logEditAddress(String action, String type) {
    logEditPersistentLocation(action, type);
  }

  /**
   * Takes the action first but passes the display screen first, which matches logRouteOption's
   * parameter order; the route settings come from user settings.
   */
  public static void logRouteSetting(String action, String displayScreen) {
    logRouteOption(displayScreen, action);
  }

  public static void logWarnings(String action) {
    // Also snapshots the speed-alert, traffic and (outside carrier builds) speed-trap settings.
    logAlertsWarnings(action);
  }

  public static void logAbout(String action) {
    logAboutNavigator(action);
  }

  public static void logFusion(String action) {
    logFusionLink(action);
  }

  public static void logTermsOfUse(String action, String trigger) {
    // Serialises and sends the terms-and-conditions record directly rather than through sendLog.
    logTermsAndConditions(action, trigger);
  }

  public static void logFeedback(SubmitAction action) {
    // Sends an app-feedback record with only the action filled.
    logAppFeedback(action);
  }

  public static void logVoiceGuidance(String trigger, VoiceGuidanceMode audioModeType) {
    // A null mode is reported as TRAFFIC_ONLY by the delegate.
    logAudioGuidance(trigger, audioModeType);
  }

  public static void logFavoritesOnMap(String action) {
    // Forwards unchanged to logPlacesOnMap.
    logPlacesOnMap(action);
  }

  public static void logMapFeature(String action, String displayScreen, String type) {
    // The type argument is stored as type9 by the delegate.
    logMapAttributesShortcut(action, displayScreen, type);
  }

}
