package com.fenvovel.app.android.jni;

/**
 * A pickable filled in by the native side; it always passes 0 to the base id and keeps its own
 * string id, which hides the inherited long id field.
 */
public class GLEngineJNI$AnnotationSearchResult$EntityLitePickable extends GLEngineJNI$AnnotationSearchResult$IPickable{

	public String id;
	public boolean isGrouped;
	public String[] actualIds;
	public int[] categories;
	  public int[] brands;
	public double lat;
	public double lon;
	
	public GLEngineJNI$AnnotationSearchResult$EntityLitePickable(
		String id, boolean isGrouped, String[] actualIds, int[] categories, int[] brands, double lat, double lon){
	  super(0);
		this.id = id;
		this.isGrouped = isGrouped;
		this.actualIds = actualIds;
		this.categories = categories;
		this.brands = brands;
		this.lat = lat;
		this.lon = lon;
	}
}
