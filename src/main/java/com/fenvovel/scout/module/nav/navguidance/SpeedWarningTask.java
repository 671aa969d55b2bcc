/*
 * Timer callback scheduled by NavGuidanceAudio.startSpeedWarning. When the two-minute delay runs
 * out, it clears the speedWarningPending and prepPending flags on the NavGuidanceAudio instance it
 * was given.
 */
package com.fenvovel.scout.module.nav.navguidance;

import java.util.TimerTask;

final class SpeedWarningTask extends TimerTask {
    final NavGuidanceAudio navGuidanceAudio ;
    
    SpeedWarningTask(NavGuidanceAudio navGuidanceAudio) { 
        super();
        this.navGuidanceAudio = navGuidanceAudio;
    }

    @Override
    public final void run() {
        if (navGuidanceAudio.speedWarningPending) {
            navGuidanceAudio.speedWarningPending = false;
        }
        if (navGuidanceAudio.prepPending) {
            navGuidanceAudio.prepPending = false;
        }
    }

}
