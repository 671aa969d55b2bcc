package com.fenvovel.app.android.jni;

/**
 * Filled in only by GetRouteLabelPlacements.
 */
public class GLEngineJNI$RouteLabelPlacement {
    public double lat;
    public double lon;
    public double height;
    public String text;
}
