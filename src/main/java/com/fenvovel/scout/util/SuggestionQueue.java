package com.fenvovel.scout.util;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import java.util.ArrayList;

public final class SuggestionQueue implements Runnable {
	private int delayMillis = 1000; // 1 second
	private long lastUpdateTime;
	private final Object lock = new Object();
	private String pendingTerm;
    private ArrayList<SuggestionListener> listeners;
    private boolean stopped;

	public SuggestionQueue(int delayMillis, SuggestionListener listener) {
		this.delayMillis = delayMillis;
		this.listeners = new ArrayList<SuggestionListener>();
        if (listener != null) {
            this.listeners.add(listener);
        }

		// start the ticker thread
		Thread ticker = new Thread(this, "SuggestionQueueExecutor");
		ticker.start();
	}

	public final void enqueueTerm(int type, String term) {
		synchronized (lock) {
			// Only the latest term is kept, joined to its type by the separator; a term that
			// contains the separator still parses, because the type part has none.
			pendingTerm = type + "~:=:~" + term;

			// if the delay time has expired since the last enqueued term,
			// then update as soon as possible.

			if (System.currentTimeMillis() - lastUpdateTime > delayMillis) {
				lock.notify();
			}

			lastUpdateTime = System.currentTimeMillis();
		}
	}

	public final void cancel() {
		synchronized (lock) {
			stopped = true;
			lock.notify();
            // Listeners are called while the lock is held, so clearing them here cannot race with
            // an ongoing notification.
            listeners.clear();
		}
	}

	@Override
	public final void run() {
		// stopped is read outside the lock without volatile; the synchronized block inside the
		// loop is what makes cancel visible.
		while (!stopped) {
			synchronized (lock) {
				try {
					if (System.currentTimeMillis() - lastUpdateTime > delayMillis && !stopped) {
						// update the filter
						if (pendingTerm != null) {
							final int typeIndex = pendingTerm.indexOf("~:=:~");
							final int type = Integer.parseInt(pendingTerm.substring(0, typeIndex));
							// An empty term after the separator becomes "" rather than causing
							// substring to fail.
							final String term = typeIndex + 5 >= pendingTerm.length() ? "" : pendingTerm.substring(typeIndex + 5);
							Logger.log(LogPriority.debug, this.getClass(), "prepareSuggestion() term: %1$s", term);

                            // alert the listeners
                            for (SuggestionListener l: this.listeners) {
                                l.onSuggestion(term);
                            }
                            
							pendingTerm = null;
                            
						}
					}
					/*
					 * Wait on the lock for up to 100 ms. If this thread is notified sooner,
					 * this returns early and starts through the loop once more.
					 */
					lock.wait(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
