/*
 * Runs navigation guidance as an Android service. onStartCommand sets up the shared
 * NavGuidanceManager once, with its executors, handler and engine user, and onDestroy tears it
 * down; the manager's started flag keeps the two paired. Bound clients reach the service through a
 * Messenger backed by ActionHandler, and guidance events go out to clients through onNavEvent.
 * Static helpers return values stored on the manager and send a stop request through
 * NavServiceConnection's messenger. On API 26 and later, the service puts itself in the foreground
 * with an empty notification on create and again on each start.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.positionengine.api.TxNavEngineUser;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEvent;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NavGuidanceService extends Service implements NavEventListener
{

    private final Messenger messenger;
    /**
     * Targets of onNavEvent, visited in list order.
     */
    ArrayList<Messenger> clients;
    boolean foreground;

    public NavGuidanceService()
    {
        clients = new ArrayList<>();
        // Messages from bound clients are handled by an ActionHandler that is given this service.
        this.messenger = new Messenger(new ActionHandler(this));
    }

    /**
     * Built once, when the class loads, through the public constructor; getInstance returns this
     * object.
     */
    private static final NavGuidanceService instance = new NavGuidanceService();

    public static NavGuidanceService getInstance()
    {
        return instance;
    }

    public void onCreate()
    {
        super.onCreate();

        startForegroundNotification();
    }


    public static void sendStopNavigation()
    {
        Logger.log(LogPriority.debug, NavGuidanceService.class, "start stopNavGuidanceListener()");
        // Nothing is sent while the connection has no messenger, and a RemoteException on send is
        // only logged.
        Messenger outMessenger = NavServiceConnection.getInstance().messenger;
        if (outMessenger != null)
        {
            Logger.log(LogPriority.debug, NavGuidanceService.class, "send stopNavGuidanceListener()");
            Message msg = Message.obtain(null, NavAction.stopNavigation.ordinal());
            try
            {
                outMessenger.send(msg);
            } catch (RemoteException ex)
            {
                Logger.log(LogPriority.warn, NavGuidanceService.class, "stopNavGuidanceListener()", ex);
            }
        }
    }

    private void startForegroundNotification()
    {
        // Below API 26, no channel is created, no foreground call is made and foreground stays
        // false.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String NOTIFICATION_CHANNEL_ID = "1";
            String channelName = "NavGuidanceServiceChannel";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setContentTitle("").setContentText("").build();
            // Uses notification id 1 with an empty title and text.
            startForeground(1, notification);
            foreground = true;
            Logger.log(LogPriority.debug, NavGuidanceService.class, "startForeground!!!!!");
        }
    }


    public static boolean isNavigating()
    {
        return NavGuidanceManager.getInstance().isActive();
    }

    public static int getCurrentSpeed()
    {
        // lastStatus holds the distance to destination written by GuidanceInfoBuilder, so this
        // method and getDistanceToDestination return the same number.
        return NavGuidanceManager.getInstance().lastStatus;
    }

    public static long getElapsedTime()
    {
        // The same timestamp GuidanceInfoBuilder stamps on each event; getStartTime returns it
        // too.
        return NavGuidanceManager.getInstance().lastUpdateTime;
    }

    public static int getDistanceToDestination()
    {
        return getCurrentSpeed();
    }

    public static long getStartTime()
    {
        return getElapsedTime();
    }

    /**
     * The Android operating system calls onDestroy() to release any resources your service used but doesn't need in memory anymore.
     */
    public void onDestroy()
    {
        super.onDestroy();
        NavGuidanceManager manager = NavGuidanceManager.getInstance();
        // Runs only if onStartCommand set started, so a destroy without a start does nothing.
        // started is cleared first, then the state goes to RELEASED and both executors are shut
        // down, which lets queued tasks finish but accepts no new ones.
        if (manager.started)
        {
            manager.started = false;
            manager.copyAliasesToFields();
            manager.setState(NavMode.RELEASED);
            manager.eventExecutor.shutdown();
            manager.taskExecutor.shutdown();
        }
    }

    /**
     * The Android operating system calls onStartCommand() when a service is started with the startService().<br/>
     *
     * @param intent a Intent instance.
     * @param flags the flag.
     * @param startId the start Id.
     * @return START_STICKY to restart the service with a null intent after its terminated.
     */
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        startForegroundNotification();

        // decide if guidance logging is enabled
        boolean enableNavLog = false;
        if (intent != null)
        {
            // Without an intent or without the extra, logging stays off.
            enableNavLog = intent.getBooleanExtra(NavLogOption.enableNavLog.name(), enableNavLog);
        }
        NavGuidanceManager manager = NavGuidanceManager.getInstance();
        // set up the manager only once while it is not started
        if (!manager.started)
        {
            manager.started = true;
            manager.navLogEnabled = enableNavLog;
            manager.guidanceState = new NavGuidanceHandler();
            // The event executor has 8 threads and a queue of 10. When the queue is full, the
            // oldest queued event is dropped to make room, so bursts lose older events.
            manager.eventExecutor = new ThreadPoolExecutor(8, 8, 15000L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(10), new ThreadPoolExecutor.DiscardOldestPolicy());
            // The task executor has 2 threads and a queue without a bound.
            manager.taskExecutor = new ThreadPoolExecutor(2, 2, 15000L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
            manager.copyAliasesToFields();
            // The engine user outlives restarts: an existing one is pointed at the new handler
            // instead of being recreated.
            if (manager.navEngineUser == null)
            {
                manager.navEngineUser = new TxNavEngineUser(manager.guidanceState);
            }
            else
            {
                manager.navEngineUser.setCallback(manager.guidanceState);
            }
            // promptPending is cleared before the STARTED state is set.
            manager.promptPending = false;
            manager.setState(NavMode.STARTED);
        }

        return START_STICKY;
    }

    /**
     * The Android operating system calls onBind() when the first client binds to this service.<br/>
     *
     * @param intent a Intent instance.
     * @return a IBinder instance.
     */
    public IBinder onBind(Intent intent)
    {
        return messenger.getBinder();
    }

    /**
     * Forwards a nav event to every bound client.
     *
     * @param navEvent The nav event
     */
    @Override
    final public void onNavEvent(NavGuidanceEvent navEvent)
    {
        if (clients != null)
        {
            // The try covers the whole loop, so an exception for one client stops delivery to
            // every client after it and is only logged.
            try{
                for (Messenger messenger : clients)
                {
                    Message msg = Message.obtain();
                    // Each client gets its own message, with what set to NavFlags.defaultValue - 1
                    // and the event stored under the navGuidanceEvent key; the content is copied
                    // into a new Message, which is what gets sent.
                    msg.what = NavFlags.defaultValue - 1;
                    msg.getData().putParcelable(NavEventType.navGuidanceEvent.name(), navEvent);
                    Message outMsg = new Message();
                    outMsg.copyFrom(msg);
                    messenger.send(outMsg);
                }
            }catch (Throwable ex){
                Logger.log(LogPriority.error, getClass(), "broadcastGuidance onCreate()", ex);
            }
        }
    }

}
