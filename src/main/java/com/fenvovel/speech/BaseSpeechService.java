/*
 * Shared base for speech services: stop delegates to stopRecognition, and logTrace sends messages
 * to the shared logger.
 */
package com.fenvovel.speech;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.ServiceContext;

/**
 * Common code for all speech service implementations.
 */
public abstract class BaseSpeechService implements SpeechService {

    public final void stop(ServiceContext serviceContext) throws SpeechException {
        // Final, so subclasses change stopping only by overriding stopRecognition.
        stopRecognition(serviceContext);
    }

    /**
     * Logs at trace level in the speech domain, tagged with the calling class's name.
     */
    static void logTrace(Class<?> className, LogPriority priority, String msg) {
        // No throwable is attached; null fills that argument.
        LoggerHolder.logger.logThrowable(LogDomain.speech, LogType.trace, priority, className.getName(), msg, null);
    }
}
