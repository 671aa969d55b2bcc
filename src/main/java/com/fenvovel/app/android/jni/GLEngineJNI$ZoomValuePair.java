package com.fenvovel.app.android.jni;

/**
 * One zoom-level and value entry in the arrays used by GetDoubleArray and SetDoubleArray.
 */
public class GLEngineJNI$ZoomValuePair {
    public int zoomLevel;
    public double value;
  }
