/*
 * Builds the ongoing turn-by-turn navigation notification from guidance events and tears it down
 * when navigation ends. showNotification is called with the moving-map activity for each
 * NavGuidanceInfoEvent. It formats turn, distance, arrival and remaining values into a collapsed
 * and an expanded RemoteViews layout and posts them under one fixed ID, so each call replaces the
 * last. When no exit receiver is held, it registers an ExitReceiver on the application context;
 * the exit button's broadcast then quits navigation and calls hideNotification. All state is
 * static and shared by both receivers: the recorded activity, the receiver and two flags.
 */
package com.fenvovel.scout.module.nav;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceFormatter;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.nav.movingmap.MovingMapActivity;
import com.fenvovel.scout.module.nav.movingmap.MovingMapStateKey;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceInfoEvent;

/**
 * The manager of Navigation Notification.
 * hideNotification() cancels the notification, unregisters the exit receiver and stops further updates;
 * resetStopNavEngineFlag() allows showNotification() to show the notification again.
 */
public class NavNotificationManager extends BroadcastReceiver
{
    /**
     * Action of the broadcast sent by the expanded view's exit button; both receivers match on it.
     */
    public static final String NOTIFICATION_ACTION = "com.fenvovel.intent.action.EXITAPP";
    /**
     * Fixed ID for every notify and cancel, so updates replace one notification and
     * hideNotification removes that same one.
     */
    public static final int NOTIFICATION_ID = 21299;
    /**
     * Last context passed to showNotification, cast to the moving-map activity; null until then,
     * and the receivers do nothing while it is null.
     */
    static MovingMapActivity activity = null;

    /**
     * Receiver held on the application context; non-null only between registration in
     * showNotification and unregisterReceiver.
     */
    private static BroadcastReceiver exitNav = null;
    /**
     * Set by hideNotification and cleared only by resetStopNavEngineFlag; while set,
     * showNotification returns at once.
     */
    private static boolean isStopNavEngine = false;
    /**
     * Set together with exitNav and checked before unregistering.
     */
    private static boolean isRegistered = false;


