/*
 * A singleton that tracks three separate flags, running, active and paused, and passes exit
 * requests on to its listeners. The lifecycle calls change the flags directly; only the listener
 * list is guarded by the instance lock. isRestoring also asks AndroidAppLifecycle whether a
 * session exists.
 */
package com.fenvovel.app;

import com.fenvovel.app.android.AndroidAppLifecycle;
import com.fenvovel.mvc.MvcRegistry;

import java.util.ArrayList;

/**
 * Keeps the application's run state (started, in front, paused) and hands exit requests to the
 * registered {@link AppListener}s and features to the {@link MvcRegistry} command handlers.
 */
public final class AppManager {
	private static final AppManager instance = new AppManager();

	private final ArrayList<AppListener> listeners = new ArrayList<AppListener>();
	private boolean running;
	private boolean active;
	private boolean paused;

	private AppManager() {
	}

	public static AppManager get() {
		return instance;
	}

	public static AppManager getInstance() {
		return instance;
	}

	public final synchronized void addListener(AppListener listener) {
		// A listener that is already there is ignored, so adding it twice still gives one exit
		// call.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Marks the application started; called by the application's start. */
	public final void start() {
		running = true;
		active = true;
	}

	public final boolean isRunning() {
		return running;
	}

	/** A started application whose session was released is restored before it is activated. */
	public final boolean isRestoring() {
		// True when the application has started but release() has dropped the session;
		// createSession makes it false again.
		return running && AndroidAppLifecycle.getInstance().getSession() == null;
	}

	public final void activate(String type) {
		active = true;
	}

	public final void deactivate(String type) {
		active = false;
	}

	public final boolean isActive() {
		return active;
	}

	public final void resume() {
		paused = false;
	}

	public final void pause() {
		paused = true;
	}

	public final boolean isPaused() {
		return paused;
	}

	/** Runs the feature's command on every registered command handler. */
	public final Object launchFeature(String feature, Object data) {
		// Returns whatever the registry's dispatch returns for the feature name.
		return MvcRegistry.get().dispatch(feature);
	}

	/**
	 * Asks each listener to exit; with toBackground the application only leaves the screen.
	 */
	public final void exit(boolean toBackground, Object data) {
		AppListener[] targets;
		synchronized (this) {
			// Listeners are copied under the lock, so the callbacks run without holding it, and a
			// listener added during exit does not disturb the loop.
			targets = listeners.toArray(new AppListener[listeners.size()]);
		}
		for (AppListener listener : targets) {
			if (toBackground) {
				listener.exitToBackground(data);
			} else {
				// A full exit clears running, so isRunning and isRestoring become false; an exit
				// to the background leaves running set.
				running = false;
				listener.exitApp(data);
			}
		}
	}
}
