/*
 * Callbacks for NavJob; run calls onIndicator after execute.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

public interface JobListener {

	void onIndicator(NavJob job);

	void onJobFinished(NavJob job);
}
