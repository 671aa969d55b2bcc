/*
 * Turns a Firebase data push into a commute notification. onMessageReceived reads the alert type
 * from the JSON held under the push's "data" key, then checks that both home and work are set and
 * that the alert for that direction is enabled. It then plans one route between the two addresses
 * through the map service. When a route comes back under the distance limit, it picks a street
 * name, asks the traffic service how many incidents lie on the route, and posts a notification;
 * tapping it opens CommuteAlertEventLinkActivity with those figures. The alert type, direction and
 * destination id live in instance fields that are written while a message is handled under a lock
 * on the service.
 */
package com.fenvovel.scout.module.commute;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.MapService;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Location;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteInfo;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AlertPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.CommuteDirection;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.applinks.commute.CommuteAlertEventLinkActivity;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.navguidance.GuidanceHelper;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommuteIntentService extends FirebaseMessagingService {

    /**
     * Holds the entityId of the current destination; it is set for each routed message and copied
     * into the notification intent and the analytics event.
     */
    private String entityId = "";

    /**
     * Holds the raw "type" string of the message being handled, or of the last one. The direction
     * choices and the notification wording both compare against it.
     */
    public String alertType;
    /**
     * Holds the CommuteDirection enum name for the current message; it is sent only to analytics.
     */
    private String commuteDirection = "";

    /**
     * Runs the whole pipeline in one call. It parses the message, applies the guards, plans the
     * route, counts incidents and posts the notification, and both network calls block inside this
     * method. Every early return and every caught exception drop the message without showing a
     * notification. A message with no "data" key is ignored.
     */
    @Override public final void onMessageReceived(final RemoteMessage remoteMessage) {
        Map notificationData;
        //step 4:接收推送消息
        remoteMessage.getFrom();
        // The message's String data, without the reserved google., gcm., from, message_type and
        // collapse_key keys
        notificationData = remoteMessage.getData();
        if (notificationData != null && notificationData.containsKey("data")) {

            if (notificationData.size() > 0) {
                try {
                    // The value under "data" is itself a JSON string, and it is parsed again
                    // below.
                    String commuteEntity = notificationData.get("data").toString();
                    // The lock on the service instance keeps two messages from interleaving their
                    // writes to alertType, commuteDirection and entityId, which are read again
                    // deep inside this block.
                    synchronized (this) {
                        if (commuteEntity != null) {
                            JSONObject commuteJson = new JSONObject(commuteEntity);
                            //Preventive treatment if set home and work address empty.
                            alertType = commuteJson.getString("type");
                            Entity homeEntity = HomeWorkAddresses.getInstance().getHome();
                            Entity workEntity = HomeWorkAddresses.getInstance().getWork();
                            // Both saved addresses are required, whatever the direction, because
                            // one is the origin and the other the destination.
                            if (homeEntity == null || workEntity == null) {
                                return;
                            }

                            // This gate ignores case and only blocks the two known types when
                            // their preference is off. Any other type string passes and is handled
                            // as work-to-home below.
                            if ("HomeToWork".equalsIgnoreCase(alertType) && !AlertPrefs.getInstance().isH2wEnable()) {
                                return;
                            } else if ("WorkToHome".equalsIgnoreCase(alertType) && !AlertPrefs.getInstance().isW2hEnable()) {
                                return;
                            }

                            //start set Route request
                            Logger.log(LogPriority.warn, this.getClass(), "Start get route....");
                            SignInResult signInResult = new SignInResult();

                            String type = alertType;
                            Entity from;
                            Entity to;
                            Logger.log(LogPriority.warn, this.getClass(), "Alert Type -------------- " + type);
                            // This match is exact, unlike the gate above. Any other string,
                            // including a differently cased "HomeToWork", takes the work-to-home
                            // branch.
                            if ("HomeToWork".equals(type)) {
                                from = HomeWorkAddresses.getInstance().getHome();
                                to = HomeWorkAddresses.getInstance().getWork();
                                commuteDirection = CommuteDirection.HOME_TO_WORK.name();
                            } else {
                                from = HomeWorkAddresses.getInstance().getWork();
                                to = HomeWorkAddresses.getInstance().getHome();
                                commuteDirection = CommuteDirection.WORK_TO_HOME.name();
                            }

                            if (to != null) {
                                entityId = to.entityId;

                                RouteRequest routeRequest = new RouteRequest();
                                // The destination is stored as a recent stop before routing
                                // starts, so it is recorded even when the route request later
                                // fails.
                                UserItemCache.getInstance().addEntityBySystem(to, null, InboxFolder.RECENT_STOP);
                                Location start = new Location();
                                // The origin comes from the saved entity. Only without one does it
                                // fall back to the device's current position, and with no position
                                // either the origin has neither coordinates nor address.
                                if (from != null) {
                                    start.latLon = from.location;
                                    start.address = from.displayAddress;
                                } else if (LocationService.getInstance().getLocation() != null) {
                                    LatLon latLon = new LatLon();
                                    latLon.lat = LocationService.getInstance().getLocation().getLatitude();
                                    latLon.lon = LocationService.getInstance().getLocation().getLongitude();
                                    start.latLon = latLon;
                                }
                                routeRequest.origin = start;
                                routeRequest.timeout = 0;

                                Location dest = new Location();
                                assert to != null;
                                dest.latLon = to.location;
                                dest.address = to.displayAddress;


                                routeRequest.destination = dest;
                                // These request-level flags are fixed for commute alerts. The
                                // avoidances the user picked travel separately in routeOption
                                // below.
                                routeRequest.avoidHighways = true;
                                routeRequest.resultCount = 1;
                                routeRequest.avoidUnpaved = true;
                                routeRequest.avoidFerries = true;
                                routeRequest.preferScenic = true;

                                RouteOption option = UserSettings.getInstance().getRouteOptions();
                                RouteStrategy travelModel = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
                                routeRequest.travelMode = travelModel;
                                // Walking routes get a fresh RouteOption with all four avoidances
                                // switched off in place of the user's saved options, and every
                                // other travel mode uses the saved options unchanged.
                                if (travelModel.value() == RouteStrategy.Pedestrian.value()) {
                                    RouteOption pedestrian = new RouteOption();
                                    pedestrian.avoidTolls = false;
                                    pedestrian.avoidCarpool = false;
                                    pedestrian.avoidUnpaved = false;
                                    pedestrian.avoidFerries = false;
                                    routeRequest.routeOption = pedestrian;
                                } else {
                                    routeRequest.routeOption = option;
                                }

                                // This context labels the route request, and the same object is
                                // handed to the route-calculation analytics below.
                                routeRequest.context = ContextManager.getInstance().createServiceContext("RouteCalculation");
                                try {
                                    // planRoute returns the response directly and reports failure
                                    // by throwing MapException, which is caught after this block.
                                    RouteResponse response = ServiceLocator.getInstance().getMapService().planRoute(routeRequest);
                                    int serviceStatus = response.status.status;
                                    // Only an Ok status goes on to the notification path. A
                                    // walking route that is too long and any other status just
                                    // record a message or status and fall through to the
                                    // calculation log.
                                    if (serviceStatus == ServiceStatusCode.Ok.value()) {
                                        if (!response.routes.isEmpty()) {
                                            ArrayList<Route> routes = response.routes;
                                            // resultCount is 1, so only the first route is used.
                                            Route route = routes.get(0);
                                            RouteInfo routeInfo = routes.get(0).routeInfo;
                                            Logger.log(LogPriority.warn, getClass(), "Generate route successfully !!!!");

                                            String routeInfoJson = "";
                                            // The route info JSON is built only for the log line.
                                            // If serialization fails, the log shows an empty
                                            // string and routing carries on.
                                            try {
                                                routeInfoJson = routeInfo.toJsonPacket().toString();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            Logger.log(LogPriority.warn, getClass(), "RouteInfo Json == " + routeInfoJson);

                                            // A notification is built only when the first route's
                                            // distance is below 482700. Longer routes skip to the
                                            // analytics calls and show nothing.
                                            if (routeInfo.distance < 482700) {
                                                Entity destEntity = null;
                                                // This picks the same entity as `to`, read again
                                                // from HomeWorkAddresses.
                                                if ("HomeToWork".equals(alertType)) {
                                                    destEntity = HomeWorkAddresses.getInstance().getWork();
                                                } else {
                                                    destEntity = HomeWorkAddresses.getInstance().getHome();
                                                }

                                                String longestStreet = "";
                                                // The street search needs the first path of the
                                                // first route. If any link in this chain is null,
                                                // longestStreet stays empty and ends up as the
                                                // unknown-road text below.
                                                if (routes != null && destEntity != null && routes.get(0) != null && routes.get(0).paths != null && routes.get(0).paths.get(0) != null) {
                                                    ArrayList<GuidanceSegment> segments = routes.get(0).paths.get(0).getSegments();
                                                    // The street name comes from the longest segment.
                                                    // The index is -1 only when the path has no
                                                    // segments, and then the destination's own name or
                                                    // address is used instead.
                                                    int segmentIndex = indexOfLongestSegment(segments);
                                                    if (segmentIndex != -1) {
                                                        GuidanceSegment segment = segments.get(segmentIndex);
                                                        // The segment before the longest one is passed along
                                                        // for naming, and it is null when the longest
                                                        // segment is the first.
                                                        GuidanceSegment prev = segmentIndex == 0 ? null : segments.get(segmentIndex - 1);
                                                        longestStreet  = GuidanceHelper.getDisplayRoadName(prev, segment);
                                                        if ((longestStreet == null) || longestStreet.trim().isEmpty()) {
                                                            longestStreet = getString(R.string.commonUnknownRoad);
                                                        }
                                                    } else {
                                                        // The fallback prefers the destination's non-empty
                                                        // name over its formatted address.
                                                        if (destEntity.name != null && !destEntity.name.isEmpty()) {
                                                            longestStreet = destEntity.name;
                                                        } else if (destEntity.displayAddress != null) {
                                                            longestStreet = AddressFormatter.formatAddress(destEntity.displayAddress);
                                                        }

                                                        if (!TextUtils.isEmpty(longestStreet)) {
                                                            // Only the text before the first comma is kept, so
                                                            // "Oak Ave, Suite 4" becomes "Oak Ave".
                                                            int tmpIndex = longestStreet.indexOf(",");
                                                            if (tmpIndex != -1) {
                                                                longestStreet = longestStreet.substring(0, tmpIndex);
                                                            }
                                                        }
                                                    }
                                                }
                                                // This last fallback covers both the failed guard
                                                // chain and a name or address that came out empty.
                                                if (TextUtils.isEmpty(longestStreet)) {
                                                    longestStreet = getString(R.string.commonUnknownRoad);
                                                }
                                                // Both values are treated as seconds in the time
                                                // text built below.
                                                final int delay = routeInfo.trafficDelay;
                                                final int travelTime = routeInfo.travelTime;
                                                // Counting incidents makes a second blocking
                                                // map-service call. If that call fails, the count is
                                                // 0.
                                                final int incidentsNum = countTrafficIncidents(route);

                                                // The tap intent is aimed at the alert activity.
                                                // CLEAR_TOP with SINGLE_TOP makes Android reuse a
                                                // running instance on top of the task through
                                                // onNewIntent, closing any activities above it,
                                                // instead of stacking a new one.
                                                Intent intent = new Intent(this, CommuteAlertEventLinkActivity.class);
                                                intent.addCategory("android.intent.category.LAUNCHER");
                                                intent.setAction("android.intent.action.MAIN");

                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                                int delayInt = delay;
                                                // These extras are the payload the opened activity
                                                // receives: delay, travel time, type, incident
                                                // count, destination id and street name.
                                                intent.putExtra("delay", delayInt);
                                                int travelTimeInt = travelTime;
                                                intent.putExtra("travelTime", travelTimeInt);

                                                intent.putExtra("type", alertType);

                                                int incidentsNumInt = incidentsNum;
                                                intent.putExtra("incidentsNum", incidentsNumInt);

                                                intent.putExtra("entityId", entityId);

                                                intent.putExtra("longestStreet", longestStreet);

                                                long when = System.currentTimeMillis();  //通知栏显示时间
                                                String contentTitle = getString(R.string.commonAppName);

                                                String commuteType = "";
                                                if (alertType.equals("HomeToWork")) {
                                                    commuteType = getString(R.string.commute0WorkString);
                                                } else {
                                                    commuteType = getString(R.string.commute0HomeString);
                                                }
                                                // The two durations are read back from the extras
                                                // and only their sum is used, so it does not matter
                                                // which local variable holds which.
                                                int delay1 = intent.getIntExtra("travelTime", 0);
                                                int travelTime1 = intent.getIntExtra("delay", 0);
                                                int incidentsNum1 = intent.getIntExtra("incidentsNum", 0);
                                                String longestStreet1 = intent.getStringExtra("longestStreet");

                                                // The total seconds become whole minutes by
                                                // truncation, and then hours and leftover minutes.
                                                // For example, 300 + 4500 = 4800 s gives 80 min and
                                                // "1hr 20min", 1500 s gives "25min", and 59 s gives
                                                // "0min".
                                                long t = (delay1 + travelTime1) * 1000;
                                                long m = t / (60 * 1000);
                                                long hrs = m / 60;
                                                long mins = m % 60;
                                                StringBuilder timeBuilder = new StringBuilder();
                                                if (hrs > 0) {
                                                    timeBuilder.append(hrs).append("hr ").append(mins).append("min");
                                                } else {
                                                    timeBuilder.append(mins).append("min");
                                                }

                                                // The format fills in the commute direction text,
                                                // the duration text, the street name and the
                                                // incident count, in that order.
                                                String contentText = getString(R.string.commute0NotificationMessage, commuteType, timeBuilder.toString(), longestStreet1, incidentsNum1);
                                                // Analytics receives the total seconds, meaning
                                                // delay plus travel time, not the formatted text.
                                                AnalyticsLogger2.logCommuteAlertReceived(commuteDirection, entityId, delay1 + travelTime1, incidentsNum1);

                                                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                                // On Android O and later, a notification is shown
                                                // only once its channel exists. Creating a channel
                                                // again with the same id is allowed, so running this
                                                // for every alert works.
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                    String id = "my_channel_02";
                                                    CharSequence commuteNotification = "commuteNotification";
                                                    int importance = NotificationManager.IMPORTANCE_HIGH;
                                                    NotificationChannel mChannel = new NotificationChannel(id, commuteNotification, importance);
                                                    mChannel.setDescription("channe2");
                                                    mChannel.enableVibration(false);
                                                    mNotificationManager.createNotificationChannel(mChannel);
                                                }

                                                //用于点击通知时，跳转到指定界面，PendingIntent.FLAG_UPDATE_CURRENT：如果已经存在相应的PendingIntent，则更新intent中的Extras数据。
                                                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                                // Builder设计模式：生成通知
                                                NotificationCompat.Builder nc = new NotificationCompat.Builder(this)
                                                    .setContentTitle(contentTitle)
                                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                                                    .setSmallIcon(R.drawable.app_notification)              // Small icon appears in the left of the Notification view, and status bar
                                                    .setWhen(when)
                                                    .setContentText(contentText)
                                                    .setTicker(contentText);

                                                nc.setContentIntent(pendingIntent);                 //The contentIntent
                                                // Value 8 is passed as given to the support
                                                // builder.
                                                nc.setDefaults(8);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    // The id must match the channel created above, or
                                                    // the notification is posted to a channel that does
                                                    // not exist.
                                                    nc.setChannelId("my_channel_02");
                                                }

                                                Notification mNotification = nc.build();
                                                // Auto-cancel removes the notification once the user
                                                // taps it, and vibration is added to the defaults
                                                // after build.
                                                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                                mNotification.defaults |= Notification.DEFAULT_VIBRATE;
                                                // Each alert uses the same fixed notification id, so
                                                // a new commute alert replaces the one still showing
                                                // instead of stacking.
                                                mNotificationManager.notify(21233, mNotification);
                                            }
                                        } else {
                                            signInResult.message = getString(R.string.commonNetworkError);
                                        }

                                        // NavAnalytics.destinationType is shared static state. It
                                        // is set just before logRoute for every Ok response,
                                        // including one that came back with no routes.
                                        if (type.equals("HomeToWork")) {
                                            NavAnalytics.destinationType = DestinationType.work;
                                        } else {
                                            NavAnalytics.destinationType = DestinationType.home;
                                        }
                                        NavAnalytics.logRoute(from, to, response, RouteEventType.ROUTE_REQUEST);

                                    } else if (serviceStatus == ServiceStatusCode.PedestrianRouteTooLong.value()) {
                                        signInResult.message = getString(R.string.navRoutePlanningRouteTooLongFailed);
                                    } else {
                                        signInResult.setStatus(ResultCode.serverError, response.status);
                                    }
                                    //logging ROUTE_CALCULATION status
                                    AnalyticsLogger.logRouteCalculation(routeRequest.context, serviceStatus, start, dest, to, travelModel, response, routeRequest.avoidTolls, "RoutesCalculation");
                                } catch (MapException mapException) {
                                    Logger.log(LogPriority.warn, getClass(), "buildRouteRequest", mapException);
                                    signInResult.message = getString(R.string.commonNetworkException);
                                } catch (JSONException e) {
                                    Logger.log(LogPriority.warn, getClass(), "buildRouteRequest", e);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Bad JSON in "data" or a missing "type" ends up here, and the message is
                    // dropped after the stack trace is printed.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Collects the distinct, non-empty traffic ids from every edge of every segment of the first
     * path and sends them in one trafficByIds request. The result is the number of incidents the
     * service returns, not the number of ids. For example, edges carrying A, B, A and "" send [A,
     * B]. A MapException is printed and the method returns 0.
     */
    private static int countTrafficIncidents(Route route) {
        int incidentsNum = 0;
        ArrayList alertEdgeIds = new ArrayList();

        ArrayList<GuidanceSegment> list = route.paths.get(0).getSegments();

        for (int i = 0; i < list.size(); i++) {
            GuidanceSegment segment = list.get(i);
            for (int itor = 0; itor < segment.edges.size(); itor++) {
                Edge edge = segment.edges.get(itor);
                if (edge.trafficId != null && edge.trafficId.length() > 0) {
                    // The contains check keeps each traffic id once, in the order it first appears
                    // along the route.
                    if (!alertEdgeIds.contains(edge.trafficId)) {
                        alertEdgeIds.add(edge.trafficId);
                    }
                }
            }
        }
        MapService mapService = ServiceLocator.getInstance().getMapService();
        ServiceContext context = ContextManager.getInstance().createServiceContext("TrafficCheck");

        TrafficIdsRequest requestTraffic = new TrafficIdsRequest();
        // The request is sent even when no edge had a traffic id, and the count is then whatever
        // the service returns for an empty list.
        requestTraffic.trafficIds = alertEdgeIds;
        requestTraffic.context = context;
        try {
            com.fenvovel.map.vo.TrafficResponse response = mapService.trafficByIds(requestTraffic);
            incidentsNum = response.incidents.size();
        } catch (MapException e) {
            e.printStackTrace();
        }
        return incidentsNum;
    }

    /**
     * Returns the position of the longest segment by lengthInMeter, or -1 for an empty list. The
     * strict less-than keeps the earliest segment on a tie: lengths 120, 300, 300, 50 give index
     * 1.
     */
    private static int indexOfLongestSegment(ArrayList<GuidanceSegment> segments) {
        int index = -1;
        GuidanceSegment longestOne = null;
        int i = 0;
        for (GuidanceSegment seg : segments) {
            if (longestOne == null || longestOne.lengthInMeter < seg.lengthInMeter) {
                longestOne = seg;
                index = i;
            }
            i++;
        }
        return index;
    }

}
