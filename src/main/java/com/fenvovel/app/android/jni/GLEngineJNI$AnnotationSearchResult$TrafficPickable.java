package com.fenvovel.app.android.jni;

/**
 * Severity values go from 1 (most severe) to 3 (least severe).
 */
public class GLEngineJNI$AnnotationSearchResult$TrafficPickable extends GLEngineJNI$AnnotationSearchResult$IPickable{
	public static final int SEVERITY_SEVERE = 1;
	public static final int SEVERITY_MAJOR = 2;
	public static final int SEVERITY_MINOR = 3;
	public int severity;
	/**
	 * Package-private, unlike the other fields, so code outside this package cannot read it.
	 */
	boolean laneClosed;
    public String incidentType;
    public String firstCrossStreet;
    public String secondCrossStreet;
    public String message;
    
	/**
	 * This form leaves secondCrossStreet null and uses pickable id 0.
	 */
	public GLEngineJNI$AnnotationSearchResult$TrafficPickable(int severity, boolean laneClosed, String incidentType,
			String firstCrossStreet, String message){
	    super(0);
		this.severity= severity;
		this.laneClosed = laneClosed;
    	this.incidentType = incidentType;
    	this.firstCrossStreet = firstCrossStreet;
    	this.message = message;
	}
	
	public GLEngineJNI$AnnotationSearchResult$TrafficPickable(int severity, boolean laneClosed, String incidentType,
			String firstCrossStreet, String secondCrossStreet, String message, long pickableId){
	    super(pickableId);
		this.severity= severity;
		this.laneClosed = laneClosed;
    	this.incidentType = incidentType;
    	this.firstCrossStreet = firstCrossStreet;
    	this.secondCrossStreet = secondCrossStreet;
    	this.message = message;
	}
}
