/*
 * Base for simulated sources that poll readLocation on their own thread every intervalMillis and
 * push results into a LocationForwarder. onStatusChanged fires only on transitions. A null or
 * failed read gives 0, an exception while delivering gives 1, and a delivered location gives 2.
 * requestStop sets the flag and notifies lock, cutting the wait short so the loop ends.
 */
package com.fenvovel.core.gps;

import android.location.Location;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

import java.io.IOException;

abstract class MockLocationProvider implements Runnable
{
	protected long intervalMillis = 1000;

	protected LocationMode mode;
	protected LocationForwarder listener;

	protected boolean running;
	protected boolean stopRequested;

	private final Object lock;
	// 0: no location, 1: reading failed, 2: locations available
	int status;

	public MockLocationProvider(LocationMode mode, LocationForwarder listener)
	{
		this.lock = new Object();
		this.mode = mode;
		this.listener = listener;
	}

	public final void startThread()
	{
		new Thread(this, "MockLocationProvider-" + this.mode).start();
	}

	public final void requestStop()
	{
		synchronized (this.lock)
		{
			this.stopRequested = true;
			this.lock.notify();
		}
	}

	@Override
	public void run()
	{
		Location l;

		this.running = true;
		while (!this.stopRequested)
		{
			try
			{
				l = this.readLocation();
			}
			catch (Throwable t)
			{
				// Any read failure, including a subclass's IllegalStateException, is logged and
				// then handled like an absent location.
				Logger.log(LogPriority.warn, this.getClass(),
						"can't get gps", t);
				l = null;
			}

			synchronized (this.lock)
			{
				try
				{
					if(null == l)
					{
					    if(this.status != 0) {
					        this.status = 0;
					        this.listener.onStatusChanged(this.mode.name(), this.status, null);
					    }
					}
					else 
					{
					    if(this.status != 2) {
					        this.status = 2;
					        this.listener.onStatusChanged(this.mode.name(), this.status, null);
					    }
						this.listener.onLocationChanged(l);
					}
				}
				catch (Throwable t)
				{
					Logger.log(LogPriority.warn, this.getClass(), "getLocation()", t);
					if(this.status != 1) {
					    this.status = 1;
                        this.listener.onStatusChanged(this.mode.name(), this.status, null);
                    }
				}

				try
				{
					// Waiting inside the lock lets requestStop's notify wake the thread early. An
					// interrupt is only logged, and polling continues.
					this.lock.wait(this.intervalMillis);
				}
				catch (InterruptedException e)
				{
					Logger.log(LogPriority.warn, this.getClass(),
							"getLocation()", e);
				}
			}
		}
		this.running = false;
	}

	protected abstract Location readLocation() throws IOException;
}
