/*
 * Groups one session's state: a 320-slot sample array, an EndpointTracker created with 0 and reset
 * on construction, a frame counter and the listener.
 */
package com.fenvovel.speech.dsr;

import com.fenvovel.speech.SpeechListener;
import com.fenvovel.speech.endpoint.EndpointPhase;
import com.fenvovel.speech.endpoint.EndpointTracker;

final class EncoderSession {
    int[] samples;

    EndpointPhase decoder;

    EndpointTracker encoder;

    int frameCount;
    SpeechListener listener;

    public EncoderSession(SpeechListener speechlistener) {
        listener = speechlistener;
        samples = new int[320];
        encoder = new EndpointTracker((byte) 0);
        encoder.reset();
    }
}
