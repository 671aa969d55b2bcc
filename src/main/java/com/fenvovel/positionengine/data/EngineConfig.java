/*
 * Carries engine settings that JsonConverter.configToJson serializes; callers choose only the log
 * flag and path, and the constructor fixes the rest, e.g. interval 1000 and reTileSideLen 440.
 */
package com.fenvovel.positionengine.data;

public final class EngineConfig {
    int interval;
    boolean navLogOn;
    String logPath;
    private boolean transMatching;
    int reTileSideLen;
    boolean gpsFilterOn;
    boolean errorSizeValid;

    public EngineConfig(boolean navLogOn, String logPath) {
        this.interval = 1000;
        this.transMatching = false;
        this.navLogOn = navLogOn;
        this.logPath = logPath;
        this.reTileSideLen = 440;
        this.gpsFilterOn = true;
        this.errorSizeValid = false;
    }
}
