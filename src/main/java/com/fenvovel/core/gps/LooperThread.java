package com.fenvovel.core.gps;

import android.os.Looper;

/**
 * Runs the Looper on which platform location callbacks for the service are dispatched, and stores
 * it in the owner for stop() to quit.
 */
final class LooperThread extends Thread
{
    final LocationService owner;

    LooperThread(final LocationService owner, final String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        // Published only after prepare(), so the owner sees null until this thread has run that
        // far; start2 waits on the owner for it.
        synchronized (this.owner)
        {
            this.owner.looper = Looper.myLooper();
            this.owner.notifyAll();
        }
        Looper.loop();
    }

}
