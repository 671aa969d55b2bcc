package com.fenvovel.app.android.jni;

/**
 * One hit from GetNearest: the annotation, its layer, its distances from the touch point and the
 * eye, and where inside the annotation and its texture the hit fell.
 */
public class GLEngineJNI$AnnotationSearchResult {
    public float distance;
    public float eye_distance;
    public float insideX;
    public float insideY;
    public float insideXtexture;
    public float insideYtexture;
    public int layer;
    
    public long annotationId;
    public GLEngineJNI$AnnotationSearchResult$IPickable pickable;

    public GLEngineJNI$AnnotationSearchResult(float distance, float eye_distance, float insideX, float insideY, float insideXtexture, float insideYtexture, int layer, long annotationId, GLEngineJNI$AnnotationSearchResult$IPickable pickable) {
      this.distance = distance;
      this.eye_distance = eye_distance;
      this.insideX = insideX;
      this.insideY = insideY;
      this.insideXtexture = insideXtexture;
      this.insideYtexture = insideYtexture;
      this.layer = layer;
      this.annotationId = annotationId;
      this.pickable = pickable;
    }
}
