/*
 * Base for background jobs: run calls execute, then notifies a set listener unless finished is
 * true.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

public abstract class NavJob implements Runnable {
	public JobListener listener;
	private boolean finished;

	public final void run() {
		execute();
		if (!finished && listener != null) {
			listener.onIndicator(this);
		}
	}

	protected abstract void execute();
}
