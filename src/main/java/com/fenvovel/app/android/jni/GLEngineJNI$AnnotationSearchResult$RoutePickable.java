package com.fenvovel.app.android.jni;

/**
 * A pickable that names a route; the one-argument form uses pickable id 0.
 */
public class GLEngineJNI$AnnotationSearchResult$RoutePickable extends GLEngineJNI$AnnotationSearchResult$IPickable {
  public String name;
  public GLEngineJNI$AnnotationSearchResult$RoutePickable(String name, long pickableId){
    super(pickableId);
    this.name = name;
  }
  
  public GLEngineJNI$AnnotationSearchResult$RoutePickable(String name){
    super(0);
    this.name = name;
  }
}
