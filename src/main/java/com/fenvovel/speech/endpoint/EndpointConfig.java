/*
 * Holds endpoint-detection settings as milliseconds and ratios, and turns them into frame counts
 * and integer amplitude thresholds that callers read through the public fields. Both constructors
 * assign the same defaults and then call computeDerived, which must run after the base values are
 * set.
 */
package com.fenvovel.speech.endpoint;

/**
 * EndpointConfig is a set of threshold and temporal values for endpoint
 * detection.
 */
public final class EndpointConfig
{
    int sampleRate;
    int frameLengthMs;
    int frameStepMs;
    public int frameSamples;
    
    public int windowFrames;
    
    float startThresholdRatio;
    float endThresholdRatio;
    public int startThreshold;
    public int endThreshold;
    
    int startDurationMs;
    int endDurationMs;
    int maxSilenceMs;
    
    public int startFrames;
    public int endFrames;
    public int maxSilenceFrames;

    /** Creates a new instance of EndpointConfig */
    public EndpointConfig()
    {
        sampleRate = 16000;
        frameLengthMs = 20;  // advanceMs
        frameStepMs = 20;
        frameSamples = 0;
        
        windowFrames = 10;
        
        startThresholdRatio = 0.0025f;
        endThresholdRatio = 0.0025f;
        startThreshold = 0;
        endThreshold = 0;
        
        startDurationMs = 350;
        endDurationMs = 300;
        maxSilenceMs = 500;
        
        startFrames = 0;
        endFrames = 0;
        maxSilenceFrames = 0;
        
        computeDerived();
    }

    public EndpointConfig(byte dummy)
    {
        sampleRate = 16000;
        frameLengthMs = 20;
        frameStepMs = 20;
        startThresholdRatio = 0.0025f;
        endThresholdRatio = 0.0025f;
        startDurationMs = 350;
        windowFrames = 10;
        endDurationMs = 300;
        maxSilenceMs = 500;

        computeDerived();
    }
    
    private void computeDerived()
    {
        // At the defaults this is 16000 * 20 / 1000 = 320 samples per frame; integer division
        // truncates any remainder.
        frameSamples = sampleRate*frameLengthMs/1000;
        
        // Scales the ratio to 16-bit sample amplitude: 0.0025 * 32768 = 81.92, which the cast
        // truncates to 81.
        startThreshold = (int)(startThresholdRatio*32768.0f);
        endThreshold = (int)(endThresholdRatio*32768.0f);
        // 350 / 20 = 17.5 truncates to 17; the same division gives 15 end frames and 25 silence
        // frames, and frameStepMs must be nonzero or it throws.
        startFrames = startDurationMs/frameStepMs;
        endFrames = endDurationMs/frameStepMs;
        maxSilenceFrames = maxSilenceMs/frameStepMs;        
    }
}
