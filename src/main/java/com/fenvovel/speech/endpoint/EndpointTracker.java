/*
 * Holds the state of one endpoint-detection pass, namely the current phase, frame markers and
 * counters, plus the config it uses; callers read and write the public fields directly.
 */
package com.fenvovel.speech.endpoint;

/**
 * EndpointTracker
 */
public final class EndpointTracker 
{
    public EndpointPhase phase;

    public int startFrame;
    public int endFrame;
    public int lastSpeechFrame;
    public int firstSpeechFrame;
    public int lastSilenceFrame;
    public int frameCount;
    public int silenceCount;
    public int speechCount;
    public int hangoverCount;
    public int pendingCount;

    public EndpointConfig config;

    /** Creates a new instance of EndpointTracker  */
    public EndpointTracker() 
    {
        config = new EndpointConfig();
        reset();
    }

    public EndpointTracker(byte dummy)
    {
        config = new EndpointConfig((byte) 0);
        reset();
    }

    public final void reset() 
    {
        // -1 marks a frame position not yet seen; frameCount and config are not touched by reset.
        startFrame = -1;
        endFrame = -1;
        lastSpeechFrame = -1;
        firstSpeechFrame = -1;
        lastSilenceFrame = -1;

        phase = EndpointPhase.RESET;

        silenceCount = 0;
        speechCount = 0;
        hangoverCount = 0;
        pendingCount = 0;
    }
}
