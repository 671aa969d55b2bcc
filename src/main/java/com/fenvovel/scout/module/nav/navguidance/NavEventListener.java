/*
 * Callback through which dispatchEvent hands each guidance event to the registered listeners.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEvent;

interface NavEventListener {
	void onNavEvent(NavGuidanceEvent event);
}
