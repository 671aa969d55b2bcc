/*
 * Background thread, started by the listener on a speech timeout, that waits about 900 ms before
 * posting doSilence to the activity.
 */
package com.fenvovel.scout.module.dsr;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

final class SilenceTimeoutThread extends Thread {
	final DsrRecognitionListener listener;
    SilenceTimeoutThread(DsrRecognitionListener listener) {
		this.listener = listener;
	}
    @Override public void run() {
        try {
            sleep(900);
        } catch (Throwable throwable) {
            Logger.log(LogPriority.debug, this.getClass(), "doSilence wait error", throwable);
        }
        // Rechecks destroying after the wait, because the activity may have begun teardown during
        // the delay.
        if (! this.listener.activity.destroying) {
            this.listener.activity.postEvent(DsrEvent.doSilence.name());
        }
    }
}
