package com.fenvovel.app.android.jni;

/**
 * A pickable made from a coordinate in degrees; the two-argument form uses pickable id 0.
 */
public class GLEngineJNI$AnnotationSearchResult$LatLonPickable extends GLEngineJNI$AnnotationSearchResult$IPickable{
  public double latitude;
  public double longitude;
  
  public GLEngineJNI$AnnotationSearchResult$LatLonPickable(double latDegrees, double lonDegrees, long pickableId) {
    super(pickableId);
    latitude = latDegrees;
    longitude = lonDegrees;
  }
  
  public GLEngineJNI$AnnotationSearchResult$LatLonPickable(double latDegrees, double lonDegrees) {
    super(0);
    latitude = latDegrees;
    longitude = lonDegrees;
  }
}
