package com.fenvovel.app.android.jni;

/**
 * Pairs a pickable id with new params for UpdateAnnotation. It has no constructor, so both fields
 * start as 0 and null.
 */
public class GLEngineJNI$PickableParamPair {
  public long pickableId;
  public GLEngineJNI$TnMapAnnotationParams param;
}
