/*
 * Builds, sends and records the two commute alerts, home to work and work to home, and computes a
 * one-off route for either direction. Alert schedule data comes from the alert_settings user
 * setting as a JSON array. buildAlertRequests turns it into one setup or update request per
 * direction, depending on whether AlertPrefs already holds an alert ID, and submitAlertRequests
 * sends them in order. A successful setup stores the returned ID in AlertPrefs and then copies it
 * into alert_settings, so those two stores are written in that order. requestCommuteRoute reports
 * its outcome through the passed SignInResult and the activity's intent extras.
 */
package com.fenvovel.scout.module.commute;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.vo.Location;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AlertPrefs;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.alert.Alert;
import com.fenvovel.scout.service.alert.AlertChannel;
import com.fenvovel.scout.service.alert.AlertClient;
import com.fenvovel.scout.service.alert.AlertMessageBody;
import com.fenvovel.scout.service.alert.AlertSetupRequest;
import com.fenvovel.scout.service.alert.AlertSetupResponse;
import com.fenvovel.scout.service.alert.AlertStatus;
import com.fenvovel.scout.service.alert.AlertUpdateRequest;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommuteAlertHelper {
  /**
   * Used for string resources and for the intent that the computed route is put into.
   */
  public Activity activity;

  public CommuteAlertHelper(Activity activity) {
    this.activity = activity;
  }

  /**
   * actualAction "HomeToWork" routes from the saved home to the saved work place, and any other
   * value, not only "WorkToHome", reverses them. The locals home and work therefore hold origin
   * and destination rather than literal places: with "WorkToHome", work is loaded into home and
   * home into work.
   */
  public final void requestCommuteRoute(SignInResult result, String actualAction) {
    Logger.log(LogPriority.warn, getClass(), "Alert Type -------------- " + actualAction);
    Entity home;
    Entity work;
    if (actualAction.equals("HomeToWork")) {
      home = HomeWorkAddresses.getInstance().loadHome();
      work = HomeWorkAddresses.getInstance().loadWork();
    } else {
      home = HomeWorkAddresses.getInstance().loadWork();
      work = HomeWorkAddresses.getInstance().loadHome();
    }

    // Without a saved destination there is nothing to route to, so no request is sent.
    if (work == null) {
      Logger.log(LogPriority.warn, getClass(), "No destination saved for " + actualAction);
      return;
    }

    RouteRequest routeRequest = new RouteRequest();
    // The destination is added to the recent-stops cache before the request is sent, so it is
    // recorded even if routing then fails.
    UserItemCache.getInstance().addEntityBySystem(work, null, InboxFolder.RECENT_STOP);

    // The origin falls back in order: the saved start entity with its address, else the current
    // GPS fix as bare coordinates, else an empty Location with neither set.
    Location origin = new Location();
    if (home != null) {
      origin.latLon = home.location;
      origin.address = home.displayAddress;
    } else if (LocationService.getInstance().getLocation() != null) {
      LatLon ll = new LatLon();
      ll.lat = LocationService.getInstance().getLocation().getLatitude();
      ll.lon = LocationService.getInstance().getLocation().getLongitude();
      origin.latLon = ll;
    }

    routeRequest.origin = origin;
    routeRequest.timeout = 0;
    Location destinationlocation = new Location();
    destinationlocation.latLon = work.location;
    destinationlocation.address = work.displayAddress;
    routeRequest.destination = destinationlocation;
    // These avoidance and preference flags are set the same way for every commute route, whatever
    // the user's settings read below.
    routeRequest.avoidHighways = true;
    routeRequest.resultCount = 1;
    routeRequest.avoidUnpaved = true;
    routeRequest.avoidFerries = true;
    routeRequest.preferScenic = true;

    RouteOption routeOptions = UserSettings.getInstance().getRouteOptions();
    RouteStrategy routeType = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
    routeRequest.travelMode = routeType;
    // Pedestrian mode replaces the user's saved route options with one whose four avoid flags are
    // all false; other travel modes send the saved options unchanged.
    if (routeType.value() == RouteStrategy.Pedestrian.value()) {
      RouteOption pedestrianRouteOptions = new RouteOption();
      pedestrianRouteOptions.avoidTolls = false;
      pedestrianRouteOptions.avoidCarpool = false;
      pedestrianRouteOptions.avoidUnpaved = false;
      pedestrianRouteOptions.avoidFerries = false;
      routeRequest.routeOption = pedestrianRouteOptions;
    } else {
      routeRequest.routeOption = routeOptions;
    }

    // The context is also kept in serviceContext so the analytics call after the response refers
    // to this request.
    ServiceContext serviceContext = routeRequest.context = ContextManager.getInstance().createServiceContext("RouteCalculation");

    try {
      ServiceLocator serviceLocator = ServiceLocator.getInstance();
      RouteResponse routeResponse = serviceLocator.getMapService().getRoute(routeRequest);
      // There are three outcomes: Ok; PedestrianRouteTooLong with its own message; and any other
      // status, recorded on result as serviceError with the raw status.
      int statusCode = routeResponse.status.status;
      if (statusCode == ServiceStatusCode.Ok.value()) {
        // Only the first route is used. An Ok response with no routes shows as a network error but
        // still takes the Ok analytics path below.
        if (!routeResponse.routes.isEmpty()) {
          Route commuteRoute = routeResponse.routes.get(0);
          // Callers read the route back from the activity's intent under generatedRoute; result
          // carries no route.
          activity.getIntent().putExtra(CommuteExtraKey.generatedRoute.name(), commuteRoute);
          Logger.log(LogPriority.warn, getClass(), "Generate route successfully !!!!");
        } else {
          result.message = activity.getString(R.string.commonNetworkError);
        }
        // The static analytics destination type is work for "HomeToWork" and home for any other
        // direction string.
        if (actualAction.equals("HomeToWork")) {
          NavAnalytics.destinationType = DestinationType.work;
        } else {
          NavAnalytics.destinationType = DestinationType.home;
        }
        NavAnalytics.logRoute(home, work, routeResponse, RouteEventType.ROUTE_REQUEST);
      } else if (statusCode == ServiceStatusCode.PedestrianRouteTooLong.value()) {
        result.message = activity.getString(R.string.navRoutePlanningRouteTooLongFailed);
      } else {
        result.setStatus(ResultCode.serviceError, routeResponse.status);
      }
      // This runs for every status once a response arrives and is skipped when getRoute throws.
      AnalyticsLogger.logRoutesCalculation(serviceContext, statusCode, origin, destinationlocation, work, routeType, routeResponse, routeRequest.avoidTolls, "RoutesCalculation");
    } catch (MapException ex) {
      Logger.log(LogPriority.warn, getClass(), "buildRouteRequest", ex);
      result.message = activity.getString(R.string.commonNetworkException);
    } catch (JSONException ex) {
      Logger.log(LogPriority.warn, getClass(), "buildRouteRequest", ex);
    }
  }

  /**
   * The direction is read back from the message body text, which createAlertSetupRequest fills
   * with the direction string; any text other than "HomeToWork" is filed as work to home. Returns
   * false for a null response or a non-success status.
   */
  private boolean saveAlertSetup(AlertSetupRequest request) {
    String alertType = request.alert.channel.messageBody.text;
    request.context = ContextManager.getInstance().createServiceContext("AlertService");
    AlertSetupResponse response = AlertClient.getInstance().setupAlert(request);

    boolean success = false;
    if (response != null && response.status.status == AlertStatus.SUCCESS.value()) {
      success = true;
      String alertId = response.alertId;
      // The ID goes into AlertPrefs before updateAlertIds runs, because that method reads it back
      // from AlertPrefs; swapping the two calls would copy the previous ID into alert_settings.
      if (alertType.equals("HomeToWork")) {
        AlertPrefs.getInstance().setH2wAlertId(alertId);
        updateAlertIds("HomeToWork");
      } else {
        AlertPrefs.getInstance().setW2hAlertId(alertId);
        updateAlertIds("WorkToHome");
      }

      Logger.log(LogPriority.debug, getClass(), "alert ID ==== " + alertId);
      Logger.log(LogPriority.debug, getClass(), "Setup alert successfully !!");
    } else {
      Logger.log(LogPriority.warn, getClass(), "Setup alert failed!");
      if (response != null && response.status != null) {
        new StringBuilder("alert failed error code:").append(response.status.status);
      }

    }
    return success;
  }

  /**
   * Copies the stored alert ID for one direction into the matching entry of the alert_settings
   * JSON array and saves the array back. Entries are matched by alert_data.source: "Home" marks
   * the home-to-work entry, and any other source marks the work-to-home entry. An empty stored ID
   * writes "" rather than keeping the old value.
   */
  private static void updateAlertIds(String alertType) {
    String alert_settings = UserSettings.getInstance().getSetting(SettingKey2.alert_settings);
    // Stored alert IDs
    String h2wAlertID = AlertPrefs.getInstance().getH2wAlertId();
    String w2hAlertID = AlertPrefs.getInstance().getW2hAlertId();
    JSONObject h2w = null;
    JSONObject w2h = null;

    try {
      // An empty setting returns before anything is written back.
      if (alert_settings.length() <= 0)
        return;

      JSONArray alert_settings_array = new JSONArray(alert_settings);

      // A one-entry array is changed only when its source agrees with alertType; for example,
      // source "Home" with "WorkToHome" leaves it as it is.
      if (alert_settings_array.length() == 1) {

        JSONObject object = alert_settings_array.getJSONObject(0);
        JSONObject alert_data = new JSONObject(object.get("alert_data").toString());
        String source = alert_data.getString("source");
        if (source.equals("Home")) {


          if (alertType.equals("HomeToWork")) {
            if (TextUtils.isEmpty(h2wAlertID)) {
              object.put("alert_id", "");


            } else {
              object.put("alert_id", h2wAlertID);


            }

          }
        } else {
          if (alertType.equals("WorkToHome")) {
            if (TextUtils.isEmpty(w2hAlertID)) {
              object.put("alert_id", "");

            } else {
              object.put("alert_id", w2hAlertID);
            }

          }

        }
      } else if (alert_settings_array.length() == 2) {

        for (int i = 0; i < alert_settings_array.length(); i++) {
          JSONObject alert_data = new JSONObject(alert_settings_array.getJSONObject(i).get("alert_data").toString());
          String source = alert_data.getString("source");
          if (source.equals("Home")) {
            h2w = alert_settings_array.getJSONObject(i);
          } else {
            w2h = alert_settings_array.getJSONObject(i);
          }
        }


        if (alertType.equals("HomeToWork") && h2w != null) {
          if (TextUtils.isEmpty(h2wAlertID)) {
            h2w.put("alert_id", "");


          } else {
            h2w.put("alert_id", h2wAlertID);


          }
        }

        if (alertType.equals("WorkToHome") && w2h != null) {
          if (TextUtils.isEmpty(w2hAlertID)) {
            w2h.put("alert_id", "");

          } else {
            w2h.put("alert_id", w2hAlertID);
          }

        }

      }

      // The puts above change objects held inside alert_settings_array, so serializing the array
      // saves them.
      UserSettings.getInstance().setSetting(SettingKey2.alert_settings, alert_settings_array.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * Returns true only for a non-null response with success status. Unlike a setup, nothing is
   * stored locally on success.
   */
  private boolean saveAlertUpdate(AlertUpdateRequest updateRequest) {
    updateRequest.context = ContextManager.getInstance().createServiceContext("AlertService");
    BaseServiceResponse response = AlertClient.getInstance().updateAlert(updateRequest);
    boolean success = false;
    if (response != null && response.status.status == AlertStatus.SUCCESS.value()) {
      success = true;
      Logger.log(LogPriority.debug, getClass(), "Update alert successfully !!");
      return success;
    } else {
      Logger.log(LogPriority.debug, getClass(), "Update alert failed !!");
    }
    return success;
  }

  /**
   * Returns two requests, home to work first and then work to home. Each is a setup when
   * AlertPrefs holds no ID for that direction, and an update carrying the ID otherwise. Hours,
   * minutes and days come from the alert_settings entries whose alert_data.source is "Home" or
   * "Work"; a direction with no entry uses 0:00 and no days. The enabled flags come from
   * AlertPrefs, not from the JSON.
   */
  public final ArrayList<BaseServiceRequest> buildAlertRequests() {

    String setting_data = UserSettings.getInstance().getSetting(SettingKey2.alert_settings);
    CommuteAlertHelper alertHelper = new CommuteAlertHelper(activity);
    int minuteHome = 0;
    int minuteWork = 0;
    int hourHome = 0;
    int hourWork = 0;
    String dayOfWeekHome = "";
    String dayOfWeekWork = "";
    try {

      JSONArray settings = new JSONArray(setting_data);
      // If several entries share a source, the last one's values are kept. A JSONException ends
      // the loop and keeps whatever was read up to that point.
      for (int i = 0; i < settings.length(); i++) {

        JSONObject alert = settings.getJSONObject(i);

        JSONObject alert_data = new JSONObject(alert.get("alert_data").toString());

        CommuteAlertJson json = new CommuteAlertJson();
        if (alert.has("alert_id"))
          json.alert_id = alert.optString("alert_id");
        if (alert.has("alert_type"))
          json.alert_type = alert.optString("alert_type");
        if (alert.has("alert_data")) {
          json.alert_data = new CommuteAlertData();
          CommuteAlertData alertData = json.alert_data;
          JSONObject data = alert.getJSONObject("alert_data");
          if (data.has("source"))
            alertData.source = data.optString("source");
          if (data.has("sourceId"))
            alertData.sourceId = data.optString("sourceId");
          if (data.has("destination"))
            alertData.destination = data.optString("destination");
          if (data.has("destinationId"))
            alertData.destinationId = data.optString("destinationId");
        }
        if (alert.has("enabled"))
          json.enabled = alert.optString("enabled");
        if (alert.has("hours"))
          json.hours = alert.optString("hours");
        if (alert.has("minutes"))
          json.minutes = alert.optString("minutes");
        if (alert.has("seconds"))
          json.seconds = alert.optString("seconds");
        if (alert.has("localTimezone"))
          json.localTimezone = alert.optString("localTimezone");
        if (alert.has("daysOfWeek"))
          json.daysOfWeek = alert.optString("daysOfWeek");

        // Integer.valueOf throws NumberFormatException for a missing or non-numeric hours or
        // minutes value, and the catch below covers only JSONException.
        if (alert_data.getString("source").equals("Home")) {
          minuteHome = Integer.valueOf(json.minutes);
          hourHome = Integer.valueOf(json.hours);
          dayOfWeekHome = json.daysOfWeek;
        }
        if (alert_data.getString("source").equals("Work")) {
          minuteWork = Integer.valueOf(json.minutes);
          hourWork = Integer.valueOf(json.hours);
          dayOfWeekWork = json.daysOfWeek;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }


    ArrayList<BaseServiceRequest> requests = new ArrayList<BaseServiceRequest>();
    String h2wAlertID = AlertPrefs.getInstance().getH2wAlertId();

    // A null or empty stored ID means no ID is held for this direction, so a setup request is
    // built.
    if (h2wAlertID == null || h2wAlertID.length() == 0) {
      boolean enabled = AlertPrefs.getInstance().isH2wEnable();
      // Hour 7 and minute 30 become "_7" and "_30", and seconds is fixed at "_0". The default zone
      // ID is mapped to a CommuteTimeZone name when one matches. The day string is turned into
      // bits and back into names, so only names found in CommuteDays are kept, in that array's
      // order.
      AlertSetupRequest request =
          alertHelper.createAlertSetupRequest("HomeToWork", enabled, formatTimeComponent(hourHome), formatTimeComponent(minuteHome),
              "_0",
              toTimeZoneEnumName(TimeZone.getDefault().getID()),
              alertHelper.toDayNames(alertHelper.toDayBits(dayOfWeekHome)));
      requests.add(request);
    } else {
      boolean enabled = AlertPrefs.getInstance().isH2wEnable();
      AlertUpdateRequest request =
          alertHelper.createAlertUpdateRequest(h2wAlertID, "HomeToWork", enabled, formatTimeComponent(hourHome), formatTimeComponent(minuteHome),
              "_0",
              toTimeZoneEnumName(TimeZone.getDefault().getID()),
              alertHelper.toDayNames(alertHelper.toDayBits(dayOfWeekHome)));
      requests.add(request);
    }

    // The same choice is made for work to home, using the Work entry's time and days.
    String w2hAlertID = AlertPrefs.getInstance().getW2hAlertId();

    if (w2hAlertID == null || w2hAlertID.length() == 0) {
      boolean enabled = AlertPrefs.getInstance().isW2hEnable();
      AlertSetupRequest request =
          alertHelper.createAlertSetupRequest("WorkToHome", enabled, formatTimeComponent(hourWork), formatTimeComponent(minuteWork),
              "_0",
              toTimeZoneEnumName(TimeZone.getDefault().getID()),
              alertHelper.toDayNames(alertHelper.toDayBits(dayOfWeekWork)));
      requests.add(request);
    } else {
      boolean enabled = AlertPrefs.getInstance().isW2hEnable();
      AlertUpdateRequest request =
          alertHelper.createAlertUpdateRequest(w2hAlertID, "WorkToHome", enabled, formatTimeComponent(hourWork), formatTimeComponent(minuteWork),
              "_0",
              toTimeZoneEnumName(TimeZone.getDefault().getID()),
              alertHelper.toDayNames(alertHelper.toDayBits(dayOfWeekWork)));
      requests.add(request);
    }
    return requests;
  }

  /**
   * Sends the requests in list order and stops at the first one that fails. With the list from
   * buildAlertRequests, a failed home-to-work request means work to home is never sent. A request
   * of any other type counts as a failure and also stops the loop, and a null list does nothing.
   */
  public final void submitAlertRequests(ArrayList<BaseServiceRequest> alertRequestsOnDevice) {
    if (alertRequestsOnDevice != null) {
      boolean submitSuccess;
      for (int i = 0; i < alertRequestsOnDevice.size(); i++) {
        BaseServiceRequest request = alertRequestsOnDevice.get(i);
        submitSuccess = false;
        if (request instanceof AlertSetupRequest) {
          submitSuccess = saveAlertSetup((AlertSetupRequest) request);
        } else if (request instanceof AlertUpdateRequest) {
          submitSuccess = saveAlertUpdate((AlertUpdateRequest) request);
        }
        // alert submitted fail
        if (!submitSuccess) {
          break;
        }
      }
    }
  }

  /**
   * The message body text carries the direction string that saveAlertSetup later reads back, and
   * the push channel's recipient list holds only the current user's ID.
   */
  public static AlertSetupRequest createAlertSetupRequest(
      String textOfChannelMessageBody,
      boolean alertEnabled,
      String hours,
      String minutes,
      String seconds,
      String localTimezone,
      ArrayList<String> daysOfWeek) {
    String userId = AppPrefs.getInstance().getUserId();
    AlertSetupRequest ret = new AlertSetupRequest();

    AlertMessageBody body = new AlertMessageBody("COMMUTE_ALERT", textOfChannelMessageBody, userId);

    AlertChannel channel = new AlertChannel("MOBILE_PUSH", body,
        new ArrayList<String>(Arrays.asList(userId)), "COMMUTE_ALERT");

    Alert alert = new Alert(alertEnabled, hours, minutes, seconds,
        localTimezone, daysOfWeek, channel);
    ret.alert = alert;
    return ret;
  }

  /**
   * Builds the same alert as createAlertSetupRequest, but for an existing alert identified by
   * alertId.
   */
  public static AlertUpdateRequest createAlertUpdateRequest(
      String alertId, String textOfChannelMessageBody,
      boolean alertEnabled,
      String hours,
      String minutes,
      String seconds,
      String localTimezone,
      ArrayList<String> daysOfWeek) {
    String userId = AppPrefs.getInstance().getUserId();
    AlertUpdateRequest ret = new AlertUpdateRequest();

    AlertMessageBody body = new AlertMessageBody("COMMUTE_ALERT", textOfChannelMessageBody, userId);

    AlertChannel channel = new AlertChannel("MOBILE_PUSH", body,
        new ArrayList<String>(Arrays.asList(userId)), "COMMUTE_ALERT");

    Alert alert = new Alert(alertEnabled, hours, minutes, seconds,
        localTimezone, daysOfWeek, channel);
    ret.alertId = alertId;
    ret.alert = alert;
    return ret;
  }

  /**
   * dayOfweeks is a bit string as produced by toDayBits. It is converted with toDayNames and
   * compared with the alert's list by their toString forms, so the order of the days matters as
   * well as which days are present.
   */
  public final boolean isAlertChanged(final Alert alert,
      boolean isNewAlertEnable,
      String newAlertHour,
      String newAlertMin,
      String dayOfweeks) {
    boolean changed = !String.valueOf(alert.enabled).equals(String.valueOf(isNewAlertEnable));
    if (Integer.valueOf(alert.hour) != Integer.valueOf(newAlertHour)) {
      changed = true;
    }
    if (Integer.valueOf(alert.minute) != Integer.valueOf(newAlertMin)) {
      changed = true;
    }
    String oldDayOfWeek = alert.daysOfWeek.toString();
    String newDayOfWeek = toDayNames(dayOfweeks).toString();
    if (!oldDayOfWeek.equals(newDayOfWeek)) {
      changed = true;
    }
    return changed;
  }

  /**
   * Drops one leading zero from strings longer than one character, then prefixes "_". For example,
   * 7 gives "_7", 30 gives "_30" and 0 gives "_0".
   */
  public static String formatTimeComponent(int value) {
    String textValue = String.valueOf(value);
    if (textValue.length() > 1 && textValue.charAt(0) == '0') {
      textValue = textValue.substring(1);
    }

    return "_" + textValue;
  }

  /**
   * Returns the name of the first CommuteTimeZone constant whose timeZone() equals the given ID,
   * or the ID itself when none matches.
   */
  public static String toTimeZoneEnumName(String javaZoneId) {
    String ret = javaZoneId;
    for (CommuteTimeZone type : CommuteTimeZone.values()) {
      if (type.timeZone().equals(javaZoneId)) {
        ret = type.name();
        break;
      }
    }
    return ret;
  }

  /**
   * Character i of dayBits selects CommuteDays.dayResIds[i], so a string longer than that array
   * throws.
   */
  public final ArrayList<String> toDayNames(String dayBits) {
    // Any character other than '1' skips that day, so "101" yields the first and third day names.
    ArrayList<String> ret = new ArrayList<String>();
    for (int i = 0, size = dayBits.length(); i < size; i++) {
      if (dayBits.charAt(i) == '1') {
        ret.add(activity.getString(CommuteDays.dayResIds[i]));
      }
    }
    return ret;
  }

  /**
   * Writes one character per CommuteDays.dayResIds entry: '1' when that day's localized name
   * occurs anywhere in dayNames as a substring, so separators and extra text are ignored. For
   * three entries where only the first and last names are present, the result is "101". dayNames
   * must not be null.
   */
  private String toDayBits(String dayNames) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < CommuteDays.dayResIds.length; i++) {
      boolean dayChecked = dayNames.indexOf(activity.getString(CommuteDays.dayResIds[i])) != -1;
      text.append(dayChecked ? '1' : '0');
    }
    return text.toString();
  }
}
