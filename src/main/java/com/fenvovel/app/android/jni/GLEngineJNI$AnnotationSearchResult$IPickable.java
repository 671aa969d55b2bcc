package com.fenvovel.app.android.jni;

/**
 * Base type for the pickable attached to a search result; id 0 means no pickable id was given.
 */
public class GLEngineJNI$AnnotationSearchResult$IPickable {
	public long id;
	public GLEngineJNI$AnnotationSearchResult$IPickable(long pickableId){
		this.id = pickableId;
	}
}