    /**
     * Handles the exit action the same way ExitReceiver does, and also does nothing until an
     * activity has been recorded.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (NOTIFICATION_ACTION.equals(action) && activity != null)
        {
            activity.quitNav();
            hideNotification(activity);
        }
    }


    /**
     * The context must be a MovingMapActivity or the cast below throws; with isLeg2 the totals
     * also include the second-stop-to-destination values stored on the activity's launch intent.
     */
    public static void showNotification(Context context, NavGuidanceInfoEvent navGuidanceInfoEvent, boolean isLeg2)
    {
        // Ignore guidance updates once the nav engine has been stopped
        if (isStopNavEngine) return;

        activity = (MovingMapActivity)context;
        int turnIconResId = NavTurnHelper.getBigTurnIconRes(navGuidanceInfoEvent.turnType);

        //Get streetName
        String streetName = navGuidanceInfoEvent.roadName == null?"":  navGuidanceInfoEvent.roadName;

        //Get distance value and distance unit
        String distanceToTurn = DefaultDistanceFormatter.INSTANCE.formatDistance(activity.getApplication(), navGuidanceInfoEvent.distanceToTurn, UserSettings.getInstance().getUnitsType());
        // Splits the formatted distance at its first space into a number and an upper-cased unit,
        // e.g. "0.5 mi" gives "0.5" and "MI"; the string must contain a space.
        final int nSpacePos = distanceToTurn.indexOf(" ");
        String turnDistance = distanceToTurn.substring(0, nSpacePos);
        String turnDistanceUnit = distanceToTurn.substring(nSpacePos+1).toUpperCase();

        //Get turn description
        String description = NavTurnHelper.getTurnDescription(navGuidanceInfoEvent.turnType, distanceToTurn, navGuidanceInfoEvent.roadName == null? "" : navGuidanceInfoEvent.roadName, activity);
        String destinationName = navGuidanceInfoEvent.destinationName == null? "" : navGuidanceInfoEvent.destinationName;
        String destinationLabel = NavTurnHelper.getDestinationLabel(navGuidanceInfoEvent.turnType, activity);

        int distanceToDest = 0;
        int timeToDest = 0;
        if(isLeg2)
        {
            // On the second leg the intent extras, defaulting to 0, are added to the event values:
            // an event value of 1200 plus an extra of 800 gives 2000. The event's remainingTime
            // feeds the distance and exitNumber feeds the time in seconds.
            distanceToDest = navGuidanceInfoEvent.remainingTime + activity.getIntent().getIntExtra(MovingMapStateKey.stop2DestDistance.name(), 0);
            timeToDest = navGuidanceInfoEvent.exitNumber + activity.getIntent().getIntExtra(MovingMapStateKey.stop2DestTime.name(), 0);
        }
        else
        {
            distanceToDest = navGuidanceInfoEvent.remainingTime;
            timeToDest = navGuidanceInfoEvent.exitNumber;
        }

        // Arrival time is now plus timeToDest seconds converted to milliseconds, shown as a time
        // of day; for example, 600 gives the clock time ten minutes ahead.
        String eta = DefaultDistanceFormatter.INSTANCE.formatTimeOfDay(System.currentTimeMillis() + timeToDest * 1000 ).trim();
        DistanceFormatter formatter = DefaultDistanceFormatter.INSTANCE;
        activity.getApplication();
        // Remaining duration as spaced text, from the same seconds value converted to
        // milliseconds.
        String tta = formatter.formatDurationSpaced(timeToDest * 1000).toString();
        String distanceToDestinationWithUnit = DefaultDistanceFormatter.INSTANCE.formatDistance(activity.getApplication(), distanceToDest, UserSettings.getInstance().getUnitsType());

        // Get the notification manager
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later post only through a channel, so one with vibration off is created
        // before every post and the builder is bound to its id below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01","notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("channel"); // 渠道描述
            notificationChannel.enableVibration(false);
            manager.createNotificationChannel(notificationChannel);
        }
        // Build notification
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.app_notification)
                .setContentText(description)
                .setOnlyAlertOnce(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            builder.setChannelId("my_channel_01");
        }
        Notification notification = builder.build();
        Intent notificationIntent = new Intent(context, MovingMapActivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        // CLEAR_TOP with SINGLE_TOP brings an existing moving-map activity forward when the
        // notification is tapped, rather than stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        //compact view
        RemoteViews compactView = new RemoteViews(context.getPackageName(), R.layout.nav_half_notification);
        compactView.setImageViewResource(R.id.notificationTurnTypeResId, turnIconResId);
        compactView.setTextViewText(R.id.notificationStreetName, streetName);
        compactView.setTextViewText(R.id.notificationTurnInfo, description);

        //register Nav Exit
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFICATION_ACTION);
        Intent exitIntent = new Intent();
        exitIntent.setAction(NOTIFICATION_ACTION);
        PendingIntent exitpendingIntent = PendingIntent.getBroadcast(context, 0, exitIntent, 0);
        // Registers only when no receiver is held, so the per-update calls do not stack receivers.
        // The application context is used so that unregisterReceiver, which uses the same context,
        // can remove it after the activity is gone.
        if(exitNav == null)
        {
            exitNav = new ExitReceiver();
            context.getApplicationContext().registerReceiver(exitNav, intentFilter);
            isRegistered = true;
        }

        //detail view
        RemoteViews detailView = new RemoteViews(context.getPackageName(), R.layout.nav_expand_notification);
        detailView.setImageViewResource(R.id.notificationTurnTypeResId, turnIconResId);

        // A zero remaining value on the second leg shows the waypoint-paused text in place of the
        // turn distance and hides the unit.
        if (navGuidanceInfoEvent.remainingTime == 0 && isLeg2)
        {
            detailView.setTextViewText(R.id.notificationTurnDistance, activity.getString(R.string.navWaypointPaused));
            detailView.setViewVisibility(R.id.notificationTurnDistanceUnit, View.GONE);
        }
        else
        {
            detailView.setTextViewText(R.id.notificationTurnDistance, turnDistance);
            detailView.setViewVisibility(R.id.notificationTurnDistanceUnit, View.VISIBLE);
        }
        // The unit text is set in both branches; it stays hidden when the branch above made it
        // GONE.
        detailView.setTextViewText(R.id.notificationTurnDistanceUnit, turnDistanceUnit);
        detailView.setTextViewText(R.id.notificationNextStreet, streetName);

        // The toward label shows only when there is a destination name; an empty name hides it.
        if (destinationName.isEmpty())
            detailView.setViewVisibility(R.id.notificationStreetToward, View.GONE);
        else
            detailView.setViewVisibility(R.id.notificationStreetToward, View.VISIBLE);
        detailView.setTextViewText(R.id.notificationStreetName, destinationName);

        detailView.setTextViewText(R.id.notificationArrivalTime, eta);
        detailView.setTextViewText(R.id.notificationDistanceToDest, distanceToDestinationWithUnit);
        detailView.setTextViewText(R.id.notificationTimeToDest, tta);

        // A zero remaining value on either leg overrides the settings above: the turn-type label
        // replaces the destination name and the toward label is hidden.
        if (navGuidanceInfoEvent.remainingTime == 0)
        {
            detailView.setViewVisibility(R.id.notificationStreetToward, View.GONE);
            detailView.setTextViewText(R.id.notificationStreetName, destinationLabel);
        }

        // The exit button sends the NOTIFICATION_ACTION broadcast that the registered ExitReceiver
        // handles.
        detailView.setOnClickPendingIntent(R.id.notificationExit, exitpendingIntent);

        // Set customView
        notification.contentView = compactView;
        // The detail view is the expanded layout, and the compact view set just above is the
        // collapsed one.
        notification.bigContentView = detailView;

        //set the pending intent for notification
        notification.contentIntent = intent;
        // The ongoing flag keeps the user from swiping the notification away; hideNotification's
        // cancel removes it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Posting under the fixed ID replaces the previous update, and setOnlyAlertOnce keeps each
        // replacement from alerting again.
        manager.notify(NavNotificationManager.NOTIFICATION_ID, notification);
    }


    /**
     * The stop flag is set before cancelling, so a guidance update arriving afterwards cannot
     * repost the notification.
     */
    public static void hideNotification(Context context)
    {
        isStopNavEngine = true;
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NavNotificationManager.NOTIFICATION_ID);
        unregisterReceiver(context);
    }


    /**
     * Guarded so that repeated calls do nothing, because unregistering a receiver that is not
     * registered throws; clearing exitNav lets the next showNotification register a fresh one.
     */
    private static void unregisterReceiver(Context context)
    {
        if(exitNav != null && isRegistered)
        {
            context.getApplicationContext().unregisterReceiver(exitNav);
            exitNav = null;
            isRegistered = false;
        }
    }


    /**
     * Clears only the stop flag; the exit receiver is registered again by the next
     * showNotification, not here.
     */
    public static void resetStopNavEngineFlag()
    {
        isStopNavEngine = false;
    }

}
