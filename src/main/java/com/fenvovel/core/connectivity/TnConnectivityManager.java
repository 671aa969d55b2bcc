/*
 * Process-wide singleton that reports network changes. init stores the Application, and start
 * registers a receiver for connectivity broadcasts. On each broadcast the receiver reads the
 * active network again and calls every listener with the current network and wifi flags, until
 * stop unregisters it. The queries ask the system ConnectivityManager each time instead of
 * caching, so before init they return false.
 */
package com.fenvovel.core.connectivity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application's view of the network: whether a connection (and a wifi one) is up, and
 * tells the registered listeners when that changes while started.
 */
public final class TnConnectivityManager
{
    private static final TnConnectivityManager instance = new TnConnectivityManager();

    private final List<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();
    private Application application;
    /**
     * Lets start register the receiver at most once and lets stop unregister only after a
     * registration; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean started;

    /**
     * The intent is ignored and the state is read again, so every broadcast reaches the listeners,
     * even one that repeats the current state.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            notifyListeners();
        }
    };

    private TnConnectivityManager()
    {
    }

    public static TnConnectivityManager getInstance()
    {
        return instance;
    }

    public synchronized void init(Application application)
    {
        this.application = application;
    }

    /** Starts watching the network state. */
    public synchronized void start()
    {
        // A start before init does nothing and leaves started false, so a later start after init
        // still registers.
        if (!started && application != null)
        {
            application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            started = true;
        }
    }

    /** Stops watching the network state. */
    public synchronized void stop()
    {
        if (started)
        {
            application.unregisterReceiver(receiver);
            started = false;
        }
    }

    public synchronized void addListener(ConnectivityListener listener)
    {
        // A null listener, or one already present by equals, is ignored, so a listener is never
        // called twice for one change.
        if (listener != null && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ConnectivityListener listener)
    {
        listeners.remove(listener);
    }

    public boolean isNetworkAvailable()
    {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isWifiAvailable()
    {
        NetworkInfo info = activeNetwork();
        // Example: connected mobile data gives network true and wifi false, while a connected wifi
        // network gives both true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether the device can place a phone call. */
    public boolean isPhoneCallable()
    {
        if (application == null)
        {
            return false;
        }
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // This needs both a phone radio (type not NONE) and a ready SIM. A device without
        // telephony, or a phone with no SIM or a locked SIM, gives false.
        return telephony != null && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
            && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private NetworkInfo activeNetwork()
    {
        if (application == null)
        {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private void notifyListeners()
    {
        // The state is read once before any listener runs, so all listeners see the same pair. The
        // list is copied under the lock and the copy is called outside it, so a listener may add
        // or remove listeners from inside its callback.
        boolean network = isNetworkAvailable();
        boolean wifi = isWifiAvailable();
        List<ConnectivityListener> copy;
        synchronized (this)
        {
            copy = new ArrayList<ConnectivityListener>(listeners);
        }
        for (ConnectivityListener listener : copy)
        {
            listener.onConnectivityChanged(network, wifi);
        }
    }
}
